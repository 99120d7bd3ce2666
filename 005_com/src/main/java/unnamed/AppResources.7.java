package unnamed;

// Holds a nested class of string resource identifiers used by the app's UI text.
public final class AppResources {

    /**
     * The fields are public static but not final, so any code can reassign them at runtime, and
     * Java does not treat them as compile-time constants. They cannot serve as case labels in a
     * switch statement; compare them with if/else instead. Each read fetches the current field
     * value rather than a copy inlined at compile time.
     */
    public static final class StringIds {

        /**
         * These two identifiers are adjacent: 2131296275 here and 2131296276 on the next field,
         * one apart. Keep that pairing if either value changes.
         */
        public static int search_menu_title = 2131296275;

        /**
         * The next field is not adjacent to this one. The numbers jump from 2131296276 to
         * 2131297838, a gap of 1562. Code that walks identifiers by adding one must not cross from
         * this field into the next block.
         */
        public static int status_bar_notification_info_overflow = 2131296276;


		/**
		 * From here to the end of the class, every field is exactly one greater than the field
		 * before it. The block starts at 2131297838 and ends at 2131298248 on the last field,
		 * giving 411 consecutive values. Adding, removing or reordering a field without
		 * renumbering the ones after it breaks that unbroken run.
		 */
		public static int router_mid = 2131297838;

		public static int router_name = 2131297839;

		/**
		 * The names in this group share the prefix router_network_history_ and have consecutive
		 * values, 2131297840 through 2131297846. Look fields up by name, since their position
		 * among the other entries depends on the ordering in this file.
		 */
		public static int router_network_history_7day = 2131297840;

		public static int router_network_history_app_grid = 2131297841;

		public static int router_network_history_app_total = 2131297842;

		public static int router_network_history_time_grid = 2131297843;

		public static int router_network_history_time_total = 2131297844;

		public static int router_network_history_today = 2131297845;

		public static int router_network_history_today_null = 2131297846;

		public static int router_next = 2131297847;

		public static int router_offline_tip = 2131297848;

		public static int router_refresh_doing = 2131297849;

		public static int router_refresh_failed = 2131297850;

		public static int router_refresh_succeed = 2131297851;

		public static int router_remove = 2131297852;

		/**
		 * This name mixes camel case into an otherwise lowercase-and-underscore scheme. It is
		 * referenced exactly as written, so renaming it changes every reference to it.
		 */
		public static int router_removeDevicefromplan = 2131297853;

		public static int router_safety_admin_safety = 2131297854;

		public static int router_safety_alibaba_firewall = 2131297855;

		public static int router_safety_alibaba_firewall_tip = 2131297856;

		public static int router_safety_defent_admin = 2131297857;

		public static int router_safety_defent_admin_tip = 2131297858;

		/**
		 * The spelling in this name, like comfirm and creat further down, is part of the
		 * identifier itself. Correcting the spelling renames the field, and every caller must
		 * change with it.
		 */
		public static int router_safety_defent_histroy = 2131297859;

		public static int router_safety_defent_wifi = 2131297860;

		public static int router_safety_defent_wifi_tip = 2131297861;

		public static int router_safety_fishing_block = 2131297862;

		public static int router_safety_invade_block = 2131297863;

		public static int router_safety_invade_monitor = 2131297864;

		public static int router_safety_invade_monitor_tip = 2131297865;

		public static int router_safety_scan_block = 2131297866;

		public static int router_safety_scan_monitor = 2131297867;

		public static int router_safety_scan_monitor_tip = 2131297868;

		public static int router_safety_wifi_safety = 2131297869;

		/**
		 * The router_setting_admin_ fields run from 2131297870 to 2131297879 without a break. The
		 * old, new and comfirm entries each come as a plain name and a matching _hint name.
		 */
		public static int router_setting_admin_comfirm = 2131297870;

		public static int router_setting_admin_comfirm_hint = 2131297871;

		public static int router_setting_admin_complete_comfirm = 2131297872;

		public static int router_setting_admin_complete_new = 2131297873;

		public static int router_setting_admin_complete_old = 2131297874;

		public static int router_setting_admin_exit_tip = 2131297875;

