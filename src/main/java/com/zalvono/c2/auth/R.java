package com.zalvono.c2.auth;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int c2auth_callback_host = 0x7f120937;
        public static final int c2auth_callback_path_prefix = 0x7f120938;
        private string() {
        }
    }
}
