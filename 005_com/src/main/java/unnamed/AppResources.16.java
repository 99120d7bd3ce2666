package unnamed;

/**
 * Holds the integer IDs for the app's resources, one nested class per resource kind. Every field
 * is a public static int that is not final. Any code can reassign a field at run time, and no
 * field counts as a compile-time constant. So none of them can serve as a case label in a switch,
 * and other classes read the current value when they run instead of copying it in when they are
 * built.
 */
public final class AppResources {

    /**
     * IDs for colour resources. Most entries sit in one unbroken run, from 2131493011 for
     * button_material_dark up to 2131493300 for umeng_socialize_ucenter_bg, each one more than the
     * last. A few entries break that order: notification_action_color_filter at 2131492874, and
     * color_nav_bar_text, color_ota_pressed_text_main, the color_soundbox_pressed_* entries,
     * design_error, design_tint_password_toggle, device_change_room_add_room_color,
     * room_recommend_item_text_color and switch_thumb_material_dark/light, which take 2131493327
     * to 2131493337. Fields are listed by name, not by value, so the next value in the list is not
     * always the previous value plus one.
     */
    public static final class Color2 {
        /**
         * Each value must stay unique across every nested class here, because a lookup by ID would
         * otherwise resolve to the wrong resource. Reassigning a field to another entry's number
         * silently aliases the two.
         */
        public static int button_material_dark = 2131493011;
        public static int button_material_light = 2131493012;
        public static int cardview_dark_background = 2131493013;
        public static int cardview_light_background = 2131493014;
        public static int cardview_shadow_end_color = 2131493015;
        public static int cardview_shadow_start_color = 2131493016;
        public static int catalyst_redbox_background = 2131493017;
        public static int colorAccent = 2131493018;
        public static int colorBlack = 2131493019;
        public static int colorPrimary = 2131493020;
        public static int colorPrimaryDark = 2131493021;
        public static int colorWhite = 2131493022;
        /**
         * The hex-like part of the color_* names is only part of the identifier. The field's value
         * is a resource ID, not a colour, and nothing here derives one from the other.
         */
        public static int color_009383 = 2131493023;
        public static int color_00C7B2 = 2131493024;
        public static int color_00CDB7 = 2131493025;
        public static int color_00E5E5E5 = 2131493026;
        public static int color_00bcff = 2131493027;
        public static int color_00c2ae = 2131493028;
        public static int color_00c7b2 = 2131493029;
        public static int color_01C1AD = 2131493030;
        public static int color_02a696 = 2131493031;
        public static int color_02c8b2 = 2131493032;
        public static int color_0D8B7E = 2131493033;
        public static int color_151515 = 2131493034;
        public static int color_158DF0 = 2131493035;
        public static int color_18BDAF = 2131493036;
        public static int color_1A000000 = 2131493037;
        public static int color_1C242B = 2131493038;
        public static int color_1CB8A7 = 2131493039;
        public static int color_1FC8A2 = 2131493040;
        public static int color_2A7261 = 2131493041;
        public static int color_2ac9cc = 2131493042;
        public static int color_2ac9de = 2131493043;
        public static int color_333333 = 2131493044;
        public static int color_37484E = 2131493045;
        public static int color_393939 = 2131493046;
        public static int color_3C444F = 2131493047;
        public static int color_449900 = 2131493048;
        public static int color_454545 = 2131493049;
        public static int color_46625B = 2131493050;
        public static int color_49CC6B = 2131493051;
        public static int color_4A4A4A = 2131493052;
        public static int color_4C000000 = 2131493053;
        public static int color_4C4C4C = 2131493054;
        public static int color_4C6E5F = 2131493055;
        public static int color_4CFFFFFF = 2131493056;
        public static int color_4D5561 = 2131493057;
        public static int color_4DFFFFFF = 2131493058;
        public static int color_4EC3FF = 2131493059;
        public static int color_505050 = 2131493060;
        public static int color_50E3C2 = 2131493061;
        public static int color_555555 = 2131493062;
        public static int color_5E5E5E = 2131493063;
        public static int color_5F5F5F = 2131493064;
        public static int color_60000000 = 2131493065;
        public static int color_6600C7B2 = 2131493066;
        public static int color_666666 = 2131493067;
        public static int color_707070 = 2131493068;
        public static int color_737373 = 2131493069;
        public static int color_7D7D7D = 2131493070;
        public static int color_7a6d95 = 2131493071;
        public static int color_80000000 = 2131493072;
        public static int color_80FF8650 = 2131493073;
        /**
         * color_80FFFFFF and color_80ffffff differ only in letter case, and Java treats them as
         * two separate fields. They carry separate IDs, 2131493074 and 2131493075, so choosing one
         * over the other refers to a different resource.
         */
        public static int color_80FFFFFF = 2131493074;
        /**
         * Counterpart of the field above. Renaming either one to match the other's case would put
         * two fields with the same name in one class, and that does not compile.
         */
        public static int color_80ffffff = 2131493075;
        public static int color_85939C = 2131493076;
        public static int color_87A9A4 = 2131493077;
        public static int color_8A8A8A = 2131493078;
        public static int color_8C000000 = 2131493079;
        public static int color_8F000000 = 2131493080;
        public static int color_8F8E94 = 2131493081;
        public static int color_929292 = 2131493082;
        public static int color_949494 = 2131493083;
        public static int color_979797 = 2131493084;
        public static int color_999999 = 2131493085;
        public static int color_9999A6 = 2131493086;
        public static int color_9AC3C0 = 2131493087;
        public static int color_9B9B9B = 2131493088;
        public static int color_9e9e9e = 2131493089;
        public static int color_A0A0A0 = 2131493090;
        public static int color_A4A4A4 = 2131493091;
        public static int color_A5A29A = 2131493092;
        public static int color_B2FFFFFF = 2131493093;
        public static int color_B3B3B3 = 2131493094;
        public static int color_B7B7B7 = 2131493095;
        public static int color_BABABA = 2131493096;
        public static int color_BEBEBE = 2131493097;
        public static int color_CC1FC8A2 = 2131493098;
        public static int color_CCCCCC = 2131493099;
        public static int color_CCEEEEEE = 2131493100;
        public static int color_CCF8F8F8 = 2131493101;
        public static int color_CCFFFFFF = 2131493102;
        public static int color_D1D1D1 = 2131493103;
        public static int color_D6D6D6 = 2131493104;
        public static int color_DDDDDD = 2131493105;
        public static int color_DEDEDE = 2131493106;
        public static int color_E7E7E7 = 2131493107;
        public static int color_E90000 = 2131493108;
        public static int color_EAEAEA = 2131493109;
        public static int color_EAFFFD = 2131493110;
        public static int color_EDEDED = 2131493111;
        public static int color_F2F2F2 = 2131493112;
        public static int color_F2F8F8F8 = 2131493113;
        public static int color_F3F3F3 = 2131493114;
        public static int color_F5F5F5 = 2131493115;
        public static int color_F7F7F7 = 2131493116;
        public static int color_F8F8F8 = 2131493117;
        public static int color_F9CA7B = 2131493118;
        public static int color_F9F9F9 = 2131493119;
        public static int color_FAFAFA = 2131493120;
        public static int color_FF0000 = 2131493121;
        public static int color_FF5555 = 2131493122;
        public static int color_FF6151 = 2131493123;
        public static int color_FF7E3E = 2131493124;
        public static int color_FF864F = 2131493125;
        public static int color_FF8650 = 2131493126;
        public static int color_FFB500 = 2131493127;
        /**
         * The name carries eight hex-like digits, like the other eight-digit names here. It is
         * still only a name for the ID 2131493128.
         */
        public static int color_FFECECED = 2131493128;
        public static int color_FFFFFF = 2131493129;
        public static int color_b2b2b2 = 2131493130;
        public static int color_c1c1c1 = 2131493131;
        public static int color_c5c5c5 = 2131493132;
        public static int color_c8232323 = 2131493133;
        public static int color_cccccc = 2131493134;
        public static int color_ccd2d0 = 2131493135;
        public static int color_d6d6d6 = 2131493136;
        public static int color_dddddd = 2131493137;
        public static int color_dfdfdf = 2131493138;
        public static int color_e0e2e6 = 2131493139;
        public static int color_e3e4e6 = 2131493140;
        public static int color_e6ffffff = 2131493141;
        public static int color_e7e7e7 = 2131493142;
        public static int color_e9f2f1 = 2131493143;
        public static int color_ebebeb = 2131493144;
        public static int color_ededed = 2131493145;
        public static int color_eeeeee = 2131493146;
        public static int color_f2000000 = 2131493147;
        public static int color_f2ffffff = 2131493148;
        public static int color_f4f4f4 = 2131493149;
        public static int color_f5f5f5 = 2131493150;
        public static int color_f8f8f8 = 2131493151;
        /**
         * color_ff0000 and color_FF0000 (2131493121) are likewise two fields with two IDs. The
         * same holds for color_cccccc and color_CCCCCC, color_d6d6d6 and color_D6D6D6,
         * color_dddddd and color_DDDDDD, and color_00c7b2 and color_00C7B2, among others.
         */
        public static int color_ff0000 = 2131493152;
        public static int color_ff5500 = 2131493153;
        public static int color_ffffff = 2131493154;
        /**
         * From here to color_soundbox_pressed_text_main the values jump to the 2131493327 to
         * 2131493331 range, outside the run the neighbouring fields follow. Do not fill gaps by
         * counting from nearby entries.
         */
        public static int color_nav_bar_text = 2131493327;
        public static int color_ota_pressed_text_main = 2131493328;
        public static int color_record_background = 2131493155;
        public static int color_record_green = 2131493156;
        public static int color_record_red = 2131493157;
        public static int color_router_green = 2131493158;
        public static int color_router_green_hint = 2131493159;
        public static int color_soundbox_pressed_text_button = 2131493329;
        public static int color_soundbox_pressed_text_button_play = 2131493330;
        public static int color_soundbox_pressed_text_main = 2131493331;
        public static int color_translucent = 2131493160;
        public static int color_transparent = 2131493161;
        public static int color_white = 2131493162;
        public static int common_white_alpha_30 = 2131493163;
        public static int design_bottom_navigation_shadow_color = 2131493164;
        public static int design_error = 2131493332;
        public static int design_fab_shadow_end_color = 2131493165;
        public static int design_fab_shadow_mid_color = 2131493166;
        public static int design_fab_shadow_start_color = 2131493167;
        public static int design_fab_stroke_end_inner_color = 2131493168;
        public static int design_fab_stroke_end_outer_color = 2131493169;
        public static int design_fab_stroke_top_inner_color = 2131493170;
        public static int design_fab_stroke_top_outer_color = 2131493171;
        public static int design_snackbar_background_color = 2131493172;
        public static int design_textinput_error_color_dark = 2131493173;
        public static int design_textinput_error_color_light = 2131493174;
        public static int design_tint_password_toggle = 2131493333;
        public static int device_change_room_add_room_color = 2131493334;
        public static int dim_foreground_disabled_material_dark = 2131493175;
        public static int dim_foreground_disabled_material_light = 2131493176;
        public static int dim_foreground_material_dark = 2131493177;
        public static int dim_foreground_material_light = 2131493178;
        public static int float_view_btn_enable = 2131493179;
        public static int foreground_material_dark = 2131493180;
        public static int foreground_material_light = 2131493181;
        public static int gray = 2131493182;
        public static int guidance_color_009383 = 2131493183;
        public static int guidance_color_393939 = 2131493184;
        public static int guidance_color_B2FFFFFF = 2131493185;
        public static int guidance_color_f4f4f4 = 2131493186;
        public static int guide_background = 2131493187;
        public static int guide_black_half = 2131493188;
        public static int guide_bt_green_press = 2131493189;
        public static int guide_bt_hollow_green = 2131493190;
        public static int guide_gray = 2131493191;
        public static int guide_gray1 = 2131493192;
        public static int guide_gray4 = 2131493193;
        public static int guide_gray5 = 2131493194;
        public static int guide_green = 2131493195;
        public static int guide_green1 = 2131493196;
        public static int guide_green_hollow = 2131493197;
        public static int guide_green_translucent = 2131493198;
        public static int guide_green_translucent1 = 2131493199;
        public static int guide_half_transparent = 2131493200;
        public static int guide_mask = 2131493201;
        public static int guide_orange = 2131493202;
        public static int guide_orange1 = 2131493203;
        public static int guide_scale = 2131493204;
        public static int guide_scale_large = 2131493205;
        public static int guide_text = 2131493206;
        public static int guide_text1 = 2131493207;
        public static int guide_text_gray = 2131493208;
        public static int guide_text_gray1 = 2131493209;
        public static int guide_text_gray2 = 2131493210;
        public static int guide_text_white2 = 2131493211;
        public static int health_activity_bg = 2131493212;
        public static int health_btn_disabled = 2131493213;
        public static int health_divider = 2131493214;
        public static int health_divider_light = 2131493215;
        public static int health_list_pressed = 2131493216;
        public static int health_primary_color = 2131493217;
        public static int health_text_color = 2131493218;
        public static int health_window_background = 2131493219;
        public static int highlighted_text_material_dark = 2131493220;
        public static int highlighted_text_material_light = 2131493221;
        public static int home_half_transparent = 2131493222;
        public static int ipc_color_00C7B2 = 2131493223;
        public static int ipc_color_DDDDDD = 2131493224;
        public static int kakalib_bg_card_color_press = 2131493225;
        public static int kakalib_color_black = 2131493226;
        public static int kakalib_color_dark_grey = 2131493227;
        public static int kakalib_color_from_huoyan = 2131493228;
        public static int kakalib_color_gray = 2131493229;
        public static int kakalib_color_light_grey = 2131493230;
        public static int kakalib_color_line = 2131493231;
        public static int kakalib_color_white = 2131493232;
        public static int kakalib_nav_bg_color = 2131493233;
        public static int kakalib_nav_left_button_color = 2131493234;
        public static int kakalib_nav_title_color = 2131493235;
        public static int material_blue_grey_800 = 2131493236;
        public static int material_blue_grey_900 = 2131493237;
        public static int material_blue_grey_950 = 2131493238;
        public static int material_deep_teal_200 = 2131493239;
        public static int material_deep_teal_500 = 2131493240;
        public static int material_grey_100 = 2131493241;
        public static int material_grey_300 = 2131493242;
        public static int material_grey_50 = 2131493243;
        public static int material_grey_600 = 2131493244;
        public static int material_grey_800 = 2131493245;
        public static int material_grey_850 = 2131493246;
        public static int material_grey_900 = 2131493247;
        /**
         * This ID, 2131492874, is below every other colour ID in this class. The class is sorted
         * by name, not by value.
         */
        public static int notification_action_color_filter = 2131492874;
        public static int notification_icon_bg_color = 2131493248;
        public static int notification_material_background_media_default_color = 2131493249;
        public static int pickerview_bg_topbar = 2131493250;
        public static int pickerview_timebtn_nor = 2131493251;
        public static int pickerview_timebtn_pre = 2131493252;
        public static int pickerview_topbar_title = 2131493253;
        public static int primary_dark_material_dark = 2131493254;
        public static int primary_dark_material_light = 2131493255;
        public static int primary_material_dark = 2131493256;
        public static int primary_material_light = 2131493257;
        public static int primary_text_default_material_dark = 2131493258;
        public static int primary_text_default_material_light = 2131493259;
        public static int primary_text_disabled_material_dark = 2131493260;
        public static int primary_text_disabled_material_light = 2131493261;
        public static int ripple_material_dark = 2131493262;
        public static int ripple_material_light = 2131493263;
        public static int room_detail_item_divider = 2131493264;
        public static int room_manage_item_divider = 2131493265;
        public static int room_recommend_item_text_color = 2131493335;
        public static int sec_item_bg_gateway = 2131493266;
        public static int sec_item_bg_normal = 2131493267;
        public static int sec_item_bg_press = 2131493268;
        public static int sec_item_setting_bg_press = 2131493269;
        public static int sec_mode_home_bg = 2131493270;
        public static int sec_mode_leave_bg = 2131493271;
        public static int sec_mode_sleep_bg = 2131493272;
        public static int secondary_text_default_material_dark = 2131493273;
        public static int secondary_text_default_material_light = 2131493274;
        public static int secondary_text_disabled_material_dark = 2131493275;
        public static int secondary_text_disabled_material_light = 2131493276;
        public static int switch_thumb_disabled_material_dark = 2131493277;
        public static int switch_thumb_disabled_material_light = 2131493278;
        public static int switch_thumb_material_dark = 2131493336;
        public static int switch_thumb_material_light = 2131493337;
        public static int switch_thumb_normal_material_dark = 2131493279;
        public static int switch_thumb_normal_material_light = 2131493280;
        public static int tangerine = 2131493281;
        public static int tangerine_pressed = 2131493282;
        public static int translucent = 2131493283;
        public static int translucent_blur = 2131493284;
        public static int transparent = 2131493285;
        public static int turquoise = 2131493286;
        public static int turquoise_pressed = 2131493287;
        public static int umeng_socialize_color_group = 2131493288;
        public static int umeng_socialize_comments_bg = 2131493289;
        public static int umeng_socialize_divider = 2131493290;
        public static int umeng_socialize_edit_bg = 2131493291;
        public static int umeng_socialize_grid_divider_line = 2131493292;
        public static int umeng_socialize_list_item_bgcolor = 2131493293;
        public static int umeng_socialize_list_item_textcolor = 2131493294;
        public static int umeng_socialize_text_friends_list = 2131493295;
        public static int umeng_socialize_text_share_content = 2131493296;
        public static int umeng_socialize_text_time = 2131493297;
        public static int umeng_socialize_text_title = 2131493298;
        public static int umeng_socialize_text_ucenter = 2131493299;
        public static int umeng_socialize_ucenter_bg = 2131493300;
    }

