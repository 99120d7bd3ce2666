package unnamed;

import com.aliyun.alink.R;

/**
 * 003's R-like class: resources under the names its scene, timer and guide pages read them, each
 * pointing at the generated R (the inner classes' names do not tell the kind; the comments do).
 */
public final class ResourceIds3 {
    private ResourceIds3() {
    }

    /** layout resources. */
    public static final class AttrIds2 {
        public static int addMenuDialog = R.layout.home3_device_menu_dialog;
        public static int guide_select_home_list = R.layout.guide_select_home_list;
        public static int homeInfoMapLayout = R.layout.home_info_map;
        public static int guide_set_room_size = R.layout.guide_set_room_size;
        public static int guideFullScreenMap = R.layout.guide_full_screen_map;
        public static int guideSelectAddrList = R.layout.guide_select_addr_list;
        public static int guide_recommend_addr = R.layout.guide_recommend_addr;
        public static int guide_set_room = R.layout.guide_set_room;
        public static int guide_tag = R.layout.guide_tag;
        public static int fragmentCreateScene = R.layout.fragment_create_scene;
        public static int fragment_timing_appointment_list = R.layout.fragment_timing_appointment_list;
        public static int fragment_timing_appointment_setting = R.layout.fragment_timing_appointment_setting;
        public static int fragment_timing_select_repeat_time = R.layout.fragment_timing_select_repeat_time;
        public static int propSelectorLayout = R.layout.prop_selector_layout;
        public static int sceneSelectConditionLayout = R.layout.scene_select_condition_layout;
        public static int sceneSelectMissionLayout = R.layout.scene_select_mission_layout;
        public static int timing_appointment_activity = R.layout.timing_appointment_activity;
        public static int timing_appointment_list_item = R.layout.timing_appointment_list_item;
        public static int home3_activity_devicemanager = R.layout.home3_activity_devicemanager;
        public static int home3_listitem_devicemanager = R.layout.home3_listitem_devicemanager;
        public static int a_slidedialog_w300_g7 = R.layout.a_slidedialog_w300_g7;
        public static int msgAssistantItem = R.layout.item_message_title;
        public static int msgTextItem = R.layout.item_message_content;
        public static int msgUserSpeechItem = R.layout.item_message_speech_right;
        public static int msgAliSpeechItem = R.layout.item_message_speech_left;
        public static int msgUnreadDivider = R.layout.item_message_last_read;
        public static int deviceSettingItem = R.layout.item_message_setting_devicelist;
    }

    /** color resources. */
    public static final class ColorIds {
        public static int room_name_normal = R.color.room_name_normal;
        public static int room_name_selected = R.color.room_name_selected;
        public static int black_secondary = R.color.black_secondary;
        public static int color_transparent = R.color.color_transparent;
    }

    /** drawable resources. */
    public static final class Drawable2 {
        public static int closeIcon = R.drawable.home3_red_envelop_close;
        public static int addr_check_selected = R.drawable.addr_check_selected;
        public static int addr_item_normal_bg = R.drawable.addr_item_normal_bg;
        public static int addr_item_selected_bg = R.drawable.addr_item_selected_bg;
        public static int check_selected = R.drawable.check_selected;
        public static int check_unselected = R.drawable.check_unselected;
        public static int guide_tag_icon_first = R.drawable.guide_tag_icon_first;
        public static int guide_tag_icon_fourth = R.drawable.guide_tag_icon_fourth;
        public static int guide_tag_icon_second = R.drawable.guide_tag_icon_second;
        public static int guide_tag_icon_third = R.drawable.guide_tag_icon_third;
        public static int room_item_selected_bg = R.drawable.room_item_selected_bg;
        public static int guideMyLocationIcon = R.drawable.guide_my_location_icon;
        public static int micIdle = R.drawable.mic_icon_normal;
        public static int notificationIcon = R.drawable.notification_icon;
        public static int errorButtonBackground = R.drawable.error_button_background;
        public static int errorIcon = R.drawable.error_icon;
        public static int manualConditionIcon = R.drawable.manual_condition_icon;
        public static int oneKeyStartIcon = R.drawable.one_key_start_icon;
        public static int retryButtonBackground = R.drawable.retry_button_background;
        public static int timingConditionIcon = R.drawable.timing_condition_icon;
        public static int timingStartIcon = R.drawable.timing_start_icon;
        public static int loading_image = R.drawable.loading_image;
        public static int home3_devicemanager_unknow_image = R.drawable.home3_devicemanager_unknow_image;
        public static int assistantLogo = R.drawable.imsg_c_message_ali;
        public static int deviceDefaultIcon = R.drawable.msg_device_default;
        public static int msgBubbleHighlight = R.drawable.msg_bubble_red;
        public static int msgBubbleNormal = R.drawable.msg_bubble_green;
        public static int userAvatarPlaceholder = R.drawable.im_err;
        public static int userAvatarDefault = R.drawable.msg_ic_defaultuserlogo;
        public static int aliSpeechDefaultIcon = R.drawable.msg_speech_default;
    }

