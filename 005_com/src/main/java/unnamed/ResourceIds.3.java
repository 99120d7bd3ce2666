package unnamed;

/**
 * Each nested class holds one kind of resource, and each field holds the resource ID under which
 * that item is looked up. Code elsewhere refers to these IDs by field name, so renaming or
 * removing a field breaks every reference to it.
 */
public final class ResourceIds {
    /**
     * IDs here run from 2131298249 to 2131298312 and rise by exactly one per field, in field
     * order. A new entry would have to use an ID that no field in any of these classes already
     * holds.
     */
    public static final class StringIds{
        /**
         * 2131298249 is 0x7F0907C9. In the usual Android layout 0xPPTTEEEE, that is package 0x7F,
         * type 0x09 and entry 0x07C9. Every field in this class shares the 0x7F09 prefix.
         */
        public static int umeng_socialize_img_des = 2131298249;
        public static int umeng_socialize_login = 2131298250;
        public static int umeng_socialize_login_qq = 2131298251;
        public static int umeng_socialize_msg_hor = 2131298252;
        public static int umeng_socialize_msg_min = 2131298253;
        public static int umeng_socialize_msg_sec = 2131298254;
        public static int umeng_socialize_near_At = 2131298255;
        public static int umeng_socialize_network_break_alert = 2131298256;
        public static int umeng_socialize_send = 2131298257;
        public static int umeng_socialize_send_btn_str = 2131298258;
        public static int umeng_socialize_share = 2131298259;
        public static int umeng_socialize_share_content = 2131298260;
        public static int umeng_socialize_text_add_custom_platform = 2131298261;
        public static int umeng_socialize_text_authorize = 2131298262;
        public static int umeng_socialize_text_choose_account = 2131298263;
        public static int umeng_socialize_text_comment_hint = 2131298264;
        public static int umeng_socialize_text_douban_key = 2131298265;
        public static int umeng_socialize_text_friend_list = 2131298266;
        public static int umeng_socialize_text_loading_message = 2131298267;
        public static int umeng_socialize_text_login_fail = 2131298268;
        public static int umeng_socialize_text_qq_key = 2131298269;
        public static int umeng_socialize_text_qq_zone_key = 2131298270;
        public static int umeng_socialize_text_renren_key = 2131298271;
        public static int umeng_socialize_text_sina_key = 2131298272;
        public static int umeng_socialize_text_tencent_key = 2131298273;
        public static int umeng_socialize_text_tencent_no_connection = 2131298274;
        public static int umeng_socialize_text_tencent_no_install = 2131298275;
        public static int umeng_socialize_text_tencent_oauth_login_fail = 2131298276;
        public static int umeng_socialize_text_tencent_version_no_match = 2131298277;
        public static int umeng_socialize_text_ucenter = 2131298278;
        public static int umeng_socialize_text_unauthorize = 2131298279;
        public static int umeng_socialize_text_visitor = 2131298280;
        public static int umeng_socialize_text_waitting = 2131298281;
        public static int umeng_socialize_text_waitting_message = 2131298282;
        public static int umeng_socialize_text_waitting_qq = 2131298283;
        public static int umeng_socialize_text_waitting_qzone = 2131298284;
        public static int umeng_socialize_text_waitting_redirect = 2131298285;
        public static int umeng_socialize_text_waitting_share = 2131298286;
        public static int umeng_socialize_text_waitting_weixin = 2131298287;
        public static int umeng_socialize_text_waitting_weixin_circle = 2131298288;
        public static int umeng_socialize_text_waitting_yixin = 2131298289;
        public static int umeng_socialize_text_waitting_yixin_circle = 2131298290;
        public static int umeng_socialize_text_weixin_circle_key = 2131298291;
        public static int umeng_socialize_text_weixin_key = 2131298292;
        public static int umeng_socialize_tip_blacklist = 2131298293;
        public static int umeng_socialize_tip_loginfailed = 2131298294;
        public static int umeng_socialize_ucenter_login_title_guide = 2131298295;
        public static int umeng_socialize_ucenter_login_title_platform = 2131298296;
        public static int upgrade_guide_house_name_format = 2131298297;
        public static int upgrade_guide_toast_house_name_invalid = 2131298298;
        public static int upgrade_guide_toast_unselect_house = 2131298299;
        public static int webCore = 2131298300;
        public static int webview_env = 2131298301;
        public static int webview_env_syscore = 2131298302;
        public static int webview_env_uccore = 2131298303;
        public static int webview_env_ucdebug = 2131298304;
        public static int webview_tips = 2131298305;
        /**
         * These two fields hold only resource IDs. The key and secret text is stored in the string
         * resource and fetched at run time through the ID.
         */
        public static int weixin_app_key = 2131298306;
        public static int weixin_app_secret = 2131298307;
        /**
         * The five wsf_env entries and the four webview_env entries are separate resources, each
         * with its own ID. Selecting one by name only works if the names stay the same.
         */
        public static int wsf_env = 2131298308;
        public static int wsf_env_daily = 2131298309;
        public static int wsf_env_online = 2131298310;
        public static int wsf_env_pre = 2131298311;
        /**
         * This is the last ID in the run, at 2131298312. Values past it are not used in this
         * class.
         */
        public static int wsf_env_sandbox = 2131298312;
    }

