package unnamed;

/*
 * This file is an excerpt of a larger class. It holds the nested Drawable2 class, which declares the drawable resource identifiers as static integer fields.
 */
public final class ResourceIds {

  /**
   * Holds drawable identifiers as static int fields. These fields are not final, so they are not
   * compile-time constants. Code that reads them gets the value at run time rather than a copy
   * inlined into the caller, and any assignment elsewhere changes the value every reader sees.
   * Each value follows the standard Android resource id layout 0xPPTTEEEE: package byte 0x7f, type
   * byte 0x02, then a 16-bit entry index. All fields here share the prefix 0x7f02, so changing the
   * upper bytes of any one would point it into a different package or resource type.
   */
  public static final class Drawable2 {
    /**
     * Entries are listed in name order, and the entry index mostly rises by one per field. For
     * example, this field is entry 0x03fe and the next is 0x03ff. A new field placed by name would
     * need its own unused index; reusing a neighbour's value would make two names resolve to the
     * same drawable.
     */
    public static int kakalib_hud_aimingbox_ru=0x7f0203fe;
    public static int kakalib_huoyan_ad_bg=0x7f0203ff;
    public static int kakalib_huoyan_ad_point=0x7f020400;
    public static int kakalib_huoyan_download=0x7f020401;
    public static int kakalib_huoyan_download1=0x7f020402;
    public static int kakalib_huoyan_download1_clicked=0x7f020403;
    public static int kakalib_huoyan_download1_selector=0x7f020404;
    public static int kakalib_huoyan_download_clicked=0x7f020405;
    public static int kakalib_huoyan_download_selector=0x7f020406;
    public static int kakalib_huoyan_download_up=0x7f020407;
    public static int kakalib_huoyan_star=0x7f020408;
    public static int kakalib_huoyan_tuijian=0x7f020409;
    public static int kakalib_ic_launcher=0x7f02040a;
    public static int kakalib_icon_arrow=0x7f02040b;
    public static int kakalib_icon_express_taobao=0x7f02040c;
    public static int kakalib_icon_huoyan=0x7f02040d;
    public static int kakalib_main_huoyan_button_bg=0x7f02040e;
    public static int kakalib_nav_bar_bg=0x7f02040f;
    public static int kakalib_poster_global_logo_poster=0x7f020410;
    public static int kakalib_poster_shape_semimodal_blackbg=0x7f020411;
    public static int kakalib_poweredby=0x7f020412;
    public static int kakalib_product_2_search=0x7f020413;
    public static int kakalib_product_2_search_click=0x7f020414;
    public static int kakalib_product_2_search_selector=0x7f020415;
    public static int kakalib_product_page_huoyan_icon=0x7f020416;
    /**
     * The numbered frames 1 to 8 take consecutive ids 0x7f020417 to 0x7f02041e. Code that steps
     * from the first frame by adding 1 relies on this run staying unbroken. The next field,
     * kakalib_progress_anim, is 0x7f02041f, one past frame 8.
     */
    public static int kakalib_progress_1=0x7f020417;
    public static int kakalib_progress_2=0x7f020418;
    public static int kakalib_progress_3=0x7f020419;
    public static int kakalib_progress_4=0x7f02041a;
    public static int kakalib_progress_5=0x7f02041b;
    public static int kakalib_progress_6=0x7f02041c;
    public static int kakalib_progress_7=0x7f02041d;
    public static int kakalib_progress_8=0x7f02041e;
    public static int kakalib_progress_anim = 0x7f02041f;

    /**
     * The five point frames run from 0x7f020420 to 0x7f020424 with no gap.
     * kakalib_progress_points_anim follows directly at 0x7f020425.
     */
    public static int kakalib_progress_point_1 = 0x7f020420;

    public static int kakalib_progress_point_2 = 0x7f020421;

    public static int kakalib_progress_point_3 = 0x7f020422;

    public static int kakalib_progress_point_4 = 0x7f020423;

    public static int kakalib_progress_point_5 = 0x7f020424;

    public static int kakalib_progress_points_anim = 0x7f020425;

    public static int kakalib_qr_copy = 0x7f020426;

    public static int kakalib_qr_copy_click = 0x7f020427;

    public static int kakalib_qr_copy_selector = 0x7f020428;

    public static int kakalib_scan_box = 0x7f020429;

    public static int kakalib_scan_flashlight_effect = 0x7f02042a;