    /** id resources. */
    public static final class DrawableIds {
        public static int settingsEntry = R.id.home3_device_layout_settings;
        public static int settingsEntryIcon = R.id.home3_device_image_settings;
        public static int settingsEntryTitle = R.id.home3_device_textview_greeting;
        public static int settingsEntryBackground = R.id.home3_device_layout_userinfo;
        public static int settingsEntryAvatar = R.id.home3_device_imageview_userlogo;
        public static int speechButton = R.id.home3_device_image_speech;
        public static int addMenuButton = R.id.home3_device_image_menu;
        public static int debugConfigEntry = R.id.home3_device_button_debugconfig;
        public static int addDeviceItem = R.id.home3_device_menu_adddevice;
        public static int addSceneItem = R.id.home3_device_menu_addscene;
        public static int menuCloseItem = R.id.home3_device_menu_close;
        public static int recommendSceneBadge = R.id.home3_device_menu_badge;
        public static int retryButton = R.id.button_aload_retry;
        public static int confirmButtonId = R.id.button1;
        public static int cancelButtonId = R.id.button2;
        public static int viewAttrsTag = R.id.tag_animationview;
        public static int empty_view = R.id.empty_view;
        public static int home_addr_text = R.id.home_addr_text;
        public static int tag_name_text = R.id.tag_name_text;
        public static int tag_check = R.id.tag_check;
        public static int room_list_name_text = R.id.room_list_name_text;
        public static int room_list_size_text = R.id.room_list_size_text;
        public static int room_size_text = R.id.room_size_text;
        public static int addr_check = R.id.addr_check;
        public static int addr_tag_text = R.id.addr_tag_text;
        public static int addr_text = R.id.addr_text;
        public static int item_select_background = R.id.item_select_background;
        public static int locate_view = R.id.locate_view;
        public static int recommended_addr_text1 = R.id.recommended_addr_text1;
        public static int recommended_addr_text2 = R.id.recommended_addr_text2;
        public static int room_check = R.id.room_check;
        public static int room_name_text = R.id.room_name_text;
        public static int ruler_line = R.id.ruler_line;
        public static int ruler_line_long = R.id.ruler_line_long;
        public static int ruler_num = R.id.ruler_num;
        public static int guide_my_location_bitmap = R.drawable.guide_my_location_bitmap;
        public static int guide_my_location_icon = R.drawable.guide_my_location_icon;
        public static int addStartConditionImage = R.id.imageview_scene_add_start_condition;
        public static int addStartConditionLayout = R.id.linearlayout_scene_add_start_condition;
        public static int addStartMissionLayout = R.id.linearlayout_scene_add_start_mission;
        public static int addStartMissionView = R.id.view_scene_add_start_mission;
        public static int deleteText = R.id.textview_scene_delete;
        public static int errorIcon = R.drawable.error_icon;
        public static int propTitleText = R.id.propTitleText;
        public static int propValueText = R.id.propValueText;
        public static int propWheelView = R.id.propWheelView;
        public static int relativelayout_timing_select_time = R.id.relativelayout_timing_select_time;
        public static int renameText = R.id.textview_scene_rename;
        public static int renameView = R.id.view_scene_rename;
        public static int retryIcon = R.drawable.retry_icon;
        public static int saveOnlyText = R.id.textvie_scene_save_only;
        public static int sceneConditionLayout = R.id.linearlayout_scene_condition;
        public static int textview_timing_confirm = R.id.textview_timing_confirm;
        public static int timing_content_layout = R.id.timing_content_layout;
        public static int timing_fragment_container = R.id.timing_fragment_container;
        public static int timing_slide_layout = R.id.timing_slide_layout;
        public static int timing_switch_button = R.id.timing_switch_button;
        public static int timing_time_text = R.id.timing_time_text;
        public static int timing_week_text = R.id.timing_week_text;
        public static int assistantAvatar = R.id.imageview_item_msglist_title_msgimg;
        public static int msgContentText = R.id.textview_item_msglist_content_msgcontent;
        public static int msgTimeText = R.id.textview_item_msglist_content_time;
        public static int textBubble = R.id.linearLayout_item_msglist_content_warning;
        public static int linkIcon = R.id.view_item_msglist_content_warning;
        public static int linkContainer = R.id.linearLayout_item_msglist_content_operate;
        public static int linkText = R.id.textview_item_msglist_content_msgoperate;
        public static int linkButton = R.id.textview_item_msglist_content_msg_watch;
        public static int userSpeechText = R.id.textview_item_msglist_speechright_content;
        public static int userSpeechIcon = R.id.imageview_item_msglist_speechright_img;
        public static int userSpeechTime = R.id.textview_item_msglist_speechright_time;
        public static int aliSpeechText = R.id.textview_item_msglist_speechleft_content;
        public static int aliSpeechIcon = R.id.imageview_item_msglist_speechleft_img;
        public static int aliSpeechTime = R.id.textview_item_msglist_speechleft_time;
        public static int deviceNameText = R.id.textview_item_msgsetting_devicename;
        public static int deviceNotifySwitch = R.id.switchbutton_item_msgsetting_select;
    }

