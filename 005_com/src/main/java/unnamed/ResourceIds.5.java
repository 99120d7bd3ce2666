package unnamed;

/**
 * Holds integer view identifiers grouped in nested classes. The outer class is final and has no
 * members of its own besides the nested class, so it serves only as a namespace.
 */
public final class ResourceIds {

    /**
     * Each field maps a view name to an integer id. The fields are public static but not final, so
     * they are not compile-time constants. Every read goes through the field at run time, so any
     * code can reassign a value and every later lookup sees the change. Because they are not
     * constant expressions, they cannot be used as case labels in a switch statement; callers have
     * to compare them with if/else instead.
     */
    public final static class ViewIds {
        /**
         * The values are plain int literals and have no meaning within this file beyond
         * identifying a view. Two fields that held the same number would make their views
         * indistinguishable to code that looks ids up here, so a new entry needs a value not
         * already in use.
         */
        public static int asrLayout = 2131821632;
        public static int asr_anim_view = 2131822677;
        public static int asr_layout_stub = 2131821631;
        public static int at_all_text = 2131821946;
        public static int at_circularProgress = 2131821953;
        public static int at_member_count = 2131821944;
        public static int at_msg_list_fragment_container = 2131821581;
        public static int at_msg_listview = 2131821758;
        public static int at_msg_notify = 2131821808;
        public static int at_ok_text = 2131821945;
        public static int at_sure_layout = 2131821943;
        public static int atopbar_douglas = 2131823533;
        public static int atopbar_douglas_play = 2131821325;
        public static int atopbar_timing_topbar = 2131821345;
        public static int atopbar_tomas_play = 2131821333;
        public static int atopbar_tomas_record = 2131821334;
        public static int atopbar_webview = 2131820715;
        public static int audio_center_time = 2131821882;
        public static int audio_left_time = 2131821607;
        public static int audio_right_time = 2131821612;
        public static int audio_unread = 2131821675;
        public static int auto = 2131820614;
        public static int auto_recycleview_action_next = 2131821967;
        public static int auto_recycleview_condition_item_desc = 2131821973;
        public static int auto_recycleview_condition_ll = 2131821972;
        public static int auto_recycleview_condition_rl = 2131821971;
        public static int autocompletetextview_guide_recommend_search = 2131820885;
        public static int avalable = 2131822859;
        public static int babylist_router_child_baby_list = 2131823164;
        public static int babylist_router_child_plan_setting = 2131821093;
        public static int back = 2131821791;
        public static int back_ball = 2131821930;
        public static int background_router_child_baby_icon = 2131823146;
        public static int barCode = 2131822934;
        public static int barCodeScanView = 2131822898;
        public static int bar_scan_box = 2131822896;
        public static int bar_scan_net = 2131822897;
        public static int bar_select_icon = 2131821860;
        public static int bar_select_text = 2131821861;
        public static int beginning = 2131820633;
        public static int bg_view = 2131821845;
        public static int binded_phone_info = 2131821726;
        public static int ble_item = 2131821013;
        public static int bottom = 2131820615;
        public static int bottomContainer = 2131822717;
        public static int bottom_button = 2131821783;
        public static int bottom_line = 2131821839;
        public static int broadcastArrow = 2131822716;
        public static int broadcasting = 2131822706;
        public static int broadcastingContainer = 2131822705;
        public static int btnCancel = 2131822449;
        public static int btnSubmit = 2131822450;
        public static int btn_close = 2131821431;
        public static int btn_health_home_closemsg = 2131820909;
        public static int btn_health_running = 2131820934;
        public static int btn_layout = 2131821913;
        public static int btn_posterscanning_back = 2131822982;
        public static int bubble_layout = 2131821904;
        /**
         * The numeric order of these ids does not follow the order of their names: button2 holds a
         * larger value than button3. Code must not assume ids increase with the name suffix or can
         * be derived by arithmetic from a neighbouring entry.
         */
        public static int button1 = 2131821587;
        public static int button2 = 2131821589;
        public static int button3 = 2131821588;
        public static int button4 = 2131821914;
        public static int buttonDownloadHuoyan = 2131822951;
        public static int buttonPanel = 2131820663;
        public static int buttonPosterScan = 2131822978;
        public static int buttonProductError2Search = 2131822989;
        public static int buttonWebViewBack = 2131822999;
        public static int buttonWebViewForward = 2131823000;
        public static int button_add_device = 2131823042;
        public static int button_adddevice_devblescan_devlist_addbtn = 2131823027;
        public static int button_adialog_left = 2131821428;
        public static int button_adialog_right = 2131821429;
        public static int button_afullscreendialog = 2131822095;
        public static int button_aload_retry = 2131823708;
        public static int button_auto = 2131821211;
        public static int button_back = 2131822474;
        public static int button_belong = 2131822467;
        public static int button_bind_ble_retry = 2131822134;
        public static int button_cancel = 2131822466;
        public static int button_chatting_query = 2131820733;
        public static int button_chatting_query_namepass = 2131820734;
        public static int button_continue = 2131822473;
        public static int button_cookbook_adjustpage_back = 2131820738;
        public static int button_cookbook_adjustpage_run = 2131820743;
        public static int button_cookbook_adjustpage_schedule = 2131820741;
        public static int button_cookbook_detail_comment_more = 2131823726;
        public static int button_cookbook_detail_comment_sendfirst = 2131823727;
        public static int button_cookbook_detail_comment_want = 2131823725;
        public static int button_cookbook_detail_mainpic_video = 2131823734;
        public static int button_cookbook_detailpage_back = 2131820748;
        public static int button_cookbook_detailpage_custom = 2131820753;
        public static int button_cookbook_detailpage_fav = 2131820751;
        public static int button_cookbook_detailpage_filter_cancel = 2131820760;
        public static int button_cookbook_detailpage_filter_sure = 2131820761;
        public static int button_cookbook_detailpage_run = 2131820754;
        public static int button_cookbook_detailpage_schedule_cancel = 2131820765;
        public static int button_cookbook_detailpage_schedule_run = 2131820764;
        public static int button_cookbook_detailpage_schedule_shedult = 2131820763;
        public static int button_cookbook_detailpage_share = 2131820750;
        public static int button_cookbook_listpage_filtercheckbtn = 2131820781;
        public static int button_cookbook_mine_empty_gocb = 2131820797;
        public static int button_cookbook_minepage_custom = 2131820791;
        public static int button_cookbook_minepage_fav = 2131820790;
        public static int button_cookbook_minepage_recent = 2131820792;
        public static int button_cookbook_search_header_clean = 2131823093;
        public static int button_cookbook_searchpage_pwd_clean = 2131820802;
        public static int button_debugconfig = 2131821210;
        public static int button_debugconfig_auth = 2131820837;
        public static int button_debugconfig_ble_test = 2131820836;
        public static int button_debugconfig_bonev2 = 2131820838;
        public static int button_debugconfig_camera = 2131820839;
        public static int button_debugconfig_debug_bone = 2131820835;
        public static int button_debugconfig_save = 2131820841;
        public static int button_debugconfig_scanwb = 2131820834;
        public static int button_device_detail_gocontrolpage = 2131820856;
        public static int button_device_detail_unbind = 2131820857;
        public static int button_deviceaddremark_done = 2131822129;
        public static int button_deviceconfigfailed_retry = 2131822162;
        public static int button_deviceconfigfailed_softapmode = 2131822163;
        public static int button_deviceconfigprocess_back = 2131822170;
        public static int button_deviceentry_deviceslist_btn = 2131823048;
        public static int button_deviceignore_deviceslist_btn = 2131823057;
        public static int button_deviceopration_back = 2131822189;
        public static int button_deviceopration_next = 2131822187;
        public static int button_deviceremark_ok = 2131822196;
        public static int button_deviceremark_skip = 2131822197;
        public static int button_devicewificonfig_back = 2131822221;
        public static int button_devicewificonfig_next = 2131822213;
        public static int button_devicewificonfig_pwd_clean = 2131822212;
        public static int button_devicewificonfig_pwd_switch = 2131822211;
        public static int button_dialog_negative = 2131821994;
        public static int button_dialog_neutral = 2131821996;
        public static int button_dialog_positive = 2131821998;
        public static int button_dialog_share_cancel = 2131822110;
        public static int button_done = 2131822472;
        public static int button_geofence_search = 2131823455;
        public static int button_guidance_cancel = 2131822443;
        public static int button_guidance_confirm = 2131822442;
        public static int button_health_home_addtohomepage = 2131820906;
        public static int button_health_home_block = 2131820911;
        public static int button_health_info_next = 2131820949;
        public static int button_health_logon = 2131822283;
        public static int button_health_profile_next = 2131823808;
        public static int button_health_profile_next2 = 2131820917;
        public static int button_health_run_finish = 2131820929;
        public static int button_health_running_run = 2131820941;
        public static int button_health_travel = 2131822284;
        public static int button_home3_upgrade = 2131822072;
        public static int button_ota_back_home = 2131822092;
        public static int button_ota_cancel = 2131822094;
        public static int button_ota_upgrade = 2131822294;
        public static int button_pause = 2131822481;
        public static int button_phone_ap_fail_retry = 2131821043;
        public static int button_phone_ap_operation_next = 2131821047;
        public static int button_phone_ap_wificonfig_next = 2131821026;
        public static int button_phone_ap_wificonfig_pwd_clean = 2131821025;
        public static int button_phone_ap_wificonfig_ssid_clean = 2131821020;
        public static int button_router_child_black_white_adddialog_cancel = 2131822107;
        public static int button_router_child_black_white_adddialog_comfirm = 2131822108;
        public static int button_router_child_black_white_app = 2131821089;
        public static int button_router_child_black_white_website = 2131821090;
        public static int button_router_network_history_7day = 2131821134;
        public static int button_router_network_history_today = 2131821133;
        public static int button_scene_delete = 2131821218;
        public static int button_soundbox_play_close_words = 2131822354;
        public static int button_soundbox_play_view_words = 2131822348;
        public static int button_soundbox_timingdetail_cancel = 2131822416;
        public static int button_soundbox_timingdetail_off = 2131822400;
        public static int button_soundbox_timingdetail_on = 2131822399;
        public static int button_soundbox_timingdetail_onoff = 2131822398;
        public static int button_soundbox_timingdetail_save = 2131822415;
        public static int button_soundbox_timinglist_add = 2131822425;
        public static int button_start = 2131822475;
        public static int button_timing_delaydetail_cancel = 2131822369;
        public static int button_timing_delaydetail_off = 2131822363;
        public static int button_timing_delaydetail_on = 2131822362;
        public static int button_timing_delaydetail_save = 2131822368;
        public static int button_timingdetail_cancel = 2131822386;
        public static int button_timingdetail_off = 2131822374;
        public static int button_timingdetail_on = 2131822373;
        public static int button_timingdetail_onoff = 2131822372;
        public static int button_timingdetail_period_cancel = 2131822396;
        public static int button_timingdetail_period_save = 2131822395;
        public static int button_timingdetail_save = 2131822385;
        public static int button_timinglist_add = 2131822421;
        public static int button_welcome_start = 2131821416;
        public static int buyCancelButton = 2131822682;
        public static int buyConfirmButton = 2131822683;
        public static int buyHintContainer = 2131822678;
        public static int buyHintImageView = 2131822679;
        public static int buyHintTextView = 2131822680;
        public static int buyOSS = 2131822669;
        public static int buyOSSArrow = 2131822672;
        public static int buyOSS_TextView = 2131822671;
        public static int calendar = 2131822063;
        /**
         * A few entries are used as tag keys, judging by their names, rather than as view ids.
         * They share the same int type and value space, so any collision with a view id would
         * affect both uses.
         */
        public static int calligraphy_tag_id = 2131820550;
        public static int cancel = 2131823254;
        public static int cancel_action = 2131823282;
        public static int cancel_button = 2131821720;
        public static int capacity = 2131822832;
        public static int captureSreen = 2131822650;
        public static int catalyst_redbox_title = 2131823316;
        public static int cc_content = 2131822006;
        public static int cc_desktopSharingTip = 2131822004;
        public static int cc_disconnect_button = 2131822001;
        public static int cc_floatBtn = 2131822012;
        public static int cc_floatBtn1 = 2131822013;
        public static int cc_flowText = 2131822014;
        public static int cc_imageView = 2131822010;
        public static int cc_message = 2131822007;
        public static int cc_negativeButton = 2131822009;
        public static int cc_positiveButton = 2131822008;
        public static int cc_providerId = 2131822015;
        public static int cc_providerTv = 2131821999;
        public static int cc_ratingBar = 2131822017;
        public static int cc_score_label = 2131822018;
        public static int cc_surfaceView = 2131822016;
        public static int cc_title = 2131822005;
        public static int cc_video_toggle_button = 2131822002;
        public static int cc_voiceBtn = 2131822011;
        public static int cc_voiceTip = 2131822000;
        public static int cc_voip_toggle_button = 2131822003;
        public static int center = 2131820616;
        public static int center_audio = 2131821886;
        public static int center_audio_fail = 2131821884;
        public static int center_audio_layout = 2131821881;
        public static int center_audio_notplaying = 2131821885;
        public static int center_audio_progress = 2131821883;
        public static int center_custom_msg = 2131821674;
        public static int center_horizontal = 2131820617;
        public static int center_vertical = 2131820618;
        public static int changeSize = 2131822774;
        public static int changeSizeContainer = 2131822773;
        public static int change_button = 2131821719;
        /**
         * The three numbered subitem fields in each group take consecutive values in this table,
         * but nothing enforces that. Code that iterates over them should reference each field by
         * name rather than add an offset to the first.
         */
        public static int channelitemhorizontalview_soundbox_channel_subitem_1 = 2131823523;
        public static int channelitemhorizontalview_soundbox_channel_subitem_2 = 2131823524;
        public static int channelitemhorizontalview_soundbox_channel_subitem_3 = 2131823525;
        public static int channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_1 = 2131823645;
        public static int channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_2 = 2131823646;
        public static int channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_3 = 2131823647;
        public static int channelitemverticalview_soundbox_channel_subitem_1 = 2131823526;
        public static int channelitemverticalview_soundbox_channel_subitem_2 = 2131823527;
        public static int channelitemverticalview_soundbox_channel_subitem_3 = 2131823528;
        public static int channelitemverticalview_soundbox_tomas_listview_channel_subitem_1 = 2131823636;
        public static int channelitemverticalview_soundbox_tomas_listview_channel_subitem_2 = 2131823637;
        public static int channelitemverticalview_soundbox_tomas_listview_channel_subitem_3 = 2131823638;
        public static int chat_back = 2131821578;
        public static int chat_inputtext = 2131821639;
        public static int chat_list = 2131821645;
        public static int chat_main_layout = 2131821622;
        public static int chat_record = 2131821640;
        public static int chat_send = 2131821641;
        public static int chat_title = 2131821579;
        public static int chat_with_seller = 2131820551;
        public static int chatting_detail_reply_gridview = 2131821662;
        public static int check = 2131823255;
        public static int check_code_and = 2131821715;
        public static int check_code_click = 2131821713;
        public static int check_code_complete = 2131821717;
        public static int check_code_fail = 2131821712;
        public static int check_code_tag1 = 2131821714;
        public static int check_code_tag2 = 2131821716;
        public static int check_code_tip = 2131821711;
        public static int check_image = 2131821718;
        public static int checkbox = 2131820679;
        public static int checkbox_adddevice_phoneap_op_check = 2131821049;
        public static int checkbox_device_test = 2131820840;
        public static int checkbox_guidance_room = 2131822448;
        public static int checkbox_timingdetail_fri = 2131822391;
        public static int checkbox_timingdetail_mon = 2131822387;
        public static int checkbox_timingdetail_once = 2131822394;
        public static int checkbox_timingdetail_sat = 2131822392;
        public static int checkbox_timingdetail_sun = 2131822393;
        public static int checkbox_timingdetail_thu = 2131822390;
        public static int checkbox_timingdetail_tue = 2131822388;
        public static int checkbox_timingdetail_wed = 2131822389;
        public static int checkbox_timinglistitem_enable = 2131823241;
        public static int child_item_root = 2131821900;
        public static int chronometer = 2131822489;
        public static int circle_health_service_top = 2131823829;
        public static int circleview_listitem_health_data_panel = 2131823122;
        public static int clamp = 2131820647;
        public static int clip_horizontal = 2131820627;
        public static int clip_vertical = 2131820628;
        public static int close_tooltip = 2131821927;
        public static int cmd_back_view = 2131822567;
        public static int collapseActionView = 2131820636;
        public static int color_picker_view = 2131821063;
        public static int colorie = 2131822479;
        public static int common_popup_bg_layout = 2131821727;
        public static int confirm = 2131821792;
        public static int consumtion = 2131822490;
        public static int contact_item_head = 2131821561;
        public static int contact_item_header_text = 2131821562;
        public static int contact_list_item_head = 2131821451;
        public static int contacts_letters_list = 2131821567;
        public static int container = 2131821751;
        public static int containerOfProductMsg = 2131822986;
        public static int content = 2131821809;
        public static int contentPanel = 2131820666;
        public static int content_container = 2131823003;
        public static int content_layout = 2131821659;
        public static int conversation_content = 2131821741;
        public static int conversation_name = 2131821740;
        /**
         * These cookbook tag entries sit in the same numeric run as other tag keys. Renaming a
         * field here breaks every reference to it, because lookups bind to the field name, not to
         * the value.
         */
        public static int cookbook_tag_appid = 2131820552;
        public static int cookbook_tag_curmodel = 2131820553;
        public static int corner_lb = 2131822961;
        public static int corner_lb_shadow0 = 2131822962;
        public static int corner_lb_shadow1 = 2131822963;
        public static int corner_lb_shadow2 = 2131822964;
        public static int corner_lt = 2131822957;
        public static int corner_lt_shadow0 = 2131822958;
        public static int corner_lt_shadow1 = 2131822959;
        public static int corner_lt_shadow2 = 2131822960;
        public static int corner_rb = 2131822969;
        public static int corner_rb_shadow0 = 2131822970;
        public static int corner_rb_shadow1 = 2131822971;
        public static int corner_rb_shadow2 = 2131822972;
        public static int corner_rt = 2131822965;
        public static int corner_rt_shadow0 = 2131822966;
        public static int corner_rt_shadow1 = 2131822967;
        public static int corner_rt_shadow2 = 2131822968;
        public static int currentVersion = 2131822831;
        public static int custom = 2131820673;
        public static int customPanel = 2131820672;
        public static int custom_content_layout = 2131821742;
        public static int custom_view = 2131821644;
        public static int dailog_qr_content = 2131822926;
        public static int dailog_qr_url_status = 2131822932;
        public static int data_attribution_atopbar = 2131820893;
        public static int date_time = 2131821935;
        public static int day = 2131822455;
        public static int decor_content_parent = 2131820686;
        public static int default_activity_button = 2131820659;
        public static int default_title = 2131821577;
        public static int delaylabel_timinglistitem_delay = 2131823242;
        public static int deleteButton = 2131821879;
        public static int delete_image_btn = 2131821830;
        public static int delete_multi_image_layout = 2131821827;
        public static int delete_multi_image_textview = 2131821828;
        public static int delete_title_back = 2131821829;
        public static int description_text = 2131821902;
        public static int design_bottom_sheet = 2131822039;
        public static int design_menu_item_action_area = 2131822046;
        public static int design_menu_item_action_area_stub = 2131822045;
        public static int design_menu_item_text = 2131822044;
        public static int design_navigation_view = 2131822043;
        public static int device_change_room_imageview_back = 2131822048;
        public static int device_change_room_loadview = 2131822052;
        public static int device_change_room_recyclerview_room_list = 2131822050;
        public static int device_change_room_textview_add_room = 2131822051;
        public static int device_change_room_textview_edit = 2131822049;
        public static int device_detail_bottom_line = 2131823464;
        public static int device_detail_brand = 2131820850;
        public static int device_detail_feedback = 2131820855;
        public static int device_detail_house = 2131820846;
        public static int device_detail_icon = 2131823458;
        public static int device_detail_identify = 2131820854;
        public static int device_detail_info_desc = 2131823461;
        public static int device_detail_info_layout = 2131823459;
        public static int device_detail_info_name = 2131823460;
        public static int device_detail_layout = 2131823457;
        public static int device_detail_mode_layout = 2131823465;
        public static int device_detail_model = 2131820851;
        public static int device_detail_phone = 2131820853;
        public static int device_detail_qrcode = 2131820847;
        public static int device_detail_remarks = 2131820849;
        public static int device_detail_right_line = 2131823463;
        public static int device_detail_root = 2131823456;
        public static int device_detail_top_line = 2131823462;
        public static int device_detail_update = 2131820852;
        public static int device_detail_user = 2131820848;
        public static int device_guidance_atopbar_name_edit = 2131822437;
        public static int device_guidance_edittext_name = 2131822438;
        public static int device_guide_aloadview_house_choose = 2131822441;
        public static int device_guide_atopbar_home_choose = 2131822439;
        public static int device_guide_button_open_device = 2131822435;
        public static int device_guide_imageview_editable = 2131822446;
        public static int device_guide_imageview_selelct = 2131822447;
        public static int device_guide_recyclerview_home_list = 2131822440;
        public static int device_mode_bottom_line = 2131821278;
        public static int device_mode_detail_desc = 2131823475;
        public static int device_mode_detail_desc_info = 2131823480;
        public static int device_mode_detail_desc_middle = 2131823478;
        public static int device_mode_detail_desc_num_one = 2131823477;
        public static int device_mode_detail_desc_num_two = 2131823479;
        public static int device_mode_detail_icon = 2131823471;
        public static int device_mode_detail_info = 2131823472;
        public static int device_mode_detail_info_mode = 2131823473;
        public static int device_mode_detail_info_net = 2131823474;
        public static int device_mode_detail_layout = 2131823476;
        public static int device_mode_icon = 2131823468;
        public static int device_mode_info = 2131823469;
        public static int device_mode_layout = 2131823467;
        public static int device_mode_right_line = 2131823470;
        public static int device_mode_top_line = 2131823466;
        public static int dialog_content = 2131821444;
        public static int dialog_device_guide_dialog_cancel = 2131822065;
        public static int dialog_device_guide_dialog_recyclerview_menu = 2131822064;
        public static int dialog_footer = 2131821445;
        public static int dialog_product_title = 2131822917;
        public static int dialog_title = 2131821443;
        public static int dianhua_iv = 2131823308;
        public static int dianhua_lable_iv = 2131823309;
        public static int dingweiBtn = 2131823301;
        /**
         * Short generic names such as this one, auto, bottom, center or clamp are read as they
         * stand. Keep them unchanged, because other code refers to them only by these exact
         * identifiers.
         */
        public static int disableHome = 2131820595;
        public static int discovery_atopbar = 2131822550;
        public static int discovery_h5_container_framelayout = 2131822551;
        public static int divider = 2131821757;
        public static int divider_line = 2131821941;
        public static int dkview_cookbook_adjustpage_working = 2131820744;
        public static int dkview_cookbook_detailpage_working = 2131820755;
        public static int dkview_cookbook_listpage_working = 2131820784;
        public static int doorMagnetic = 2131822718;
        public static int doubleRipple = 2131820644;
        public static int download_audio_fail = 2131821609;
        public static int download_audio_progress = 2131821608;
        public static int download_image_progress = 2131821670;
        public static int download_original = 2131821784;
        public static int download_right_audio_fail = 2131821614;
        public static int download_right_audio_progress = 2131821613;
        public static int dw_iv = 2131823302;
        public static int dw_lable_iv = 2131823303;
        public static int edit_query = 2131820690;
        public static int edit_result = 2131823251;
        public static int edit_room_area_listview_set_room_area = 2131822116;
        public static int edit_room_area_loadview = 2131822118;
        public static int edit_room_area_textview_cancel = 2131822113;
        public static int edit_room_area_textview_room_area = 2131822115;
        public static int edit_room_area_textview_room_area_center = 2131822117;
        public static int edit_room_area_textview_save = 2131822114;
        public static int edit_room_name_edittext_room_name = 2131822122;
        public static int edit_room_name_flowlayout_recommend_room_name = 2131822124;
        public static int edit_room_name_imageview_delete_room_name = 2131822123;
        public static int edit_room_name_loadview = 2131822125;
        public static int edit_room_name_textview_cancel = 2131822120;
        public static int edit_room_name_textview_save = 2131822121;
        public static int edittext_auto_name = 2131822227;
        public static int edittext_cookbook_searchpage_search = 2131820801;
    }
}
