package unnamed;

// Layout resource id constants.
public final class ResourceIds {

    /**
     * Every id in this table has the form 0xPPTTEEEE: PP (0x7f) is the package byte, TT (0x04) is
     * the type byte shared by all layouts here, and EEEE is the entry index. The first entry below
     * is 0x013a (314) and the last is 0x02d1 (721), so the table holds 721 - 314 + 1 = 408 layouts
     * with no gaps. Each value is exactly one more than the one before it, in alphabetical order
     * of the field names. Inserting, renaming or removing a name by hand shifts every later entry
     * index, so edit the layout set, not these numbers. The fields are not final, so javac does
     * not treat them as compile-time constants: they cannot be case labels in a switch, and code
     * that reads them sees the current field value rather than an inlined copy.
     */
    public static final class Layout {
        /**
         * Lowest entry index in this table: 0x013a = 314.
         */
        public static int design_bottom_sheet_dialog = 0x7f04013a;
        public static int design_layout_snackbar = 0x7f04013b;
        public static int design_layout_snackbar_include = 0x7f04013c;
        public static int design_layout_tab_icon = 0x7f04013d;
        public static int design_layout_tab_text = 0x7f04013e;
        public static int design_menu_item_action_area = 0x7f04013f;
        public static int design_navigation_item = 0x7f040140;
        public static int design_navigation_item_header = 0x7f040141;
        public static int design_navigation_item_separator = 0x7f040142;
        public static int design_navigation_item_subheader = 0x7f040143;
        public static int design_navigation_menu = 0x7f040144;
        public static int design_navigation_menu_item = 0x7f040145;
        public static int design_text_input_password_icon = 0x7f040146;
        /**
         * The sort is plain character order on the full name, so the "design_" names come before
         * every "device_" name.
         */
        public static int device_change_room_activity = 0x7f040147;
        public static int device_change_room_item_edited = 0x7f040148;
        public static int device_change_room_item_normal = 0x7f040149;
        public static int device_guide_dialog_item = 0x7f04014a;
        public static int dialog_agreement = 0x7f04014b;
        public static int dialog_atopbar = 0x7f04014c;
        public static int dialog_calendar_picker = 0x7f04014d;
        public static int dialog_device_guide_confirm_dialog = 0x7f04014e;
        public static int dialog_health_data_attribution = 0x7f04014f;
        public static int dialog_home3_device_upgrade = 0x7f040150;
        public static int dialog_loading = 0x7f040151;
        public static int dialog_non_network = 0x7f040152;
        public static int dialog_ota = 0x7f040153;
        public static int dialog_ota_helper = 0x7f040154;
        public static int dialog_router_child_addtime = 0x7f040155;
        public static int dialog_router_child_black_white_add = 0x7f040156;
        public static int dialog_router_non_network = 0x7f040157;
        public static int dialog_router_ota_helper = 0x7f040158;
        public static int dialog_share = 0x7f040159;
        public static int dialog_share_item = 0x7f04015a;
        public static int edit_room_area_activity = 0x7f04015b;
        public static int edit_room_area_item = 0x7f04015c;
        public static int edit_room_name_activity = 0x7f04015d;
        public static int fps_view = 0x7f04015e;
        /**
         * Names sharing a prefix stay contiguous because of the alphabetical sort. Here the
         * fragment_adddevice_ block runs from 0x7f04015f to 0x7f04016e, which is 16 consecutive
         * ids.
         */
        public static int fragment_adddevice_deviceaddremark = 0x7f04015f;
        public static int fragment_adddevice_deviceblebind = 0x7f040160;
        public static int fragment_adddevice_deviceblebindfailed = 0x7f040161;
        public static int fragment_adddevice_deviceblescan = 0x7f040162;
        public static int fragment_adddevice_devicecategory = 0x7f040163;
        public static int fragment_adddevice_devicecategorydetail = 0x7f040164;
        public static int fragment_adddevice_deviceconfigactive = 0x7f040165;
        public static int fragment_adddevice_deviceconfigfailed = 0x7f040166;
        public static int fragment_adddevice_deviceconfigprocess = 0x7f040167;
        /**
         * A suffix such as "_v3" sorts right after its base name, so this entry is the base
         * entry's id plus one.
         */
        public static int fragment_adddevice_deviceconfigprocess_v3 = 0x7f040168;
        public static int fragment_adddevice_deviceignore = 0x7f040169;
        public static int fragment_adddevice_deviceopration = 0x7f04016a;
        public static int fragment_adddevice_deviceremark = 0x7f04016b;
        public static int fragment_adddevice_devicesentry = 0x7f04016c;
        public static int fragment_adddevice_devicewificonfig = 0x7f04016d;
        public static int fragment_adddevice_settings_devmanager_removepopup = 0x7f04016e;
        public static int fragment_auto_changename = 0x7f04016f;
        public static int fragment_auto_condition_time = 0x7f040170;
        public static int fragment_auto_create = 0x7f040171;
        public static int fragment_auto_list_operator = 0x7f040172;
        public static int fragment_auto_push_message = 0x7f040173;
        public static int fragment_auto_select_repeat_time = 0x7f040174;
        public static int fragment_auto_select_scenelist = 0x7f040175;
        public static int fragment_auto_trigger_time = 0x7f040176;
        public static int fragment_h5_simple_webview = 0x7f040177;
        public static int fragment_health_service = 0x7f040178;
        public static int fragment_home_health = 0x7f040179;
        public static int fragment_home_security = 0x7f04017a;
        public static int fragment_home_settings_devmanager_removepopup = 0x7f04017b;
        public static int fragment_ota = 0x7f04017c;
        public static int fragment_ota_detail = 0x7f04017d;
        public static int fragment_router_child = 0x7f04017e;
        public static int fragment_router_device = 0x7f04017f;
        public static int fragment_router_safety = 0x7f040180;
        public static int fragment_router_setting = 0x7f040181;
        public static int fragment_router_tool = 0x7f040182;
        public static int fragment_router_tool_native = 0x7f040183;
        public static int fragment_scene_create = 0x7f040184;
        public static int fragment_scene_iconlist = 0x7f040185;
        public static int fragment_scene_instruction = 0x7f040186;
        public static int fragment_scene_selectdevice = 0x7f040187;
        public static int fragment_scene_step_instruction = 0x7f040188;
        public static int fragment_simple_webview = 0x7f040189;
        /**
         * Runs of underscored names sort by character, so "fragment_soundbox_" ids fall between
         * "fragment_simple_webview" and "fragment_timing_".
         */
        public static int fragment_soundbox_douglas_play_song = 0x7f04018a;
        public static int fragment_soundbox_oauth = 0x7f04018b;
        public static int fragment_soundbox_timing_timinglist_removepopup = 0x7f04018c;
        public static int fragment_timing_delaydetail = 0x7f04018d;
        public static int fragment_timing_timingdetail = 0x7f04018e;
        public static int fragment_timing_timingdetail_period = 0x7f04018f;
        public static int fragment_timing_timingdetail_soundbox = 0x7f040190;
        public static int fragment_timing_timinglist = 0x7f040191;
        public static int fragment_timing_timinglist_removepopup = 0x7f040192;
        public static int fragment_timing_timinglist_soundbox = 0x7f040193;
        public static int fragment_voice_message = 0x7f040194;
        public static int griditem_router_network_history_7day = 0x7f040195;
        public static int guidance_activity_device_guidance = 0x7f040196;
        public static int guidance_activity_device_name_edit = 0x7f040197;
        public static int guidance_activity_house_choose = 0x7f040198;
        public static int guidance_dialog_risk_tips = 0x7f040199;
        public static int guidance_list_item_add_item = 0x7f04019a;
        public static int guidance_list_item_button_open = 0x7f04019b;
        public static int guidance_list_item_edit_item = 0x7f04019c;
        public static int guidance_list_item_family_item = 0x7f04019d;
        public static int guidance_list_item_group_item = 0x7f04019e;
        public static int guidance_list_item_home_item = 0x7f04019f;
        public static int guidance_list_item_room_item = 0x7f0401a0;
        public static int h5_dialog_non_network = 0x7f0401a1;
        public static int h5_dialog_ota_helper = 0x7f0401a2;
        public static int h5_include_pickerview_buttombar = 0x7f0401a3;
        public static int h5_include_pickerview_topbar = 0x7f0401a4;
        public static int h5_pickerview_time = 0x7f0401a5;
        public static int health_dialog_select_running_type = 0x7f0401a6;
        public static int health_family_dialog_listview = 0x7f0401a7;
        public static int health_include_belong2member = 0x7f0401a8;
        public static int health_include_item_border_layout = 0x7f0401a9;
        public static int health_include_run_buttom_done = 0x7f0401aa;
        public static int health_include_run_buttom_pause = 0x7f0401ab;
        public static int health_include_run_buttom_run_launch = 0x7f0401ac;
        public static int health_include_run_buttom_run_record = 0x7f0401ad;
        public static int health_include_run_buttom_runing = 0x7f0401ae;
        public static int health_include_run_pace = 0x7f0401af;
        public static int health_include_run_top_coach = 0x7f0401b0;
        public static int health_include_run_top_record = 0x7f0401b1;
        public static int health_include_title_userinfo = 0x7f0401b2;
        public static int health_item_avatar_select = 0x7f0401b3;
        public static int health_item_data_select = 0x7f0401b4;
        public static int health_item_databelong_member_select = 0x7f0401b5;
        public static int health_item_databelong_member_select_footer = 0x7f0401b6;
        public static int health_item_run_record_content = 0x7f0401b7;
        public static int health_item_run_record_label = 0x7f0401b8;
        public static int health_item_setting_select = 0x7f0401b9;
        public static int health_listview_item_dialog = 0x7f0401ba;
        public static int health_load_more_layout = 0x7f0401bb;
        public static int health_view_device_icon = 0x7f0401bc;
        public static int health_view_run_speed_chart = 0x7f0401bd;
        public static int health_view_run_track_image = 0x7f0401be;
        public static int health_view_treadmil_banner_card = 0x7f0401bf;
        public static int home3_device_include_listitem_deviceinfo = 0x7f0401c0;
        public static int home3_device_listitem_devicedefault = 0x7f0401c1;
        public static int home3_device_loadview = 0x7f0401c2;
        public static int home3_device_view_cmdbutton = 0x7f0401c3;
        public static int home3_device_view_swtichbutton = 0x7f0401c4;
        public static int home3_include_bottombar = 0x7f0401c5;
        public static int home4_activity_discovery = 0x7f0401c6;
        public static int home4_activity_mine = 0x7f0401c7;
        public static int home4_item_itemdecorate_mine = 0x7f0401c8;
        public static int home4_item_itemseparate_mine = 0x7f0401c9;
        public static int homepage_cmd_layout = 0x7f0401ca;
        public static int homepage_cmd_vertical_switch = 0x7f0401cb;
        public static int homepage_device_listitem_devicetitle = 0x7f0401cc;
        public static int homepage_device_listitem_dynamicmsg = 0x7f0401cd;
        public static int homepage_device_listitem_nodevice = 0x7f0401ce;
        public static int homepage_device_listitem_scenelist = 0x7f0401cf;
        public static int homepage_include_topbar = 0x7f0401d0;
        public static int homepage_scenelist_item = 0x7f0401d1;
        public static int homepage_topbar_home_item = 0x7f0401d2;
        public static int homepage_topbar_menu = 0x7f0401d3;
        public static int include_health_home_foot = 0x7f0401d4;
        public static int include_health_home_header = 0x7f0401d5;
        public static int include_health_home_runcircle = 0x7f0401d6;
        public static int include_scene_common = 0x7f0401d7;
        public static int ipc_action_bar = 0x7f0401d8;
        public static int ipc_activity_main = 0x7f0401d9;
        public static int ipc_alarm_interval = 0x7f0401da;
        public static int ipc_alarmmanage_panel = 0x7f0401db;
        public static int ipc_album_gridview_item = 0x7f0401dc;
        public static int ipc_album_picture_detail = 0x7f0401dd;
        public static int ipc_buyoss_panel = 0x7f0401de;
        public static int ipc_guardperiod_broadcasting = 0x7f0401df;
        public static int ipc_guardperiod_panel = 0x7f0401e0;
        public static int ipc_guardperiod_repeat = 0x7f0401e1;
        public static int ipc_guardperiod_setting = 0x7f0401e2;
        public static int ipc_history_videolist = 0x7f0401e3;
        public static int ipc_history_videolist_fragment = 0x7f0401e4;
        public static int ipc_historyvideo_play = 0x7f0401e5;
        public static int ipc_instruction_views = 0x7f0401e6;
        public static int ipc_picture_footer = 0x7f0401e7;
        public static int ipc_picture_header = 0x7f0401e8;
        public static int ipc_picture_localalbum_fragment = 0x7f0401e9;
        public static int ipc_picture_panel = 0x7f0401ea;
        public static int ipc_picture_remotealbum_fragment = 0x7f0401eb;
        public static int ipc_player_fragment = 0x7f0401ec;
        public static int ipc_player_view = 0x7f0401ed;
        public static int ipc_setting_deviceversion = 0x7f0401ee;
        public static int ipc_setting_note = 0x7f0401ef;
        public static int ipc_setting_pannel = 0x7f0401f0;
        public static int ipc_setting_sdcardinfo = 0x7f0401f1;
        public static int ipc_tf_player_view = 0x7f0401f2;
        public static int ipc_video_header = 0x7f0401f3;
        public static int ipc_video_item = 0x7f0401f4;
        public static int item_message_content = 0x7f0401f5;
        public static int item_message_last_read = 0x7f0401f6;
        public static int item_message_setting_devicelist = 0x7f0401f7;
        public static int item_message_setting_list = 0x7f0401f8;
        public static int item_message_speech_left = 0x7f0401f9;
        public static int item_message_speech_right = 0x7f0401fa;
        public static int item_message_title = 0x7f0401fb;
        public static int item_react_wheelview = 0x7f0401fc;
        public static int item_step_instruction = 0x7f0401fd;
        public static int itemview_geofence_searchview = 0x7f0401fe;
        /**
         * The kakalib_ block holds 31 consecutive ids, from 0x7f0401ff to 0x7f04021d. Any lookup
         * that relies on this range must move with the sort order if names are added or removed.
         */
        public static int kakalib_activity_capture = 0x7f0401ff;
        public static int kakalib_activity_express = 0x7f040200;
        public static int kakalib_barscanview = 0x7f040201;
        public static int kakalib_capture_fragment = 0x7f040202;
        public static int kakalib_default_activity_express = 0x7f040203;
        public static int kakalib_dialog_express = 0x7f040204;
        public static int kakalib_dialog_productinfo = 0x7f040205;
        /**
         * A "_2" suffix sorts right after its base name, giving base id + 1 (0x7f040205 ->
         * 0x7f040206).
         */
        public static int kakalib_dialog_productinfo_2 = 0x7f040206;
        /**
         * "_qr_text_" sorts before "_qr_url_", so the text result id is one below the url result
         * id.
         */
        public static int kakalib_dialog_qr_text_result = 0x7f040207;
        public static int kakalib_dialog_qr_url_result = 0x7f040208;
        public static int kakalib_dialog_ugc_will_update = 0x7f040209;
        public static int kakalib_express_header = 0x7f04020a;
        public static int kakalib_famelayout_express_item = 0x7f04020b;
        public static int kakalib_huoyan_ad_layout = 0x7f04020c;
        public static int kakalib_init_anim_dialog = 0x7f04020d;
        public static int kakalib_layout_left_shadow = 0x7f04020e;
        public static int kakalib_layout_result_of_album = 0x7f04020f;
        public static int kakalib_listitem_card_express = 0x7f040210;
        public static int kakalib_loading_progress = 0x7f040211;
        public static int kakalib_one_text_msg_dialog = 0x7f040212;
        public static int kakalib_poster_demo_activity = 0x7f040213;
        public static int kakalib_poster_not_match_dialog = 0x7f040214;
        public static int kakalib_posterscanning_activity = 0x7f040215;
        public static int kakalib_product_4_taobao_info_dialog = 0x7f040216;
        public static int kakalib_product_info_dialog = 0x7f040217;
        public static int kakalib_product_not_in_server_dialog = 0x7f040218;
        public static int kakalib_product_result_activity = 0x7f040219;
        public static int kakalib_product_server_error_dialog = 0x7f04021a;
        public static int kakalib_scan_help_dialog = 0x7f04021b;
        public static int kakalib_titile_bar = 0x7f04021c;
        public static int kakalib_web = 0x7f04021d;
        public static int layout_basepickerview = 0x7f04021e;
        public static int layout_router_baby_list_view = 0x7f04021f;
        public static int layout_router_child_guide_page = 0x7f040220;
        public static int layout_router_topbar = 0x7f040221;
        public static int list_item_upgrade_guide_device = 0x7f040222;
        public static int list_item_upgrade_guide_house = 0x7f040223;
        public static int list_item_upgrade_guide_room = 0x7f040224;
        public static int listitem_adddevice_bledevlist = 0x7f040225;
        public static int listitem_adddevice_catedetail_footer = 0x7f040226;
        public static int listitem_adddevice_catedetaillist = 0x7f040227;
        public static int listitem_adddevice_configprocess_steplist = 0x7f040228;
        public static int listitem_adddevice_devcatelist = 0x7f040229;
        public static int listitem_adddevice_devremarklist = 0x7f04022a;
        public static int listitem_adddevice_entry_ble = 0x7f04022b;
        public static int listitem_adddevice_entry_deviceslist = 0x7f04022c;
        public static int listitem_adddevice_entry_marketinglist = 0x7f04022d;
        public static int listitem_adddevice_ignore_deviceslist = 0x7f04022e;
        public static int listitem_adddevice_phoneap_config_wifilist = 0x7f04022f;
        public static int listitem_adddevice_phoneap_list = 0x7f040230;
        public static int listitem_cookbook_adjust_attrslist = 0x7f040231;
        public static int listitem_cookbook_filterlist = 0x7f040232;
        public static int listitem_cookbook_homelist = 0x7f040233;
        public static int listitem_cookbook_homelist_footer = 0x7f040234;
        public static int listitem_cookbook_homelist_seconditem = 0x7f040235;
        public static int listitem_cookbook_mine_item = 0x7f040236;
        public static int listitem_cookbook_search_empty = 0x7f040237;
        public static int listitem_cookbook_search_header = 0x7f040238;
        public static int listitem_cookbook_search_multi_item = 0x7f040239;
        public static int listitem_cookbook_search_searched_item = 0x7f04023a;
        public static int listitem_cookbook_search_single_item = 0x7f04023b;
        public static int listitem_guide_recommend_addr = 0x7f04023c;
        public static int listitem_health_datas = 0x7f04023d;
        /**
         * "datas", "datas2" and "datas3" take consecutive ids 0x7f04023d, 0x7f04023e and
         * 0x7f04023f, following the character sort.
         */
        public static int listitem_health_datas2 = 0x7f04023e;
        public static int listitem_health_datas3 = 0x7f04023f;
        public static int listitem_health_device_list = 0x7f040240;
        public static int listitem_health_group = 0x7f040241;
        public static int listitem_health_member_list = 0x7f040242;
        public static int listitem_health_member_list_footer = 0x7f040243;
        public static int listitem_home_message_pulllist_footer = 0x7f040244;
        public static int listitem_home_message_pulllist_head = 0x7f040245;
        public static int listitem_router_child_add_child_footer = 0x7f040246;
        public static int listitem_router_child_add_child_header = 0x7f040247;
        public static int listitem_router_child_add_child_list = 0x7f040248;
        public static int listitem_router_child_baby_list = 0x7f040249;
        public static int listitem_router_child_black_white_gap = 0x7f04024a;
        public static int listitem_router_child_black_white_header = 0x7f04024b;
        public static int listitem_router_child_black_white_list = 0x7f04024c;
        public static int listitem_router_child_list_adddevice = 0x7f04024d;
        public static int listitem_router_child_list_baby = 0x7f04024e;
        public static int listitem_router_child_list_device = 0x7f04024f;
        public static int listitem_router_child_list_gap = 0x7f040250;
        public static int listitem_router_child_list_summary = 0x7f040251;
        public static int listitem_router_child_list_task = 0x7f040252;
        public static int listitem_router_child_list_tasktitle = 0x7f040253;
        public static int listitem_router_child_select_device_list = 0x7f040254;
        public static int listitem_router_child_task_setting_list = 0x7f040255;
        public static int listitem_router_child_task_setting_list_footer = 0x7f040256;
        public static int listitem_router_defense_histroy_child = 0x7f040257;
        public static int listitem_router_defense_histroy_title = 0x7f040258;
        public static int listitem_router_device = 0x7f040259;
        public static int listitem_router_device_app = 0x7f04025a;
        public static int listitem_router_network_history_today_app = 0x7f04025b;
        public static int listitem_router_network_history_today_device = 0x7f04025c;
        public static int listitem_router_network_history_today_title = 0x7f04025d;
        public static int listitem_router_tool_native_list = 0x7f04025e;
        public static int listitem_router_tool_native_recyclegrid = 0x7f04025f;
        public static int listitem_router_universal = 0x7f040260;
        public static int listitem_router_universal_plus = 0x7f040261;
        public static int listitem_router_universal_tight = 0x7f040262;
        public static int listitem_speechcontrol_device_list = 0x7f040263;
        public static int listitem_speechcontrol_device_list_head = 0x7f040264;
        public static int listitem_timinglist_delay = 0x7f040265;
        public static int listitem_timinglist_timing = 0x7f040266;
        public static int listitem_timinglist_timing_soundbox = 0x7f040267;
        public static int listview_msg_hint = 0x7f040268;
        public static int listview_tomas_home_head = 0x7f040269;
        /**
         * A name without underscores still takes its place in the alphabetical order between the
         * "listview_" and "mine_" names.
         */
        public static int main = 0x7f04026a;
        public static int mine_include_item1 = 0x7f04026b;
        public static int mine_include_item2 = 0x7f04026c;
        public static int mine_include_login_item = 0x7f04026d;
        public static int msg_menu_dialog = 0x7f04026e;
        public static int new_auto_list_head_item = 0x7f04026f;
        public static int new_auto_list_title_item = 0x7f040270;
        /**
         * The spelling "notifacation" sorts before "notification", so this id is one below the
         * notification_ block. Correcting the name would renumber the entries around it.
         */
        public static int notifacation_alink = 0x7f040271;
        /**
         * The notification_ block is 15 ids, from 0x7f040272 to 0x7f040280.
         */
        public static int notification_action = 0x7f040272;
        public static int notification_action_tombstone = 0x7f040273;
        public static int notification_media_action = 0x7f040274;
        public static int notification_media_cancel_action = 0x7f040275;
        public static int notification_template_big_media = 0x7f040276;
        public static int notification_template_big_media_custom = 0x7f040277;
        public static int notification_template_big_media_narrow = 0x7f040278;
        public static int notification_template_big_media_narrow_custom = 0x7f040279;
        public static int notification_template_custom_big = 0x7f04027a;
        public static int notification_template_icon_group = 0x7f04027b;
        public static int notification_template_lines_media = 0x7f04027c;
        public static int notification_template_media = 0x7f04027d;
        public static int notification_template_media_custom = 0x7f04027e;
        public static int notification_template_part_chronometer = 0x7f04027f;
        public static int notification_template_part_time = 0x7f040280;
        public static int page_rn_activity = 0x7f040281;
        public static int page_room_load_more_item = 0x7f040282;
        /**
         * The spelling "premission" places this entry between "page_" and "redbox_"; its id
         * depends on that position.
         */
        public static int premission_view_layout = 0x7f040283;
        public static int redbox_item_frame = 0x7f040284;
        public static int redbox_item_title = 0x7f040285;
        public static int redbox_view = 0x7f040286;
        public static int room_activity = 0x7f040287;
        public static int room_attrs_item = 0x7f040288;
        public static int room_detail_activity = 0x7f040289;
        public static int room_detail_device_item = 0x7f04028a;
        public static int room_detail_room_info_item = 0x7f04028b;
        public static int room_device_cmd_vertical_switch = 0x7f04028c;
        public static int room_device_item = 0x7f04028d;
        public static int room_device_item_deviceinfo = 0x7f04028e;
        public static int room_device_item_swtichbutton = 0x7f04028f;
        public static int room_device_list_activity = 0x7f040290;
        public static int room_device_list_device_item = 0x7f040291;
        public static int room_device_list_title_item = 0x7f040292;
        public static int room_device_status_item = 0x7f040293;
        public static int room_device_view_cmdbutton = 0x7f040294;
        public static int room_fragment = 0x7f040295;
        public static int room_list_activity = 0x7f040296;
        public static int room_list_attrs_item = 0x7f040297;
        public static int room_list_item = 0x7f040298;
        public static int room_load_more_item = 0x7f040299;
        public static int room_manage_activity = 0x7f04029a;
        public static int room_manage_create_room_item = 0x7f04029b;
        public static int room_manage_room_item = 0x7f04029c;
        public static int room_menu_dialog_activity = 0x7f04029d;
        public static int room_menu_dialog_item = 0x7f04029e;
        public static int room_recommend_item = 0x7f04029f;
        /**
         * Each id is fixed only for the set of names it was generated with. Renumbering by hand
         * leaves inflated views out of step with the resource table.
         */
        public static int sample_common_list_footer = 0x7f0402a0;
        public static int scene_detail_edit_item = 0x7f0402a1;
        public static int scene_detail_icon = 0x7f0402a2;
        public static int scene_detail_item = 0x7f0402a3;
        public static int scene_listview_content = 0x7f0402a4;
        public static int scene_listview_detail = 0x7f0402a5;
        public static int scene_listview_instruction = 0x7f0402a6;
        /**
         * A trailing digit sorts after its base name, so this id is the base
         * "scene_listview_instruction" id + 1.
         */
        public static int scene_listview_instruction1 = 0x7f0402a7;
        public static int scene_recycleview_action = 0x7f0402a8;
        public static int scene_recycleview_desc = 0x7f0402a9;
        public static int scene_recycleview_detail = 0x7f0402aa;
        public static int scene_recycleview_device = 0x7f0402ab;
        public static int scene_recycleview_hint = 0x7f0402ac;
        public static int scene_recycleview_new = 0x7f0402ad;
        public static int scene_recycleview_scenedetail_name = 0x7f0402ae;
        public static int searchview_geofence = 0x7f0402af;
        public static int security_item_device_detail = 0x7f0402b0;
        public static int security_item_device_mode = 0x7f0402b1;
        public static int security_item_device_mode_detail = 0x7f0402b2;
        public static int security_item_device_popwindow = 0x7f0402b3;
        public static int security_item_mode_setting = 0x7f0402b4;
        public static int security_item_sec_device_list = 0x7f0402b5;
        public static int security_item_sec_device_pop = 0x7f0402b6;
        public static int security_item_sec_home_setting = 0x7f0402b7;
        public static int security_item_sec_mode_trigger = 0x7f0402b8;
        public static int security_item_sec_net_list = 0x7f0402b9;
        public static int security_item_sec_rooms = 0x7f0402ba;
        public static int security_item_sec_setting_mode = 0x7f0402bb;
        public static int security_item_sec_subdevice = 0x7f0402bc;
        public static int security_item_sec_subdevice_list = 0x7f0402bd;
        public static int seekbar_geofence = 0x7f0402be;
        public static int select_dialog_item_material = 0x7f0402bf;
        public static int select_dialog_multichoice_material = 0x7f0402c0;
        public static int select_dialog_singlechoice_material = 0x7f0402c1;
        public static int soundbox_channel_subitem_horiziontal = 0x7f0402c2;
        public static int soundbox_channel_subitem_vertical = 0x7f0402c3;
        public static int soundbox_dialog_listview = 0x7f0402c4;
        public static int soundbox_douglas_listview_item_play_list = 0x7f0402c5;
        public static int soundbox_fragment_home = 0x7f0402c6;
        public static int soundbox_fragment_search = 0x7f0402c7;
        public static int soundbox_fragment_search_audio = 0x7f0402c8;
        public static int soundbox_fragment_search_broadcast = 0x7f0402c9;
        public static int soundbox_fragment_search_music = 0x7f0402ca;
        public static int soundbox_listview_home_footer = 0x7f0402cb;
        public static int soundbox_listview_home_header = 0x7f0402cc;
        public static int soundbox_listview_home_header2 = 0x7f0402cd;
        public static int soundbox_listview_home_others = 0x7f0402ce;
        public static int soundbox_listview_item_album = 0x7f0402cf;
        public static int soundbox_listview_item_album_detail = 0x7f0402d0;
        /**
         * Highest entry index in this table: 0x02d1 = 721. The next layout in alphabetical order
         * would take 0x7f0402d2.
         */
        public static int soundbox_listview_item_broadcast = 0x7f0402d1;
    }
}