    public static int kakalib_scan_flashlight_normal = 0x7f02042b;

    public static int kakalib_scan_from_album_click = 0x7f02042c;

    public static int kakalib_scan_from_album_normal = 0x7f02042d;

    public static int kakalib_scan_from_album_selector = 0x7f02042e;

    public static int kakalib_scan_help_barcode = 0x7f02042f;

    public static int kakalib_scan_help_qr = 0x7f020430;

    public static int kakalib_scan_ray = 0x7f020431;

    public static int kakalib_seek_drawable = 0x7f020432;

    public static int kakalib_seekbar_background = 0x7f020433;

    public static int kakalib_seekbar_round = 0x7f020434;

    public static int kakalib_start_anim_down = 0x7f020435;

    public static int kakalib_start_anim_icon = 0x7f020436;

    public static int kakalib_start_anim_up = 0x7f020437;

    public static int kakalib_text_icon = 0x7f020438;

    public static int kakalib_top_label_bg = 0x7f020439;

    public static int kakalib_top_nav = 0x7f02043a;

    public static int kakalib_top_nav_back = 0x7f02043b;

    public static int kakalib_top_nav_back_click = 0x7f02043c;

    public static int kakalib_top_nav_back_normal = 0x7f02043d;

    public static int kakalib_top_nav_forward = 0x7f02043e;

    public static int kakalib_top_nav_forward_click = 0x7f02043f;

    public static int kakalib_top_nav_forward_normal = 0x7f020440;

    public static int kakalib_top_nav_main = 0x7f020441;

    public static int kakalib_top_nav_main_click = 0x7f020442;

    public static int kakalib_top_nav_main_normal = 0x7f020443;

    public static int kakalib_unknown_icon = 0x7f020444;

    /**
     * This field and kakalib_unknown_icon differ by one letter but have distinct ids, 0x7f020445
     * and 0x7f020444. Choosing the wrong spelling gives a different drawable, not a compile error.
     */
    public static int kakalib_unkown_icon = 0x7f020445;

    public static int kakalib_url_black_icon = 0x7f020446;

    public static int kakalib_url_unknown = 0x7f020447;

    public static int kakalib_url_web_icon = 0x7f020448;

    public static int kakalib_url_white = 0x7f020449;

    public static int launch_icon = 0x7f02044a;

    public static int launch_splash = 0x7f02044b;

    public static int lineargradient_geofence_bg = 0x7f02044c;

    public static int listview_geofence_divider = 0x7f02044d;

    /**
     * The loading frames are sorted as text, not as numbers, so their ids do not follow frame
     * order. loading_1 is 0x7f02044e, loading_10 is 0x7f02044f, and loading_2 is only 0x7f020459,
     * after loading_19. Building the sequence as loading_1's id plus (n - 1) would give the wrong
     * frames. For n = 2 it yields 0x7f02044f, which is loading_10.
     */
    public static int loading_1 = 0x7f02044e;

    public static int loading_10 = 0x7f02044f;

    public static int loading_11 = 0x7f020450;

    public static int loading_12 = 0x7f020451;

    public static int loading_13 = 0x7f020452;

    public static int loading_14 = 0x7f020453;

    public static int loading_15 = 0x7f020454;

    public static int loading_16 = 0x7f020455;

    public static int loading_17 = 0x7f020456;

    public static int loading_18 = 0x7f020457;

    public static int loading_19 = 0x7f020458;

    /**
     * loading_2 sits between loading_19 (0x7f020458) and loading_20 (0x7f02045a) because names are
     * compared character by character.
     */
    public static int loading_2 = 0x7f020459;

    public static int loading_20 = 0x7f02045a;

    public static int loading_21 = 0x7f02045b;

    public static int loading_22 = 0x7f02045c;

    public static int loading_23 = 0x7f02045d;

    public static int loading_24 = 0x7f02045e;

    /**
     * loading_3 to loading_9 run consecutively from 0x7f02045f to 0x7f020465, after loading_24.
     * Only within this range does frame n equal loading_3 plus (n - 3).
     */
    public static int loading_3 = 0x7f02045f;

    public static int loading_4 = 0x7f020460;

    public static int loading_5 = 0x7f020461;

    public static int loading_6 = 0x7f020462;

    public static int loading_7 = 0x7f020463;

    public static int loading_8 = 0x7f020464;

    public static int loading_9 = 0x7f020465;

    public static int loading_error = 0x7f020466;