		public static int router_setting_admin_new = 2131297876;

		public static int router_setting_admin_new_hint = 2131297877;

		public static int router_setting_admin_old = 2131297878;

		public static int router_setting_admin_old_hint = 2131297879;

		public static int router_setting_doing = 2131297880;

		public static int router_setting_failed = 2131297881;

		public static int router_setting_succeed = 2131297882;

		public static int router_setting_task_to_more = 2131297883;

		public static int router_setting_upgrade_complete_tip = 2131297884;

		public static int router_setting_upgrade_exit_tip = 2131297885;

		public static int router_setting_upgrade_tip = 2131297886;

		public static int router_setting_upgrade_title = 2131297887;

		/**
		 * The two Wi-Fi band entries are neighbours, 2131297888 and 2131297889. The three strength
		 * levels high, low and mid follow at 2131297900 to 2131297902, in alphabetical order, not
		 * in order of strength.
		 */
		public static int router_setting_wifi_24g = 2131297888;

		public static int router_setting_wifi_5g = 2131297889;

		public static int router_setting_wifi_password = 2131297890;

		public static int router_setting_wifi_password_comfirm_tip = 2131297891;

		public static int router_setting_wifi_password_complete_name = 2131297892;

		public static int router_setting_wifi_password_complete_password = 2131297893;

		public static int router_setting_wifi_password_exit_tip = 2131297894;

		public static int router_setting_wifi_password_hide = 2131297895;

		public static int router_setting_wifi_password_name = 2131297896;

		public static int router_setting_wifi_password_password = 2131297897;

		public static int router_setting_wifi_password_title = 2131297898;

		public static int router_setting_wifi_strength = 2131297899;

		public static int router_setting_wifi_strength_high = 2131297900;

		public static int router_setting_wifi_strength_low = 2131297901;

		public static int router_setting_wifi_strength_mid = 2131297902;

		public static int router_settings_adminpwdsettings = 2131297903;

		public static int router_settings_pagetitle = 2131297904;

		public static int router_settings_reboot = 2131297905;

		public static int router_settings_reboot_tip = 2131297906;

		public static int router_settings_resetasfactorysettings = 2131297907;

		public static int router_settings_restartrouter = 2131297908;

		public static int router_settings_restore = 2131297909;

		public static int router_settings_restore_tip = 2131297910;

		public static int router_settings_upgradesettings = 2131297911;

		public static int router_settings_wifisettings = 2131297912;

		public static int router_tip = 2131297913;

		public static int router_unset = 2131297914;

		public static int router_website = 2131297915;

		public static int save_toast = 2131297916;

		public static int scan_dialog_title_tips = 2131297917;

		public static int scan_iknow = 2131297918;

		public static int scan_invoke_net_error = 2131297919;

		/**
		 * The scene_creat_text entries are numbered 1 to 3 in both the name and the value:
		 * 2131297921, 2131297922 and 2131297923. An added fourth text would need the next free
		 * value to keep the run intact.
		 */
		public static int scene_creat_quit = 2131297920;

		public static int scene_creat_text1 = 2131297921;

		public static int scene_creat_text2 = 2131297922;

		public static int scene_creat_text3 = 2131297923;

		public static int scene_custom = 2131297924;

		public static int scene_delete = 2131297925;

		public static int scene_delete_content = 2131297926;

		public static int scene_introduction = 2131297927;

		public static int scene_loading_error = 2131297928;

		public static int scene_myscene = 2131297929;

		public static int scene_nodevice = 2131297930;

		public static int scene_recommend_description_content = 2131297931;

		public static int scene_recommend_description_gotoshop = 2131297932;

		public static int scene_recommend_description_title = 2131297933;

		public static int scene_recommendedscene = 2131297934;

		public static int scene_reload = 2131297935;

		public static int scene_rename = 2131297936;

		public static int scene_scene_create = 2131297937;

		public static int scene_scene_edit = 2131297938;

		public static int scene_select_condition = 2131297939;

		public static int scene_select_first = 2131297940;

		public static int scene_select_mission = 2131297941;

		public static int scene_select_second = 2131297942;

