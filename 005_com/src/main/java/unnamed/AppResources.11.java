package unnamed;

/*
 * Generated resource identifiers. The nested class holds the ids of UI
 * views such as scene, setting, share, text and switch widgets.
 */
public final class AppResources {
    /**
     * The fields are public static int, not final. They are read at run time rather than folded
     * into callers as constants, so they cannot serve as switch case labels. Any code can also
     * reassign them, so a changed value shows up everywhere that reads the field afterwards.
     */
    public static final class ViewIds {
        /**
         * Entries are sorted by name, not by value. The numbers jump around, so neither position
         * nor neighbouring values tell you anything about an id. A new entry goes in by name, and
         * its value must come from the same generator as the rest.
         */
        public static int sec_net_list_title_text = 2131821282;
        /**
         * This name sorts after sec_net_list_title_text because "new" follows "net". Keep that
         * order when adding names with the same prefix.
         */
        public static int sec_new_list_back = 2131821281;
        public static int sec_scene_alarm_delay = 2131821298;
        public static int sec_scene_alarm_logs = 2131821302;
        public static int sec_scene_alarm_view = 2131821299;
        public static int sec_scene_choice_layout = 2131821228;
        public static int sec_scene_choice_scroll = 2131821227;
        public static int sec_scene_choice_title = 2131821226;
        public static int sec_scene_detail_add = 2131821290;
        public static int sec_scene_detail_add_desc = 2131821291;
        public static int sec_scene_detail_add_layout = 2131821289;
        public static int sec_scene_detail_back = 2131821286;
        public static int sec_scene_detail_list_desc = 2131821292;
        public static int sec_scene_detail_list_layout = 2131821293;
        public static int sec_scene_detail_list_scroll = 2131821288;
        public static int sec_scene_detail_menu = 2131821287;
        public static int sec_scene_detail_title_bar = 2131821285;
        public static int sec_scene_device_setting_layout = 2131821294;
        public static int sec_scene_remark = 2131821295;
        public static int sec_scene_remark_arrow = 2131821296;
        public static int sec_scene_remark_name = 2131821297;
        public static int sec_scene_sb_alarm = 2131821300;
        public static int sec_scene_subdevice_list = 2131821301;
        /**
         * Ids are not contiguous within a prefix group. These sec_setting_mode entries mix values
         * from two separate ranges, so code must never compute one id from another by adding an
         * offset.
         */
        public static int sec_setting_mode_bac = 2131823508;
        public static int sec_setting_mode_back = 2131821304;
        public static int sec_setting_mode_desc = 2131823511;
        public static int sec_setting_mode_escape = 2131821311;
        public static int sec_setting_mode_home = 2131821308;
        public static int sec_setting_mode_leave = 2131821309;
        public static int sec_setting_mode_next = 2131823509;
        public static int sec_setting_mode_setting = 2131821307;
        public static int sec_setting_mode_settings = 2131821305;
        public static int sec_setting_mode_sleep = 2131821310;
        public static int sec_setting_mode_state = 2131821306;
        public static int sec_setting_mode_title = 2131823510;
        public static int sec_setting_mode_title_bar = 2131821303;
        public static int sec_setting_more_net = 2131821316;
        public static int sec_setting_more_protocol = 2131821317;
        public static int sec_setting_more_question = 2131821315;
        public static int sec_setting_more_rename = 2131821314;
        public static int sec_setting_more_title_bar = 2131821312;
        public static int sec_setting_opera = 2131821313;
        public static int sec_setting_rename = 2131821319;
        public static int sec_setting_rename_create_time = 2131821321;
        public static int sec_setting_rename_opera = 2131821320;
        public static int sec_setting_rename_title_bar = 2131821318;
        public static int sec_subdevice_item_img = 2131823515;
        public static int sec_subdevice_item_root = 2131823514;
        public static int sec_subdevice_item_title = 2131823516;
        public static int sec_subdevice_list_desc = 2131823517;
        public static int sec_subdevice_list_next = 2131823518;
        public static int sec_subdevice_list_title_bar = 2131821322;
        /**
         * Both camelCase and underscore names sit in one ordering. Uppercase letters sort before
         * lowercase, so seekbarComponent comes before seekbar_alinkvideoview_seeker.
         */
        public static int seekbarComponent = 2131822904;
        public static int seekbar_alinkvideoview_seeker = 2131823865;
        public static int seekbar_cookbook_adjust_list_seekbar = 2131823067;
        public static int seekbar_douglas_play_progress = 2131823850;
        public static int seekbar_douglas_play_volume = 2131821329;
        public static int seekbar_geofence = 2131823520;
        public static int seekbar_geofence_max_text = 2131823522;
        public static int seekbar_geofence_min_text = 2131823521;
        public static int seekbardown = 2131822907;
        public static int seekbarup = 2131822905;
        public static int selectLayout = 2131821822;
        public static int select_dialog_listview = 2131820702;
        public static int select_finish = 2131821825;
        public static int select_multi_image_layout = 2131821817;
        public static int select_title_back = 2131821820;
        public static int selected_count = 2131821826;
        public static int selected_view = 2131820576;
        public static int send_at_msg_at_again_tv = 2131821771;
        public static int send_at_msg_contact_nick = 2131821871;
        public static int send_at_msg_contact_portrait = 2131821870;
        public static int send_at_msg_content_tv = 2131821768;
        public static int send_at_msg_read_contact_gv = 2131821774;
        public static int send_at_msg_read_title_tv = 2131821773;
        public static int send_at_msg_time_tv = 2131821769;
        public static int send_at_msg_unread_contact_gv = 2131821772;
        public static int send_at_msg_unread_title_tv = 2131821770;
        public static int send_original = 2131821824;
        public static int send_original_check = 2131821823;
        public static int send_state = 2131821685;
        public static int send_state_progress = 2131821686;
        /**
         * Names are kept exactly as generated, spelling included. Renaming a field breaks every
         * reference to it, because the layout side uses the same name.
         */
        public static int seperateLine = 2131822681;
        public static int setting = 2131822662;
        public static int share_img = 2131821910;
        public static int share_img_description = 2131821911;
        public static int share_left_img = 2131821901;
        public static int share_right_img = 2131821903;
        public static int share_text = 2131821912;
        public static int share_title = 2131821908;
        public static int shortcut = 2131820680;
        public static int showCustom = 2131820598;
        public static int showHome = 2131820599;
        public static int showTitle = 2131820600;
        public static int show_time = 2131821664;
        public static int show_time_line = 2131821880;
        public static int simpleRipple = 2131820646;
        /**
         * The field name here is spelled as the view is named. Look it up by this exact spelling.
         */
        public static int simpleWalkCircleView_healht_home = 2131823802;
        public static int sliding_tab = 2131821580;
        public static int smallLabel = 2131822036;
        public static int smile_layout = 2131821628;
        /**
         * The stub and the layout have separate ids. Code that needs the inflated view should find
         * it by the layout id, not the stub id.
         */
        public static int smile_layout_stub = 2131821627;
        public static int smily_radio = 2131821706;
        public static int smily_scroller = 2131821703;
        public static int snackbar_action = 2131822041;
        public static int snackbar_text = 2131822040;
        public static int snap = 2131820606;
        public static int solid = 2131820589;
        public static int spacer = 2131820664;
        public static int split_action_bar = 2131820577;
        /**
         * These three ids share a prefix and are ordered by name. Their values are not consecutive
         * in that order, so none of them may be derived from a neighbour.
         */
        public static int src_atop = 2131820609;
        public static int src_in = 2131820610;
        public static int src_over = 2131820611;
        /**
         * The short generic names in this block, such as start, stop, text and test, are single
         * global fields. Every layout that uses the same name shares this one value.
         */
        public static int start = 2131820623;
        public static int startSelectorContainer = 2131822741;
        public static int startTime = 2131822740;
        public static int startTimeArrow = 2131822739;
        public static int startTimeContainer = 2131822738;
        public static int startTimePicker = 2131822742;
        public static int status_bar_latest_event_content = 2131823283;
        public static int status_text = 2131822771;
        public static int status_view = 2131822770;
        public static int status_view_container = 2131822769;
        public static int step_instruction_recyclerview = 2131822347;
        /**
         * The start and stop groups have matching suffixes with values in step. Code pairing them
         * by name is fine, but pairing them by numeric difference relies on an accident of
         * generation.
         */
        public static int stop = 2131823253;
        public static int stopSelectorContainer = 2131822746;
        public static int stopTime = 2131822745;
        public static int stopTimeArrow = 2131822744;
        public static int stopTimeContainer = 2131822743;
        public static int stopTimePicker = 2131822747;
        public static int submenuarrow = 2131820682;
        public static int submit_area = 2131820699;
        public static int surface_view = 2131822768;
        public static int sv_cchelper_score = 2131820578;
        public static int sweep_arrow = 2131821810;
        public static int swiperefreshlayout_cookbook_listpage_swipe = 2131820782;
        public static int swiperefreshlayout_devicesentry_refresh = 2131822204;
        public static int swiperefreshlayout_health_homepage = 2131820902;
        public static int swiperefreshlayout_health_run = 2131820937;
        public static int swiperefreshlayout_phoneap_wifilist_swipe = 2131821059;
        public static int swiperefreshlayout_soundbox_timinglist_list = 2131822422;
        public static int swiperefreshlayout_timinglist_list = 2131822418;
        public static int switch_voice = 2131822486;
        public static int switchbutton_auto_open = 2131822247;
        public static int switchbutton_item_msgsetting_select = 2131822876;
        public static int switchbutton_power = 2131822533;
        public static int switchbutton_router_child_black_white_check = 2131823156;
        public static int switchbutton_scene_more_push_open = 2131821217;
        public static int switchbutton_scene_more_show = 2131821216;
        public static int switchcompat_timing = 2131823248;
        public static int switcherLayout = 2131820579;
        public static int sysmsg = 2131821672;
        public static int sysmsg_text = 2131821673;
        public static int tabMode = 2131820594;
        public static int tab_icon = 2131821872;
        public static int tab_title = 2131821873;
        public static int tabtextview_tomas_cache_all = 2131823667;
        public static int tabtextview_tomas_cache_colume = 2131823671;
        public static int tabtextview_tomas_cache_music = 2131823670;
        public static int tabtextview_tomas_cache_song = 2131823668;
        public static int tabtextview_tomas_cache_story = 2131823669;
        public static int tag_animationview = 2131820580;
        public static int template_item_action = 2131820581;
        public static int tenMinutesContainer = 2131822690;
        public static int tenMinutesRadioButton = 2131822691;
        public static int test = 2131820884;
        /**
         * The text field has a larger value than text2 even though it sorts first. Do not assume
         * that value order follows name order.
         */
        public static int text = 2131823296;
        public static int text2 = 2131823294;
        public static int textSpacerNoButtons = 2131820670;
        public static int textSpacerNoTitle = 2131820669;
        public static int textViewHelpBarCodeName = 2131822955;
        public static int textViewHelpQRCodeName = 2131822993;
        public static int textViewHuoyanAD1 = 2131822947;
        public static int textViewHuoyanAD2 = 2131822948;
        public static int textViewHuoyanAD3 = 2131822949;
        public static int textViewHuoyanDownloadCount = 2131822945;
        public static int textViewHuoyanNameLabel = 2131822942;
        public static int textViewHuoyanSlogan = 2131822943;
        public static int textViewProductErrorBarcode = 2131822988;
        public static int textViewProductErrorTitle = 2131822987;
        public static int textViewProductTitle = 2131822985;
        public static int textViewQRUrlLabel = 2131822931;
        public static int textViewScanHelpMsg = 2131822990;
        public static int textViewTopTip = 2131822902;
        public static int text_animation = 2131820924;
        public static int text_average_pace = 2131822469;
        public static int text_average_speed = 2131822470;
        public static int text_belong_who = 2131822503;
        public static int text_calorie = 2131822491;
        public static int text_calorie_result = 2131822480;
        public static int text_color = 2131821064;
        public static int text_data = 2131822500;
        public static int text_data_source = 2131822501;
        public static int text_data_timestamp = 2131822502;
        public static int text_human_colorie = 2131822471;
        public static int text_input_password_toggle = 2131822047;
        public static int text_mile = 2131822488;
        public static int text_pace_title = 2131822483;
        public static int text_pace_unit = 2131822485;
        public static int text_pace_value = 2131822484;
        public static int text_start_time = 2131822468;
        public static int text_title = 2131823790;
        public static int text_total_mile = 2131822477;
        public static int text_total_time = 2131822478;
        public static int text_value = 2131823793;
        /**
         * These textinput ids sit next to text_* names in name order only. Their values are much
         * lower, so range checks on ids do not group views by prefix.
         */
        public static int textinput_counter = 2131820582;
        public static int textinput_error = 2131820583;
        public static int textview_adddevice_devblescan_devlist_label = 2131823028;
        public static int textview_adddevice_devblescan_devlist_name = 2131823026;
        public static int textview_adddevice_devcescategory_catelist_name = 2131823037;
        public static int textview_adddevice_deviceactive_key = 2131822156;
        public static int textview_adddevice_deviceactive_tip0 = 2131822155;
        public static int textview_adddevice_deviceactive_tip2 = 2131822157;
        public static int textview_adddevice_deviceconfigactive_timer = 2131822154;
        public static int textview_adddevice_deviceconfigactive_upper_1 = 2131822152;
        public static int textview_adddevice_deviceconfigactive_upper_2 = 2131822153;
        public static int textview_adddevice_deviceconfigprocess_v3_timer = 2131822177;
        public static int textview_adddevice_deviceconfigprocess_v3_tips = 2131822178;
        public static int textview_adddevice_deviceconfigprocess_v3_upper_1 = 2131822175;
        public static int textview_adddevice_deviceconfigprocess_v3_upper_2 = 2131822176;
        public static int textview_adddevice_phoneap_op_checknote = 2131821048;
        public static int textview_adddevice_phoneap_op_step11 = 2131821050;
        public static int textview_adddevice_phoneap_op_step12 = 2131821051;
        public static int textview_adddevice_phoneap_op_step21 = 2131821052;
        public static int textview_adddevice_phoneap_op_step22 = 2131821053;
        public static int textview_adddevice_phoneap_op_step31 = 2131821054;
        public static int textview_adddevice_phoneap_op_step32 = 2131821055;
        public static int textview_adialog_content = 2131821427;
        public static int textview_adialog_title = 2131821426;
        public static int textview_afullscreendailog_title = 2131822077;
        public static int textview_afullscreendialog_content = 2131822096;
        public static int textview_agreement_agree = 2131822061;
        public static int textview_agreement_context = 2131822057;
        public static int textview_agreement_disagree = 2131822060;
        public static int textview_agreement_protocol1 = 2131822058;
        public static int textview_agreement_protocol2 = 2131822059;
        public static int textview_alinkvideoview_current = 2131823866;
        public static int textview_alinkvideoview_msg = 2131823869;
        public static int textview_alinkvideoview_total = 2131823867;
        public static int textview_aload_label = 2131823707;
        public static int textview_atopbar_left_1 = 2131823651;
        public static int textview_atopbar_left_2 = 2131823652;
        public static int textview_atopbar_right_1 = 2131823653;
        /**
         * The four top-bar slots run left_1, left_2, right_1, right_2 in increasing value. Any
         * loop that relies on this ordering breaks if generation reorders them.
         */
        public static int textview_atopbar_right_2 = 2131823654;
        public static int textview_atopbar_second_title = 2131823813;
        public static int textview_atopbar_title = 2131823655;
        public static int textview_auto_action_devicename = 2131821965;
        public static int textview_auto_action_instruction = 2131821966;
        public static int textview_auto_action_op = 2131821968;
        public static int textview_auto_home_name = 2131820722;
        public static int textview_auto_instruction = 2131821977;
        public static int textview_auto_list_hint = 2131821988;
        public static int textview_auto_name = 2131821976;
        public static int textview_auto_scene_name = 2131821957;
        public static int textview_auto_status = 2131821978;
        public static int textview_auto_timing_name = 2131821961;
        public static int textview_bind_description1 = 2131822131;
        public static int textview_bind_failed_device_name = 2131822133;
        public static int textview_build_time = 2131820808;
        public static int textview_catedetail_item_footer_text = 2131823030;
        public static int textview_chatting_uuid = 2131820732;
        public static int textview_configprocess_steplist_note = 2131823035;
        public static int textview_cookbook_adjust_list_cur = 2131823066;
        public static int textview_cookbook_adjust_list_name = 2131823065;
        public static int textview_cookbook_adjustpage_title = 2131820739;
        public static int textview_cookbook_detail_comment_content = 2131823719;
        public static int textview_cookbook_detail_comment_creator = 2131823717;
        public static int textview_cookbook_detail_comment_date = 2131823718;
        public static int textview_cookbook_detail_comment_title = 2131823714;
        public static int textview_cookbook_detail_deviceinfo_name = 2131823730;
        public static int textview_cookbook_detail_deviceinfo_title = 2131823728;
        public static int textview_cookbook_detail_material_allstring = 2131823742;
        public static int textview_cookbook_detail_material_duration = 2131823739;
        public static int textview_cookbook_detail_material_guys = 2131823738;
        public static int textview_cookbook_detail_material_guys_icon = 2131823737;
        public static int textview_cookbook_detail_material_materials = 2131823740;
        public static int textview_cookbook_detail_material_title = 2131823735;
        public static int textview_cookbook_detail_material_weight = 2131823741;
        public static int textview_cookbook_detail_operation_content = 2131823750;
        public static int textview_cookbook_detail_operation_extra_run_content = 2131823746;
        public static int textview_cookbook_detail_operation_extra_run_title = 2131823745;
        public static int textview_cookbook_detail_operation_index = 2131823749;
        public static int textview_cookbook_detail_operation_title = 2131823747;
        public static int textview_cookbook_detail_shoppbanner_content = 2131823753;
        public static int textview_cookbook_detail_shoppbanner_title = 2131823752;
        public static int textview_cookbook_detail_shopping_name = 2131823756;
        public static int textview_cookbook_detail_shopping_price = 2131823757;
        public static int textview_cookbook_detail_shopping_title = 2131823754;
        public static int textview_cookbook_detail_summary_counts = 2131823761;
        public static int textview_cookbook_detail_summary_creator = 2131823764;
        public static int textview_cookbook_detail_summary_name = 2131823758;
        public static int textview_cookbook_detail_summary_notes = 2131823769;
        public static int textview_cookbook_detail_summary_notes_title = 2131823768;
        public static int textview_cookbook_detail_summary_source = 2131823766;
        public static int textview_cookbook_detail_summary_srctag = 2131823760;
        public static int textview_cookbook_detail_summary_summary = 2131823765;
        public static int textview_cookbook_detail_tips_title = 2131823770;
        public static int textview_cookbook_detailpage_filter_title = 2131820758;
        public static int textview_cookbook_detailpage_title = 2131820749;
        public static int textview_cookbook_listpage_filter1 = 2131820770;
        public static int textview_cookbook_listpage_filter2 = 2131820773;
        public static int textview_cookbook_listpage_filter3 = 2131820776;
        public static int textview_cookbook_listpage_filter4 = 2131820780;
        public static int textview_cookbook_mine_empty_tips = 2131820796;
        public static int textview_cookbook_mine_item_name = 2131823084;
        public static int textview_cookbook_mine_item_time = 2131823087;
        public static int textview_cookbook_search_empty_text = 2131823091;
        public static int textview_cookbook_search_header_text = 2131823092;
        /**
         * The multi-item text ids step by two, not one, so other ids are interleaved between them.
         * Index-based arithmetic over these four fields would land on unrelated views.
         */
        public static int textview_cookbook_search_multi_item_text1 = 2131823095;
        public static int textview_cookbook_search_multi_item_text2 = 2131823097;
        public static int textview_cookbook_search_multi_item_text3 = 2131823099;
        public static int textview_cookbook_search_multi_item_text4 = 2131823101;
        public static int textview_cookbook_search_searched_text = 2131823102;
        public static int textview_cookbook_search_single_item_count = 2131823108;
        public static int textview_cookbook_search_single_item_creator = 2131823107;
        public static int textview_cookbook_search_single_item_favorites = 2131823109;
        public static int textview_cookbook_search_single_item_name = 2131823104;
        public static int textview_cookbook_searchpage_cancel = 2131820800;
        public static int textview_cookbook_searchpage_emptytips = 2131820803;
        public static int textview_cookbooklist_item_count = 2131823075;
        public static int textview_cookbooklist_item_creator = 2131823074;
        public static int textview_cookbooklist_item_favorites = 2131823076;
        public static int textview_cookbooklist_item_footer_text = 2131823078;
        public static int textview_cookbooklist_item_name = 2131823071;
        public static int textview_cookbooklist_item_second_text = 2131823080;
        public static int textview_devcatedetail_devlist_name = 2131823033;
        public static int textview_device_attr_name = 2131823427;
        public static int textview_device_attr_selectedvalue = 2131823428;
        public static int textview_device_description = 2131823045;
        public static int textview_device_detail_addtime = 2131820845;
        public static int textview_device_detail_desc = 2131823775;
        public static int textview_device_detail_devicename = 2131820844;
        public static int textview_device_detail_menu = 2131823776;
        public static int textview_device_name = 2131823044;
        public static int textview_device_status = 2131823368;
        public static int textview_deviceblescan_tips = 2131822142;
        public static int textview_deviceconfigfailed_feedback = 2131822164;
        public static int textview_deviceconfigfailed_more = 2131822160;
        public static int textview_deviceconfigfailed_note_content = 2131821042;
        public static int textview_deviceconfigfailed_note_header = 2131821041;
        public static int textview_deviceconfigfailed_phone = 2131822161;
        public static int textview_deviceconfigfailed_remoteHelper = 2131822165;
        public static int textview_deviceconfigfailed_uper_failtxt = 2131821039;
        public static int textview_deviceconfigprocess_title = 2131822171;
        public static int textview_deviceentry_deviceslist_name = 2131823052;
        public static int textview_deviceentry_marketinglist_name = 2131823055;
        public static int textview_deviceentry_nexttips = 2131823049;
        public static int textview_deviceignore_deviceslist_name = 2131823058;
        public static int textview_deviceignore_empty = 2131822182;
        public static int textview_deviceopration_steptext = 2131822186;
        public static int textview_deviceopration_title = 2131822190;
        public static int textview_deviceremark_listitem_name = 2131823038;
        public static int textview_devicesentry_section0_tv = 2131823704;
        public static int textview_devicesentry_section1_tv = 2131823706;
        public static int textview_devicewificonfig_byrouter = 2131822208;
        public static int textview_devicewificonfig_otherwifi = 2131822214;
        public static int textview_devicewificonfig_tipstext = 2131822219;
        /**
         * Many screens have their own title and message ids instead of sharing one. Each lookup
         * must use the id from the layout that was actually inflated.
         */
        public static int textview_devicewificonfig_title = 2131822222;
        public static int textview_dialog_message = 2131821992;
        public static int textview_dialog_share_platform = 2131822112;
        public static int textview_dialog_title = 2131821991;
        public static int textview_douglas_play_duration = 2131823849;
        public static int textview_douglas_play_time = 2131823848;
        public static int textview_expand = 2131823792;
        public static int textview_geofence_cancel = 2131820872;
        public static int textview_geofence_modify_name = 2131820871;
        public static int textview_geofence_save_area = 2131820869;
        public static int textview_geofence_search_address = 2131822893;
        public static int textview_geofence_search_desc = 2131822894;
        public static int textview_geofence_seekbar_desc = 2131823519;
        public static int textview_geofence_title = 2131823675;
        public static int textview_guidance_item_name = 2131822444;
        public static int textview_guidance_item_value = 2131822445;
        public static int textview_guide_fullmap_position = 2131820881;
        public static int textview_guide_fullmap_select_position = 2131820875;
        public static int textview_guide_fullmap_sethomeaddr = 2131820879;
        public static int textview_guide_recommend_addr1 = 2131823111;
        public static int textview_guide_recommend_addr2 = 2131823112;
        public static int textview_guide_recommend_gps = 2131820889;
        public static int textview_guide_recommendadd_search = 2131820887;
        public static int textview_guide_recommendaddr_addr = 2131820891;
        public static int textview_health_averate_every_week = 2131823816;
        public static int textview_health_belong_device_text = 2131822464;
        public static int textview_health_device_count = 2131822621;
        public static int textview_health_device_list_belongwho = 2131823133;
        public static int textview_health_device_list_name = 2131823131;
        public static int textview_health_device_list_synchtime = 2131823132;
        /**
         * The first_item and label_item ids alternate in value with other views between them. Look
         * each one up by its own field rather than by offset from item1.
         */
        public static int textview_health_first_item1 = 2131823821;
        public static int textview_health_first_item2 = 2131823824;
        public static int textview_health_first_item3 = 2131823827;
        public static int textview_health_history_record_unit = 2131823801;
        public static int textview_health_history_total_count = 2131823800;
        public static int textview_health_home_tip_run = 2131822631;
        public static int textview_health_home_tip_walk = 2131822630;
        public static int textview_health_label_item1 = 2131823822;
        public static int textview_health_label_item2 = 2131823825;
        public static int textview_health_label_item3 = 2131823828;
        public static int textview_health_leftstep = 2131822625;
        public static int textview_health_load_more = 2131822517;
        public static int textview_health_loading = 2131822518;
        public static int textview_health_member = 2131820901;
        public static int textview_health_member_list_name = 2131823134;
        public static int textview_health_member_pick_name = 2131823137;
        public static int textview_health_running_last_distance = 2131823814;
        public static int textview_health_running_last_time = 2131823815;
        public static int textview_health_service_top_center_text1 = 2131823831;
        public static int textview_health_service_top_center_text2 = 2131823832;
    }
}
