package unnamed;

/**
 * Table of generated resource IDs.
 */
public final class ResourceIds {

    /**
     * String resource IDs.
     */
    public static final class StringIds {
        /**
         * These fields are not final, so they are not compile-time constants. Callers read the
         * current value at run time, they cannot be used as switch case labels, and assigning to
         * one changes every later lookup through it.
         */
        public static int hostType = 2131297458;
        public static int icon_arrow_down = 2131297459;
        public static int icon_arrow_right = 2131297460;
        public static int icon_douglas_music_flag = 2131297461;
        public static int icon_douglas_play_list = 2131297462;
        public static int icon_douglas_play_model_loop = 2131297463;
        public static int icon_douglas_play_model_sequence = 2131297464;
        public static int icon_douglas_program_subscribe = 2131297465;
        public static int icon_play_continue = 2131297466;
        public static int icon_play_love = 2131297467;
        public static int icon_play_loved = 2131297468;
        public static int icon_play_next = 2131297469;
        public static int icon_play_pause = 2131297470;
        public static int icon_play_previous = 2131297471;
        public static int icon_play_status_1 = 2131297472;
        public static int icon_play_status_2 = 2131297473;
        public static int icon_play_status_3 = 2131297474;
        public static int icon_subscription_rule = 2131297475;
        public static int icon_sync = 2131297476;
        public static int icon_volume_max = 2131297477;
        public static int icon_volume_min = 2131297478;
        public static int iknow = 2131297479;
        public static int ipc_album_select = 2131297480;
        public static int ipc_buy = 2131297481;
        public static int ipc_buy_hint = 2131297482;
        public static int ipc_cancel = 2131297483;
        public static int ipc_confirm = 2131297484;
        public static int ipc_confirm_delete_picture = 2131297485;
        public static int ipc_confirm_delete_video = 2131297486;
        public static int ipc_confirm_download_video = 2131297487;
        public static int ipc_confirm_reboot = 2131297488;
        public static int ipc_delete = 2131297489;
        public static int ipc_down_arrow = 2131297490;
        public static int ipc_download = 2131297491;
        public static int ipc_download_failed = 2131297492;
        public static int ipc_download_success = 2131297493;
        public static int ipc_exit_fullscreen = 2131297494;
        public static int ipc_fullscreen = 2131297495;
        public static int ipc_general = 2131297496;
        public static int ipc_go_buy = 2131297497;
        public static int ipc_gp_setting = 2131297498;
        public static int ipc_guard = 2131297499;
        public static int ipc_guard_period = 2131297500;
        public static int ipc_guard_period_repeat = 2131297501;
        public static int ipc_load_more = 2131297502;
        public static int ipc_loading = 2131297503;
        public static int ipc_network_error = 2131297504;
        public static int ipc_network_not_good_prefix = 2131297505;
        public static int ipc_network_not_good_subfix = 2131297506;
        public static int ipc_no_pictures = 2131297507;
        public static int ipc_no_videos = 2131297508;
        public static int ipc_pic_delete_no_choice = 2131297509;
        public static int ipc_picture_cancel_selectAll = 2131297510;
        public static int ipc_picture_delete_failed = 2131297511;
        public static int ipc_picture_delete_success = 2131297512;
        public static int ipc_picture_detail = 2131297513;
        public static int ipc_picture_selectAll = 2131297514;
        public static int ipc_picture_selected = 2131297515;
        public static int ipc_pictures = 2131297516;
        public static int ipc_player_received_bytes = 2131297517;
        public static int ipc_record_voice = 2131297518;
        public static int ipc_reload_video = 2131297519;
        public static int ipc_remote_album = 2131297520;
        public static int ipc_right_arrow = 2131297521;
        public static int ipc_setting = 2131297522;
        public static int ipc_system_return = 2131297523;
        public static int ipc_tip_dismiss = 2131297524;
        public static int ipc_title_my_video = 2131297525;
        public static int ipc_video = 2131297526;
        public static int ipc_video_close = 2131297527;
        public static int ipc_video_commonResolution = 2131297528;
        public static int ipc_video_delete_no_choice = 2131297529;
        public static int ipc_video_highResolution = 2131297530;
        public static int ipc_video_icon = 2131297531;
        public static int ipc_video_icon_solid = 2131297532;
        public static int ipc_video_list = 2131297533;
        public static int ipc_video_reload_error = 2131297534;
        public static int ipc_video_reload_tip = 2131297535;
        public static int ipc_voicediag_holdtalk = 2131297536;
        public static int ipc_volume_mid = 2131297537;
        public static int ipc_volume_none = 2131297538;
        public static int isSandbox = 2131297539;
        public static int js_eval_error = 2131297540;
        public static int kakalib_activity_name_product = 2131297541;
        public static int kakalib_activity_name_scan = 2131297542;
        /**
         * The kakalib entries from here on mostly use a separate, lower run (2131296277 to
         * 2131296327), also counting up by one. Because the list is sorted by name, that run is
         * interleaved with the main run, for example at kakalib_has_no_auto_focus (2131297543).
         * The two runs do not overlap: the lower run ends at 2131296327, below the main run's
         * start at 2131297458.
         */
        public static int kakalib_ad_free_download = 2131296277;
        public static int kakalib_ad_poweredby = 2131296278;
        public static int kakalib_app_name = 2131296279;
        public static int kakalib_bar_qr_code = 2131296280;
        public static int kakalib_copyError = 2131296281;
        public static int kakalib_copyed = 2131296282;
        public static int kakalib_data_by_kaka = 2131296283;
        public static int kakalib_data_from_kaka = 2131296284;
        public static int kakalib_express_info = 2131296285;
        public static int kakalib_express_no = 2131296286;
        public static int kakalib_go_to_tao_search = 2131296287;
        /**
         * This entry resumes the main run at 2131297543, directly after kakalib_activity_name_scan
         * (2131297542), even though it sits among the lower-run kakalib entries.
         */
        public static int kakalib_has_no_auto_focus = 2131297543;
        public static int kakalib_help_advise = 2131296288;
        public static int kakalib_help_barcode = 2131296289;
        public static int kakalib_help_qr = 2131296290;
        public static int kakalib_huoyan_ad_download = 2131296291;
        public static int kakalib_huoyan_ad_open = 2131296292;
        public static int kakalib_kaka_downcount = 2131296293;
        public static int kakalib_kaka_name = 2131296294;
        /**
         * This entry is back on the main run: 2131297544 follows 2131297543 two entries above.
         */
        public static int kakalib_kaka_package_name = 2131297544;
        public static int kakalib_kaka_profession_scan = 2131296295;
        public static int kakalib_kaka_slogan = 2131296296;
        public static int kakalib_kl_button_decode_poster = 2131296297;
        public static int kakalib_kl_button_decode_qr = 2131296298;
        public static int kakalib_msg_camera_framework_bug = 2131296299;
        public static int kakalib_net_error = 2131296300;
        public static int kakalib_network_error = 2131296301;
        public static int kakalib_no_image_obtain = 2131296302;
        public static int kakalib_no_qr_obtain = 2131296303;
        public static int kakalib_offline_price = 2131296304;
        public static int kakalib_online_price = 2131296305;
        public static int kakalib_online_taobao_price = 2131296306;
        public static int kakalib_pieces = 2131296307;
        public static int kakalib_poster_advise = 2131296308;
        public static int kakalib_poster_advise1 = 2131296309;
        public static int kakalib_poster_decode_failed = 2131296310;
        public static int kakalib_product_not_found = 2131296311;
        public static int kakalib_qr_url_text = 2131296312;
        public static int kakalib_save = 2131296313;
        public static int kakalib_search_by_keyword = 2131296314;
        public static int kakalib_server_error = 2131296315;
        public static int kakalib_slogan_scan_barcode = 2131296316;
        public static int kakalib_slogan_scan_butterfly = 2131296317;
        public static int kakalib_slogan_scan_poster = 2131296318;
        public static int kakalib_ugc_bar = 2131296319;
        public static int kakalib_ugc_will_update = 2131296320;
        public static int kakalib_unknow_code = 2131296321;
        public static int kakalib_unkown_code_as_express = 2131296322;
        public static int kakalib_unkown_code_type = 2131296323;
        public static int kakalib_url_black = 2131296324;
        /**
         * This entry is on the main run (2131297545) while its neighbours on either side belong to
         * the lower run.
         */
        public static int kakalib_url_need_translate = 2131297545;
        public static int kakalib_url_safe_checking = 2131296325;
        /**
         * This entry is on the main run (2131297546), so the lower run continues past it with
         * kakalib_url_unknow at 2131296326.
         */
        public static int kakalib_url_safe_checking_netwrong = 2131297546;
        public static int kakalib_url_unknow = 2131296326;
        public static int kakalib_url_white = 2131296327;
        /**
         * The main run picks up again here at 2131297547, one past the last main-run kakalib
         * entry.
         */
        public static int laiwang_app_key = 2131297547;
        public static int laiwang_app_secret = 2131297548;
        public static int library_roundedimageview_author = 2131297549;
        public static int library_roundedimageview_authorWebsite = 2131297550;
        public static int library_roundedimageview_isOpenSource = 2131297551;
        public static int library_roundedimageview_libraryDescription = 2131297552;
        public static int library_roundedimageview_libraryName = 2131297553;
        public static int library_roundedimageview_libraryVersion = 2131297554;
        public static int library_roundedimageview_libraryWebsite = 2131297555;
        public static int library_roundedimageview_licenseId = 2131297556;
        public static int library_roundedimageview_repositoryLink = 2131297557;
        public static int mTopAppKey = 2131297558;
        public static int mTopAppSecurity = 2131297559;
        public static int menu_soundbox_add_broadcast = 2131297560;
        public static int menu_soundbox_add_favorite = 2131297561;
        public static int message_aloadview_retry = 2131297562;
        public static int message_lastread = 2131297563;
        public static int message_non_network_tip = 2131297564;
        public static int message_settings_clear_msg = 2131297565;
        public static int message_settings_emtpy_device = 2131297566;
        public static int message_settings_notity_category = 2131297567;
        public static int message_settings_notity_shake = 2131297568;
        public static int message_settings_notity_voice = 2131297569;
        public static int message_settings_undisturb = 2131297570;
        public static int message_speech_left = 2131297571;
        public static int msg_scanfail = 2131297572;
        public static int mtopEnv = 2131297573;
        public static int non_network_message = 2131297574;
        public static int non_network_retry = 2131297575;
        public static int non_network_tip = 2131297576;
        public static int non_network_tip_1 = 2131297577;
        public static int non_network_tip_2 = 2131297578;
        public static int non_network_tip_2_backup = 2131297579;
        public static int non_network_tip_3 = 2131297580;
        public static int non_network_tip_3_backup = 2131297581;
        public static int non_network_title = 2131297582;
        public static int notice_program_manage = 2131297583;
        public static int offline_pkg_env = 2131297584;
        public static int offline_pkg_env_cache = 2131297585;
        public static int offline_pkg_env_online = 2131297586;
        public static int ok = 2131297587;
        public static int ota_back_home = 2131297588;
        public static int ota_cancelling = 2131297589;
        public static int ota_dialog_message = 2131297590;
        public static int ota_dialog_negative = 2131297591;
        public static int ota_dialog_positive = 2131297592;
        public static int ota_dialog_title = 2131297593;
        public static int ota_format_current_rom = 2131297594;
        public static int ota_format_rom_version = 2131297595;
        public static int ota_go_detail = 2131297596;
        public static int ota_helper_dialog_button_negative = 2131297597;
        public static int ota_helper_dialog_button_position = 2131297598;
        public static int ota_helper_dialog_content = 2131297599;
        public static int ota_helper_dialog_content_force = 2131297600;
        public static int ota_helper_dialog_title = 2131297601;
        public static int ota_helper_dialog_title_force = 2131297602;
        public static int ota_hint_fetch_rom = 2131297603;
        public static int ota_non_admin_fragment = 2131297604;
        public static int ota_notice = 2131297605;
        public static int ota_notice_failed = 2131297606;
        public static int ota_notice_setup = 2131297607;
        public static int ota_retry = 2131297608;
        public static int ota_setup = 2131297609;
        public static int ota_status_done = 2131297610;
        public static int ota_status_download = 2131297611;
        public static int ota_status_failed_download = 2131297612;
        public static int ota_status_failed_init = 2131297613;
        public static int ota_status_failed_others = 2131297614;
        public static int ota_status_failed_restart = 2131297615;
        public static int ota_status_failed_unzip = 2131297616;
        public static int ota_status_failed_verify = 2131297617;
        public static int ota_status_failed_write = 2131297618;
        public static int ota_status_none = 2131297619;
        public static int ota_status_restart = 2131297620;
        public static int ota_status_unzip = 2131297621;
        public static int ota_status_verify = 2131297622;
        public static int ota_status_write = 2131297623;
        public static int ota_text_no_rom = 2131297624;
        public static int ota_title_detail_fragment = 2131297625;
        public static int ota_title_fragment = 2131297626;
        public static int ota_title_non_admin_fragment = 2131297627;
        public static int ota_update = 2131297628;
        public static int packageName = 2131297629;
        public static int password_toggle_content_description = 2131297630;
        public static int path_password_eye = 2131297631;
        public static int path_password_eye_mask_strike_through = 2131297632;
        public static int path_password_eye_mask_visible = 2131297633;
        public static int path_password_strike_through = 2131297634;
        public static int phoneNumber = 2131297635;
        public static int platform_laiwang = 2131297636;
        public static int platform_laiwang_dynamic = 2131297637;
        public static int platform_weibo = 2131297638;
        public static int platform_weixin = 2131297639;
        public static int platform_weixin_circle = 2131297640;
        public static int plugin_calendarpicker_title = 2131297641;
        /**
         * This value (2131298313) lies outside both sequential runs. The next entry,
         * pull_to_refresh_pull_label, continues the main run at 2131297642, one past
         * plugin_calendarpicker_title.
         */
        public static int project_id = 2131298313;
        public static int pull_to_refresh_pull_label = 2131297642;
        public static int pull_to_refresh_refreshing_label = 2131297643;
        public static int pull_to_refresh_release_label = 2131297644;
        public static int pull_to_refresh_tap_label = 2131297645;
        public static int push_dialog_button_negative = 2131297646;
        public static int push_dialog_button_positive = 2131297647;
        public static int record_complete = 2131297648;
        public static int record_resume = 2131297649;
        public static int record_start = 2131297650;
        public static int record_stop = 2131297651;
        public static int registNew = 2131297652;
        public static int room_add_device = 2131297653;
        public static int room_cancel = 2131297654;
        public static int room_complete = 2131297655;
        public static int room_detail_area = 2131297656;
        /**
         * Numbered suffixes such as prompt1 and prompt2 are separate IDs with consecutive values.
         * Adding or removing one shifts no other name, because callers refer to the field rather
         * than the number.
         */
        public static int room_detail_create_room_prompt1 = 2131297657;
        public static int room_detail_create_room_prompt2 = 2131297658;
        public static int room_detail_delete = 2131297659;
        public static int room_detail_delete_menu_title = 2131297660;
        public static int room_detail_delete_room_prompt1 = 2131297661;
        public static int room_detail_delete_room_prompt2 = 2131297662;
        public static int room_detail_delete_room_prompt3 = 2131297663;
        public static int room_detail_delete_room_prompt4 = 2131297664;
        public static int room_detail_device = 2131297665;
        public static int room_detail_device_change_room_prompt = 2131297666;
        public static int room_detail_device_count_zero = 2131297667;
        public static int room_detail_device_empty_prompt = 2131297668;
        public static int room_detail_edit_room_area_prompt1 = 2131297669;
        public static int room_detail_edit_room_area_prompt2 = 2131297670;
        public static int room_detail_edit_room_name_prompt1 = 2131297671;
        public static int room_detail_edit_room_name_prompt2 = 2131297672;
        public static int room_detail_edit_room_name_prompt3 = 2131297673;
        public static int room_detail_edit_room_wallpaper_prompt1 = 2131297674;
        public static int room_detail_edit_room_wallpaper_prompt2 = 2131297675;
        public static int room_detail_menu_delete_room = 2131297676;
        public static int room_detail_name = 2131297677;
        public static int room_detail_title = 2131297678;
        public static int room_device_list = 2131297679;
        public static int room_device_list_title1 = 2131297680;
        public static int room_device_list_title2 = 2131297681;
        public static int room_edit = 2131297682;
        public static int room_error_badnetwork = 2131297683;
        public static int room_list_request_failed = 2131297684;
        public static int room_list_title = 2131297685;
        public static int room_loading_more = 2131297686;
        public static int room_location_go_setting = 2131297687;
        public static int room_location_setting_fail = 2131297688;
        public static int room_location_setting_success = 2131297689;
        public static int room_location_setting_tips = 2131297690;
        public static int room_manage_add_room = 2131297691;
        public static int room_manage_device_change_room_prompt = 2131297692;
        public static int room_manage_room_sort_prompt = 2131297693;
        public static int room_manage_save_fail_prompt = 2131297694;
        public static int room_manage_title = 2131297695;
        public static int room_more_menu_edit_room_bg = 2131297696;
        public static int room_more_menu_edit_room_name = 2131297697;
        public static int room_more_menu_room_detail = 2131297698;
        public static int room_more_menu_title = 2131297699;
        public static int room_ok = 2131297700;
        public static int room_request_failed = 2131297701;
        public static int room_save = 2131297702;
        public static int router_added = 2131297703;
        public static int router_adding = 2131297704;
        public static int router_app_detail_forbid_net = 2131297705;
        public static int router_app_detail_forbid_net_tip = 2131297706;
        public static int router_app_detail_limit_time = 2131297707;
        public static int router_app_detail_limit_time_tip = 2131297708;
        public static int router_app_detail_time_uni = 2131297709;
        public static int router_app_detail_total_time = 2131297710;
        public static int router_cancel = 2131297711;
        public static int router_child_add_child_already = 2131297712;
        public static int router_child_add_child_family = 2131297713;
        public static int router_child_add_child_tip = 2131297714;
        public static int router_child_add_device = 2131297715;
        public static int router_child_add_task_name = 2131297716;
        public static int router_child_add_task_null_name_tip = 2131297717;
        public static int router_child_add_task_null_time_tip = 2131297718;
        public static int router_child_add_task_reward_time = 2131297719;
        public static int router_child_add_time = 2131297720;
        public static int router_child_add_time_alert_tip = 2131297721;
        public static int router_child_add_time_alert_title = 2131297722;
        public static int router_child_black_white_add = 2131297723;
        public static int router_child_black_white_add_null_address = 2131297724;
        public static int router_child_black_white_add_null_name = 2131297725;
        public static int router_child_black_white_alert_tip = 2131297726;
        public static int router_child_black_white_alert_title = 2131297727;
        public static int router_child_black_white_app = 2131297728;
        public static int router_child_black_white_checking = 2131297729;
        public static int router_child_black_white_delete_tip = 2131297730;
        public static int router_child_black_white_website = 2131297731;
        public static int router_child_device_pause_tip = 2131297732;
        public static int router_child_limit_network = 2131297733;
        public static int router_child_plan_setting_black_list = 2131297734;
        public static int router_child_plan_setting_delete_dialog_tip = 2131297735;
        public static int router_child_plan_setting_delete_dialog_title = 2131297736;
        public static int router_child_plan_setting_protect_mode = 2131297737;
        public static int router_child_plan_setting_protect_mode_tip = 2131297738;
        public static int router_child_plan_setting_surfing_time = 2131297739;
        public static int router_child_plan_setting_task_setting = 2131297740;
        public static int router_child_plan_setting_white_list = 2131297741;
        public static int router_child_start = 2131297742;
        public static int router_child_task_setting_add = 2131297743;
        public static int router_child_task_setting_delete_tip = 2131297744;
        public static int router_child_task_setting_limit = 2131297745;
        public static int router_child_task_title = 2131297746;
        public static int router_child_task_title_tip = 2131297747;
        public static int router_child_time_setting = 2131297748;
        public static int router_child_time_setting_surfing_time = 2131297749;
        public static int router_child_time_setting_tip = 2131297750;
        public static int router_child_today_surfing_time = 2131297751;
        public static int router_child_total_surfing_time = 2131297752;
        public static int router_child_used_surfing_time = 2131297753;
        public static int router_comfirm = 2131297754;
        public static int router_complete = 2131297755;
        public static int router_defense_histroy_fishing = 2131297756;
        public static int router_defense_histroy_invade = 2131297757;
        public static int router_defense_histroy_scan = 2131297758;
        public static int router_defense_histroy_title = 2131297759;
        public static int router_delete = 2131297760;
        public static int router_deleting = 2131297761;
        public static int router_device_detail_add_black = 2131297762;
        public static int router_device_detail_add_black_alarm = 2131297763;
        public static int router_device_detail_add_black_tip = 2131297764;
        public static int router_device_detail_add_planes = 2131297765;
        public static int router_device_detail_add_planes_tip = 2131297766;
        public static int router_device_detail_app_monitor = 2131297767;
        public static int router_device_detail_app_monitor_tip = 2131297768;
        public static int router_device_detail_edit_nick = 2131297769;
        public static int router_device_detail_limit_speed = 2131297770;
        public static int router_device_detail_limit_speed_tip = 2131297771;
        public static int router_device_detail_limit_time = 2131297772;
        public static int router_device_detail_limit_time_tip = 2131297773;
        public static int router_device_detail_online_history = 2131297774;
        public static int router_device_detail_online_notification = 2131297775;
        public static int router_device_detail_online_notification_tip = 2131297776;
        public static int router_device_detail_total_flow = 2131297777;
        public static int router_device_null = 2131297778;
        public static int router_device_speed_max = 2131297779;
        public static int router_device_speed_now = 2131297780;
        /**
         * Sorting is by text, so the hour suffixes appear as 0, 12, 18, 24, 6, with 6 last. The
         * values follow that text order, not numeric hour order: router_device_time_6 is
         * 2131297785, the highest of the five.
         */
        public static int router_device_time_0 = 2131297781;
        public static int router_device_time_12 = 2131297782;
        public static int router_device_time_18 = 2131297783;
        public static int router_device_time_24 = 2131297784;
        public static int router_device_time_6 = 2131297785;
        public static int router_edit_nick_device = 2131297786;
        public static int router_edit_nick_exit_tip = 2131297787;
        public static int router_edit_nick_tip = 2131297788;
        public static int router_edit_nick_title = 2131297789;
        public static int router_high = 2131297790;
        public static int router_home_tab_children = 2131297791;
        public static int router_home_tab_device = 2131297792;
        public static int router_home_tab_safety = 2131297793;
        public static int router_home_tab_setting = 2131297794;
        public static int router_home_tab_tool = 2131297795;
        public static int router_icon_down = 2131297796;
        public static int router_icon_up = 2131297797;
        public static int router_iconfont_add = 2131297798;
        public static int router_iconfont_admin = 2131297799;
        public static int router_iconfont_back_arrow = 2131297800;
        public static int router_iconfont_blacklist = 2131297801;
        public static int router_iconfont_child = 2131297802;
        public static int router_iconfont_clear = 2131297803;
        public static int router_iconfont_clock = 2131297804;
        public static int router_iconfont_device = 2131297805;
        public static int router_iconfont_edit = 2131297806;
        public static int router_iconfont_forbid = 2131297807;
        public static int router_iconfont_info = 2131297808;
        public static int router_iconfont_maoxian = 2131297809;
        public static int router_iconfont_mi = 2131297810;
        public static int router_iconfont_ming = 2131297811;
        public static int router_iconfont_pause = 2131297812;
        public static int router_iconfont_play = 2131297813;
        public static int router_iconfont_reboot = 2131297814;
        public static int router_iconfont_restore = 2131297815;
        public static int router_iconfont_right_arrow = 2131297816;
        public static int router_iconfont_safety = 2131297817;
        public static int router_iconfont_select = 2131297818;
        public static int router_iconfont_setting = 2131297819;
        public static int router_iconfont_task = 2131297820;
        public static int router_iconfont_tool = 2131297821;
        public static int router_iconfont_unselect = 2131297822;
        public static int router_iconfont_update = 2131297823;
        public static int router_iconfont_wifi = 2131297824;
        public static int router_keep = 2131297825;
        public static int router_limit_speed_exit_tip = 2131297826;
        public static int router_limit_speed_game = 2131297827;
        public static int router_limit_speed_page = 2131297828;
        public static int router_limit_speed_qq = 2131297829;
        public static int router_limit_speed_switch = 2131297830;
        public static int router_limit_speed_video = 2131297831;
        public static int router_limit_time_complete_tip = 2131297832;
        public static int router_limit_time_exit_tip = 2131297833;
        public static int router_limit_time_switch = 2131297834;
        public static int router_limit_time_time_set = 2131297835;
        public static int router_limit_time_tip = 2131297836;
        public static int router_low = 2131297837;
    }
}
