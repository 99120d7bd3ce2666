package unnamed;

/**
 * Holds integer identifiers grouped by kind in nested classes. Callers pass these values where an
 * int id is expected. The class is final, and every member is static, so it is only read through
 * its nested classes.
 */
public final class AppResources {

    /**
     * Identifiers for views, listed alphabetically by name rather than by value. The values are
     * not contiguous. For example, up is 2131820586 and update_message_layout is 2131821918. Code
     * must not step through these ids arithmetically; each one has to be looked up by name.
     */
    public static final class ViewIds {
        /**
         * None of the fields in this class is final. Any code can reassign one at runtime, and
         * every later reader sees the new value. Because they are not compile-time constants,
         * callers read the current value instead of copying it into their own code.
         */
        public static int txt_expressname = 2131822939;
        public static int umeng_socialize_follow = 2131823679;
        public static int umeng_socialize_follow_check = 2131823680;
        public static int umeng_socialize_follow_layout = 2131823685;
        public static int umeng_socialize_location_ic = 2131823687;
        public static int umeng_socialize_location_progressbar = 2131823688;
        public static int umeng_socialize_share_at = 2131823689;
        /**
         * This entry has a lower value (2131823684) than the share_at and share_edittext entries
         * around it. Alphabetical order here says nothing about numeric order.
         */
        public static int umeng_socialize_share_bottom_area = 2131823684;
        public static int umeng_socialize_share_edittext = 2131823693;
        public static int umeng_socialize_share_location = 2131823686;
        public static int umeng_socialize_share_previewImg = 2131823690;
        public static int umeng_socialize_share_previewImg_progressbar = 2131823692;
        public static int umeng_socialize_share_previewImg_remove = 2131823691;
        /**
         * The share root, titlebar and bottom area ids run 2131823682, 2131823683 and 2131823684.
         * Those are consecutive values, even though the names are scattered through the list.
         */
        public static int umeng_socialize_share_root = 2131823682;
        public static int umeng_socialize_share_titlebar = 2131823683;
        public static int umeng_socialize_share_word_num = 2131823694;
        public static int umeng_socialize_title_bar_leftBt = 2131823695;
        public static int umeng_socialize_title_bar_middleTv = 2131823696;
        public static int umeng_socialize_title_bar_middle_tab = 2131823697;
        public static int umeng_socialize_title_bar_rightBt = 2131823700;
        public static int umeng_socialize_title_bar_rightBt_progress = 2131823701;
        public static int umeng_socialize_title_middle_left = 2131823698;
        public static int umeng_socialize_title_middle_right = 2131823699;
        public static int umeng_socialize_titlebar = 2131823678;
        public static int unknow_type_tip = 2131821887;
        /**
         * The spellings unkown_code and unknow_type_tip are the field names exactly as they are
         * used. Renaming either one breaks every reference to it by name.
         */
        public static int unkown_code = 2131822910;
        public static int unread = 2131821805;
        /**
         * This is one of the lowest values in the class (2131820586). Lookups by value must not
         * assume the first or last listed name holds the smallest or largest id.
         */
        public static int up = 2131820586;
        public static int update_message_layout = 2131821918;
        public static int update_message_progressbar = 2131821919;
        public static int update_message_text = 2131821920;
        public static int upgrade_guide_aloadview_upgrade_guide = 2131821379;
        public static int upgrade_guide_edittext_house_name = 2131821376;
        public static int upgrade_guide_framelayout_house_name_container = 2131821375;
        public static int upgrade_guide_guide_room_confirm = 2131821387;
        public static int upgrade_guide_guide_room_tips = 2131821386;
        public static int upgrade_guide_imageview_background = 2131821368;
        public static int upgrade_guide_linearlayout_house_list_container = 2131821377;
        public static int upgrade_guide_linearlayout_upgrade_guide_confirm = 2131821370;
        public static int upgrade_guide_linearlayout_upgrade_guide_confirm_content = 2131821372;
        public static int upgrade_guide_linearlayout_upgrade_guide_confirm_img = 2131821371;
        public static int upgrade_guide_recyclerview_house_list = 2131821378;
        public static int upgrade_guide_room_house_list = 2131821388;
        public static int upgrade_guide_room_loading = 2131821389;
        public static int upgrade_guide_textview_guide_tips1 = 2131821369;
        public static int upgrade_guide_textview_guide_title = 2131821373;
        public static int upgrade_guide_textview_house_add = 2131821374;
        public static int upgrade_guide_textview_house_background = 2131823021;
        public static int upgrade_guide_textview_house_title = 2131823022;
        public static int upgrade_guide_textview_room_device_num = 2131823025;
        public static int upgrade_guide_textview_room_name = 2131823024;
        public static int upgrade_guide_textview_select = 2131823023;
        public static int useLogo = 2131820601;
        /**
         * A field name that starts with a letter and continues with digits is still just an
         * identifier. Treat v201610 as an opaque name, and keep it separate from
         * viewstub_atopbar_v201610 below, which has its own value.
         */
        public static int v201610 = 2131820591;
        public static int vertical_msg = 2131821905;
        public static int vertical_share_first_layout = 2131821909;
        public static int videoQuality = 2131822779;
        public static int videoRecord = 2131822651;
        public static int video_container = 2131822766;
        public static int video_frame = 2131822767;
        public static int videoview = 2131821408;
        public static int videoview_alinkvideoview_player = 2131823864;
        public static int videoview_deviceopration_stepvideo = 2131822184;
        public static int viewHuoyanLine1 = 2131822946;
        public static int viewHuoyanLine2 = 2131822950;
        public static int viewInitDown = 2131822954;
        public static int viewPager_health_home_circleContainer = 2131822626;
        public static int view_auto_action_divider1 = 2131821969;
        public static int view_auto_action_divider2 = 2131821970;
        public static int view_auto_divider1 = 2131821979;
        public static int view_auto_divider2 = 2131821980;
        public static int view_auto_hint_line = 2131821987;
        public static int view_auto_scene_hint = 2131821959;
        public static int view_auto_timing_hint = 2131821962;
        public static int view_cookbook_detailpage_bottom_mid = 2131820742;
        public static int view_cookbook_detailpage_filter_shade = 2131820756;
        public static int view_cookbook_listpage_filter_shade = 2131820785;
        public static int view_cookbook_listpage_interval34 = 2131820778;
        public static int view_cookbook_mine_item_grayshape = 2131823088;
        public static int view_device_detail_mark = 2131823777;
        public static int view_devicewificonfig_tipsbg = 2131822217;
        public static int view_dialog_divider_negative = 2131821995;
        public static int view_dialog_divider_neutral = 2131821997;
        public static int view_douglas_v2_play_bar_divider = 2131823854;
        public static int view_douglas_v2_play_bar_simple_line = 2131823852;
        public static int view_guide_fullmap_logo_mark = 2131820878;
        public static int view_guide_location_bg = 2131820876;
        public static int view_item_devicelist_divide = 2131823240;
        public static int view_item_msglist_content_warning = 2131822873;
        public static int view_non_network = 2131822080;
        public static int view_non_network_divider = 2131822084;
        public static int view_offset_helper = 2131820587;
        public static int view_ota_divider = 2131822093;
        public static int view_outside = 2131823840;
        public static int view_playback = 2131821409;
        public static int view_record_play_background = 2131821337;
        public static int view_router_child_add_child_divider = 2131823144;
        public static int view_router_child_adddevice_bottom = 2131823163;
        public static int view_router_child_adddevice_top = 2131823159;
        public static int view_router_child_black_white_divider = 2131823158;
        public static int view_router_child_gap = 2131823179;
        public static int view_router_child_guide_dot1 = 2131822302;
        public static int view_router_child_guide_dot2 = 2131822303;
        public static int view_router_child_guide_dot3 = 2131822304;
        public static int view_scene_action_divider1 = 2131823433;
        public static int view_scene_action_divider2 = 2131823434;
        public static int view_scene_detail_edit_item = 2131823413;
        public static int view_scene_instruction_check = 2131823425;
        public static int view_scene_newhint = 2131823443;
        public static int view_scene_newhint1 = 2131823445;
        public static int view_soundbox_divider_provider = 2131823586;
        public static int view_soundbox_divider_search = 2131823542;
        public static int view_soundbox_douglas_top = 2131823544;
        /**
         * The ten volume point ids, point_0 through point_9, run consecutively from 2131823611 to
         * 2131823620. The step is one, so point_n equals 2131823611 + n; for example, point_3 is
         * 2131823614. Code that computes these from an index depends on that run staying unbroken
         * and in this order.
         */
        public static int view_soundbox_volume_point_0 = 2131823611;
        public static int view_soundbox_volume_point_1 = 2131823612;
        public static int view_soundbox_volume_point_2 = 2131823613;
        public static int view_soundbox_volume_point_3 = 2131823614;
        public static int view_soundbox_volume_point_4 = 2131823615;
        public static int view_soundbox_volume_point_5 = 2131823616;
        public static int view_soundbox_volume_point_6 = 2131823617;
        public static int view_soundbox_volume_point_7 = 2131823618;
        public static int view_soundbox_volume_point_8 = 2131823619;
        public static int view_soundbox_volume_point_9 = 2131823620;
        public static int view_speechcontrol_largewave = 2131821399;
        public static int view_speechcontrol_smallwave = 2131821398;
        public static int view_speechcontrol_start = 2131821400;
        public static int view_speed_chart = 2131822522;
        public static int view_state_bar = 2131820898;
        public static int view_tomas_line1 = 2131821360;
        /**
         * The welcome point ids run 2131821411 to 2131821414, one apart. view_welcome_skip follows
         * at 2131821415.
         */
        public static int view_welcome_point1 = 2131821411;
        public static int view_welcome_point2 = 2131821412;
        public static int view_welcome_point3 = 2131821413;
        public static int view_welcome_point4 = 2131821414;
        public static int view_welcome_skip = 2131821415;
        public static int viewpager_main_guide = 2131820986;
        public static int viewpager_router_child_guide = 2131822301;
        public static int viewpager_soundbox_search_music = 2131823543;
        public static int viewstub_atopbar_solid = 2131823709;
        public static int viewstub_atopbar_transparent = 2131823710;
        public static int viewstub_atopbar_v201610 = 2131823711;
        public static int visible = 2131823870;
        public static int voiceDiag = 2131822674;
        public static int voiceDiagBtn = 2131822675;
        public static int voiceDiagShow = 2131822676;
        public static int volumeControl = 2131822780;
        public static int walkcircleview_health_home_circle = 2131822634;
        public static int walkcircleview_health_home_circle_date = 2131822635;
        public static int walkcircleview_health_home_circle_title = 2131822636;
        public static int walkcircleview_health_home_circle_unit = 2131822637;
        public static int waveview_record_wave = 2131821336;
        /**
         * webView (2131820713) and webview (2131821916) are two separate fields. Java names are
         * case-sensitive, so mixing them up compiles fine and resolves to the wrong id.
         */
        public static int webView = 2131820713;
        public static int web_lottery_imageview_back = 2131821404;
        public static int web_lottery_imageview_close = 2131821405;
        public static int web_lottery_layout_webcontainer = 2131821406;
        public static int webview = 2131821916;
        public static int webview_soundbo_oauth = 2131822357;
        /**
         * The hour and minute wheel ids are adjacent values: 2131822271 and 2131822272 here, and
         * 2131823843 and 2131823844 for the router picker below.
         */
        public static int wheelview_auto_hour = 2131822271;
        public static int wheelview_auto_minute = 2131822272;
        public static int wheelview_cookbook_detailpage_filter_wheel = 2131820759;
        public static int wheelview_float = 2131823811;
        public static int wheelview_picker = 2131823810;
        public static int wheelview_router_time_pick_hour = 2131823843;
        public static int wheelview_router_time_pick_minute = 2131823844;
        public static int whole_back = 2131821621;
        public static int withOutPlayerContainer = 2131822648;
        public static int withText = 2131820639;
        public static int wrap_content = 2131820613;
        public static int wx_bg_image = 2131821787;
        public static int wx_chat_bg_image = 2131821618;
        public static int wx_chat_container = 2131821619;
        public static int wx_chat_framelayout = 2131821617;
        public static int wx_checkcode_container = 2131821790;
        public static int wx_contacts_container = 2131821739;
        public static int wx_conversation_container = 2131821811;
        public static int wx_image_pick_container = 2131821788;
        public static int wx_image_view = 2131821786;
        public static int wx_image_view_container = 2131821789;
        public static int wxnetworkimageview_tomas_tribe_info_head = 2131821356;

