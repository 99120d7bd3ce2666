package unnamed;

// Resource ID tables for layouts, integers and view IDs.
public final class AppResources {

    /**
     * Each field here is a plain public static int, not final, so any code can overwrite it at
     * runtime and every later reader sees the new value. Because the fields are not compile-time
     * constants, they cannot be used as case labels in a switch statement, and their values are
     * read at run time rather than copied into calling code when it is compiled.
     */
    public static final class Layout {
        /**
         * The layout IDs run in an unbroken sequence, each one higher by exactly one than the
         * field above. The sequence starts at 2130969298 here and ends at 2130969388 on the last
         * field, which gives 91 entries. If an entry is inserted or removed without renumbering
         * the rest, the sequence has a gap or a duplicate.
         */
        public static int soundbox_listview_item_casual_audio = 2130969298;
        public static int soundbox_listview_item_casual_music = 2130969299;
        public static int soundbox_listview_item_category = 2130969300;
        public static int soundbox_listview_item_dialog = 2130969301;
        public static int soundbox_listview_item_dialog_single_selected = 2130969302;
        public static int soundbox_listview_item_favorite = 2130969303;
        public static int soundbox_listview_item_home_channel = 2130969304;
        public static int soundbox_listview_item_music_broadcast = 2130969305;
        public static int soundbox_listview_item_my_broadcast = 2130969306;
        public static int soundbox_listview_item_my_program = 2130969307;
        public static int soundbox_listview_item_program = 2130969308;
        public static int soundbox_listview_item_program_detail = 2130969309;
        public static int soundbox_listview_item_ringtone = 2130969310;
        public static int soundbox_listview_item_search_type = 2130969311;
        public static int soundbox_listview_item_subscribed_audio = 2130969312;
        public static int soundbox_listview_item_subscription_summary = 2130969313;
        public static int soundbox_listview_item_sync_account = 2130969314;
        public static int soundbox_popupwindow_volume = 2130969315;
        public static int soundbox_search_title = 2130969316;
        public static int soundbox_thomas_channel_detail_header_sound_record = 2130969317;
        public static int soundbox_thomas_listview_cache_detail = 2130969318;
        public static int soundbox_thomas_listview_item_play_list = 2130969319;
        public static int soundbox_thomas_listview_singles = 2130969320;
        public static int soundbox_tomas_bottom_panel = 2130969321;
        public static int soundbox_tomas_listview_channel = 2130969322;
        public static int soundbox_tomas_listview_channel_detail = 2130969323;
        public static int soundbox_tomas_listview_collection = 2130969324;
        public static int soundbox_tomas_listview_collection_detail = 2130969325;
        public static int soundbox_tomas_listview_collection_music_radio = 2130969326;
        public static int soundbox_tomas_listview_content = 2130969327;
        public static int soundbox_tomas_listview_content_category = 2130969328;
        public static int soundbox_tomas_listview_content_source = 2130969329;
        public static int soundbox_tomas_listview_musicradio = 2130969330;
        public static int soundbox_tomas_recycleview_content = 2130969331;
        public static int soundbox_view_atopbar_custom = 2130969332;
        public static int soundbox_view_atopbar_play = 2130969333;
        public static int soundbox_view_channel_subitem_horizontal = 2130969334;
        public static int soundbox_view_channel_subitem_vertical = 2130969335;
        public static int soundbox_view_content_item = 2130969336;
        /**
         * Entries are ordered by name, and here that order also matches the numeric order. The
         * value is 2130969337, exactly one more than soundbox_view_content_item above.
         */
        public static int support_simple_spinner_dropdown_item = 2130969337;
        public static int tomas_cachelist = 2130969338;
        public static int topbar_geofence = 2130969339;
        /**
         * These three umeng_socialize entries keep the same step of one as their neighbours:
         * 2130969340, 2130969341 and 2130969342.
         */
        public static int umeng_socialize_oauth_dialog = 2130969340;
        public static int umeng_socialize_post_share = 2130969341;
        public static int umeng_socialize_titile_bar = 2130969342;
        public static int user_scan_activity = 2130969343;
        public static int view_adddevice_entry_list_section0 = 2130969344;
        public static int view_adddevice_entry_list_section1 = 2130969345;
        public static int view_aload = 2130969346;
        public static int view_atopbar = 2130969347;
        public static int view_atopbar_solid = 2130969348;
        public static int view_atopbar_transparent = 2130969349;
        public static int view_atopbar_v201610 = 2130969350;
        public static int view_cookbook_detail_bottom = 2130969351;
        public static int view_cookbook_detail_comment = 2130969352;
        public static int view_cookbook_detail_device_info = 2130969353;
        public static int view_cookbook_detail_mainpic = 2130969354;
        public static int view_cookbook_detail_material = 2130969355;
        public static int view_cookbook_detail_operation = 2130969356;
        public static int view_cookbook_detail_operation_item = 2130969357;
        public static int view_cookbook_detail_shopbanner = 2130969358;
        public static int view_cookbook_detail_shopping = 2130969359;
        public static int view_cookbook_detail_summary = 2130969360;
        public static int view_cookbook_detail_tips = 2130969361;
        public static int view_cookbook_deviceworking = 2130969362;
        public static int view_device_detail = 2130969363;
        public static int view_douglas_tool_bar = 2130969364;
        public static int view_header = 2130969365;
        public static int view_health_datetime_picker = 2130969366;
        public static int view_health_healthpanel = 2130969367;
        public static int view_health_history_record_panel = 2130969368;
        public static int view_health_home_simplewalkcircleview = 2130969369;
        public static int view_health_member_edit_profile = 2130969370;
        public static int view_health_number_pick = 2130969371;
        public static int view_health_run_atopbar = 2130969372;
        public static int view_health_running_info_panel = 2130969373;
        public static int view_health_step_record_chart = 2130969374;
        public static int view_health_three_item = 2130969375;
        public static int view_health_walk_today_panel = 2130969376;
        public static int view_home_baritem = 2130969377;
        public static int view_homelist = 2130969378;
        public static int view_router_home_baritem = 2130969379;
        public static int view_router_time_picker = 2130969380;
        public static int view_soundbox_douglas_shortcut = 2130969381;
        public static int view_soundbox_douglas_v2_progress = 2130969382;
        public static int view_soundbox_douglasv2_broadcast = 2130969383;
        public static int view_soundbox_play_bar = 2130969384;
        public static int view_soundbox_tomas_home_model = 2130969385;
        public static int view_timing_delaylabel = 2130969386;
        public static int view_timing_timinglabel = 2130969387;
        /**
         * This is the last and highest layout ID, 2130969388. A value added after it would
         * continue at 2130969389 if the unbroken run is to be kept.
         */
        public static int view_vcrplayer = 2130969388;
    }

