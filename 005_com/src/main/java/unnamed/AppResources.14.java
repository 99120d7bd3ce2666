package unnamed;

// Holds two nested constant classes that map drawable and dimension resource names to their numeric IDs.
public final class AppResources {

	/**
	 * Drawable IDs. Each value has the packed Android resource form 0xPPTTEEEE: package byte, type
	 * byte, then entry index. For example, 2130838942 is 0x7F02059E, so package 0x7F, type 0x02,
	 * entry 0x059E = 1438. Every entry here shares the 0x7F02 prefix.
	 */
	public static final class Drawable2 {
		/**
		 * The fields are static but not final, so javac does not inline them as compile-time
		 * constants. Callers read the current value at run time, and the fields cannot serve as
		 * switch case labels.
		 */
		public static int tomas_cache_button_bg_mid_choose = 2130838942;
		public static int tomas_cache_button_bg_right = 2130838943;
		public static int tomas_cache_button_bg_right_choose = 2130838944;
		public static int tomas_corner_bg_hollow_transparent = 2130838945;
		public static int tomas_record_circle_green = 2130838946;
		public static int tomas_record_rectangle_red = 2130838947;
		public static int tomas_record_rectangle_white_stroke = 2130838948;
		public static int tomas_tripe_edit_more = 2130838949;
		public static int tomas_tripe_header = 2130838950;
		public static int tomas_tripe_setting_single_bg = 2130838951;
		/**
		 * Entries run in name order with IDs rising by exactly one per line. Inserting a name in
		 * the middle would shift every later ID, so any copied numbers elsewhere would then point
		 * at the wrong drawable.
		 */
		public static int umeng_socialize_at_button = 2130838952;
		public static int umeng_socialize_at_normal = 2130838953;
		public static int umeng_socialize_at_selected = 2130838954;
		public static int umeng_socialize_default_avatar = 2130838955;
		public static int umeng_socialize_fetch_image = 2130838956;
		public static int umeng_socialize_follow_check = 2130838957;
		public static int umeng_socialize_follow_off = 2130838958;
		public static int umeng_socialize_follow_on = 2130838959;
		public static int umeng_socialize_laiwang_dynamic_gray = 2130838960;
		public static int umeng_socialize_light_bar_bg = 2130838961;
		public static int umeng_socialize_light_bar_bg_pad = 2130838962;
		public static int umeng_socialize_location_off = 2130838963;
		public static int umeng_socialize_location_on = 2130838964;
		public static int umeng_socialize_nav_bar_bg_pad = 2130838965;
		public static int umeng_socialize_oauth_check = 2130838966;
		public static int umeng_socialize_oauth_check_off = 2130838967;
		public static int umeng_socialize_oauth_check_on = 2130838968;
		public static int umeng_socialize_share_pic = 2130838969;
		public static int umeng_socialize_sina_on = 2130838970;
		public static int umeng_socialize_title_back_bt = 2130838971;
		public static int umeng_socialize_title_back_bt_normal = 2130838972;
		public static int umeng_socialize_title_back_bt_selected = 2130838973;
		public static int umeng_socialize_title_right_bt = 2130838974;
		public static int umeng_socialize_title_right_bt_normal = 2130838975;
		public static int umeng_socialize_title_right_bt_selected = 2130838976;
		public static int umeng_socialize_title_tab_button_left = 2130838977;
		public static int umeng_socialize_title_tab_button_right = 2130838978;
		public static int umeng_socialize_title_tab_left_normal = 2130838979;
		public static int umeng_socialize_title_tab_left_pressed = 2130838980;
		public static int umeng_socialize_title_tab_right_normal = 2130838981;
		public static int umeng_socialize_title_tab_right_pressed = 2130838982;
		public static int umeng_socialize_wechat = 2130838983;
		public static int umeng_socialize_wechat_gray = 2130838984;
		public static int umeng_socialize_window_shadow_pad = 2130838985;
		public static int umeng_socialize_wxcircle = 2130838986;
		public static int umeng_socialize_wxcircle_gray = 2130838987;
		public static int umeng_socialize_x_button = 2130838988;
		/**
		 * Names are resolved only through these integers. A value that does not match the packaged
		 * resource table makes the lookup fail or return a different drawable.
		 */
		public static int upgrade_guide_ic_next = 2130838989;
		public static int vcrplayer_loading = 2130838990;
		public static int vcrplayer_progress = 2130838991;
		public static int vcrplayer_seekbar_thum = 2130838992;
		public static int view_abannerindex_normal = 2130838993;
		public static int view_abannerindex_selected = 2130838994;
		public static int view_adddevice_configactive_bg = 2130838995;
		public static int view_adddevice_configprocess_bg = 2130838996;
		public static int view_adddevice_configprocess_v3_bg = 2130838997;
		public static int view_adddevice_image_empty = 2130838998;
		public static int view_adddevice_waitactive_dark = 2130838999;
		public static int view_adddevice_waitactive_light = 2130839000;
		public static int view_adddevice_waitonline_gray = 2130839001;
		public static int view_adddevice_waitonline_light = 2130839002;
		public static int view_adddevice_wificonfig_bg1 = 2130839003;
		public static int view_adddevice_wificonfig_bg2 = 2130839004;
		public static int view_adddevice_wificonfig_bg3 = 2130839005;
		public static int view_cb_detail_shopbanner_bg = 2130839006;
		public static int view_cookbook_detail_main_bg = 2130839007;
		public static int view_cookbook_deviceworking1 = 2130839008;
		public static int view_cookbook_deviceworking2 = 2130839009;
		public static int view_cookbook_hot = 2130839010;
		public static int view_cookbook_new = 2130839011;
		public static int view_cookbook_normalbutton_background = 2130839012;
		public static int view_home_importancebutton_background = 2130839013;
		public static int view_home_normalbutton_background = 2130839014;
		/**
		 * Several names ending in textcolor sit in the drawable group. The entry is valid as a
		 * drawable type ID whatever the file holds, and callers must load it with the matching
		 * resource call for its content.
		 */
		public static int view_home_normalbutton_textcolor = 2130839015;
		public static int view_importancebutton_background = 2130839016;
		public static int view_importancebutton_orange_background = 2130839017;
		public static int view_importancebutton_orange_textcolor = 2130839018;
		public static int view_importancebutton_textcolor = 2130839019;
		public static int view_normalbutton_background = 2130839020;
		public static int view_normalbutton_orange_background = 2130839021;
		public static int view_normalbutton_orange_textcolor = 2130839022;
		public static int view_normalbutton_textcolor = 2130839023;
		public static int view_ring_upperlayout = 2130839024;
		public static int view_splash = 2130839025;
		public static int view_util_ring = 2130839026;
		public static int web_lottery_back = 2130839027;
		public static int web_lottery_close = 2130839028;
		public static int welcome_start = 2130839029;
		public static int welcome_start_selected = 2130839030;
		public static int welcome_text1 = 2130839031;
		public static int welcome_text2 = 2130839032;
		public static int welcome_text3 = 2130839033;
		public static int welcome_text4 = 2130839034;
		/**
		 * Last drawable entry, with entry index 0x07FB = 2043 under type 0x02. IDs stay within the
		 * 16-bit entry field, so the group can hold at most 65536 entries.
		 */
		public static int yw_1222 = 2130839035;
	}

