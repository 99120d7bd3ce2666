package unnamed;

// Holds the app's numeric resource identifiers.
public final class AppResources {

    // View identifiers for the scene, room, router, security and network screens, among others.
    public static final class ViewIds {
        /**
         * These fields are public static but not final, so they are not compile-time constants.
         * Each read fetches the current value at run time, and none of them can be used as a case
         * label in a switch statement. Any code may reassign them, and that changes the value for
         * every later reader.
         */
        public static int relativelayout_scene_detail = 2131823418;
        public static int relativelayout_scene_device = 2131823439;
        public static int relativelayout_scene_icon = 2131823416;
        public static int relativelayout_scene_more_show = 2131821215;
        public static int relativelayout_scene_selectdevice = 2131823429;
        public static int relativelayout_soundbox_home_ringtone = 2131823562;
        public static int relativelayout_soundbox_home_search_title = 2131823534;
        public static int relativelayout_soundbox_home_sync = 2131823565;
        public static int relativelayout_soundbox_listview_item = 2131823567;
        public static int relativelayout_soundbox_play_album = 2131823781;
        public static int relativelayout_soundbox_search = 2131823538;
        public static int relativelayout_speechcontrol_retry = 2131821403;
        public static int relativelayout_speed_chart_content = 2131822520;
        public static int relativelayout_subitem_horizontal = 2131823657;
        public static int relativelayout_timing_other = 2131822267;
        public static int relativelayout_timing_select_time = 2131822273;
        public static int relativelayout_timing_sunrise = 2131822263;
        public static int relativelayout_timing_sunset = 2131822265;
        public static int relativelayout_title = 2131823789;
        public static int relativelayout_tomas_chatting_title = 2131822032;
        public static int relativelayout_tomas_tribe_info = 2131821355;
        public static int relativelayout_tomas_tribe_msg_rec_type_layout = 2131821366;
        public static int relativelayout_trigger_device = 2131820707;
        public static int relativelayout_trigger_time = 2131820704;
        /**
         * This name is used exactly as spelled. Renaming it here alone would break every reference
         * to the old spelling.
         */
        public static int relatvielayout_douglas_progress_complex = 2131823847;
        /**
         * This name is used exactly as spelled, and callers must use the same spelling.
         */
        public static int remianDays = 2131822673;
        public static int repeat = 2131820649;
        public static int repeatContainer = 2131822748;
        public static int reply_bar_expand = 2131821636;
        public static int reply_bar_expand_viewpager = 2131821708;
        public static int reply_bar_expand_viewpager_indicator = 2131821709;
        public static int reply_bar_layout = 2131821635;
        public static int reply_bar_record = 2131821642;
        public static int reply_bar_record_layout = 2131821638;
        public static int reply_gridview_expand = 2131821624;
        public static int reply_gridview_stub = 2131821623;
        public static int returnBtn = 2131822772;
        public static int right = 2131820622;
        public static int rightSpacer = 2131821590;
        public static int right_audio = 2131821616;
        public static int right_audio_layout = 2131821683;
        public static int right_audio_notplaying = 2131821615;
        public static int right_button = 2131821921;
        public static int right_content_layout = 2131821677;
        public static int right_custom_msg = 2131821684;
        public static int right_from = 2131821661;
        public static int right_gif = 2131821679;
        public static int right_gif_stub = 2131821680;
        public static int right_head = 2131821678;
        public static int right_icon = 2131823290;
        public static int right_image_progress = 2131821681;
        public static int right_side = 2131823288;
        public static int right_text = 2131821682;
        public static int rlAnimBg = 2131822952;
        public static int rl_check = 2131822505;
        public static int rn_frame_file = 2131823315;
        public static int rn_frame_method = 2131823314;
        public static int rn_redbox_copy_button = 2131823323;
        public static int rn_redbox_dismiss_button = 2131823321;
        public static int rn_redbox_line_separator = 2131823318;
        public static int rn_redbox_loading_indicator = 2131823319;
        public static int rn_redbox_reload_button = 2131823322;
        public static int rn_redbox_report_button = 2131823324;
        public static int rn_redbox_report_label = 2131823320;
        public static int rn_redbox_stack = 2131823317;
        /**
         * The two container entries hold different values, 2131821066 and 2131823298. Referring to
         * the wrong one addresses a different view.
         */
        public static int rncontainer_rn = 2131821066;
        public static int rncontainer_rnv2 = 2131823298;
        public static int room_detail_imageview_back = 2131823331;
        public static int room_detail_imageview_bg = 2131823339;
        public static int room_detail_imageview_device_item_icon = 2131823335;
        public static int room_detail_imageview_modify_room_bg = 2131823340;
        public static int room_detail_linearLayout_empty = 2131823333;
        public static int room_detail_linearLayout_room_area = 2131823343;
        public static int room_detail_linearLayout_room_name = 2131823341;
        public static int room_detail_loadview = 2131823334;
        public static int room_detail_menu_item_delete_room = 2131820567;
        public static int room_detail_recyclerview = 2131823332;
        public static int room_detail_room_info_divider = 2131820568;
        public static int room_detail_textview_room_area = 2131823344;
        public static int room_detail_textview_room_device_count = 2131823345;
        public static int room_detail_textview_room_name = 2131823342;
        public static int room_detail_view_device_item_name = 2131823336;
        public static int room_detail_view_device_item_room_name = 2131823337;
        public static int room_detail_view_device_item_selected = 2131823338;
        public static int room_device_cmd_cmdbtn_layout = 2131823370;
        public static int room_device_cmd_vertical_switch_img = 2131823347;
        public static int room_device_cmd_vertical_switchbtn = 2131823348;
        public static int room_device_cmd_vertical_switchbutton_power = 2131823346;
        public static int room_device_item_root = 2131820569;
        public static int room_device_list_imageview_back = 2131823363;
        public static int room_device_list_loadview = 2131823366;
        public static int room_device_list_recyclerview_device_list = 2131823365;
        public static int room_device_list_textview_title = 2131823364;
        public static int room_device_view_switchoff_loading = 2131823361;
        public static int room_device_view_switchon_loading = 2131823362;
        public static int room_device_view_textview_cmdicon = 2131823371;
        public static int room_device_view_textview_cmdtitle = 2131823372;
        public static int room_deviceinfo_devicedesc = 2131823350;
        public static int room_deviceinfo_deviceimage = 2131823352;
        public static int room_deviceinfo_jserror = 2131823359;
        public static int room_deviceinfo_offline = 2131823360;
        public static int room_deviceinfo_p1 = 2131823357;
        public static int room_deviceinfo_p2 = 2131823353;
        public static int room_deviceinfo_p3 = 2131823358;
        public static int room_deviceinfo_roomname = 2131823351;
        public static int room_deviceinfo_rootlayout = 2131823349;
        public static int room_deviceinfo_switchbtn = 2131823356;
        public static int room_deviceinfo_switchbutton_power = 2131823355;
        public static int room_deviceinfo_switchlayout = 2131823354;
        public static int room_imageview_add_device = 2131823377;
        public static int room_imageview_back = 2131823326;
        public static int room_imageview_bg = 2131823373;
        public static int room_imageview_load = 2131823299;
        public static int room_imageview_more = 2131823328;
        public static int room_linearlayout_add_device = 2131823376;
        public static int room_linearlayout_attrs = 2131823330;
        public static int room_linearlayout_index = 2131823329;
        public static int room_list_imageview_bg = 2131823380;
        public static int room_list_imageview_room_manage = 2131823385;
        public static int room_list_linearlayout_environment = 2131823394;
        public static int room_list_loadview = 2131823384;
        public static int room_list_recyclerview_room_list = 2131823382;
        public static int room_list_swiperefreshlayout = 2131823381;
        public static int room_list_textview_devices_online_count = 2131823391;
        public static int room_list_textview_name = 2131823390;
        public static int room_list_textview_security = 2131823393;
        public static int room_list_view_bottom_cover = 2131823389;
        public static int room_list_view_divide = 2131823392;
        public static int room_list_view_mask_line = 2131823383;
        public static int room_loadview = 2131823379;
        public static int room_manager_imageview_back = 2131823397;
        public static int room_manager_linearlayout_create_room = 2131823403;
        public static int room_manager_loadview = 2131823401;
        public static int room_manager_recyclerview_room_list = 2131823400;
        public static int room_manager_room_sort_prompt = 2131823402;
        public static int room_manager_textview_cancel = 2131823396;
        public static int room_manager_textview_device_count = 2131823406;
        public static int room_manager_textview_edit = 2131823398;
        public static int room_manager_textview_room_name = 2131823405;
        public static int room_manager_textview_save = 2131823399;
        public static int room_manager_view_delete_room = 2131823404;
        public static int room_manager_view_item_sort = 2131823408;
        public static int room_manager_view_next = 2131823407;
        public static int room_menu_dialog_cancel = 2131823410;
        public static int room_menu_dialog_recyclerview_menu = 2131823409;
        public static int room_menu_item_cancel = 2131820570;
        public static int room_menu_item_edit_room_bg = 2131820571;
        public static int room_menu_item_edit_room_name = 2131820572;
        public static int room_menu_item_ok = 2131820573;
        public static int room_menu_item_room_detail = 2131820574;
        public static int room_recyclerview_room_info = 2131823375;
        public static int room_swiperefreshlayout = 2131823374;
        public static int room_textview_device_status = 2131823369;
        public static int room_textview_room_name = 2131823327;
        public static int room_view_mask_line = 2131823378;
        public static int room_viewpager_room_list = 2131823325;
        public static int root = 2131822761;
        public static int router_app_detail_list = 2131821079;
        public static int router_app_detail_logo = 2131821074;
        public static int router_app_detail_time_1 = 2131821075;
        public static int router_app_detail_time_2 = 2131821077;
        public static int router_app_detail_time_unit_1 = 2131821076;
        public static int router_app_detail_time_unit_2 = 2131821078;
        public static int router_app_detail_topbar = 2131821073;
        /**
         * The spelling "histroy" is part of this name and of the other history-related names
         * below. References must match it exactly.
         */
        public static int router_defense_histroy_child_text = 2131823206;
        public static int router_defense_histroy_child_time = 2131823205;
        public static int router_defense_histroy_title_text = 2131823208;
        public static int router_defense_histroy_title_time = 2131823207;
        public static int router_device_app_list = 2131823218;
        public static int router_device_app_listitem_image = 2131823219;
        public static int router_device_app_listitem_name = 2131823220;
        public static int router_device_date = 2131822307;
        public static int router_device_detail_flow = 2131821109;
        public static int router_device_detail_flow_unit = 2131821110;
        public static int router_device_detail_list = 2131821111;
        public static int router_device_detail_logo = 2131821106;
        public static int router_device_detail_speed = 2131821107;
        public static int router_device_detail_speed_unit = 2131821108;
        public static int router_device_detail_topbar = 2131821105;
        public static int router_device_histogram = 2131822313;
        public static int router_device_listitem_app_layout = 2131823217;
        public static int router_device_listitem_device_arrow = 2131823216;
        public static int router_device_listitem_device_baby_icon = 2131823211;
        public static int router_device_listitem_device_image = 2131823210;
        public static int router_device_listitem_device_layout = 2131823209;
        public static int router_device_listitem_device_name = 2131823212;
        public static int router_device_listitem_device_owner = 2131823213;
        public static int router_device_listitem_device_speed = 2131823215;
        public static int router_device_listitem_device_time = 2131823214;
        public static int router_device_listview = 2131822315;
        public static int router_device_null_layout = 2131822314;
        public static int router_device_speed_max = 2131822312;
        public static int router_device_speed_now = 2131822310;
        public static int router_device_speed_now_unit = 2131822311;
        public static int router_device_speed_now_upload = 2131822308;
        public static int router_device_speed_now_upload_unit = 2131822309;
        public static int router_device_topbar = 2131822306;
        public static int router_edit_nick_clear = 2131821114;
        public static int router_edit_nick_edit = 2131821113;
        public static int router_edit_nick_topbar = 2131821112;
        public static int router_limit_speed_game_layout = 2131821123;
        public static int router_limit_speed_game_select = 2131821124;
        public static int router_limit_speed_page_layout = 2131821121;
        public static int router_limit_speed_page_select = 2131821122;
        public static int router_limit_speed_qq_layout = 2131821119;
        public static int router_limit_speed_qq_select = 2131821120;
        public static int router_limit_speed_set_layout = 2131821118;
        public static int router_limit_speed_switch = 2131821117;
        public static int router_limit_speed_topbar = 2131821116;
        public static int router_limit_speed_video_layout = 2131821125;
        public static int router_limit_speed_video_select = 2131821126;
        public static int router_limit_time_arrow = 2131821131;
        public static int router_limit_time_set_layout = 2131821129;
        public static int router_limit_time_switch = 2131821128;
        public static int router_limit_time_tip = 2131821130;
        public static int router_limit_time_topbar = 2131821127;
        public static int router_listitem_arrow = 2131823235;
        public static int router_listitem_belowplus_listview = 2131823236;
        public static int router_listitem_logo = 2131823232;
        public static int router_listitem_right_text = 2131823233;
        public static int router_listitem_switch = 2131823234;
        public static int router_listitem_tip = 2131821115;
        public static int router_listitem_title = 2131821194;
        public static int router_listitem_tool_arrow = 2131823231;
        public static int router_listitem_tool_icon = 2131823228;
        public static int router_listitem_tool_tip = 2131823230;
        public static int router_listitem_tool_title = 2131823229;
        public static int router_network_histroy_today_app_icon = 2131823221;
        public static int router_network_histroy_today_app_text = 2131823222;
        public static int router_network_histroy_today_app_time = 2131823223;
        public static int router_network_histroy_today_device_icon = 2131823224;
        public static int router_network_histroy_today_device_text = 2131823226;
        public static int router_network_histroy_today_device_time = 2131823225;
        public static int router_network_histroy_today_title_time = 2131823227;
        public static int router_safety_defense_histroy_list = 2131821157;
        public static int router_safety_defense_histroy_swipe_layout = 2131821156;
        public static int router_safety_defense_histroy_topbar = 2131821155;
        public static int router_safety_fishing_count = 2131822320;
        /**
         * The three guard entries hold consecutive values, 2131822317, 2131822318 and 2131822319.
         * Any code that reaches the second and third by adding 1 and 2 to the first relies on this
         * run staying unbroken.
         */
        public static int router_safety_guard_1 = 2131822317;
        public static int router_safety_guard_2 = 2131822318;
        public static int router_safety_guard_3 = 2131822319;
        public static int router_safety_invade_count = 2131822322;
        public static int router_safety_list = 2131822323;
        public static int router_safety_scan_count = 2131822321;
        public static int router_safety_topbar = 2131822316;
        /**
         * The spelling "comfirm" is part of these three names, and references must match it
         * exactly.
         */
        public static int router_setting_admin_comfirm_change = 2131821168;
        public static int router_setting_admin_comfirm_clear = 2131821167;
        public static int router_setting_admin_comfirm_text = 2131821166;
        public static int router_setting_admin_new_change = 2131821165;
        public static int router_setting_admin_new_clear = 2131821164;
        public static int router_setting_admin_new_text = 2131821163;
        public static int router_setting_admin_old_change = 2131821162;
        public static int router_setting_admin_old_clear = 2131821161;
        public static int router_setting_admin_old_text = 2131821160;
        public static int router_setting_admin_topbar = 2131821159;
        public static int router_setting_list = 2131822325;
        public static int router_setting_topbar = 2131822324;
        public static int router_setting_upgrade_arrow = 2131821200;
        public static int router_setting_upgrade_right_text = 2131821199;
        public static int router_setting_upgrade_set_layout = 2131821198;
        public static int router_setting_upgrade_switch = 2131821197;
        public static int router_setting_upgrade_topbar = 2131821196;
        public static int router_setting_wifi_24g_detail_layout = 2131821173;
        public static int router_setting_wifi_24g_layout = 2131821170;
        public static int router_setting_wifi_24g_name = 2131821171;
        public static int router_setting_wifi_24g_password_arrow = 2131821175;
        public static int router_setting_wifi_24g_password_layout = 2131821174;
        public static int router_setting_wifi_24g_strength_arrow = 2131821178;
        public static int router_setting_wifi_24g_strength_layout = 2131821176;
        public static int router_setting_wifi_24g_strength_tip = 2131821177;
        public static int router_setting_wifi_24g_switch = 2131821172;
        public static int router_setting_wifi_5g_detail_layout = 2131821182;
        public static int router_setting_wifi_5g_layout = 2131821179;
        public static int router_setting_wifi_5g_name = 2131821180;
        public static int router_setting_wifi_5g_password_arrow = 2131821184;
        public static int router_setting_wifi_5g_password_layout = 2131821183;
        public static int router_setting_wifi_5g_strength_arrow = 2131821187;
        public static int router_setting_wifi_5g_strength_layout = 2131821185;
        public static int router_setting_wifi_5g_strength_tip = 2131821186;
        public static int router_setting_wifi_5g_switch = 2131821181;
        public static int router_setting_wifi_password_hide_switch = 2131821195;
        public static int router_setting_wifi_password_name = 2131821189;
        public static int router_setting_wifi_password_name_clear = 2131821190;
        public static int router_setting_wifi_password_password = 2131821191;
        public static int router_setting_wifi_password_password_change = 2131821193;
        public static int router_setting_wifi_password_password_clear = 2131821192;
        public static int router_setting_wifi_password_topbar = 2131821188;
        public static int router_setting_wifi_topbar = 2131821169;
        public static int router_tool_native_recyclerview = 2131822327;
        public static int router_tool_native_topbar = 2131822326;
        /**
         * This entry differs from router_tool_native_recyclerview and router_tool_native_topbar by
         * one letter in its middle word. The three are separate fields with separate values.
         */
        public static int router_tool_natove_list = 2131822328;
        public static int router_topbar_back = 2131823009;
        public static int router_topbar_back_text = 2131823010;
        public static int router_topbar_layout = 2131823008;
        public static int router_topbar_right = 2131823012;
        public static int router_topbar_right_icon = 2131823014;
        public static int router_topbar_right_icon_alert = 2131823015;
        public static int router_topbar_right_icon_layout = 2131823013;
        public static int router_topbar_title = 2131823011;
        public static int routertool_toolbar = 2131820575;
        public static int rtpulllistview_message = 2131820978;
        public static int run_atopbar = 2131820919;
        /**
         * The four scene detail views hold consecutive values, 2131823435 through 2131823438.
         * Stepping from the first by adding 0 to 3 reaches each one, but only while that run stays
         * unbroken.
         */
        public static int scenedetailview_1 = 2131823435;
        public static int scenedetailview_2 = 2131823436;
        public static int scenedetailview_3 = 2131823437;
        public static int scenedetailview_4 = 2131823438;
        public static int screen = 2131820608;
        public static int scroll = 2131820605;
        public static int scrollIndicatorDown = 2131820671;
        public static int scrollIndicatorUp = 2131820667;
        public static int scrollView = 2131820668;
        public static int scrollView_mine = 2131822553;
        public static int scrollView_router_network_history_7day = 2131821147;
        public static int scrollable = 2131820651;
        public static int scrollerControl = 2131821705;
        public static int scrollview_container = 2131820951;
        public static int scrollview_health_run_container = 2131820938;
        public static int scrollview_router_child_device = 2131823165;
        public static int scrollview_soundbox_douglas_play_words = 2131822355;
        public static int search_badge = 2131820692;
        public static int search_bar = 2131820691;
        public static int search_button = 2131820693;
        public static int search_close_btn = 2131820698;
        public static int search_edit_frame = 2131820694;
        public static int search_go_btn = 2131820700;
        public static int search_mag_icon = 2131820695;
        public static int search_plate = 2131820696;
        public static int search_src_text = 2131820697;
        public static int search_voice_btn = 2131820701;
        public static int searchview_geofence_searchview = 2131820865;
        public static int sec_alarm_setting_delay_away_time = 2131821221;
        public static int sec_alarm_setting_delay_away_time_view = 2131821220;
        public static int sec_alarm_setting_delay_enter_time = 2131821223;
        public static int sec_alarm_setting_delay_enter_time_view = 2131821222;
        public static int sec_alarm_setting_title_bar = 2131821219;
        public static int sec_camera_related_opera = 2131821224;
        public static int sec_camera_related_player = 2131821225;
        public static int sec_choose_room_back = 2131821230;
        public static int sec_choose_room_footer = 2131821232;
        public static int sec_choose_room_list = 2131821235;
        public static int sec_choose_room_next = 2131821234;
        public static int sec_choose_room_self_defining_view = 2131821233;
        public static int sec_choose_room_title = 2131821231;
        public static int sec_choose_room_title_bar = 2131821229;
        public static int sec_detail_list_layout = 2131821243;
        public static int sec_detail_list_name_desc = 2131821240;
        public static int sec_detail_list_name_icon = 2131821239;
        public static int sec_detail_list_scroll = 2131821242;
        public static int sec_detail_list_title = 2131821238;
        public static int sec_detail_list_title_back = 2131821237;
        public static int sec_detail_list_title_bg = 2131821241;
        public static int sec_device_item_img = 2131823487;
        public static int sec_device_item_root = 2131823486;
        public static int sec_device_item_title = 2131823488;
        public static int sec_device_list_desc = 2131823489;
        public static int sec_device_list_list = 2131821323;
        public static int sec_device_list_next = 2131823490;
        public static int sec_home_device_countdown = 2131821247;
        public static int sec_home_device_detail = 2131821246;
        public static int sec_home_device_list = 2131821250;
        public static int sec_home_line_two = 2131821251;
        public static int sec_home_mode_list = 2131821248;
        public static int sec_home_player = 2131821255;
        public static int sec_home_player_name = 2131821257;
        public static int sec_home_player_temp = 2131821249;
        public static int sec_home_player_text = 2131821258;
        public static int sec_home_player_view = 2131821256;
        public static int sec_home_pop_cancel = 2131823491;
        public static int sec_home_pop_layout = 2131823493;
        public static int sec_home_pop_scroll = 2131823492;
        public static int sec_home_pop_text = 2131823494;
        public static int sec_home_setting_desc = 2131823498;
        public static int sec_home_setting_icon = 2131823496;
        public static int sec_home_setting_layout_left = 2131823495;
        public static int sec_home_setting_mode = 2131821253;
        public static int sec_home_setting_more = 2131821252;
        public static int sec_home_setting_name = 2131823497;
        public static int sec_home_setting_net = 2131821254;
        public static int sec_home_setting_next = 2131823499;
        public static int sec_home_title_bar = 2131821244;
        public static int sec_home_ui_list = 2131821245;
        public static int sec_item_device_pop_line = 2131823482;
        public static int sec_item_device_pop_text = 2131823481;
        public static int sec_mode_detail_desc = 2131821260;
        public static int sec_mode_detail_device_list = 2131821263;
        public static int sec_mode_detail_scroll = 2131821262;
        public static int sec_mode_detail_title = 2131821259;
        public static int sec_mode_detail_title_line = 2131821261;
        public static int sec_mode_device_trigger_button = 2131823501;
        public static int sec_mode_device_trigger_line = 2131823502;
        public static int sec_mode_device_trigger_name = 2131823500;
        public static int sec_mode_setting_close = 2131823485;
        public static int sec_mode_setting_open = 2131823484;
        public static int sec_mode_setting_switch = 2131823483;
        public static int sec_mode_setting_title_home = 2131821269;
        public static int sec_mode_setting_title_home_icon = 2131821270;
        public static int sec_mode_setting_title_img = 2131821276;
        public static int sec_mode_setting_title_info_layout = 2131821268;
        public static int sec_mode_setting_title_layout = 2131821275;
        public static int sec_mode_setting_title_leave = 2131821273;
        public static int sec_mode_setting_title_leave_icon = 2131821274;
        public static int sec_mode_setting_title_sleep = 2131821271;
        public static int sec_mode_setting_title_sleep_icon = 2131821272;
        public static int sec_mode_time_setting_layout = 2131821267;
        public static int sec_mode_time_setting_leave = 2131821277;
        public static int sec_mode_time_setting_scroll = 2131821266;
        public static int sec_mode_time_setting_sleep = 2131821279;
        public static int sec_mode_time_setting_switch = 2131821265;
        public static int sec_mode_time_setting_title = 2131821264;
        public static int sec_net_list_net_desc = 2131823505;
        public static int sec_net_list_net_name = 2131823504;
        public static int sec_net_list_title_bar = 2131821280;
    }

}