    public static int mapguide_activity_corner_bg = 0x7f020467;

    public static int mapguide_back_arraw = 0x7f020468;

    public static int mapguide_button_corner_bg_green = 0x7f020469;

    public static int mapguide_button_corner_bg_white_green = 0x7f02046a;

    public static int mapguide_circle_gray = 0x7f02046b;

    public static int mapguide_circle_hollow_green = 0x7f02046c;

    public static int mapguide_circle_translucent_green = 0x7f02046d;

    public static int mapguide_corner_bg_gray1 = 0x7f02046e;

    public static int mapguide_eliminate = 0x7f02046f;

    public static int mapguide_gradient = 0x7f020470;

    public static int mapguide_ic_launcher_background = 0x7f020471;

    public static int mapguide_iconfont_guide_back = 0x7f020472;

    public static int mapguide_location = 0x7f020473;

    public static int mapguide_location_marker = 0x7f020474;

    public static int mapguide_map_location = 0x7f020475;

    public static int mapguide_soundbox_ic_search = 0x7f020476;

    public static int maskcircle = 0x7f020477;

    public static int maskcircle_white = 0x7f020478;

    /**
     * md_back_off and md_back_on take adjacent ids 0x7f020479 and 0x7f02047a. The room_device_
     * fields of the same name, 0x7f0204d9 and 0x7f0204da, are separate entries, so the prefix
     * decides which drawable is used.
     */
    public static int md_back_off = 0x7f020479;

    public static int md_back_on = 0x7f02047a;

    public static int md_switch_thumb_disable = 0x7f02047b;

    public static int md_switch_thumb_off_normal = 0x7f02047c;

    public static int md_switch_thumb_off_pressed = 0x7f02047d;

    public static int md_switch_thumb_on_normal = 0x7f02047e;

    public static int md_switch_thumb_on_pressed = 0x7f02047f;

    public static int md_thumb = 0x7f020480;

    public static int message_rectangle_white = 0x7f020481;

    public static int mine_automate = 0x7f020482;

    public static int mine_my_family = 0x7f020483;

    public static int mine_red_circle_tag_background = 0x7f020484;

    /**
     * msg_back_arraw keeps its spelling as declared. References must match it exactly, as must
     * mapguide_back_arraw at 0x7f020468.
     */
    public static int msg_back_arraw = 0x7f020485;

    public static int msg_bubble_green = 0x7f020486;

    public static int msg_bubble_health_home = 0x7f020487;

    public static int msg_bubble_red = 0x7f020488;

    public static int msg_bubble_white = 0x7f020489;

    public static int msg_device_default = 0x7f02048a;

    public static int msg_ic_defaultuserlogo = 0x7f02048b;

    public static int msg_ic_message_ali_transparent = 0x7f02048c;

    public static int msg_ic_more = 0x7f02048d;

    public static int msg_im_nomessage = 0x7f02048e;

    public static int msg_image_default = 0x7f02048f;

    /**
     * msg_maskcircle (0x7f020490) is a separate id from maskcircle (0x7f020477) and
     * soundbox_mask_circle (0x7f020573). Each prefix resolves to its own entry.
     */
    public static int msg_maskcircle = 0x7f020490;

    public static int msg_soundbox_radiobutton = 0x7f020491;

    public static int msg_soundbox_radiobutton_checked = 0x7f020492;

    public static int msg_soundbox_radiobutton_clicked = 0x7f020493;

    public static int msg_speech_default = 0x7f020494;

    public static int msg_warning = 0x7f020495;

    public static int navigation_empty_icon = 0x7f020496;

    public static int non_network_ic_reload = 0x7f020497;

    public static int notification_action_background = 0x7f020498;

    public static int notification_bg = 0x7f020499;

    public static int notification_bg_low = 0x7f02049a;

    public static int notification_bg_low_normal = 0x7f02049b;

    public static int notification_bg_low_pressed = 0x7f02049c;

    public static int notification_bg_normal = 0x7f02049d;

    public static int notification_bg_normal_pressed = 0x7f02049e;

    public static int notification_icon_background = 0x7f02049f;

    /**
     * This id, 0x7f0205fc, breaks the running sequence, which is at 0x7f02049f on the previous
     * line and continues at 0x7f0204a0 two fields down. Code must not assume ids follow field
     * order here. The next field also uses this higher range, at 0x7f0205fd.
     */
    public static int notification_template_icon_bg = 0x7f0205fc;

