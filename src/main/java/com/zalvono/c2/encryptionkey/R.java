package com.zalvono.c2.encryptionkey;

public final class R {
    private R() {
    }
}
