package unnamed;

/**
 * Holder for integer view identifiers. Being final, it cannot be subclassed. Its members are
 * reached only through the nested ViewIds class.
 */
public final class ResourceIds {

	/**
	 * A static nested class, so its fields are read as ResourceIds.ViewIds.name without any
	 * instance of the outer class. The fields are listed in alphabetical order by name, not by
	 * value. A new entry can go at its alphabetical place without affecting the others, because
	 * nothing here depends on declaration order.
	 */
	public static final class ViewIds
	{
		/**
		 * These fields are static but not final. They are therefore not compile-time constants:
		 * every read goes through the field at run time, and the value is not copied into callers
		 * when they are compiled. As a consequence they cannot be used as case labels in a switch
		 * statement. Code that needs to branch on these ids has to use if/else comparisons
		 * instead. Any code in the same program can also reassign a field, and every later read
		 * will see the new value.
		 */
		public static int edittext_deviceaddremark_remark = 2131822128;
		public static int edittext_devicewificonfig_pwd = 2131822210;
		public static int edittext_devicewificonfig_ssid = 2131822209;
		public static int edittext_dialog_message = 2131821993;
		public static int edittext_geofence_search_text = 2131823453;
		public static int edittext_phone_ap_ssid = 2131821019;
		public static int edittext_phone_ap_wificonfig_pwd = 2131821024;
		public static int edittext_push_message = 2131822254;
		public static int edittext_router_child_add_task_name = 2131821085;
		public static int edittext_router_child_black_white_adddialog_name = 2131822104;
		public static int edittext_router_child_black_white_adddialog_website = 2131822106;
		public static int edittext_scene_trigger_name = 2131823450;
		public static int edittext_soundbox_search = 2131823536;
		/**
		 * Names here are short and generic (end, fill, home, icon, image). They sit next to long,
		 * screen-specific names, and a lookup by name alone has to match the exact field. Renaming
		 * any field breaks every reference to it, because nothing in this class maps old names to
		 * new ones.
		 */
		public static int end = 2131820619;
		public static int end_padder = 2131823297;
		public static int enlarged_text = 2131821750;
		public static int enlarged_text_scroll = 2131821749;
		public static int enterAlways = 2131820602;
		public static int enterAlwaysCollapsed = 2131820603;
		public static int enter_chatting_room_layout = 2131821643;
		public static int enter_room = 2131821752;
		public static int exitUntilCollapsed = 2131820604;
		public static int expand_activities_button = 2131820657;
		public static int expanded_menu = 2131820678;
		public static int express_container = 2131822911;
		public static int express_listitem_sincenow = 2131822974;
		public static int express_listitem_statusdesc = 2131822976;
		public static int express_listitem_statustime = 2131822975;
		public static int face_button = 2131821637;
		public static int fastReplyList = 2131821626;
		public static int fastReplyListStub = 2131821625;
		public static int feedback_hint_tv = 2131821655;
		public static int feedback_phone_tv = 2131821657;
		public static int feedback_right_icon = 2131821656;
		public static int fileupload = 2131821926;
		/**
		 * fill, fill_horizontal and fill_vertical are three independent fields. Their values are
		 * not consecutive, so code must not compute one from another by adding an offset.
		 */
		public static int fill = 2131820629;
		public static int fill_horizontal = 2131820630;
		public static int fill_vertical = 2131820620;
		public static int finish = 2131821840;
		public static int first_new_msg_notify = 2131821663;
		public static int fiveMinutesContainer = 2131822688;
		public static int fiveMinutesRadioButton = 2131822689;
		public static int fixed = 2131820650;
		public static int fl_check = 2131822495;
		public static int flow_btn_layout = 2131821893;
		public static int flow_button1 = 2131821895;
		public static int flow_button2 = 2131821896;
		public static int flow_button3 = 2131821897;
		public static int flow_button4 = 2131821898;
		public static int flow_leftSpacer = 2131821894;
		public static int flow_msg = 2131821907;
		public static int flow_rightSpacer = 2131821899;
		public static int flow_share_description = 2131821891;
		public static int flow_share_first_layout = 2131821889;
		public static int flow_share_img = 2131821890;
		public static int flow_share_title = 2131821888;
		public static int flow_vertical_text = 2131821892;
		public static int focus_goods_detail_buy = 2131821700;
		public static int focus_goods_detail_item_pic = 2131821690;
		public static int focus_goods_detail_item_title = 2131821692;
		public static int focus_goods_detail_now_price = 2131821694;
		public static int focus_goods_detail_off = 2131821701;
		public static int focus_goods_freight = 2131821698;
		public static int focus_goods_freight_label = 2131821697;
		public static int focus_goods_item_layout = 2131821688;
		public static int focus_goods_item_pic_layout = 2131821689;
		public static int focus_goods_layout = 2131821691;
		public static int focus_goods_now_price_label = 2131821693;
		public static int focus_goods_origin_price = 2131821696;
		public static int focus_goods_origin_price_label = 2131821695;
		public static int focus_goods_send_url = 2131821699;
		public static int fps_text = 2131822126;
		public static int fragmentScan = 2131821201;
		public static int fragment_auto_condition_time_allday = 2131822229;
		public static int fragment_auto_condition_time_allday_switch = 2131822230;
		public static int fragment_auto_condition_time_begin_cutline = 2131822233;
		public static int fragment_auto_condition_time_begin_rl = 2131822231;
		public static int fragment_auto_condition_time_begin_select_time = 2131822232;
		public static int fragment_auto_condition_time_begin_selected_time_ll = 2131822234;
		public static int fragment_auto_condition_time_begin_wheelview_auto_hour = 2131822235;
		public static int fragment_auto_condition_time_begin_wheelview_auto_minute = 2131822236;
		public static int fragment_auto_condition_time_end_rl = 2131822237;
		public static int fragment_auto_condition_time_end_select_time = 2131822238;
		public static int fragment_auto_condition_time_end_selected_time_ll = 2131822239;
		public static int fragment_auto_condition_time_end_wheelview_auto_hour = 2131822240;
		public static int fragment_auto_condition_time_end_wheelview_auto_minute = 2131822241;
		public static int fragment_auto_condition_time_repeat_rl = 2131822242;
		public static int fragment_auto_condition_time_select_week = 2131822243;
		public static int fragment_auto_condition_topbar = 2131822228;
		public static int fragment_voice_message_context = 2131822427;
		public static int fragment_voice_message_words_count = 2131822428;
		public static int frameLayout_tomas_pagecontainer = 2131821354;
		public static int framelayout_container = 2131822066;
		public static int framelayout_doug_container = 2131820861;
		public static int framelayout_health_home_container = 2131822622;
		public static int framelayout_health_run_record_empty = 2131820933;
		public static int framelayout_health_running_all_record = 2131820940;
		public static int framelayout_health_running_last_track = 2131822523;
		public static int framelayout_ota = 2131821007;
		public static int framelayout_provision_container = 2131820708;
		public static int framelayout_red_circle_container = 2131823259;
		public static int framelayout_router_container = 2131821104;
		public static int framelayout_scene_pagecontainer = 2131821202;
		public static int framelayout_scene_selectdevice = 2131822337;
		public static int framelayout_simple_webview = 2131822275;
		public static int framelayout_soundbox_douglas_shortcut1 = 2131823547;
		public static int framelayout_soundbox_douglas_shortcut2 = 2131823548;
		public static int framelayout_soundbox_douglas_shortcut3 = 2131823549;
		public static int framelayout_soundbox_douglas_shortcut4 = 2131823550;
		public static int framelayout_soundbox_douglas_shortcut5 = 2131823552;
		public static int framelayout_soundbox_douglas_shortcut6 = 2131823553;
		public static int framelayout_soundbox_douglas_shortcut7 = 2131823554;
		public static int framelayout_soundbox_douglas_shortcut8 = 2131823555;
		public static int framelayout_soundbox_home = 2131823532;
		public static int framelayout_soundbox_home_search = 2131823545;
		public static int framelayout_soundbox_tabs = 2131823539;
		public static int framelayout_speed_chart_container = 2131820939;
		public static int framelayout_timing_container = 2131821331;
		public static int framelayout_tomas_base = 2131821353;
		public static int framelayout_tomas_cachelist_container = 2131823672;
		public static int framelayout_tomas_home_search = 2131823250;
		public static int framelayout_topbar_container = 2131820716;
		public static int framelayout_webalink_container = 2131821407;
		public static int general = 2131822664;
		public static int geofenceseekbar_geofence_area = 2131820868;
		public static int gif = 2131821775;
		public static int gif_image_detail_view = 2131821779;
		public static int gif_radio = 2131821707;
		public static int gif_smiley_show_view = 2131821776;
		public static int gif_smily_scroller = 2131821704;
		public static int go_to_tao_search = 2131822922;
		/**
		 * These two values differ by one, but the declaration order elsewhere does not follow the
		 * numbers. Treat each value as an opaque key and never derive it arithmetically from a
		 * neighbour.
		 */
		public static int goldtree_viewdatakey = 2131820554;
		public static int goldtree_viewholderkey = 2131820555;
		public static int goto_chat_list_bottom_tv = 2131821647;
		public static int goto_new_msgs_top_tv = 2131821646;
		public static int gridGallery = 2131821842;
		public static int gridlayout_router_network_7day_app = 2131821151;
		public static int gridlayout_router_network_7day_category = 2131821154;
		public static int gridview_dialog_share_platforms = 2131822109;
		public static int guardPeriod = 2131822659;
		public static int guidance_framelayout_button_container = 2131822434;
		public static int head = 2131821748;
		public static int health_data_belong_loadview = 2131820897;
		public static int health_data_loadview = 2131820910;
		public static int health_edittext_name = 2131823804;
		public static int health_loadview = 2131822279;
		public static int hint = 2131821846;
		public static int histogram_health_walk_chart = 2131823818;
		public static int historyVideo = 2131822781;
		public static int hold_to_speak_image = 2131821856;
		public static int home = 2131820556;
		public static int home3_bottombar_layout = 2131822545;
		public static int home3_device_aloadview = 2131822539;
		public static int home3_device_button_debugconfig = 2131820962;
		public static int home3_device_image_menu = 2131820964;
		public static int home3_device_image_menu_point = 2131820965;
		public static int home3_device_image_settings = 2131820958;
		public static int home3_device_image_speech = 2131820963;
		public static int home3_device_imageview_userlogo = 2131820960;
		public static int home3_device_layout_settings = 2131820957;
		public static int home3_device_layout_userinfo = 2131820959;
		public static int home3_device_listitem_deviceinfo_devicedesc = 2131822528;
		public static int home3_device_listitem_deviceinfo_deviceimage = 2131822530;
		public static int home3_device_listitem_deviceinfo_jserror = 2131822537;
		public static int home3_device_listitem_deviceinfo_p1 = 2131822535;
		public static int home3_device_listitem_deviceinfo_p2 = 2131822531;
		public static int home3_device_listitem_deviceinfo_p3 = 2131822536;
		public static int home3_device_listitem_deviceinfo_roomname = 2131822529;
		public static int home3_device_listitem_deviceinfo_rootlayout = 2131822527;
		public static int home3_device_recyclerview_devicelist = 2131820967;
		public static int home3_device_swiperefresh_devicelist = 2131820966;
		public static int home3_device_textview_greeting = 2131820961;
		public static int home3_device_view_switchoff_loading = 2131822543;
		public static int home3_device_view_switchon_loading = 2131822544;
		public static int home3_device_view_textview_cmdicon = 2131822541;
		public static int home3_device_view_textview_cmdtitle = 2131822542;
		public static int home3_device_viewstub_loading = 2131820969;
		public static int home3_homebaritem_device = 2131822546;
		public static int home3_homebaritem_fun = 2131822548;
		public static int home3_homebaritem_market = 2131822549;
		public static int home3_homebaritem_room_list = 2131822547;
		public static int home3_market_layout_webviewcontainer = 2131820976;
		/**
		 * Names in this table mix camelCase and underscore styles, and some are spelled unusually.
		 * Each one must be referenced exactly as written, because a corrected spelling would be a
		 * different, nonexistent field.
		 */
		public static int homeAsUp = 2131820596;
		public static int home_page_scene_img = 2131822611;
		public static int home_page_scene_txt = 2131822612;
		public static int home_page_topbar_home_name = 2131822595;
		public static int home_sec_device_list = 2131822286;
		public static int home_sec_title = 2131822285;
		public static int homebaritem_router_child = 2131821080;
		public static int homebaritem_router_device = 2131821069;
		public static int homebaritem_router_safety = 2131821070;
		public static int homebaritem_router_setting = 2131821072;
		public static int homebaritem_router_tool = 2131821071;
		public static int homelist_auto = 2131820721;
		public static int homelist_scene = 2131821003;
		public static int homepage_bg_img = 2131820955;
		public static int homepage_cmd_cmdbtn_layout = 2131822540;
		public static int homepage_cmd_deviceinfo_p5 = 2131822569;
		public static int homepage_cmd_deviceinfo_p6 = 2131822568;
		public static int homepage_cmd_deviceinfo_p7 = 2131822570;
		public static int homepage_cmd_deviceinfo_p8 = 2131822571;
		public static int homepage_cmd_root_view = 2131822566;
		public static int homepage_cmd_row_divider = 2131822579;
		public static int homepage_cmd_switchbutton_layout = 2131822586;
		public static int homepage_cmd_switchbutton_power = 2131822587;
		public static int homepage_cmd_vertical_switch_img = 2131822590;
		public static int homepage_cmd_vertical_switchbutton_power = 2131822589;
		public static int homepage_device_cmd_row1_cmd1 = 2131822573;
		public static int homepage_device_cmd_row1_cmd2 = 2131822574;
		public static int homepage_device_cmd_row1_cmd3 = 2131822575;
		public static int homepage_device_cmd_row1_cmd4 = 2131822576;
		public static int homepage_device_cmd_row1_cmd5 = 2131822577;
		public static int homepage_device_cmd_row1_cmd6 = 2131822578;
		public static int homepage_device_cmd_row2_cmd1 = 2131822580;
		public static int homepage_device_cmd_row2_cmd2 = 2131822581;
		public static int homepage_device_cmd_row2_cmd3 = 2131822582;
		public static int homepage_device_cmd_row2_cmd4 = 2131822583;
		public static int homepage_device_cmd_row2_cmd5 = 2131822584;
		public static int homepage_device_cmd_row2_cmd6 = 2131822585;
		public static int homepage_device_cmd_switchbtn = 2131822588;
		public static int homepage_device_cmd_vertical_switchbtn = 2131822591;
		public static int homepage_device_listitem_offline = 2131822538;
		public static int homepage_device_listitem_switchbtn = 2131822534;
		public static int homepage_device_listitem_switchlayout = 2131822532;
		public static int homepage_device_online_cmd_layout = 2131822572;
		public static int homepage_dynamic_listitem_msg = 2131822592;
		public static int homepage_empty_adddevice = 2131822593;
		public static int homepage_include_menu_layout = 2131822610;
		public static int homepage_list_view_mask_line = 2131820968;
		public static int homepage_loadview = 2131820971;
		public static int homepage_loadview_layout = 2131820972;
		public static int homepage_scene_view = 2131822594;
		public static int homepage_topbar_adddevice_layout = 2131822617;
		public static int homepage_topbar_addscene_layout = 2131822618;
		public static int homepage_topbar_debugconfig = 2131822598;
		public static int homepage_topbar_home_arrow = 2131822596;
		public static int homepage_topbar_home_item_check = 2131822614;
		public static int homepage_topbar_home_item_name = 2131822613;
		public static int homepage_topbar_homelist_bottom_line = 2131822607;
		public static int homepage_topbar_homelist_layout = 2131822606;
		public static int homepage_topbar_homelist_layout_view = 2131822604;
		public static int homepage_topbar_homelist_other_down = 2131822608;
		public static int homepage_topbar_homelist_other_up = 2131822603;
		public static int homepage_topbar_homelist_top_line = 2131822605;
		/**
		 * The name ends in viewstud, not viewstub. References must use the name as declared.
		 */
		public static int homepage_topbar_homelist_viewstud = 2131820956;
		public static int homepage_topbar_iot_auth = 2131822597;
		public static int homepage_topbar_layout = 2131820970;
		public static int homepage_topbar_menu_btn = 2131822602;
		public static int homepage_topbar_menu_layout = 2131822615;
		public static int homepage_topbar_menu_other = 2131822609;
		public static int homepage_topbar_msg_btn = 2131822600;
		public static int homepage_topbar_msg_unread_img = 2131822601;
		public static int homepage_topbar_scan_layout = 2131822616;
		public static int homepage_topbar_share_layout = 2131822619;
		public static int homepage_topbar_speech_btn = 2131822599;
		public static int horListview = 2131821931;
		public static int horizontal_msg = 2131821906;
		public static int horizontal_outer_indicator = 2131821878;
		public static int hour = 2131822458;
		public static int humanDetect = 2131822719;
		public static int icon = 2131820661;
		public static int icon_group = 2131823292;
		public static int icontextview_douglas_love = 2131823788;
		public static int icontextview_douglas_play_list = 2131823783;
		public static int icontextview_douglas_play_model = 2131823784;
		public static int icontextview_douglas_play_volumn_max = 2131821328;
		public static int icontextview_douglas_play_volumn_min = 2131821327;
		/**
		 * sooundbox is spelled as declared. Its neighbours use soundbox, so a search for one
		 * spelling will not find this field.
		 */
		public static int icontextview_sooundbox_home_item_arrow = 2131823592;
		public static int icontextview_soundbox_home_ringtone = 2131823563;
		public static int icontextview_soundbox_home_sync = 2131823566;
		public static int icontextview_soundbox_item_right = 2131823568;
		public static int icontextview_soundbox_my_program_right = 2131823600;
		public static int icontextview_soundbox_play_next = 2131823787;
		public static int icontextview_soundbox_play_pause = 2131823786;
		public static int icontextview_soundbox_play_previous = 2131823785;
		public static int icontextview_soundbox_right_arrow = 2131823609;
		/**
		 * The four id_device_guide_dialog fields hold consecutive values in the same order as
		 * their names. Nothing in this class enforces that, so code should still name each field
		 * rather than rely on the sequence.
		 */
		public static int id_device_guide_dialog_cancel = 2131820557;
		public static int id_device_guide_dialog_confirm = 2131820558;
		public static int id_device_guide_dialog_quit = 2131820559;
		public static int id_device_guide_dialog_save_and_quit = 2131820560;
		public static int ifRoom = 2131820637;
		public static int image = 2131820658;
		public static int imageButtonInfo = 2131822901;
		public static int imageButtonScanTorch = 2131822900;
		public static int imageLayout = 2131821793;
		public static int imageViewHelpBarCode = 2131822991;
		public static int imageViewHelpQRCode = 2131822992;
		public static int imageViewHuoyanIcon = 2131822941;
		public static int imageViewHuoyanStar = 2131822944;
		public static int imageViewInitIcon = 2131822956;
		public static int imageViewInitUp = 2131822953;
		public static int imageViewLock = 2131822899;
		public static int imageViewProductIcon = 2131822984;
		public static int imageViewQRUrlRight = 2131822930;
		public static int imageView_health_reach_goal = 2131822632;
		public static int image_check = 2131821821;
		public static int image_detail_default_view = 2131821780;
		public static int image_detail_download_fail_textview = 2131821782;
		public static int image_detail_download_fail_view = 2131821781;
		public static int image_detail_layout = 2131821777;
		public static int image_detail_progress = 2131821785;
		public static int image_detail_view = 2131821778;
		public static int image_item = 2131821844;
		public static int imageview_afullscreendialog_back = 2131822086;
		public static int imageview_alert = 2131823791;
		public static int imageview_alinkvideoview_loading = 2131823868;
		public static int imageview_aload_loading = 2131823138;
		public static int imageview_arrow_right = 2131822512;
		public static int imageview_auto = 2131821975;
		public static int imageview_auto_action_device = 2131821964;
		public static int imageview_auto_close_check = 2131822253;
		public static int imageview_auto_home_arrow = 2131820723;
		public static int imageview_auto_open_check = 2131822251;
		public static int imageview_auto_scene_check = 2131821958;
		public static int imageview_auto_timing_repeat = 2131821960;
		public static int imageview_avatar = 2131822496;
		public static int imageview_catedetail_item_footer_img = 2131823029;
		public static int imageview_close = 2131822462;
		public static int imageview_configprocess_steplist_dotimg = 2131823034;
		public static int imageview_configprocess_steplist_status = 2131823036;
		public static int imageview_cookbook_adjustpage_list = 2131820736;
		public static int imageview_cookbook_adjustpage_mainpic_img = 2131820735;
		public static int imageview_cookbook_detail_comment_headicon = 2131823716;
		public static int imageview_cookbook_detail_comment_img1 = 2131823721;
		public static int imageview_cookbook_detail_comment_img2 = 2131823722;
		public static int imageview_cookbook_detail_comment_img3 = 2131823723;
		public static int imageview_cookbook_detail_comment_img4 = 2131823724;
		public static int imageview_cookbook_detail_deviceinfo_image = 2131823729;
		public static int imageview_cookbook_detail_deviceinfo_nexticon = 2131823731;
		public static int imageview_cookbook_detail_mainpic_customize = 2131823733;
		public static int imageview_cookbook_detail_mainpic_img = 2131823732;
		public static int imageview_cookbook_detail_operation_extra_image = 2131823744;
		public static int imageview_cookbook_detail_operation_image = 2131823748;
		public static int imageview_cookbook_detail_shoppbanner_image = 2131823751;
		public static int imageview_cookbook_detail_shopping_img = 2131823755;
		public static int imageview_cookbook_detail_summary_headicon = 2131823762;
		public static int imageview_cookbook_detail_summary_tagicon = 2131823763;
		public static int imageview_cookbook_detail_tips_note = 2131823771;
		public static int imageview_cookbook_deviceworking = 2131823772;
		public static int imageview_cookbook_listpage_filter1_icon = 2131820771;
		public static int imageview_cookbook_listpage_filter2_icon = 2131820774;
		public static int imageview_cookbook_listpage_filter3_icon = 2131820777;
		public static int imageview_cookbook_mine_item_icon1 = 2131823085;
		public static int imageview_cookbook_mine_item_icon2 = 2131823086;
		public static int imageview_cookbook_mine_item_img = 2131823082;
		public static int imageview_cookbook_mine_item_invalid = 2131823089;
		public static int imageview_cookbook_mine_item_next = 2131823090;
		public static int imageview_cookbook_search_multi_item_img1 = 2131823094;
		public static int imageview_cookbook_search_multi_item_img2 = 2131823096;
		public static int imageview_cookbook_search_multi_item_img3 = 2131823098;
		public static int imageview_cookbook_search_multi_item_img4 = 2131823100;
		public static int imageview_cookbook_search_single_item_icon1 = 2131823105;
		public static int imageview_cookbook_search_single_item_icon2 = 2131823106;
		public static int imageview_cookbook_search_single_item_img = 2131823103;
		public static int imageview_cookbooklist_item_footer_img = 2131823077;
		public static int imageview_cookbooklist_item_img = 2131823069;
		public static int imageview_cookbooklist_item_runnableicon = 2131823073;
		public static int imageview_cookbooklist_item_second_img = 2131823079;
		public static int imageview_cookbooklist_item_tagimg = 2131823070;
		public static int imageview_cookbooklist_item_typeicon = 2131823072;
		public static int imageview_delete_room = 2131822054;
		public static int imageview_devcatedetail_devlist_img = 2131823031;
		public static int imageview_devcatedetail_devlist_nextimg = 2131823032;
		public static int imageview_device_detail_icon = 2131823774;
		public static int imageview_device_detail_logo = 2131820843;
		public static int imageview_device_detail_menu = 2131823778;
		public static int imageview_device_detail_next = 2131823779;
		public static int imageview_device_icon = 2131823367;
		public static int imageview_device_img = 2131823040;
		public static int imageview_deviceblescan_semicycle1 = 2131822137;
		public static int imageview_deviceblescan_semicycle2 = 2131822138;
		public static int imageview_deviceblescan_semicycle3 = 2131822139;
		public static int imageview_deviceconfigactive_bg = 2131822151;
		public static int imageview_deviceconfigprocess_bg = 2131822167;
		public static int imageview_deviceconfigprocess_v3_bg = 2131822174;
		public static int imageview_deviceentry_deviceslist_greenimg = 2131823050;
		public static int imageview_deviceentry_deviceslist_img = 2131823046;
		public static int imageview_deviceentry_deviceslist_redimg = 2131823051;
		public static int imageview_deviceentry_marketinglist_img = 2131823053;
		public static int imageview_deviceentry_marketinglist_nextimg = 2131823054;
		public static int imageview_deviceignore_deviceslist_img = 2131823056;
		public static int imageview_deviceopration_stepimg = 2131822185;
		public static int imageview_deviceremark_listitem_status = 2131823039;
		public static int imageview_devicewificonfig_bg = 2131822216;
		/**
		 * Last entry of the table. Every value in the table is a positive int well below
		 * Integer.MAX_VALUE, so storing one in an int-keyed map or array index calculation will
		 * not overflow. Arrays indexed directly by these values would nevertheless be enormous, so
		 * lookups should use a map.
		 */
		public static int imageview_devicewificonfig_tipswarn = 2131822218;
	}
}