		public static int scene_timing_repeat = 2131297943;

		public static int scene_timing_select_time = 2131297944;

		public static int scene_timingappointment = 2131297945;

		public static int sec_add_device_before = 2131297946;

		public static int sec_add_device_fail = 2131297947;

		public static int sec_add_device_success = 2131297948;

		public static int sec_add_scene_info = 2131297949;

		public static int sec_add_scene_info_add = 2131297950;

		public static int sec_add_scene_info_default = 2131297951;

		public static int sec_add_scene_info_new = 2131297952;

		public static int sec_add_scene_title = 2131297953;

		public static int sec_camera_related = 2131297954;

		public static int sec_camera_related_fail = 2131297955;

		public static int sec_camera_related_start = 2131297956;

		public static int sec_camera_related_success = 2131297957;

		public static int sec_device_detail_desc = 2131297958;

		public static int sec_device_list_camera_related = 2131297959;

		public static int sec_device_list_name_body_desc = 2131297960;

		public static int sec_device_list_name_camera_desc = 2131297961;

		public static int sec_device_list_name_door_desc = 2131297962;

		public static int sec_device_list_name_remote_desc = 2131297963;

		public static int sec_device_list_name_smartdoor_desc = 2131297964;

		public static int sec_device_list_title_body = 2131297965;

		public static int sec_device_list_title_camera = 2131297966;

		public static int sec_device_list_title_camera_related = 2131297967;

		public static int sec_device_list_title_door = 2131297968;

		public static int sec_device_list_title_remote = 2131297969;

		public static int sec_device_list_title_smartdoor = 2131297970;

		public static int sec_home_mode_add_device = 2131297971;

		public static int sec_home_mode_detail_device_count = 2131297972;

		public static int sec_home_mode_detail_device_status = 2131297973;

		public static int sec_home_mode_detail_info = 2131297974;

		public static int sec_home_mode_detail_name = 2131297975;

		public static int sec_home_pop_camera = 2131297976;

		public static int sec_home_pop_cancel = 2131297977;

		public static int sec_home_pop_current_camera = 2131297978;

		public static int sec_home_scene_close = 2131297979;

		public static int sec_home_scene_open = 2131297980;

		public static int sec_home_setting_icon = 2131297981;

		public static int sec_home_setting_mode = 2131297982;

		public static int sec_home_setting_more = 2131297983;

		public static int sec_home_setting_net = 2131297984;

		public static int sec_home_setting_next = 2131297985;

		public static int sec_home_title = 2131297986;

		public static int sec_mode_detail_switch_info = 2131297987;

		public static int sec_mode_setting_close = 2131297988;

		public static int sec_mode_setting_open = 2131297989;

		/**
		 * The am and pm entries sit on either side of the time_picker entry: 2131297990,
		 * 2131297991 and 2131297992. They are not a contiguous am/pm pair.
		 */
		public static int sec_mode_setting_time_am = 2131297990;

		public static int sec_mode_setting_time_picker = 2131297991;

		public static int sec_mode_setting_time_pm = 2131297992;

		public static int sec_mode_setting_toast_end_error = 2131297993;

		public static int sec_mode_setting_toast_leave = 2131297994;

		public static int sec_mode_setting_toast_sleep = 2131297995;

		public static int sec_mode_time_setting_close = 2131297996;

		public static int sec_mode_time_setting_desc = 2131297997;

		public static int sec_mode_time_setting_open = 2131297998;

		public static int sec_mode_time_setting_title = 2131297999;

		/**
		 * This value, 2131298000, falls in the middle of the run. It has no special meaning; it is
		 * simply one more than the 2131297999 before it.
		 */
		public static int sec_next = 2131298000;

		public static int sec_rename_gateway_rename = 2131298001;

		public static int sec_rename_scene_rename = 2131298002;

		public static int sec_scene_alarm = 2131298003;

		public static int sec_scene_alarm_away_delay_time = 2131298004;

		public static int sec_scene_alarm_away_delay_time_desc = 2131298005;

		public static int sec_scene_alarm_enter_delay_time = 2131298006;

		public static int sec_scene_alarm_enter_delay_time_desc = 2131298007;

