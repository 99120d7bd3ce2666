package unnamed;

/**
 * Holds resource ids as plain ints, grouped by resource type in nested classes.
 */
public final class ResourceIds {

    /**
     * Every value here has the high half 0x7f02. The low half rises by exactly one per field in
     * name order, from 0x00c9 to 0x025c, which gives 404 distinct ids. A new name placed between
     * two existing ones has no free value, so every later entry would shift by one. Any stored or
     * compared id would then point at a different drawable.
     */
    public static final class Drawable2 {
        /**
         * These fields are static but not final, so they are not compile-time constants. They
         * cannot be used as switch case labels, and any code can reassign one at runtime, which
         * changes the value every later reader sees.
         */
        public static int aliwx_comment_l_green_bg = 0x7f0200c9;
        public static int aliwx_comment_l_green_press = 0x7f0200ca;
        public static int aliwx_comment_l_nested = 0x7f0200cb;
        public static int aliwx_comment_l_orange = 0x7f0200cc;
        public static int aliwx_comment_l_orange_bg = 0x7f0200cd;
        public static int aliwx_comment_l_orange_press = 0x7f0200ce;
        public static int aliwx_comment_l_press = 0x7f0200cf;
        public static int aliwx_comment_middle_n = 0x7f0200d0;
        public static int aliwx_comment_middle_p = 0x7f0200d1;
        public static int aliwx_comment_r = 0x7f0200d2;
        public static int aliwx_comment_r_bg = 0x7f0200d3;
        public static int aliwx_comment_r_green = 0x7f0200d4;
        public static int aliwx_comment_r_green_bg = 0x7f0200d5;
        public static int aliwx_comment_r_green_press = 0x7f0200d6;
        public static int aliwx_comment_r_nested = 0x7f0200d7;
        public static int aliwx_comment_r_orange = 0x7f0200d8;
        public static int aliwx_comment_r_orange_bg = 0x7f0200d9;
        public static int aliwx_comment_r_orange_press = 0x7f0200da;
        public static int aliwx_comment_r_press = 0x7f0200db;
        public static int aliwx_common_back_btn_bg = 0x7f0200dc;
        public static int aliwx_common_back_btn_bg_white = 0x7f0200dd;
        public static int aliwx_common_back_btn_normal = 0x7f0200de;
        public static int aliwx_common_back_btn_pressed = 0x7f0200df;
        public static int aliwx_common_back_btn_white_normal = 0x7f0200e0;
        public static int aliwx_common_back_btn_white_pressed = 0x7f0200e1;
        public static int aliwx_common_blue_btn_bg = 0x7f0200e2;
        public static int aliwx_common_blue_oval_bg = 0x7f0200e3;
        public static int aliwx_common_check_bg = 0x7f0200e4;
        public static int aliwx_common_checkbox_normal = 0x7f0200e5;
        public static int aliwx_common_checkbox_normal_new = 0x7f0200e6;
        public static int aliwx_common_checkbox_pressed = 0x7f0200e7;
        public static int aliwx_common_checkbox_pressed_new = 0x7f0200e8;
        public static int aliwx_common_dialog_content_bg = 0x7f0200e9;
        public static int aliwx_common_dialog_white_bg = 0x7f0200ea;
        public static int aliwx_common_double_line = 0x7f0200eb;
        public static int aliwx_common_green_btn_bg = 0x7f0200ec;
        public static int aliwx_common_grey_btn_bg = 0x7f0200ed;
        public static int aliwx_common_grey_btn_textcolor = 0x7f0200ee;
        public static int aliwx_common_white_btn_bg = 0x7f0200ef;
        public static int aliwx_commont_title_btn_text = 0x7f0200f0;
        public static int aliwx_contacts_search_btn_bg = 0x7f0200f1;
        public static int aliwx_contacts_search_btn_text_bg = 0x7f0200f2;
        public static int aliwx_cover_avatar = 0x7f0200f3;
        public static int aliwx_default_photo = 0x7f0200f4;
        public static int aliwx_default_photo_right = 0x7f0200f5;
        public static int aliwx_divider = 0x7f0200f6;
        public static int aliwx_download_original_button = 0x7f0200f7;
        public static int aliwx_editor_more_normal = 0x7f0200f8;
        public static int aliwx_editor_more_pressed = 0x7f0200f9;
        public static int aliwx_empty_head = 0x7f0200fa;
        public static int aliwx_emptystate_fail_image = 0x7f0200fb;
        public static int aliwx_fail_photo_left = 0x7f0200fc;
        public static int aliwx_fail_photo_right = 0x7f0200fd;
        public static int aliwx_friend_item_bg = 0x7f0200fe;
        public static int aliwx_friends_search_icon = 0x7f0200ff;
        public static int aliwx_friends_search_icon_pressed = 0x7f020100;
        public static int aliwx_goto_chat_list_bottom_bg = 0x7f020101;
        public static int aliwx_goto_chat_list_bottom_icon = 0x7f020102;
        public static int aliwx_gray_button_bg_nor = 0x7f020103;
        public static int aliwx_gray_button_bg_p = 0x7f020104;
        public static int aliwx_green_button_bg_nor = 0x7f020105;
        public static int aliwx_green_button_bg_p = 0x7f020106;
        public static int aliwx_head_bg_0 = 0x7f020107;
        public static int aliwx_head_default = 0x7f020108;
        /**
         * The four hold-to-speak voice ids run consecutively from 0x7f020109 to 0x7f02010c. The
         * first has no numeric suffix, so counting from it starts at voice, then voice2.
         */
        public static int aliwx_hold_to_speak_icon_voice = 0x7f020109;
        public static int aliwx_hold_to_speak_icon_voice2 = 0x7f02010a;
        public static int aliwx_hold_to_speak_icon_voice3 = 0x7f02010b;
        public static int aliwx_hold_to_speak_icon_voice4 = 0x7f02010c;
        public static int aliwx_ic_pulltorefresh_arrow = 0x7f02010d;
        public static int aliwx_icon_rec_tab_select = 0x7f02010e;
        public static int aliwx_icon_rec_tab_unselect = 0x7f02010f;
        public static int aliwx_icon_send_tab_select = 0x7f020110;
        public static int aliwx_icon_send_tab_unselect = 0x7f020111;
        public static int aliwx_icon_write = 0x7f020112;
        public static int aliwx_image_download_fail_view = 0x7f020113;
        public static int aliwx_image_viewer_bg = 0x7f020114;
        public static int aliwx_imageviewer_btn_bg_d = 0x7f020115;
        public static int aliwx_imageviewer_btn_bg_n = 0x7f020116;
        public static int aliwx_img_loading = 0x7f020117;
        public static int aliwx_input_status_image = 0x7f020118;
        public static int aliwx_input_text_bg = 0x7f020119;
        public static int aliwx_loading_progress = 0x7f02011a;
        public static int aliwx_location_msg_bg = 0x7f02011b;
        public static int aliwx_msg_unsent = 0x7f02011c;
        public static int aliwx_my_progress = 0x7f02011d;
        public static int aliwx_news_background = 0x7f02011e;
        public static int aliwx_no_network_icn = 0x7f02011f;
        public static int aliwx_notification_bg = 0x7f020120;
        public static int aliwx_photo_group_offline = 0x7f020121;
        public static int aliwx_photo_group_online = 0x7f020122;
        public static int aliwx_photo_self_offline = 0x7f020123;
        public static int aliwx_photo_self_online = 0x7f020124;
        public static int aliwx_pic_more_bg = 0x7f020125;
        public static int aliwx_picture_select = 0x7f020126;
        public static int aliwx_picture_select_titlebar = 0x7f020127;
        public static int aliwx_picture_unselect = 0x7f020128;
        public static int aliwx_picture_unselect_titlebar = 0x7f020129;
        public static int aliwx_pub_bg_emple = 0x7f02012a;
        public static int aliwx_pub_btn_white_nor = 0x7f02012b;
        public static int aliwx_receive_tab_icon = 0x7f02012c;
        public static int aliwx_record_bg = 0x7f02012d;
        public static int aliwx_record_btn_bg = 0x7f02012e;
        public static int aliwx_record_btn_green_bg = 0x7f02012f;
        public static int aliwx_record_btn_orange_bg = 0x7f020130;
        public static int aliwx_record_delete = 0x7f020131;
        public static int aliwx_record_dialog_bg1 = 0x7f020132;
        public static int aliwx_record_dialog_bg2 = 0x7f020133;
        public static int aliwx_record_not_send = 0x7f020134;
        public static int aliwx_recordbutton_normal_bg = 0x7f020135;
        public static int aliwx_recordbutton_normal_bg_green = 0x7f020136;
        public static int aliwx_recordbutton_normal_bg_orange = 0x7f020137;
        public static int aliwx_recordbutton_pressed_bg = 0x7f020138;
        public static int aliwx_recordbutton_pressed_bg_green = 0x7f020139;
        public static int aliwx_recordbutton_pressed_bg_orange = 0x7f02013a;
        public static int aliwx_refresh_toast_bg = 0x7f02013b;
        public static int aliwx_refresh_toast_failed = 0x7f02013c;
        public static int aliwx_refresh_toast_suc = 0x7f02013d;
        public static int aliwx_reply_bar_album = 0x7f02013e;
        public static int aliwx_reply_bar_album_nor = 0x7f02013f;
        public static int aliwx_reply_bar_album_press = 0x7f020140;
        public static int aliwx_reply_bar_camera = 0x7f020141;
        public static int aliwx_reply_bar_camera_nor = 0x7f020142;
        public static int aliwx_reply_bar_camera_press = 0x7f020143;
        public static int aliwx_reply_bar_close_normal = 0x7f020144;
        public static int aliwx_reply_bar_close_pressed = 0x7f020145;
        public static int aliwx_reply_bar_expand = 0x7f020146;
        public static int aliwx_reply_bar_expand_checked = 0x7f020147;
        public static int aliwx_reply_bar_expand_normal = 0x7f020148;
        public static int aliwx_reply_bar_expand_pressed = 0x7f020149;
        public static int aliwx_reply_bar_expand_unchecked = 0x7f02014a;
        public static int aliwx_reply_bar_face_bg = 0x7f02014b;
        public static int aliwx_reply_bar_face_normal = 0x7f02014c;
        public static int aliwx_reply_bar_face_pressed = 0x7f02014d;
        public static int aliwx_reply_bar_face_view_bg = 0x7f02014e;
        public static int aliwx_reply_bar_keyboard_bg = 0x7f02014f;
        public static int aliwx_reply_bar_record_bg = 0x7f020150;
        public static int aliwx_reply_bar_record_normal = 0x7f020151;
        public static int aliwx_reply_bar_record_pressed = 0x7f020152;
        public static int aliwx_reply_bar_record_view_bg = 0x7f020153;
        public static int aliwx_reply_bar_text_normal = 0x7f020154;
        public static int aliwx_reply_bar_text_pressed = 0x7f020155;
        public static int aliwx_room_head_default = 0x7f020156;
        /**
         * aliwx_s001 to aliwx_s099 are 99 consecutive ids, 0x7f020157 through 0x7f0201b9. The id
         * for number n is aliwx_s001 + (n - 1). For example, n = 10 gives 0x7f020157 + 9 =
         * 0x7f020160, the value of aliwx_s010. The arithmetic holds only while nothing is inserted
         * inside this run.
         */
        public static int aliwx_s001 = 0x7f020157;
        public static int aliwx_s002 = 0x7f020158;
        public static int aliwx_s003 = 0x7f020159;
        public static int aliwx_s004 = 0x7f02015a;
        public static int aliwx_s005 = 0x7f02015b;
        public static int aliwx_s006 = 0x7f02015c;
        public static int aliwx_s007 = 0x7f02015d;
        public static int aliwx_s008 = 0x7f02015e;
        public static int aliwx_s009 = 0x7f02015f;
        public static int aliwx_s010 = 0x7f020160;
        public static int aliwx_s011 = 0x7f020161;
        public static int aliwx_s012 = 0x7f020162;
        public static int aliwx_s013 = 0x7f020163;
        public static int aliwx_s014 = 0x7f020164;
        public static int aliwx_s015 = 0x7f020165;
        public static int aliwx_s016 = 0x7f020166;
        public static int aliwx_s017 = 0x7f020167;
        public static int aliwx_s018 = 0x7f020168;
        public static int aliwx_s019 = 0x7f020169;
        public static int aliwx_s020 = 0x7f02016a;
        public static int aliwx_s021 = 0x7f02016b;
        public static int aliwx_s022 = 0x7f02016c;
        public static int aliwx_s023 = 0x7f02016d;
        public static int aliwx_s024 = 0x7f02016e;
        public static int aliwx_s025 = 0x7f02016f;
        public static int aliwx_s026 = 0x7f020170;
        public static int aliwx_s027 = 0x7f020171;
        public static int aliwx_s028 = 0x7f020172;
        public static int aliwx_s029 = 0x7f020173;
        public static int aliwx_s030 = 0x7f020174;
        public static int aliwx_s031 = 0x7f020175;
        public static int aliwx_s032 = 0x7f020176;
        public static int aliwx_s033 = 0x7f020177;
        public static int aliwx_s034 = 0x7f020178;
        public static int aliwx_s035 = 0x7f020179;
        public static int aliwx_s036 = 0x7f02017a;
        public static int aliwx_s037 = 0x7f02017b;
        public static int aliwx_s038 = 0x7f02017c;
        public static int aliwx_s039 = 0x7f02017d;
        public static int aliwx_s040 = 0x7f02017e;
        public static int aliwx_s041 = 0x7f02017f;
        public static int aliwx_s042 = 0x7f020180;
        public static int aliwx_s043 = 0x7f020181;
        public static int aliwx_s044 = 0x7f020182;
        public static int aliwx_s045 = 0x7f020183;
        public static int aliwx_s046 = 0x7f020184;
        public static int aliwx_s047 = 0x7f020185;
        public static int aliwx_s048 = 0x7f020186;
        public static int aliwx_s049 = 0x7f020187;
        public static int aliwx_s050 = 0x7f020188;
        public static int aliwx_s051 = 0x7f020189;
        public static int aliwx_s052 = 0x7f02018a;
        public static int aliwx_s053 = 0x7f02018b;
        public static int aliwx_s054 = 0x7f02018c;
        public static int aliwx_s055 = 0x7f02018d;
        public static int aliwx_s056 = 0x7f02018e;
        public static int aliwx_s057 = 0x7f02018f;
        public static int aliwx_s058 = 0x7f020190;
        public static int aliwx_s059 = 0x7f020191;
        public static int aliwx_s060 = 0x7f020192;
        public static int aliwx_s061 = 0x7f020193;
        public static int aliwx_s062 = 0x7f020194;
        public static int aliwx_s063 = 0x7f020195;
        public static int aliwx_s064 = 0x7f020196;
        public static int aliwx_s065 = 0x7f020197;
        public static int aliwx_s066 = 0x7f020198;
        public static int aliwx_s067 = 0x7f020199;
        public static int aliwx_s068 = 0x7f02019a;
        public static int aliwx_s069 = 0x7f02019b;
        public static int aliwx_s070 = 0x7f02019c;
        public static int aliwx_s071 = 0x7f02019d;
        public static int aliwx_s072 = 0x7f02019e;
        public static int aliwx_s073 = 0x7f02019f;
        public static int aliwx_s074 = 0x7f0201a0;
        public static int aliwx_s075 = 0x7f0201a1;
        public static int aliwx_s076 = 0x7f0201a2;
        public static int aliwx_s077 = 0x7f0201a3;
        public static int aliwx_s078 = 0x7f0201a4;
        public static int aliwx_s079 = 0x7f0201a5;
        public static int aliwx_s080 = 0x7f0201a6;
        public static int aliwx_s081 = 0x7f0201a7;
        public static int aliwx_s082 = 0x7f0201a8;
        public static int aliwx_s083 = 0x7f0201a9;
        public static int aliwx_s084 = 0x7f0201aa;
        public static int aliwx_s085 = 0x7f0201ab;
        public static int aliwx_s086 = 0x7f0201ac;
        public static int aliwx_s087 = 0x7f0201ad;
        public static int aliwx_s088 = 0x7f0201ae;
        public static int aliwx_s089 = 0x7f0201af;
        public static int aliwx_s090 = 0x7f0201b0;
        public static int aliwx_s091 = 0x7f0201b1;
        public static int aliwx_s092 = 0x7f0201b2;
        public static int aliwx_s093 = 0x7f0201b3;
        public static int aliwx_s094 = 0x7f0201b4;
        public static int aliwx_s095 = 0x7f0201b5;
        public static int aliwx_s096 = 0x7f0201b6;
        public static int aliwx_s097 = 0x7f0201b7;
        public static int aliwx_s098 = 0x7f0201b8;
        public static int aliwx_s099 = 0x7f0201b9;
        public static int aliwx_search_icon = 0x7f0201ba;
        public static int aliwx_search_icon_delete_bg = 0x7f0201bb;
        public static int aliwx_search_icon_delete_normal = 0x7f0201bc;
        public static int aliwx_search_icon_delete_pressed = 0x7f0201bd;
        public static int aliwx_search_text_bg = 0x7f0201be;
        public static int aliwx_selected = 0x7f0201bf;
        public static int aliwx_self_help_menu_icon = 0x7f0201c0;
        public static int aliwx_self_help_menu_pop_bg = 0x7f0201c1;
        public static int aliwx_send_original_btn_off = 0x7f0201c2;
        public static int aliwx_send_original_btn_on = 0x7f0201c3;
        public static int aliwx_send_tab_icon = 0x7f0201c4;
        public static int aliwx_shanchu_dw = 0x7f0201c5;
        public static int aliwx_shanchu_nm = 0x7f0201c6;
        public static int aliwx_smily_delete_bg = 0x7f0201c7;
        public static int aliwx_smily_tab_bg = 0x7f0201c8;
        public static int aliwx_smily_tab_normal = 0x7f0201c9;
        public static int aliwx_smily_tab_selected = 0x7f0201ca;
        public static int aliwx_smily_text_color = 0x7f0201cb;
        public static int aliwx_sysmsgbg = 0x7f0201cc;
        public static int aliwx_time_text_view_border = 0x7f0201cd;
        public static int aliwx_title_loading_normal = 0x7f0201ce;
        public static int aliwx_tooltip_button = 0x7f0201cf;
        public static int aliwx_tooltip_button_first = 0x7f0201d0;
        public static int aliwx_tooltip_button_first_checked = 0x7f0201d1;
        public static int aliwx_tooltip_button_last = 0x7f0201d2;
        public static int aliwx_tooltip_button_last_checked = 0x7f0201d3;
        public static int aliwx_tooltip_button_middle = 0x7f0201d4;
        public static int aliwx_tooltip_button_middle_checked = 0x7f0201d5;
        public static int aliwx_tooltip_button_middle_with_right = 0x7f0201d6;
        public static int aliwx_tooltip_icon_f = 0x7f0201d7;
        public static int aliwx_tooltip_icon_nf = 0x7f0201d8;
        public static int aliwx_tooltip_listview_divider = 0x7f0201d9;
        public static int aliwx_tooltip_triangle = 0x7f0201da;
        public static int aliwx_top_delete_bg = 0x7f0201db;
        public static int aliwx_top_delete_normal = 0x7f0201dc;
        public static int aliwx_top_delete_pressed = 0x7f0201dd;
        public static int aliwx_topbar_at_icon_new = 0x7f0201de;
        public static int aliwx_topbar_icon_download_bg = 0x7f0201df;
        public static int aliwx_topbar_icon_download_nor = 0x7f0201e0;
        public static int aliwx_topbar_icon_download_pre = 0x7f0201e1;
        public static int aliwx_topbar_icon_message_bg = 0x7f0201e2;
        public static int aliwx_topbar_icon_message_nor = 0x7f0201e3;
        public static int aliwx_topbar_icon_message_pre = 0x7f0201e4;
        public static int aliwx_topbar_icon_new = 0x7f0201e5;
        public static int aliwx_trade_focus_bg = 0x7f0201e6;
        public static int aliwx_transparent_button_bg_n = 0x7f0201e7;
        public static int aliwx_tribe_at_icon = 0x7f0201e8;
        public static int aliwx_tribe_at_icon_black = 0x7f0201e9;
        public static int aliwx_tribe_head_default = 0x7f0201ea;
        public static int aliwx_tribe_info_icon = 0x7f0201eb;
        public static int aliwx_unread_goto_chat_list_bottom_bg = 0x7f0201ec;
        public static int aliwx_unread_hint = 0x7f0201ed;
        public static int aliwx_unread_msg_notify_bg = 0x7f0201ee;
        public static int aliwx_unread_msg_up_arrow_icon = 0x7f0201ef;
        public static int aliwx_unselected = 0x7f0201f0;
        public static int aliwx_weitao_msg_bg = 0x7f0201f1;
        public static int aliwx_wq_common_green_btn_bg = 0x7f0201f2;
        public static int aliwx_wq_common_grey_btn_bg = 0x7f0201f3;
        public static int aloadview2_loading = 0x7f0201f4;
        public static int aloadview2_loadingerror_dark = 0x7f0201f5;
        public static int aloadview2_loadingerror_light = 0x7f0201f6;
        public static int aloadview2_retry_background_green = 0x7f0201f7;
        public static int aloadview2_retry_background_white = 0x7f0201f8;
        public static int aloadview_retrybutton_bg = 0x7f0201f9;
        public static int apptheme_scrubber_primary_holo = 0x7f0201fa;
        public static int apptheme_scrubber_secondary_holo = 0x7f0201fb;
        public static int apptheme_scrubber_track_holo_light = 0x7f0201fc;
        public static int atlas_waitview = 0x7f0201fd;
        public static int atopbar_background_title = 0x7f0201fe;
        public static int atopbar_background_title_2 = 0x7f0201ff;
        public static int atopbar_bt_nav_back = 0x7f020200;
        public static int atopbar_btim_nav_back = 0x7f020201;
        public static int atopbar_ic_back_nav = 0x7f020202;
        public static int atopbar_menu_refresh = 0x7f020203;
        public static int avd_hide_password = 0x7f020204;
        public static int avd_show_password = 0x7f020205;
        /**
         * The three baby_plan_guide ids are consecutive, 0x7f020206 to 0x7f020208, so guide page k
         * is baby_plan_guide_01 + (k - 1).
         */
        public static int baby_plan_guide_01 = 0x7f020206;
        public static int baby_plan_guide_02 = 0x7f020207;
        public static int baby_plan_guide_03 = 0x7f020208;
        public static int back_arraw = 0x7f020209;
        public static int bg_sec_mode_home = 0x7f02020a;
        public static int bg_sec_mode_leave = 0x7f02020b;
        public static int bg_sec_mode_sleep = 0x7f02020c;
        public static int bone_singlerouter_loading = 0x7f02020d;
        public static int bt_calendar_last = 0x7f02020e;
        public static int bt_calendar_next = 0x7f02020f;
        public static int bt_nobgd = 0x7f020210;
        public static int button_cornor_sec_white_nosolid = 0x7f020211;
        public static int button_home3_upgrade = 0x7f020212;
        public static int button_selector_cancel_normal = 0x7f020213;
        public static int button_selector_ok = 0x7f020214;
        public static int button_selector_ok_normal = 0x7f020215;
        public static int button_selector_ok_press = 0x7f020216;
        public static int button_welcome = 0x7f020217;
        public static int calendar_date_focused = 0x7f020218;
        public static int calendar_day_bg = 0x7f020219;
        public static int calendar_last_focused = 0x7f02021a;
        public static int calendar_last_unfocused = 0x7f02021b;
        public static int calendar_next_focused = 0x7f02021c;
        public static int calendar_next_unfocused = 0x7f02021d;
        public static int cc_btn_selector = 0x7f02021e;
        public static int cc_button_blue_play = 0x7f02021f;
        public static int cc_button_blue_stop = 0x7f020220;
        public static int cc_button_grey_play = 0x7f020221;
        public static int cc_button_grey_stop = 0x7f020222;
        public static int cc_dialog_bottom_bg = 0x7f020223;
        public static int cc_dialog_bottom_normal_bg = 0x7f020224;
        public static int cc_disconnect_button_bg = 0x7f020225;
        public static int cc_logo = 0x7f020226;
        public static int cc_notice_audio_off = 0x7f020227;
        public static int cc_notice_audio_on = 0x7f020228;
        public static int cc_notice_bg = 0x7f020229;
        public static int cc_notice_connect_normal = 0x7f02022a;
        public static int cc_notice_video_pause = 0x7f02022b;
        public static int cc_notice_video_play = 0x7f02022c;
        public static int cc_notice_video_unable = 0x7f02022d;
        public static int cc_smile = 0x7f02022e;
        public static int cc_voip_off = 0x7f02022f;
        public static int cc_voip_on = 0x7f020230;
        public static int cchelper_connecting = 0x7f020231;
        public static int cchelper_floating_bottom = 0x7f020232;
        /**
         * cchelper_loading_1 to cchelper_loading_6 are consecutive, 0x7f020233 to 0x7f020238.
         * Frame k is cchelper_loading_1 + (k - 1), for k in 1 to 6.
         */
        public static int cchelper_loading_1 = 0x7f020233;
        public static int cchelper_loading_2 = 0x7f020234;
        public static int cchelper_loading_3 = 0x7f020235;
        public static int cchelper_loading_4 = 0x7f020236;
        public static int cchelper_loading_5 = 0x7f020237;
        public static int cchelper_loading_6 = 0x7f020238;
        public static int cchelper_score_off = 0x7f020239;
        public static int cchelper_score_on = 0x7f02023a;
        public static int cchelper_share_off = 0x7f02023b;
        public static int cchelper_share_on = 0x7f02023c;
        public static int cchelper_share_on_gray = 0x7f02023d;
        public static int cchelper_stop = 0x7f02023e;
        public static int cchelper_voice_off = 0x7f02023f;
        public static int cchelper_voice_on = 0x7f020240;
        public static int circle_green = 0x7f020241;
        public static int circle_red = 0x7f020242;
        public static int circle_sec_mode_home = 0x7f020243;
        public static int circle_sec_mode_leave = 0x7f020244;
        public static int circle_sec_mode_sleep = 0x7f020245;
        public static int color_cursor = 0x7f020246;
        public static int component_device_view_bg = 0x7f020247;
        public static int component_device_view_translucent_bg = 0x7f020248;
        /**
         * content_default_1 to content_default_4 are consecutive, 0x7f020249 to 0x7f02024c, so
         * item k is content_default_1 + (k - 1), for k in 1 to 4.
         */
        public static int content_default_1 = 0x7f020249;
        public static int content_default_2 = 0x7f02024a;
        public static int content_default_3 = 0x7f02024b;
        public static int content_default_4 = 0x7f02024c;
        public static int cookbook_adjust_seekbar = 0x7f02024d;
        public static int cookbook_background_homelistdetail = 0x7f02024e;
        public static int cookbook_background_mine_empty = 0x7f02024f;
        public static int cookbook_background_minelist_item_customtag = 0x7f020250;
        public static int cookbook_background_search = 0x7f020251;
        public static int cookbook_filter_icon = 0x7f020252;
        public static int cookbook_filter_icon_select = 0x7f020253;
        public static int cookbook_ic_loading = 0x7f020254;
        public static int cookbook_ic_search = 0x7f020255;
        public static int cookbook_loading = 0x7f020256;
        public static int cookbook_workingview = 0x7f020257;
        public static int corner_bg_white = 0x7f020258;
        public static int corner_cccccc = 0x7f020259;
        public static int corner_orange = 0x7f02025a;
        public static int corner_rounded = 0x7f02025b;
        /**
         * This is the last drawable id in this class, 0x7f02025c. Counting from 0x7f0200c9 gives
         * 0x25c - 0xc9 + 1 = 404 entries.
         */
        public static int corners_bg_green = 0x7f02025c;
    }
}