    /**
     * This field is 0x7f0205fd, one above notification_template_icon_bg. Both lie outside the
     * range used by the surrounding fields.
     */
    public static int notification_template_icon_low_bg = 0x7f0205fd;

    /**
     * The main sequence resumes here at 0x7f0204a0, directly after notification_icon_background at
     * 0x7f02049f. The two out-of-range fields between them take no index from this run.
     */
    public static int notification_tile_bg = 0x7f0204a0;

    public static int notify_panel_notification_icon_bg = 0x7f0204a1;

    public static int null_drawable = 0x7f0204a2;

    public static int ota_button = 0x7f0204a3;

    public static int ota_dialog = 0x7f0204a4;

    public static int ota_helper_ic_back_nav = 0x7f0204a5;

    public static int ota_ic_back_nav = 0x7f0204a6;

    public static int ota_non_admin = 0x7f0204a7;

    public static int ota_normal_button = 0x7f0204a8;

    public static int ota_progress_bar = 0x7f0204a9;

    public static int oval_00c7b2 = 0x7f0204aa;

    public static int oval_shadow = 0x7f0204ab;

    public static int passport_dialog_lb_bg_pressed = 0x7f0204ac;

    public static int passport_dialog_lb_selector = 0x7f0204ad;

    public static int passport_dialog_rb_bg_pressed = 0x7f0204ae;

    public static int passport_dialog_rb_selector = 0x7f0204af;

    public static int permission_setting_right_ico = 0x7f0204b0;

    public static int premission_close_ic = 0x7f0204b1;

    public static int premission_item_shape = 0x7f0204b2;

    public static int qz_11 = 0x7f0204b3;

    public static int rectangle_cooner_green = 0x7f0204b4;

    public static int rectangle_green_border = 0x7f0204b5;

    public static int rectangle_shadow = 0x7f0204b6;

    public static int rn_progress_bar = 0x7f0204b7;

    public static int rn_slider_after = 0x7f0204b8;

    public static int rn_slider_before = 0x7f0204b9;

    public static int rn_slider_progress = 0x7f0204ba;

    public static int rn_slider_selector_back = 0x7f0204bb;

    /**
     * The rn_switch_button group spans 0x7f0204bc to 0x7f0204c5: the base, bg, four knob states
     * and four track states. The soundbox_switch_button group repeats the same names at 0x7f02057d
     * to 0x7f020586 as distinct entries.
     */
    public static int rn_switch_button = 0x7f0204bc;

    public static int rn_switch_button_bg = 0x7f0204bd;

    public static int rn_switch_button_knob = 0x7f0204be;

    public static int rn_switch_button_knob_checked = 0x7f0204bf;

    public static int rn_switch_button_knob_disable = 0x7f0204c0;

    public static int rn_switch_button_knob_enable = 0x7f0204c1;

    public static int rn_switch_button_track = 0x7f0204c2;

    public static int rn_switch_button_track_checked = 0x7f0204c3;

    public static int rn_switch_button_track_disable = 0x7f0204c4;

    public static int rn_switch_button_track_enable = 0x7f0204c5;

    public static int rn_tab_first_not_selected = 0x7f0204c6;

    public static int rn_tab_first_selected = 0x7f0204c7;

    public static int rn_tab_last_not_selected = 0x7f0204c8;

    public static int rn_tab_last_selected = 0x7f0204c9;

    public static int rn_tab_mid_not_selected = 0x7f0204ca;

    public static int rn_tab_mid_selected = 0x7f0204cb;

    public static int room_bg = 0x7f0204cc;

    public static int room_bg_cover = 0x7f0204cd;

    public static int room_detail_delete_btn_bg = 0x7f0204ce;

    public static int room_detail_device_empty = 0x7f0204cf;

    public static int room_detail_ic_modify = 0x7f0204d0;

    public static int room_detail_item_divider = 0x7f0204d1;

    public static int room_detail_modify_btn_bg = 0x7f0204d2;

    public static int room_device_cmd_verticalswitch_off = 0x7f0204d3;

    public static int room_device_cmd_verticalswitch_on = 0x7f0204d4;

    public static int room_device_item_bg = 0x7f0204d5;

    public static int room_device_item_roomname_bg = 0x7f0204d6;

    public static int room_device_item_switchbtn_loading = 0x7f0204d7;

    public static int room_device_item_translucent_bg = 0x7f0204d8;

    public static int room_device_md_back_off = 0x7f0204d9;