    /**
     * This class starts exactly at 2131230720, which is 0x7F080000, so its first entry has entry
     * number zero. The sixteen fields take 2131230720 through 2131230735 in order.
     */
    public static final class TextRes {
        public static int aliwx_itemmatch = 2131230720;
        public static int aliwx_play_completed = 2131230721;
        public static int aliwx_sent = 2131230722;
        public static int asrstart = 2131230723;
        public static int asrstop = 2131230724;
        public static int kakalib_scan = 2131230725;
        public static int music_no_data = 2131230726;
        public static int music_not_found = 2131230727;
        public static int network_retry = 2131230728;
        public static int network_weak = 2131230729;
        public static int record_error = 2131230730;
        public static int server_timeout = 2131230731;
        /**
         * The welcome1 to welcome4 IDs are consecutive: 2131230732, 2131230733, 2131230734 and
         * 2131230735. This only holds while their order and count stay unchanged. Code that steps
         * through them by adding to the first ID depends on that.
         */
        public static int welcome1 = 2131230732;
        public static int welcome2 = 2131230733;
        public static int welcome3 = 2131230734;
        public static int welcome4 = 2131230735;
    }

    /**
     * Menu IDs start at 2131886080, which is 0x7F120000, and run to 2131886082. That type prefix
     * differs from the other three classes, so an ID from this class can never be equal to one in
     * them.
     */
    public static final class MenuRes {
        public static int aliuser_login_menu = 2131886080;
        public static int aliuser_menu = 2131886081;
        public static int aliuser_reg_menu = 2131886082;
    }