	/**
	 * Dimension IDs share the prefix 0x7F0A. For example, 2131361792 is 0x7F0A0000, entry 0. They
	 * are meant for dimension lookups, which return pixel sizes scaled from the declared unit.
	 */
	public static final class Dimen {
		/**
		 * Unlike the drawable group, IDs here do not follow name order. Entries 0 to 40
		 * (2131361792 to 2131361832) are scattered across the list, and the rest rise by one from
		 * 2131361833. Code must never derive one ID from a neighbour's by adding or subtracting.
		 */
		public static int abc_action_bar_content_inset_material = 2131361804;
		public static int abc_action_bar_content_inset_with_nav = 2131361805;
		/**
		 * Entry 1, placed between higher-numbered names. Ordering by ID therefore differs from
		 * ordering by name, so sorting or binary search over these fields must pick one key.
		 */
		public static int abc_action_bar_default_height_material = 2131361793;
		public static int abc_action_bar_default_padding_end_material = 2131361806;
		public static int abc_action_bar_default_padding_start_material = 2131361807;
		public static int abc_action_bar_elevation_material = 2131361833;
		public static int abc_action_bar_icon_vertical_padding_material = 2131361834;
		public static int abc_action_bar_overflow_padding_end_material = 2131361835;
		public static int abc_action_bar_overflow_padding_start_material = 2131361836;
		public static int abc_action_bar_progress_bar_size = 2131361794;
		public static int abc_action_bar_stacked_max_height = 2131361837;
		public static int abc_action_bar_stacked_tab_max_width = 2131361838;
		public static int abc_action_bar_subtitle_bottom_margin_material = 2131361839;
		public static int abc_action_bar_subtitle_top_margin_material = 2131361840;
		public static int abc_action_button_min_height_material = 2131361841;
		public static int abc_action_button_min_width_material = 2131361842;
		public static int abc_action_button_min_width_overflow_material = 2131361843;
		/**
		 * Entry 0, the lowest dimension ID in the group, sits here rather than first.
		 */
		public static int abc_alert_dialog_button_bar_height = 2131361792;
		public static int abc_button_inset_horizontal_material = 2131361844;
		public static int abc_button_inset_vertical_material = 2131361845;
		public static int abc_button_padding_horizontal_material = 2131361846;
		public static int abc_button_padding_vertical_material = 2131361847;
		public static int abc_cascading_menus_min_smallest_width = 2131361848;
		public static int abc_config_prefDialogWidth = 2131361797;
		public static int abc_control_corner_material = 2131361849;
		public static int abc_control_inset_material = 2131361850;
		public static int abc_control_padding_material = 2131361851;
		public static int abc_dialog_fixed_height_major = 2131361798;
		public static int abc_dialog_fixed_height_minor = 2131361799;
		public static int abc_dialog_fixed_width_major = 2131361800;
		public static int abc_dialog_fixed_width_minor = 2131361801;
		public static int abc_dialog_list_padding_bottom_no_buttons = 2131361852;
		public static int abc_dialog_list_padding_top_no_title = 2131361853;
		public static int abc_dialog_min_width_major = 2131361802;
		public static int abc_dialog_min_width_minor = 2131361803;
		public static int abc_dialog_padding_material = 2131361854;
		public static int abc_dialog_padding_top_material = 2131361855;
		public static int abc_dialog_title_divider_material = 2131361856;
		/**
		 * Entries named alpha are still typed as dimensions. How the stored value is read, as a
		 * size or as a float, depends on how the resource was declared, not on this ID.
		 */
		public static int abc_disabled_alpha_material_dark = 2131361857;
		public static int abc_disabled_alpha_material_light = 2131361858;
		public static int abc_dropdownitem_icon_width = 2131361859;
		public static int abc_dropdownitem_text_padding_left = 2131361860;
		public static int abc_dropdownitem_text_padding_right = 2131361861;
		public static int abc_edit_text_inset_bottom_material = 2131361862;
		public static int abc_edit_text_inset_horizontal_material = 2131361863;
		public static int abc_edit_text_inset_top_material = 2131361864;
		public static int abc_floating_window_z = 2131361865;
		public static int abc_list_item_padding_horizontal_material = 2131361866;
		public static int abc_panel_menu_list_width = 2131361867;
		public static int abc_progress_bar_height_material = 2131361868;
		public static int abc_search_view_preferred_height = 2131361869;
		public static int abc_search_view_preferred_width = 2131361870;
		public static int abc_seekbar_track_background_height_material = 2131361871;
		public static int abc_seekbar_track_progress_height_material = 2131361872;
		public static int abc_select_dialog_padding_start_material = 2131361873;
		public static int abc_switch_padding = 2131361817;
		public static int abc_text_size_body_1_material = 2131361874;
		public static int abc_text_size_body_2_material = 2131361875;
		public static int abc_text_size_button_material = 2131361876;
		public static int abc_text_size_caption_material = 2131361877;
		public static int abc_text_size_display_1_material = 2131361878;
		public static int abc_text_size_display_2_material = 2131361879;
		public static int abc_text_size_display_3_material = 2131361880;
		public static int abc_text_size_display_4_material = 2131361881;
		public static int abc_text_size_headline_material = 2131361882;
		public static int abc_text_size_large_material = 2131361883;
		public static int abc_text_size_medium_material = 2131361884;
		public static int abc_text_size_menu_header_material = 2131361885;
		public static int abc_text_size_menu_material = 2131361886;
		public static int abc_text_size_small_material = 2131361887;
		public static int abc_text_size_subhead_material = 2131361888;
		public static int abc_text_size_subtitle_material_toolbar = 2131361795;
		public static int abc_text_size_title_material = 2131361889;
		public static int abc_text_size_title_material_toolbar = 2131361796;
		public static int activity_horizontal_margin = 2131361821;
		public static int activity_vertical_margin = 2131361890;
		public static int aliuser_btn_height = 2131361891;
		public static int aliuser_btn_text_size = 2131361892;
		public static int aliuser_button_height_shadow = 2131361893;
		public static int aliuser_default_page_cotent_padding = 2131361894;
		public static int aliuser_dialog_min_width = 2131361895;
		public static int aliuser_dialog_padding = 2131361896;
		/**
		 * Names with px, sp or number suffixes describe the declared value only. The integer here
		 * is an ID, not that size; reading the size needs a resource lookup.
		 */
		public static int aliuser_padding_32px = 2131361822;
		public static int aliuser_page_padding = 2131361897;
		public static int aliuser_space_10 = 2131361898;
		public static int aliuser_space_105 = 2131361899;
		public static int aliuser_space_12 = 2131361900;
		public static int aliuser_space_13 = 2131361901;
		public static int aliuser_space_14 = 2131361902;
		public static int aliuser_space_16 = 2131361903;
		public static int aliuser_space_18 = 2131361904;
		/**
		 * The suffix in this name spells out a fraction, while the field value is still only the
		 * resource index.
		 */
		public static int aliuser_space_1_point_5 = 2131361905;
		public static int aliuser_space_20 = 2131361906;
		public static int aliuser_space_24 = 2131361907;
		public static int aliuser_space_25 = 2131361908;
		public static int aliuser_space_26 = 2131361909;
		public static int aliuser_space_28 = 2131361910;
		public static int aliuser_space_30 = 2131361911;
		public static int aliuser_space_35 = 2131361912;
		public static int aliuser_space_4 = 2131361913;
		public static int aliuser_space_40 = 2131361914;
		public static int aliuser_space_44 = 2131361915;
		public static int aliuser_space_48 = 2131361916;
		public static int aliuser_space_6 = 2131361917;
		public static int aliuser_space_64 = 2131361918;
		public static int aliuser_space_68 = 2131361919;
		public static int aliuser_space_7 = 2131361920;
		public static int aliuser_space_8 = 2131361921;
		public static int aliuser_space_9 = 2131361922;
		/**
		 * A run of consecutive low entries (2131361823 to 2131361832) groups the text size names
		 * apart from the later spacing entries. Reordering fields in source does not change the
		 * IDs, which only the packaged table fixes.
		 */
		public static int aliuser_text_24_px = 2131361823;
		public static int aliuser_text_26_px = 2131361824;
		public static int aliuser_text_28_px = 2131361825;
		public static int aliuser_text_30_px = 2131361826;
		public static int aliuser_text_32_px = 2131361827;
		public static int aliuser_text_34_px = 2131361828;
		public static int aliuser_text_36_px = 2131361829;
		public static int aliuser_text_40_px = 2131361830;
		public static int aliuser_text_42_px = 2131361831;
		public static int aliuser_text_48_px = 2131361832;
		public static int aliuser_textsize_11sp = 2131361923;
		public static int aliuser_textsize_15sp = 2131361924;
		public static int aliuser_textsize_big = 2131361925;
		public static int aliuser_textsize_biggest = 2131361926;
		public static int aliuser_textsize_normal = 2131361927;
		public static int aliuser_textsize_small = 2131361928;
		public static int aliuser_textsize_smallest = 2131361929;
		public static int aliwx_account_arrow_size = 2131361930;
		public static int aliwx_account_edittext_bottom_height = 2131361931;
		public static int aliwx_account_edittext_top_height = 2131361932;
		public static int aliwx_activity_horizontal_margin = 2131361933;
		public static int aliwx_activity_vertical_margin = 2131361934;
		public static int aliwx_asr_recording_inner_size = 2131361935;
		public static int aliwx_asr_recording_max_size = 2131361936;
		public static int aliwx_asr_recording_min_size = 2131361937;
		public static int aliwx_asr_recording_stroken_width = 2131361938;
		public static int aliwx_audio_height = 2131361939;
		public static int aliwx_audio_minwidth = 2131361940;
		public static int aliwx_barscan_preview_decode_size = 2131361941;
		public static int aliwx_base_edit_text_top_margin = 2131361942;
		public static int aliwx_basic_btn_width = 2131361943;
		public static int aliwx_bottom_tab_height = 2131361944;
		public static int aliwx_button_parent_right_margin = 2131361945;
		public static int aliwx_chat_head_choice_padding_bottom = 2131361946;
		public static int aliwx_chat_head_choice_padding_margin = 2131361947;
		public static int aliwx_chat_head_padding_bottom = 2131361948;
		public static int aliwx_chat_head_padding_margin = 2131361949;
		public static int aliwx_chatting_detail_bubble_width = 2131361950;
		public static int aliwx_clothing_size_edit_font = 2131361951;
		public static int aliwx_clothing_size_edit_height = 2131361952;
		public static int aliwx_clothing_size_edit_shoe_width = 2131361953;
		public static int aliwx_clothing_size_edit_width = 2131361954;
		public static int aliwx_clothing_size_padding_left = 2131361955;
		public static int aliwx_clothing_size_padding_right = 2131361956;
		public static int aliwx_clothing_size_unit_width = 2131361957;
		public static int aliwx_column_height = 2131361958;
		public static int aliwx_column_top_margin = 2131361959;
		public static int aliwx_column_up_unit_margin = 2131361960;
		public static int aliwx_common_android_safe_margin = 2131361961;
		public static int aliwx_common_big_head_size = 2131361962;
		public static int aliwx_common_big_margin = 2131361963;
		public static int aliwx_common_btn_height = 2131361964;
		public static int aliwx_common_btn_width = 2131361965;
		public static int aliwx_common_checkbox_size = 2131361966;
		public static int aliwx_common_grey_btn_width = 2131361967;
		public static int aliwx_common_half_safe_margin = 2131361968;
		public static int aliwx_common_head_size = 2131361969;
		public static int aliwx_common_multi_padding = 2131361970;
		public static int aliwx_common_quart_safe_margin = 2131361971;
		public static int aliwx_common_safe_margin = 2131361972;
		public static int aliwx_common_small_margin = 2131361973;
		public static int aliwx_common_text_size = 2131361974;
		public static int aliwx_common_title_right_btn_width = 2131361975;
		public static int aliwx_common_two_safe_margin = 2131361976;
		public static int aliwx_common_two_unit_margin = 2131361977;
		public static int aliwx_common_unit_margin = 2131361978;
		public static int aliwx_delete_icon_size = 2131361979;
		public static int aliwx_detail_profile_padding_bottom = 2131361980;
		public static int aliwx_detail_profile_padding_top = 2131361981;
		public static int aliwx_editview_h = 2131361982;
		public static int aliwx_enlarge_text_size = 2131361983;
		public static int aliwx_enlarged_text_smily_column_width = 2131361984;
		public static int aliwx_enlarged_text_view_padding = 2131361985;
		public static int aliwx_enlarged_text_view_padding_right = 2131361986;
		public static int aliwx_expand_button_size = 2131361987;
		public static int aliwx_font_first_grade = 2131361988;
		public static int aliwx_font_fourth_grade = 2131361989;
		public static int aliwx_font_second_grade = 2131361990;
		public static int aliwx_font_third_grade = 2131361991;
		public static int aliwx_font_top_grade = 2131361992;
		/**
		 * Names differing only by case, X versus Y, are distinct Java fields with distinct IDs,
		 * one apart.
		 */
		public static int aliwx_friend_X = 2131361993;
		public static int aliwx_friend_Y = 2131361994;
		public static int aliwx_friend_alpha_height = 2131361995;
		public static int aliwx_friend_find_icon_size = 2131361996;
		public static int aliwx_friend_find_view_height = 2131361997;
		public static int aliwx_friend_info_btn_width = 2131361998;
		public static int aliwx_friend_item_height = 2131361999;
		public static int aliwx_friend_letter_size = 2131362000;
		public static int aliwx_friend_recommond_margin_top = 2131362001;
		public static int aliwx_friend_select_btn_width = 2131362002;
		public static int aliwx_friends_title_padding = 2131362003;
		public static int aliwx_geo_width = 2131362004;
		public static int aliwx_gif_item_size = 2131362005;
		public static int aliwx_guide_margin_left = 2131362006;
		public static int aliwx_guide_margin_top = 2131362007;
		public static int aliwx_head_block_height = 2131362008;
		public static int aliwx_hint_text_view_height = 2131362009;
		public static int aliwx_imageview_button_height = 2131362010;
		public static int aliwx_item_size = 2131362011;
		public static int aliwx_large_padding = 2131362012;
		public static int aliwx_line_seperator = 2131362013;
		public static int aliwx_login_detect_progress_width = 2131362014;
		public static int aliwx_long_title_right_btn_width = 2131362015;
		/**
		 * Field names keep their declared spelling, including upper case and typos, because code
		 * references them by exact identifier. Renaming breaks every caller even if the ID is
		 * unchanged.
		 */
		public static int aliwx_ls_BANNER_HEIGHT_IN_DP = 2131362016;
		public static int aliwx_ls_act_detail_net_null_height = 2131362017;
		public static int aliwx_ls_act_detail_pop_up_height = 2131362018;
		public static int aliwx_ls_act_edit_pop_up_height = 2131362019;
		public static int aliwx_ls_act_edit_pop_up_height_approve = 2131362020;
		public static int aliwx_ls_act_edit_pop_up_height_location = 2131362021;
		public static int aliwx_ls_act_margin_left = 2131362022;
		public static int aliwx_ls_chat_group_width_minus = 2131362023;
		public static int aliwx_ls_common_title_height = 2131362024;
		public static int aliwx_ls_detail_feedback_empty_height = 2131362025;
		public static int aliwx_ls_detail_qa_popup_height = 2131362026;
		public static int aliwx_ls_detail_tag_image_margin = 2131362027;
		public static int aliwx_ls_detail_tag_margin = 2131362028;
		public static int aliwx_ls_detail_tag_size = 2131362029;
		public static int aliwx_ls_detail_tag_text_margin = 2131362030;
		public static int aliwx_ls_detail_title_height = 2131362031;
		public static int aliwx_ls_fifth_grade_text_size = 2131362032;
		public static int aliwx_ls_filter_city_item_height = 2131362033;
		public static int aliwx_ls_first_grade_text_size = 2131362034;
		public static int aliwx_ls_fourth_grade_text_size = 2131362035;
		public static int aliwx_ls_listview_head_height = 2131362036;
		public static int aliwx_ls_main_act_subitem_height = 2131362037;
		public static int aliwx_ls_main_act_subitem_height_new = 2131362038;
		public static int aliwx_ls_main_act_subitem_height_without_recommend = 2131362039;
		public static int aliwx_ls_main_margrin = 2131362040;
		public static int aliwx_ls_pic_width = 2131362041;
		public static int aliwx_ls_second_grade_text_size = 2131362042;
		public static int aliwx_ls_self_info_pop_up_height_profession_choice = 2131362043;
		public static int aliwx_ls_self_info_pop_up_height_three_choice = 2131362044;
		public static int aliwx_ls_sixth_grade_text_size = 2131362045;
		public static int aliwx_ls_sliding_width = 2131362046;
		public static int aliwx_ls_super_text_size = 2131362047;
		/**
		 * Name spelled as declared. Correcting it here alone would leave references to the old
		 * identifier unresolved at compile time.
		 */
		public static int aliwx_ls_thrid_grade_text_size = 2131362048;
		public static int aliwx_ls_title_bar_height = 2131362049;
		public static int aliwx_ls_title_text_size = 2131362050;
		public static int aliwx_max_sharetext_width = 2131362051;
		public static int aliwx_max_sharetext_width_new = 2131362052;
		public static int aliwx_max_text_width = 2131362053;
		public static int aliwx_message_content_margin_right = 2131362054;
		public static int aliwx_message_item_height = 2131362055;
		public static int aliwx_more_item_height = 2131362056;
		public static int aliwx_name_set_padding = 2131362057;
		public static int aliwx_name_set_text_height = 2131362058;
		public static int aliwx_net_alert_height = 2131362059;
		public static int aliwx_net_alert_icon_size = 2131362060;
		public static int aliwx_normal_head_size = 2131362061;
		/**
		 * A one-unit dimension still needs a lookup. Using the ID itself as a pixel count yields a
		 * number above two billion.
		 */
		public static int aliwx_one_dp = 2131362062;
		public static int aliwx_one_primary_text_size = 2131362063;
		public static int aliwx_order_detail_pic_width = 2131362064;
		public static int aliwx_order_pic_width = 2131362065;
		public static int aliwx_plugin_icon_size = 2131362066;
		public static int aliwx_plugin_text_padding = 2131362067;
		public static int aliwx_pop_up_win_width = 2131362068;
		public static int aliwx_pop_up_win_width_ls = 2131362069;
		public static int aliwx_popup_height = 2131362070;
		public static int aliwx_popup_photo_size = 2131362071;
		public static int aliwx_popwindow_tips_height = 2131362072;
		public static int aliwx_popwindow_tips_xoff = 2131362073;
		public static int aliwx_public_platform_layout_width = 2131362074;
		public static int aliwx_pull_down_toast_size = 2131362075;
		public static int aliwx_reply_bar_bottom_height = 2131362076;
		public static int aliwx_right_sliding_left_padding = 2131362077;
		public static int aliwx_right_sliding_right_padding = 2131362078;
		public static int aliwx_right_sliding_text_padding = 2131362079;
		public static int aliwx_search_btn_height = 2131362080;
		public static int aliwx_search_btn_width = 2131362081;
		public static int aliwx_search_button_w = 2131362082;
		/**
		 * Highest dimension entry shown, at index 0x0123 = 291. A new dimension added after it
		 * would normally take 2131362085, provided the table assigns IDs in this order.
		 */
		public static int aliwx_search_icon_size = 2131362083;
	}

}
