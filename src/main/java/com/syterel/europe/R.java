package com.syterel.europe;

public final class R {
    public static final class anim {
        public static final int rotate_full = 0x7f040000;
        public static final int translate_down_to_up = 0x7f040001;
        public static final int translate_up_to_down = 0x7f040002;
    }
    public static final class array {
        public static final int game_center_list = 0x7f0c0000;
    }
    public static final class attr {
        public static final int cameraBearing = 0x7f010001;
        public static final int cameraTargetLat = 0x7f010002;
        public static final int cameraTargetLng = 0x7f010003;
        public static final int cameraTilt = 0x7f010004;
        public static final int cameraZoom = 0x7f010005;
        public static final int mapType = 0x7f010000;
        public static final int uiCompass = 0x7f010006;
        public static final int uiRotateGestures = 0x7f010007;
        public static final int uiScrollGestures = 0x7f010008;
        public static final int uiTiltGestures = 0x7f010009;
        public static final int uiZoomControls = 0x7f01000a;
        public static final int uiZoomGestures = 0x7f01000b;
        public static final int useViewLifecycle = 0x7f01000c;
        public static final int zOrderOnTop = 0x7f01000d;
        public static final int confirm_logout = 0x7f01001a;
        public static final int fetch_user_info = 0x7f01001b;
        public static final int login_text = 0x7f01001c;
        public static final int logout_text = 0x7f01001d;
        public static final int extra_fields = 0x7f01000f;
        public static final int multi_select = 0x7f010015;
        public static final int show_pictures = 0x7f01000e;
        public static final int show_title_bar = 0x7f010010;
        public static final int title_bar_background = 0x7f010013;
        public static final int title_text = 0x7f010011;
        public static final int done_button_text = 0x7f010012;
        public static final int done_button_background = 0x7f010014;
        public static final int radius_in_meters = 0x7f010016;
        public static final int results_limit = 0x7f010017;
        public static final int search_text = 0x7f010018;
        public static final int show_search_box = 0x7f010019;
        public static final int is_cropped = 0x7f01001f;
        public static final int preset_size = 0x7f01001e;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking = 0x7f0b0000;
        public static final int ga_reportUncaughtExceptions = 0x7f0b0001;
    }
    public static final class color {
        public static final int black = 0x7f060010;
        public static final int blue = 0x7f060014;
        public static final int com_facebook_blue = 0x7f06000a;
        public static final int com_facebook_loginfragment_connected_shadow_color = 0x7f06000c;
        public static final int com_facebook_loginfragment_connected_text_color = 0x7f06000b;
        public static final int com_facebook_loginfragment_not_connected_text_color = 0x7f06000d;
        public static final int com_facebook_loginview_text_color = 0x7f06000e;
        public static final int common_action_bar_splitter = 0x7f060009;
        public static final int common_signin_btn_dark_text_default = 0x7f060000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f060002;
        public static final int common_signin_btn_dark_text_focused = 0x7f060003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060001;
        public static final int common_signin_btn_default_background = 0x7f060008;
        public static final int common_signin_btn_light_text_default = 0x7f060004;
        public static final int common_signin_btn_light_text_disabled = 0x7f060006;
        public static final int common_signin_btn_light_text_focused = 0x7f060007;
        public static final int common_signin_btn_light_text_pressed = 0x7f060005;
        public static final int common_signin_btn_text_dark = 0x7f060016;
        public static final int common_signin_btn_text_light = 0x7f060017;
        public static final int grey = 0x7f060013;
        public static final int red = 0x7f060012;
        public static final int semi_gray = 0x7f060015;
        public static final int white = 0x7f060011;
        public static final int white_with_alpha = 0x7f06000f;
    }
    public static final class dimen {
        public static final int com_facebook_loginfragment_profile_picture_height = 0x7f090001;
        public static final int com_facebook_loginfragment_profile_picture_width = 0x7f090000;
        public static final int com_facebook_loginview_height = 0x7f090007;
        public static final int com_facebook_loginview_padding_bottom = 0x7f090005;
        public static final int com_facebook_loginview_padding_left = 0x7f090002;
        public static final int com_facebook_loginview_padding_right = 0x7f090003;
        public static final int com_facebook_loginview_padding_top = 0x7f090004;
        public static final int com_facebook_loginview_text_size = 0x7f090008;
        public static final int com_facebook_loginview_width = 0x7f090006;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f09000b;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090009;
    }
    public static final class drawable {
        public static final int achievement = 0x7f020000;
        public static final int back = 0x7f020001;
        public static final int bg = 0x7f020002;
        public static final int blackbutton = 0x7f020003;
        public static final int blackbuttonselected = 0x7f020004;
        public static final int camera = 0x7f020005;
        public static final int close = 0x7f020006;
        public static final int closex = 0x7f020007;
        public static final int com_facebook_button_check = 0x7f020008;
        public static final int com_facebook_button_check_off = 0x7f020009;
        public static final int com_facebook_button_check_on = 0x7f02000a;
        public static final int com_facebook_button_grey_focused = 0x7f02000b;
        public static final int com_facebook_button_grey_normal = 0x7f02000c;
        public static final int com_facebook_button_grey_pressed = 0x7f02000d;
        public static final int com_facebook_close = 0x7f02000e;
        public static final int com_facebook_icon = 0x7f02000f;
        public static final int com_facebook_list_divider = 0x7f020010;
        public static final int com_facebook_list_section_header_background = 0x7f020011;
        public static final int com_facebook_loginbutton_blue = 0x7f020012;
        public static final int com_facebook_loginbutton_blue_focused = 0x7f020013;
        public static final int com_facebook_loginbutton_blue_normal = 0x7f020014;
        public static final int com_facebook_loginbutton_blue_pressed = 0x7f020015;
        public static final int com_facebook_loginbutton_silver = 0x7f020016;
        public static final int com_facebook_loginfragment_background_gradient = 0x7f020017;
        public static final int com_facebook_logo = 0x7f020018;
        public static final int com_facebook_picker_item_background = 0x7f020019;
        public static final int com_facebook_picker_list_focused = 0x7f02001a;
        public static final int com_facebook_picker_list_longpressed = 0x7f02001b;
        public static final int com_facebook_picker_list_pressed = 0x7f02001c;
        public static final int com_facebook_picker_list_selector = 0x7f02001d;
        public static final int com_facebook_picker_list_selector_background_transition = 0x7f02001e;
        public static final int com_facebook_picker_list_selector_disabled = 0x7f02001f;
        public static final int com_facebook_picker_top_button = 0x7f020020;
        public static final int com_facebook_place_default_icon = 0x7f020021;
        public static final int com_facebook_profile_default_icon = 0x7f020022;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020023;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020024;
        public static final int com_facebook_top_background = 0x7f020025;
        public static final int com_facebook_top_button = 0x7f020026;
        public static final int common_signin_btn_icon_dark = 0x7f020027;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020028;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020029;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02002a;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02002b;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02002c;
        public static final int common_signin_btn_icon_focus_light = 0x7f02002d;
        public static final int common_signin_btn_icon_light = 0x7f02002e;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02002f;
        public static final int common_signin_btn_icon_normal_light = 0x7f020030;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020031;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020032;
        public static final int common_signin_btn_text_dark = 0x7f020033;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020034;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020035;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020036;
        public static final int common_signin_btn_text_disabled_light = 0x7f020037;
        public static final int common_signin_btn_text_focus_dark = 0x7f020038;
        public static final int common_signin_btn_text_focus_light = 0x7f020039;
        public static final int common_signin_btn_text_light = 0x7f02003a;
        public static final int common_signin_btn_text_normal_dark = 0x7f02003b;
        public static final int common_signin_btn_text_normal_light = 0x7f02003c;
        public static final int common_signin_btn_text_pressed_dark = 0x7f02003d;
        public static final int common_signin_btn_text_pressed_light = 0x7f02003e;
        public static final int download = 0x7f02003f;
        public static final int facebook_icon = 0x7f020040;
        public static final int facebook_pics = 0x7f020041;
        public static final int fblogin = 0x7f020042;
        public static final int fblogout = 0x7f020043;
        public static final int free_games = 0x7f020044;
        public static final int gallery = 0x7f020045;
        public static final int game_services = 0x7f020046;
        public static final int grid__big_bg = 0x7f020047;
        public static final int grid_bg = 0x7f020048;
        public static final int home = 0x7f020049;
        public static final int ic_launcher = 0x7f02004a;
        public static final int icon = 0x7f02004b;
        public static final int info = 0x7f02004c;
        public static final int jigsaw_puzzle = 0x7f02004d;
        public static final int knob = 0x7f02004e;
        public static final int kp_activity_indicator = 0x7f02004f;
        public static final int kp_notification_bg = 0x7f020050;
        public static final int mojo = 0x7f020051;
        public static final int more_puzzles_banner = 0x7f020052;
        public static final int moregames = 0x7f020053;
        public static final int musicoff = 0x7f020054;
        public static final int musicon = 0x7f020055;
        public static final int noads = 0x7f020056;
        public static final int pause = 0x7f020057;
        public static final int play = 0x7f020058;
        public static final int playselected = 0x7f020059;
        public static final int puzzle_button = 0x7f02005a;
        public static final int puzzle_button_select = 0x7f02005b;
        public static final int puzzles_loading = 0x7f02005c;
        public static final int red_circle = 0x7f02005d;
        public static final int redbanner = 0x7f02005e;
        public static final int resumepuzzle = 0x7f02005f;
        public static final int score = 0x7f020060;
        public static final int scrollbar_bg = 0x7f020061;
        public static final int settings = 0x7f020062;
        public static final int slide_puzzle = 0x7f020063;
        public static final int smwindow = 0x7f020064;
        public static final int soundoff = 0x7f020065;
        public static final int soundon = 0x7f020066;
        public static final int splashscreen = 0x7f020067;
        public static final int star = 0x7f020068;
        public static final int swap_puzzle = 0x7f020069;
    }
    public static final class id {
        public static final int FrameLayout1 = 0x7f07001d;
        public static final int ImageView01 = 0x7f070034;
        public static final int addmobs_addview_puzzlediff = 0x7f070045;
        public static final int com_facebook_loginfragment_login_button = 0x7f07000b;
        public static final int com_facebook_loginfragment_logo_image = 0x7f070009;
        public static final int com_facebook_loginfragment_profile_name = 0x7f07000a;
        public static final int com_facebook_picker_activity_circle = 0x7f070008;
        public static final int com_facebook_picker_checkbox = 0x7f07000d;
        public static final int com_facebook_picker_checkbox_stub = 0x7f070011;
        public static final int com_facebook_picker_divider = 0x7f070015;
        public static final int com_facebook_picker_done_button = 0x7f070014;
        public static final int com_facebook_picker_image = 0x7f07000e;
        public static final int com_facebook_picker_list_section_header = 0x7f070012;
        public static final int com_facebook_picker_list_view = 0x7f070007;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f07000f;
        public static final int com_facebook_picker_row_activity_circle = 0x7f07000c;
        public static final int com_facebook_picker_title = 0x7f070010;
        public static final int com_facebook_picker_title_bar = 0x7f070017;
        public static final int com_facebook_picker_title_bar_stub = 0x7f070016;
        public static final int com_facebook_picker_top_bar = 0x7f070013;
        public static final int com_facebook_placepickerfragment_search_box_stub = 0x7f070018;
        public static final int grid_facebook_images = 0x7f07001e;
        public static final int grid_images = 0x7f07005e;
        public static final int hybrid = 0x7f070004;
        public static final int imageView2 = 0x7f070031;
        public static final int ivGameIconOtherGameInflater = 0x7f070042;
        public static final int ivResumeImages_ResumeInflater = 0x7f070064;
        public static final int iv_Close_Dialog = 0x7f07002f;
        public static final int iv_Info_Settings_Main = 0x7f070039;
        public static final int iv_Info_Settings_PuzzleDifficulty = 0x7f070055;
        public static final int iv_Music_Settings_Main = 0x7f07003a;
        public static final int iv_Music_Settings_PuzzleDifficulty = 0x7f070056;
        public static final int iv_Sound_Settings_Main = 0x7f07003b;
        public static final int iv_Sound_Settings_PuzzleDifficulty = 0x7f070057;
        public static final int iv_ads_close = 0x7f07002a;
        public static final int iv_custom_ads = 0x7f07001b;
        public static final int iv_custom_ads_close = 0x7f07001c;
        public static final int iv_diff_settings_icon = 0x7f070058;
        public static final int iv_grid_image_fb = 0x7f070020;
        public static final int iv_grid_image_stored = 0x7f070068;
        public static final int iv_main_settings_icon = 0x7f07003c;
        public static final int iv_more_games_close = 0x7f07003e;
        public static final int iv_sampleImage = 0x7f070048;
        public static final int iv_start10 = 0x7f070070;
        public static final int iv_start3 = 0x7f070069;
        public static final int iv_start4 = 0x7f07006a;
        public static final int iv_start5 = 0x7f07006b;
        public static final int iv_start6 = 0x7f07006c;
        public static final int iv_start7 = 0x7f07006d;
        public static final int iv_start8 = 0x7f07006e;
        public static final int iv_start9 = 0x7f07006f;
        public static final int large = 0x7f070006;
        public static final int linearLayout1 = 0x7f070059;
        public static final int llDownloadMoreGameInflater = 0x7f070041;
        public static final int llDownloadOtherGameInflater = 0x7f070044;
        public static final int ll_Back_Puzzle_Difficulty = 0x7f070051;
        public static final int ll_Back_Puzzle_Resume = 0x7f070061;
        public static final int ll_Faccebook_Images = 0x7f07005b;
        public static final int ll_Gallery_GamePlay = 0x7f070027;
        public static final int ll_GameCenter_Main = 0x7f070033;
        public static final int ll_GamePlay = 0x7f070021;
        public static final int ll_Game_Paused_GamePlay = 0x7f070023;
        public static final int ll_Home_GamePlay = 0x7f070025;
        public static final int ll_IncludeAddlayout_Gallery = 0x7f070060;
        public static final int ll_IncludeAddlayout_Game = 0x7f070029;
        public static final int ll_InfoDialog = 0x7f07002d;
        public static final int ll_Jigsaw_Puzzle = 0x7f07004a;
        public static final int ll_Main_ResumeInflater = 0x7f070063;
        public static final int ll_MoreGameInflater = 0x7f070040;
        public static final int ll_MoreGames_Main = 0x7f070032;
        public static final int ll_NoAds_Main = 0x7f070030;
        public static final int ll_Play_GamePlay = 0x7f070026;
        public static final int ll_Play_Main = 0x7f070035;
        public static final int ll_Play_Puzzle_Difficulty = 0x7f070052;
        public static final int ll_SettingShow_Main = 0x7f070037;
        public static final int ll_SettingShow_PuzzleDiff = 0x7f070053;
        public static final int ll_Setting_Main = 0x7f070038;
        public static final int ll_Setting_Puzzle_Difficulty = 0x7f070054;
        public static final int ll_Slide_Puzzle = 0x7f07004b;
        public static final int ll_Swap_Puzzle = 0x7f070049;
        public static final int ll_ads_container = 0x7f07002b;
        public static final int ll_allbuttons_layout = 0x7f070050;
        public static final int ll_back = 0x7f07005f;
        public static final int ll_back_FacebookGallary = 0x7f07001f;
        public static final int ll_camera = 0x7f07005c;
        public static final int ll_gallary = 0x7f07005a;
        public static final int ll_gridvalue_layout = 0x7f07004c;
        public static final int ll_more_games_container = 0x7f07002c;
        public static final int ll_resume = 0x7f07005d;
        public static final int ll_sampleImage_layout = 0x7f070047;
        public static final int lv_ListViewOtherGames = 0x7f07003f;
        public static final int lv_ListViewResumeGames = 0x7f070062;
        public static final int moreGameList = 0x7f070028;
        public static final int none = 0x7f070000;
        public static final int normal = 0x7f070001;
        public static final int picker_subtitle = 0x7f07001a;
        public static final int rendersurfaceview = 0x7f070022;
        public static final int rl_settings_layout = 0x7f070036;
        public static final int satellite = 0x7f070002;
        public static final int sb_ChangeGrid = 0x7f07004f;
        public static final int search_box = 0x7f070019;
        public static final int small = 0x7f070005;
        public static final int terrain = 0x7f070003;
        public static final int textView1 = 0x7f070024;
        public static final int tv_more_games_title = 0x7f07003d;
        public static final int txtGameTitleOtherGameInflater = 0x7f070043;
        public static final int txt_Email_Main = 0x7f07002e;
        public static final int txt_Grid_Title = 0x7f07004d;
        public static final int txt_Grid_Value = 0x7f07004e;
        public static final int txt_Name_ResumeInfalter = 0x7f070065;
        public static final int txt_NoOfPices_ResumeInflater = 0x7f070066;
        public static final int txt_PuzzleTitle_PuzzleDiff = 0x7f070046;
        public static final int txt_Time_ResumeInflater = 0x7f070067;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment = 0x7f030000;
        public static final int com_facebook_loginfragment = 0x7f030001;
        public static final int com_facebook_picker_activity_circle_row = 0x7f030002;
        public static final int com_facebook_picker_checkbox = 0x7f030003;
        public static final int com_facebook_picker_image = 0x7f030004;
        public static final int com_facebook_picker_list_row = 0x7f030005;
        public static final int com_facebook_picker_list_section_header = 0x7f030006;
        public static final int com_facebook_picker_search_box = 0x7f030007;
        public static final int com_facebook_picker_title_bar = 0x7f030008;
        public static final int com_facebook_picker_title_bar_stub = 0x7f030009;
        public static final int com_facebook_placepickerfragment = 0x7f03000a;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f03000b;
        public static final int custom_ad_layout = 0x7f03000c;
        public static final int facebook_gallary = 0x7f03000d;
        public static final int fb_image_inflater = 0x7f03000e;
        public static final int game = 0x7f03000f;
        public static final int include_ads_layout = 0x7f030010;
        public static final int info_dialog = 0x7f030011;
        public static final int main = 0x7f030012;
        public static final int moregame = 0x7f030013;
        public static final int moregame_inflater = 0x7f030014;
        public static final int puzzle_difficulty = 0x7f030015;
        public static final int puzzle_gallary = 0x7f030016;
        public static final int resumegame = 0x7f030017;
        public static final int resumegame_inflater = 0x7f030018;
        public static final int splashscreen = 0x7f030019;
        public static final int stored_image_inflater = 0x7f03001a;
    }
    public static final class raw {
        public static final int buttonclick = 0x7f050000;
        public static final int mask_32_corner_0_0 = 0x7f050001;
        public static final int mask_32_corner_0_1 = 0x7f050002;
        public static final int mask_32_corner_1_0 = 0x7f050003;
        public static final int mask_32_corner_1_1 = 0x7f050004;
        public static final int mask_32_edge_0_0_0 = 0x7f050005;
        public static final int mask_32_edge_0_0_1 = 0x7f050006;
        public static final int mask_32_edge_0_1_0 = 0x7f050007;
        public static final int mask_32_edge_0_1_1 = 0x7f050008;
        public static final int mask_32_edge_1_0_0 = 0x7f050009;
        public static final int mask_32_edge_1_0_1 = 0x7f05000a;
        public static final int mask_32_edge_1_1_0 = 0x7f05000b;
        public static final int mask_32_edge_1_1_1 = 0x7f05000c;
        public static final int mask_32_full_0_0_0_0 = 0x7f05000d;
        public static final int mask_32_full_0_0_0_1 = 0x7f05000e;
        public static final int mask_32_full_0_0_1_0 = 0x7f05000f;
        public static final int mask_32_full_0_0_1_1 = 0x7f050010;
        public static final int mask_32_full_0_1_0_0 = 0x7f050011;
        public static final int mask_32_full_0_1_0_1 = 0x7f050012;
        public static final int mask_32_full_0_1_1_0 = 0x7f050013;
        public static final int mask_32_full_0_1_1_1 = 0x7f050014;
        public static final int mask_32_full_1_0_0_0 = 0x7f050015;
        public static final int mask_32_full_1_0_0_1 = 0x7f050016;
        public static final int mask_32_full_1_0_1_0 = 0x7f050017;
        public static final int mask_32_full_1_0_1_1 = 0x7f050018;
        public static final int mask_32_full_1_1_0_0 = 0x7f050019;
        public static final int mask_32_full_1_1_0_1 = 0x7f05001a;
        public static final int mask_32_full_1_1_1_0 = 0x7f05001b;
        public static final int mask_32_full_1_1_1_1 = 0x7f05001c;
        public static final int mask_64_corner_0_0 = 0x7f05001d;
        public static final int mask_64_corner_0_1 = 0x7f05001e;
        public static final int mask_64_corner_1_0 = 0x7f05001f;
        public static final int mask_64_corner_1_1 = 0x7f050020;
        public static final int mask_64_edge_0_0_0 = 0x7f050021;
        public static final int mask_64_edge_0_0_1 = 0x7f050022;
        public static final int mask_64_edge_0_1_0 = 0x7f050023;
        public static final int mask_64_edge_0_1_1 = 0x7f050024;
        public static final int mask_64_edge_1_0_0 = 0x7f050025;
        public static final int mask_64_edge_1_0_1 = 0x7f050026;
        public static final int mask_64_edge_1_1_0 = 0x7f050027;
        public static final int mask_64_edge_1_1_1 = 0x7f050028;
        public static final int mask_64_full_0_0_0_0 = 0x7f050029;
        public static final int mask_64_full_0_0_0_1 = 0x7f05002a;
        public static final int mask_64_full_0_0_1_0 = 0x7f05002b;
        public static final int mask_64_full_0_0_1_1 = 0x7f05002c;
        public static final int mask_64_full_0_1_0_0 = 0x7f05002d;
        public static final int mask_64_full_0_1_0_1 = 0x7f05002e;
        public static final int mask_64_full_0_1_1_0 = 0x7f05002f;
        public static final int mask_64_full_0_1_1_1 = 0x7f050030;
        public static final int mask_64_full_1_0_0_0 = 0x7f050031;
        public static final int mask_64_full_1_0_0_1 = 0x7f050032;
        public static final int mask_64_full_1_0_1_0 = 0x7f050033;
        public static final int mask_64_full_1_0_1_1 = 0x7f050034;
        public static final int mask_64_full_1_1_0_0 = 0x7f050035;
        public static final int mask_64_full_1_1_0_1 = 0x7f050036;
        public static final int mask_64_full_1_1_1_0 = 0x7f050037;
        public static final int mask_64_full_1_1_1_1 = 0x7f050038;
        public static final int puzzlethememusic = 0x7f050039;
    }
    public static final class string {
        public static final int app_id = 0x7f08002d;
        public static final int app_name = 0x7f08002c;
        public static final int auth_client_availability_notification_title = 0x7f08000f;
        public static final int auth_client_play_services_err_notification_msg = 0x7f080010;
        public static final int auth_client_requested_by_msg = 0x7f080011;
        public static final int camera_text = 0x7f08002e;
        public static final int com_facebook_choose_friends = 0x7f080028;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f080019;
        public static final int com_facebook_loading = 0x7f08002a;
        public static final int com_facebook_loginfragment_log_in_button = 0x7f080021;
        public static final int com_facebook_loginfragment_logged_in = 0x7f080022;
        public static final int com_facebook_loginfragment_not_logged_in = 0x7f080023;
        public static final int com_facebook_loginview_cancel_action = 0x7f08001f;
        public static final int com_facebook_loginview_log_in_button = 0x7f08001b;
        public static final int com_facebook_loginview_log_out_action = 0x7f08001e;
        public static final int com_facebook_loginview_log_out_button = 0x7f08001a;
        public static final int com_facebook_loginview_logged_in_as = 0x7f08001c;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f08001d;
        public static final int com_facebook_logo_content_description = 0x7f080020;
        public static final int com_facebook_nearby = 0x7f080029;
        public static final int com_facebook_picker_done_button_text = 0x7f080027;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f080025;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f080024;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f080026;
        public static final int common_google_play_services_enable_button = 0x7f080006;
        public static final int common_google_play_services_enable_text = 0x7f080005;
        public static final int common_google_play_services_enable_title = 0x7f080004;
        public static final int common_google_play_services_install_button = 0x7f080003;
        public static final int common_google_play_services_install_text_phone = 0x7f080001;
        public static final int common_google_play_services_install_text_tablet = 0x7f080002;
        public static final int common_google_play_services_install_title = 0x7f080000;
        public static final int common_google_play_services_unknown_issue = 0x7f080009;
        public static final int common_google_play_services_unsupported_text = 0x7f08000b;
        public static final int common_google_play_services_unsupported_title = 0x7f08000a;
        public static final int common_google_play_services_update_button = 0x7f08000c;
        public static final int common_google_play_services_update_text = 0x7f080008;
        public static final int common_google_play_services_update_title = 0x7f080007;
        public static final int common_signin_button_text = 0x7f08000d;
        public static final int common_signin_button_text_long = 0x7f08000e;
        public static final int done_text = 0x7f080030;
        public static final int email_text = 0x7f080038;
        public static final int ga_trackingId = 0x7f08002b;
        public static final int gallery_text = 0x7f08002f;
        public static final int game_center_app_id = 0x7f080037;
        public static final int gamehelper_app_misconfigured = 0x7f080016;
        public static final int gamehelper_license_failed = 0x7f080017;
        public static final int gamehelper_sign_in_failed = 0x7f080015;
        public static final int gamehelper_unknown_error = 0x7f080018;
        public static final int info_text = 0x7f080032;
        public static final int info_title = 0x7f080031;
        public static final int jigsaw_puzzle = 0x7f080036;
        public static final int location_client_ulr_inactive_age_under_13 = 0x7f080012;
        public static final int location_client_ulr_inactive_age_unknown = 0x7f080013;
        public static final int location_client_ulr_inactive_unknown_restriction = 0x7f080014;
        public static final int more_puzzles = 0x7f080033;
        public static final int slide_puzzle = 0x7f080035;
        public static final int swap_puzzle = 0x7f080034;
    }
    public static final class style {
        public static final int Theme_Dialog_Translucent = 0x7f0a0003;
        public static final int Theme_Transparent = 0x7f0a0002;
        public static final int com_facebook_loginview_default_style = 0x7f0a0000;
        public static final int com_facebook_loginview_silver_style = 0x7f0a0001;
    }
    public static final class styleable {
        /** Attributes that can be used with a Fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #MapAttrs_cameraBearing com.syterel.europe:cameraBearing}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat com.syterel.europe:cameraTargetLat}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng com.syterel.europe:cameraTargetLng}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt com.syterel.europe:cameraTilt}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom com.syterel.europe:cameraZoom}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_mapType com.syterel.europe:mapType}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass com.syterel.europe:uiCompass}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures com.syterel.europe:uiRotateGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures com.syterel.europe:uiScrollGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures com.syterel.europe:uiTiltGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls com.syterel.europe:uiZoomControls}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures com.syterel.europe:uiZoomGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle com.syterel.europe:useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop com.syterel.europe:zOrderOnTop}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.syterel.europe:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
        /** Attributes that can be used with a FriendPickerFragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com.syterel.europe:multi_select}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #com_facebook_friend_picker_fragment_multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010015
        };
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
          @attr name com.syterel.europe:multi_select
        */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** Attributes that can be used with a LoginView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #com_facebook_login_view_confirm_logout com.syterel.europe:confirm_logout}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com.syterel.europe:fetch_user_info}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_login_text com.syterel.europe:login_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_logout_text com.syterel.europe:logout_text}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #com_facebook_login_view_confirm_logout
           @see #com_facebook_login_view_fetch_user_info
           @see #com_facebook_login_view_login_text
           @see #com_facebook_login_view_logout_text
         */
        public static final int[] com_facebook_login_view = {
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
        };
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.syterel.europe:confirm_logout
        */
        public static final int com_facebook_login_view_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.syterel.europe:fetch_user_info
        */
        public static final int com_facebook_login_view_fetch_user_info = 1;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.syterel.europe:login_text
        */
        public static final int com_facebook_login_view_login_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.syterel.europe:logout_text
        */
        public static final int com_facebook_login_view_logout_text = 3;
        /** Attributes that can be used with a PickerFragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_background com.syterel.europe:done_button_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_text com.syterel.europe:done_button_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_extra_fields com.syterel.europe:extra_fields}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_pictures com.syterel.europe:show_pictures}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_title_bar com.syterel.europe:show_title_bar}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_bar_background com.syterel.europe:title_bar_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_text com.syterel.europe:title_text}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #com_facebook_picker_fragment_done_button_background
           @see #com_facebook_picker_fragment_done_button_text
           @see #com_facebook_picker_fragment_extra_fields
           @see #com_facebook_picker_fragment_show_pictures
           @see #com_facebook_picker_fragment_show_title_bar
           @see #com_facebook_picker_fragment_title_bar_background
           @see #com_facebook_picker_fragment_title_text
         */
        public static final int[] com_facebook_picker_fragment = {
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.syterel.europe:done_button_background
        */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.syterel.europe:done_button_text
        */
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.syterel.europe:extra_fields
        */
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.syterel.europe:show_pictures
        */
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.syterel.europe:show_title_bar
        */
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.syterel.europe:title_bar_background
        */
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.syterel.europe:title_text
        */
        public static final int com_facebook_picker_fragment_title_text = 3;
        /** Attributes that can be used with a PlacePickerFragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com.syterel.europe:radius_in_meters}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com.syterel.europe:results_limit}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com.syterel.europe:search_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com.syterel.europe:show_search_box}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #com_facebook_place_picker_fragment_radius_in_meters
           @see #com_facebook_place_picker_fragment_results_limit
           @see #com_facebook_place_picker_fragment_search_text
           @see #com_facebook_place_picker_fragment_show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
        };
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.syterel.europe:radius_in_meters
        */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.syterel.europe:results_limit
        */
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.syterel.europe:search_text
        */
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.syterel.europe:show_search_box
        */
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** Attributes that can be used with a ProfilePictureView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com.syterel.europe:is_cropped}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com.syterel.europe:preset_size}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #com_facebook_profile_picture_view_is_cropped
           @see #com_facebook_profile_picture_view_preset_size
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f01001e, 0x7f01001f
        };
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.syterel.europe:is_cropped
        */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        /**
          <p>This symbol is the offset where the {@link com.syterel.europe.R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.syterel.europe:preset_size
        */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    };
}
