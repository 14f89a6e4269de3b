package com.zalvono.c2.crypto;

public final class R {
    private R() {
    }
}
