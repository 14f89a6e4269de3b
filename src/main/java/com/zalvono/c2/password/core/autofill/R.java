package com.zalvono.c2.password.core.autofill;

public final class R {
    private R() {}

    public static final class color {
        public static final int LC1 = 0x7f060020;

        public static final int LC11 = 0x7f060021;

        public static final int LC2 = 0x7f060022;
        private color() {}
    }

    public static final class drawable {
        public static final int wz_icn_login = 0x7f080123;
        private drawable() {}
    }

    public static final class id {
        public static final int container = 0x7f0a006b;
        public static final int description = 0x7f0a0076;

        public static final int divider = 0x7f0a0080;

        public static final int icon = 0x7f0a00ad;

        public static final int title = 0x7f0a015a;
        private id() {}
    }

    public static final class layout {
        public static final int autofill_list_item = 0x7f0d002a;
        private layout() {}
    }

    public static final class style {
        public static final int LF5 = 0x7f1300f3;
        private style() {}
    }
}