		public static int sec_scene_alarm_logs = 2131298008;

		public static int sec_scene_alarm_pick_time = 2131298009;

		public static int sec_scene_choice_add_new = 2131298010;

		public static int sec_scene_choice_add_new_error = 2131298011;

		public static int sec_scene_choice_add_new_success = 2131298012;

		public static int sec_scene_choice_bind_error = 2131298013;

		public static int sec_scene_choice_bind_success = 2131298014;

		public static int sec_scene_choice_desc = 2131298015;

		public static int sec_scene_choice_title = 2131298016;

		public static int sec_scene_choose_room = 2131298017;

		public static int sec_scene_choose_room_self_defining = 2131298018;

		public static int sec_scene_detail_add = 2131298019;

		public static int sec_scene_detail_list_desc = 2131298020;

		public static int sec_scene_device_offline = 2131298021;

		public static int sec_scene_gateway = 2131298022;

		public static int sec_scene_iconfont_menu = 2131298023;

		public static int sec_scene_linked_sum = 2131298024;

		public static int sec_scene_my_net = 2131298025;

		public static int sec_scene_my_net_intro = 2131298026;

		public static int sec_scene_remarks = 2131298027;

		public static int sec_scene_report_delay = 2131298028;

		public static int sec_scene_subdevice_list = 2131298029;

		public static int sec_scene_watching = 2131298030;

		public static int sec_setting_confirm_unbind_desc = 2131298031;

		public static int sec_setting_confirm_unbind_title = 2131298032;

		public static int sec_setting_mode_escape = 2131298033;

		public static int sec_setting_mode_escape_desc = 2131298034;

		public static int sec_setting_mode_escape_toast = 2131298035;

		public static int sec_setting_mode_home = 2131298036;

		public static int sec_setting_mode_home_desc = 2131298037;

		public static int sec_setting_mode_home_toast = 2131298038;

		public static int sec_setting_mode_leave = 2131298039;

		public static int sec_setting_mode_leave_countdown = 2131298040;

		public static int sec_setting_mode_leave_desc = 2131298041;

		public static int sec_setting_mode_leave_toast = 2131298042;

		public static int sec_setting_mode_setting = 2131298043;

		public static int sec_setting_mode_sleep = 2131298044;

		public static int sec_setting_mode_sleep_desc = 2131298045;

		public static int sec_setting_mode_sleep_toast = 2131298046;

		public static int sec_setting_mode_title = 2131298047;

		public static int sec_setting_mode_title_home = 2131298048;

		public static int sec_setting_mode_title_leave = 2131298049;

		public static int sec_setting_mode_title_sleep = 2131298050;

		public static int sec_setting_more_net = 2131298051;

		public static int sec_setting_more_opera = 2131298052;

		public static int sec_setting_more_protocol = 2131298053;

		public static int sec_setting_more_question = 2131298054;

		public static int sec_setting_more_rename = 2131298055;

		public static int sec_setting_rename_fail = 2131298056;

		public static int sec_setting_rename_hint = 2131298057;

		public static int sec_setting_rename_opera = 2131298058;

		public static int sec_setting_rename_success = 2131298059;

		/**
		 * The three rename validation entries, long_text, not_empty and same_name, are consecutive
		 * from 2131298060 to 2131298062. Code that checks a proposed name can pick one of them for
		 * each failed rule.
		 */
		public static int sec_setting_rename_validate_long_text = 2131298060;

		public static int sec_setting_rename_validate_not_empty = 2131298061;

		public static int sec_setting_rename_validate_same_name = 2131298062;

		public static int sec_setting_unbind_cancel = 2131298063;

		public static int sec_setting_unbind_confirm = 2131298064;

		public static int sec_setting_unbind_fail = 2131298065;

		public static int sec_setting_unbind_success = 2131298066;

		public static int sec_title_bar_title = 2131298067;

		public static int self_debug = 2131298068;

		public static int self_debug_bone = 2131298069;

		public static int self_debug_scanwb = 2131298070;