        /**
         * xiangce_iv and xiangce_lable_iv differ by one (2131823305 and 2131823306). Both names
         * are kept exactly as written.
         */
        public static int xiangce_iv = 2131823305;
        public static int xiangce_lable_iv = 2131823306;
        public static int year = 2131822453;
        public static int yes = 2131820643;
        public static int zoom = 2131821796;
    }

    /**
     * Identifiers for drawables. Unlike ViewIds, the shown entries are in both name order and
     * value order. They start at 2130837504 and go up by exactly one per line, so the nth listed
     * entry, counting from zero, has the value 2130837504 + n. For example, abc_btn_check_material
     * is fourth and equals 2130837507.
     */
    public static final class Drawables {
        /**
         * This first entry holds the lowest value in this class. Inserting a name before it, or
         * anywhere in the run, would break the one-step sequence for every entry after it.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static int abc_action_bar_item_background_material = 2130837505;
        public static int abc_btn_borderless_material = 2130837506;
        public static int abc_btn_check_material = 2130837507;
        /**
         * The _000 and _015 suffixes are part of the names. They are not numbers to parse. The two
         * fields are consecutive (2130837508 and 2130837509).
         */
        public static int abc_btn_check_to_on_mtrl_000 = 2130837508;
        public static int abc_btn_check_to_on_mtrl_015 = 2130837509;
        public static int abc_btn_colored_material = 2130837510;
        public static int abc_btn_default_mtrl_shape = 2130837511;
        public static int abc_btn_radio_material = 2130837512;
        public static int abc_btn_radio_to_on_mtrl_000 = 2130837513;
        public static int abc_btn_radio_to_on_mtrl_015 = 2130837514;
        public static int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
        public static int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
        public static int abc_cab_background_internal_bg = 2130837517;
        public static int abc_cab_background_top_material = 2130837518;
        public static int abc_cab_background_top_mtrl_alpha = 2130837519;
        public static int abc_control_background_material = 2130837520;
        public static int abc_dialog_material_background = 2130837521;
        public static int abc_edit_text_material = 2130837522;
        public static int abc_ic_ab_back_material = 2130837523;
        public static int abc_ic_arrow_drop_right_black_24dp = 2130837524;
        public static int abc_ic_clear_material = 2130837525;
        public static int abc_ic_commit_search_api_mtrl_alpha = 2130837526;
        public static int abc_ic_go_search_api_material = 2130837527;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 2130837528;
        public static int abc_ic_menu_cut_mtrl_alpha = 2130837529;
        public static int abc_ic_menu_overflow_material = 2130837530;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 2130837531;
        public static int abc_ic_menu_selectall_mtrl_alpha = 2130837532;
        public static int abc_ic_menu_share_mtrl_alpha = 2130837533;
        public static int abc_ic_search_api_material = 2130837534;
        public static int abc_ic_star_black_16dp = 2130837535;
        public static int abc_ic_star_black_36dp = 2130837536;
        public static int abc_ic_star_black_48dp = 2130837537;
        public static int abc_ic_star_half_black_16dp = 2130837538;
        public static int abc_ic_star_half_black_36dp = 2130837539;
        public static int abc_ic_star_half_black_48dp = 2130837540;