    /**
     * Layout IDs start at 2130968576, which is 0x7F040000. Each later field adds one, so a field's
     * entry number equals its position counted from zero. For example, activity_add_auto is
     * 2130968603, which is position 27.
     */
    public static final class Layout {
        /**
         * The abc_ entries take entry numbers 0 through 26 and sit before every application
         * layout. Adding a field in the middle of the list and renumbering the fields after it
         * would change every ID that follows.
         */
        public static int abc_action_bar_title_item = 2130968576;
        public static int abc_action_bar_up_container = 2130968577;
        public static int abc_action_bar_view_list_nav_layout = 2130968578;
        public static int abc_action_menu_item_layout = 2130968579;
        public static int abc_action_menu_layout = 2130968580;
        public static int abc_action_mode_bar = 2130968581;
        public static int abc_action_mode_close_item_material = 2130968582;
        public static int abc_activity_chooser_view = 2130968583;
        public static int abc_activity_chooser_view_list_item = 2130968584;
        public static int abc_alert_dialog_button_bar_material = 2130968585;
        public static int abc_alert_dialog_material = 2130968586;
        public static int abc_alert_dialog_title_material = 2130968587;
        public static int abc_dialog_title_material = 2130968588;
        public static int abc_expanded_menu_layout = 2130968589;
        public static int abc_list_menu_item_checkbox = 2130968590;
        public static int abc_list_menu_item_icon = 2130968591;
        public static int abc_list_menu_item_layout = 2130968592;
        public static int abc_list_menu_item_radio = 2130968593;
        public static int abc_popup_menu_header_item_layout = 2130968594;
        public static int abc_popup_menu_item_layout = 2130968595;
        public static int abc_screen_content_include = 2130968596;
        public static int abc_screen_simple = 2130968597;
        public static int abc_screen_simple_overlay_action_mode = 2130968598;
        public static int abc_screen_toolbar = 2130968599;
        public static int abc_search_dropdown_item_icons_2line = 2130968600;
        public static int abc_search_view = 2130968601;
        public static int abc_select_dialog_material = 2130968602;
        /**
         * Application layouts start here at 2130968603 and stay in alphabetical order by name. The
         * sort is by the underscore-separated name, so activity_add_auto comes before
         * activity_adddevice.
         */
        public static int activity_add_auto = 2130968603;
        public static int activity_adddevice = 2130968604;
        public static int activity_addhome = 2130968605;
        public static int activity_agreement_web_view_layout = 2130968606;
        public static int activity_atopbar = 2130968607;
        public static int activity_auto_list = 2130968608;
        public static int activity_calendar = 2130968609;
        public static int activity_chatting = 2130968610;
        public static int activity_cookbook_adjustpage = 2130968611;
        public static int activity_cookbook_detailpage = 2130968612;
        public static int activity_cookbook_listpage = 2130968613;
        public static int activity_cookbook_minepage = 2130968614;
        public static int activity_cookbook_searchpage = 2130968615;
        public static int activity_debug_config = 2130968616;
        public static int activity_device_detail = 2130968617;
        public static int activity_doug = 2130968618;
        public static int activity_doug_v2 = 2130968619;
        public static int activity_geofence_home = 2130968620;
        public static int activity_guide_fullscreen_map = 2130968621;
        public static int activity_guide_recommend = 2130968622;
        public static int activity_health = 2130968623;
        public static int activity_health_data_attribution = 2130968624;
        public static int activity_health_home = 2130968625;
        public static int activity_health_member_edit = 2130968626;
        public static int activity_health_member_list = 2130968627;
        public static int activity_health_profile = 2130968628;
        public static int activity_health_run_main = 2130968629;
        public static int activity_health_run_record = 2130968630;
        public static int activity_health_run_result = 2130968631;
        public static int activity_health_running_lose_weight = 2130968632;
        public static int activity_health_target = 2130968633;
        public static int activity_health_walk_record = 2130968634;
        /**
         * The three home3 layouts are distinct IDs, 2130968635 to 2130968637. Each one is inflated
         * on its own, not as a group.
         */
        public static int activity_home3_device = 2130968635;
        public static int activity_home3_market = 2130968636;
        public static int activity_home3_msg = 2130968637;
        public static int activity_main = 2130968638;
        public static int activity_message_category = 2130968639;
        public static int activity_message_setting = 2130968640;
        public static int activity_my_scene_list = 2130968641;
        public static int activity_new_auto = 2130968642;
        public static int activity_ota = 2130968643;
        public static int activity_ota_with_atopbar = 2130968644;
        public static int activity_permission_setting_layout = 2130968645;
        public static int activity_phone_ap_wificonfig = 2130968646;
        public static int activity_phone_apdevice_list = 2130968647;
        public static int activity_phone_apfail = 2130968648;
        public static int activity_phone_apoperation = 2130968649;
        public static int activity_phoneap_wifilist = 2130968650;
        public static int activity_plugin_colorpicker = 2130968651;
        public static int activity_rn = 2130968652;
        public static int activity_router = 2130968653;
        public static int activity_router_app_detail = 2130968654;
        public static int activity_router_child = 2130968655;
        public static int activity_router_child_add_child = 2130968656;
        public static int activity_router_child_add_task = 2130968657;
        public static int activity_router_child_black_white = 2130968658;
        public static int activity_router_child_plan_setting = 2130968659;
        public static int activity_router_child_select_device = 2130968660;
        public static int activity_router_child_task_setting = 2130968661;
        public static int activity_router_child_time_setting = 2130968662;
        public static int activity_router_container = 2130968663;
        public static int activity_router_device_detail = 2130968664;
        public static int activity_router_edit_nick = 2130968665;
        public static int activity_router_limit_speed = 2130968666;
        public static int activity_router_limit_time = 2130968667;
        public static int activity_router_network_history = 2130968668;
        public static int activity_router_safety_defense_histroy = 2130968669;
        public static int activity_router_setting = 2130968670;
        public static int activity_router_setting_admin = 2130968671;
        public static int activity_router_setting_wifi = 2130968672;
        public static int activity_router_setting_wifi_password = 2130968673;
        public static int activity_router_upgrade_setting = 2130968674;
        public static int activity_scan = 2130968675;
        public static int activity_scene = 2130968676;
        public static int activity_scene_add = 2130968677;
        public static int activity_scene_homelist = 2130968678;
        public static int activity_scene_more = 2130968679;
        public static int activity_sec_alarm_setting = 2130968680;
        public static int activity_sec_camera_related = 2130968681;
        public static int activity_sec_choice_scene = 2130968682;
        public static int activity_sec_choose_room = 2130968683;
        public static int activity_sec_device_list = 2130968684;
        public static int activity_sec_home = 2130968685;
        public static int activity_sec_mode_detail = 2130968686;
        public static int activity_sec_mode_time_setting = 2130968687;
        public static int activity_sec_net_list = 2130968688;
        public static int activity_sec_scene_detail = 2130968689;
        public static int activity_sec_setting_mode = 2130968690;
        public static int activity_sec_setting_more = 2130968691;
        public static int activity_sec_setting_rename = 2130968692;
        public static int activity_sec_subdevice_list = 2130968693;
        public static int activity_soundbox_douglas_play = 2130968694;
        public static int activity_soundbox_douglas_play_v2 = 2130968695;
        public static int activity_soundbox_ringtone = 2130968696;
        public static int activity_thomas_home = 2130968697;
        public static int activity_thomas_record = 2130968698;
        public static int activity_timing = 2130968699;
        public static int activity_timing_soundbox = 2130968700;
        public static int activity_toma_wx_tribe_msg_type_set = 2130968701;
        public static int activity_tomas_base = 2130968702;
        public static int activity_tomas_mychannel = 2130968703;
        public static int activity_tomas_wx_tribe_info = 2130968704;
        public static int activity_upgrade_guide = 2130968705;
        public static int activity_upgrade_guide_devices = 2130968706;
        public static int activity_upgrade_guide_room = 2130968707;
        public static int activity_voice_speechcontrol = 2130968708;
        public static int activity_web_lottery = 2130968709;
        public static int activity_webview_alink = 2130968710;
        public static int activity_welcome = 2130968711;
        public static int add_room_activity = 2130968712;
        public static int adialog_title_ok_cancel = 2130968713;
        public static int adver_dialog_layout = 2130968714;
        /**
         * The aliuser_ and ali_user_ prefixes are different names. Each field is matched by its
         * exact name and is never normalized, so the two spellings must not be merged.
         */
        public static int ali_user_scan_fragment = 2130968715;
        public static int aliuser_activity_container = 2130968716;
        public static int aliuser_activity_frame_content = 2130968717;
        public static int aliuser_activity_parent_default_content = 2130968718;
        public static int aliuser_activity_permission = 2130968719;
        public static int aliuser_activity_webview = 2130968720;
        public static int aliuser_alert_confirm_dialog = 2130968721;
        public static int aliuser_cbu_register_dialog = 2130968722;
        public static int aliuser_check_protocol = 2130968723;
        public static int aliuser_contact_list_head = 2130968724;
        public static int aliuser_face_fragment = 2130968725;
        public static int aliuser_fragment_bottom_menu = 2130968726;
        public static int aliuser_fragment_check_auth = 2130968727;
        public static int aliuser_fragment_fingerprint_dialog = 2130968728;
        public static int aliuser_fragment_mobile_login = 2130968729;
        public static int aliuser_fragment_mobile_register = 2130968730;
        public static int aliuser_fragment_onekey_register = 2130968731;
        public static int aliuser_fragment_register_sms_verification = 2130968732;
        public static int aliuser_fragment_sns_choose = 2130968733;
        public static int aliuser_fragment_sns_sms_login = 2130968734;
        public static int aliuser_fragment_two_step_mobile_register = 2130968735;
        public static int aliuser_fragment_user_login = 2130968736;
        public static int aliuser_fragment_verification = 2130968737;
        public static int aliuser_letter_popupwindow = 2130968738;
        public static int aliuser_login_toolbar = 2130968739;
        public static int aliuser_menu_item = 2130968740;
        public static int aliuser_progress_dialog = 2130968741;
        public static int aliuser_protocol = 2130968742;
        public static int aliuser_reg_protocol_dialog = 2130968743;
        public static int aliuser_reg_toolbar = 2130968744;
        public static int aliuser_region = 2130968745;
        public static int aliuser_register_region = 2130968746;
        public static int aliuser_register_region_fragment = 2130968747;
        public static int aliuser_scan_youku_auth_qrlogin = 2130968748;
        public static int aliuser_toolbar = 2130968749;
        public static int aliuser_transient_notification = 2130968750;
        /**
         * The aliwx_ layouts fill 2130968751 through 2130968861, which is 111 consecutive IDs.
         */
        public static int aliwx_activity_at_msg_list = 2130968751;
        public static int aliwx_activity_send_at_msg_detail = 2130968752;
        public static int aliwx_alert_dialog = 2130968753;
        public static int aliwx_at_message_receive_item = 2130968754;
        public static int aliwx_at_message_receive_item_title = 2130968755;
        public static int aliwx_at_message_send_item = 2130968756;
        public static int aliwx_audio_flipper_from = 2130968757;
        public static int aliwx_audio_flipper_to = 2130968758;
        public static int aliwx_chatting = 2130968759;
        public static int aliwx_chatting_detail = 2130968760;
        public static int aliwx_chatting_detail_audio_unread = 2130968761;
        public static int aliwx_chatting_detail_custom_msg = 2130968762;
        public static int aliwx_chatting_detail_download_image_progress = 2130968763;
        public static int aliwx_chatting_detail_feedback_view = 2130968764;
        public static int aliwx_chatting_detail_first_new_msg_notify = 2130968765;
        public static int aliwx_chatting_detail_from = 2130968766;
        public static int aliwx_chatting_detail_gif = 2130968767;
        public static int aliwx_chatting_detail_grid = 2130968768;
        public static int aliwx_chatting_detail_item = 2130968769;
        public static int aliwx_chatting_detail_item_focus_item = 2130968770;
        public static int aliwx_chatting_detail_item_leftname = 2130968771;
        public static int aliwx_chatting_detail_item_sendstate = 2130968772;
        public static int aliwx_chatting_detail_item_time = 2130968773;
        public static int aliwx_chatting_detail_left_from = 2130968774;
        public static int aliwx_chatting_detail_left_name = 2130968775;
        public static int aliwx_chatting_detail_left_right_head = 2130968776;
        public static int aliwx_chatting_detail_list = 2130968777;
        public static int aliwx_chatting_detail_msg_unread_count = 2130968778;
        public static int aliwx_chatting_detail_phrase_list = 2130968779;
        public static int aliwx_chatting_detail_receive_state = 2130968780;
        public static int aliwx_chatting_detail_send_state = 2130968781;
        public static int aliwx_chatting_detail_show_gif_progress = 2130968782;
        public static int aliwx_chatting_detail_smily = 2130968783;
        public static int aliwx_chatting_detail_smily_radio = 2130968784;
        public static int aliwx_chatting_expand_view_pager_layout = 2130968785;
        public static int aliwx_check_code = 2130968786;
        public static int aliwx_cloud_chat_pwd_dialog = 2130968787;
        public static int aliwx_cloud_pwd_settting_hint = 2130968788;
        public static int aliwx_common_popup_bg = 2130968789;
        public static int aliwx_common_simple_title = 2130968790;
        public static int aliwx_contacts_header_layout = 2130968791;
        public static int aliwx_contacts_layout = 2130968792;
        public static int aliwx_conversation_custom_view_item = 2130968793;
        public static int aliwx_custom_item_without_head = 2130968794;
        public static int aliwx_default_chatting_title = 2130968795;
        public static int aliwx_empty_head_imageview = 2130968796;
        public static int aliwx_enlarge_enhanced_text = 2130968797;
        public static int aliwx_enlarge_enhanced_text_activity = 2130968798;
        public static int aliwx_enter_chatting_room_layout = 2130968799;
        public static int aliwx_fast_send_photo_popup_window = 2130968800;
        public static int aliwx_fast_send_photo_popup_window_cover = 2130968801;
        public static int aliwx_feedback = 2130968802;
        public static int aliwx_feedback_edit_view = 2130968803;
        public static int aliwx_fragment_at_msg_list = 2130968804;
        public static int aliwx_fragment_contacts = 2130968805;
        public static int aliwx_fragment_send_at_message_detail = 2130968806;
        public static int aliwx_gif_smily_item = 2130968807;
        public static int aliwx_gif_smily_show_layout = 2130968808;
        public static int aliwx_image_detail_fragment = 2130968809;
        public static int aliwx_image_view = 2130968810;
        public static int aliwx_imageview = 2130968811;
        public static int aliwx_imageviewer = 2130968812;
        public static int aliwx_list_dialog_item = 2130968813;
        public static int aliwx_list_dialog_layout = 2130968814;
        public static int aliwx_member_item = 2130968815;
        public static int aliwx_message = 2130968816;
        public static int aliwx_message_item = 2130968817;
        public static int aliwx_message_layout = 2130968818;
        public static int aliwx_multi_image_player = 2130968819;
        public static int aliwx_multi_pick_album = 2130968820;
        public static int aliwx_multi_pick_album_item = 2130968821;
        public static int aliwx_multi_pick_gallery = 2130968822;
        public static int aliwx_multi_pick_gallery_item = 2130968823;
        public static int aliwx_pull_down_refresh_toast = 2130968824;
        public static int aliwx_pull_to_refresh_header = 2130968825;
        public static int aliwx_pull_to_refresh_header_1 = 2130968826;
        public static int aliwx_record_dialog = 2130968827;
        public static int aliwx_reply_bar_select = 2130968828;
        public static int aliwx_search_text = 2130968829;
        public static int aliwx_select_dialog = 2130968830;
        public static int aliwx_select_dialog_item = 2130968831;
        public static int aliwx_select_dialog_multichoice = 2130968832;
        public static int aliwx_select_dialog_singlechoice = 2130968833;
        public static int aliwx_send_at_msg_detail_contact_item = 2130968834;
        public static int aliwx_sliding_tab_receive = 2130968835;
        public static int aliwx_sliding_tab_send = 2130968836;
        public static int aliwx_smiley_detail_layout = 2130968837;
        public static int aliwx_smiley_indicator_item = 2130968838;
        public static int aliwx_smiley_layout = 2130968839;
        public static int aliwx_smily_delete_button = 2130968840;
        public static int aliwx_smily_item = 2130968841;
        public static int aliwx_template_audio_item = 2130968842;
        public static int aliwx_template_cloud_auto_reply_item = 2130968843;
        public static int aliwx_template_custom_item = 2130968844;
        public static int aliwx_template_flex_grid_item = 2130968845;
        public static int aliwx_template_flow_item = 2130968846;
        public static int aliwx_template_horizontal_item = 2130968847;
        public static int aliwx_template_image_text_item = 2130968848;
        public static int aliwx_template_text_item = 2130968849;
        public static int aliwx_template_vertical_item = 2130968850;
        public static int aliwx_template_webview_item = 2130968851;
        public static int aliwx_title_bar_shadow = 2130968852;
        public static int aliwx_title_self_state = 2130968853;
        public static int aliwx_tooltip_chatwindow = 2130968854;
        public static int aliwx_tooltip_chatwindow_2 = 2130968855;
        public static int aliwx_tooltip_chatwindow_rec_funbar = 2130968856;
        public static int aliwx_tooltip_chatwindow_rec_text = 2130968857;
        public static int aliwx_tooltip_head = 2130968858;
        public static int aliwx_tooltip_popwindows = 2130968859;
        public static int aliwx_tribe_member_item = 2130968860;
        public static int aliwx_tribe_member_layout = 2130968861;
        /**
         * The aloadview2 and aloadview2_view entries are separate layouts, 2130968862 and
         * 2130968863. The _view suffix marks a different resource, not an alias.
         */
        public static int aloadview2 = 2130968862;
        public static int aloadview2_view = 2130968863;
        public static int atlas_progress = 2130968864;
        public static int auto_listitem_homelist = 2130968865;
        public static int auto_listitem_scene = 2130968866;
        public static int auto_listview_timing_repeattime = 2130968867;
        public static int auto_recycleview_action = 2130968868;
        public static int auto_recycleview_condition = 2130968869;
        public static int auto_recycleview_condition_item = 2130968870;
        public static int auto_recycleview_detail = 2130968871;
        public static int auto_recycleview_detail_item = 2130968872;
        public static int auto_recycleview_hint = 2130968873;
        public static int aview_dialog = 2130968874;
        public static int bone_singlerouter_loading = 2130968875;
        public static int cc_connect_success_tip_view = 2130968876;
        public static int cc_control_notification = 2130968877;
        public static int cc_desktop_sharing_tip_view = 2130968878;
        public static int cc_dialog_normal_layout = 2130968879;
        public static int cc_float_view_layout = 2130968880;
        public static int cc_ratingbar_dialog = 2130968881;
        public static int cchelper_activity_conn = 2130968882;
        public static int cchelper_dialog_view = 2130968883;
        public static int cchelper_float_view = 2130968884;
        public static int cchelper_satisfaction = 2130968885;
        public static int common_titlebar = 2130968886;
        public static int container_view_plugin_colorpicker = 2130968887;
        public static int custom_view_tomas_wx_chatting_title = 2130968888;
        /**
         * This field is the highest layout ID in the class, 2130968889. That is entry number 313,
         * or 0x139, under the 0x7F04 prefix.
         */
        public static int design_bottom_navigation_item = 2130968889;
    }
}
