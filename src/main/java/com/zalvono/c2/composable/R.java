package com.zalvono.c2.composable;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bt_dropdown = 0x7f080074;
        public static final int icn_add = 0x7f0800bd;
        public static final int icn_back = 0x7f0800be;
        public static final int icn_clear = 0x7f0800c5;
        public static final int icn_combo = 0x7f0800c6;
        public static final int icn_hide = 0x7f0800d3;
        public static final int icn_more_action = 0x7f0800d9;
        public static final int icn_reveal = 0x7f0800e0;
        public static final int icn_search = 0x7f0800e1;
        public static final int icn_tick = 0x7f0800e8;
        public static final int login_logo_icn_s = 0x7f0800ed;
        public static final int ic_checkbox_ok = 0x7f0800a6;
        public static final int icon_arrow_down = 0x7f08013d;

        private drawable() {
        }
    }
}