    public static int room_device_md_back_on = 0x7f0204da;

    public static int room_device_switchbutton_off = 0x7f0204db;

    public static int room_device_switchbutton_on = 0x7f0204dc;

    public static int room_empty_device_icon = 0x7f0204dd;

    public static int room_ic_delete_cross = 0x7f0204de;

    public static int room_ic_delete_minus = 0x7f0204df;

    public static int room_ic_delete_minus_gray = 0x7f0204e0;

    public static int room_ic_delete_minus_red = 0x7f0204e1;

    public static int room_ic_next = 0x7f0204e2;

    public static int room_ic_toolbar_back = 0x7f0204e3;

    public static int room_ic_toolbar_more = 0x7f0204e4;

    public static int room_item_select_icon = 0x7f0204e5;

    public static int room_item_select_icon_selected = 0x7f0204e6;

    public static int room_item_select_icon_selected_gray = 0x7f0204e7;

    public static int room_item_select_icon_unselected = 0x7f0204e8;

    public static int room_list_bg_cover = 0x7f0204e9;

    public static int room_list_ic_room_manage = 0x7f0204ea;

    public static int room_list_item_bottom_cover = 0x7f0204eb;

    public static int room_list_item_title_bg = 0x7f0204ec;

    public static int room_manage_add_room = 0x7f0204ed;

    public static int room_manage_divider = 0x7f0204ee;

    public static int room_manage_item_sort = 0x7f0204ef;

    public static int room_manage_sort_icon = 0x7f0204f0;

    public static int room_menu_dialog_bg = 0x7f0204f1;

    public static int room_menu_dialog_cancel_item_bg = 0x7f0204f2;

    public static int room_menu_dialog_first_item_bg = 0x7f0204f3;

    public static int room_menu_dialog_last_item_bg = 0x7f0204f4;

    public static int room_recommend_item_bg = 0x7f0204f5;

    public static int room_toast_bg = 0x7f0204f6;

    public static int round_mask = 0x7f0204f7;

    public static int router_adialog_background = 0x7f0204f8;

    public static int router_adialog_left_button_bg = 0x7f0204f9;

    public static int router_adialog_right_button_bg = 0x7f0204fa;

    public static int router_alink_loading = 0x7f0204fb;

    public static int router_background_subdevice_baby = 0x7f0204fc;

    public static int router_child_taskicon = 0x7f0204fd;

    public static int router_children_addplan = 0x7f0204fe;

    public static int router_children_addtask = 0x7f0204ff;

    public static int router_corners_bg_green = 0x7f020500;

    public static int router_defense_histroy_logo = 0x7f020501;

    /**
     * router_ic_loading_1 to router_ic_loading_5 are consecutive, 0x7f020502 to 0x7f020506. With
     * only single digits the text order matches the numeric order, unlike the loading_ fields.
     */
    public static int router_ic_loading_1 = 0x7f020502;

    public static int router_ic_loading_2 = 0x7f020503;

    public static int router_ic_loading_3 = 0x7f020504;

    public static int router_ic_loading_4 = 0x7f020505;

    public static int router_ic_loading_5 = 0x7f020506;

    public static int router_im_err = 0x7f020507;

    public static int router_image_default = 0x7f020508;

    public static int router_menu_addtime = 0x7f020509;

    public static int router_message_rectangle_white = 0x7f02050a;

    public static int router_msg_bubble_green = 0x7f02050b;

    public static int router_non_network_ic_reload = 0x7f02050c;

    public static int router_ota_button = 0x7f02050d;

    public static int router_ota_helper_ic_back_nav = 0x7f02050e;

    public static int router_round_green = 0x7f02050f;

    public static int router_round_mask = 0x7f020510;

    public static int router_round_red = 0x7f020511;

    public static int router_round_stroke_gray = 0x7f020512;

    public static int router_round_stroke_green = 0x7f020513;

    public static int router_roundrect_gray_10dp = 0x7f020514;

    public static int router_roundrect_gray_18dp = 0x7f020515;

    public static int router_roundrect_gray_5dp = 0x7f020516;

    public static int router_roundrect_green_10dp = 0x7f020517;

    public static int router_roundrect_green_50dp = 0x7f020518;

    public static int router_roundrect_green_5dp = 0x7f020519;

    public static int router_roundrect_green_stroke_5dp = 0x7f02051a;

    public static int router_roundrect_left_solid_gray = 0x7f02051b;

