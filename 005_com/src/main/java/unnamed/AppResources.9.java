package unnamed;

/**
 * Final class with only a nested holder, so nothing here needs an instance. Members are reached as
 * AppResources.ViewIds.name.
 */
public final class AppResources {

    /**
     * Each field is one int identifier per view name. The fields are static but not final, so the
     * compiler does not inline them into callers. Every use reads the current value, and any code
     * can reassign it at run time. Because the values are not compile-time constants, they cannot
     * be used as case labels in a switch statement; compare them with if/else instead.
     */
    public static final class ViewIds {
        /**
         * Entries are ordered by name, not by value. For example, linearlayout_pause (2131820927)
         * comes before linearlayout_record_play_pause (2131821339), yet linearlayout_run_coach
         * (2131820921), which follows them, is smaller. Put a new entry in its alphabetical place
         * and do not assume its value follows from its neighbours.
         */
        public static int linearlayout_pause = 2131820927;
        public static int linearlayout_record_play_pause = 2131821339;
        public static int linearlayout_record_time_wrap = 2131821335;
        public static int linearlayout_recycleview_content_cource = 2131823634;
        public static int linearlayout_run_coach = 2131820921;
        public static int linearlayout_run_launch = 2131820925;
        public static int linearlayout_run_record = 2131820922;
        public static int linearlayout_runing = 2131820926;
        public static int linearlayout_scene_common_container = 2131822339;
        public static int linearlayout_scene_detail = 2131823417;
        public static int linearlayout_scene_list_hint = 2131823441;
        public static int linearlayout_scene_list_new = 2131823442;
        public static int linearlayout_scene_selectdevice_empty = 2131822341;
        public static int linearlayout_setting_home_login_container = 2131823260;
        public static int linearlayout_setting_home_unlogin_container = 2131823263;
        public static int linearlayout_soundbox_bottom_panel = 2131820859;
        public static int linearlayout_soundbox_entry1 = 2131823556;
        public static int linearlayout_soundbox_entry2 = 2131823559;
        public static int linearlayout_soundbox_my_audio = 2131823606;
        public static int linearlayout_soundbox_shortcut1 = 2131823546;
        public static int linearlayout_soundbox_shortcut2 = 2131823551;
        public static int linearlayout_speechcontrol_hint = 2131821393;
        public static int linearlayout_tomas_bottom_panel = 2131823629;
        public static int linearlayout_tomas_home_model_cache = 2131823857;
        public static int linearlayout_tomas_home_model_mychannel = 2131823858;
        public static int linearlayout_tomas_home_model_record = 2131823855;
        public static int linearlayout_tomas_home_model_tripe = 2131823856;
        public static int linearlayout_welcome = 2131822276;
        public static int linechart_router_network_history_7day = 2131821142;
        /**
         * Names are kept exactly as written, including unusual spellings. Code elsewhere refers to
         * these fields by name, so renaming one breaks those references even if the value stays
         * the same.
         */
        public static int listMode = 2131820592;
        public static int listView_phoneap_wifilist_list = 2131821060;
        public static int listView_router_network_history_today = 2131821146;
        public static int listView_router_network_history_today_refreshlayout = 2131821145;
        public static int list_item = 2131820660;
        public static int list_item_upgrade_guide_device_img = 2131823016;
        public static int list_item_upgrade_guide_device_name = 2131823017;
        public static int list_item_upgrade_guide_device_room = 2131823018;
        public static int list_item_upgrade_guide_device_sign = 2131823020;
        public static int list_item_upgrade_guide_device_sign_button = 2131823019;
        public static int listview = 2131821934;
        public static int listview_auto_scenelist = 2131822259;
        public static int listview_auto_timing_list = 2131822257;
        public static int listview_cookbook_listpage_filterlist = 2131820787;
        public static int listview_cookbook_minepage_list = 2131820793;
        public static int listview_cookbook_searchpage_list = 2131820804;
        public static int listview_deviceblescan_devices = 2131822141;
        public static int listview_devicecategory_list = 2131822145;
        public static int listview_devicecategorydetail_list = 2131822148;
        public static int listview_deviceconfigprocess_steplist = 2131822168;
        public static int listview_deviceignore_list = 2131822181;
        public static int listview_deviceremark_listview = 2131822194;
        public static int listview_geofence_choices = 2131823451;
        public static int listview_guide_recommendaddr_addr = 2131820890;
        public static int listview_health_dialog = 2131822463;
        public static int listview_homelist = 2131823839;
        public static int listview_msg_category_list = 2131820990;
        public static int listview_msg_device_list = 2131820993;
        public static int listview_phone_ap_devicelist_list = 2131821031;
        public static int listview_router_child = 2131822299;
        public static int listview_router_child_add_child = 2131821082;
        public static int listview_router_child_black_white = 2131821091;
        public static int listview_router_child_plan_setting = 2131821094;
        public static int listview_router_child_select_device = 2131821096;
        public static int listview_router_child_task_setting = 2131821098;
        public static int listview_scene_instruction = 2131822335;
        public static int listview_soundbox_dialog = 2131823529;
        public static int listview_soundbox_timinglist_list = 2131822423;
        public static int listview_speechcontrol_deviceslist = 2131821402;
        public static int listview_timinglist_list = 2131822419;
        public static int ll_popup = 2131820725;
        public static int loadingImageView = 2131822933;
        public static int loading_image = 2131821728;
        public static int loading_text = 2131821729;
        public static int loading_view = 2131823411;
        public static int loading_viewstub = 2131823412;
        public static int loadmorelistview_tomas_home = 2131821332;
        public static int loadview_device_guidance = 2131822436;
        public static int loadview_health_run_record = 2131820931;
        public static int loadview_scene_homelist = 2131821213;
        public static int loction_item = 2131821010;
        public static int log_upload = 2131821929;
        public static int loginContainer = 2131823702;
        /**
         * A name ending in _stub has a matching name without the suffix, such as
         * popup_photo_window_stub and popup_photo_window. The two hold different values, so a
         * lookup by the stub's id will not find the view that replaces it, and the reverse is also
         * true.
         */
        public static int ls_silenced_hint_stub = 2131821650;
        public static int luyin_iv = 2131823311;
        public static int luyin_lable_iv = 2131823312;
        public static int map = 2131820923;
        public static int map_geofence_home = 2131820864;
        public static int mapview_guide_map = 2131820873;
        public static int mark_all_read = 2131821756;
        public static int marqueuetextview_douglas_play_info = 2131820860;
        public static int marqueuetextview_tomas_play_info = 2131823630;
        public static int masked = 2131823871;
        public static int media_actions = 2131823284;
        public static int message = 2131821585;
        public static int message_item = 2131821804;
        public static int message_list = 2131821803;
        public static int messaging = 2131822712;
        public static int mian_permission_view_stub = 2131820973;
        public static int mid = 2131820652;
        public static int midContainer = 2131822711;
        public static int middle = 2131820634;
        public static int mile = 2131822487;
        public static int min = 2131822459;
        public static int mini = 2131820632;
        public static int mirror = 2131820648;
        public static int mixed = 2131820588;
        public static int month = 2131822454;
        public static int monthday = 2131822457;
        public static int more = 2131820641;
        public static int more_log = 2131821928;
        public static int movieLayout = 2131821794;
        public static int movieView = 2131821795;
        public static int msgAreaLayout = 2131821932;
        public static int msgCategoryContentTV = 2131822877;
        public static int msgCategorySelectIV = 2131822878;
        public static int msg_unread_count = 2131821687;
        public static int multi_image_ls_layout = 2131821831;
        public static int multi_image_ls_textview = 2131821832;
        public static int multi_image_shadow_view_layout = 2131821816;
        public static int multi_image_textview = 2131821814;
        public static int multi_image_textview_layout = 2131821813;
        public static int multi_image_viewpager = 2131821812;
        public static int multicircleview_healthpanel_panel = 2131823795;
        public static int multiply = 2131820607;
        public static int myContent = 2131820920;
        public static int myPicture = 2131822655;
        public static int myVideo = 2131822657;
        public static int my_select_dialog_listview = 2131821869;
        public static int name = 2131821807;
        public static int navigation_header_container = 2131822042;
        public static int net_alert_icon = 2131821923;
        public static int net_alert_toast = 2131821924;
        public static int net_warn = 2131821922;
        public static int never = 2131820638;
        public static int new_auto_list_head_item_title = 2131823270;
        public static int new_auto_list_title_item_add = 2131823272;
        public static int new_auto_list_title_item_title = 2131823271;
        public static int no = 2131820642;
        public static int noBroadcasting = 2131822704;
        public static int noBroadcastingContainer = 2131822703;
        public static int none = 2131820597;
        public static int normal = 2131820593;
        public static int notification_background = 2131823289;
        public static int notification_main_column = 2131823287;
        public static int notification_main_column_container = 2131823286;
        public static int numberpickerview_pick_date = 2131823806;
        public static int numberpickerview_pick_height = 2131823807;
        public static int numberpickerview_pick_malefemale = 2131823805;
        public static int numberpickerview_pick_weight = 2131820947;
        public static int numberview_value = 2131823387;
        public static int offlinepricecontainer = 2131822983;
        public static int oneMinuteContainer = 2131822684;
        public static int oneMinuteRadioButton = 2131822685;
        public static int onlinepricecontainer = 2131822919;
        public static int operationLayout = 2131821925;
        public static int orientationContainer = 2131822800;
        public static int orientationControllerContainer = 2131822804;
        public static int outer_view_pager = 2131821877;
        public static int outmost_container = 2131823002;
        public static int panel_belong = 2131820896;
        public static int parallax = 2131820625;
        public static int parent = 2131821933;
        public static int parentPanel = 2131820665;
        public static int passport_auth_confirm = 2131821574;
        public static int passport_button_area = 2131821478;
        public static int passport_button_cancel = 2131821479;
        public static int passport_button_ok = 2131821481;
        public static int passport_button_split_line = 2131821480;
        public static int passport_close = 2131821570;
        public static int passport_dialog_account = 2131821476;
        public static int passport_dialog_divider = 2131821477;
        public static int passport_dialog_icon = 2131821474;
        public static int passport_dialog_message = 2131821475;
        public static int passport_dialog_title = 2131821473;
        public static int passport_qrcode_cancel = 2131821575;
        public static int passport_titlebar = 2131821569;
        public static int password_image = 2131821722;
        public static int password_text = 2131821721;
        public static int pcenterPanel = 2131821583;
        /**
         * Each weekday has a pair of ids, perX and perXContainer. The container's value is always
         * one less than its day's value, for example perMondayContainer 2131822720 and perMonday
         * 2131822721. Each field is still read on its own, so nothing should rely on that gap.
         */
        public static int perFriday = 2131822729;
        public static int perFridayContainer = 2131822728;
        public static int perMonday = 2131822721;
        public static int perMondayContainer = 2131822720;
        public static int perSaturday = 2131822731;
        public static int perSaturdayContainer = 2131822730;
        public static int perSunday = 2131822733;
        public static int perSundayContainer = 2131822732;
        public static int perThursday = 2131822727;
        public static int perThursdayContainer = 2131822726;
        public static int perTuesday = 2131822723;
        public static int perTuesdayContainer = 2131822722;
        public static int perWednesday = 2131822725;
        public static int perWednesdayContainer = 2131822724;
        public static int period = 2131822709;
        public static int periodSetting = 2131822708;
        public static int periodSettingContainer = 2131822707;
        public static int periodSettingContainerLabel = 2131822710;
        public static int permission_setting_btn = 2131821009;
        public static int permission_setting_item_ble_no_tv = 2131821014;
        public static int permission_setting_item_ble_yes_view = 2131821015;
        public static int permission_setting_item_loction_no_tv = 2131821011;
        public static int permission_setting_item_loction_yes_view = 2131821012;
        public static int phoneFileBtn = 2131823304;
        public static int phoneRecordAudioBtn = 2131823310;
        public static int phraseList = 2131821630;
        public static int phraseListStub = 2131821629;
        public static int picRevert = 2131822782;
        public static int pic_dir = 2131821841;
        public static int piechart_router_network_history_7day = 2131821153;
        public static int pin = 2131820626;
        public static int playbar_douglas = 2131820862;
        public static int playerContainer = 2131822798;
        public static int playerFragmentContainer = 2131822647;
        public static int player_voiceDiagBtn = 2131822802;
        public static int player_voiceDiagShow = 2131822803;
        public static int playingtextview_sooundbox_home_item_arrow = 2131823591;
        public static int playingtextview_soundbox_douglas_play_list_info = 2131823531;
        public static int playingtextview_soundbox_douglas_play_list_title = 2131823530;
        public static int plugin_msg_loading = 2131821915;
        public static int popup_photo_pic = 2131821754;
        public static int popup_photo_text = 2131821753;
        public static int popup_photo_window = 2131821654;
        public static int popup_photo_window_stub = 2131821653;
        public static int popup_window_whole_cover = 2131821652;
        public static int popup_window_whole_cover_stub = 2131821651;
        public static int popupwindow_calendar = 2131820730;
        public static int popupwindow_calendar_bt_enter = 2131820731;
        public static int popupwindow_calendar_last_month = 2131820727;
        public static int popupwindow_calendar_month = 2131820728;
        public static int popupwindow_calendar_next_month = 2131820729;
        public static int poweredby = 2131822903;
        public static int premissionContentView = 2131823300;
        public static int premission_close_btn = 2131823313;
        public static int premission_root_view = 2131820974;
        public static int preview = 2131821819;
        public static int preview_view = 2131822977;
        public static int product_content = 2131822923;
        public static int product_loadingImageView = 2131822916;
        public static int product_offline_price = 2131822918;
        public static int product_online_price = 2131822920;
        public static int product_online_price_hint = 2131822921;
        public static int progress = 2131821620;
        public static int progressBar1 = 2131821940;
        public static int progress_bar = 2131820714;
        public static int progress_bar_health_load_more = 2131822516;
        public static int progress_bar_parent = 2131823681;
        public static int progress_bar_rn = 2131821065;
        public static int progress_circular = 2131820563;
        public static int progress_horizontal = 2131820564;
        public static int progressbar_douglas_simple = 2131823853;
        public static int progressbar_ota = 2131822089;
        public static int progressbar_ota_connecting = 2131822295;
        public static int progressview_router_child_summary = 2131823190;
        public static int pubplat_item_position = 2131820565;
        public static int pubplat_list_position = 2131820566;
        public static int pull_to_refresh_arrow = 2131821852;
        public static int pull_to_refresh_image = 2131821848;
        public static int pull_to_refresh_sub_text = 2131821851;
        public static int pull_to_refresh_text = 2131821850;
        public static int pull_to_refresh_text_layout = 2131821849;
        public static int qr_product_img = 2131822924;
        public static int qr_text_copy = 2131822927;
        public static int qr_url_icon = 2131822928;
        public static int qr_url_icon_safe_status = 2131822929;
        public static int question = 2131821710;
        public static int radio = 2131820681;
        public static int radioButton_health_circle_calorie = 2131822629;
        public static int radioButton_health_circle_run = 2131822628;
        public static int radioGroup = 2131821634;
        public static int radioGroupStub = 2131821633;
        public static int radioGroup_health_circle_type = 2131822627;
        /**
         * The debug-config radio buttons sit next to the radiogroup_debugconfig_* ids that share
         * their middle part. For example, radiobutton_debugconfig_fastenv_dev (2131820815) goes
         * with radiogroup_debugconfig_fastenv (2131820814). Pairing depends only on names; nothing
         * in this class enforces it.
         */
        public static int radiobutton_debugconfig_fastenv_custom = 2131820817;
        public static int radiobutton_debugconfig_fastenv_dev = 2131820815;
        public static int radiobutton_debugconfig_fastenv_test = 2131820816;
        public static int radiobutton_debugconfig_h5env_daily = 2131820823;
        public static int radiobutton_debugconfig_h5env_pre = 2131820821;
        public static int radiobutton_debugconfig_h5env_release = 2131820820;
        public static int radiobutton_debugconfig_h5env_sdk = 2131820822;
        public static int radiobutton_debugconfig_homeenv_online = 2131820829;
        public static int radiobutton_debugconfig_homeenv_test = 2131820830;
        public static int radiobutton_debugconfig_offlineenv_cache = 2131820833;
        public static int radiobutton_debugconfig_offlineenv_online = 2131820832;
        public static int radiobutton_debugconfig_webview_env_syscore = 2131820827;
        public static int radiobutton_debugconfig_webview_env_uccore = 2131820826;
        public static int radiobutton_debugconfig_webview_env_ucdebug = 2131820825;
        public static int radiobutton_debugconfig_wsfenv_daily = 2131820813;
        public static int radiobutton_debugconfig_wsfenv_online = 2131820810;
        public static int radiobutton_debugconfig_wsfenv_pre = 2131820811;
        public static int radiobutton_debugconfig_wsfenv_sandbox = 2131820812;
        public static int radiobutton_soundbox_category = 2131823585;
        public static int radiobutton_soundbox_music_broadcast = 2131823599;
        public static int radiobutton_soundbox_search_type = 2131823605;
        /**
         * The group ids are plain ints like every other entry. A button belongs to a group through
         * its name only, not through any link in this class.
         */
        public static int radiogroup_debugconfig_fastenv = 2131820814;
        public static int radiogroup_debugconfig_h5env = 2131820819;
        public static int radiogroup_debugconfig_homeenv = 2131820828;
        public static int radiogroup_debugconfig_offlineenv = 2131820831;
        public static int radiogroup_debugconfig_webview_env = 2131820824;
        public static int radiogroup_debugconfig_wsfenv = 2131820809;
        public static int readPhoneBtn = 2131823307;
        public static int receive_state = 2131821676;
        public static int record_dialog = 2131821853;
        public static int record_dialog_stub = 2131821648;
        public static int record_release = 2131821854;
        public static int rectText = 2131821936;
        public static int rectangle = 2131820645;
        public static int recyclerView_cookbook_detailpage_list = 2131820746;
        public static int recyclerView_cookbook_listpage_list = 2131820783;
        public static int recyclerView_devicesentry_list = 2131822205;
        public static int recyclerView_health_belong2member = 2131822465;
        public static int recyclerView_health_data_attribution = 2131820895;
        public static int recyclerView_health_datas = 2131820903;
        public static int recyclerView_health_memberlist = 2131820914;
        public static int recyclerView_health_pickmember_by_avatar = 2131823803;
        public static int recyclerview_device_guidance = 2131822433;
        public static int recyclerview_router_baby_list_view = 2131823004;
        public static int recyclerview_run_all_record = 2131820932;
        public static int recycleview_add_scenelist = 2131821206;
        public static int recycleview_auto_detail = 2131822249;
        public static int recycleview_auto_list = 2131820719;
        public static int recycleview_my_scene_list = 2131821000;
        public static int recycleview_new_auto_list = 2131821006;
        public static int recycleview_scene = 2131821212;
        public static int recycleview_scene_detail = 2131822330;
        public static int recycleview_scene_icon = 2131822333;
        public static int recycleview_scene_list_content = 2131823423;
        public static int recycleview_scene_selectdevice = 2131822340;
        public static int recycleview_tomas_listview_content_source = 2131823643;
        public static int referesh_health_walk_service_swipe = 2131820950;
        public static int refresh_toast_icon = 2131821847;
        public static int region_name = 2131821563;
        public static int region_number = 2131821565;
        public static int region_select = 2131821564;
        public static int register_list = 2131821566;
        public static int relativeLayoutHuoyanADBg = 2131822940;
        public static int relativeLayout_device_detail = 2131823773;
        public static int relativeLayout_health_home_circleview = 2131822633;
        public static int relativeLayout_listitem_healt_circlecontainer = 2131823121;
        public static int relativeLayout_listitem_healt_data = 2131823115;
        public static int relative_tomas_manage_tribe_members_layout = 2131821363;
        public static int relative_tomas_my_tribe_profile_layout = 2131821359;
        public static int relative_tomas_not_receive_layout = 2131821351;
        public static int relative_tomas_only_receive_layout = 2131821349;
        public static int relative_tomas_receive_and_remind_layout = 2131821347;
        public static int relativelayotu_devicewificonfig_upper = 2131822215;
        public static int relativelayout_atopbar_scene_homelist = 2131821207;
        public static int relativelayout_atopbar_solid = 2131823650;
        /**
         * Names that differ only by a suffix, such as relativelayout_atopbar_solid and
         * relativelayout_atopbar_solid_201610, are separate entries with separate values. Changing
         * one does not affect the other.
         */
        public static int relativelayout_atopbar_solid_201610 = 2131823712;
        public static int relativelayout_atopbar_transparent = 2131823656;
        public static int relativelayout_auto = 2131821974;
        public static int relativelayout_auto_close = 2131822252;
        public static int relativelayout_auto_list_topbar = 2131820717;
        public static int relativelayout_auto_name = 2131822245;
        public static int relativelayout_auto_open = 2131822246;
        public static int relativelayout_auto_scene = 2131821956;
        public static int relativelayout_auto_selectdevice = 2131821963;
        public static int relativelayout_container = 2131822498;
        public static int relativelayout_cookbook_adjustpage_top = 2131820737;
        public static int relativelayout_cookbook_detail_material_guys_filter = 2131823736;
        public static int relativelayout_cookbook_detail_operation_extra = 2131823743;
        public static int relativelayout_cookbook_detailpage_filter_layout = 2131820757;
        public static int relativelayout_cookbook_detailpage_schedulelayout = 2131820762;
        public static int relativelayout_cookbook_detailpage_top = 2131820747;
        public static int relativelayout_cookbook_listpage_filter1 = 2131820769;
        public static int relativelayout_cookbook_listpage_filter2 = 2131820772;
        public static int relativelayout_cookbook_listpage_filter3 = 2131820775;
        public static int relativelayout_cookbook_listpage_filter4 = 2131820779;
        public static int relativelayout_cookbook_mine_empty_ic = 2131820795;
        public static int relativelayout_cookbook_mine_item_customtag = 2131823083;
        public static int relativelayout_cookbook_mine_item_imglayout = 2131823081;
        public static int relativelayout_cookbook_minepage_emptylayout = 2131820794;
        public static int relativelayout_cookbook_minepage_upper = 2131820789;
        public static int relativelayout_cookbook_searchpage_searchlayout = 2131820799;
        public static int relativelayout_device_attr = 2131823426;
        public static int relativelayout_deviceblescan_base = 2131822136;
        public static int relativelayout_deviceconfigfailed_uperview = 2131821038;
        public static int relativelayout_deviceconfigprocess_top = 2131822169;
        public static int relativelayout_deviceentry_deviceslist_right = 2131823047;
        public static int relativelayout_deviceoperation_top = 2131822188;
        public static int relativelayout_deviceremark_addremark = 2131822193;
        public static int relativelayout_devicesentry_ble = 2131822202;
        public static int relativelayout_devicesentry_manual = 2131822203;
        public static int relativelayout_devicesentry_scan = 2131822201;
        public static int relativelayout_devicesentry_section0 = 2131823703;
        public static int relativelayout_devicesentry_section1 = 2131823705;
        public static int relativelayout_devicewificonfig_bottom = 2131822207;
        public static int relativelayout_devicewificonfig_top = 2131822220;
        public static int relativelayout_douglas_play_info = 2131823851;
        public static int relativelayout_douglas_play_list = 2131823780;
        public static int relativelayout_geofence_back_wrapper = 2131823673;
        public static int relativelayout_geofence_delete_wrapper = 2131823454;
        public static int relativelayout_geofence_home_bottom_wrapper = 2131820870;
        public static int relativelayout_geofence_menu_wrapper = 2131823676;
        public static int relativelayout_healh_home_msg = 2131820907;
        public static int relativelayout_homebaritem_rootlayout = 2131823834;
        public static int relativelayout_ipc_go_ota = 2131822842;
        public static int relativelayout_message_empty = 2131820979;
        public static int relativelayout_msg_hint = 2131820991;
        public static int relativelayout_msg_type_all = 2131820988;
        public static int relativelayout_music_broadcast = 2131823595;
        public static int relativelayout_my_scene_list_home = 2131820997;
        public static int relativelayout_my_scene_list_topbar = 2131820995;
        public static int relativelayout_non_network_retry = 2131822083;
        public static int relativelayout_ota_go_detail = 2131822288;
        public static int relativelayout_ota_update = 2131822293;
        public static int relativelayout_pace = 2131822482;
        public static int relativelayout_phoneap_devlist_content = 2131821029;
        public static int relativelayout_phoneap_devlist_waitlayout = 2131821032;
        public static int relativelayout_phoneap_op_content = 2131821046;
        public static int relativelayout_phoneap_operation_loading = 2131821056;
        public static int relativelayout_phoneap_wificofig_otherlayout = 2131821017;
        public static int relativelayout_phoneap_wificonfig_pwd = 2131821023;
        public static int relativelayout_phoneap_wificonfig_select_ssid = 2131821021;
        public static int relativelayout_right = 2131823041;
        public static int relativelayout_scene_add_new = 2131821001;
        public static int relativelayout_scene_common_item = 2131822639;
        public static int relativelayout_scene_desc = 2131821981;
    }
}
