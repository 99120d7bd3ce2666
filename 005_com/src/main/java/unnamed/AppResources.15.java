package unnamed;

/**
 * Resource ID constants: dimensions and colors.
 */
public final class AppResources {

    /**
     * Each field holds an Android resource ID to pass to the platform's Resources lookups (for
     * example getDimensionPixelSize). The number is an ID, not a size in pixels or dp, so
     * arithmetic on it or drawing with it directly gives meaningless results.
     */
    public static final class Dimen {
        /**
         * The fields are public static but not final, so any code can overwrite an ID at run time
         * and every later lookup through that field then gets the new value. Because they are not
         * compile-time constants, callers read the current value on each access rather than having
         * it inlined.
         */
        public static int aliwx_search_text_bg_height = 2131362084;
        public static int aliwx_search_text_view_height = 2131362085;
        public static int aliwx_search_view_height = 2131362086;
        public static int aliwx_second_text_size = 2131362087;
        public static int aliwx_send_button_w = 2131362088;
        public static int aliwx_send_original_check_left_margin = 2131362089;
        public static int aliwx_send_original_check_right_margin = 2131362090;
        public static int aliwx_setting_item_height = 2131362091;
        public static int aliwx_setting_item_margin_top = 2131362092;
        public static int aliwx_setting_layout_padding = 2131362093;
        public static int aliwx_setting_margin = 2131362094;
        public static int aliwx_singletp_vertical_img_padding_height = 2131362095;
        public static int aliwx_singletp_vertical_img_padding_height_new = 2131362096;
        public static int aliwx_singletp_vertical_padding_bottom = 2131362097;
        public static int aliwx_singletp_vertical_padding_left = 2131362098;
        public static int aliwx_singletp_vertical_padding_right = 2131362099;
        public static int aliwx_singletp_vertical_padding_top = 2131362100;
        public static int aliwx_smily_column_width = 2131362101;
        public static int aliwx_smily_fastreply_width = 2131362102;
        public static int aliwx_smily_item_size = 2131362103;
        public static int aliwx_text_padding = 2131362104;
        public static int aliwx_third_text_size = 2131362105;
        public static int aliwx_title_bar_height = 2131362106;
        public static int aliwx_title_bar_popup_height = 2131362107;
        public static int aliwx_title_btn_fifth_width = 2131362108;
        public static int aliwx_title_head_width = 2131362109;
        public static int aliwx_title_height = 2131362110;
        public static int aliwx_title_middle_margin = 2131362111;
        public static int aliwx_title_shadow_height = 2131362112;
        public static int aliwx_title_state_width = 2131362113;
        public static int aliwx_tribe_bulletin_default_height = 2131362114;
        public static int aliwx_tribe_bulletin_default_width = 2131362115;
        public static int aliwx_tribe_chatting_menu_bulletin_height = 2131362116;
        public static int aliwx_unread_text_size = 2131362117;
        public static int aliwx_voip_hangup_padding = 2131362118;
        public static int aliwx_weitao_msg_padding = 2131362119;
        public static int aliwx_wq_big_text_size = 2131362120;
        public static int aliwx_wq_middle_text_size = 2131362121;
        public static int aliwx_wq_small_text_size = 2131362122;
        public static int aliwx_ww_grou_indicator_size = 2131362123;
        public static int aliwx_ww_group_bg_height = 2131362124;
        public static int alphabet_size = 2131362125;
        public static int asr_line_gap = 2131362126;
        public static int asr_load_fromlen = 2131362127;
        public static int asr_load_tolen = 2131362128;
        public static int asr_record_endlen = 2131362129;
        public static int asr_record_fromlen = 2131362130;
        public static int asr_record_tolen = 2131362131;
        public static int asr_start_endlen = 2131362132;
        public static int asr_start_fromlen = 2131362133;
        public static int asr_start_tolen = 2131362134;
        public static int asr_strokewidth = 2131362135;
        public static int asr_waitrecord_endlen = 2131362136;
        public static int asr_waitrecord_fromlen = 2131362137;
        public static int asr_waitrecord_tolen = 2131362138;
        public static int barscan_preview_decode_size = 2131362139;
        public static int cardview_compat_inset_shadow = 2131362140;
        public static int cardview_default_elevation = 2131362141;
        public static int cardview_default_radius = 2131362142;
        public static int common_title_btn_height2 = 2131362143;
        public static int common_title_text_size = 2131362144;
        public static int common_titlebar_action_width = 2131362145;
        public static int common_titlebar_height = 2131362146;
        public static int corner_r = 2131362147;
        public static int design_appbar_elevation = 2131362148;
        public static int design_bottom_navigation_active_item_max_width = 2131362149;
        public static int design_bottom_navigation_active_text_size = 2131362150;
        public static int design_bottom_navigation_elevation = 2131362151;
        public static int design_bottom_navigation_height = 2131362152;
        public static int design_bottom_navigation_item_max_width = 2131362153;
        public static int design_bottom_navigation_item_min_width = 2131362154;
        public static int design_bottom_navigation_margin = 2131362155;
        public static int design_bottom_navigation_shadow_height = 2131362156;
        public static int design_bottom_navigation_text_size = 2131362157;
        public static int design_bottom_sheet_modal_elevation = 2131362158;
        public static int design_bottom_sheet_peek_height_min = 2131362159;
        public static int design_fab_border_width = 2131362160;
        public static int design_fab_elevation = 2131362161;
        public static int design_fab_image_size = 2131362162;
        public static int design_fab_size_mini = 2131362163;
        public static int design_fab_size_normal = 2131362164;
        public static int design_fab_translation_z_pressed = 2131362165;
        public static int design_navigation_elevation = 2131362166;
        public static int design_navigation_icon_padding = 2131362167;
        public static int design_navigation_icon_size = 2131362168;
        /**
         * This ID, 2131361808, is lower than its neighbours, which sit around 2131362166 to
         * 2131362169. Entries in this class are sorted by name, not by ID, so the ID order differs
         * from the field order.
         */
        public static int design_navigation_max_width = 2131361808;
        public static int design_navigation_padding_bottom = 2131362169;
        public static int design_navigation_separator_vertical_padding = 2131362170;
        /**
         * The design_snackbar entries mix two ID ranges: some near 2131361809 to 2131361815 and
         * some near 2131362171 to 2131362177. Two fields with similar names can therefore be far
         * apart numerically, and neither value can be derived from the other.
         */
        public static int design_snackbar_action_inline_max_width = 2131361809;
        public static int design_snackbar_background_corner_radius = 2131361810;
        public static int design_snackbar_elevation = 2131362171;
        public static int design_snackbar_extra_spacing_horizontal = 2131361811;
        public static int design_snackbar_max_width = 2131361812;
        public static int design_snackbar_min_width = 2131361813;
        public static int design_snackbar_padding_horizontal = 2131362172;
        public static int design_snackbar_padding_vertical = 2131362173;
        public static int design_snackbar_padding_vertical_2lines = 2131361814;
        public static int design_snackbar_text_size = 2131362174;
        public static int design_tab_max_width = 2131362175;
        public static int design_tab_scrollable_min_width = 2131361815;
        public static int design_tab_text_size = 2131362176;
        public static int design_tab_text_size_2line = 2131362177;
        public static int dialog_icon_height = 2131362178;
        public static int dialog_icon_size = 2131362179;
        public static int dialog_icon_width = 2131362180;
        public static int dialog_qr_safe_status_size = 2131362181;
        public static int dialog_width = 2131362182;
        /**
         * Several entries named alpha sit in this dimension table, such as
         * disabled_alpha_material_dark and highlight_alpha_material_light. Their values are still
         * resource IDs of dimension type, and the value read through them is whatever the resource
         * defines, not this number.
         */
        public static int disabled_alpha_material_dark = 2131362183;
        public static int disabled_alpha_material_light = 2131362184;
        public static int guidance_text_size_item_title = 2131362185;
        public static int header_height = 2131362186;
        public static int header_padding = 2131362187;
        public static int health_btn_corner = 2131362188;
        public static int health_coach_fontsize = 2131362189;
        public static int health_coach_paddingleft = 2131362190;
        public static int health_coach_paddingright = 2131362191;
        public static int health_home_item_arrow_margin_right = 2131362192;
        public static int health_logon_avadar_margin_buttom = 2131362193;
        public static int health_logon_avadar_margin_top = 2131362194;
        public static int health_logon_logon_minwidth = 2131362195;
        public static int health_logon_logon_padding = 2131362196;
        public static int health_logon_welcome_margin_buttom = 2131362197;
        public static int health_logon_welcome_textsize = 2131362198;
        public static int health_logon_welcome_tip_margin_buttom = 2131362199;
        public static int health_logon_welcome_tip_textsize = 2131362200;
        public static int health_pace_label_fontsize = 2131362201;
        public static int health_pace_margin_left = 2131362202;
        public static int health_pace_margin_top = 2131362203;
        public static int health_pace_padding = 2131362204;
        public static int health_pace_value_fontsize = 2131362205;
        public static int health_pace_width = 2131362206;
        public static int health_pause_paddingbuttom = 2131362207;
        public static int health_pause_paddingtop = 2131362208;
        public static int health_run_record_buttom = 2131362209;
        public static int health_run_record_chronometer_fontsize = 2131362210;
        public static int health_run_record_height = 2131362211;
        public static int health_run_record_label_fontsize = 2131362212;
        public static int health_run_record_milecontainer_width = 2131362213;
        public static int health_run_record_text_margin = 2131362214;
        public static int health_run_record_top = 2131362215;
        public static int highlight_alpha_material_colored = 2131362216;
        public static int highlight_alpha_material_dark = 2131362217;
        public static int highlight_alpha_material_light = 2131362218;
        public static int hint_alpha_material_dark = 2131362219;
        public static int hint_alpha_material_light = 2131362220;
        public static int hint_pressed_alpha_material_dark = 2131362221;
        public static int hint_pressed_alpha_material_light = 2131362222;
        public static int hint_text_view_height = 2131362223;
        public static int historyscore_tb = 2131362224;
        public static int home3_bottombar_height = 2131362225;
        public static int home3_device_guide_viewpager_marrginbottom = 2131362226;
        public static int home3_device_guide_viewpager_marrginleft = 2131362227;
        public static int home3_device_guide_viewpager_marrginright = 2131362228;
        public static int home3_device_guide_viewpager_marrgintop = 2131362229;
        public static int home3_device_layout_header_height = 2131362230;
        public static int home3_device_listitem_division_height = 2131362231;
        public static int home4_discovery_item_padding_left = 2131362232;
        public static int home4_discovery_item_separate = 2131362233;
        public static int home4_mine_item_padding_bottom = 2131362234;
        public static int home4_mine_item_padding_left = 2131362235;
        public static int home4_mine_item_padding_right = 2131362236;
        public static int home4_mine_item_padding_top = 2131362237;
        public static int ipc_controller_button_size = 2131362238;
        public static int ipc_instruction_bar_height = 2131362239;
        public static int ipc_picture_background_height = 2131362240;
        public static int ipc_picture_placeholder_size = 2131362241;
        public static int ipc_player_tf_controller_height = 2131362242;
        /**
         * The item_touch_helper values are referenced by ID like every other entry. Any numeric
         * limit they carry comes from the resolved resource, not from 2131362243 to 2131362245.
         */
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131362243;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131362244;
        public static int item_touch_helper_swipe_escape_velocity = 2131362245;
        public static int kakalib_huoyan_ad_margin_bottom = 2131362246;
        public static int kakalib_margin_bottom_of_init_anim = 2131362247;
        public static int kakalib_nav_container_height = 2131362248;
        public static int kakalib_nav_height = 2131362249;
        public static int kakalib_nav_left_button_text_size = 2131362250;
        public static int kakalib_nav_title_text_size = 2131362251;
        public static int kakalib_product_icon_size = 2131362252;
        public static int letters_item_fontsize = 2131362253;
        public static int letters_item_little_fontsize = 2131362254;
        public static int nav_bar_text_padding = 2131362255;
        public static int notification_action_icon_size = 2131362256;
        public static int notification_action_text_size = 2131362257;
        public static int notification_big_circle_margin = 2131362258;
        /**
         * The notification entries also mix ranges. This one is 2131361818, while
         * notification_right_side_padding_top is 2131361816, declared below it. A sorted scan over
         * these IDs would not follow the order shown here.
         */
        public static int notification_content_margin_start = 2131361818;
        public static int notification_large_icon_height = 2131362259;
        public static int notification_large_icon_width = 2131362260;
        public static int notification_main_column_padding_top = 2131361819;
        public static int notification_media_narrow_margin = 2131361820;
        public static int notification_right_icon_size = 2131362261;
        public static int notification_right_side_padding_top = 2131361816;
        public static int notification_small_icon_background_padding = 2131362262;
        public static int notification_small_icon_size_as_large = 2131362263;
        public static int notification_subtext_size = 2131362264;
        public static int notification_top_pad = 2131362265;
        public static int notification_top_pad_large_text = 2131362266;
        public static int pickerview_topbar_height = 2131362267;
        public static int pickerview_topbar_title_textsize = 2131362268;
        public static int pop_up_win_width_2 = 2131362269;
        public static int pop_up_win_width_3 = 2131362270;
        public static int rn_tab_radius = 2131362271;
        public static int router_big_text_size = 2131362272;
        public static int router_child_baby_listitem_width = 2131362273;
        public static int router_child_summary_progress_height = 2131362274;
        public static int router_child_summary_progress_margin = 2131362275;
        public static int router_child_summary_rest_time_text_width = 2131362276;
        public static int router_item_height = 2131362277;
        public static int router_item_padding = 2131362278;
        public static int router_layout_bottom_height = 2131362279;
        public static int router_layout_header_height = 2131362280;
        public static int router_small_text_size = 2131362281;
        public static int router_smaller_text_size = 2131362282;
        public static int router_standard_text_size = 2131362283;
        public static int run_result_item_line_height = 2131362284;
        public static int textSizeContent = 2131362285;
        public static int textSizeContentSmall = 2131362286;
        public static int textSizeTitle = 2131362287;
        public static int textSizeTitle_2 = 2131362288;
        public static int timing_page_marginleft = 2131362289;
        public static int timing_page_marginleft_soundbox = 2131362290;
        public static int timing_page_marginright = 2131362291;
        public static int timing_page_marginright_soundbox = 2131362292;
        public static int title_bar_height = 2131362293;
        public static int tx_2 = 2131362294;
        public static int umeng_socialize_pad_window_height = 2131362295;
        public static int umeng_socialize_pad_window_width = 2131362296;
    }

