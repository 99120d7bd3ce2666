package unnamed;

/**
 * Holds the integer identifiers for style and string entries, grouped by kind in nested classes.
 * Code elsewhere reads these fields by name, so renaming or removing a field breaks every reader
 * of that name. Changing a number makes the name point at a different entry, or at none.
 */
public final class AppResources {
	/**
	 * Style identifiers run without gaps from 2131427900 to 2131427954, one per field, in
	 * declaration order. Keep that run contiguous when editing. A reused number would make two
	 * names resolve to the same style.
	 */
	public static final class Style {
		/**
		 * The fields are static but not final, so none of them is a compile-time constant. A
		 * switch statement cannot use them as case labels; compare with if/else instead. Any
		 * assignment to a field changes the value seen by every class that reads it afterwards.
		 */
		public static int atopbar_menu = 2131427900;
		public static int atopbar_menu_201610 = 2131427901;
		public static int atopbar_menu_solid = 2131427902;
		public static int atopbar_menu_transparent = 2131427903;
		/**
		 * The fields are public and mutable. After class initialisation, the value read here can
		 * differ from the literal written in this file if some other code assigned to it.
		 */
		public static int bottom_dialog = 2131427904;
		public static int cc_dialog = 2131427905;
		public static int divider_horizontal = 2131427906;
		public static int divider_horizontal_soundbox = 2131427907;
		public static int goods_focus_price_style = 2131427908;
		public static int ipcControllerButton = 2131427909;
		public static int kakalibDialogRealBgView = 2131427910;
		public static int kakalibHuoyanMaidianText = 2131427911;
		public static int normalTextStyle = 2131427912;
		public static int order_focus_grey_style = 2131427913;
		public static int order_focus_id_grey_style = 2131427914;
		public static int order_focus_id_style = 2131427915;
		public static int record_text_base = 2131427916;
		public static int rn_simple_progress_horizontal = 2131427917;
		public static int scene_create_imageview_base = 2131427918;
		public static int scene_create_text_base = 2131427919;
		public static int scene_detail_text_base = 2131427920;
		public static int scene_text_base = 2131427921;
		public static int smallTextStyle = 2131427922;
		public static int soundbox_simple_progress_horizontal = 2131427923;
		public static int soundbox_time_picker = 2131427924;
		public static int style_device_detail = 2131427925;
		public static int style_guide_activity_root = 2131427926;
		public static int style_guide_device_info = 2131427927;
		public static int style_guide_device_info_button = 2131427928;
		public static int style_guide_device_info_imageview = 2131427929;
		public static int style_guide_device_info_imageview1 = 2131427930;
		public static int style_guide_device_info_textview = 2131427931;
		public static int style_guide_device_info_textview1 = 2131427932;
		public static int style_home3_device_dialog = 2131427933;
		public static int style_router_switch_button = 2131427934;
		public static int style_scene_homelist_dialog = 2131427935;
		public static int style_scene_switch_button = 2131427936;
		public static int style_tomas_cache_tabtextview = 2131427937;
		public static int style_tomas_home_content_category_linearlayout = 2131427938;
		public static int style_tomas_home_model_imageview = 2131427939;
		public static int style_tomas_home_model_linearlayout = 2131427940;
		public static int style_tomas_home_model_textview = 2131427941;
		public static int style_tomas_tripe_more_item_style = 2131427942;
		public static int trade_focus_title_style = 2131427943;
		/**
		 * The six fields from this one to line 60 share a prefix. Their numbers continue the same
		 * contiguous run as the fields above, 2131427944 through 2131427954.
		 */
		public static int umeng_socialize_action_bar_item_im = 2131427944;
		public static int umeng_socialize_action_bar_item_tv = 2131427945;
		public static int umeng_socialize_action_bar_itemlayout = 2131427946;
		public static int umeng_socialize_dialog_anim_fade = 2131427947;
		public static int umeng_socialize_dialog_animations = 2131427948;
		public static int umeng_socialize_divider = 2131427949;
		public static int umeng_socialize_edit_padding = 2131427950;
		public static int umeng_socialize_list_item = 2131427951;
		public static int umeng_socialize_popup_dialog = 2131427952;
		public static int umeng_socialize_popup_dialog_anim = 2131427953;
		/**
		 * This is the last style identifier, 2131427954. A new style field would need a number
		 * that no other field in either nested class uses.
		 */
		public static int umeng_socialize_shareboard_animation = 2131427954;
	}

