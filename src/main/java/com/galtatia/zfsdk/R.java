package com.galtatia.zfsdk;

public final class R {
    private R() {}
    public static final class color {
        public static final int black = 2131099828;
        public static final int purple_200 = 2131100518;
        public static final int purple_500 = 2131100519;
        public static final int purple_700 = 2131100520;
        public static final int teal_200 = 2131100551;
        public static final int teal_700 = 2131100552;
        public static final int white = 2131100559;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165285;
        public static final int activity_vertical_margin = 2131165286;
        public static final int dp_0 = 2131165447;
        public static final int dp_0_5 = 2131165448;
        public static final int dp_1 = 2131165449;
        public static final int dp_10 = 2131165450;
        public static final int dp_11 = 2131165461;
        public static final int dp_12 = 2131165472;
        public static final int dp_13 = 2131165483;
        public static final int dp_14 = 2131165494;
        public static final int dp_15 = 2131165505;
        public static final int dp_2 = 2131165530;
        public static final int dp_3 = 2131165557;
        public static final int dp_4 = 2131165572;
        public static final int dp_5 = 2131165585;
        public static final int dp_6 = 2131165597;
        public static final int dp_7 = 2131165608;
        public static final int dp_8 = 2131165619;
        public static final int dp_9 = 2131165630;
        public static final int fab_margin = 2131165656;
        public static final int margin_0_1 = 2131166065;
        public static final int margin_0_7 = 2131166066;
        public static final int margin_1 = 2131166067;
        public static final int margin_10 = 2131166068;
        public static final int margin_11 = 2131166070;
        public static final int margin_12 = 2131166072;
        public static final int margin_13 = 2131166074;
        public static final int margin_14 = 2131166076;
        public static final int margin_15 = 2131166077;
        public static final int margin_2 = 2131166085;
        public static final int margin_3 = 2131166095;
        public static final int margin_4 = 2131166101;
        public static final int margin_5 = 2131166104;
        public static final int nav_header_height = 2131166375;
        public static final int nav_header_vertical_spacing = 2131166376;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_baseline_cancel_24 = 2131231458;
        public static final int ic_launcher_background = 2131231526;
        public static final int ic_launcher_foreground = 2131231527;

        private drawable() {}
    }

    public static final class id {
        public static final int cardview = 2131296506;

        public static final int iv_cancel = 2131296944;
        public static final int progressbar = 2131297300;
        public static final int webview = 2131297798;

        private id() {}
    }

    public static final class layout {
        public static final int renlerex_dialog = 2131493209;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131820736;
        public static final int dialog_message = 2131820796;
        public static final int dialog_negative_button = 2131820797;
        public static final int dialog_positive_button = 2131820798;
        public static final int dialog_title = 2131820799;
        public static final int no_network_message = 2131821107;
        public static final int ss_activity_title = 2131821192;

        private string() {}
    }

    public static final class style {
        public static final int SurveyTheme = 2131886490;

        public static final int Theme_RenlerexSDK = 2131886727;

        private style() {}
    }

}
