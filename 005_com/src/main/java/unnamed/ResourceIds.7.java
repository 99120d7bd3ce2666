package unnamed;

/**
 * Generated resource identifiers. The nested ViewIds class holds static int
 * fields that map view names to their resource ids.
 */
public final class ResourceIds {

    /**
     * Fields are sorted by name, not by value, so neighbouring lines say nothing about how close
     * their ids are. Several names carry odd spellings; they stay exactly as written because each
     * field name is what callers reference, and changing one means changing every reference to it.
     */
    public static final class ViewIds {
        /**
         * Each value is an int id and has no meaning beyond its pairing with the field name. Look
         * ids up through these fields rather than copying the literal numbers elsewhere. A copied
         * literal stays fixed if the value here is regenerated or reassigned.
         */
        public static int imageview_dialog_loading                     = 2131822074;
        public static int imageview_dialog_share_platform              = 2131822111;
        public static int imageview_dialog_top                         = 2131821990;
        public static int imageview_douglas_play_background            = 2131821324;
        public static int imageview_geofence_back_img                  = 2131823674;
        public static int imageview_geofence_locate                    = 2131820867;
        public static int imageview_geofence_marker                    = 2131820866;
        public static int imageview_geofence_menu_img                  = 2131823677;
        public static int imageview_guide_elimnate                     = 2131820886;
        public static int imageview_guide_fullmap_back                 = 2131820874;
        public static int imageview_guide_fullmap_reloacation          = 2131820882;
        public static int imageview_guide_location_logo                = 2131820877;
        public static int imageview_guide_recommend_back               = 2131820883;
        public static int imageview_guide_tag                          = 2131823110;
        public static int imageview_health_avatar                      = 2131822280;
        public static int imageview_health_dialog_close                = 2131822068;
        public static int imageview_health_home_addToHome              = 2131820908;
        public static int imageview_health_member_list_avatar          = 2131823129;
        public static int imageview_health_member_pick_check           = 2131823136;
        public static int imageview_health_running_last_track          = 2131822524;
        public static int imageview_item_check                         = 2131821955;
        public static int imageview_item_devicelist_logo               = 2131823237;
        public static int imageview_item_msglist_speechleft_img        = 2131822879;
        public static int imageview_item_msglist_speechright_img       = 2131822883;
        public static int imageview_item_msglist_title_msgimg          = 2131822887;
        public static int imageview_load                               = 2131823395;
        public static int imageview_main_advertisement                 = 2131820983;
        public static int imageview_message_empty                      = 2131820980;
        public static int imageview_mine_background                    = 2131822552;
        public static int imageview_mine_item_image                    = 2131823256;
        public static int imageview_more                               = 2131823130;
        public static int imageview_msg_all                            = 2131820989;
        public static int imageview_msg_settting_close                 = 2131820992;
        public static int imageview_my_scene_list_arrow                = 2131820999;
        public static int imageview_notifacation                       = 2131823273;
        public static int imageview_phoneap_devlist_img                = 2131823061;
        public static int imageview_phoneap_devlist_nextimg            = 2131823062;
        public static int imageview_phoneap_devlist_wait               = 2131821033;
        public static int imageview_phoneap_wifilist_img               = 2131823060;
        public static int imageview_recycleview_content_cource         = 2131823648;
        public static int imageview_router_child_add_child_icon        = 2131823140;
        public static int imageview_router_child_baby_icon             = 2131823147;
        public static int imageview_router_child_black_white_icon      = 2131823154;
        public static int imageview_router_child_device_icon           = 2131823167;
        public static int imageview_router_child_guide_page            = 2131823005;
        public static int imageview_router_child_select_device_icon    = 2131823196;
        public static int imageview_router_network_history_7day_grid_icon = 2131822429;
        public static int imageview_run_record_content                 = 2131820936;
        public static int imageview_scene_action_device                = 2131823430;
        public static int imageview_scene_desc_icon                    = 2131821982;
        public static int imageview_scene_detail_edit_name             = 2131823415;
        public static int imageview_scene_detail_edit_remove           = 2131823414;
        public static int imageview_scene_detail_item_icon             = 2131823420;
        public static int imageview_scene_detail_item_remove           = 2131823419;
        public static int imageview_scene_detail_item_triangle         = 2131823422;
        public static int imageview_scene_device                       = 2131823440;
        public static int imageview_scene_icon                         = 2131822640;
        public static int imageview_scene_trigger_icon                 = 2131823447;
        public static int imageview_scene_trigger_triangle             = 2131823448;
        public static int imageview_select_status                      = 2131822056;
        public static int imageview_soundbox_album                     = 2131823569;
        public static int imageview_soundbox_broadcast                 = 2131823576;
        public static int imageview_soundbox_casual_audio              = 2131823580;
        public static int imageview_soundbox_casual_music              = 2131823583;
        public static int imageview_soundbox_channel_subitem           = 2131823658;
        public static int imageview_soundbox_channel_subitem_play      = 2131823659;
        public static int imageview_soundbox_content_item              = 2131823663;
        public static int imageview_soundbox_content_item_play_status  = 2131823664;
        public static int imageview_soundbox_douglas_entry1            = 2131823557;
        public static int imageview_soundbox_douglas_entry2            = 2131823558;
        public static int imageview_soundbox_douglas_entry3            = 2131823560;
        public static int imageview_soundbox_douglas_entry4            = 2131823561;
        public static int imageview_soundbox_douglas_play_song         = 2131822349;
        public static int imageview_soundbox_douglas_play_song_mask    = 2131822350;
        public static int imageview_soundbox_douglas_shortcut          = 2131823845;
        public static int imageview_soundbox_favorite                  = 2131823587;
        public static int imageview_soundbox_home_provider             = 2131822353;
        public static int imageview_soundbox_music_broadcast           = 2131823596;
        public static int imageview_soundbox_oauth_back                = 2131822358;
        public static int imageview_soundbox_play_album                = 2131823782;
        public static int imageview_soundbox_program                   = 2131823601;
        public static int imageview_soundbox_search_title_back         = 2131823535;
        public static int imageview_soundbox_thomas_mask               = 2131823623;
        public static int imageview_soundbox_thomas_mychannel          = 2131823622;
        public static int imageview_soundbox_timingdetail_repeator     = 2131822410;
        public static int imageview_soundbox_timingdetail_ringtone     = 2131822413;
        public static int imageview_soundbox_timingdetail_starttime    = 2131822402;
        public static int imageview_soundbox_timingdetail_stoptime     = 2131822406;
        public static int imageview_speechcontrol_back                 = 2131821390;
        public static int imageview_speechcontrol_close                = 2131821401;
        public static int imageview_thubnail_member                    = 2131822504;
        public static int imageview_timing_other                       = 2131822269;
        public static int imageview_timing_sunrise                     = 2131822264;
        public static int imageview_timing_sunset                      = 2131822266;
        public static int imageview_timingdetail_repeator              = 2131822383;
        public static int imageview_timingdetail_starttime             = 2131822375;
        public static int imageview_timingdetail_stoptime              = 2131822379;
        public static int imageview_tomas_chatting_back                = 2131822033;
        public static int imageview_tomas_listview_category1           = 2131823639;
        public static int imageview_tomas_listview_category2           = 2131823640;
        public static int imageview_tomas_listview_category3           = 2131823641;
        public static int imageview_tomas_listview_category4           = 2131823642;
        public static int imageview_tomas_not_receive                  = 2131821352;
        public static int imageview_tomas_only_receive                 = 2131821350;
        public static int imageview_tomas_receive_and_remind           = 2131821348;
        public static int imageview_topbar_health_back                 = 2131823812;
        public static int imageview_unloagin_avatar                    = 2131823264;
        public static int imageview_upperlayout                        = 2131822497;
        public static int imageview_user_avatar                        = 2131823261;
        public static int imageview_welcome_text                       = 2131821410;
        /**
         * From here the table leaves the imageview_ prefix. The mixed naming styles (camelCase,
         * snake_case, short prefixes like img_, iv_, itv_) are all plain field names, and lookups
         * must match each spelling and case exactly.
         */
        public static int imgNoMedia                                   = 2131821843;
        public static int img_adver                                    = 2131821430;
        public static int img_express_dialog                           = 2131822908;
        public static int img_taobao                                   = 2131822938;
        public static int info                                         = 2131822858;
        public static int inner_pager_indicator                        = 2131821876;
        public static int inner_pager_layout                           = 2131821874;
        public static int inner_view_pager                             = 2131821875;
        public static int instructionContainer                         = 2131822828;
        public static int instructionContainerFull                     = 2131822801;
        public static int instructionViews                             = 2131822829;
        public static int ipcName                                      = 2131822778;
        public static int ipcPlayerView                                = 2131822830;
        public static int ipcTopBar                                    = 2131822816;
        /**
         * Java field names are case-sensitive, so the upper-case letters in this name are part of
         * the identifier.
         */
        public static int ipc_TF_video_tab                             = 2131822752;
        public static int ipc_actionbar_return                         = 2131822642;
        public static int ipc_actionbar_return_icon                    = 2131822643;
        public static int ipc_actionbar_right                          = 2131822645;
        public static int ipc_actionbar_title                          = 2131822644;
        public static int ipc_album_fragmentContainer                  = 2131822790;
        public static int ipc_album_gridview_item_container            = 2131822695;
        public static int ipc_album_gridview_item_image                = 2131822696;
        public static int ipc_album_gridview_item_mask                 = 2131822698;
        public static int ipc_album_gridview_item_text                 = 2131822697;
        public static int ipc_album_picture_detail_GalleryViewPager    = 2131822699;
        public static int ipc_album_picture_detail_delete              = 2131822702;
        public static int ipc_album_picture_detail_download            = 2131822700;
        public static int ipc_album_picture_position                   = 2131822701;
        public static int ipc_album_topContainer                       = 2131822787;
        public static int ipc_buyOSS_icon                              = 2131822670;
        public static int ipc_cloud_video_tab                          = 2131822751;
        public static int ipc_common_resolution                        = 2131822819;
        public static int ipc_device_ip_addr                           = 2131822845;
        public static int ipc_device_ip_title                          = 2131822844;
        public static int ipc_device_wifi_name                         = 2131822848;
        public static int ipc_device_wifi_title                        = 2131822847;
        public static int ipc_general_device_update_mark               = 2131822668;
        public static int ipc_general_icon                             = 2131822665;
        public static int ipc_general_icon_arrow                       = 2131822667;
        public static int ipc_general_icon_text                        = 2131822666;
        public static int ipc_gp_setting_container                     = 2131822734;
        public static int ipc_gp_setting_switch                        = 2131822735;
        public static int ipc_gp_whole_day                             = 2131822737;
        public static int ipc_gp_whole_day_container                   = 2131822736;
        public static int ipc_guardPeriod_icon                         = 2131822660;
        public static int ipc_history_video_delete                     = 2131822764;
        public static int ipc_history_video_download                   = 2131822763;
        public static int ipc_loading_mask                             = 2131822775;
        public static int ipc_loading_progressbar                      = 2131822777;
        public static int ipc_localAlbum                               = 2131822788;
        public static int ipc_main_root                                = 2131822646;
        public static int ipc_myPicture_icon                           = 2131822656;
        public static int ipc_myVideo_icon                             = 2131822658;
        public static int ipc_network_tip_container                    = 2131822817;
        public static int ipc_network_tip_dismiss                      = 2131822821;
        public static int ipc_pic_video_container                      = 2131822654;
        public static int ipc_picture_load_more                        = 2131822783;
        public static int ipc_picture_numbers                          = 2131822785;
        public static int ipc_picture_selectAll                        = 2131822786;
        public static int ipc_picture_title                            = 2131822784;
        public static int ipc_player_received_bytes                    = 2131822799;
        public static int ipc_reboot                                   = 2131822850;
        public static int ipc_recycler_container                       = 2131822795;
        public static int ipc_remoteAlbum                              = 2131822789;
        public static int ipc_remoteAlbum_bottomContainer              = 2131822791;
        public static int ipc_remoteAlbum_delete                       = 2131822794;
        public static int ipc_remoteAlbum_download                     = 2131822792;
        public static int ipc_remoteAlbum_recycler                     = 2131822796;
        public static int ipc_remoteAlbum_selectedNum                  = 2131822793;
        public static int ipc_remoteAlbum_state                        = 2131822797;
        public static int ipc_setting_alarmMessaging                   = 2131822841;
        public static int ipc_setting_arrow                            = 2131822837;
        public static int ipc_setting_arrow2                           = 2131822852;
        public static int ipc_setting_arrow3                           = 2131822855;
        public static int ipc_setting_deviceVersion                    = 2131822856;
        public static int ipc_setting_deviceVersionContainer           = 2131822854;
        public static int ipc_setting_icon                             = 2131822663;
        public static int ipc_setting_midContainer                     = 2131822835;
        public static int ipc_setting_note                             = 2131822838;
        public static int ipc_setting_noteContainer                    = 2131822836;
        public static int ipc_setting_note_note                        = 2131822834;
        public static int ipc_setting_note_noteContainer               = 2131822833;
        public static int ipc_setting_offLineMessaging                 = 2131822840;
        public static int ipc_setting_revertCamera                     = 2131822839;
        public static int ipc_setting_sdcardContainer                  = 2131822851;
        public static int ipc_setting_sdcardInfo                       = 2131822853;
        public static int ipc_setting_switchCamera                     = 2131822849;
        public static int ipc_setting_wifi                             = 2131822857;
        public static int ipc_tip_prefix                               = 2131822818;
        public static int ipc_tip_subfix                               = 2131822820;
        public static int ipc_video_bottomContainer                    = 2131822754;
        /**
         * This field and ipc_video_bottomContainer hold different values. They are separate fields
         * that differ only in naming style, so picking one by a near-identical spelling gives a
         * different id.
         */
        public static int ipc_video_bottom_container                   = 2131822762;
        public static int ipc_video_closeText                          = 2131822815;
        public static int ipc_video_container                          = 2131822753;
        public static int ipc_video_date                               = 2131822860;
        public static int ipc_video_delete                             = 2131822756;
        public static int ipc_video_item_container                     = 2131822863;
        public static int ipc_video_item_icon                          = 2131822865;
        public static int ipc_video_item_image                         = 2131822864;
        public static int ipc_video_item_mask                          = 2131822867;
        public static int ipc_video_item_time                          = 2131822866;
        public static int ipc_video_numbers                            = 2131822861;
        public static int ipc_video_record_empty                       = 2131822759;
        public static int ipc_video_recycler                           = 2131822758;
        public static int ipc_video_recycler_container                 = 2131822757;
        public static int ipc_video_reload                             = 2131822813;
        public static int ipc_video_reloadText                         = 2131822814;
        public static int ipc_video_reload_container                   = 2131822812;
        public static int ipc_video_selectAll                          = 2131822862;
        public static int ipc_video_selectedNum                        = 2131822755;
        public static int ipc_video_statusContainer                    = 2131822809;
        public static int ipc_video_statusText                         = 2131822811;
        public static int ipc_video_statusView                         = 2131822810;
        public static int ipc_video_topContainer                       = 2131822750;
        public static int ipc_video_upper_container                    = 2131822765;
        public static int ipc_waiting_text                             = 2131822776;
        public static int ipc_wifi_info                                = 2131822843;
        public static int ipc_wifi_name                                = 2131822846;
        public static int item_react_wheelview_parrent                 = 2131822888;
        public static int item_react_wheelview_unit_tv                 = 2131822889;
        public static int item_react_wheelview_wheelview               = 2131822890;
        /**
         * Fields from here to the end of the class are aligned one column further left than those
         * above. This is only spacing and has no effect on the values.
         */
        public static int item_sec_net_list_sign                      = 2131823503;
        public static int item_sec_rooms_roomname                     = 2131823506;
        public static int item_sec_rooms_sign                         = 2131823507;
        public static int item_sec_subdevice_list                     = 2131823513;
        public static int item_sec_subdevice_title                    = 2131823512;
        public static int item_step_instruction_context               = 2131822892;
        public static int item_step_instruction_rl                    = 2131822891;
        /**
         * This id is far below the imageview_ ids near it in the file. That is consistent with the
         * table being sorted by name rather than by value.
         */
        public static int item_touch_helper_previous_elevation        = 2131820561;
        public static int itv_cchelper_share                          = 2131822023;
        public static int itv_cchelper_stop                           = 2131822024;
        public static int itv_cchelper_voice                          = 2131822022;
        public static int iv_avatar                                   = 2131822506;
        public static int iv_cchelper_connecting                      = 2131822020;
        public static int iv_check                                    = 2131822499;
        public static int iv_listitem_health_device_icon              = 2131822519;
        /**
         * The five score ids run 2131822026 through 2131822030, one apart. This happens to hold
         * for this group only and is not a rule of the table, so index through the named fields
         * rather than adding an offset to the first.
         */
        public static int iv_satisfaction_score1                      = 2131822026;
        public static int iv_satisfaction_score2                      = 2131822027;
        public static int iv_satisfaction_score3                      = 2131822028;
        public static int iv_satisfaction_score4                      = 2131822029;
        public static int iv_satisfaction_score5                      = 2131822030;
        public static int kakalibImageViewPhotoFromAlbum              = 2131822973;
        public static int kakalibViewQrLabel                          = 2131822925;
        public static int kakalib_button_nav_left                     = 2131822995;
        public static int kakalib_button_nav_right                    = 2131822997;
        public static int kakalib_item_line                           = 2131822913;
        public static int kakalib_nav_container                       = 2131822994;
        public static int kakalib_seekbar                             = 2131822906;
        public static int kakalib_textview_nav_title                  = 2131822996;
        public static int kakalib_webview                             = 2131823001;
        public static int klTextViewDataFromHuoyan                    = 2131822915;
        public static int largeLabel                                  = 2131822037;
        public static int layoutNavBar                                = 2131822998;
        public static int layout_container_item_automate              = 2131822556;
        public static int layout_container_item_cookbook              = 2131822561;
        public static int layout_container_item_device                = 2131822558;
        public static int layout_container_item_energycontrol         = 2131822563;
        public static int layout_container_item_firmware_permission   = 2131822560;
        public static int layout_container_item_firmware_upgrade      = 2131822559;
        public static int layout_container_item_health                = 2131822562;
        public static int layout_container_item_my_home               = 2131822555;
        public static int layout_container_item_scene                  = 2131822557;
        public static int layout_container_item_setting               = 2131822564;
        public static int layout_container_item_virtualdevice         = 2131822565;
        public static int layout_cookbook_adjust_list_seekbarpoints   = 2131823068;
        public static int layout_cookbook_detail_bottom               = 2131823713;
        public static int layout_cookbook_detail_comment_all          = 2131823715;
        public static int layout_health_home_bottom                   = 2131820904;
        public static int layout_health_pagecontainer                 = 2131820892;
        public static int layout_health_profile_bottom                = 2131820916;
        public static int layout_health_profile_bottom_divider        = 2131820905;
        public static int layout_health_service_top_panel_datas       = 2131823830;
        public static int layout_listitem_member_list_footer_root     = 2131823135;
        public static int layout_main_timer                           = 2131820984;
        public static int layout_posterscanning_actioncontainer       = 2131822980;
        public static int layout_posterscanning_hud                   = 2131822981;
        public static int layout_posterscanning_hud_failsemimodal     = 2131822979;
        public static int layout_router_bar                           = 2131821068;
        public static int layout_router_child_adddevice               = 2131823160;
        public static int layout_router_child_baby                    = 2131823145;
        public static int layout_router_child_black_white_add         = 2131823151;
        /**
         * Long names push the = sign out of the column. Alignment is cosmetic, so wrapping or
         * realigning these lines does not change the values.
         */
        public static int layout_router_child_black_white_adddialog_tip = 2131822101;
        public static int layout_router_child_black_white_adddialog_website = 2131822105;
        public static int layout_router_child_device_cmd              = 2131823174;
        public static int layout_router_child_device_panel            = 2131823166;
        public static int layout_router_child_device_pause            = 2131823175;
        public static int layout_router_child_guide                   = 2131822300;
        public static int layout_router_child_summary_progress         = 2131823188;
        public static int layout_router_child_task_setting_add        = 2131821099;
        public static int layout_router_child_task_setting_listitem   = 2131823201;
        public static int layout_router_child_tasktitle               = 2131823195;
        public static int layout_router_network_history_7day_title    = 2131821141;
        public static int layout_router_network_history_today         = 2131821143;
        public static int layout_router_network_history_today_null    = 2131821144;
        public static int layout_router_network_history_today_title   = 2131821135;
        public static int layout_router_pagecontainer                 = 2131821067;
        public static int layout_router_setting_pagecontainer         = 2131821158;
        public static int layout_soundbox_timingdetail_onoff          = 2131822397;
        public static int layout_soundbox_timingdetail_repeater       = 2131822409;
        public static int layout_soundbox_timingdetail_ringtone       = 2131822412;
        public static int layout_soundbox_timingdetail_starttime      = 2131822401;
        public static int layout_soundbox_timingdetail_stoptime       = 2131822405;
        public static int layout_timing_delaydetail_onoff             = 2131822361;
        public static int layout_timingdetail_onoff                   = 2131822371;
        public static int layout_timingdetail_repeater                = 2131822382;
        public static int layout_timingdetail_root                    = 2131821330;
        public static int layout_timingdetail_starttime               = 2131822364;
        public static int layout_timingdetail_stoptime                = 2131822378;
        /**
         * Short generic names such as left and line share the same single namespace as the
         * prefixed names. Adding another field with one of these names would not compile, because
         * two fields in one class cannot share a name.
         */
        public static int left                                        = 2131820621;
        public static int leftSpacer                                  = 2131821586;
        public static int left_audio                                  = 2131821611;
        public static int left_audio_layout                           = 2131821669;
        public static int left_audio_notplaying                       = 2131821610;
        public static int left_button                                 = 2131821724;
        public static int left_content_layout                         = 2131820562;
        public static int left_custom_msg                             = 2131821671;
        public static int left_from                                   = 2131821658;
        public static int left_gif                                    = 2131821667;
        public static int left_gif_stub                               = 2131821668;
        public static int left_head                                   = 2131821660;
        public static int left_name                                   = 2131821665;
        public static int left_text                                   = 2131821666;
        public static int letterText                                  = 2131821539;
        public static int liearlayout_home3_upgrade                   = 2131822073;
        public static int line                                        = 2131821702;
        /**
         * Only line1 and line3 exist here. No field between them is implied, so code must not
         * build names like line2 and expect a field to match.
         */
        public static int line1                                       = 2131823293;
        public static int line3                                       = 2131823295;
        public static int linearLayout_homebaritem                    = 2131823835;
        public static int linearLayout_item_msglist_content_operate   = 2131822869;
        public static int linearLayout_item_msglist_content_warning   = 2131822872;
        public static int linearLayout_item_msglist_speechright       = 2131822885;
        public static int linearLayout_message_speech_right           = 2131822880;
        public static int linearLayout_soundbox_channel_subitem_horizontal = 2131823593;
        public static int linearLayout_soundbox_channel_subitem_vertical = 2131823594;
        public static int linearLayout_soundbox_search_type           = 2131823537;
        public static int linearlayout_auto_home                      = 2131820720;
        public static int linearlayout_auto_lint                      = 2131821986;
        public static int linearlayout_auto_scene_empty               = 2131822260;
        public static int linearlayout_auto_scene_empty_tv            = 2131822261;
        public static int linearlayout_auto_time_wheel                = 2131822270;
        public static int linearlayout_content                        = 2131823274;
        public static int linearlayout_content_container              = 2131822067;
        public static int linearlayout_cookbook_adjustpage_bottom     = 2131820740;
        public static int linearlayout_cookbook_detail_comment_pics   = 2131823720;
        public static int linearlayout_cookbook_detail_summary_customize = 2131823767;
        public static int linearlayout_cookbook_detail_summary_normal = 2131823759;
        public static int linearlayout_cookbook_detailpage_bottom     = 2131820752;
        public static int linearlayout_cookbook_listpage_filterlayout = 2131820768;
        public static int linearlayout_datetime_picker                = 2131823794;
        public static int linearlayout_debugconfig_content            = 2131820807;
        public static int linearlayout_debugconfig_customlayout       = 2131820818;
        public static int linearlayout_deviceconfigfailed_faillayout  = 2131821037;
        public static int linearlayout_deviceconfigfailed_noteview    = 2131821040;
        public static int linearlayout_deviceremark_bottom            = 2131822195;
        public static int linearlayout_devicesentry_upper             = 2131822200;
        public static int linearlayout_dialog_atopbar_content         = 2131822062;
        public static int linearlayout_dialog_content                 = 2131821989;
        public static int linearlayout_done                           = 2131820928;
        public static int linearlayout_douglas_play                   = 2131821326;
        public static int linearlayout_geofence_search_wrapper        = 2131823452;
        public static int linearlayout_guide_fullmap_position         = 2131820880;
        public static int linearlayout_guide_recommend_gps            = 2131820888;
        public static int linearlayout_health_data_attribution_contianer = 2131820894;
        public static int linearlayout_health_home_device_belong      = 2131822620;
        public static int linearlayout_health_home_edituser           = 2131822492;
        public static int linearlayout_health_indoor_container        = 2131822461;
        /**
         * The numbered suffixes on fields like these are independent names. Their values do not
         * step by a fixed amount: layout1 to layout2 is 2131823823 - 2131823820 = 3, and layout2
         * to layout3 is also 3. Elsewhere, for example entry2 to entry3 at 2131823560 - 2131823558
         * = 2, the gap differs. Never compute one id from another.
         */
        public static int linearlayout_health_item_layout1            = 2131823820;
        public static int linearlayout_health_item_layout2            = 2131823823;
        public static int linearlayout_health_item_layout3            = 2131823826;
        public static int linearlayout_health_outdoor_container       = 2131822460;
        public static int linearlayout_health_running_history         = 2131823799;
        public static int linearlayout_health_target_container        = 2131820942;
        public static int linearlayout_health_treadmil_banner_container = 2131822525;
        public static int linearlayout_health_walk_service_refresh_hint = 2131820952;
        public static int linearlayout_health_welcome                 = 2131822278;
        public static int linearlayout_item                           = 2131822053;
        public static int linearlayout_listitem_health_nodatabuy      = 2131823123;
        public static int linearlayout_listitem_health_standardcontainer = 2131823119;
        public static int linearlayout_listitem_health_valuecontainer = 2131823126;
        public static int linearlayout_login_container                = 2131822554;
        public static int linearlayout_mile_container                 = 2131822476;
        public static int linearlayout_non_network_buttons            = 2131822075;
        public static int linearlayout_non_network_retry              = 2131822085;
        public static int linearlayout_non_network_text               = 2131822076;
        public static int linearlayout_number_with_float              = 2131823809;
        public static int linearlayout_ota_none_rom                   = 2131822296;
        public static int linearlayout_ota_rom_detail                 = 2131822287;
    }
}
