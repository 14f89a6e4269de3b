package com.zalvono.c2.password.feature.autofillsearch;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int title_suggestions_all = 0x7f120953;
        public static final int title_suggestions_by_filter = 0x7f120954;
        private string() {
        }
    }
}
