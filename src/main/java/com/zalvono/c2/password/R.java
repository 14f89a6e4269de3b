package com.zalvono.c2.password;

public final class R {
    private R() {
    }

    public static final class anim {

        public static final int anim_slide_in = 0x7f04000c;

        public static final int anim_slide_out = 0x7f04000d;

        public static final int anim_stall_in = 0x7f04000e;

        public static final int anim_stall_out = 0x7f04000f;
        private anim() {
        }
    }

    // attr is type 0x01 and anim 0x04 here: aapt1 (the build's linker) requires attr as the first type
    public static final class attr {
        public static final int c2ColorAC1 = 0x7f01007c;
        public static final int c2ColorAC101 = 0x7f01007d;
        public static final int c2ColorAC102 = 0x7f01007e;
        public static final int c2ColorAC103 = 0x7f01007f;
        public static final int c2ColorAC104 = 0x7f010080;
        public static final int c2ColorAC105 = 0x7f010081;
        public static final int c2ColorAC106 = 0x7f010082;
        public static final int c2ColorAC2 = 0x7f010083;
        public static final int c2ColorAC3 = 0x7f010084;
        public static final int c2ColorAC4 = 0x7f010085;
        public static final int c2ColorLC1 = 0x7f010086;
        public static final int c2ColorLC10 = 0x7f010087;
        public static final int c2ColorLC101 = 0x7f010088;
        public static final int c2ColorLC102 = 0x7f010089;
        public static final int c2ColorLC103 = 0x7f01008a;
        public static final int c2ColorLC104 = 0x7f01008b;
        public static final int c2ColorLC105 = 0x7f01008c;
        public static final int c2ColorLC11 = 0x7f01008d;
        public static final int c2ColorLC12 = 0x7f01008e;
        public static final int c2ColorLC13 = 0x7f01008f;
        public static final int c2ColorLC14 = 0x7f010090;
        public static final int c2ColorLC15 = 0x7f010091;
        public static final int c2ColorLC16 = 0x7f010092;
        public static final int c2ColorLC2 = 0x7f010093;
        public static final int c2ColorLC3 = 0x7f010094;
        public static final int c2ColorLC4 = 0x7f010095;
        public static final int c2ColorLC5 = 0x7f010096;
        public static final int c2ColorLC6 = 0x7f010097;
        public static final int c2ColorLC7 = 0x7f010098;
        public static final int c2ColorLC8 = 0x7f010099;
        public static final int c2ColorLC9 = 0x7f01009a;
        private attr() {
        }
    }


    public static final class bool {
        public static final int LightStatusBar = 0x7f050000;
        private bool() {
        }
    }

    public static final class color {
        public static final int C2ThemeAC1 = 0x7f060000;

        public static final int C2ThemeAC101 = 0x7f060001;

        public static final int C2ThemeAC102 = 0x7f060002;

        public static final int C2ThemeAC103 = 0x7f060003;

        public static final int C2ThemeAC104 = 0x7f060004;

        public static final int C2ThemeAC105 = 0x7f060005;

        public static final int C2ThemeAC106 = 0x7f060006;

        public static final int C2ThemeAC2 = 0x7f060007;

        public static final int C2ThemeAC3 = 0x7f060008;

        public static final int C2ThemeAC4 = 0x7f060009;

        public static final int C2ThemeLC1 = 0x7f06000a;

        public static final int C2ThemeLC10 = 0x7f06000b;

        public static final int C2ThemeLC101 = 0x7f06000c;

        public static final int C2ThemeLC102 = 0x7f06000d;

        public static final int C2ThemeLC103 = 0x7f06000e;

        public static final int C2ThemeLC104 = 0x7f06000f;

        public static final int C2ThemeLC105 = 0x7f060010;

        public static final int C2ThemeLC11 = 0x7f060011;

        public static final int C2ThemeLC12 = 0x7f060012;