    /**
     * This table has 17 entries covering 2131623936 through 2131623952, with no number missing.
     * The fields are sorted by name, so the numeric order differs from the order shown.
     */
    public static final class IntegerIds {
        /**
         * This value is 2131623937, not the lowest of the table. The lowest value, 2131623936,
         * belongs to design_snackbar_text_max_lines further down.
         */
        public static int abc_config_activityDefaultDur = 2131623937;
        public static int abc_config_activityShortDur = 2131623938;
        public static int aliwx_max_chat_inputtext_lines = 2131623939;
        public static int aliwx_max_chatting_word_length = 2131623940;
        public static int aliwx_max_gif_in_wifi_size = 2131623941;
        public static int aliwx_max_gif_not_wifi_size = 2131623942;
        public static int aliwx_once_read_msg_size = 2131623943;
        public static int aliwx_visible = 2131623944;
        public static int animation_default_duration = 2131623945;
        public static int animation_time = 2131623946;
        public static int app_bar_elevation_anim_duration = 2131623947;
        public static int bottom_sheet_slide_duration = 2131623948;
        public static int cancel_button_image_alpha = 2131623949;
        /**
         * This field holds the smallest value in the table, 2131623936, even though its name
         * places it in the middle. Anyone who relies on declaration order to find the first or
         * last ID gets the wrong one here.
         */
        public static int design_snackbar_text_max_lines = 2131623936;
        /**
         * From here the run carries on from 2131623949 on the field above, giving 2131623950,
         * 2131623951 and finally 2131623952.
         */
        public static int hide_password_duration = 2131623950;
        public static int show_password_duration = 2131623951;
        public static int status_bar_notification_info_maxnum = 2131623952;
    }