    /** layout resources. */
    public static final class LayoutIds {
        public static int item_room_select_empty = R.layout.item_room_select_empty;
        public static int item_home_list_select = R.layout.item_home_list_select;
        public static int item_tag_list = R.layout.item_tag_list;
        public static int item_room_list = R.layout.item_room_list;
        public static int item_room_size = R.layout.item_room_size;
        public static int item_addr_list_select = R.layout.item_addr_list_select;
        public static int item_recommended_addr = R.layout.item_recommended_addr;
        public static int item_room = R.layout.item_room;
        public static int item_room_ruler = R.layout.item_room_ruler;
        public static int activity_guide_map = R.layout.activity_guide_map;
        public static int layoutSceneHome = R.layout.layout_scene_home;
    }

    /** array resources. */
    public static final class ResIds {
        public static int guide_room_names = R.array.guide_room_names;
        public static int guide_room_sizes = R.array.guide_room_sizes;
        public static int guide_tag_names = R.array.guide_tag_names;
        public static int errorCodes = R.array.speech_error_codes;
        public static int errorMessages = R.array.speech_error_messages;
        public static int startConditionNames = R.array.startConditionNames;
        public static int timing_repeat_labels = R.array.timing_repeat_labels;
    }

    /** color resources. */
    public static final class ResourceIds {
        public static int actionTextBackground = R.color.translucent_blur;
        public static int errorButtonTextColor = R.color.errorButtonTextColor;
        public static int errorViewColor = R.color.errorViewColor;
        public static int topBarBackground = R.color.topBarBackground;
        public static int emptyTextColorId = R.color.color_B7B7B7;
    }

    /** string resources. */
    public static final class StringIds {
        public static int guide_map_regeocode_no_result = R.string.guide_map_regeocode_no_result;
        public static int guide_map_regeocode_error_network = R.string.guide_map_regeocode_error_network;
        public static int guide_map_regeocode_error_key = R.string.guide_map_regeocode_error_key;
        public static int guide_map_regeocode_error_other = R.string.guide_map_regeocode_error_other;
        public static int confirmMessage = R.string.confirmMessage;
        public static int errorMessage = R.string.errorMessage;
        public static int retryButton = R.string.retryButton;
        public static int sceneTitle = R.string.sceneTitle;
    }

    /** string resources. */
    /** style resources. */
    public static final class ItemIds {
        public static int addMenuDialogAnimation = R.style.Home3DeviceMenuDialogAnimation;
    }