		/**
		 * This field and sslEnabled below use camel case while their neighbours use underscores.
		 * Both names are kept exactly as written because callers refer to them by these
		 * identifiers.
		 */
		public static int skipLaunchGuide = 2131298071;

		public static int speech_action_cache = 2131298072;

		public static int speech_attion_dir = 2131298073;

		/**
		 * The speech_hint_ entries are numbered 1 to 4, with values 2131298074 to 2131298077. A
		 * numbered hint n maps to 2131298073 + n. That arithmetic holds only while the four stay
		 * adjacent and in this order.
		 */
		public static int speech_hint_1 = 2131298074;

		public static int speech_hint_2 = 2131298075;

		public static int speech_hint_3 = 2131298076;

		public static int speech_hint_4 = 2131298077;

		public static int sslEnabled = 2131298078;

		public static int sso_login_name_hint = 2131298079;

		public static int sso_login_psw_hint = 2131298080;

		public static int sso_login_title = 2131298081;

		public static int text_soundbox_album = 2131298082;

		public static int text_soundbox_album_detail_add = 2131298083;

		public static int text_soundbox_already_sync = 2131298084;

		public static int text_soundbox_broadcast_add = 2131298085;

		public static int text_soundbox_broadcast_add2 = 2131298086;

		public static int text_soundbox_broadcast_empty = 2131298087;

		public static int text_soundbox_broadcast_rule = 2131298088;

		public static int text_soundbox_click_to_reload = 2131298089;

		public static int text_soundbox_delete = 2131298090;

		public static int text_soundbox_delete_favorite = 2131298091;

		public static int text_soundbox_delete_my_broadcast = 2131298092;

		public static int text_soundbox_delete_unsubscribe_program = 2131298093;

		public static int text_soundbox_dialog_unbind = 2131298094;

		public static int text_soundbox_dialog_xiami = 2131298095;

		public static int text_soundbox_dialog_xiami_button_negative = 2131298096;

		public static int text_soundbox_dialog_xiami_button_positive = 2131298097;

		public static int text_soundbox_dialog_xiami_home = 2131298098;

		public static int text_soundbox_douglas_close_words = 2131298099;

		public static int text_soundbox_douglas_no_words = 2131298100;

		public static int text_soundbox_douglas_timing_ringtone = 2131298101;

		public static int text_soundbox_douglas_view_words = 2131298102;

		public static int text_soundbox_favorite_empty = 2131298103;

		public static int text_soundbox_favorite_rule = 2131298104;

		public static int text_soundbox_home_ringtone = 2131298105;

		public static int text_soundbox_home_search = 2131298106;

		public static int text_soundbox_home_sync = 2131298107;

		public static int text_soundbox_like_for_douban = 2131298108;

		public static int text_soundbox_loading_empty = 2131298109;

		public static int text_soundbox_loading_empty_search = 2131298110;

		public static int text_soundbox_loading_fetching = 2131298111;

		public static int text_soundbox_play_list_empty = 2131298112;

		public static int text_soundbox_popup_removetiming = 2131298113;

		public static int text_soundbox_program_rule = 2131298114;

		public static int text_soundbox_program_subscribe = 2131298115;

		/**
		 * The four search count entries, album, broadcast, program and singles, are consecutive
		 * from 2131298116 to 2131298119. Their order is alphabetical and does not follow the order
		 * of any tabs or lists that display them.
		 */
		public static int text_soundbox_search_album_count = 2131298116;

		public static int text_soundbox_search_broadcast_count = 2131298117;

		public static int text_soundbox_search_program_count = 2131298118;

		public static int text_soundbox_search_singles_count = 2131298119;

		public static int text_soundbox_search_type_audio = 2131298120;

		public static int text_soundbox_search_type_broadcast = 2131298121;

		public static int text_soundbox_search_type_music = 2131298122;

		public static int text_soundbox_singles = 2131298123;

		public static int text_soundbox_subscprition_empty = 2131298124;

		public static int text_soundbox_subscription_summary_icon = 2131298125;

		public static int text_soundbox_subscription_summary_title = 2131298126;

		public static int text_soundbox_subscription_summary_title_empty = 2131298127;

		public static int text_soundbox_timing_select_ringtone = 2131298128;