        /**
         * The blank line above does not break the sequence. The previous entry is 2130837540 and
         * this one is 2130837541.
         */
        public static int abc_ic_voice_search_api_material = 2130837541;
        public static int abc_item_background_holo_dark = 2130837542;
        public static int abc_item_background_holo_light = 2130837543;
        public static int abc_list_divider_mtrl_alpha = 2130837544;
        public static int abc_list_focused_holo = 2130837545;
        public static int abc_list_longpressed_holo = 2130837546;
        public static int abc_list_pressed_holo_dark = 2130837547;
        public static int abc_list_pressed_holo_light = 2130837548;
        public static int abc_list_selector_background_transition_holo_dark = 2130837549;
        public static int abc_list_selector_background_transition_holo_light = 2130837550;
        public static int abc_list_selector_disabled_holo_dark = 2130837551;
        public static int abc_list_selector_disabled_holo_light = 2130837552;
        public static int abc_list_selector_holo_dark = 2130837553;
        public static int abc_list_selector_holo_light = 2130837554;
        public static int abc_menu_hardkey_panel_mtrl_mult = 2130837555;
        public static int abc_popup_background_mtrl_mult = 2130837556;
        public static int abc_ratingbar_indicator_material = 2130837557;
        public static int abc_ratingbar_material = 2130837558;
        public static int abc_ratingbar_small_material = 2130837559;
        public static int abc_scrubber_control_off_mtrl_alpha = 2130837560;
        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2130837561;
        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2130837562;
        public static int abc_scrubber_primary_mtrl_alpha = 2130837563;
        public static int abc_scrubber_track_mtrl_alpha = 2130837564;
        public static int abc_seekbar_thumb_material = 2130837565;
        public static int abc_seekbar_tick_mark_material = 2130837566;
        public static int abc_seekbar_track_material = 2130837567;
        public static int abc_spinner_mtrl_am_alpha = 2130837568;
        public static int abc_spinner_textfield_background_material = 2130837569;
        public static int abc_switch_thumb_material = 2130837570;
        public static int abc_switch_track_mtrl_alpha = 2130837571;
        public static int abc_tab_indicator_material = 2130837572;
        public static int abc_tab_indicator_mtrl_alpha = 2130837573;
        public static int abc_text_cursor_material = 2130837574;
        public static int abc_text_select_handle_left_mtrl_dark = 2130837575;
        public static int abc_text_select_handle_left_mtrl_light = 2130837576;
        public static int abc_text_select_handle_middle_mtrl_dark = 2130837577;
        public static int abc_text_select_handle_middle_mtrl_light = 2130837578;
        public static int abc_text_select_handle_right_mtrl_dark = 2130837579;
        public static int abc_text_select_handle_right_mtrl_light = 2130837580;
        public static int abc_textfield_activated_mtrl_alpha = 2130837581;
        public static int abc_textfield_default_mtrl_alpha = 2130837582;
        public static int abc_textfield_search_activated_mtrl_alpha = 2130837583;
        public static int abc_textfield_search_default_mtrl_alpha = 2130837584;
        public static int abc_textfield_search_material = 2130837585;
        /**
         * Like every field here, this is a plain static int. Tests or other code may reassign it,
         * and nothing in this class restores the value.
         */
        public static int abc_vector_test = 2130837586;
        public static int add_home_back_icon = 2130837587;
        public static int add_home_icon = 2130837588;
        public static int adddevice_background_devicecatedetail_img = 2130837589;
        public static int adddevice_background_title = 2130837590;
        public static int adddevice_background_wificonfig_pwdedit = 2130837591;
        public static int adddevice_background_wificonfig_ssidedit = 2130837592;
        public static int adddevice_cancel_btn_selector = 2130837593;
        public static int adddevice_cancel_normal = 2130837594;
        public static int adddevice_cancel_pressed = 2130837595;
        public static int adddevice_configprocess_discovery_bg = 2130837596;
        public static int adddevice_importancebutton_background = 2130837597;
        /**
         * Names ending in textcolor or _color are still listed among the drawables. Code should
         * resolve them through this class, not a color table.
         */
        public static int adddevice_importancebutton_textcolor = 2130837598;
        public static int adddevice_listitem_selector = 2130837599;
        public static int adddevice_loading = 2130837600;
        public static int adddevice_normalbutton_background = 2130837601;
        public static int adddevice_normalbutton_textcolor = 2130837602;
        public static int adddevice_phoneap_op = 2130837603;
        public static int adddevice_phoneap_wifi_1 = 2130837604;
        public static int adddevice_phoneap_wifi_2 = 2130837605;
        public static int adddevice_phoneap_wifi_3 = 2130837606;
        public static int adddevice_removepopup_bg = 2130837607;
        public static int adddevice_simple_loading = 2130837608;
        public static int addhome_bg_cover = 2130837609;
        public static int adialog_background = 2130837610;
        public static int adialog_left_button_bg = 2130837611;
        public static int adialog_only_button_bg = 2130837612;
        public static int adialog_right_button_bg = 2130837613;
        public static int agreement_dialog_bg = 2130837614;
        public static int agreement_dialog_button_agree_bg = 2130837615;
        public static int agreement_dialog_button_bg = 2130837616;
        public static int agreement_dialog_button_disagree_bg = 2130837617;
        public static int alink_loading = 2130837618;
        public static int alink_loading_colorful = 2130837619;
        public static int aliuser_actionbar_white_back = 2130837620;
        public static int aliuser_ball1 = 2130837621;
        public static int aliuser_ball3 = 2130837622;
        public static int aliuser_bg_btn_round = 2130837623;
        public static int aliuser_bg_send_sms_btn = 2130837624;
        public static int aliuser_bg_send_sms_btn_new = 2130837625;
        public static int aliuser_bottom_menu_top_bg = 2130837626;
        public static int aliuser_btn_background_orange_round = 2130837627;
        public static int aliuser_btn_main_background = 2130837628;
        public static int aliuser_btn_main_orange = 2130837629;
        public static int aliuser_btn_main_press_background = 2130837630;
        public static int aliuser_btn_shadow = 2130837631;
        public static int aliuser_cb_bg = 2130837632;
        public static int aliuser_cb_checked = 2130837633;
        public static int aliuser_cb_uncheck = 2130837634;
        public static int aliuser_country_list_item_selector = 2130837635;
        public static int aliuser_cursor = 2130837636;
        public static int aliuser_dialog_bg = 2130837637;
        public static int aliuser_down_arrow = 2130837638;
        public static int aliuser_edittext_bg = 2130837639;
        public static int aliuser_gray_circle = 2130837640;
        public static int aliuser_ic_actionbar_back = 2130837641;
        public static int aliuser_ic_actionbar_close = 2130837642;
        public static int aliuser_ic_dialog_close = 2130837643;
        public static int aliuser_ic_down_arrow = 2130837644;
        public static int aliuser_ic_edit_text_clear_x = 2130837645;
        public static int aliuser_ic_right_arrow = 2130837646;
        public static int aliuser_ic_tip = 2130837647;
        public static int aliuser_ic_visibility = 2130837648;
        public static int aliuser_ic_visibility_off = 2130837649;
        public static int aliuser_logo_tao = 2130837650;
        public static int aliuser_main_button = 2130837651;
        public static int aliuser_main_button_color = 2130837652;
        public static int aliuser_passport_button_bg = 2130837653;
        public static int aliuser_passport_close = 2130837654;
        public static int aliuser_passport_fingerprint_icon = 2130837655;
        public static int aliuser_passport_popup_bg = 2130837656;
        public static int aliuser_passport_qrcode_login = 2130837657;
        public static int aliuser_placeholder = 2130837658;
        public static int aliuser_reg_close = 2130837659;
        public static int aliuser_region_background = 2130837660;
        public static int aliuser_region_item_bg = 2130837661;
        public static int aliuser_scan_bg = 2130837662;
        public static int aliuser_scan_bg_en = 2130837663;
        public static int aliuser_send_sms_bg_btn_round = 2130837664;
        public static int aliuser_toast_bg = 2130837665;
        public static int aliuser_verification_frame = 2130837666;
        public static int aliuser_verification_frame2 = 2130837667;
        public static int aliuser_youku_avatar = 2130837668;
        public static int aliuser_youku_logo_mini = 2130837669;
        public static int aliwx_alert_dialog_item_bg = 2130837670;
        public static int aliwx_arrow = 2130837671;
        public static int aliwx_as6 = 2130837672;
        public static int aliwx_at6 = 2130837673;
        public static int aliwx_audio_unread = 2130837674;
        public static int aliwx_bg_photo_window = 2130837675;
        public static int aliwx_bg_photo_window_normal = 2130837676;
        public static int aliwx_bg_photo_window_pressed = 2130837677;
        public static int aliwx_bg_source = 2130837678;
        public static int aliwx_blue_button_bg_nor = 2130837679;
        public static int aliwx_blue_button_bg_p = 2130837680;
        public static int aliwx_btn_add = 2130837681;
        public static int aliwx_btn_disable = 2130837682;
        public static int aliwx_btn_search_bar = 2130837683;
        public static int aliwx_btn_text_color = 2130837684;
        public static int aliwx_center_audio_backgroud_from = 2130837685;
        public static int aliwx_chat_tribe_profile = 2130837686;
        /**
         * The three _0n entries run 2130837687 to 2130837689, and the r0n entries continue at
         * 2130837690 to 2130837692. Frame n of the first set is 2130837686 + n.
         */
        public static int aliwx_chatfrom_play_01 = 2130837687;
        public static int aliwx_chatfrom_play_02 = 2130837688;
        public static int aliwx_chatfrom_play_03 = 2130837689;
        public static int aliwx_chatfrom_play_r01 = 2130837690;
        public static int aliwx_chatfrom_play_r02 = 2130837691;
        public static int aliwx_chatfrom_play_r03 = 2130837692;
        /**
         * The voice playing frames f1 to f3 are 2130837693 to 2130837695. Frame n equals
         * 2130837692 + n.
         */
        public static int aliwx_chatto_voice_playing_f1 = 2130837693;
        public static int aliwx_chatto_voice_playing_f2 = 2130837694;
        public static int aliwx_chatto_voice_playing_f3 = 2130837695;
        public static int aliwx_cloud_msg_forget_password = 2130837696;
        public static int aliwx_cloud_msg_forget_password_normal = 2130837697;
        public static int aliwx_cloud_msg_forget_password_press = 2130837698;
        public static int aliwx_column_first_grade_color = 2130837699;
        public static int aliwx_column_second_grade_color = 2130837700;
        public static int aliwx_column_third_grade_color = 2130837701;
        public static int aliwx_comment_l = 2130837702;
        public static int aliwx_comment_l_bg = 2130837703;
        /**
         * This last listed entry is 2130837704. That value is 200 steps past the first entry,
         * 2130837504, which matches the 201 drawables listed.
         */
        public static int aliwx_comment_l_green = 2130837704;
    }
}