    public static final class StyleIds {
        public static int confirmTextId = R.string.home_version_update_rightnow;
        public static int cancelTextId = R.string.home_version_update_next;
        public static int regeocodeFailedMessage = R.string.guide_map_regeocode_error_other;
        public static int guide_set_room_subtitle = R.string.guide_set_room_subtitle;
        public static int guide_set_room_title = R.string.guide_set_room_title;
        public static int guide_tag_subtitle = R.string.guide_tag_subtitle;
        public static int guide_tag_title = R.string.guide_tag_title;
        public static int regeocodeError27 = R.string.guide_map_regeocode_error_network;
        public static int regeocodeError32 = R.string.guide_map_regeocode_error_key;
        public static int regeocodeErrorOther = R.string.guide_map_regeocode_error_other;
        public static int regeocodeKeyError = R.string.guide_map_regeocode_error_key;
        public static int regeocodeNetworkError = R.string.guide_map_regeocode_error_network;
        public static int regeocodeNoResult = R.string.guide_map_regeocode_no_result;
        public static int regeocodeOtherError = R.string.guide_map_regeocode_error_other;
        public static int selectAddrSecondSubtitle = R.string.guide_select_addr_second_subtitle;
        public static int selectAddrSubtitle = R.string.guide_select_addr_subtitle;
        public static int createSceneTitle = R.string.createSceneTitle;
        public static int deleteSceneMessage = R.string.deleteSceneMessage;
        public static int editSceneTitle = R.string.editSceneTitle;
        public static int errorButtonText = R.string.errorButtonText;
        public static int errorMessage = R.string.errorMessage;
        public static int errorText = R.string.errorText;
        public static int exitEditMessage = R.string.exitEditMessage;
        public static int retryText = R.string.retryText;
        public static int sceneSelectMissionTitle = R.string.sceneSelectMissionTitle;
        public static int selectConditionTitle = R.string.selectConditionTitle;
        public static int timing_appointment_title = R.string.timing_appointment_title;
        public static int timing_select_repeat_title = R.string.timing_select_repeat_title;
        public static int dm_activity_title = R.string.dm_activity_title;
        public static int dm_tip_unbinding_fail = R.string.dm_tip_unbinding_fail;
        public static int dm_listitem_status_online = R.string.dm_listitem_status_online;
        public static int dm_listitem_status_offline = R.string.dm_listitem_status_offline;
        public static int device_weather_item_info_temperature = R.string.device_weather_item_info_temperature;
        public static int device_weather_item_info_humidity = R.string.device_weather_item_info_humidity;
    }

    /** id resources. */
    public static final class ViewIds {
        public static int addSceneButton = R.id.relativelayout_scene_add;
        public static int home3_devicemanager_unbindingdevicedialog_confirm = R.id.home3_devicemanager_unbindingdevicedialog_confirm;
        public static int home3_devicemanager_unbindingdevicedialog_cancel = R.id.home3_devicemanager_unbindingdevicedialog_cancel;
        public static int home3_devicemanager_listitem_image = R.id.home3_devicemanager_listitem_image;
        public static int home3_devicemanager_listitem_model = R.id.home3_devicemanager_listitem_model;
        public static int home3_devicemanager_listitem_modelname = R.id.home3_devicemanager_listitem_modelname;
        public static int home3_devicemanager_listitem_status = R.id.home3_devicemanager_listitem_status;
    }

    /** the speech page's resources. */
    public static final class layout {
        public static int home3_fun_activity = R.layout.home3_fun_activity;
        public static int activity_guide_home_tag = R.layout.activity_guide_home_tag;
        public static int activity_guide_device_general = R.layout.activity_guide_device_general;
        public static int tag_item = R.layout.tag_item;
        public static int speech_control_laout = R.layout.speech_control_laout;
        public static int speech_control_listheader_layout = R.layout.speech_control_listheader_layout;
        public static int speech_control_device_item = R.layout.speech_control_device_item;
        public static int weather_chooself_push_device_action_item = R.layout.weather_chooself_push_device_action_item;
        public static int home3_settings_activity = R.layout.home3_settings_activity;
        public static int home3_message_category_item = R.layout.home3_message_category_item;
        public static int home3_message_category_select_activity = R.layout.home3_message_category_select_activity;
        public static int home3_message_setting_activity = R.layout.home3_message_setting_activity;
    }

