/*
 * Holds fixed Android resource ids grouped as colours, view ids and layouts. AdManager reads
 * Color.fb_backgroud, Layout.fb_ad_temple and Id.ad_frame. Each value is used directly as a
 * resource id, so it must equal the id the app's resources are built with. A mismatch makes a
 * lookup fail or return another resource.
 */
package com.ads;

public final class AdRes {
    /**
     * Colour ids. AdManager uses only fb_backgroud, through ContextCompat.getColor, as the
     * background of rendered ads.
     */
    public static final class Color {
        public static final int black = 2131099695;
        public static final int colorButton = 2131099721;
        public static final int colorButtonPressed = 2131099722;
        public static final int common_google_signin_btn_text_dark = 2131099751;
        public static final int common_google_signin_btn_text_dark_default = 2131099752;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099753;
        public static final int common_google_signin_btn_text_dark_focused = 2131099754;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099755;
        public static final int common_google_signin_btn_text_light = 2131099756;
        public static final int common_google_signin_btn_text_light_default = 2131099757;
        public static final int common_google_signin_btn_text_light_disabled = 2131099758;
        public static final int common_google_signin_btn_text_light_focused = 2131099759;
        public static final int common_google_signin_btn_text_light_pressed = 2131099760;
        public static final int common_google_signin_btn_tint = 2131099761;

        /**
         * It is assigned in the static block rather than at its declaration, so it is not a
         * compile-time constant. Users read the field at run time instead of having the number
         * copied in.
         */
        public static final int fb_backgroud;

        public static final int white = 2131099913;

        static {
            fb_backgroud = 2131099786;
        }
    }

    /**
     * View ids. AdManager looks up only ad_frame, the FrameLayout that holds a rendered native ad.
     */
    public static final class Id {

        public static final int ad_choices_container = 2131296367;
        public static final int ad_list_linear = 2131296369;
        public static final int ad_unit = 2131296370;
        public static final int adjust_height = 2131296375;
        public static final int adjust_width = 2131296376;
        public static final int auto = 2131296528;
        public static final int button = 2131296739;
        public static final int call_btn_tv = 2131296760;
        public static final int center = 2131296852;
        public static final int dark = 2131297126;
        public static final int email = 2131297255;

        public static final int fb_adChoices2 = 2131297331;
        public static final int fb_list_item_frame = 2131297332;

        public static final int icon_only = 2131297748;
        public static final int image2_ad = 2131297754;
        public static final int image_ad2 = 2131297756;
        public static final int light = 2131297918;
        public static final int native_ad_body = 2131298179;
        public static final int native_ad_call_to_action = 2131298180;
        public static final int native_ad_icon = 2131298181;
        public static final int native_ad_media = 2131298182;
        public static final int native_ad_social_context = 2131298183;
        public static final int native_ad_sponsored_label = 2131298184;
        public static final int native_ad_title = 2131298185;
        public static final int none = 2131298226;
        public static final int normal = 2131298227;
        public static final int progressBar = 2131298519;
        public static final int radio = 2131298541;
        public static final int satellite = 2131298636;
        public static final int standard = 2131298886;
        public static final int terrain = 2131299014;
        public static final int text = 2131299018;
        public static final int text2 = 2131299019;
        public static final int title = 2131299066;
        public static final int toolbar = 2131299078;
        public static final int wide = 2131299354;
        public static final int wrap_content = 2131299390;

        /**
         * Set in a static block for the same reason as fb_backgroud.
         */
        public static final int ad_frame;

        static {
            ad_frame = 2131296368;
        }
    }

    /**
     * Layout ids. fb_ad_temple, set in the static block, is the one AdManager inflates around
     * native ads.
     */
    public static final class Layout {
        public static final int ad_list_fb_item = 2131492918;
        public static final int ad_list_fb_item2 = 2131492919;
        public static final int fb_ad_temple;

        public static final int native_ad_media = 2131493079;

        static {
            fb_ad_temple = 2131492968;
        }
    }
}