    /**
     * Color resource IDs follow the same rules as Dimen: mutable public static ints that are
     * looked up by ID, never used directly as ARGB values. An ID such as 2131492875 is not a color
     * and would render as an arbitrary value if passed where a packed color int is expected.
     */
    public static final class Color2 {
        /**
         * The first four abc_ entries use the 2131492875 to 2131492878 range, and the next group
         * jumps to 2131493301 and up. Entries that share a prefix are not guaranteed to share a
         * contiguous block.
         */
        public static int abc_input_method_navigation_guard = 2131492875;
        public static int abc_search_url_text_normal = 2131492876;
        public static int abc_search_url_text_pressed = 2131492877;
        public static int abc_search_url_text_selected = 2131492878;
        /**
         * The block from 2131493301 to 2131493326 is spread across the class, for example
         * aliuser_login_button_text_color and aliwx_tab_text_color. Several of these names end in
         * selector, text or tint, so the resource behind them may be a color state list rather
         * than a single color. The lookup used must accept that kind.
         */
        public static int abc_background_cache_hint_selector_material_dark = 2131493301;
        public static int abc_background_cache_hint_selector_material_light = 2131493302;
        public static int abc_btn_colored_borderless_text_material = 2131493303;
        public static int abc_btn_colored_text_material = 2131493304;
        public static int abc_color_highlight_material = 2131493305;
        public static int abc_hint_foreground_material_dark = 2131493306;
        public static int abc_hint_foreground_material_light = 2131493307;
        public static int abc_primary_text_disable_only_material_dark = 2131493308;
        public static int abc_primary_text_disable_only_material_light = 2131493309;
        public static int abc_primary_text_material_dark = 2131493310;
        public static int abc_primary_text_material_light = 2131493311;
        public static int abc_search_url_text = 2131493312;
        public static int abc_secondary_text_material_dark = 2131493313;
        public static int abc_secondary_text_material_light = 2131493314;
        public static int abc_tint_btn_checkable = 2131493315;
        public static int abc_tint_default = 2131493316;
        public static int abc_tint_edittext = 2131493317;
        public static int abc_tint_seek_thumb = 2131493318;
        public static int abc_tint_spinner = 2131493319;
        public static int abc_tint_switch_thumb = 2131493320;
        public static int abc_tint_switch_track = 2131493321;
        /**
         * Field names are unique within each nested class, but the same name may appear in both
         * Dimen and Color2 without conflict. Callers must choose the class that matches the
         * resource type they resolve.
         */
        public static int accent_material_dark = 2131492879;
        public static int accent_material_light = 2131492880;
        public static int aliuser_account_list_divider = 2131492881;
        public static int aliuser_account_list_title_bar_color = 2131492882;
        public static int aliuser_account_multi_sub_title_gray = 2131492883;
        public static int aliuser_bg_color = 2131492884;
        public static int aliuser_bg_transparent = 2131492885;
        public static int aliuser_cancel_red = 2131492886;
        public static int aliuser_color333 = 2131492887;
        public static int aliuser_color444 = 2131492888;
        public static int aliuser_color444_alpha = 2131492889;
        public static int aliuser_color444_alpha_20 = 2131492890;
        /**
         * This ID, 2131492864, is the lowest in Color2 even though it sits in the middle of the
         * aliuser entries. The same holds for 2131492865 to 2131492873 below, which are
         * interleaved with IDs from 2131492891 up.
         */
        public static int aliuser_color_black = 2131492864;
        public static int aliuser_color_ccc = 2131492891;
        public static int aliuser_color_d8 = 2131492892;
        public static int aliuser_color_dark_gray = 2131492893;
        public static int aliuser_color_delete_dialog = 2131492894;
        public static int aliuser_color_gray = 2131492895;
        public static int aliuser_color_hint_gray = 2131492896;
        public static int aliuser_color_input_gray = 2131492897;
        public static int aliuser_color_light_gray = 2131492865;
        public static int aliuser_color_lightest_gray = 2131492866;
        public static int aliuser_color_orange = 2131492898;
        public static int aliuser_color_orange_alpha = 2131492899;
        public static int aliuser_color_orange_alpha_20 = 2131492900;
        public static int aliuser_color_orange_left = 2131492901;
        public static int aliuser_color_orange_left_press = 2131492902;
        public static int aliuser_color_orange_right = 2131492903;
        public static int aliuser_color_orange_right_press = 2131492904;
        public static int aliuser_color_red = 2131492905;
        public static int aliuser_color_taobao = 2131492906;
        public static int aliuser_color_white = 2131492907;
        public static int aliuser_color_white_alpha = 2131492908;
        public static int aliuser_color_white_alpha_20 = 2131492909;
        public static int aliuser_color_yiouku_right = 2131492910;
        public static int aliuser_contact_click_color = 2131492867;
        public static int aliuser_contact_default_item_color = 2131492868;
        public static int aliuser_contact_item_bg = 2131492869;
        public static int aliuser_default_text_color = 2131492870;
        public static int aliuser_default_bg = 2131492911;
        public static int aliuser_dot_orange = 2131492912;
        public static int aliuser_edittext_bg_color_activated = 2131492913;
        public static int aliuser_edittext_bg_color_normal = 2131492914;
        public static int aliuser_func_text_color = 2131492915;
        public static int aliuser_global_background = 2131492916;
        public static int aliuser_list_line_color = 2131492917;
        /**
         * This ID and the aliuser_send_sms_text_color pair come from the 2131493322 range, apart
         * from their neighbours. Treat each as independent when copying or replacing values.
         */
        public static int aliuser_login_button_text_color = 2131493322;
        public static int aliuser_new_edit_text_color = 2131492918;
        public static int aliuser_region_bg_color = 2131492871;
        public static int aliuser_region_chosen_color = 2131492872;
        public static int aliuser_region_list_divider = 2131492873;
        public static int aliuser_selected_country_color = 2131492919;
        public static int aliuser_send_sms_disable_textcolor = 2131492920;
        public static int aliuser_send_sms_text_color = 2131493323;
        public static int aliuser_send_sms_text_color_new = 2131493324;
        public static int aliuser_text_color_hint = 2131492921;
        public static int aliuser_text_light_gray = 2131492922;
        public static int aliwx_at_msg_mark_all_read_text_color = 2131493325;
        public static int aliwx_bg_color_white = 2131492923;
        public static int aliwx_black = 2131492924;
        public static int aliwx_chatting_detail_sysmsg_color = 2131492925;
        public static int aliwx_circle_color = 2131492926;
        public static int aliwx_color_blue = 2131492927;
        public static int aliwx_color_blue_dark = 2131492928;
        public static int aliwx_color_blue_dark_with_alpha = 2131492929;
        public static int aliwx_color_blue_light = 2131492930;
        public static int aliwx_color_gray_01 = 2131492931;
        public static int aliwx_color_gray_02 = 2131492932;
        public static int aliwx_color_gray_03 = 2131492933;
        public static int aliwx_color_gray_04 = 2131492934;
        public static int aliwx_color_white = 2131492935;
        public static int aliwx_column_bg_color_pressed = 2131492936;
        public static int aliwx_common_alpha_black = 2131492937;
        public static int aliwx_common_bg_blue_color = 2131492938;
        public static int aliwx_common_bg_color = 2131492939;
        public static int aliwx_common_bg_white_color = 2131492940;
        public static int aliwx_common_button_disable_text_color = 2131492941;
        public static int aliwx_common_color_blue = 2131492942;
        public static int aliwx_common_line_color = 2131492943;
        public static int aliwx_common_text_color = 2131492944;
        public static int aliwx_common_text_color2 = 2131492945;
        public static int aliwx_common_text_color3 = 2131492946;
        public static int aliwx_common_text_color4 = 2131492947;
        public static int aliwx_common_text_color_blue = 2131492948;
        public static int aliwx_contacts_tab_color = 2131492949;
        public static int aliwx_conversation_pressed_bg_color = 2131492950;
        public static int aliwx_conversation_unpressed_bg_color = 2131492951;
        public static int aliwx_cv_content_color = 2131492952;
        public static int aliwx_default_image_color = 2131492953;
        public static int aliwx_default_indicator_fill_color = 2131492954;
        public static int aliwx_default_indicator_page_color = 2131492955;
        public static int aliwx_default_indicator_stroke_color = 2131492956;
        public static int aliwx_divider_color = 2131492957;
        public static int aliwx_first_grade_color = 2131492958;
        public static int aliwx_grey_btn_default = 2131492959;
        public static int aliwx_halftransparent = 2131492960;
        public static int aliwx_holo_orange_light = 2131492961;
        public static int aliwx_maintab_background = 2131492962;
        public static int aliwx_multi_image_line = 2131492963;
        public static int aliwx_multi_image_title_bg = 2131492964;
        public static int aliwx_order_grey_color = 2131492965;
        public static int aliwx_order_price_color = 2131492966;
        public static int aliwx_record_bottom_text_color = 2131492967;
        public static int aliwx_record_color = 2131492968;
        public static int aliwx_refresh_head_color = 2131492969;
        public static int aliwx_right_sliding_text_color = 2131492970;
        public static int aliwx_rim_color = 2131492971;
        public static int aliwx_second_grade_color = 2131492972;
        public static int aliwx_setting_bg_nor = 2131492973;
        public static int aliwx_setting_bg_p = 2131492974;
        public static int aliwx_setting_grey_bg_nor = 2131492975;
        public static int aliwx_setting_line_color = 2131492976;
        public static int aliwx_share_form_color = 2131492977;
        public static int aliwx_tab_normal_color = 2131492978;
        public static int aliwx_tab_text_color = 2131493326;
        public static int aliwx_text_color_at_notify = 2131492979;
        public static int aliwx_text_color_at_unread = 2131492980;
        public static int aliwx_text_color_black = 2131492981;
        public static int aliwx_text_color_blue = 2131492982;
        public static int aliwx_text_color_gray = 2131492983;
        public static int aliwx_text_color_link = 2131492984;
        public static int aliwx_third_grade_color = 2131492985;
        public static int aliwx_third_text_color = 2131492986;
        public static int aliwx_time_text_background = 2131492987;
        public static int aliwx_title_bar_shadow_color = 2131492988;
        public static int aliwx_top_conversation_pressed_bg_color = 2131492989;
        public static int aliwx_top_grade_color = 2131492990;
        public static int aliwx_transparent_bg_gray_color = 2131492991;
        public static int aliwx_white = 2131492992;
        public static int aliwx_white_btn_text_color = 2131492993;
        public static int aliwx_wq_common_button_disable_color = 2131492994;
        public static int aliwx_wq_common_green_button_color = 2131492995;
        public static int aliwx_wq_common_green_button_press_color = 2131492996;
        public static int aliwx_wq_common_grey_button_color = 2131492997;
        public static int aliwx_wq_common_grey_button_press_color = 2131492998;
        public static int aliwx_wxtribe_title_color = 2131492999;
        public static int background_floating_material_dark = 2131493000;
        public static int background_floating_material_light = 2131493001;
        public static int background_material_dark = 2131493002;
        public static int background_material_light = 2131493003;
        public static int bg_card_color = 2131493004;
        public static int bright_foreground_disabled_material_dark = 2131493005;
        public static int bright_foreground_disabled_material_light = 2131493006;
        public static int bright_foreground_inverse_material_dark = 2131493007;
        public static int bright_foreground_inverse_material_light = 2131493008;
        public static int bright_foreground_material_dark = 2131493009;
        public static int bright_foreground_material_light = 2131493010;
    }

}
