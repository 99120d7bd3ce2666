package unnamed;

/**
 * Holds Android resource ids as plain int fields, one nested class per resource type, so code can
 * refer to an id by name instead of by number.
 */
public final class ResourceIds {


    /**
     * Every id here has the form 0xPPTTEEEE: package byte 0x7f, type byte 0x02 and a 16-bit entry
     * index. For example, corners_bg_white = 0x7f02025d means package 0x7f, type 0x02, entry
     * 0x025d (605). The fields are static but not final, so they are not compile-time constants.
     * They cannot be used as switch case labels, and any code may reassign them at runtime. A
     * reassigned id then differs from what the resource table maps that name to.
     */
    public static final class Drawable2 {
        /**
         * The entries are sorted by name, and each id is exactly one more than the one before.
         * This entry 0x025d is the lowest in this class and kakalib_hud_aimingbox_rd 0x03fd is the
         * highest. That gives 0x03fd - 0x025d + 1 = 417 entries, matching the 417 fields.
         * Inserting or renaming a field by hand breaks this sequence. The number must match the
         * resource table, not the neighbouring lines.
         */
        public static int corners_bg_white = 0x7f02025d;
        public static int debugconfig_radiobtn = 0x7f02025e;
        public static int defense_histroy_logo = 0x7f02025f;
        /**
         * Names are sorted character by character, so "design_bottom..." comes before
         * "design_fab..." because 'b' < 'f'. An id's position follows from where its name falls in
         * this order.
         */
        public static int design_bottom_navigation_item_background = 0x7f020260;
        public static int design_fab_background = 0x7f020261;
        public static int design_ic_visibility = 0x7f020262;
        public static int design_ic_visibility_off = 0x7f020263;
        public static int design_password_eye = 0x7f020264;
        public static int design_snackbar_background = 0x7f020265;
        public static int device_guidance_radiobutton = 0x7f020266;
        public static int device_guidance_radiobutton_checked = 0x7f020267;
        public static int device_guide_dialog_bg = 0x7f020268;
        public static int device_guide_dialog_cancel_item_bg = 0x7f020269;
        public static int device_guide_dialog_first_item_bg = 0x7f02026a;
        public static int device_guide_dialog_last_item_bg = 0x7f02026b;
        public static int device_guide_finish = 0x7f02026c;
        public static int device_guide_load_img_error = 0x7f02026d;
        public static int device_guide_next = 0x7f02026e;
        public static int devicedetail_circle_red = 0x7f02026f;
        public static int devicedetail_ic_arrow_next = 0x7f020270;
        public static int devicedetail_iconfont_guide_brand = 0x7f020271;
        public static int devicedetail_iconfont_guide_businesscard = 0x7f020272;
        public static int devicedetail_iconfont_guide_feedback = 0x7f020273;
        public static int devicedetail_iconfont_guide_home = 0x7f020274;
        public static int devicedetail_iconfont_guide_identify = 0x7f020275;
        public static int devicedetail_iconfont_guide_model = 0x7f020276;
        public static int devicedetail_iconfont_guide_phone = 0x7f020277;
        public static int devicedetail_iconfont_guide_qr = 0x7f020278;
        public static int devicedetail_iconfont_guide_qr_code = 0x7f020279;
        public static int devicedetail_iconfont_guide_update = 0x7f02027a;
        public static int devicedetail_iconfont_guide_userid = 0x7f02027b;
        public static int devicedetail_importancebutton_background = 0x7f02027c;
        public static int devicedetail_select_guide_btn_corner_orange = 0x7f02027d;
        public static int dialog_atopbar_background = 0x7f02027e;
        public static int dialog_share_button_cancel = 0x7f02027f;
        public static int dialog_share_item_weibo = 0x7f020280;
        public static int dialog_share_item_weixin = 0x7f020281;
        public static int dialog_share_item_weixin_circle = 0x7f020282;
        public static int edit_room_area_center_item_bg = 0x7f020283;
        public static int edit_room_name_cursor_drawable = 0x7f020284;
        public static int editor_more_normal = 0x7f020285;
        public static int editor_more_pressed = 0x7f020286;
        public static int feedback_bg = 0x7f020287;
        public static int float_view_icon = 0x7f020288;
        public static int geofence_button_green_bg = 0x7f020289;
        public static int geofence_button_white_bg = 0x7f02028a;
        public static int guidance_arrow_right = 0x7f02028b;
        public static int guidance_button_background_green_press = 0x7f02028c;
        public static int guidance_button_background_green_unpress = 0x7f02028d;
        public static int guidance_button_background_white_enable = 0x7f02028e;
        public static int guidance_checkbox_background = 0x7f02028f;
        public static int guidance_dialog_background_cancel = 0x7f020290;
        public static int guidance_dialog_background_confirm = 0x7f020291;
        public static int guidance_ic_clean = 0x7f020292;
        public static int guidance_selector_button = 0x7f020293;
        public static int guide_activity_corner_bg = 0x7f020294;
        public static int guide_device_detail_signal_normal = 0x7f020295;
        public static int guide_device_detail_signal_selected = 0x7f020296;
        public static int guide_device_detail_signal_undistributed = 0x7f020297;
        public static int guide_devices_back_arrow = 0x7f020298;
        public static int guide_homepage_bg = 0x7f020299;
        public static int h5_non_network_ic_reload = 0x7f02029a;
        public static int h5_ota_button = 0x7f02029b;
        public static int health_add = 0x7f02029c;
        public static int health_alert = 0x7f02029d;
        public static int health_android_phone = 0x7f02029e;
        public static int health_apptheme_scrubber_track_holo_light = 0x7f02029f;
        public static int health_arrow_right = 0x7f0202a0;
        public static int health_arrow_start_run = 0x7f0202a1;
        public static int health_avatar_select = 0x7f0202a2;
        public static int health_black_arrow_right = 0x7f0202a3;
        public static int health_btn_edittext_del = 0x7f0202a4;
        public static int health_btn_orange_bg = 0x7f0202a5;
        public static int health_btn_tab_first_checked = 0x7f0202a6;
        public static int health_btn_tab_first_normal = 0x7f0202a7;
        public static int health_btn_tab_first_pressed = 0x7f0202a8;
        public static int health_btn_tab_full_normal = 0x7f0202a9;
        public static int health_btn_tab_last_checked = 0x7f0202aa;
        public static int health_btn_tab_last_normal = 0x7f0202ab;
        public static int health_btn_tab_last_pressed = 0x7f0202ac;
        public static int health_btn_tab_middle_checked = 0x7f0202ad;
        public static int health_btn_tab_middle_normal = 0x7f0202ae;
        public static int health_btn_tab_middle_pressed = 0x7f0202af;
        public static int health_btn_tangerine = 0x7f0202b0;
        public static int health_btn_turquoise = 0x7f0202b1;
        public static int health_btn_turquoise_frame = 0x7f0202b2;
        public static int health_button_selector_cancel_normal = 0x7f0202b3;
        public static int health_button_selector_ok = 0x7f0202b4;
        public static int health_button_selector_ok_normal = 0x7f0202b5;
        public static int health_button_selector_ok_press = 0x7f0202b6;
        public static int health_cannel_attribution = 0x7f0202b7;
        public static int health_checkbox_checked = 0x7f0202b8;
        public static int health_checkbox_unchecked = 0x7f0202b9;
        public static int health_circle_bg = 0x7f0202ba;
        public static int health_corner_bg_white = 0x7f0202bb;
        public static int health_data_attribution_description = 0x7f0202bc;
        public static int health_default_user_avatar = 0x7f0202bd;
        public static int health_editor_more_normal = 0x7f0202be;
        public static int health_editor_more_pressed = 0x7f0202bf;
        public static int health_female_icon = 0x7f0202c0;
        public static int health_glucometer = 0x7f0202c1;
        public static int health_gradient_line = 0x7f0202c2;
        public static int health_hemopiezometer = 0x7f0202c3;
        public static int health_home_rectangle_blue = 0x7f0202c4;
        public static int health_home_rectangle_orange = 0x7f0202c5;
        public static int health_home_top_bg = 0x7f0202c6;
        public static int health_ic_defaultuserlogo = 0x7f0202c7;
        public static int health_icon_listitem_next = 0x7f0202c8;
        public static int health_iconfont_guide_device_userid = 0x7f0202c9;
        public static int health_imageview_background = 0x7f0202ca;
        public static int health_imageview_logon_boy = 0x7f0202cb;
        public static int health_imageview_logon_old_man = 0x7f0202cc;
        public static int health_item_arrow_right = 0x7f0202cd;
        public static int health_item_background = 0x7f0202ce;
        public static int health_item_border_background = 0x7f0202cf;
        public static int health_item_card_background = 0x7f0202d0;
        public static int health_list_selector = 0x7f0202d1;
        public static int health_list_selector_white = 0x7f0202d2;
        public static int health_male_icon = 0x7f0202d3;
        public static int health_msg_bubble_health_home = 0x7f0202d4;
        public static int health_nav_back_white = 0x7f0202d5;
        public static int health_null_drawable = 0x7f0202d6;
        public static int health_pageclose = 0x7f0202d7;
        public static int health_phone = 0x7f0202d8;
        public static int health_radio_selector = 0x7f0202d9;
        public static int health_run_current_position = 0x7f0202da;
        public static int health_run_end = 0x7f0202db;
        public static int health_run_pace_bg = 0x7f0202dc;
        public static int health_run_record_empty = 0x7f0202dd;
        public static int health_run_start = 0x7f0202de;
        public static int health_running_outdoor = 0x7f0202df;
        public static int health_running_treadmil = 0x7f0202e0;
        public static int health_target_page_top_bg = 0x7f0202e1;
        public static int health_target_personimg = 0x7f0202e2;
        public static int health_text_btn_turquoise = 0x7f0202e3;
        public static int health_text_btn_turquoise_frame = 0x7f0202e4;
        public static int health_treadmil_banner = 0x7f0202e5;
        public static int health_treadmil_banner_btn_background = 0x7f0202e6;
        public static int health_treadmill_running = 0x7f0202e7;
        public static int health_view_reach_todaygoal = 0x7f0202e8;
        public static int health_view_reach_weightgoal = 0x7f0202e9;
        public static int health_view_ring_upperlayout = 0x7f0202ea;
        public static int health_view_util_ring = 0x7f0202eb;
        public static int health_weather_choosed = 0x7f0202ec;
        public static int health_weather_unchoosed = 0x7f0202ed;
        public static int health_weighing_scale = 0x7f0202ee;
        public static int home3_bottombar_bg_selected = 0x7f0202ef;
        public static int home3_device_upgrade_button = 0x7f0202f0;
        public static int home3_device_upgrade_dialog = 0x7f0202f1;
        public static int home3_device_upgrade_line_above = 0x7f0202f2;
        public static int home3_device_upgrade_line_below = 0x7f0202f3;
        public static int home_corner_background_normal = 0x7f0202f4;
        public static int home_corner_background_selected = 0x7f0202f5;
        public static int home_setttings_listitem_selector = 0x7f0202f6;
        public static int homepage_bg = 0x7f0202f7;
        public static int homepage_bg_shadow = 0x7f0202f8;
        public static int homepage_blur_bg = 0x7f0202f9;
        public static int homepage_cmd_bg = 0x7f0202fa;
        public static int homepage_cmd_verticalswitch_off = 0x7f0202fb;
        public static int homepage_cmd_verticalswitch_on = 0x7f0202fc;
        public static int homepage_device_item_switch_off = 0x7f0202fd;
        public static int homepage_device_item_switch_on = 0x7f0202fe;
        public static int homepage_deviceitem_roomname_bg = 0x7f0202ff;
        public static int homepage_empty_adddevice_btn = 0x7f020300;
        public static int homepage_menu_bg = 0x7f020301;
        public static int homepage_safe_icon = 0x7f020302;
        public static int homepage_scene_disable_bg = 0x7f020303;
        public static int homepage_scene_normal_bg = 0x7f020304;
        public static int homepage_scene_sel_bg = 0x7f020305;
        public static int homepage_topbar_arrow = 0x7f020306;
        public static int homepage_topbar_home_check = 0x7f020307;
        public static int homepage_topbar_msg_unread_icon = 0x7f020308;
        public static int ic_adddevice_bt = 0x7f020309;
        public static int ic_adddevice_cate = 0x7f02030a;
        public static int ic_adddevice_edittext_clean = 0x7f02030b;
        public static int ic_adddevice_err = 0x7f02030c;
        public static int ic_adddevice_listitem_next = 0x7f02030d;
        public static int ic_adddevice_loading = 0x7f02030e;
        /**
         * The ordering is by string, not by number. The zero-padded _001 through _008 sort before
         * _1, so ic_adddevice_loading_1 gets 0x0317, after ic_adddevice_loading_008 at 0x0316.
         * Code that steps through frames by adding to an id must follow this order.
         */
        public static int ic_adddevice_loading_001 = 0x7f02030f;
        public static int ic_adddevice_loading_002 = 0x7f020310;
        public static int ic_adddevice_loading_003 = 0x7f020311;
        public static int ic_adddevice_loading_004 = 0x7f020312;
        public static int ic_adddevice_loading_005 = 0x7f020313;
        public static int ic_adddevice_loading_006 = 0x7f020314;
        public static int ic_adddevice_loading_007 = 0x7f020315;
        public static int ic_adddevice_loading_008 = 0x7f020316;
        /**
         * This id, 0x7f020317, does not continue the _00N sequence. Computing it as
         * ic_adddevice_loading_001 + 8 only works because it happens to sort right after _008.
         */
        public static int ic_adddevice_loading_1 = 0x7f020317;
        public static int ic_adddevice_next_green = 0x7f020318;
        public static int ic_adddevice_next_red = 0x7f020319;
        public static int ic_adddevice_scan = 0x7f02031a;
        public static int ic_adddevice_topbar_more = 0x7f02031b;
        public static int ic_adddevice_warn = 0x7f02031c;
        /**
         * ic_adddevice_warn and ic_adddevice_wran are separate fields with separate ids, 0x031c
         * and 0x031d. Changing one spelling to the other switches to a different entry rather than
         * causing an error.
         */
        public static int ic_adddevice_wran = 0x7f02031d;
        public static int ic_alert = 0x7f02031e;
        public static int ic_arrow_down = 0x7f02031f;
        public static int ic_arrow_right = 0x7f020320;
        public static int ic_arrow_up = 0x7f020321;
        public static int ic_auto_create_icon = 0x7f020322;
        public static int ic_auto_create_recyclerview_condition = 0x7f020323;
        public static int ic_auto_create_recyclerview_point = 0x7f020324;
        public static int ic_auto_sensor = 0x7f020325;
        public static int ic_btn_edittext_del = 0x7f020326;
        public static int ic_cannel_attribution = 0x7f020327;
        public static int ic_clock = 0x7f020328;
        public static int ic_close = 0x7f020329;
        public static int ic_cookbook_adjust_seekbar_thrumb = 0x7f02032a;
        public static int ic_cookbook_avataricon = 0x7f02032b;
        public static int ic_cookbook_checkbox_disable = 0x7f02032c;
        public static int ic_cookbook_checkbox_normal = 0x7f02032d;
        public static int ic_cookbook_checkbox_select = 0x7f02032e;
        public static int ic_cookbook_detail_customize = 0x7f02032f;
        public static int ic_cookbook_edittext_clean = 0x7f020330;
        public static int ic_cookbook_list_tag_new = 0x7f020331;
        public static int ic_cookbook_list_tag_test = 0x7f020332;
        public static int ic_cookbook_mine_invalid = 0x7f020333;
        public static int ic_cookbook_office = 0x7f020334;
        public static int ic_cookbook_oval = 0x7f020335;
        public static int ic_cookbook_run = 0x7f020336;
        public static int ic_cookbook_run_invalid = 0x7f020337;
        public static int ic_cookbook_super = 0x7f020338;
        public static int ic_cookbook_video = 0x7f020339;
        public static int ic_defaultuserlogo = 0x7f02033a;
        public static int ic_dingwei_def = 0x7f02033b;
        public static int ic_dingwei_select = 0x7f02033c;
        public static int ic_dinhua_def = 0x7f02033d;
        public static int ic_dinhua_select = 0x7f02033e;
        public static int ic_geofence_back = 0x7f02033f;
        public static int ic_geofence_back_arrow = 0x7f020340;
        public static int ic_geofence_current_location = 0x7f020341;
        public static int ic_geofence_delete = 0x7f020342;
        public static int ic_geofence_gps_point = 0x7f020343;
        public static int ic_geofence_marker = 0x7f020344;
        public static int ic_geofence_more = 0x7f020345;
        public static int ic_geofence_seekbar_thumb = 0x7f020346;
        public static int ic_home3_device_menu = 0x7f020347;
        public static int ic_home3_device_setting = 0x7f020348;
        public static int ic_home3_device_speech = 0x7f020349;
        public static int ic_home_setttings_next = 0x7f02034a;
        public static int ic_launcher = 0x7f02034b;
        /**
         * ic_loading_1_new sorts between ic_loading_1 and ic_loading_2, so ic_loading_2 is
         * ic_loading_1 + 2, not + 1. An id cannot be computed from a frame number here.
         */
        public static int ic_loading_1 = 0x7f02034c;
        public static int ic_loading_1_new = 0x7f02034d;
        public static int ic_loading_2 = 0x7f02034e;
        public static int ic_loading_3 = 0x7f02034f;
        public static int ic_loading_4 = 0x7f020350;
        public static int ic_loading_5 = 0x7f020351;
        public static int ic_loadview_fail = 0x7f020352;
        public static int ic_luying_def = 0x7f020353;
        public static int ic_luying_select = 0x7f020354;
        /**
         * ic_main_ad_0 to ic_main_ad_3 are consecutive, 0x0355 to 0x0358, with ic_main_ad_bg right
         * after at 0x0359. Stepping past index 3 yields the background entry, not an error.
         */
        public static int ic_main_ad_0 = 0x7f020355;
        public static int ic_main_ad_1 = 0x7f020356;
        public static int ic_main_ad_2 = 0x7f020357;
        public static int ic_main_ad_3 = 0x7f020358;
        public static int ic_main_ad_bg = 0x7f020359;
        public static int ic_message_ali = 0x7f02035a;
        public static int ic_more = 0x7f02035b;
        public static int ic_next_green = 0x7f02035c;
        public static int ic_next_red = 0x7f02035d;
        public static int ic_pageclose = 0x7f02035e;
        /**
         * The scene icons come in pairs, _0 then _1, on consecutive ids, for example 0x035f and
         * 0x0360. An id for a scene number cannot be found by arithmetic on the scene number.
         * Further down, some numbers have only a _1 entry and the numbers skip from 0015 to 0020,
         * so each name must be looked up directly.
         */
        public static int ic_scene_0000_0 = 0x7f02035f;
        public static int ic_scene_0000_1 = 0x7f020360;
        public static int ic_scene_0001_0 = 0x7f020361;
        public static int ic_scene_0001_1 = 0x7f020362;
        public static int ic_scene_0002_0 = 0x7f020363;
        public static int ic_scene_0002_1 = 0x7f020364;
        public static int ic_scene_0003_0 = 0x7f020365;
        public static int ic_scene_0003_1 = 0x7f020366;
        public static int ic_scene_0004_0 = 0x7f020367;
        public static int ic_scene_0004_1 = 0x7f020368;
        public static int ic_scene_0005_0 = 0x7f020369;
        public static int ic_scene_0005_1 = 0x7f02036a;
        public static int ic_scene_0006_0 = 0x7f02036b;
        public static int ic_scene_0006_1 = 0x7f02036c;
        public static int ic_scene_0007_0 = 0x7f02036d;
        public static int ic_scene_0007_1 = 0x7f02036e;
        public static int ic_scene_0008_0 = 0x7f02036f;
        public static int ic_scene_0008_1 = 0x7f020370;
        public static int ic_scene_0009_0 = 0x7f020371;
        public static int ic_scene_0009_1 = 0x7f020372;
        public static int ic_scene_0010_0 = 0x7f020373;
        public static int ic_scene_0010_1 = 0x7f020374;
        public static int ic_scene_0011_0 = 0x7f020375;
        public static int ic_scene_0011_1 = 0x7f020376;
        /**
         * From here the pairing stops. ic_scene_0012_1 is 0x0377, only one more than
         * ic_scene_0011_1 at 0x0376. A formula such as base + 2 * n + state gives the wrong id
         * from this point on.
         */
        public static int ic_scene_0012_1 = 0x7f020377;
        public static int ic_scene_0013_1 = 0x7f020378;
        public static int ic_scene_0014_0 = 0x7f020379;
        public static int ic_scene_0014_1 = 0x7f02037a;
        public static int ic_scene_0015_1 = 0x7f02037b;
        /**
         * ic_scene_0020_1 follows ic_scene_0015_1 with the next id, 0x037c. Id distances do not
         * reflect gaps in the name numbering.
         */
        public static int ic_scene_0020_1 = 0x7f02037c;
        public static int ic_scene_0021_1 = 0x7f02037d;
        public static int ic_scene_0022_1 = 0x7f02037e;
        public static int ic_select = 0x7f02037f;
        public static int ic_select_no = 0x7f020380;
        public static int ic_svg_add = 0x7f020381;
        public static int ic_svg_back = 0x7f020382;
        public static int ic_svg_check = 0x7f020383;
        public static int ic_svg_check_enable = 0x7f020384;
        public static int ic_svg_checked = 0x7f020385;
        public static int ic_svg_default = 0x7f020386;
        public static int ic_svg_down_triangle = 0x7f020387;
        public static int ic_svg_downarrow = 0x7f020388;
        public static int ic_svg_error = 0x7f020389;
        public static int ic_svg_light = 0x7f02038a;
        public static int ic_svg_more = 0x7f02038b;
        public static int ic_svg_next = 0x7f02038c;
        public static int ic_svg_plus = 0x7f02038d;
        public static int ic_svg_remove = 0x7f02038e;
        public static int ic_svg_tips = 0x7f02038f;
        public static int ic_svg_triangle = 0x7f020390;
        public static int ic_svg_uncheck = 0x7f020391;
        public static int ic_topbar_more = 0x7f020392;
        public static int ic_weather_choosed = 0x7f020393;
        public static int ic_weather_unchoosed = 0x7f020394;
        public static int ic_welcome_point = 0x7f020395;
        public static int ic_welcome_point_selected = 0x7f020396;
        public static int ic_welcome_replay = 0x7f020397;
        public static int ic_welcome_skip = 0x7f020398;
        public static int ic_xiangche_def = 0x7f020399;
        public static int ic_xiangche_select = 0x7f02039a;
        public static int ic_xuanzhong_def = 0x7f02039b;
        public static int ic_xuanzhong_select = 0x7f02039c;
        public static int icon_adddevice_bluetooth = 0x7f02039d;
        public static int icon_adddevice_process_failed = 0x7f02039e;
        public static int icon_adddevice_process_stepdot = 0x7f02039f;
        public static int icon_adddevice_process_succ = 0x7f0203a0;
        public static int icon_adddevice_pwd_hide = 0x7f0203a1;
        public static int icon_adddevice_pwd_show = 0x7f0203a2;
        public static int icon_adddevice_remark_normal = 0x7f0203a3;
        public static int icon_adddevice_remark_select = 0x7f0203a4;
        public static int icon_checkmark = 0x7f0203a5;
        public static int icon_listitem_next = 0x7f0203a6;
        public static int icon_record_micphone = 0x7f0203a7;
        public static int icon_remark_normal = 0x7f0203a8;
        public static int icon_remark_select = 0x7f0203a9;
        public static int icon_tomas_home_cache = 0x7f0203aa;
        public static int icon_tomas_home_mychannel = 0x7f0203ab;
        public static int icon_tomas_home_record = 0x7f0203ac;
        public static int icon_tomas_home_tripe = 0x7f0203ad;
        public static int iconfont_guide_device_userid = 0x7f0203ae;
        public static int im_bt = 0x7f0203af;
        public static int im_cate = 0x7f0203b0;
        public static int im_err = 0x7f0203b1;
        public static int im_scan = 0x7f0203b2;
        public static int image_default = 0x7f0203b3;
        /**
         * image_guide_1 to image_guide_3 are consecutive, 0x03b4 to 0x03b6. The next id, 0x03b7,
         * is image_guide_pot_1, so a fourth page computed by adding to the id would load that
         * entry instead.
         */
        public static int image_guide_1 = 0x7f0203b4;
        public static int image_guide_2 = 0x7f0203b5;
        public static int image_guide_3 = 0x7f0203b6;
        public static int image_guide_pot_1 = 0x7f0203b7;
        public static int image_guide_pot_2 = 0x7f0203b8;
        public static int image_guide_pot_3 = 0x7f0203b9;
        public static int image_guide_start = 0x7f0203ba;
        public static int imageview_background = 0x7f0203bb;
        public static int imageview_logon_boy = 0x7f0203bc;
        public static int imageview_logon_old_man = 0x7f0203bd;
        public static int imsg_c_message_ali = 0x7f0203be;
        public static int ipc_alarm_enable = 0x7f0203bf;
        public static int ipc_asr_background = 0x7f0203c0;
        public static int ipc_buyossbanner = 0x7f0203c1;
        public static int ipc_control_down = 0x7f0203c2;
        public static int ipc_control_left = 0x7f0203c3;
        public static int ipc_control_right = 0x7f0203c4;
        public static int ipc_control_up = 0x7f0203c5;
        public static int ipc_gradient_background = 0x7f0203c6;
        public static int ipc_instruction_common_background = 0x7f0203c7;
        public static int ipc_instruction_text_color = 0x7f0203c8;
        public static int ipc_left_tab_background = 0x7f0203c9;
        public static int ipc_left_tab_selected_background = 0x7f0203ca;
        public static int ipc_picture_failed_small = 0x7f0203cb;
        public static int ipc_picture_placeholder_failed_small = 0x7f0203cc;
        public static int ipc_picture_placeholder_small = 0x7f0203cd;
        public static int ipc_picture_remotealbum_background = 0x7f0203ce;
        public static int ipc_picture_small = 0x7f0203cf;
        public static int ipc_right_tab_background = 0x7f0203d0;
        public static int ipc_right_tab_selected_background = 0x7f0203d1;
        public static int ipc_round_button_background = 0x7f0203d2;
        public static int ipc_round_white_background = 0x7f0203d3;
        public static int ipc_screenshot_disable = 0x7f0203d4;
        public static int ipc_setting_cell_arrow = 0x7f0203d5;
        public static int ipc_setting_cell_backgrond = 0x7f0203d6;
        public static int ipc_swtich_thumb = 0x7f0203d7;
        public static int ipc_tab_background = 0x7f0203d8;
        public static int ipc_video_default = 0x7f0203d9;
        public static int ipc_video_definition_textview_border = 0x7f0203da;
        public static int ipc_video_disable = 0x7f0203db;
        public static int ipc_video_status = 0x7f0203dc;
        public static int ipc_voice_diag_btn = 0x7f0203dd;
        public static int ipc_voice_diag_btn_pressed = 0x7f0203de;
        public static int ipc_voicediag_selector = 0x7f0203df;
        /**
         * The kakalib_ entries sort after the ipc_ entries because 'k' > 'i'. They share the same
         * package and type bytes as every other entry, so the name prefix has no effect on the
         * id's layout.
         */
        public static int kakalib_abc_ic_ab_back_holo_light = 0x7f0203e0;
        public static int kakalib_bg_cardlist_item = 0x7f0203e1;
        public static int kakalib_bg_cardlist_item_normal = 0x7f0203e2;
        public static int kakalib_bg_cardlist_item_pressed = 0x7f0203e3;
        public static int kakalib_bg_express_button = 0x7f0203e4;
        public static int kakalib_bg_express_button_click = 0x7f0203e5;
        public static int kakalib_bg_express_button_normal = 0x7f0203e6;
        public static int kakalib_bg_express_sincenow = 0x7f0203e7;
        public static int kakalib_bg_express_sincenow_first = 0x7f0203e8;
        public static int kakalib_bg_listcard_item = 0x7f0203e9;
        public static int kakalib_bg_listitem = 0x7f0203ea;
        public static int kakalib_bg_listitem_click = 0x7f0203eb;
        public static int kakalib_bg_listitem_first = 0x7f0203ec;
        public static int kakalib_bg_listitem_first_click = 0x7f0203ed;
        public static int kakalib_bg_listitem_first_normal = 0x7f0203ee;
        public static int kakalib_bg_listitem_last = 0x7f0203ef;
        public static int kakalib_bg_listitem_last_click = 0x7f0203f0;
        public static int kakalib_bg_listitem_last_normal = 0x7f0203f1;
        public static int kakalib_bg_listitem_normal = 0x7f0203f2;
        public static int kakalib_bg_product_price_tip = 0x7f0203f3;
        public static int kakalib_bg_underside = 0x7f0203f4;
        public static int kakalib_capture_info = 0x7f0203f5;
        public static int kakalib_cm_bottom_bar_bg_9 = 0x7f0203f6;
        public static int kakalib_epress_icon = 0x7f0203f7;
        public static int kakalib_express_bg_timeline = 0x7f0203f8;
        public static int kakalib_express_icon = 0x7f0203f9;
        public static int kakalib_goods_icon = 0x7f0203fa;
        public static int kakalib_hud_aimingbox_ld = 0x7f0203fb;
        public static int kakalib_hud_aimingbox_lu = 0x7f0203fc;
        /**
         * This is the last and highest id in the class, 0x7f0203fd. A field added after it would
         * need the next entry index, 0x03fe, to keep the one-step sequence.
         */
        public static int kakalib_hud_aimingbox_rd = 0x7f0203fd;
    }
}