        public static final int C2ThemeLC13 = 0x7f060013;

        public static final int C2ThemeLC14 = 0x7f060014;

        public static final int C2ThemeLC15 = 0x7f060015;

        public static final int C2ThemeLC16 = 0x7f060016;

        public static final int C2ThemeLC2 = 0x7f060017;

        public static final int C2ThemeLC3 = 0x7f060018;

        public static final int C2ThemeLC4 = 0x7f060019;

        public static final int C2ThemeLC5 = 0x7f06001a;

        public static final int C2ThemeLC6 = 0x7f06001b;

        public static final int C2ThemeLC7 = 0x7f06001c;

        public static final int C2ThemeLC8 = 0x7f06001d;

        public static final int C2ThemeLC9 = 0x7f06001e;

        public static final int DangerousButtonBackgroundMask = 0x7f06001f;

        public static final int LoadingMaskBackground = 0x7f060023;

        public static final int transparent = 0x7f0600f9;
        private color() {
        }
    }

    public static final class dimen {
        public static final int C2ListEditItemSubformPaddingEnd = 0x7f070000;
        public static final int C2ListItemDividerHeight = 0x7f070001;
        public static final int C2ThemeDimenLF1 = 0x7f070002;
        public static final int C2ThemeDimenLF10 = 0x7f070003;
        public static final int C2ThemeDimenLF2 = 0x7f070004;
        public static final int C2ThemeDimenLF3 = 0x7f070005;
        public static final int C2ThemeDimenLF4 = 0x7f070006;
        public static final int C2ThemeDimenLF5 = 0x7f070007;
        public static final int C2ThemeDimenLF6 = 0x7f070008;
        public static final int C2ThemeDimenLF7 = 0x7f070009;
        public static final int C2ThemeDimenLF8 = 0x7f07000a;
        public static final int C2ThemeDimenLF9 = 0x7f07000b;
        public static final int C2ThemeMarginM1 = 0x7f07000c;
        public static final int C2ThemeMarginM10 = 0x7f07000d;
        public static final int C2ThemeMarginM2 = 0x7f07000e;
        public static final int C2ThemeMarginM3 = 0x7f07000f;
        public static final int C2ThemeMarginM4 = 0x7f070010;
        public static final int C2ThemeMarginM5 = 0x7f070011;
        public static final int C2ThemeMarginM6 = 0x7f070012;
        public static final int C2ThemeMarginM7 = 0x7f070013;
        public static final int C2ThemeMarginM8 = 0x7f070014;
        public static final int C2ThemeMarginM9 = 0x7f070015;
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int icn_add = 0x7f0800bd;
        public static final int icn_combo_right = 0x7f080139;
        public static final int icn_copy = 0x7f0800c8;
        public static final int icn_delete = 0x7f08013a;
        public static final int icn_edit = 0x7f0800ca;
        public static final int icn_eye_open = 0x7f08013c;
        public static final int icn_search = 0x7f0800e1;
        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        private mipmap() {
        }
    }

    public static final class string {
        public static final int build_version = 0x7f120157;
        public static final int build_year = 0x7f120158;
        public static final int default_web_client_id = 0x7f1201e5;
        public static final int file_provider_authority = 0x7f1205b9;
        public static final int gcm_defaultSenderId = 0x7f1205c1;
        public static final int google_api_key = 0x7f1205c8;
        public static final int google_app_id = 0x7f1205c9;
        public static final int google_crash_reporting_api_key = 0x7f1205ca;
        public static final int google_storage_bucket = 0x7f1205cb;
        public static final int project_id = 0x7f1207ea;
        public static final int description__forget_password = 0x7f12093c;
        public static final int description__privacy_policy = 0x7f120942;
        public static final int description__term_of_use = 0x7f120944;
        private string() {
        }
    }