		public static int text_soundbox_top = 2131298129;

		/**
		 * The spelling memu in these names is part of the identifiers. All five cache menu entries
		 * are consecutive, 2131298130 to 2131298134.
		 */
		public static int thomas_cache_memu_all = 2131298130;

		public static int thomas_cache_memu_column = 2131298131;

		public static int thomas_cache_memu_music = 2131298132;

		public static int thomas_cache_memu_song = 2131298133;

		public static int thomas_cache_memu_story = 2131298134;

		public static int thomas_collection_detail_add_favorite = 2131298135;

		public static int thomas_collection_detail_create_channel = 2131298136;

		public static int thomas_collection_detail_remove_channel = 2131298137;

		public static int thomas_collection_detail_remove_favorite = 2131298138;

		public static int thomas_collection_music_radio_create_channel = 2131298139;

		public static int thomas_collection_music_radio_drop_channel = 2131298140;

		public static int thomas_home_model_cache = 2131298141;

		public static int thomas_home_model_mychannel = 2131298142;

		public static int thomas_home_model_record = 2131298143;

		public static int thomas_home_model_tripe = 2131298144;

		public static int thomas_list_channel_details = 2131298145;

		public static int thomas_list_channel_details_add_sound_record = 2131298146;

		public static int thomas_list_channel_details_cache = 2131298147;

		public static int thomas_list_channel_details_cache_list = 2131298148;

		public static int thomas_list_channel_details_start_cache = 2131298149;

		public static int thomas_list_menu_del = 2131298150;

		public static int thomas_list_menu_rename = 2131298151;

		public static int thomas_list_menu_top = 2131298152;

		public static int timing_add_delay = 2131298153;

		public static int timing_add_timing = 2131298154;

		/**
		 * The am and pm entries for timing are not neighbours. timing_am is 2131298155 and
		 * timing_pm is 2131298175, twenty apart, with the other timing entries between them in
		 * alphabetical order.
		 */
		public static int timing_am = 2131298155;

		public static int timing_begin = 2131298156;

		public static int timing_begintime = 2131298157;

		public static int timing_cancel = 2131298158;

		public static int timing_delay_beginat = 2131298159;

		public static int timing_delay_endat = 2131298160;

		public static int timing_delay_selectedtime = 2131298161;

		public static int timing_delayoff = 2131298162;

		public static int timing_delayon = 2131298163;

		public static int timing_end = 2131298164;

		public static int timing_endtime = 2131298165;

		public static int timing_everyday = 2131298166;

		public static int timing_hours = 2131298167;

		public static int timing_minutes = 2131298168;

		public static int timing_no_delaydata = 2131298169;

		public static int timing_no_timingdata = 2131298170;

		public static int timing_off = 2131298171;

		public static int timing_on = 2131298172;

		public static int timing_once = 2131298173;

		public static int timing_onoff = 2131298174;

		public static int timing_pm = 2131298175;

		public static int timing_popup_removedelay = 2131298176;

		public static int timing_popup_removetiming = 2131298177;

		public static int timing_repeat = 2131298178;

		public static int timing_save = 2131298179;

		public static int timing_second = 2131298180;

		public static int timing_starttime = 2131298181;

		public static int timing_stoptime = 2131298182;

		public static int timing_title_delay = 2131298183;

		public static int timing_title_timing = 2131298184;

		/**
		 * These names mix camel case after the toast_failed_ and toast_succeed_ prefixes. Four
		 * failure entries run from 2131298185 to 2131298188, and two success entries follow at
		 * 2131298189 and 2131298190. There are success entries only for add and update.
		 */
		public static int timing_toast_failed_requestAddTiming = 2131298185;

		public static int timing_toast_failed_requestRemoveTiming = 2131298186;

		public static int timing_toast_failed_requestTimingList = 2131298187;

		public static int timing_toast_failed_requestUpdateTiming = 2131298188;

		public static int timing_toast_succeed_requestAddTiming = 2131298189;

		public static int timing_toast_succeed_requestUpdateTiming = 2131298190;

		public static int timing_unset = 2131298191;