    public static final class id {
        public static int home3_tab_bar = R.id.home3_tab_bar;
        public static int home3_tab_fun = R.id.home3_tab_fun;
        public static int fun_container = R.id.fun_container;
        /** 003's bottom bar: home, fun, messages, mine (BottomBarClickListener). */
        public static int homeBarHome = R.id.homeBarHome;
        public static int homeBarFun = R.id.home3_tab_fun;
        public static int homeBarMsg = R.id.homeBarMsg;
        public static int homeBarMarket = R.id.homeBarMarket;
        public static int relativeLayout_guide_device_general_room = R.id.relativeLayout_guide_device_general_room;
        public static int relativeLayout_guide_device_general_phone = R.id.relativeLayout_guide_device_general_phone;
        public static int relativeLayout_guide_device_general_qrcode = R.id.relativeLayout_guide_device_general_qrcode;
        public static int relativeLayout_guide_device_general_userid = R.id.relativeLayout_guide_device_general_userid;
        public static int relativeLayout_guide_device_general_remarks = R.id.relativeLayout_guide_device_general_remarks;
        public static int relativeLayout_guide_device_general_feedback = R.id.relativeLayout_guide_device_general_feedback;
        public static int imageview_guide_device_general_back = R.id.imageview_guide_device_general_back;
        public static int button_guide_device_info_gocontrolpage = R.id.button_guide_device_info_gocontrolpage;
        public static int button_guide_device_info_unbinddevice = R.id.button_guide_device_info_unbinddevice;
        public static int tag_background = R.id.tag_background;
        public static int tag_icon = R.id.tag_icon;
        public static int tag_indicator = R.id.tag_indicator;
        public static int tag_title = R.id.tag_title;
        public static int textview_sdi_devicename = R.id.textview_sdi_devicename;
        public static int textview_sdi_devicerealname = R.id.textview_sdi_devicerealname;
        public static int imageview_device_icon = R.id.imageview_device_icon;
        public static int view_sdi_divider = R.id.view_sdi_divider;
        public static int weather_choose_location_item_text_name = R.id.weather_choose_location_item_text_name;
        public static int weather_choose_location_item_status_isdefault = R.id.weather_choose_location_item_status_isdefault;
        public static int home3_settings_imageview_userlogo = R.id.home3_settings_imageview_userlogo;
        public static int home3_settings_textview_usernick = R.id.home3_settings_textview_usernick;
        public static int home3_settings_layout_close = R.id.home3_settings_layout_close;
        public static int home3_settings_imagebutton_exit = R.id.home3_settings_imagebutton_exit;
        public static int home3_settings_layout_devicemanage = R.id.home3_settings_layout_devicemanage;
        public static int home3_settings_layout_scenemanage = R.id.home3_settings_layout_scenemanage;
        public static int home3_settings_layout_familymembers = R.id.home3_settings_layout_familymembers;
        public static int home3_settings_layout_homeinfo = R.id.home3_settings_layout_homeinfo;
        public static int home3_settings_layout_powermanage = R.id.home3_settings_layout_powermanage;
        public static int home3_settings_layout_feedback = R.id.home3_settings_layout_feedback;
        public static int home3_settings_layout_about = R.id.home3_settings_layout_about;
        public static int home3_settings_button_login = R.id.home3_settings_button_login;
        public static int textview_msgcatogory_name = R.id.textview_msgcatogory_name;
        public static int imageview_msgcatogory_avatar = R.id.imageview_msgcatogory_avatar;
        public static int imageview_head_left = R.id.imageview_head_left;
        public static int relativelayout_msgsetting_clearmsg = R.id.relativelayout_msgsetting_clearmsg;
        public static int textview_head_left = R.id.textview_head_left;
    }

    public static final class drawable {
        public static int tag_background_selected = R.drawable.tag_background_selected;
        public static int tag_indicator_normal = R.drawable.tag_indicator_normal;
        public static int tag_indicator_selected = R.drawable.tag_indicator_selected;
        public static int mic_icon_normal = R.drawable.mic_icon_normal;
        public static int mic_icon_active = R.drawable.mic_icon_active;
        public static int placeholder = R.drawable.placeholder;
        public static int ic_weather_selected_location = R.drawable.ic_weather_selected_location;
        public static int ic_weather_unselect_location = R.drawable.ic_weather_unselect_location;
        public static int home3_settings_default_userlogo = R.drawable.home3_settings_default_userlogo;
        public static int home3_message_category_selected = R.drawable.msg_soundbox_radiobutton_clicked;
        public static int home3_message_category_unselected = R.drawable.msg_soundbox_radiobutton;
    }

    /** mipmap resources (the device page's default picture). */
    public static final class mipmap {
        public static int ic_device_default = R.drawable.msg_device_default;
    }

    /** the weather location page's strings. */
    public static final class string {
        public static int guide_home_tag_title = R.string.guide_tag_title;
        public static int weather_tips_address_unknown = R.string.weather_tips_address_unknown;
        public static int home3_settings_unlogin_nick = R.string.home3_settings_unlogin_nick;
        public static int home3_settings_login = R.string.home3_settings_login;
        public static int home3_settings_logout = R.string.home3_settings_logout;
    }

    public static final class color {
        public static int common_txt_blue_for_mode_settings = R.color.common_txt_blue_for_mode_settings;
    }

    /** array resources (the home tags: one array, read under both names, so positions match). */
    public static final class array {
        public static int guide_home_tags = R.array.guide_tag_names;
    }

    /** array resources. */
    public static final class ArrayIds {
        public static int home_tags = R.array.guide_tag_names;
    }

    /** anim resources. */
    public static final class anim {
        public static int finishEnter = R.anim.page_enter;
        public static int finishExit = R.anim.page_exit;
    }

    /** anim resources. */
    public static final class ResValues {
        public static int room_size_back_enter = R.anim.page_enter;
        public static int room_size_back_exit = R.anim.page_exit;
    }
}