    public static int router_roundrect_left_solid_green = 0x7f02051c;

    public static int router_roundrect_left_stroke_green = 0x7f02051d;

    public static int router_roundrect_orange_10dp = 0x7f02051e;

    public static int router_roundrect_orange_18dp = 0x7f02051f;

    public static int router_roundrect_right_solid_green = 0x7f020520;

    public static int router_roundrect_right_stroke_gray = 0x7f020521;

    public static int router_roundrect_right_stroke_green = 0x7f020522;

    public static int router_safety_icon = 0x7f020523;

    public static int router_soundbox_ic_back_nav = 0x7f020524;

    public static int router_topbar_normal_background = 0x7f020525;

    public static int router_triangle = 0x7f020526;

    public static int save_corner_background = 0x7f020527;

    public static int scan_btn_background = 0x7f020528;

    public static int scan_cancel_btn_selector = 0x7f020529;

    public static int scan_cancel_normal = 0x7f02052a;

    public static int scan_cancel_pressed = 0x7f02052b;

    public static int scan_qr_album = 0x7f02052c;

    public static int scan_return = 0x7f02052d;

    public static int scene_check = 0x7f02052e;

    public static int scene_circle_shadow = 0x7f02052f;

    public static int scene_detail_edit_list_arrow = 0x7f020530;

    public static int scene_empty = 0x7f020531;

    public static int scene_thumb = 0x7f020532;

    public static int searchview_geofence_bg = 0x7f020533;

    public static int searchview_geofence_button_bg = 0x7f020534;

    public static int sec_camera_related_bg = 0x7f020535;

    public static int sec_camera_related_selector = 0x7f020536;

    public static int sec_camera_related_unuseable_bg = 0x7f020537;

    public static int sec_home_device_add = 0x7f020538;

    public static int sec_home_device_body_detection = 0x7f020539;

    public static int sec_home_device_camera = 0x7f02053a;

    public static int sec_home_device_door_contact = 0x7f02053b;

    public static int sec_home_device_pop_down_selector = 0x7f02053c;

    public static int sec_home_device_remote_control = 0x7f02053d;

    public static int sec_home_gateway_icon = 0x7f02053e;

    public static int sec_home_ipc_select_icon = 0x7f02053f;

    public static int sec_home_ipc_select_press_icon = 0x7f020540;

    public static int sec_home_leave_countdown_icon = 0x7f020541;

    public static int sec_home_mode_custom = 0x7f020542;

    public static int sec_home_mode_home = 0x7f020543;

    public static int sec_home_mode_icon = 0x7f020544;

    public static int sec_home_mode_leave = 0x7f020545;

    public static int sec_home_mode_sleep = 0x7f020546;

    public static int sec_item_selector = 0x7f020547;

    public static int sec_item_setting_selector = 0x7f020548;

    public static int sec_my_nets_bac = 0x7f020549;

    public static int sec_scene_detail_add_bg = 0x7f02054a;

    public static int sec_scene_detail_add_button = 0x7f02054b;

    public static int sec_scene_device_smart_door = 0x7f02054c;

    public static int sec_scene_net_list_icon = 0x7f02054d;

    public static int sec_setting_mode_escape = 0x7f02054e;

    public static int sec_setting_mode_home = 0x7f02054f;

    public static int sec_setting_mode_leave = 0x7f020550;

    public static int sec_setting_mode_settings = 0x7f020551;

    public static int sec_setting_mode_sleep = 0x7f020552;

    public static int sec_setting_opera_bg = 0x7f020553;

    public static int sec_setting_rename_edit_bg = 0x7f020554;

    public static int sec_setting_rename_opera_bg = 0x7f020555;

    public static int sec_setting_time_line_bg = 0x7f020556;

    public static int seekbar_geofence_progress = 0x7f020557;

    public static int seekbar_geofence_wrapper_bg = 0x7f020558;

    /**
     * These smd_ fields (0x7f020559, 0x7f02055a) are separate from the md_switch_thumb_ fields at
     * 0x7f02047c and 0x7f02047e, despite the similar suffixes.
     */
    public static int smd_switch_thumb_off_normal = 0x7f020559;

    public static int smd_switch_thumb_on_normal = 0x7f02055a;

    public static int soundbox_backgroud_radiobutton = 0x7f02055b;

    public static int soundbox_backgroud_volume_panel = 0x7f02055c;

    public static int soundbox_background_search = 0x7f02055d;