		/**
		 * The weekday entries are numbered 1 to 7 with consecutive values from 2131298192 to
		 * 2131298198. Day n maps to 2131298191 + n, so day 1 is 2131298192 and day 7 is
		 * 2131298198. Note that 2131298191 itself is timing_unset, so n = 0 lands on that entry
		 * rather than on a day. Keep n in the range 1 to 7.
		 */
		public static int timing_week_1 = 2131298192;

		public static int timing_week_2 = 2131298193;

		public static int timing_week_3 = 2131298194;

		public static int timing_week_4 = 2131298195;

		public static int timing_week_5 = 2131298196;

		public static int timing_week_6 = 2131298197;

		public static int timing_week_7 = 2131298198;

		public static int timing_workday = 2131298199;

		public static int title_discovery = 2131298200;

		public static int title_market = 2131298201;

		public static int title_share = 2131298202;

		public static int title_soundbox_add_broadcast = 2131298203;

		public static int title_soundbox_album = 2131298204;

		public static int title_soundbox_album_category = 2131298205;

		public static int title_soundbox_broadcast_category = 2131298206;

		public static int title_soundbox_dialog_add_album = 2131298207;

		public static int title_soundbox_dialog_add_program = 2131298208;

		public static int title_soundbox_dialog_favorite = 2131298209;

		public static int title_soundbox_dialog_search = 2131298210;

		public static int title_soundbox_dialog_unbind = 2131298211;

		public static int title_soundbox_dialog_xiami = 2131298212;

		public static int title_soundbox_dialog_xiami_button = 2131298213;

		public static int title_soundbox_douglas_play_list = 2131298214;

		public static int title_soundbox_program_category = 2131298215;

		public static int title_soundbox_timing_ringtone_category = 2131298216;

		public static int title_sync_account = 2131298217;

		public static int toast_soundbox_album_detail_added = 2131298218;

		public static int toast_soundbox_album_detail_deleted = 2131298219;

		public static int toast_soundbox_broadcast_added = 2131298220;

		public static int toast_soundbox_broadcast_deleted = 2131298221;

		public static int toast_soundbox_no_input = 2131298222;

		public static int toast_soundbox_program_subscribed = 2131298223;

		public static int toast_soundbox_program_unsubscribed = 2131298224;

		public static int topbar_title = 2131298225;

		/**
		 * This pair is consecutive, 2131298226 and 2131298227. The second name extends the first
		 * with _keyword.
		 */
		public static int ttid = 2131298226;

		public static int ttid_keyword = 2131298227;

		/**
		 * The tts_ entries run without a gap from 2131298228 to 2131298240. Several names in this
		 * group mix camel case, such as tts_appKey, tts_capKey_cloud and tts_cloudUrl. They must
		 * be referenced with exactly that capitalisation.
		 */
		public static int tts_aliapinamecapacity = 2131298228;

		public static int tts_aliapinamecapacityex = 2131298229;

		public static int tts_aliapinamecheckauth = 2131298230;

		public static int tts_aliappkey = 2131298231;

		public static int tts_aliappsecret = 2131298232;

		public static int tts_appKey = 2131298233;

		public static int tts_capKey = 2131298234;

		public static int tts_capKey_cloud = 2131298235;

		public static int tts_cloudUrl = 2131298236;

		public static int tts_developerKey = 2131298237;

		public static int tts_key_format = 2131298238;

		public static int tts_key_property = 2131298239;

		public static int tts_key_tag_mode = 2131298240;

		/**
		 * The last entries run consecutively from 2131298241 to the final field at 2131298248,
		 * which closes this class's numbering. A new field added after it would take 2131298249 if
		 * the run is to stay unbroken.
		 */
		public static int umeng_app_key = 2131298241;

		public static int umeng_example_home_btn_plus = 2131298242;

		public static int umeng_socialize_back = 2131298243;

		public static int umeng_socialize_cancel_btn_str = 2131298244;

		public static int umeng_socialize_comment = 2131298245;

		public static int umeng_socialize_comment_detail = 2131298246;

		public static int umeng_socialize_content_hint = 2131298247;

		public static int umeng_socialize_friends = 2131298248;

    }

}
