package com.renronex.colourpad;

public final class R {

    public static final class attr {
        public static final int backgroundColor = 2130771968;
        public static final int keywords = 2130771971;
        public static final int primaryTextColor = 2130771969;
        public static final int refreshInterval = 2130771972;
        public static final int secondaryTextColor = 2130771970;
    }

    public static final class color {
        public static final int example_list_red = 2130968577;
        public static final int example_list_standard = 2130968578;
        public static final int of_transparent = 2130968576;
    }

    public static final class drawable {
        public static final int altercolor2 = 2130837537;
        public static final int colourpad_gray = 2130837536;
        public static final int colourpad_red = 2130837535;
        public static final int frame_layout_shape = 2130837504;
        public static final int ic_launcher = 2130837505;
        public static final int of_achievement_icon_frame = 2130837506;
        public static final int of_achievement_icon_locked = 2130837507;
        public static final int of_achievement_icon_unlocked = 2130837508;
        public static final int of_achievement_notification_bkg = 2130837509;
        public static final int of_achievement_notification_locked = 2130837510;
        public static final int of_feint_points_white = 2130837511;
        public static final int of_icon_dashboard_exit = 2130837512;
        public static final int of_icon_dashboard_home = 2130837513;
        public static final int of_icon_dashboard_settings = 2130837514;
        public static final int of_icon_highscore_notification = 2130837515;
        public static final int of_ll_logo = 2130837516;
        public static final int of_native_loader = 2130837517;
        public static final int of_native_loader_frame = 2130837518;
        public static final int of_native_loader_leaf = 2130837519;
        public static final int of_native_loader_progress = 2130837520;
        public static final int of_native_loader_progress_01 = 2130837521;
        public static final int of_native_loader_progress_02 = 2130837522;
        public static final int of_native_loader_progress_03 = 2130837523;
        public static final int of_native_loader_progress_04 = 2130837524;
        public static final int of_native_loader_progress_05 = 2130837525;
        public static final int of_native_loader_progress_06 = 2130837526;
        public static final int of_native_loader_progress_07 = 2130837527;
        public static final int of_native_loader_progress_08 = 2130837528;
        public static final int of_native_loader_progress_09 = 2130837529;
        public static final int of_native_loader_progress_10 = 2130837530;
        public static final int of_native_loader_progress_11 = 2130837531;
        public static final int of_native_loader_progress_12 = 2130837532;
        public static final int of_notification_bkg = 2130837533;
        public static final int transparent = 2130837534;
    }

    public static final class id {
        public static final int ListView01 = 2131296264;
        public static final int adView = 2131296257;
        public static final int admob_view_rendersurfaceview = 2131296256;
        public static final int bottom_control_bar = 2131296263;
        public static final int exit_feint = 2131296284;
        public static final int frameLayout = 2131296274;
        public static final int home = 2131296282;
        public static final int list_sample_artist = 2131296261;
        public static final int list_sample_icon = 2131296259;
        public static final int list_sample_text = 2131296260;
        public static final int listview = 2131296258;
        public static final int menu_about = 2131296281;
        public static final int nested_window_root = 2131296273;
        public static final int of_achievement_icon = 2131296266;
        public static final int of_achievement_icon_frame = 2131296267;
        public static final int of_achievement_notification = 2131296265;
        public static final int of_achievement_progress_icon = 2131296271;
        public static final int of_achievement_score = 2131296269;
        public static final int of_achievement_score_icon = 2131296270;
        public static final int of_achievement_text = 2131296268;
        public static final int of_icon = 2131296277;
        public static final int of_ll_logo_image = 2131296276;
        public static final int of_text = 2131296278;
        public static final int of_text1 = 2131296279;
        public static final int of_text2 = 2131296280;
        public static final int progress = 2131296272;
        public static final int settings = 2131296283;
        public static final int top_control_bar = 2131296262;
        public static final int web_view = 2131296275;
    }

    public static final class menu {
        public static final int of_dashboard = 2131230720;
    }

    public static final class layout {
        public static final int admob_view = 2130903040;
        public static final int colourpad_examplelist_item = 2130903041;
        public static final int colourpad_examplelist_main = 2130903042;
        public static final int main = 2130903043;
        public static final int of_achievement_notification = 2130903044;
        public static final int of_native_loader = 2130903045;
        public static final int of_nested_window = 2130903046;
        public static final int of_simple_notification = 2130903047;
        public static final int of_two_line_notification = 2130903048;
        public static final int sample_list_menu = 2130903049;
        public static final int test = 2130903050;
    }

    public static final class array {
        public static final int amateur_song_list = 2131165185;
        public static final int apprentice_song_list = 2131165184;
        public static final int category_titles = 2131165187;
        public static final int helper_keys = 2131165189;
        public static final int songs_artists = 2131165186;
        public static final int status_messages = 2131165190;
        public static final int test_scores = 2131165188;
    }

    public static final class string {
        public static final int app_name = 2131034156;
        public static final int app_title = 2131034157;
        public static final int hello = 2131034155;
        public static final int of_achievement_load_null = 2131034120;
        public static final int of_achievement_unlock_null = 2131034119;
        public static final int of_achievement_unlocked = 2131034135;
        public static final int of_banned_dialog = 2131034148;
        public static final int of_bitmap_decode_error = 2131034137;
        public static final int of_cancel = 2131034131;
        public static final int of_cant_compress_blob = 2131034133;
        public static final int of_crash_report_query = 2131034145;
        public static final int of_device = 2131034126;
        public static final int of_error_parsing_error_message = 2131034139;
        public static final int of_exit_feint = 2131034150;
        public static final int of_file_not_found = 2131034138;
        public static final int of_home = 2131034147;
        public static final int of_id_cannot_be_null = 2131034114;
        public static final int of_io_exception_on_download = 2131034132;
        public static final int of_ioexception_reading_body = 2131034141;
        public static final int of_key_cannot_be_null = 2131034112;
        public static final int of_loading_feint = 2131034127;
        public static final int of_low_memory_profile_pic = 2131034122;
        public static final int of_malformed_request_error = 2131034154;
        public static final int of_name_cannot_be_null = 2131034115;
        public static final int of_no = 2131034128;
        public static final int of_no_blob = 2131034134;
        public static final int of_no_video = 2131034146;
        public static final int of_nodisk = 2131034124;
        public static final int of_now_logged_in_as_format = 2131034143;
        public static final int of_null_icon_url = 2131034118;
        public static final int of_offline_notification = 2131034151;
        public static final int of_offline_notification_line2 = 2131034152;
        public static final int of_ok = 2131034130;
        public static final int of_profile_pic_changed = 2131034144;
        public static final int of_profile_picture_download_failed = 2131034123;
        public static final int of_profile_url_null = 2131034121;
        public static final int of_score_submitted_notification = 2131034153;
        public static final int of_sdcard = 2131034125;
        public static final int of_secret_cannot_be_null = 2131034113;
        public static final int of_server_error_code_format = 2131034140;
        public static final int of_settings = 2131034149;
        public static final int of_switched_accounts = 2131034142;
        public static final int of_timeout = 2131034136;
        public static final int of_unexpected_response_format = 2131034116;
        public static final int of_unknown_server_error = 2131034117;
        public static final int of_yes = 2131034129;
    }

    public static final class styleable {
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        public static final int[] com_admob_android_ads_AdView = {R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords, R.attr.refreshInterval};
    }

    public static final class style {
        public static final int OFLoading = 2131099648;
        public static final int OFNestedWindow = 2131099649;
        public static final int WhiteLabel = 2131099650;
    }
}
