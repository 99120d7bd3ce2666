package unnamed;

/**
 * Holder for integer identifiers only, with no behaviour of its own. It is final and its members
 * are static, so callers read the values by qualified name and never need an instance.
 */
public final class AppResources {

    /**
     * Each field maps a name to one integer identifier. The fields are not final, so they are not
     * compile-time constants. That has three effects. Callers read the current value at run time
     * rather than having it copied into their own code. A field can be reassigned, and every later
     * reader then sees the new value. None of these fields can be used as a switch case label.
     */
    public static final class StringIds {
        /**
         * Most entries here follow name order, and each value is one more than the entry before
         * it. For example, 2131296677 here is followed by 2131296678 on the next field. The
         * pattern breaks at build_id, at the cc_ entries and at cc_init_flow_text, so code must
         * not derive one identifier from another by adding an offset.
         */
        public static int aliuser_sign_in_account_hint = 2131296677;
        public static int aliuser_sign_in_forget_password = 2131296678;
        public static int aliuser_sign_in_input_password = 2131296679;
        public static int aliuser_sign_in_please_enter_password = 2131296680;
        public static int aliuser_sign_in_title = 2131296681;
        public static int aliuser_signup_error_verification_code_invalidate = 2131296682;
        public static int aliuser_signup_page_title = 2131296683;
        public static int aliuser_signup_verification_getCode = 2131296684;
        public static int aliuser_signup_verification_reGetCode = 2131296685;
        /**
         * Names that differ only by a trailing digit, such as reGetCode and reGetCode2, are
         * separate fields with separate values (2131296685 and 2131296686). Neither is an alias of
         * the other.
         */
        public static int aliuser_signup_verification_reGetCode2 = 2131296686;
        public static int aliuser_skip = 2131296687;
        public static int aliuser_sms_check_protocol_hint = 2131296688;
        public static int aliuser_sms_code_hint = 2131296689;
        public static int aliuser_sms_code_secondary_title = 2131296690;
        public static int aliuser_sms_code_success_hint = 2131296691;
        public static int aliuser_sms_code_success_hint2 = 2131296692;
        public static int aliuser_sms_code_title = 2131296693;
        public static int aliuser_sns_add_email = 2131296694;
        public static int aliuser_sns_add_email_hint = 2131296695;
        public static int aliuser_sns_add_email_title = 2131296696;
        public static int aliuser_sns_already = 2131296697;
        public static int aliuser_sns_email_already_reg = 2131296698;
        public static int aliuser_sns_email_invalid = 2131296699;
        public static int aliuser_sns_input_email = 2131296700;
        public static int aliuser_sns_login_with_tb = 2131296701;
        public static int aliuser_sns_reg_hint = 2131296702;
        public static int aliuser_sns_welcome_title = 2131296703;
        public static int aliuser_ssl_error_info = 2131296704;
        public static int aliuser_ssl_error_title = 2131296705;
        public static int aliuser_switch_mobile_reg = 2131296706;
        public static int aliuser_system_error = 2131296707;
        /**
         * Like every field here, this name is used exactly as declared. Renaming a field breaks
         * every reference to it by name.
         */
        public static int aliuser_tag1 = 2131296708;
        public static int aliuser_tb_account_remove_cancel = 2131296709;
        public static int aliuser_tb_account_remove_delete = 2131296710;
        public static int aliuser_tb_login_exception = 2131296711;
        public static int aliuser_tb_protocal = 2131296712;
        public static int aliuser_tb_protocal_url = 2131296713;
        public static int aliuser_text_back = 2131296714;
        public static int aliuser_title_back = 2131296715;
        public static int aliuser_verification = 2131296716;
        public static int aliuser_verification_code = 2131296717;
        public static int aliuser_verify_tips = 2131296718;
        public static int aliuser_verify_tips2 = 2131296719;
        public static int aliuser_voice_code_hint = 2131296720;
        public static int aliuser_voice_code_success_hint = 2131296721;
        public static int aliuser_voice_text = 2131296722;
        public static int aliuser_wait_a_moment = 2131296723;
        public static int aliuser_yuyingshang = 2131296724;
        public static int aliusersdk_help = 2131296725;
        public static int aliusersdk_network_error = 2131296726;
        public static int aliwx_add_friend = 2131296727;
        public static int aliwx_add_friend_processing = 2131296728;
        public static int aliwx_aliwangwang = 2131296729;
        public static int aliwx_app_name = 2131296730;
        public static int aliwx_at_message_all_read = 2131296731;
        public static int aliwx_at_message_all_unread = 2131296732;
        public static int aliwx_at_message_at_again = 2131296733;
        public static int aliwx_at_message_detail_title = 2131296734;
        public static int aliwx_at_message_mark_all_read = 2131296735;
        public static int aliwx_at_message_read = 2131296736;
        public static int aliwx_at_message_read_time = 2131296737;
        public static int aliwx_at_message_read_unread = 2131296738;
        public static int aliwx_at_message_receive = 2131296739;
        public static int aliwx_at_message_receive_title_read = 2131296740;
        public static int aliwx_at_message_receive_title_unread = 2131296741;
        public static int aliwx_at_message_send = 2131296742;
        public static int aliwx_at_message_title = 2131296743;
        public static int aliwx_at_message_unread = 2131296744;
        public static int aliwx_at_msg_notify = 2131296745;
        public static int aliwx_at_msg_unread_count = 2131296746;
        public static int aliwx_back = 2131296747;
        public static int aliwx_blacklist_send_msg_toast = 2131296748;
        public static int aliwx_buy = 2131296749;
        public static int aliwx_cancel = 2131296750;
        public static int aliwx_cannot_launch_album = 2131296751;
        public static int aliwx_chatting_msg_cleared = 2131296752;
        public static int aliwx_check_code_and = 2131296753;
        public static int aliwx_check_code_cancel = 2131296754;
        public static int aliwx_check_code_change = 2131296755;
        public static int aliwx_check_code_click = 2131296756;
        public static int aliwx_check_code_complete = 2131296757;
        public static int aliwx_check_code_fail = 2131296758;
        public static int aliwx_checkcode_fail = 2131296759;
        public static int aliwx_checkcode_success = 2131296760;
        public static int aliwx_clear_chatting_msg = 2131296761;
        public static int aliwx_cloud_chat_pwd_hint = 2131296762;
        public static int aliwx_cloud_msg_mention = 2131296763;
        public static int aliwx_cloud_password_hint = 2131296764;
        public static int aliwx_confirm = 2131296765;
        public static int aliwx_conversation_cancel_top = 2131296766;
        public static int aliwx_conversation_del = 2131296767;
        public static int aliwx_conversation_list_empty = 2131296768;
        public static int aliwx_conversation_title = 2131296769;
        public static int aliwx_conversation_top = 2131296770;
        public static int aliwx_conversation_top_fail_tip = 2131296771;
        public static int aliwx_copy = 2131296772;
        public static int aliwx_default_time = 2131296773;
        public static int aliwx_del_message = 2131296774;
        public static int aliwx_do_not_prompt_any_more = 2131296775;
        public static int aliwx_download_image_failed = 2131296776;
        public static int aliwx_download_original = 2131296777;
        public static int aliwx_download_original_fail = 2131296778;
        public static int aliwx_download_original_success = 2131296779;
        public static int aliwx_download_original_with_size = 2131296780;
        public static int aliwx_file_read_err = 2131296781;
        public static int aliwx_finish = 2131296782;
        public static int aliwx_first_new_msg_notify = 2131296783;
        public static int aliwx_forget_cloud_password = 2131296784;
        public static int aliwx_forward = 2131296785;
        public static int aliwx_freight = 2131296786;
        public static int aliwx_friend_search = 2131296787;
        public static int aliwx_goods_offline = 2131296788;
        public static int aliwx_goto_chat_list_bottom = 2131296789;
        public static int aliwx_goto_chat_list_bottom_with_unread_msg = 2131296790;
        public static int aliwx_goto_chat_list_bottom_with_unread_msg_m = 2131296791;
        public static int aliwx_image_ls_indicator = 2131296792;
        public static int aliwx_image_save_fail = 2131296793;
        public static int aliwx_image_saved = 2131296794;
        public static int aliwx_insert_sdcard = 2131296795;
        public static int aliwx_last_update_time = 2131296796;
        public static int aliwx_loading = 2131296797;
        public static int aliwx_mark_all_at_msg_read_failed = 2131296798;
        public static int aliwx_mark_all_at_msg_read_success = 2131296799;
        public static int aliwx_more = 2131296800;
        public static int aliwx_more_function = 2131296801;
        public static int aliwx_move_cancel_toast = 2131296802;
        public static int aliwx_msg_empty = 2131296803;
        public static int aliwx_msg_not_support = 2131296804;
        public static int aliwx_multi_delete_image_title = 2131296805;
        public static int aliwx_multi_image_brower = 2131296806;
        public static int aliwx_net_null = 2131296807;
        public static int aliwx_net_null_setting = 2131296808;
        public static int aliwx_no_enough_sdcard_size = 2131296809;
        public static int aliwx_no_microphone_permission_alert_message = 2131296810;
        public static int aliwx_no_microphone_permission_alert_title = 2131296811;
        public static int aliwx_no_more_at_msg_context = 2131296812;
        public static int aliwx_no_support_photo = 2131296813;
        public static int aliwx_no_ww_friend = 2131296814;
        public static int aliwx_now_price = 2131296815;
        public static int aliwx_null_image = 2131296816;
        public static int aliwx_origin_price = 2131296817;
        public static int aliwx_packageTime = 2131296818;
        public static int aliwx_password_invalid = 2131296819;
        public static int aliwx_picture_mark = 2131296820;
        public static int aliwx_preview = 2131296821;
        public static int aliwx_profile_account = 2131296822;
        public static int aliwx_public_account_update_tip = 2131296823;
        public static int aliwx_pull_to_refresh_contact_pull_label = 2131296824;
        public static int aliwx_pull_to_refresh_contact_release_label = 2131296825;
        public static int aliwx_pull_to_refresh_friend_pull_label = 2131296826;
        public static int aliwx_pull_to_refresh_from_bottom_pull_label = 2131296827;
        public static int aliwx_pull_to_refresh_from_bottom_refreshing_label = 2131296828;
        public static int aliwx_pull_to_refresh_from_bottom_release_label = 2131296829;
        public static int aliwx_pull_to_refresh_pull_label = 2131296830;
        public static int aliwx_pull_to_refresh_refreshing_label = 2131296831;
        public static int aliwx_pull_to_refresh_release_label = 2131296832;
        public static int aliwx_pull_to_refresh_tribe_members_pull_label = 2131296833;
        public static int aliwx_pull_to_refresh_tribe_members_refreshing_label = 2131296834;
        public static int aliwx_pull_to_refresh_tribe_members_release_label = 2131296835;
        public static int aliwx_pull_up_to_load_more_at_msg_loading = 2131296836;
        public static int aliwx_pull_up_to_load_more_at_msg_pull = 2131296837;
        public static int aliwx_pull_up_to_load_more_at_msg_release = 2131296838;
        public static int aliwx_re_send = 2131296839;
        public static int aliwx_re_send_msg = 2131296840;
        public static int aliwx_re_sync_msg = 2131296841;
        public static int aliwx_receiver_again = 2131296842;
        public static int aliwx_record_time = 2131296843;
        public static int aliwx_record_too_short = 2131296844;
        public static int aliwx_refresh_fail = 2131296845;
        public static int aliwx_refresh_success = 2131296846;
        public static int aliwx_release_stop_record = 2131296847;
        public static int aliwx_releast_send = 2131296848;
        public static int aliwx_reload_again = 2131296849;
        public static int aliwx_remark_name = 2131296850;
        public static int aliwx_reply_bar_album = 2131296851;
        public static int aliwx_reply_bar_camera = 2131296852;
        /**
         * The res_version, ttid and url-named entries are identifiers like the rest. The field
         * holds only the integer, never the text or address itself.
         */
        public static int aliwx_res_version = 2131296853;
        public static int aliwx_rmb_character = 2131296854;
        public static int aliwx_save = 2131296855;
        public static int aliwx_save_image = 2131296856;
        public static int aliwx_search = 2131296857;
        public static int aliwx_search_friend_hint = 2131296858;
        public static int aliwx_search_friend_not_found = 2131296859;
        public static int aliwx_search_friend_not_found_message = 2131296860;
        public static int aliwx_search_friend_processing = 2131296861;
        public static int aliwx_search_text_hint = 2131296862;
        public static int aliwx_send = 2131296863;
        public static int aliwx_send_at_all_message_read = 2131296864;
        public static int aliwx_send_at_all_message_unread = 2131296865;
        public static int aliwx_send_at_message_read = 2131296866;
        public static int aliwx_send_at_message_see_detail = 2131296867;
        public static int aliwx_send_at_message_unread = 2131296868;
        public static int aliwx_send_at_msg_detail_at_again = 2131296869;
        public static int aliwx_send_at_msg_detail_content = 2131296870;
        public static int aliwx_send_at_msg_detail_read = 2131296871;
        public static int aliwx_send_at_msg_detail_unread = 2131296872;
        public static int aliwx_send_msg = 2131296873;
        public static int aliwx_send_original = 2131296874;
        public static int aliwx_send_url = 2131296875;
        public static int aliwx_sender_inputing = 2131296876;
        public static int aliwx_sender_selecting_picture = 2131296877;
        public static int aliwx_sender_speaking = 2131296878;
        public static int aliwx_server_unconnected = 2131296879;
        public static int aliwx_setting_hint = 2131296880;
        public static int aliwx_smily_tao = 2131296881;
        public static int aliwx_smily_ww = 2131296882;
        public static int aliwx_speak_toast = 2131296883;
        public static int aliwx_start = 2131296884;
        public static int aliwx_start_camera_error = 2131296885;
        public static int aliwx_sync_failed = 2131296886;
        public static int aliwx_sync_success = 2131296887;
        public static int aliwx_title_back = 2131296888;
        public static int aliwx_tribe_at_notification_tip = 2131296889;
        public static int aliwx_tribe_normal_notification_tip = 2131296890;
        public static int aliwx_ttid = 2131296891;
        public static int aliwx_ttid_check_url = 2131296892;
        public static int aliwx_ungroup = 2131296893;
        public static int aliwx_unread_noti = 2131296894;
        public static int aliwx_update_client_info_url = 2131296895;
        public static int aliwx_updating_messsage = 2131296896;
        public static int aliwx_ww_unread_noti2 = 2131296897;
        public static int aliwx_ww_unread_noti3 = 2131296898;
        public static int aloadview2_clickreload = 2131296899;
        public static int aloadview2_loading = 2131296900;
        public static int aloadview2_loadingerror = 2131296901;
        public static int aloadview_error = 2131296902;
        public static int aloadview_loading = 2131296903;
        public static int aloadview_retry = 2131296904;
        public static int appName_router = 2131296905;
        /**
         * Despite the name, this field holds an identifier (2131296906) and not a version number.
         * Comparing it with a version code would compare unrelated values.
         */
        public static int appVersionCode = 2131296906;
        public static int app_name = 2131296907;
        public static int app_name_laiwang = 2131296908;
        public static int app_name_weibo = 2131296909;
        public static int app_name_weixin = 2131296910;
        public static int appbar_scrolling_view_behavior = 2131296911;
        public static int atopbar_icon_search = 2131296912;
        public static int auto_empty_geo_device = 2131296913;
        public static int auto_empty_normal_device = 2131296914;
        public static int back_to_home = 2131296915;
        public static int bottom_sheet_behavior = 2131296916;
        public static int btn_entry_title = 2131296917;
        public static int btn_iot_auth_entry_title = 2131296918;
        public static int btn_save = 2131296919;
        public static int btn_to_ble = 2131296920;
        /**
         * buildNum and buildTime likewise hold identifiers, 2131296921 and 2131296922, not a build
         * number or a time.
         */
        public static int buildNum = 2131296921;
        public static int buildTime = 2131296922;
        /**
         * This value, 2131298314, lies well beyond the neighbouring 2131296922 and 2131296923. Its
         * place in the name order does not match its place in the numeric order.
         */
        public static int build_id = 2131298314;
        public static int bundle_name = 2131296923;
        public static int button_soundbox_add_broadcast = 2131296924;
        public static int button_soundbox_add_collection = 2131296925;
        public static int button_soundbox_add_program = 2131296926;
        public static int cancel = 2131296927;
        public static int catalyst_copy_button = 2131296928;
        public static int catalyst_debugjs = 2131296929;
        public static int catalyst_debugjs_off = 2131296930;
        public static int catalyst_dismiss_button = 2131296931;
        public static int catalyst_element_inspector = 2131296932;
        public static int catalyst_heap_capture = 2131296933;
        public static int catalyst_hot_module_replacement = 2131296934;
        public static int catalyst_hot_module_replacement_off = 2131296935;
        public static int catalyst_jsload_error = 2131296936;
        public static int catalyst_jsload_message = 2131296937;
        public static int catalyst_jsload_title = 2131296938;
        public static int catalyst_live_reload = 2131296939;
        public static int catalyst_live_reload_off = 2131296940;
        public static int catalyst_perf_monitor = 2131296941;
        public static int catalyst_perf_monitor_off = 2131296942;
        public static int catalyst_poke_sampling_profiler = 2131296943;
        public static int catalyst_reload_button = 2131296944;
        public static int catalyst_reloadjs = 2131296945;
        public static int catalyst_remotedbg_error = 2131296946;
        public static int catalyst_remotedbg_message = 2131296947;
        public static int catalyst_report_button = 2131296948;
        public static int catalyst_settings = 2131296949;
        public static int catalyst_settings_title = 2131296950;
        /**
         * The cc_ entries from here down use a lower run starting at 2131296328, not the
         * 2131296950 range of the entry above. Two fields that sit next to each other can
         * therefore differ by hundreds.
         */
        public static int cc_app_name = 2131296328;
        public static int cc_back_camera = 2131296329;
        public static int cc_close_camera_tips = 2131296330;
        public static int cc_connect_server_query = 2131296331;
        public static int cc_connect_success = 2131296332;
        public static int cc_connect_success_voice_tip = 2131296333;
        public static int cc_connecting_provider = 2131296334;
        public static int cc_continue = 2131296335;
        public static int cc_default_score = 2131296336;
        public static int cc_desktop_shared = 2131296337;
        public static int cc_desktop_shared_tip = 2131296338;
        public static int cc_float_view_text = 2131296339;
        public static int cc_front_camera = 2131296340;
        /**
         * cc_init_flow_text breaks the surrounding cc_ run and uses 2131296951, which continues
         * the main sequence after catalyst_settings_title. Its neighbours cc_front_camera and
         * cc_login_success_tip are 2131296340 and 2131296341.
         */
        public static int cc_init_flow_text = 2131296951;
        public static int cc_login_success_tip = 2131296341;
        public static int cc_not_open = 2131296342;
        public static int cc_not_wait = 2131296343;
        public static int cc_open = 2131296344;
        public static int cc_open_camera_tips = 2131296345;
        public static int cc_provider_busy = 2131296346;
        public static int cc_provider_service = 2131296347;
        public static int cc_recorder_perm_ban = 2131296348;
        public static int cc_satisfaction_for_service = 2131296349;
        public static int cc_sdk_update_content = 2131296350;
        public static int cc_sdk_update_new_version = 2131296351;
        public static int cc_sdk_update_tip = 2131296352;
        public static int cc_share_camera = 2131296353;
        public static int cc_stop = 2131296354;
        public static int cc_stop_service = 2131296355;
        public static int cc_switch_provider_dialog_msg = 2131296356;
        public static int cc_take_picture_failed = 2131296357;
        public static int cc_take_picture_success = 2131296358;
        public static int cc_turn_off = 2131296359;
        public static int cc_turn_on = 2131296360;
        public static int cc_video_connect_exception = 2131296361;
        public static int cc_video_connect_failed = 2131296362;
        public static int cc_video_login_failed = 2131296363;
        public static int cc_video_pause = 2131296364;
        public static int cc_video_resume = 2131296365;
        public static int cc_wait = 2131296366;
        /**
         * From here the main sequence resumes at 2131296952, one past cc_init_flow_text, and rises
         * by one per entry through the end of the class.
         */
        public static int cchelper_btn_share = 2131296952;
        public static int cchelper_btn_stop = 2131296953;
        public static int cchelper_btn_voice = 2131296954;
        public static int cchelper_connecting_prompt_content = 2131296955;
        public static int cchelper_connecting_topbar_title = 2131296956;
        public static int cchelper_cpu_notsupport_content = 2131296957;
        public static int cchelper_customer_close_camera_content = 2131296958;
        public static int cchelper_customer_disconnect_content = 2131296959;
        public static int cchelper_obtain_group_id_fail = 2131296960;
        public static int cchelper_obtain_service_id_fail = 2131296961;
        public static int cchelper_prompt_title = 2131296962;
        public static int cchelper_provider_busy_prompt_content = 2131296963;
        public static int cchelper_provider_busy_prompt_ok = 2131296964;
        public static int cchelper_provider_network_anomaly_content = 2131296965;
        public static int cchelper_provider_network_anomaly_ok = 2131296966;
        public static int cchelper_provider_offline_prompt_content = 2131296967;
        public static int cchelper_provider_offline_prompt_ok = 2131296968;
        public static int cchelper_request_camera_content = 2131296969;
        public static int cchelper_request_camera_ok = 2131296970;
        public static int cchelper_request_camera_title = 2131296971;
        public static int cchelper_request_desktop_content = 2131296972;
        public static int cchelper_request_desktop_ok = 2131296973;
        public static int cchelper_request_desktop_title = 2131296974;
        public static int cchelper_request_permission_ok = 2131296975;
        public static int cchelper_request_permission_title = 2131296976;
        public static int cchelper_request_system_alert_window_content = 2131296977;
        public static int cchelper_satisfaction_tip = 2131296978;
        public static int cchelper_satisfaction_title = 2131296979;
        public static int cchelper_user_disconnect_content = 2131296980;
        public static int cchelper_voice_prompt_content = 2131296981;
        /**
         * certFile is an identifier (2131296982) and not file content or a path.
         */
        public static int certFile = 2131296982;
        public static int character_counter_pattern = 2131296983;
        public static int client_not_installed = 2131296984;
        public static int com_facebook_loading = 2131296985;
        public static int common_title_bar_back = 2131296986;
        public static int container_hint_home_fetching = 2131296987;
        public static int cook_detail_schedule_getparamsfail = 2131296988;
        public static int cook_detail_tocustomize_fail = 2131296989;
        public static int cookbook_badnet = 2131296990;
        public static int cookbook_cancel = 2131296991;
        public static int cookbook_choosematerialfilter = 2131296992;
        public static int cookbook_detail_adjust_run = 2131296993;
        public static int cookbook_detail_allweigh = 2131296994;
        public static int cookbook_detail_bottom_tips1 = 2131296995;
        public static int cookbook_detail_bottom_tips2 = 2131296996;
        public static int cookbook_detail_btn_custom = 2131296997;
        public static int cookbook_detail_btn_custom_change = 2131296998;
        public static int cookbook_detail_btn_run = 2131296999;
        public static int cookbook_detail_checkmore = 2131297000;
        public static int cookbook_detail_comment = 2131297001;
        public static int cookbook_detail_commentfirst = 2131297002;
        public static int cookbook_detail_deviceinfo_title = 2131297003;
        public static int cookbook_detail_duration = 2131297004;
        public static int cookbook_detail_iwantcomment = 2131297005;
        public static int cookbook_detail_meterial_content = 2131297006;
        public static int cookbook_detail_meterials = 2131297007;
        public static int cookbook_detail_mianpic_run = 2131297008;
        public static int cookbook_detail_mianpic_source_offical = 2131297009;
        public static int cookbook_detail_mianpic_source_super = 2131297010;
        public static int cookbook_detail_operation = 2131297011;
        public static int cookbook_detail_run = 2131297012;
        public static int cookbook_detail_run_content = 2131297013;
        public static int cookbook_detail_schedule_cancel = 2131297014;
        public static int cookbook_detail_schedule_endtime = 2131297015;
        public static int cookbook_detail_schedule_run = 2131297016;
        public static int cookbook_detail_schedule_schedule = 2131297017;
        public static int cookbook_detail_schedule_starttime = 2131297018;
        public static int cookbook_detail_schedule_toast = 2131297019;
        public static int cookbook_detail_shopbanner_title = 2131297020;
        public static int cookbook_detail_shopping = 2131297021;
        public static int cookbook_detail_shopping_rmb = 2131297022;
        public static int cookbook_detail_step = 2131297023;
        public static int cookbook_detail_summary_mynote = 2131297024;
        public static int cookbook_detail_tips = 2131297025;
        public static int cookbook_detial_summary_source21 = 2131297026;
        public static int cookbook_dialog_msg_invalid = 2131297027;
        public static int cookbook_dialog_msg_nodevice = 2131297028;
        public static int cookbook_dialog_msg_not = 2131297029;
        public static int cookbook_dialog_title_nodevice = 2131297030;
        public static int cookbook_dialog_title_note = 2131297031;
        public static int cookbook_emptydata = 2131297032;
        /**
         * The numbered filter entries rise by one with their suffix: 1 is 2131297033, 2 is
         * 2131297034 and 3 is 2131297035. This relation holds only for these shown fields.
         */
        public static int cookbook_filter_1 = 2131297033;
        public static int cookbook_filter_2 = 2131297034;
        public static int cookbook_filter_3 = 2131297035;
    }
}