    /**
     * The view IDs are sorted by name, not by value, and the values are far from contiguous. For
     * example, action0 is 2131823281 while action_bar, two lines later, is 2131820688. Code must
     * look up a view ID by its field and never derive one from a neighbour's value.
     */
    public static final class ViewIds {
        /**
         * These two entries are the lowest view IDs shown, 2131820544 and 2131820545, and they sit
         * one apart.
         */
        public static int PullToRefreshExpandableListViewID = 2131820544;
        public static int PullToRefreshListViewID = 2131820545;
        public static int SecurityRelatedContainer = 2131822649;
        public static int SettingContainer = 2131822653;
        /**
         * The field name stands as given. Its value, 2131822515, lies between its neighbours'
         * values only by chance of the naming order.
         */
        public static int aaa = 2131822515;
        /**
         * The values for action0, action_container, action_image and action_text are 2131823281,
         * 2131823278, 2131823279 and 2131823280. They sit close together numerically even though
         * the names are spread across the list.
         */
        public static int action0 = 2131823281;
        public static int action_bar = 2131820688;
        public static int action_bar_activity_content = 2131820546;
        public static int action_bar_container = 2131820687;
        public static int action_bar_root = 2131820683;
        public static int action_bar_spinner = 2131820547;
        public static int action_bar_subtitle = 2131820654;
        public static int action_bar_title = 2131820653;
        public static int action_container = 2131823278;
        public static int action_context_bar = 2131820689;
        public static int action_divider = 2131823285;
        public static int action_image = 2131823279;
        public static int action_menu_divider = 2131820548;
        public static int action_menu_presenter = 2131820549;
        public static int action_mode_bar = 2131820685;
        public static int action_mode_bar_stub = 2131820684;
        public static int action_mode_close_button = 2131820655;
        public static int action_text = 2131823280;
        public static int actions = 2131823291;
        public static int activity_add_auto_time = 2131820705;
        public static int activity_add_auto_time_desc = 2131820706;
        public static int activity_chooser_view_content = 2131820656;
        public static int activity_express_company = 2131822936;
        public static int activity_express_icon = 2131822935;
        public static int activity_express_itemsListview = 2131822914;
        public static int activity_express_no = 2131822937;
        public static int activity_express_sections = 2131822895;
        public static int activity_sec_device_title_rl = 2131821236;
        public static int activity_sec_net_list_icon = 2131821283;
        public static int activity_sec_net_list_listview = 2131821284;
        public static int activity_upgrade_guide_devices_added_device = 2131821382;
        public static int activity_upgrade_guide_devices_header = 2131821380;
        public static int activity_upgrade_guide_devices_recyclerview = 2131821385;
        public static int activity_upgrade_guide_devices_room_name = 2131821381;
        public static int activity_upgrade_guide_devices_save = 2131821384;
        public static int activity_upgrade_guide_devices_save_rl = 2131821383;
        public static int add = 2131820612;
        public static int add_room_edittext_room_name = 2131821419;
        public static int add_room_flowlayout_recommend_room_name = 2131821421;
        public static int add_room_imageview_delete_room_name = 2131821420;
        public static int add_room_imageview_selected_wallpaper = 2131821424;
        public static int add_room_linearlayout_select_wallpaper = 2131821422;
        public static int add_room_loadview = 2131821425;
        public static int add_room_textview_cancel = 2131821417;
        public static int add_room_textview_save = 2131821418;
        public static int add_room_textview_wallpaper = 2131821423;
        public static int addhome_back_btn = 2131820709;
        public static int addhome_home_info_tv = 2131820710;
        public static int addhome_setting_home_btn = 2131820711;
        public static int alarm = 2131822652;
        public static int alarmIntervalArrow = 2131822714;
        public static int alarmIntervalContainer = 2131822713;
        public static int alarmIntervalText = 2131822715;
        public static int alarmManage = 2131822661;
        public static int album_iv = 2131821836;
        public static int album_list = 2131821834;
        public static int album_name = 2131821837;
        public static int album_num = 2131821838;
        public static int album_pic = 2131821835;
        public static int alert = 2131820640;
        public static int alertTitle = 2131820676;
        public static int aliuser_alipay_protocal = 2131821552;
        public static int aliuser_avatar_layout = 2131821571;
        public static int aliuser_bottom_menu_title_divider = 2131821460;
        public static int aliuser_bottom_menu_title_tv = 2131821459;
        public static int aliuser_cancel_tv = 2131821462;
        public static int aliuser_check_rl = 2131821498;
        public static int aliuser_containers_sv = 2131821452;
        public static int aliuser_content = 2131821439;
        public static int aliuser_content_frame = 2131821440;
        public static int aliuser_id_webview = 2131821441;
        public static int aliuser_law_protocal = 2131821551;
        public static int aliuser_login_account_clear_iv = 2131821534;
        public static int aliuser_login_account_et = 2131821533;
        public static int aliuser_login_account_rl = 2131821532;
        public static int aliuser_login_account_tv = 2131821466;
        public static int aliuser_login_avatar = 2131821454;
        public static int aliuser_login_forgot_password_tv = 2131821470;
        public static int aliuser_login_history_ll = 2131821463;
        public static int aliuser_login_login_btn = 2131821472;
        public static int aliuser_login_login_btn_ll = 2131821471;
        public static int aliuser_login_mobile_clear_iv = 2131821487;
        public static int aliuser_login_mobile_et = 2131821484;
        public static int aliuser_login_mobile_tv = 2131821488;
        public static int aliuser_login_normal_ll = 2131821483;
        public static int aliuser_login_password_clear_iv = 2131821469;
        public static int aliuser_login_password_et = 2131821467;
        public static int aliuser_login_send_smscode_btn = 2131821489;
        public static int aliuser_login_send_voicecode_tv = 2131821493;
        public static int aliuser_login_show_password_btn = 2131821468;
        public static int aliuser_login_switch_face_login = 2131821496;
        public static int aliuser_login_switch_more_login = 2131821495;
        public static int aliuser_login_switch_pwdlogin = 2131821494;
        public static int aliuser_login_switch_smslogin = 2131821535;
        public static int aliuser_login_voice_code_tv = 2131821492;
        public static int aliuser_login_voice_rr = 2131821491;
        public static int aliuser_main_content = 2131821438;
        public static int aliuser_menu_item = 2131821541;
        /**
         * These two menu item IDs, 2131823872 and 2131823873, are the highest values in the table.
         * They are well above the 2131821xxx values used by the other aliuser entries.
         */
        public static int aliuser_menu_item_help = 2131823872;
        public static int aliuser_menu_item_more = 2131823873;
        public static int aliuser_menu_lv = 2131821461;
        public static int aliuser_mini_youku = 2131821572;
        public static int aliuser_onekey_reg_account_tv = 2131821513;
        public static int aliuser_onekey_reg_avatar = 2131821512;
        public static int aliuser_onekey_reg_btn = 2131821514;
        public static int aliuser_onekey_reg_ll = 2131821511;
        public static int aliuser_operation_agree = 2131821559;
        public static int aliuser_operation_disagree = 2131821558;
        public static int aliuser_operation_sencondary_tip = 2131821557;
        public static int aliuser_operation_tip = 2131821556;
        public static int aliuser_policy_protocal = 2131821550;
        public static int aliuser_protocal_inset_ll = 2131821560;
        public static int aliuser_protocal_ll = 2131821548;
        public static int aliuser_protocal_tip = 2131821547;
        public static int aliuser_protocol_agree = 2131821555;
        public static int aliuser_protocol_button_layout = 2131821553;
        public static int aliuser_protocol_cancel = 2131821545;
        public static int aliuser_protocol_disagree = 2131821554;
        public static int aliuser_protocol_inset = 2131821544;
        public static int aliuser_protocol_tv = 2131821450;
        public static int aliuser_reg_checkbox = 2131821449;
        public static int aliuser_reg_func_menu = 2131821516;
        public static int aliuser_reg_scroll = 2131821499;
        public static int aliuser_reg_tip = 2131821546;
        public static int aliuser_reg_tv = 2131821497;
        public static int aliuser_region_listview = 2131821568;
        public static int aliuser_region_rl = 2131821500;
        public static int aliuser_region_tv = 2131821486;
        public static int aliuser_register_cancel = 2131821448;
        public static int aliuser_register_email_et = 2131821506;
        public static int aliuser_register_enterprise = 2131821447;
        public static int aliuser_register_mobile_et = 2131821501;
        public static int aliuser_register_password_et = 2131821507;
        public static int aliuser_register_password_tip = 2131821508;
        public static int aliuser_register_person = 2131821446;
        public static int aliuser_register_reg_btn = 2131821510;
        public static int aliuser_register_reg_btn_ll = 2131821509;
        public static int aliuser_register_send_smscode_btn = 2131821502;
        public static int aliuser_register_send_voicecode_tv = 2131821505;
        public static int aliuser_register_sms_code_et = 2131821485;
        public static int aliuser_register_sms_code_secondary_title_tv = 2131821517;
        public static int aliuser_register_sms_code_view = 2131821518;
        public static int aliuser_register_tips_tv = 2131821531;
        public static int aliuser_register_voice_code_tv = 2131821504;
        public static int aliuser_register_voice_rr = 2131821503;
        public static int aliuser_root_ll = 2131821482;
        public static int aliuser_scan_bg_imageview = 2131821435;
        public static int aliuser_scan_cancelButton = 2131821437;
        public static int aliuser_scan_confirmButton = 2131821436;
        public static int aliuser_scan_confirmTextView = 2131821434;
        public static int aliuser_scan_login_account_tv = 2131821455;
        public static int aliuser_scan_login_btn = 2131821456;
        public static int aliuser_scan_subTitleTextView = 2131821433;
        public static int aliuser_scan_switch_pwd = 2131821458;
        public static int aliuser_scan_switch_sms = 2131821457;
        public static int aliuser_scan_textview = 2131821432;
        public static int aliuser_scan_textview_userinfo = 2131821573;
        public static int aliuser_send_sms_success_tip = 2131821490;
        public static int aliuser_sns_add_email_hint = 2131821465;
        public static int aliuser_sns_add_email_title = 2131821522;
        public static int aliuser_sns_add_email_welcome = 2131821464;
        public static int aliuser_sns_already_hint = 2131821527;
        public static int aliuser_sns_avatar = 2131821521;
        public static int aliuser_sns_email_input = 2131821524;
        public static int aliuser_sns_go_login = 2131821528;
        public static int aliuser_sns_login_ll = 2131821520;
        public static int aliuser_sns_password_clear_iv = 2131821525;
        public static int aliuser_sns_protocol_tv = 2131821530;
        public static int aliuser_sns_protocol_tv2 = 2131821529;
        public static int aliuser_sns_q = 2131821526;
        public static int aliuser_sns_sv = 2131821519;
        public static int aliuser_sns_title_exist = 2131821523;
        public static int aliuser_switch_mobile_reg = 2131821515;
        public static int aliuser_tb_protocal = 2131821549;
        public static int aliuser_toast_body = 2131821542;
        public static int aliuser_toast_message = 2131821543;
        public static int aliuser_toolbar = 2131821540;
        public static int aliuser_user_login_ll = 2131821453;
        public static int aliuser_verify_root = 2131821538;
        public static int aliuser_verify_tips = 2131821536;
        public static int aliuser_verify_tips2 = 2131821537;
        public static int aliuser_web_progress_bar = 2131821442;
        /**
         * The aliwx entries are spread across values from 2131821582 to 2131821948, and the names
         * give no clue to the numeric order. Each field must be used by its name.
         */
        public static int aliwx_at_content = 2131821745;
        public static int aliwx_at_image = 2131821746;
        public static int aliwx_at_msg_unread = 2131821747;
        public static int aliwx_cancel_search = 2131821864;
        public static int aliwx_dummy_list_top = 2131821765;
        public static int aliwx_empty_image = 2131821760;
        public static int aliwx_empty_text = 2131821761;
        public static int aliwx_fb_edit_tv = 2131821755;
        public static int aliwx_fragment_contacts = 2131821759;
        public static int aliwx_friends_letter = 2131821763;
        public static int aliwx_friends_overlay = 2131821764;
        public static int aliwx_gallery = 2131821948;
        public static int aliwx_head = 2131821737;
        public static int aliwx_list_dialog_cancel_btn = 2131821801;
        public static int aliwx_list_dialog_item = 2131821797;
        public static int aliwx_list_dialog_item_check = 2131821798;
        public static int aliwx_list_dialog_list = 2131821800;
        public static int aliwx_list_dialog_title = 2131821799;
        public static int aliwx_list_top = 2131821735;
        public static int aliwx_listview = 2131821762;
        public static int aliwx_noresult_arrow = 2131821868;
        public static int aliwx_noresult_layout = 2131821866;
        public static int aliwx_noresult_tip = 2131821867;
        public static int aliwx_receive_at_msg_content = 2131821598;
        public static int aliwx_receive_at_msg_content_layout = 2131821595;
        public static int aliwx_receive_at_msg_head = 2131821593;
        public static int aliwx_receive_at_msg_head_layout = 2131821592;
        public static int aliwx_receive_at_msg_item_divider = 2131821599;
        public static int aliwx_receive_at_msg_item_layout = 2131821591;
        public static int aliwx_receive_at_msg_name = 2131821597;
        public static int aliwx_receive_at_msg_time = 2131821596;
        public static int aliwx_receive_at_msg_unread_notify = 2131821594;
        public static int aliwx_scrollView = 2131821947;
        public static int aliwx_search_btn = 2131821863;
        public static int aliwx_search_contacts_layout = 2131821766;
        public static int aliwx_search_contacts_listview = 2131821767;
        public static int aliwx_search_head_layout = 2131821862;
        public static int aliwx_search_iv = 2131821734;
        public static int aliwx_search_key = 2131821865;
        public static int aliwx_search_layout = 2131821733;
        public static int aliwx_select_box = 2131821736;
        public static int aliwx_select_multi_image_textview = 2131821818;
        public static int aliwx_select_name = 2131821738;
        public static int aliwx_send_at_message_arrow = 2131821601;
        public static int aliwx_send_at_message_content = 2131821604;
        public static int aliwx_send_at_message_content_layout = 2131821602;
        public static int aliwx_send_at_message_detail_container = 2131821582;
        public static int aliwx_send_at_message_item_title = 2131821600;
        public static int aliwx_send_at_message_read_unread = 2131821605;
        public static int aliwx_send_at_message_time = 2131821606;
        public static int aliwx_send_at_message_unread_notify = 2131821603;
        public static int aliwx_switcherLayout = 2131821942;
        public static int aliwx_title = 2131821802;
        public static int aliwx_title_button = 2131821743;
        public static int aliwx_title_button_tv = 2131821815;
        public static int aliwx_title_ls_button = 2131821833;
        public static int aliwx_title_unread = 2131821744;
        public static int all = 2131820631;
        /**
         * Entries prefixed aloadview2 and aloadview both appear here with unrelated values. For
         * example, aloadview2_devicedetail is 2131820858, while aloadview2_create_scene is
         * 2131822331.
         */
        public static int aloadview2_create_scene = 2131822331;
        public static int aloadview2_devicedetail = 2131820858;
        public static int aloadview2_imageview_icon = 2131821950;
        public static int aloadview2_linearlayout_root = 2131821949;
        public static int aloadview2_scene_loading = 2131821205;
        public static int aloadview2_textview_retry = 2131821952;
        public static int aloadview2_textview_tip = 2131821951;
        public static int aloadview_auto_create = 2131822248;
        public static int aloadview_auto_list = 2131820724;
        public static int aloadview_auto_scene = 2131822258;
        public static int aloadview_cookbook_adjustpage_loading = 2131820745;
        public static int aloadview_cookbook_detailpage_loading = 2131820766;
        public static int aloadview_cookbook_listpage_loading = 2131820786;
        public static int aloadview_cookbook_minepage_loading = 2131820798;
        public static int aloadview_cookbook_searchpage_loading = 2131820805;
        public static int aloadview_deviceblescan_loading = 2131822143;
        public static int aloadview_devicecategory_loading = 2131822146;
        public static int aloadview_devicecategorydetail_loading = 2131822149;
        public static int aloadview_deviceconfigactive_loading = 2131822158;
        public static int aloadview_deviceconfigfailed_loading = 2131822166;
        public static int aloadview_deviceconfigprocess_loading = 2131822172;
        public static int aloadview_deviceconfigprocess_v3_loading = 2131822179;
        public static int aloadview_deviceentry_loading = 2131822206;
        public static int aloadview_deviceignore_loading = 2131822183;
        public static int aloadview_deviceopration_loading = 2131822191;
        public static int aloadview_deviceremark_loading = 2131822198;
        public static int aloadview_devicewificonfig_loading = 2131822223;
        public static int aloadview_health_profile = 2131820918;
        public static int aloadview_ipc_picture_loading = 2131822760;
        public static int aloadview_my_scene_list = 2131821004;
        public static int aloadview_networkview = 2131820982;
        public static int aloadview_ota = 2131821008;
        public static int aloadview_phone_ap_devicelist_loading = 2131821035;
        public static int aloadview_phone_ap_fail_loading = 2131821044;
        public static int aloadview_phone_ap_wificonfig_loading = 2131821027;
        public static int aloadview_phoneap_wifilist_loading = 2131821061;
        public static int aloadview_scene_selectdevice = 2131822343;
        public static int aloadview_soundbox_timingdetail_loading = 2131822417;
        public static int aloadview_soundbox_timinglist_loading = 2131822424;
        public static int aloadview_timingdetail_loading = 2131822370;
        public static int aloadview_timinglist_loading = 2131822420;
        public static int always = 2131820635;
        public static int am_pm = 2131822456;
        public static int aotpbar_market = 2131820975;
        /**
         * This is the last view ID shown, 2131822749. It is last by name only, since several
         * earlier entries hold higher values.
         */
        public static int arrow3 = 2131822749;
    }

}