	/**
	 * String identifiers start at 2131296256 and lie in a range well below the style range. A
	 * number from one class therefore never matches a number from the other. This class is not in
	 * numeric order: the list is sorted by name, but the numbers jump. Code must not assume that a
	 * field's position implies its value or its neighbour's value.
	 */
	public static final class StringIds {
		/**
		 * The first block runs 2131296256 to 2131296265, one per field, through the capital on/off
		 * entries at line 73.
		 */
		public static int abc_action_bar_home_description = 2131296256;
		public static int abc_action_bar_home_description_format = 2131296257;
		public static int abc_action_bar_home_subtitle_description_format = 2131296258;
		public static int abc_action_bar_up_description = 2131296259;
		public static int abc_action_menu_overflow_description = 2131296260;
		public static int abc_action_mode_done = 2131296261;
		public static int abc_activity_chooser_view_see_all = 2131296262;
		public static int abc_activitychooserview_choose_application = 2131296263;
		public static int abc_capital_off = 2131296264;
		public static int abc_capital_on = 2131296265;
		/**
		 * These twelve font-family entries take 2131296367 to 2131296378. That places them
		 * numerically after the block that resumes at line 86. They sit here only because of name
		 * order.
		 */
		public static int abc_font_family_body_1_material = 2131296367;
		public static int abc_font_family_body_2_material = 2131296368;
		public static int abc_font_family_button_material = 2131296369;
		public static int abc_font_family_caption_material = 2131296370;
		public static int abc_font_family_display_1_material = 2131296371;
		public static int abc_font_family_display_2_material = 2131296372;
		public static int abc_font_family_display_3_material = 2131296373;
		public static int abc_font_family_display_4_material = 2131296374;
		public static int abc_font_family_headline_material = 2131296375;
		public static int abc_font_family_menu_material = 2131296376;
		public static int abc_font_family_subhead_material = 2131296377;
		public static int abc_font_family_title_material = 2131296378;
		/**
		 * Numbering resumes at 2131296266, directly after 2131296265 on line 73, and runs to
		 * 2131296274 on line 94. The values 2131296275 to 2131296366 are not assigned to any field
		 * in this class.
		 */
		public static int abc_search_hint = 2131296266;
		public static int abc_searchview_description_clear = 2131296267;
		public static int abc_searchview_description_query = 2131296268;
		public static int abc_searchview_description_search = 2131296269;
		public static int abc_searchview_description_submit = 2131296270;
		public static int abc_searchview_description_voice = 2131296271;
		public static int abc_shareactionprovider_share_with = 2131296272;
		public static int abc_shareactionprovider_share_with_application = 2131296273;
		public static int abc_toolbar_collapse_description = 2131296274;
		/**
		 * From here on, numbers run without gaps from 2131296379, directly after the last
		 * font-family entry, up to 2131296676 at the end of the class. Each field is one greater
		 * than the one before.
		 */
		public static int add_room_home_wallpaper = 2131296379;
		public static int add_room_home_wallpaper_current1 = 2131296380;
		public static int add_room_home_wallpaper_current2 = 2131296381;
		public static int add_room_title = 2131296382;
		public static int adddeivce_activefailure = 2131296383;
		public static int adddeivce_activing = 2131296384;
		public static int adddeivce_config_succ = 2131296385;
		public static int adddeivce_enrollee_config_tips = 2131296386;
		public static int adddeivce_onlinefailure = 2131296387;
		public static int adddeivce_onlining = 2131296388;
		public static int adddevice_active = 2131296389;
		public static int adddevice_active_tips0 = 2131296390;
		public static int adddevice_active_tips1 = 2131296391;
		public static int adddevice_active_tips2 = 2131296392;
		public static int adddevice_actived = 2131296393;
		public static int adddevice_back = 2131296394;
		public static int adddevice_badnet = 2131296395;
		public static int adddevice_bluetooth_add_fail_dialog_msg = 2131296396;
		public static int adddevice_bluetooth_add_fail_dialog_title = 2131296397;
		public static int adddevice_bluetooth_bind_fail_retry = 2131296398;
		public static int adddevice_bluetooth_bind_fail_submit_feedback = 2131296399;
		public static int adddevice_bluetooth_bind_fail_topbar_title = 2131296400;
		public static int adddevice_bluetooth_binding = 2131296401;
		public static int adddevice_bluetooth_checkpoint_normal = 2131296402;
		public static int adddevice_bluetooth_device_bind_description = 2131296403;
		public static int adddevice_bluetooth_device_description = 2131296404;
		public static int adddevice_button_gomanual = 2131296405;
		public static int adddevice_button_gosetting = 2131296406;
		public static int adddevice_button_reprovision = 2131296407;
		public static int adddevice_button_scanqr = 2131296408;
		public static int adddevice_button_title_add = 2131296409;
		public static int adddevice_button_title_cancel = 2131296410;
		public static int adddevice_button_title_done = 2131296411;
		public static int adddevice_button_title_feedback = 2131296412;
		public static int adddevice_button_title_nextstep = 2131296413;
		public static int adddevice_button_title_ok = 2131296414;
		public static int adddevice_button_title_remotehelper = 2131296415;
		public static int adddevice_button_title_retry = 2131296416;
		public static int adddevice_button_title_scandevice = 2131296417;
		public static int adddevice_button_title_skip = 2131296418;
		public static int adddevice_button_title_softapmode = 2131296419;
		public static int adddevice_call = 2131296420;
		/**
		 * The digits in this field's name are part of the identifier as written. They are
		 * unrelated to the field's own numeric value.
		 */
		public static int adddevice_code_3206 = 2131296421;
		public static int adddevice_code_error = 2131296422;
		public static int adddevice_configing = 2131296423;
		public static int adddevice_dailog_msg_otherwifi = 2131296424;
		public static int adddevice_dailog_otherwifi = 2131296425;
		public static int adddevice_dailog_title_otherwifi = 2131296426;
		public static int adddevice_dialog_blenotsupport = 2131296427;
		public static int adddevice_dialog_msg_bindfail = 2131296428;
		public static int adddevice_dialog_msg_callphone = 2131296429;
		public static int adddevice_dialog_msg_mediascan = 2131296430;
		public static int adddevice_dialog_msg_msgauth = 2131296431;
		public static int adddevice_dialog_msg_notsupport = 2131296432;
		public static int adddevice_dialog_msg_regfail = 2131296433;
		public static int adddevice_dialog_msg_remark = 2131296434;
		public static int adddevice_dialog_msg_scanfail = 2131296435;
		public static int adddevice_dialog_msg_scanfailtrymanual = 2131296436;
		public static int adddevice_dialog_msg_stopprovosion = 2131296437;
		public static int adddevice_dialog_msg_update = 2131296438;
		public static int adddevice_dialog_msg_uuidempty = 2131296439;
		public static int adddevice_dialog_router_modelerror = 2131296440;
		public static int adddevice_dialog_router_msg = 2131296441;
		public static int adddevice_dialog_router_nofound = 2131296442;
		public static int adddevice_dialog_router_title = 2131296443;
		public static int adddevice_dialog_title_bindfail = 2131296444;
		public static int adddevice_dialog_title_msgauth = 2131296445;
		public static int adddevice_dialog_title_regfail = 2131296446;
		public static int adddevice_dialog_title_scanfail = 2131296447;
		public static int adddevice_dialog_title_tips = 2131296448;
		public static int adddevice_dialog_wifi_msg = 2131296449;
		public static int adddevice_dialog_wifi_title = 2131296450;
		public static int adddevice_edittext_hint_input_router_admin = 2131296451;
		public static int adddevice_edittext_hint_inputpwd = 2131296452;
		public static int adddevice_edittext_hint_inputssid = 2131296453;
		/**
		 * Field names here keep their spelling exactly as declared, including variants such as
		 * adddeivce and adddvice. Readers refer to these exact names, so correcting a spelling is
		 * a rename that every reader must follow.
		 */
		public static int adddevice_edittext_hint_maxleng = 2131296454;
		public static int adddevice_edittext_hint_ssid = 2131296455;
		public static int adddevice_enrollee_active_fail_msg = 2131296456;
		public static int adddevice_enrollee_active_fail_title = 2131296457;
		public static int adddevice_enrollee_active_timeout_msg = 2131296458;
		public static int adddevice_enrollee_active_timeout_title = 2131296459;
		public static int adddevice_enrollee_add_fail_msg = 2131296460;
		public static int adddevice_enrollee_add_fail_title = 2131296461;
		public static int adddevice_enrollee_fail_ap = 2131296462;
		public static int adddevice_enrollee_fail_retry = 2131296463;
		public static int adddevice_entry_ble = 2131296464;
		public static int adddevice_entry_cate = 2131296465;
		public static int adddevice_entry_scan = 2131296466;
		public static int adddevice_entry_section_add = 2131296467;
		public static int adddevice_entry_section_mostly = 2131296468;
		public static int adddevice_ignore_device = 2131296469;
		public static int adddevice_ignore_empty = 2131296470;
		public static int adddevice_ignore_fail = 2131296471;
		public static int adddevice_ignore_recovery = 2131296472;
		public static int adddevice_ignore_title = 2131296473;
		public static int adddevice_iknow = 2131296474;
		public static int adddevice_loadfail = 2131296475;
		public static int adddevice_moretips = 2131296476;
		public static int adddevice_name = 2131296477;
		public static int adddevice_no_more = 2131296478;
		public static int adddevice_operation_scan_screen_qrcode = 2131296479;
		public static int adddevice_phone = 2131296480;
		public static int adddevice_phone_ap_auto_create = 2131296481;
		public static int adddevice_phone_ap_autu_note = 2131296482;
		public static int adddevice_phone_ap_devlist_subtitle = 2131296483;
		public static int adddevice_phone_ap_devlist_waitdev = 2131296484;
		public static int adddevice_phone_ap_op_checkbnote = 2131296485;
		public static int adddevice_phone_ap_op_step1 = 2131296486;
		public static int adddevice_phone_ap_op_step1_content = 2131296487;
		public static int adddevice_phone_ap_op_step2 = 2131296488;
		public static int adddevice_phone_ap_op_step2_content = 2131296489;
		public static int adddevice_phone_ap_op_step3 = 2131296490;
		public static int adddevice_phone_ap_op_step3_content = 2131296491;
		public static int adddevice_phone_ap_operation_btn = 2131296492;
		public static int adddevice_phone_ap_operation_loading = 2131296493;
		public static int adddevice_phone_ap_operation_setupap_fail = 2131296494;
		public static int adddevice_phone_ap_operation_setupap_succ = 2131296495;
		public static int adddevice_phone_ap_other = 2131296496;
		public static int adddevice_phone_ap_tips_content = 2131296497;
		public static int adddevice_phone_ap_title = 2131296498;
		public static int adddevice_phone_ap_title_fail = 2131296499;
		public static int adddevice_phone_ap_wificonfig_other = 2131296500;
		public static int adddevice_phone_ap_wifilist_subtitle = 2131296501;
		public static int adddevice_phoneap_badnet = 2131296502;
		public static int adddevice_phoneap_swithap_fail = 2131296503;
		public static int adddevice_phoneap_title_input_pwd = 2131296504;
		public static int adddevice_phoneap_title_other = 2131296505;
		public static int adddevice_phoneap_wificonfig_pwd_hint = 2131296506;
		public static int adddevice_phoneap_wificonfig_pwd_hint_default = 2131296507;
		public static int adddevice_phoneap_wificonfig_ssid_hint = 2131296508;
		public static int adddevice_pwd = 2131296509;
		public static int adddevice_refresh = 2131296510;
		public static int adddevice_reload = 2131296511;
		public static int adddevice_router_found = 2131296512;
		public static int adddevice_textview_5gtips = 2131296513;
		public static int adddevice_textview_adddevice = 2131296514;
		public static int adddevice_textview_addfailed = 2131296515;
		public static int adddevice_textview_addfailed_checkheader = 2131296516;
		public static int adddevice_textview_addfailed_checkpoint_normal = 2131296517;
		public static int adddevice_textview_addfailed_checkpoint_trysoftap = 2131296518;
		public static int adddevice_textview_addfailed_phoneap = 2131296519;
		public static int adddevice_textview_addremark = 2131296520;
		public static int adddevice_textview_bindrouter = 2131296521;
		public static int adddevice_textview_blesacnning = 2131296522;
		public static int adddevice_textview_byrouter = 2131296523;
		public static int adddevice_textview_confirmwifi = 2131296524;
		public static int adddevice_textview_fail = 2131296525;
		public static int adddevice_textview_hasAdded = 2131296526;
		public static int adddevice_textview_otherwifi = 2131296527;
		public static int adddevice_textview_routermode = 2131296528;
		public static int adddevice_textview_settings = 2131296529;
		public static int adddevice_textview_succ = 2131296530;
		public static int adddevice_tips_nomrgshare = 2131296531;
		public static int adddevice_tips_norightqrcode = 2131296532;
		public static int adddevice_toast_addfail = 2131296533;
		public static int adddevice_toast_addsucc = 2131296534;
		public static int adddevice_toast_remark_retry = 2131296535;
		public static int adddevice_toast_remark_succ = 2131296536;
		public static int adddevice_tobar_title_deviceaddremark = 2131296537;
		public static int adddevice_tobar_title_deviceblescan = 2131296538;
		public static int adddevice_tobar_title_devicecategory = 2131296539;
		public static int adddevice_tobar_title_devicecategorydetail = 2131296540;
		public static int adddevice_tobar_title_deviceconfigactive = 2131296541;
		public static int adddevice_tobar_title_deviceconfigfailed = 2131296542;
		public static int adddevice_tobar_title_deviceconfigprocess_v3 = 2131296543;
		public static int adddevice_tobar_title_deviceremark = 2131296544;
		public static int adddevice_tobar_title_devicesentry = 2131296545;
		public static int adddevice_unable_add_device = 2131296546;
		public static int adddevice_wait_auth = 2131296547;
		public static int adddevice_waitting_auth = 2131296548;
		public static int adddevice_wran = 2131296549;
		/**
		 * The three adddvice fields and adddvice_ok continue the contiguous run, 2131296550
		 * through 2131296553. They are ordered by their literal spelling rather than grouped with
		 * the adddevice fields.
		 */
		public static int adddvice_bluetooth_not_support_dialog_msg = 2131296550;
		public static int adddvice_bluetooth_not_support_dialog_ok = 2131296551;
		public static int adddvice_bluetooth_not_support_dialog_title = 2131296552;
		public static int adddvice_ok = 2131296553;
		public static int adialog_cancel = 2131296554;
		public static int adialog_ok = 2131296555;
		public static int agooMode = 2131296556;
		public static int agreement_agree = 2131296557;
		public static int agreement_content = 2131296558;
		public static int agreement_disagree = 2131296559;
		public static int agreement_protocol_1 = 2131296560;
		public static int agreement_protocol_2 = 2131296561;
		public static int agreement_title = 2131296562;
		public static int alimember_account_cancel = 2131296563;
		public static int alimember_alert_agree = 2131296564;
		/**
		 * These three fields are string identifiers like every other field in this class. Each
		 * value, 2131296565 to 2131296567, is only the number of an entry, not the text of that
		 * entry.
		 */
		public static int alinkKey = 2131296565;
		public static int alinkSecurity = 2131296566;
		public static int alinkTcpAddress = 2131296567;
		public static int aliuser_account_login = 2131296568;
		public static int aliuser_account_remove_cancel = 2131296569;
		public static int aliuser_account_remove_delete = 2131296570;
		public static int aliuser_account_remove_info = 2131296571;
		public static int aliuser_account_remove_title = 2131296572;
		public static int aliuser_agree = 2131296573;
		public static int aliuser_agree_and_onekey_reg = 2131296574;
		public static int aliuser_agree_and_reg = 2131296575;
		public static int aliuser_alert_findpwd = 2131296576;
		public static int aliuser_alipay_findpwd = 2131296577;
		public static int aliuser_alipay_protocal = 2131296578;
		/**
		 * This number identifies a string entry; the field itself holds no address. The same holds
		 * for the other fields whose names end in _url.
		 */
		public static int aliuser_alipay_protocal_url = 2131296579;
		public static int aliuser_allow = 2131296580;
		public static int aliuser_assist_clear = 2131296581;
		public static int aliuser_assist_password_hide = 2131296582;
		public static int aliuser_assist_password_show = 2131296583;
		public static int aliuser_bind_and_login_title = 2131296584;
		public static int aliuser_bind_other_phone = 2131296585;
		public static int aliuser_cancel = 2131296586;
		public static int aliuser_choose_region = 2131296587;
		public static int aliuser_common_ok = 2131296588;
		public static int aliuser_common_region = 2131296589;
		public static int aliuser_confirm = 2131296590;
		public static int aliuser_confirm_cancel = 2131296591;
		public static int aliuser_confirm_to_delete = 2131296592;
		public static int aliuser_damai_policy_protocol_url = 2131296593;
		public static int aliuser_damai_protocol_url = 2131296594;
		public static int aliuser_disallow = 2131296595;
		public static int aliuser_email_format_error = 2131296596;
		public static int aliuser_error_scan_site = 2131296597;
		public static int aliuser_exit = 2131296598;
		public static int aliuser_exit_smscode_hint = 2131296599;
		public static int aliuser_find_pwd_phone_hint = 2131296600;
		public static int aliuser_fingerprint_check = 2131296601;
		public static int aliuser_fingerprint_enable = 2131296602;
		public static int aliuser_fingerprint_enable_tips = 2131296603;
		public static int aliuser_fingerprint_logging_in = 2131296604;
		public static int aliuser_fingerprint_login_tips = 2131296605;
		public static int aliuser_fingerprint_not_match = 2131296606;
		public static int aliuser_fingerprint_not_now = 2131296607;
		public static int aliuser_fingerprint_title = 2131296608;
		public static int aliuser_fingerprint_try_later = 2131296609;
		public static int aliuser_fingerprint_try_other = 2131296610;
		public static int aliuser_gesture_draw_again = 2131296611;
		public static int aliuser_gesture_draw_error_different = 2131296612;
		public static int aliuser_gesture_draw_error_five = 2131296613;
		public static int aliuser_gesture_first_draw = 2131296614;
		public static int aliuser_gesture_set_success = 2131296615;
		public static int aliuser_help = 2131296616;
		public static int aliuser_hot_region_list = 2131296617;
		public static int aliuser_i_know = 2131296618;
		public static int aliuser_input_mobile = 2131296619;
		public static int aliuser_law_protocal = 2131296620;
		public static int aliuser_law_protocal_url = 2131296621;
		public static int aliuser_login2reg_protocal_text = 2131296622;
		public static int aliuser_login2reg_protocol = 2131296623;
		public static int aliuser_login_exception = 2131296624;
		public static int aliuser_login_mobile_verify_hint = 2131296625;
		public static int aliuser_login_more_login = 2131296626;
		public static int aliuser_login_pwd_login = 2131296627;
		public static int aliuser_login_sms_code_hint = 2131296628;
		public static int aliuser_login_sms_login = 2131296629;
		public static int aliuser_login_sms_login2 = 2131296630;
		public static int aliuser_login_welcome = 2131296631;
		public static int aliuser_mobile = 2131296632;
		public static int aliuser_mobile_hint = 2131296633;
		public static int aliuser_mobile_register = 2131296634;
		public static int aliuser_mobile_register_tips = 2131296635;
		public static int aliuser_more = 2131296636;
		public static int aliuser_network_error = 2131296637;
		public static int aliuser_onekey_login_fail = 2131296638;
		public static int aliuser_onekey_login_title = 2131296639;
		public static int aliuser_onekey_reg_fail_tip = 2131296640;
		public static int aliuser_onekey_reg_retain_title = 2131296641;
		public static int aliuser_other_account_login = 2131296642;
		public static int aliuser_other_login_type = 2131296643;
		public static int aliuser_passport_qrcode_auth_desc = 2131296644;
		public static int aliuser_password_format_error = 2131296645;
		public static int aliuser_phone_number_invalidate = 2131296646;
		public static int aliuser_policy_protocal = 2131296647;
		public static int aliuser_policy_protocal_url = 2131296648;
		public static int aliuser_protocal_text = 2131296649;
		public static int aliuser_protocol_agree = 2131296650;
		public static int aliuser_protocol_disagree = 2131296651;
		public static int aliuser_protocol_qinqing = 2131296652;
		public static int aliuser_protocol_title = 2131296653;
		public static int aliuser_protocol_welcome = 2131296654;
		public static int aliuser_qrcode_login_fail = 2131296655;
		public static int aliuser_reg = 2131296656;
		public static int aliuser_reg_confirm = 2131296657;
		public static int aliuser_reg_continue = 2131296658;
		public static int aliuser_reg_now = 2131296659;
		public static int aliuser_reg_potocol_content = 2131296660;
		public static int aliuser_reg_protocol_autoreg = 2131296661;
		public static int aliuser_reg_protocol_title = 2131296662;
		public static int aliuser_reg_retain_title = 2131296663;
		public static int aliuser_reg_tip = 2131296664;
		public static int aliuser_region = 2131296665;
		public static int aliuser_register_enterprise = 2131296666;
		public static int aliuser_register_password_hint = 2131296667;
		public static int aliuser_register_person = 2131296668;
		public static int aliuser_scan_alibaba_hint_info = 2131296669;
		public static int aliuser_scan_confirm = 2131296670;
		public static int aliuser_scan_hint_string = 2131296671;
		public static int aliuser_scan_login_fail = 2131296672;
		public static int aliuser_scan_login_text = 2131296673;
		public static int aliuser_scan_login_title = 2131296674;
		public static int aliuser_send_sms_first = 2131296675;
		/**
		 * This is the last string identifier, 2131296676. It is one greater than the field before
		 * it, which ends the contiguous run that began at 2131296379.
		 */
		public static int aliuser_sever_error = 2131296676;
	}
}