    public static int soundbox_background_title = 0x7f02055e;

    public static int soundbox_background_title_2 = 0x7f02055f;

    public static int soundbox_background_volume_point = 0x7f020560;

    public static int soundbox_bt_nav_back = 0x7f020561;

    public static int soundbox_button = 0x7f020562;

    public static int soundbox_douglas_back_to_below = 0x7f020563;

    public static int soundbox_douglas_channel_title_bg = 0x7f020564;

    public static int soundbox_douglas_divide_line = 0x7f020565;

    public static int soundbox_douglas_divide_line_white = 0x7f020566;

    public static int soundbox_douglas_mask_album = 0x7f020567;

    public static int soundbox_douglas_play_button = 0x7f020568;

    public static int soundbox_douglasv2_progress_simple = 0x7f020569;

    public static int soundbox_ic_back_nav = 0x7f02056a;

    public static int soundbox_ic_clear = 0x7f02056b;

    public static int soundbox_ic_loading = 0x7f02056c;

    public static int soundbox_ic_loading_retangle = 0x7f02056d;

    public static int soundbox_ic_pause_music = 0x7f02056e;

    public static int soundbox_ic_play_music = 0x7f02056f;

    public static int soundbox_ic_search = 0x7f020570;

    public static int soundbox_liked = 0x7f020571;

    public static int soundbox_loading = 0x7f020572;

    public static int soundbox_mask_circle = 0x7f020573;

    public static int soundbox_mask_corner = 0x7f020574;

    public static int soundbox_mask_cover_up = 0x7f020575;

    public static int soundbox_pressable_bg = 0x7f020576;

    public static int soundbox_radiobutton = 0x7f020577;

    public static int soundbox_radiobutton_checked = 0x7f020578;

    public static int soundbox_radiobutton_clicked = 0x7f020579;

    public static int soundbox_radiobutton_unchecked = 0x7f02057a;

    public static int soundbox_retry_button_bg = 0x7f02057b;

    public static int soundbox_search_title_bg = 0x7f02057c;

    public static int soundbox_switch_button = 0x7f02057d;

    public static int soundbox_switch_button_bg = 0x7f02057e;

    public static int soundbox_switch_button_knob = 0x7f02057f;

    public static int soundbox_switch_button_knob_checked = 0x7f020580;

    public static int soundbox_switch_button_knob_disable = 0x7f020581;

    public static int soundbox_switch_button_knob_enable = 0x7f020582;

    public static int soundbox_switch_button_track = 0x7f020583;

    public static int soundbox_switch_button_track_checked = 0x7f020584;

    public static int soundbox_switch_button_track_disable = 0x7f020585;

    public static int soundbox_switch_button_track_enable = 0x7f020586;

    public static int soundbox_tab_left = 0x7f020587;

    public static int soundbox_tab_right = 0x7f020588;

    public static int soundbox_thomas_channel_detail_add_sound_record = 0x7f020589;

    public static int soundbox_unlike = 0x7f02058a;

    public static int speech_bt_start_voice = 0x7f02058b;

    public static int speech_bt_stop_voice = 0x7f02058c;

    public static int speech_ic_devicelist_default = 0x7f02058d;

    public static int speech_ic_pageclose = 0x7f02058e;

    public static int speech_im_line = 0x7f02058f;

    public static int speech_image_default = 0x7f020590;

    public static int speech_soundbox_ic_back_nav = 0x7f020591;

    public static int speech_voice_close_buttonbg = 0x7f020592;

    public static int speech_voice_oval_white_bg = 0x7f020593;

    public static int switchbtn_loading = 0x7f020594;

    public static int switchbutton_off = 0x7f020595;

    public static int switchbutton_on = 0x7f020596;

    public static int timing_button_bg = 0x7f020597;

    public static int timingdetail_periodcheckbox_bg = 0x7f020598;

    public static int timingdetail_switchbuttonlayout_bg = 0x7f020599;

    public static int timinglist_removepopup_bg = 0x7f02059a;

    public static int tomas_cache_button_bg_left = 0x7f02059b;

    public static int tomas_cache_button_bg_left_choose = 0x7f02059c;

    /**
     * The last field here is entry 0x059d. Apart from the two notification_template fields at
     * 0x05fc and 0x05fd, every id in this class lies between 0x7f0203fe and 0x7f02059d.
     */
    public static int tomas_cache_button_bg_mid = 0x7f02059d;
  }
}
