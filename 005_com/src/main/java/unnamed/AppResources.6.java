package unnamed;

// Holds application resource identifiers.
// The nested class lists string resource ids, grouped by feature.
public final class AppResources {

    /**
     * Every field is public static but not final, so any code can reassign an id at run time. Java
     * inlines only final constants, so callers read the current field value each time they use it.
     */
    public static final class StringIds {
        /**
         * Ids go up by exactly one per field, in the order listed. This field is 2131297036 and
         * the next is 2131297037. Each value must stay unique: two names sharing one int would
         * resolve to the same resource.
         */
        public static int cookbook_filter_4 = 2131297036;
        public static int cookbook_getattrfail = 2131297037;
        public static int cookbook_gomail = 2131297038;
        public static int cookbook_hot = 2131297039;
        public static int cookbook_hotcb = 2131297040;
        public static int cookbook_iconfont_back = 2131297041;
        public static int cookbook_iconfont_cb = 2131297042;
        public static int cookbook_iconfont_cloud_cb = 2131297043;
        public static int cookbook_iconfont_favorite = 2131297044;
        public static int cookbook_iconfont_favorite_solid = 2131297045;
        public static int cookbook_iconfont_run = 2131297046;
        public static int cookbook_iconfont_share = 2131297047;
        public static int cookbook_iconfont_view = 2131297048;
        public static int cookbook_ikonow = 2131297049;
        public static int cookbook_list_title = 2131297050;
        public static int cookbook_loadfail = 2131297051;
        public static int cookbook_mine_custom = 2131297052;
        public static int cookbook_mine_delete = 2131297053;
        public static int cookbook_mine_emptybtn = 2131297054;
        public static int cookbook_mine_emptytips = 2131297055;
        public static int cookbook_mine_fav = 2131297056;
        public static int cookbook_mine_invalid = 2131297057;
        public static int cookbook_mine_item_dev = 2131297058;
        public static int cookbook_mine_item_recenttime = 2131297059;
        public static int cookbook_mine_item_time = 2131297060;
        public static int cookbook_mine_recent = 2131297061;
        public static int cookbook_mine_title = 2131297062;
        public static int cookbook_new = 2131297063;
        public static int cookbook_newest = 2131297064;
        public static int cookbook_nomore = 2131297065;
        public static int cookbook_other = 2131297066;
        public static int cookbook_other_empty = 2131297067;
        public static int cookbook_reload = 2131297068;
        public static int cookbook_runnable = 2131297069;
        public static int cookbook_runnable_empty = 2131297070;
        public static int cookbook_search = 2131297071;
        public static int cookbook_search_empty = 2131297072;
        public static int cookbook_search_hot = 2131297073;
        public static int cookbook_search_new = 2131297074;
        public static int cookbook_search_searched = 2131297075;
        public static int cookbook_sure = 2131297076;
        public static int cookbook_toast_favfail = 2131297077;
        public static int cookbook_toast_favsucc = 2131297078;
        public static int cookbook_toast_isoffline = 2131297079;
        public static int cookbook_toast_isworking = 2131297080;
        public static int cookbook_toast_retry = 2131297081;
        public static int cookbook_toast_runretry = 2131297082;
        public static int cookbook_toast_sharefail = 2131297083;
        public static int cookbook_toast_sharesucc = 2131297084;
        public static int cookbook_toast_unfavfail = 2131297085;
        public static int cookbook_toast_unfavsucc = 2131297086;
        /**
         * The name is used exactly as spelled. Lookups match the identifier, so correcting the
         * spelling here would need every reference changed with it.
         */
        public static int debugble = 2131297087;
        public static int define_roundedimageview = 2131297088;
        public static int device_change_room_title = 2131297089;
        public static int device_guidance_cancel = 2131297090;
        public static int device_guidance_choose_house_title = 2131297091;
        public static int device_guidance_confirm = 2131297092;
        public static int device_guidance_create_new_house = 2131297093;
        public static int device_guidance_device_belongs_page_title = 2131297094;
        public static int device_guidance_device_name = 2131297095;
        public static int device_guidance_home_group = 2131297096;
        public static int device_guidance_home_name = 2131297097;
        public static int device_guidance_house_name = 2131297098;
        public static int device_guidance_open_device = 2131297099;
        public static int device_guidance_other_group = 2131297100;
        public static int device_guidance_page_title = 2131297101;
        public static int device_guidance_risk_tips = 2131297102;
        public static int device_guidance_room_add = 2131297103;
        public static int device_guidance_room_default = 2131297104;
        public static int device_guidance_room_group = 2131297105;
        public static int device_offline = 2131297106;
        public static int device_test = 2131297107;
        public static int devicedetail_iconfont_back = 2131297108;
        public static int dialog_msg_badnetwork = 2131297109;
        public static int dialog_msg_update = 2131297110;
        /**
         * This camelCase name sits between the dialog_ and edit_ fields because 'u' sorts after
         * 'i' and before 'e' of the next prefix group. It takes the next sequential id,
         * 2131297111.
         */
        public static int dumpMemory = 2131297111;
        public static int edit_room_area_title = 2131297112;
        public static int edit_room_name_prompt1 = 2131297113;
        public static int edit_room_name_prompt2 = 2131297114;
        public static int edit_room_name_recommend_title = 2131297115;
        public static int edit_room_name_title = 2131297116;
        /**
         * envSwitchable follows edit_room_name_title because 'n' sorts after 'd'. Its id,
         * 2131297117, continues the run without a gap.
         */
        public static int envSwitchable = 2131297117;
        public static int error_network_lost = 2131297118;
        public static int fast_env = 2131297119;
        public static int fast_env_custom = 2131297120;
        public static int fast_env_custom_tip = 2131297121;
        public static int fast_env_dev = 2131297122;
        public static int fast_env_dev_tip = 2131297123;
        public static int fast_env_test = 2131297124;
        public static int fast_env_test_tip = 2131297125;
        public static int font_file_alink_iconfont = 2131297126;
        public static int font_name_alink_iconfont = 2131297127;
        public static int fontfamily_alink = 2131297128;
        public static int geofence_area = 2131297129;
        public static int geofence_cancel = 2131297130;
        public static int geofence_modify_name = 2131297131;
        public static int geofence_modify_name_dialog_title = 2131297132;
        public static int geofence_quit = 2131297133;
        public static int geofence_quit_message = 2131297134;
        public static int geofence_rename_empty_tips = 2131297135;
        public static int geofence_rename_special_tips = 2131297136;
        public static int geofence_save = 2131297137;
        public static int geofence_save_message = 2131297138;
        public static int geofence_search = 2131297139;
        public static int geofence_title_new_name = 2131297140;
        public static int geofence_title_pre_name = 2131297141;
        public static int geofence_toast_network_error = 2131297142;
        public static int guide_device_belongs_iconfont_check = 2131297143;
        public static int guide_device_devices_cancel = 2131297144;
        public static int guide_device_devices_confirm = 2131297145;
        public static int guide_device_devices_finish = 2131297146;
        public static int guide_device_devices_next = 2131297147;
        public static int guide_device_devices_num_desc = 2131297148;
        public static int guide_device_devices_quit = 2131297149;
        public static int guide_device_devices_quit_and_save = 2131297150;
        public static int guide_device_devices_quit_title = 2131297151;
        public static int guide_device_devices_title_manage_my_house_choose = 2131297152;
        public static int guide_device_devices_title_manage_my_house_create = 2131297153;
        public static int guide_device_devices_title_manage_my_room = 2131297154;
        public static int guide_device_has_already_been_chosen_room = 2131297155;
        public static int guide_device_house_belongs_tips1 = 2131297156;
        public static int guide_device_room_device_num = 2131297157;
        public static int guide_device_room_tips = 2131297158;
        public static int guide_error_key = 2131297159;
        public static int guide_error_network = 2131297160;
        public static int guide_error_other = 2131297161;
        public static int guide_home_tag = 2131297162;
        public static int guide_homemap_hint = 2131297163;
        public static int guide_no_result = 2131297164;
        public static int guide_subtitle_select_addr = 2131297165;
        public static int guide_subtitle_set_room = 2131297166;
        public static int guide_subtitle_set_room_size = 2131297167;
        public static int guide_subtitle_tag = 2131297168;
        public static int guide_title_select_addr = 2131297169;
        public static int guide_title_set_room = 2131297170;
        public static int guide_title_set_room_size = 2131297171;
        public static int guide_title_tag = 2131297172;
        /**
         * h5Env and h5Url come before h5_env because uppercase letters have lower character codes
         * than the underscore. The three ids run 2131297173, 2131297174, 2131297175.
         */
        public static int h5Env = 2131297173;
        public static int h5Url = 2131297174;
        public static int h5_env = 2131297175;
        public static int h5_env_daily = 2131297176;
        public static int h5_env_pre = 2131297177;
        public static int h5_env_release = 2131297178;
        public static int h5_env_sdk = 2131297179;
        public static int health_all_record = 2131297180;
        public static int health_back = 2131297181;
        public static int health_banner_treadmil_button = 2131297182;
        public static int health_banner_treadmil_text1 = 2131297183;
        public static int health_banner_treadmil_text2_1 = 2131297184;
        public static int health_banner_treadmil_text2_2 = 2131297185;
        public static int health_banner_treadmil_text2_3 = 2131297186;
        public static int health_button_member_edit = 2131297187;
        public static int health_cannot_result = 2131297188;
        public static int health_coach = 2131297189;
        public static int health_consume_equivalent = 2131297190;
        public static int health_consume_one_apple = 2131297191;
        public static int health_consume_three_rice = 2131297192;
        public static int health_consume_two_apple = 2131297193;
        public static int health_consume_two_rice = 2131297194;
        public static int health_consume_two_spinach = 2131297195;
        public static int health_consume_unit_pork = 2131297196;
        public static int health_continue = 2131297197;
        public static int health_data_attribution_description = 2131297198;
        public static int health_data_attribution_ps = 2131297199;
        public static int health_data_belong_action = 2131297200;
        public static int health_data_belong_title = 2131297201;
        public static int health_data_phone = 2131297202;
        public static int health_device_belong_msg = 2131297203;
        public static int health_dialog_select_run_title = 2131297204;
        public static int health_distance_compare_label = 2131297205;
        public static int health_done = 2131297206;
        public static int health_family_action_add = 2131297207;
        public static int health_family_action_cancel = 2131297208;
        public static int health_family_action_delete = 2131297209;
        public static int health_family_label_fail = 2131297210;
        public static int health_family_label_success = 2131297211;
        public static int health_family_tip_cannot_delete_master = 2131297212;
        public static int health_family_tip_confirm_alert = 2131297213;
        public static int health_family_tip_confirm_delete = 2131297214;
        public static int health_family_tip_i_see = 2131297215;
        public static int health_hint_concern_spec = 2131297216;
        public static int health_hint_data_request_error = 2131297217;
        public static int health_hint_profile_need_input = 2131297218;
        public static int health_hint_service_goal_describe_100 = 2131297219;
        public static int health_hint_service_goal_describe_50 = 2131297220;
        public static int health_hint_service_goal_describe_50_100 = 2131297221;
        public static int health_hint_service_goal_describe_default = 2131297222;
        public static int health_hint_time_cannot_over_now = 2131297223;
        public static int health_history_label = 2131297224;
        public static int health_homepage_leftcal = 2131297225;
        public static int health_homepage_leftstep = 2131297226;
        public static int health_homepage_runcal = 2131297227;
        public static int health_homepage_runstep = 2131297228;
        public static int health_homepage_targetweight = 2131297229;
        public static int health_homepage_userinfo = 2131297230;
        public static int health_homepage_walkcal = 2131297231;
        public static int health_homepage_walkstep = 2131297232;
        public static int health_hours_unit = 2131297233;
        public static int health_iconfont_collapse = 2131297234;
        public static int health_iconfont_expand = 2131297235;
        public static int health_iconfont_pulldown = 2131297236;
        public static int health_km_per_hour = 2131297237;
        public static int health_label_colorie = 2131297238;
        public static int health_label_speed_average = 2131297239;
        public static int health_lable_pace = 2131297240;
        public static int health_lable_pace_average = 2131297241;
        public static int health_lable_pace_unit = 2131297242;
        public static int health_lable_runtime = 2131297243;
        public static int health_last_sync_text = 2131297244;
        public static int health_logon = 2131297245;
        public static int health_menu_data_add = 2131297246;
        public static int health_min_per_km = 2131297247;
        public static int health_profile_birthday = 2131297248;
        public static int health_profile_birthday_tip = 2131297249;
        public static int health_profile_gender = 2131297250;
        public static int health_profile_gender_tip = 2131297251;
        public static int health_profile_height = 2131297252;
        public static int health_profile_height_tip = 2131297253;
        public static int health_profile_height_unit = 2131297254;
        public static int health_profile_name_limit = 2131297255;
        public static int health_profile_nick = 2131297256;
        public static int health_profile_weight = 2131297257;
        public static int health_profile_weight_tip = 2131297258;
        public static int health_profile_weight_unit = 2131297259;
        public static int health_pulltorefresh_tip = 2131297260;
        public static int health_record_empty = 2131297261;
        public static int health_run_already_run = 2131297262;
        public static int health_run_cannot_record = 2131297263;
        public static int health_run_consume = 2131297264;
        public static int health_run_drop = 2131297265;
        public static int health_run_enable_gps = 2131297266;
        public static int health_run_go = 2131297267;
        public static int health_run_goon = 2131297268;
        public static int health_run_gps_sign = 2131297269;
        public static int health_run_gps_weak = 2131297270;
        public static int health_run_launch = 2131297271;
        public static int health_run_location_fail = 2131297272;
        public static int health_run_no_record = 2131297273;
        public static int health_run_pace = 2131297274;
        public static int health_run_quit = 2131297275;
        public static int health_run_record_empty_hint = 2131297276;
        public static int health_run_restart = 2131297277;
        public static int health_run_slide_pause = 2131297278;
        public static int health_run_title = 2131297279;
        public static int health_run_track_label = 2131297280;
        public static int health_run_type_indoor = 2131297281;
        public static int health_run_type_outdoor = 2131297282;
        public static int health_run_unit_km = 2131297283;
        public static int health_run_unit_min = 2131297284;
        public static int health_run_unit_second = 2131297285;
        public static int health_speed_and_unit = 2131297286;
        public static int health_step_reach_standard_text = 2131297287;
        public static int health_step_unit = 2131297288;
        public static int health_sync_text = 2131297289;
        public static int health_syncing = 2131297290;
        public static int health_target_dis_text = 2131297291;
        public static int health_targetpage_data = 2131297292;
        public static int health_targetpage_weightAdvice = 2131297293;
        public static int health_time_length_label = 2131297294;
        public static int health_title = 2131297295;
        public static int health_title_choose_concern_panel = 2131297296;
        public static int health_title_member_add_info = 2131297297;
        public static int health_title_member_completion = 2131297298;
        public static int health_title_member_edit = 2131297299;
        public static int health_title_member_list = 2131297300;
        public static int health_title_service_walk = 2131297301;
        public static int health_title_spec_detail = 2131297302;
        public static int health_today_step_label = 2131297303;
        public static int health_total_time = 2131297304;
        public static int health_travel = 2131297305;
        public static int health_unit_colorie = 2131297306;
        public static int health_unit_km = 2131297307;
        public static int health_unknwn = 2131297308;
        public static int health_week_average = 2131297309;
        public static int health_welcome = 2131297310;
        public static int health_welcome_description = 2131297311;
        public static int health_welcome_tip = 2131297312;
        public static int health_welcome_tips = 2131297313;
        public static int health_what_is_data_attribution = 2131297314;
        public static int hint_soundbox_home_fetching = 2131297315;
        /**
         * The home3 group and the home4 group below repeat many of the same suffixes but hold
         * distinct ids. For example, home3_device_humidity is 2131297339 and home4_device_humidity
         * is 2131297394. Passing one group's id where the other is expected picks a different
         * resource.
         */
        public static int home3_bottombaritem_device = 2131297316;
        public static int home3_bottombaritem_fun = 2131297317;
        public static int home3_bottombaritem_iconfont_device_normal = 2131297318;
        public static int home3_bottombaritem_iconfont_device_selected = 2131297319;
        public static int home3_bottombaritem_iconfont_fun_normal = 2131297320;
        public static int home3_bottombaritem_iconfont_fun_selected = 2131297321;
        public static int home3_bottombaritem_iconfont_market_normal = 2131297322;
        public static int home3_bottombaritem_iconfont_market_selected = 2131297323;
        public static int home3_bottombaritem_iconfont_msg_normal = 2131297324;
        public static int home3_bottombaritem_iconfont_msg_selected = 2131297325;
        public static int home3_bottombaritem_market = 2131297326;
        public static int home3_bottombaritem_msg = 2131297327;
        public static int home3_device_error_badnetwork = 2131297328;
        public static int home3_device_error_device_execute_cmd = 2131297329;
        public static int home3_device_error_scene_execute_cmd = 2131297330;
        public static int home3_device_greeting_goodeafternoon = 2131297331;
        public static int home3_device_greeting_goodeafternoon2 = 2131297332;
        public static int home3_device_greeting_goodevening = 2131297333;
        public static int home3_device_greeting_goodmoring = 2131297334;
        public static int home3_device_greeting_goodmoring2 = 2131297335;
        public static int home3_device_guide_seeagain = 2131297336;
        public static int home3_device_guide_title1 = 2131297337;
        public static int home3_device_guide_title2 = 2131297338;
        public static int home3_device_humidity = 2131297339;
        public static int home3_device_needlogin = 2131297340;
        public static int home3_device_pm25_roomout = 2131297341;
        public static int home3_device_success_device_execute_cmd = 2131297342;
        public static int home3_device_temperature = 2131297343;
        public static int home3_device_toast_need_relogin = 2131297344;
        public static int home3_devicemanger_adddevice = 2131297345;
        public static int home3_devicemanger_nodevices = 2131297346;
        public static int home3_devicemanger_offline = 2131297347;
        public static int home3_devicemanger_online = 2131297348;
        public static int home3_devicemanger_seemoreggoods = 2131297349;
        public static int home3_devicemanger_title = 2131297350;
        public static int home3_devicemanger_unbind_fail = 2131297351;
        public static int home3_location_go_setting = 2131297352;
        public static int home3_location_setting_fail = 2131297353;
        public static int home3_location_setting_success = 2131297354;
        public static int home3_location_setting_tips = 2131297355;
        public static int home3_settings_about = 2131297356;
        public static int home3_settings_devicemanage = 2131297357;
        public static int home3_settings_familymembers = 2131297358;
        public static int home3_settings_feedback = 2131297359;
        public static int home3_settings_homeinfo = 2131297360;
        public static int home3_settings_login = 2131297361;
        public static int home3_settings_logout = 2131297362;
        public static int home3_settings_needlogin = 2131297363;
        public static int home3_settings_powermanage = 2131297364;
        public static int home3_settings_scencemanage = 2131297365;
        public static int home3_updatedialog_ignore = 2131297366;
        public static int home3_updatedialog_next_time = 2131297367;
        public static int home3_updatedialog_title = 2131297368;
        public static int home3_updatedialog_title_bate_test = 2131297369;
        public static int home3_updatedialog_update = 2131297370;
        /**
         * This home4 group keeps its own ids even where the suffix matches a home3 field. Removing
         * a home3 entry does not free its id for reuse here.
         */
        public static int home4_bottombaritem_fun = 2131297371;
        public static int home4_bottombaritem_home = 2131297372;
        public static int home4_bottombaritem_iconfont_fun_normal = 2131297373;
        public static int home4_bottombaritem_iconfont_fun_selected = 2131297374;
        public static int home4_bottombaritem_iconfont_home_normal = 2131297375;
        public static int home4_bottombaritem_iconfont_home_selected = 2131297376;
        public static int home4_bottombaritem_iconfont_mine_normal = 2131297377;
        public static int home4_bottombaritem_iconfont_mine_selected = 2131297378;
        public static int home4_bottombaritem_iconfont_room_normal = 2131297379;
        public static int home4_bottombaritem_iconfont_room_selected = 2131297380;
        public static int home4_bottombaritem_mine = 2131297381;
        public static int home4_bottombaritem_room = 2131297382;
        public static int home4_device_error_badnetwork = 2131297383;
        public static int home4_device_error_device_execute_cmd = 2131297384;
        public static int home4_device_error_scene_execute_cmd = 2131297385;
        public static int home4_device_greeting_goodeafternoon = 2131297386;
        public static int home4_device_greeting_goodeafternoon2 = 2131297387;
        public static int home4_device_greeting_goodevening = 2131297388;
        public static int home4_device_greeting_goodmoring = 2131297389;
        public static int home4_device_greeting_goodmoring2 = 2131297390;
        public static int home4_device_guide_seeagain = 2131297391;
        public static int home4_device_guide_title1 = 2131297392;
        public static int home4_device_guide_title2 = 2131297393;
        public static int home4_device_humidity = 2131297394;
        public static int home4_device_needlogin = 2131297395;
        public static int home4_device_pm25_roomout = 2131297396;
        public static int home4_device_temperature = 2131297397;
        public static int home4_device_toast_need_relogin = 2131297398;
        public static int home4_devicemanger_adddevice = 2131297399;
        public static int home4_devicemanger_nodevices = 2131297400;
        public static int home4_devicemanger_offline = 2131297401;
        public static int home4_devicemanger_online = 2131297402;
        public static int home4_devicemanger_seemoreggoods = 2131297403;
        public static int home4_devicemanger_title = 2131297404;
        public static int home4_devicemanger_unbind_fail = 2131297405;
        public static int home4_discovery_cookbook = 2131297406;
        public static int home4_discovery_health = 2131297407;
        public static int home4_discovery_market = 2131297408;
        public static int home4_discovery_power_manager = 2131297409;
        public static int home4_discovery_title = 2131297410;
        public static int home4_discovery_virtual_device = 2131297411;
        public static int home4_iconfont_cookbook = 2131297412;
        public static int home4_iconfont_health = 2131297413;
        public static int home4_iconfont_market = 2131297414;
        public static int home4_iconfont_power_manager = 2131297415;
        public static int home4_iconfont_virtual_device = 2131297416;
        public static int home4_setting_home_item_automate = 2131297417;
        public static int home4_setting_home_item_automate_des = 2131297418;
        public static int home4_setting_home_item_cookbook = 2131297419;
        public static int home4_setting_home_item_device = 2131297420;
        public static int home4_setting_home_item_energycontrol = 2131297421;
        public static int home4_setting_home_item_firmware_upgrade = 2131297422;
        public static int home4_setting_home_item_health = 2131297423;
        public static int home4_setting_home_item_my_home = 2131297424;
        public static int home4_setting_home_item_my_home_des = 2131297425;
        public static int home4_setting_home_item_scene = 2131297426;
        public static int home4_setting_home_item_setting = 2131297427;
        public static int home4_setting_home_item_virtualdevice = 2131297428;
        public static int home4_settings_about = 2131297429;
        public static int home4_settings_devicemanage = 2131297430;
        public static int home4_settings_familymembers = 2131297431;
        public static int home4_settings_feedback = 2131297432;
        public static int home4_settings_homeinfo = 2131297433;
        public static int home4_settings_login = 2131297434;
        public static int home4_settings_logout = 2131297435;
        public static int home4_settings_needlogin = 2131297436;
        public static int home4_settings_powermanage = 2131297437;
        public static int home4_settings_scencemanage = 2131297438;
        public static int home4_topbar_iconfont_add_device = 2131297439;
        public static int home4_topbar_iconfont_add_scene = 2131297440;
        public static int home4_topbar_iconfont_menu = 2131297441;
        public static int home4_topbar_iconfont_msg_normal = 2131297442;
        public static int home4_topbar_iconfont_msg_unread = 2131297443;
        public static int home4_topbar_iconfont_scan = 2131297444;
        public static int home4_topbar_iconfont_share = 2131297445;
        public static int home4_topbar_iconfont_speech = 2131297446;
        public static int home4_updatedialog_ignore = 2131297447;
        public static int home4_updatedialog_update = 2131297448;
        /**
         * homeJsEnv precedes home_env because uppercase 'J' has a lower character code than the
         * underscore. It gets 2131297449, one below home_env's 2131297450.
         */
        public static int homeJsEnv = 2131297449;
        public static int home_env = 2131297450;
        public static int home_env_online = 2131297451;
        public static int home_env_test = 2131297452;
        public static int home_settings_devmanager_popup_cancel = 2131297453;
        public static int home_settings_devmanager_popup_remove = 2131297454;
        public static int home_settings_devmanager_unbind_fail = 2131297455;
        public static int home_settings_dialog_msg_badnet = 2131297456;
        /**
         * This is the last field and holds the highest id. From 2131297036 to 2131297457 is a span
         * of 421, which matches the 422 fields listed with no gaps or repeats.
         */
        public static int host = 2131297457;
    }
}