    public static final class style {
        public static final int Animation_Dialog_C2_Translucent = 0x7f130006;
        public static final int Base_Theme_C2 = 0x7f130063;
        public static final int BottomDialog = 0x7f1300e8;
        public static final int BottomDialog_Animation = 0x7f1300e9;
        public static final int Theme_C2 = 0x7f1301c1;

        public static final int Theme_C2_BottomSheetActivity = 0x7f1301c2;

        public static final int Theme_C2_DialogFullScreen = 0x7f1301c3;

        public static final int Theme_C2_LF1 = 0x7f1301c4;

        public static final int Theme_C2_LF10 = 0x7f1301c5;

        public static final int Theme_C2_LF2 = 0x7f1301c6;

        public static final int Theme_C2_LF3 = 0x7f1301c7;

        public static final int Theme_C2_LF4 = 0x7f1301c8;

        public static final int Theme_C2_LF5 = 0x7f1301c9;

        public static final int Theme_C2_LF6 = 0x7f1301ca;

        public static final int Theme_C2_LF7 = 0x7f1301cb;

        public static final int Theme_C2_LF8 = 0x7f1301cc;

        public static final int Theme_C2_LF9 = 0x7f1301cd;

        public static final int Theme_C2_Translucent = 0x7f1301ce;
        private style() {
        }
    }

    public static final class styleable {
        public static final int Theme_C2_c2ColorAC1 = 0;
        public static final int Theme_C2_c2ColorAC101 = 1;
        public static final int Theme_C2_c2ColorAC102 = 2;
        public static final int Theme_C2_c2ColorAC103 = 3;
        public static final int Theme_C2_c2ColorAC104 = 4;
        public static final int Theme_C2_c2ColorAC105 = 5;
        public static final int Theme_C2_c2ColorAC106 = 6;
        public static final int Theme_C2_c2ColorAC2 = 7;
        public static final int Theme_C2_c2ColorAC3 = 8;
        public static final int Theme_C2_c2ColorAC4 = 9;
        public static final int Theme_C2_c2ColorLC1 = 10;
        public static final int Theme_C2_c2ColorLC10 = 11;
        public static final int Theme_C2_c2ColorLC101 = 12;
        public static final int Theme_C2_c2ColorLC102 = 13;
        public static final int Theme_C2_c2ColorLC103 = 14;
        public static final int Theme_C2_c2ColorLC104 = 15;
        public static final int Theme_C2_c2ColorLC105 = 16;
        public static final int Theme_C2_c2ColorLC11 = 17;
        public static final int Theme_C2_c2ColorLC12 = 18;
        public static final int Theme_C2_c2ColorLC13 = 19;
        public static final int Theme_C2_c2ColorLC14 = 20;
        public static final int Theme_C2_c2ColorLC15 = 21;
        public static final int Theme_C2_c2ColorLC16 = 22;
        public static final int Theme_C2_c2ColorLC2 = 23;
        public static final int Theme_C2_c2ColorLC3 = 24;
        public static final int Theme_C2_c2ColorLC4 = 25;
        public static final int Theme_C2_c2ColorLC5 = 26;
        public static final int Theme_C2_c2ColorLC6 = 27;
        public static final int Theme_C2_c2ColorLC7 = 28;
        public static final int Theme_C2_c2ColorLC8 = 29;
        public static final int Theme_C2_c2ColorLC9 = 30;
        public static final int[] Theme_C2 = {
            0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f,
            0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083,
            0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087,
            0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b,
            0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f,
            0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093,
            0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097,
            0x7f010098, 0x7f010099, 0x7f01009a
        };
        private styleable() {
        }
    }

    public static final class xml {
        public static final int _generated_res_locale_config = 0x7f150000;

        public static final int autofill_service_config = 0x7f150002;

        public static final int data_extraction_rules = 0x7f150003;

        public static final int file_paths = 0x7f150004;

        public static final int network_security_config = 0x7f150006;
        private xml() {
        }
    }
}