    /**
     * IDs for boolean resources. They form an unbroken run from 2131558400 to 2131558405. That is
     * a separate block from the colour IDs, so an ID's range shows which class it belongs to.
     */
    public static final class BoolRes {
        public static int abc_action_bar_embed_tabs = 2131558400;
        public static int abc_allow_stacked_button_bar = 2131558401;
        public static int abc_config_actionMenuItemAllCaps = 2131558402;
        public static int abc_config_closeDialogWhenTouchOutside = 2131558403;
        public static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131558404;
        public static int crashreport_test = 2131558405;
    }

    /**
     * IDs for attributes. The values are not in name order. The aliwx_* entries start the block at
     * 2130771968, and values reach 2130772468 for backgroundTintMode. Each field's number must be
     * read as it stands, not inferred from its position.
     */
    public static final class Attr {
        /**
         * PickViewNunmberWithFloat keeps its spelling as written. Code that refers to the field
         * must use this exact name.
         */
        public static int PickViewAppearance = 2130772308;
        public static int PickViewNunmberWithFloat = 2130772309;
        public static int actionBarDivider = 2130772112;
        public static int actionBarItemBackground = 2130772113;
        public static int actionBarPopupTheme = 2130772106;
        public static int actionBarSize = 2130772111;
        public static int actionBarSplitStyle = 2130772108;
        public static int actionBarStyle = 2130772107;
        public static int actionBarTabBarStyle = 2130772102;
        public static int actionBarTabStyle = 2130772101;
        public static int actionBarTabTextStyle = 2130772103;
        public static int actionBarTheme = 2130772109;
        public static int actionBarWidgetTheme = 2130772110;
        public static int actionButtonStyle = 2130772139;
        public static int actionDropDownStyle = 2130772135;
        public static int actionLayout = 2130772297;
        public static int actionMenuTextAppearance = 2130772114;
        public static int actionMenuTextColor = 2130772115;
        public static int actionModeBackground = 2130772118;
        public static int actionModeCloseButtonStyle = 2130772117;
        public static int actionModeCloseDrawable = 2130772120;
        public static int actionModeCopyDrawable = 2130772122;
        public static int actionModeCutDrawable = 2130772121;
        public static int actionModeFindDrawable = 2130772126;
        public static int actionModePasteDrawable = 2130772123;
        public static int actionModePopupWindowStyle = 2130772128;
        public static int actionModeSelectAllDrawable = 2130772124;
        public static int actionModeShareDrawable = 2130772125;
        public static int actionModeSplitBackground = 2130772119;
        public static int actionModeStyle = 2130772116;
        public static int actionModeWebSearchDrawable = 2130772127;
        public static int actionOverflowButtonStyle = 2130772104;
        public static int actionOverflowMenuStyle = 2130772105;
        public static int actionProviderClass = 2130772299;
        public static int actionViewClass = 2130772298;
        public static int activityChooserViewStyle = 2130772147;
        public static int alertDialogButtonGroupStyle = 2130772184;
        public static int alertDialogCenterButtons = 2130772185;
        public static int alertDialogStyle = 2130772183;
        public static int alertDialogTheme = 2130772186;
        /**
         * The aliwx_* attributes run from 2130771968 to 2130771997, one apart, in the same order
         * as their names.
         */
        public static int aliwx_bg_color = 2130771968;
        public static int aliwx_chatbottom_bg = 2130771969;
        public static int aliwx_chatbottom_expand = 2130771970;
        public static int aliwx_chatbottom_record = 2130771971;
        public static int aliwx_chatbottom_smily = 2130771972;
        public static int aliwx_chatcontent_left_textcolor = 2130771973;
        public static int aliwx_chatcontent_left_textsize = 2130771974;
        public static int aliwx_chatcontent_right_textcolor = 2130771975;
        public static int aliwx_chatcontent_right_textsize = 2130771976;
        public static int aliwx_chattime_bg = 2130771977;
        public static int aliwx_comment_left_bg = 2130771978;
        public static int aliwx_comment_right_bg = 2130771979;
        public static int aliwx_cvscontent_textcolor = 2130771980;
        public static int aliwx_cvscontent_textsize = 2130771981;
        public static int aliwx_cvsname_textcolor = 2130771982;
        /**
         * aliwx_cvsnname_textsize keeps its spelling as written, unlike its sibling
         * aliwx_cvsname_textcolor. Lookups by this field must use the name exactly.
         */
        public static int aliwx_cvsnname_textsize = 2130771983;
        public static int aliwx_cvstime_textcolor = 2130771984;
        public static int aliwx_cvstime_textsize = 2130771985;
        public static int aliwx_divider_color = 2130771986;
        public static int aliwx_divider_height = 2130771987;
        public static int aliwx_record_btn_bg = 2130771988;
        /**
         * aliwx_title_backgroud keeps its spelling as written. Code that refers to the field must
         * use this exact name.
         */
        public static int aliwx_title_backgroud = 2130771989;
        public static int aliwx_title_left_icon = 2130771990;
        public static int aliwx_title_left_text = 2130771991;
        public static int aliwx_title_left_textcolor = 2130771992;
        public static int aliwx_title_left_textsize = 2130771993;
        public static int aliwx_title_leftbutton_visible = 2130771994;
        public static int aliwx_title_rightbutton_visible = 2130771995;
        public static int aliwx_title_textcolor = 2130771996;
        public static int aliwx_title_textsize = 2130771997;
        public static int allowStacking = 2130772210;
        /**
         * The aloadview2_* values are not in name order. For example, errorTipTextColor
         * (2130772028) comes after errorTipTextSize (2130772027) in value, although it is listed
         * first.
         */
        public static int aloadview2_errorBackground = 2130772023;
        public static int aloadview2_errorIcon = 2130772024;
        public static int aloadview2_errorIconSize = 2130772025;
        public static int aloadview2_errorTipText = 2130772026;
        public static int aloadview2_errorTipTextColor = 2130772028;
        public static int aloadview2_errorTipTextSize = 2130772027;
        public static int aloadview2_loadBackground = 2130772017;
        public static int aloadview2_loadingIcon = 2130772018;
        public static int aloadview2_loadingIconSize = 2130772019;
        public static int aloadview2_loadingTipText = 2130772020;
        public static int aloadview2_loadingTipTextColor = 2130772022;
        public static int aloadview2_loadingTipTextSize = 2130772021;
        public static int aloadview2_retryBackground = 2130772029;
        public static int aloadview2_retryText = 2130772030;
        public static int aloadview2_retryTextColor = 2130772032;
        public static int aloadview2_retryTextSize = 2130772031;
        public static int alpha = 2130772243;
        public static int animationVelocity = 2130772397;
        public static int animationView_aRatio_enter = 2130771998;
        public static int animationView_alphaRatio_exit = 2130771999;
        public static int animationView_xRatio_enter = 2130772000;
        public static int animationView_xRatio_exit = 2130772001;
        public static int animationView_yRatio_enter = 2130772002;
        public static int animationView_yRatio_exit = 2130772003;
        public static int arrowHeadLength = 2130772270;
        public static int arrowShaftLength = 2130772271;
        public static int autoCompleteTextViewStyle = 2130772191;
        public static int background = 2130772044;
        public static int backgroundSplit = 2130772046;
        public static int backgroundStacked = 2130772045;
        public static int backgroundTint = 2130772467;
        public static int backgroundTintMode = 2130772468;
        public static int bannerIndexCount = 2130772011;
        public static int bannerIndexHeight = 2130772013;
        public static int bannerIndexMargin = 2130772014;
        public static int bannerIndexNormalResId = 2130772009;
        public static int bannerIndexSelectedResId = 2130772010;
        public static int bannerIndexWidth = 2130772012;
        public static int barLength = 2130772272;
        public static int behavior_autoHide = 2130772279;
        public static int behavior_hideable = 2130772206;
        public static int behavior_overlapTop = 2130772363;
        public static int behavior_peekHeight = 2130772205;
        public static int behavior_skipCollapsed = 2130772207;
        public static int borderWidth = 2130772277;
        public static int borderlessButtonStyle = 2130772144;
        public static int bottomSheetDialogTheme = 2130772254;
        public static int bottomSheetStyle = 2130772255;
        public static int buttonBarButtonStyle = 2130772141;
        public static int buttonBarNegativeButtonStyle = 2130772189;
        public static int buttonBarNeutralButtonStyle = 2130772190;
        public static int buttonBarPositiveButtonStyle = 2130772188;
        public static int buttonBarStyle = 2130772140;
        public static int buttonGravity = 2130772456;
        public static int buttonPanelSideLayout = 2130772065;
        public static int buttonStyle = 2130772192;
        public static int buttonStyleSmall = 2130772193;
        public static int buttonTint = 2130772244;
        public static int buttonTintMode = 2130772245;
        public static int cardBackgroundColor = 2130772215;
        public static int cardCornerRadius = 2130772216;
        public static int cardElevation = 2130772217;
        public static int cardMaxElevation = 2130772218;
    }
}
