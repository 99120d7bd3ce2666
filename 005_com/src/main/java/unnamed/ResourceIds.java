package unnamed;

/**
 * Holds integer resource identifiers grouped by resource type. Each value must match the
 * identifier in the compiled resource table that ships with the app. A value that differs from the
 * table makes a lookup return a different style or fail to find one.
 */
public final class ResourceIds {

    /**
     * Style identifiers, meant to be passed wherever a style or theme id is expected. The fields
     * are static but not final, so callers read them at run time rather than having them inlined
     * as constants. That means a new value assigned here reaches existing callers without
     * recompiling them.
     */
    public static class Style {
        /**
         * Any code can reassign these fields, because nothing here stops it. Code that caches a
         * value captures whatever the field held at that moment.
         */
        public static int MessageTitleText = 2131427635;

        public static int OTA_Dialog = 2131427636;

        public static int OTA_ProgressBar = 2131427637;

        public static int OTATheme = 2131427638;

        public static int OneButtonStyle = 2131427639;

        /**
         * The fields are not in numeric order: this group sits well below its neighbours. Code
         * must not assume that alphabetical neighbours have adjacent ids, or that the ids form one
         * contiguous range.
         */
        public static int Platform_AppCompat = 2131427360;
        public static int Platform_AppCompat_Light = 2131427361;
        public static int Platform_ThemeOverlay_AppCompat = 2131427463;
        public static int Platform_ThemeOverlay_AppCompat_Dark = 2131427464;
        public static int Platform_ThemeOverlay_AppCompat_Light = 2131427465;
        /**
         * The version-tagged names are separate entries with distinct ids, so each one needs its
         * own mapping. Selecting between them is not done by anything in this class.
         */
        public static int Platform_V11_AppCompat = 2131427362;
        public static int Platform_V11_AppCompat_Light = 2131427363;
        public static int Platform_V14_AppCompat = 2131427370;
        public static int Platform_V14_AppCompat_Light = 2131427371;
        public static int Platform_V21_AppCompat = 2131427466;
        public static int Platform_V21_AppCompat_Light = 2131427467;
        public static int Platform_V25_AppCompat = 2131427490;
        public static int Platform_V25_AppCompat_Light = 2131427491;
        public static int Platform_Widget_AppCompat_Spinner = 2131427364;
        public static int RoomMenuDialogActivityStyle = 2131427640;

        public static int RoomSwitchButtonCommonStyle = 2131427641;

        public static int RoomVerticalSwitchButtonCommonStyle = 2131427642;

        public static int Router = 2131427643;
        public static int Router_AppTheme = 2131427644;

        /**
         * Each name must keep exactly one id, and no two names in this class may share an id. A
         * duplicate would make two styles indistinguishable to any lookup keyed by the integer.
         */
        public static int RtlOverlay_DialogWindowTitle_AppCompat = 2131427379;
        public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131427380;
        public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131427381;
        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131427382;
        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131427383;
        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131427384;
        public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131427385;
        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131427386;
        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131427387;
        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131427388;
        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131427389;
        public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131427390;
        public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2131427391;
        public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131427392;

        public static int SR_Text_Action = 2131427645;
        public static int SR_Text_Base = 2131427646;
        public static int SR_Text_Hint_1 = 2131427647;
        public static int SR_Text_Hint_2 = 2131427648;
        public static int SR_Text_Result = 2131427649;
        public static int SearchTextStyle = 2131427650;
        public static int SeekBarAppTheme = 2131427651;
        public static int Speech_AppTheme = 2131427652;
        public static int SpinnerDatePickerDialog = 2131427653;
        public static int SpinnerDatePickerStyle = 2131427654;
        public static int Style_Transparent = 2131427655;
        public static int SwitchButtonCommonStyle = 2131427656;

        public static int TextAppearance_AppCompat = 2131427657;
        public static int TextAppearance_AppCompat_Body1 = 2131427658;
        public static int TextAppearance_AppCompat_Body2 = 2131427659;
        public static int TextAppearance_AppCompat_Button = 2131427660;
        public static int TextAppearance_AppCompat_Caption = 2131427661;
        public static int TextAppearance_AppCompat_Display1 = 2131427662;
        public static int TextAppearance_AppCompat_Display2 = 2131427663;
        public static int TextAppearance_AppCompat_Display3 = 2131427664;
        public static int TextAppearance_AppCompat_Display4 = 2131427665;
        public static int TextAppearance_AppCompat_Headline = 2131427666;
        public static int TextAppearance_AppCompat_Inverse = 2131427667;
        public static int TextAppearance_AppCompat_Large = 2131427668;
        public static int TextAppearance_AppCompat_Large_Inverse = 2131427669;
        public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427670;
        public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427671;
        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427672;
        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427673;
        public static int TextAppearance_AppCompat_Medium = 2131427674;
        public static int TextAppearance_AppCompat_Medium_Inverse = 2131427675;
        public static int TextAppearance_AppCompat_Menu = 2131427676;
        /**
         * Several related names here have ids far apart, for example Notification at 2131427372
         * and Notification_Line2 at 2131427677. Ranges should not be used to test whether an id
         * belongs to a family of names.
         */
        public static int TextAppearance_AppCompat_Notification = 2131427372;
        public static int TextAppearance_AppCompat_Notification_Info = 2131427468;
        public static int TextAppearance_AppCompat_Notification_Info_Media = 2131427469;
        public static int TextAppearance_AppCompat_Notification_Line2 = 2131427677;
        public static int TextAppearance_AppCompat_Notification_Line2_Media = 2131427678;
        public static int TextAppearance_AppCompat_Notification_Media = 2131427470;
        public static int TextAppearance_AppCompat_Notification_Time = 2131427471;
        public static int TextAppearance_AppCompat_Notification_Time_Media = 2131427472;
        public static int TextAppearance_AppCompat_Notification_Title = 2131427373;
        public static int TextAppearance_AppCompat_Notification_Title_Media = 2131427473;
        public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427679;
        public static int TextAppearance_AppCompat_SearchResult_Title = 2131427680;
        public static int TextAppearance_AppCompat_Small = 2131427681;
        public static int TextAppearance_AppCompat_Small_Inverse = 2131427682;
        public static int TextAppearance_AppCompat_Subhead = 2131427683;
        public static int TextAppearance_AppCompat_Subhead_Inverse = 2131427684;
        public static int TextAppearance_AppCompat_Title = 2131427685;
        public static int TextAppearance_AppCompat_Title_Inverse = 2131427686;
        public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427687;
        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427688;
        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427689;
        public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427690;
        public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427691;
        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427692;
        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427693;
        public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427694;
        public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427695;
        public static int TextAppearance_AppCompat_Widget_Button = 2131427696;
        public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131427697;
        public static int TextAppearance_AppCompat_Widget_Button_Colored = 2131427698;
        public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2131427699;
        public static int TextAppearance_AppCompat_Widget_DropDownItem = 2131427700;
        public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131427701;
        public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427702;
        public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427703;
        public static int TextAppearance_AppCompat_Widget_Switch = 2131427704;
        public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427705;
        public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2131427706;
        public static int TextAppearance_Design_Counter = 2131427707;
        public static int TextAppearance_Design_Counter_Overflow = 2131427708;
        public static int TextAppearance_Design_Error = 2131427709;
        public static int TextAppearance_Design_Hint = 2131427710;
        public static int TextAppearance_Design_Snackbar_Message = 2131427711;
        public static int TextAppearance_Design_Tab = 2131427712;
        public static int TextAppearance_FontPath = 2131427713;
        public static int TextAppearance_StatusBar_EventContent = 2131427374;
        public static int TextAppearance_StatusBar_EventContent_Info = 2131427375;
        public static int TextAppearance_StatusBar_EventContent_Line2 = 2131427376;
        public static int TextAppearance_StatusBar_EventContent_Time = 2131427377;
        public static int TextAppearance_StatusBar_EventContent_Title = 2131427378;
        public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427714;
        public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427715;
        public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427716;
        public static int Theme = 2131427717;
        public static int Theme_AppCompat = 2131427718;
        public static int Theme_AppCompat_CompactMenu = 2131427719;
        /**
         * The DayNight entries run consecutively from 2131427333 to 2131427339, seven ids for
         * seven names. Inserting a name into this run without regenerating the values would leave
         * one name off by one.
         */
        public static int Theme_AppCompat_DayNight = 2131427333;
        public static int Theme_AppCompat_DayNight_DarkActionBar = 2131427334;
        public static int Theme_AppCompat_DayNight_Dialog = 2131427335;
        public static int Theme_AppCompat_DayNight_Dialog_Alert = 2131427336;
        public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427337;
        public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427338;
        public static int Theme_AppCompat_DayNight_NoActionBar = 2131427339;
        public static int Theme_AppCompat_Dialog = 2131427720;
        public static int Theme_AppCompat_Dialog_Alert = 2131427721;
        public static int Theme_AppCompat_Dialog_MinWidth = 2131427722;
        public static int Theme_AppCompat_DialogWhenLarge = 2131427723;
        public static int Theme_AppCompat_Light = 2131427724;
        public static int Theme_AppCompat_Light_DarkActionBar = 2131427725;
        public static int Theme_AppCompat_Light_Dialog = 2131427726;
        public static int Theme_AppCompat_Light_Dialog_Alert = 2131427727;
        public static int Theme_AppCompat_Light_Dialog_MinWidth = 2131427728;
        public static int Theme_AppCompat_Light_DialogWhenLarge = 2131427729;
        public static int Theme_AppCompat_Light_NoActionBar = 2131427730;
        public static int Theme_AppCompat_NoActionBar = 2131427731;
        public static int Theme_AppStartLoad = 2131427732;
        public static int Theme_Catalyst = 2131427733;
        public static int Theme_Catalyst_RedBox = 2131427734;
        public static int Theme_Design = 2131427735;
        public static int Theme_Design_BottomSheetDialog = 2131427736;
        public static int Theme_Design_Light = 2131427737;

        public static int Theme_Design_Light_BottomSheetDialog = 2131427738;
        public static int Theme_Design_Light_NoActionBar = 2131427739;
        public static int Theme_Design_NoActionBar = 2131427740;
        public static int Theme_FullScreenDialog = 2131427741;
        public static int Theme_FullScreenDialogAnimatedFade = 2131427742;
        public static int Theme_FullScreenDialogAnimatedSlide = 2131427743;
        /**
         * Names use underscores where resource names use dots, since Java identifiers cannot
         * contain dots. The mapping back to the resource name is therefore not always reversible
         * from the field name alone.
         */
        public static int Theme_ReactNative_AppCompat_Light = 2131427744;
        public static int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 2131427745;
        public static int Theme_UMDefault = 2131427746;
        public static int Theme_UMDialog = 2131427747;
        public static int ThemeOverlay_AppCompat = 2131427748;
        public static int ThemeOverlay_AppCompat_ActionBar = 2131427749;
        public static int ThemeOverlay_AppCompat_Dark = 2131427750;
        public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427751;
        public static int ThemeOverlay_AppCompat_Dialog = 2131427752;
        public static int ThemeOverlay_AppCompat_Dialog_Alert = 2131427753;
        public static int ThemeOverlay_AppCompat_Light = 2131427754;

        public static int Timing_CheckBox = 2131427755;
        public static int TransparentStyleBottom = 2131427756;
        public static int TwoButtonLeftStyle = 2131427757;
        public static int TwoButtonRightStyle = 2131427758;
        public static int ValueStyle = 2131427759;
        /**
         * From here the ids mostly rise by one per line in alphabetical order, for example
         * ActionBar at 2131427760 and ActionBar_Solid at 2131427761. The earlier exceptions show
         * this is not a rule to rely on.
         */
        public static int Widget_AppCompat_ActionBar = 2131427760;
        public static int Widget_AppCompat_ActionBar_Solid = 2131427761;
        public static int Widget_AppCompat_ActionBar_TabBar = 2131427762;
        public static int Widget_AppCompat_ActionBar_TabText = 2131427763;
        public static int Widget_AppCompat_ActionBar_TabView = 2131427764;
        public static int Widget_AppCompat_ActionButton = 2131427765;
        public static int Widget_AppCompat_ActionButton_CloseMode = 2131427766;
        public static int Widget_AppCompat_ActionButton_Overflow = 2131427767;
        public static int Widget_AppCompat_ActionMode = 2131427768;
        public static int Widget_AppCompat_ActivityChooserView = 2131427769;
        public static int Widget_AppCompat_AutoCompleteTextView = 2131427770;
        public static int Widget_AppCompat_Button = 2131427771;
        public static int Widget_AppCompat_Button_Borderless = 2131427772;
        public static int Widget_AppCompat_Button_Borderless_Colored = 2131427773;
        public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427774;
        public static int Widget_AppCompat_Button_Colored = 2131427775;
        public static int Widget_AppCompat_Button_Small = 2131427776;
        public static int Widget_AppCompat_ButtonBar = 2131427777;
        public static int Widget_AppCompat_ButtonBar_AlertDialog = 2131427778;
        public static int Widget_AppCompat_CompoundButton_CheckBox = 2131427779;
        public static int Widget_AppCompat_CompoundButton_RadioButton = 2131427780;
        public static int Widget_AppCompat_CompoundButton_Switch = 2131427781;
        public static int Widget_AppCompat_DrawerArrowToggle = 2131427782;
        public static int Widget_AppCompat_DropDownItem_Spinner = 2131427783;
        public static int Widget_AppCompat_EditText = 2131427784;
        public static int Widget_AppCompat_ImageButton = 2131427785;
        public static int Widget_AppCompat_Light_ActionBar = 2131427786;
        public static int Widget_AppCompat_Light_ActionBar_Solid = 2131427787;
        public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427788;
        public static int Widget_AppCompat_Light_ActionBar_TabBar = 2131427789;
        public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427790;
        public static int Widget_AppCompat_Light_ActionBar_TabText = 2131427791;
        public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427792;
        public static int Widget_AppCompat_Light_ActionBar_TabView = 2131427793;
        public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427794;
        public static int Widget_AppCompat_Light_ActionButton = 2131427795;
        public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427796;
        public static int Widget_AppCompat_Light_ActionButton_Overflow = 2131427797;
        public static int Widget_AppCompat_Light_ActionMode_Inverse = 2131427798;
        public static int Widget_AppCompat_Light_ActivityChooserView = 2131427799;
        public static int Widget_AppCompat_Light_AutoCompleteTextView = 2131427800;
        public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427801;
        public static int Widget_AppCompat_Light_ListPopupWindow = 2131427802;
        public static int Widget_AppCompat_Light_ListView_DropDown = 2131427803;
        public static int Widget_AppCompat_Light_PopupMenu = 2131427804;
        public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427805;
        public static int Widget_AppCompat_Light_SearchView = 2131427806;
        public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427807;
        public static int Widget_AppCompat_ListMenuView = 2131427808;
        public static int Widget_AppCompat_ListPopupWindow = 2131427809;
        public static int Widget_AppCompat_ListView = 2131427810;
        public static int Widget_AppCompat_ListView_DropDown = 2131427811;
        public static int Widget_AppCompat_ListView_Menu = 2131427812;
        public static int Widget_AppCompat_NotificationActionContainer = 2131427474;
        public static int Widget_AppCompat_NotificationActionText = 2131427475;
        public static int Widget_AppCompat_PopupMenu = 2131427813;
        public static int Widget_AppCompat_PopupMenu_Overflow = 2131427814;
        public static int Widget_AppCompat_PopupWindow = 2131427815;
        public static int Widget_AppCompat_ProgressBar = 2131427816;
        public static int Widget_AppCompat_ProgressBar_Horizontal = 2131427817;
        public static int Widget_AppCompat_RatingBar = 2131427818;
        public static int Widget_AppCompat_RatingBar_Indicator = 2131427819;
        public static int Widget_AppCompat_RatingBar_Small = 2131427820;
        public static int Widget_AppCompat_SearchView = 2131427821;
        public static int Widget_AppCompat_SearchView_ActionBar = 2131427822;
        public static int Widget_AppCompat_SeekBar = 2131427823;
        public static int Widget_AppCompat_SeekBar_Discrete = 2131427824;
        public static int Widget_AppCompat_Spinner = 2131427825;
        public static int Widget_AppCompat_Spinner_DropDown = 2131427826;
        public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427827;
        public static int Widget_AppCompat_Spinner_Underlined = 2131427828;
        public static int Widget_AppCompat_TextView_SpinnerItem = 2131427829;
        public static int Widget_AppCompat_Toolbar = 2131427830;
        public static int Widget_AppCompat_Toolbar_Button_Navigation = 2131427831;
        public static int Widget_Design_AppBarLayout = 2131427476;
        public static int Widget_Design_BottomNavigationView = 2131427832;
        public static int Widget_Design_BottomSheet_Modal = 2131427833;
        public static int Widget_Design_CollapsingToolbar = 2131427834;
        public static int Widget_Design_CoordinatorLayout = 2131427835;
        public static int Widget_Design_FloatingActionButton = 2131427836;
        public static int Widget_Design_NavigationView = 2131427837;
        public static int Widget_Design_ScrimInsetsFrameLayout = 2131427838;
        public static int Widget_Design_Snackbar = 2131427839;
        public static int Widget_Design_TabLayout = 2131427329;
        public static int Widget_Design_TextInputLayout = 2131427840;
        /**
         * Lower-case names are kept exactly as they appear in the resources, including spelling
         * such as "sytle" further down. Renaming a field here without renaming the resource breaks
         * the match between them.
         */
        public static int alink_arouter_loading_dialog = 2131427841;
        public static int alink_dialog = 2131427842;
        public static int alink_loading_dialog = 2131427843;
        public static int aliuser_login_button_style = 2131427844;
        public static int aliuser_text_24 = 2131427845;
        public static int aliuser_text_32 = 2131427846;
        public static int aliuser_text_dark_gray_32 = 2131427847;
        public static int aliuser_text_gray_28 = 2131427848;
        public static int aliuser_text_gray_32 = 2131427849;
        public static int aliuser_text_light_gray_24 = 2131427850;
        public static int aliuser_text_white_28 = 2131427851;
        public static int aliuser_text_white_32 = 2131427852;
        public static int aliuser_text_white_42 = 2131427853;
        public static int aliwx_My_Theme_Dialog_Alert = 2131427854;
        public static int aliwx_chatting_detail_chat_send_style = 2131427855;
        public static int aliwx_chatting_detail_expand_style = 2131427856;
        public static int aliwx_chatting_detail_input_text_style = 2131427857;
        public static int aliwx_chatting_detail_item_style = 2131427858;
        public static int aliwx_chatting_detail_phrase_style = 2131427859;
        public static int aliwx_chatting_detail_record_button_style = 2131427860;
        public static int aliwx_chatting_detail_record_style = 2131427861;
        public static int aliwx_chatting_detail_show_time_style = 2131427862;
        public static int aliwx_chatting_detail_sysmsg_style = 2131427863;
        public static int aliwx_chatting_detail_text_left_style = 2131427864;
        public static int aliwx_chatting_detail_text_right_style = 2131427865;
        public static int aliwx_check_code_question_style = 2131427866;
        public static int aliwx_column_first_grade_style = 2131427867;
        public static int aliwx_column_first_grade_with_click_style = 2131427868;
        public static int aliwx_column_msg_style_1_line = 2131427869;
        public static int aliwx_column_msg_time_style = 2131427870;
        public static int aliwx_column_msg_title_style = 2131427871;
        public static int aliwx_column_second_grade_style = 2131427872;
        public static int aliwx_column_second_grade_with_click_style = 2131427873;
        public static int aliwx_column_third_grade_style = 2131427874;
        public static int aliwx_column_third_grade_with_click_style = 2131427875;
        public static int aliwx_common_first_text_style = 2131427876;
        public static int aliwx_common_head_style = 2131427877;
        public static int aliwx_common_head_view_style = 2131427878;
        public static int aliwx_common_head_view_style_external = 2131427879;
        public static int aliwx_common_popup_bg_animation = 2131427880;
        public static int aliwx_common_text_shadow_white_offset_0_2_75_down = 2131427881;
        public static int aliwx_common_title_left_btn_shadow = 2131427882;
        public static int aliwx_common_title_left_btn_shadow_white = 2131427883;
        public static int aliwx_common_title_right_btn_shadow = 2131427884;
        public static int aliwx_common_title_right_btn_shadow_white = 2131427885;
        public static int aliwx_common_title_style = 2131427886;
        public static int aliwx_common_title_style_blue = 2131427887;
        public static int aliwx_common_title_text_shadow = 2131427888;
        public static int aliwx_common_title_text_shadow_white = 2131427889;
        public static int aliwx_common_white_btn_text_style = 2131427890;
        public static int aliwx_dividedListStyle = 2131427891;
        public static int aliwx_messageactivity_menu_animation = 2131427892;
        public static int aliwx_pull_to_refresh_text_sytle = 2131427893;
        public static int aliwx_radio_button_style = 2131427894;
        public static int aliwx_self_title_text_shadow = 2131427895;
        public static int aloadview2_dark = 2131427896;
        public static int aloadview2_light = 2131427897;
        public static int atlas_default_dialog = 2131427898;
        /**
         * The last entry here is 2131427899. A new style appended later must take an id that no
         * existing field already uses.
         */
        public static int atopbar_divider_horizontal = 2131427899;
        public static int Dialog_ColorPicker = 2131427580;
        public static int ASlideDialog = 2131427493;
        public static int AliUserDialogTheme = 2131427501;
        public static int DialogBottomSlidingAnimationStyle = 2131427584;
        public static int IOSConfirmDialog = 2131427628;
}


    /**
     * String resource IDs.
     */
    public static class StringIds {
        /**
         * These fields are not final, so they are not compile-time constants. Callers read the
         * current value at run time, they cannot be used as switch case labels, and assigning to
         * one changes every later lookup through it.
         */
        public static int hostType = 2131297458;
        public static int icon_arrow_down = 2131297459;
        public static int icon_arrow_right = 2131297460;
        public static int icon_douglas_music_flag = 2131297461;
        public static int icon_douglas_play_list = 2131297462;
        public static int icon_douglas_play_model_loop = 2131297463;
        public static int icon_douglas_play_model_sequence = 2131297464;
        public static int icon_douglas_program_subscribe = 2131297465;
        public static int icon_play_continue = 2131297466;
        public static int icon_play_love = 2131297467;
        public static int icon_play_loved = 2131297468;
        public static int icon_play_next = 2131297469;
        public static int icon_play_pause = 2131297470;
        public static int icon_play_previous = 2131297471;
        public static int icon_play_status_1 = 2131297472;
        public static int icon_play_status_2 = 2131297473;
        public static int icon_play_status_3 = 2131297474;
        public static int icon_subscription_rule = 2131297475;
        public static int icon_sync = 2131297476;
        public static int icon_volume_max = 2131297477;
        public static int icon_volume_min = 2131297478;
        public static int iknow = 2131297479;
        public static int ipc_album_select = 2131297480;
        public static int ipc_buy = 2131297481;
        public static int ipc_buy_hint = 2131297482;
        public static int ipc_cancel = 2131297483;
        public static int ipc_confirm = 2131297484;
        public static int ipc_confirm_delete_picture = 2131297485;
        public static int ipc_confirm_delete_video = 2131297486;
        public static int ipc_confirm_download_video = 2131297487;
        public static int ipc_confirm_reboot = 2131297488;
        public static int ipc_delete = 2131297489;
        public static int ipc_down_arrow = 2131297490;
        public static int ipc_download = 2131297491;
        public static int ipc_download_failed = 2131297492;
        public static int ipc_download_success = 2131297493;
        public static int ipc_exit_fullscreen = 2131297494;
        public static int ipc_fullscreen = 2131297495;
        public static int ipc_general = 2131297496;
        public static int ipc_go_buy = 2131297497;
        public static int ipc_gp_setting = 2131297498;
        public static int ipc_guard = 2131297499;
        public static int ipc_guard_period = 2131297500;
        public static int ipc_guard_period_repeat = 2131297501;
        public static int ipc_load_more = 2131297502;
        public static int ipc_loading = 2131297503;
        public static int ipc_network_error = 2131297504;
        public static int ipc_network_not_good_prefix = 2131297505;
        public static int ipc_network_not_good_subfix = 2131297506;
        public static int ipc_no_pictures = 2131297507;
        public static int ipc_no_videos = 2131297508;
        public static int ipc_pic_delete_no_choice = 2131297509;
        public static int ipc_picture_cancel_selectAll = 2131297510;
        public static int ipc_picture_delete_failed = 2131297511;
        public static int ipc_picture_delete_success = 2131297512;
        public static int ipc_picture_detail = 2131297513;
        public static int ipc_picture_selectAll = 2131297514;
        public static int ipc_picture_selected = 2131297515;
        public static int ipc_pictures = 2131297516;
        public static int ipc_player_received_bytes = 2131297517;
        public static int ipc_record_voice = 2131297518;
        public static int ipc_reload_video = 2131297519;
        public static int ipc_remote_album = 2131297520;
        public static int ipc_right_arrow = 2131297521;
        public static int ipc_setting = 2131297522;
        public static int ipc_system_return = 2131297523;
        public static int ipc_tip_dismiss = 2131297524;
        public static int ipc_title_my_video = 2131297525;
        public static int ipc_video = 2131297526;
        public static int ipc_video_close = 2131297527;
        public static int ipc_video_commonResolution = 2131297528;
        public static int ipc_video_delete_no_choice = 2131297529;
        public static int ipc_video_highResolution = 2131297530;
        public static int ipc_video_icon = 2131297531;
        public static int ipc_video_icon_solid = 2131297532;
        public static int ipc_video_list = 2131297533;
        public static int ipc_video_reload_error = 2131297534;
        public static int ipc_video_reload_tip = 2131297535;
        public static int ipc_voicediag_holdtalk = 2131297536;
        public static int ipc_volume_mid = 2131297537;
        public static int ipc_volume_none = 2131297538;
        public static int isSandbox = 2131297539;
        public static int js_eval_error = 2131297540;
        public static int kakalib_activity_name_product = 2131297541;
        public static int kakalib_activity_name_scan = 2131297542;
        /**
         * The kakalib entries from here on mostly use a separate, lower run (2131296277 to
         * 2131296327), also counting up by one. Because the list is sorted by name, that run is
         * interleaved with the main run, for example at kakalib_has_no_auto_focus (2131297543).
         * The two runs do not overlap: the lower run ends at 2131296327, below the main run's
         * start at 2131297458.
         */
        public static int kakalib_ad_free_download = 2131296277;
        public static int kakalib_ad_poweredby = 2131296278;
        public static int kakalib_app_name = 2131296279;
        public static int kakalib_bar_qr_code = 2131296280;
        public static int kakalib_copyError = 2131296281;
        public static int kakalib_copyed = 2131296282;
        public static int kakalib_data_by_kaka = 2131296283;
        public static int kakalib_data_from_kaka = 2131296284;
        public static int kakalib_express_info = 2131296285;
        public static int kakalib_express_no = 2131296286;
        public static int kakalib_go_to_tao_search = 2131296287;
        /**
         * This entry resumes the main run at 2131297543, directly after kakalib_activity_name_scan
         * (2131297542), even though it sits among the lower-run kakalib entries.
         */
        public static int kakalib_has_no_auto_focus = 2131297543;
        public static int kakalib_help_advise = 2131296288;
        public static int kakalib_help_barcode = 2131296289;
        public static int kakalib_help_qr = 2131296290;
        public static int kakalib_huoyan_ad_download = 2131296291;
        public static int kakalib_huoyan_ad_open = 2131296292;
        public static int kakalib_kaka_downcount = 2131296293;
        public static int kakalib_kaka_name = 2131296294;
        /**
         * This entry is back on the main run: 2131297544 follows 2131297543 two entries above.
         */
        public static int kakalib_kaka_package_name = 2131297544;
        public static int kakalib_kaka_profession_scan = 2131296295;
        public static int kakalib_kaka_slogan = 2131296296;
        public static int kakalib_kl_button_decode_poster = 2131296297;
        public static int kakalib_kl_button_decode_qr = 2131296298;
        public static int kakalib_msg_camera_framework_bug = 2131296299;
        public static int kakalib_net_error = 2131296300;
        public static int kakalib_network_error = 2131296301;
        public static int kakalib_no_image_obtain = 2131296302;
        public static int kakalib_no_qr_obtain = 2131296303;
        public static int kakalib_offline_price = 2131296304;
        public static int kakalib_online_price = 2131296305;
        public static int kakalib_online_taobao_price = 2131296306;
        public static int kakalib_pieces = 2131296307;
        public static int kakalib_poster_advise = 2131296308;
        public static int kakalib_poster_advise1 = 2131296309;
        public static int kakalib_poster_decode_failed = 2131296310;
        public static int kakalib_product_not_found = 2131296311;
        public static int kakalib_qr_url_text = 2131296312;
        public static int kakalib_save = 2131296313;
        public static int kakalib_search_by_keyword = 2131296314;
        public static int kakalib_server_error = 2131296315;
        public static int kakalib_slogan_scan_barcode = 2131296316;
        public static int kakalib_slogan_scan_butterfly = 2131296317;
        public static int kakalib_slogan_scan_poster = 2131296318;
        public static int kakalib_ugc_bar = 2131296319;
        public static int kakalib_ugc_will_update = 2131296320;
        public static int kakalib_unknow_code = 2131296321;
        public static int kakalib_unkown_code_as_express = 2131296322;
        public static int kakalib_unkown_code_type = 2131296323;
        public static int kakalib_url_black = 2131296324;
        /**
         * This entry is on the main run (2131297545) while its neighbours on either side belong to
         * the lower run.
         */
        public static int kakalib_url_need_translate = 2131297545;
        public static int kakalib_url_safe_checking = 2131296325;
        /**
         * This entry is on the main run (2131297546), so the lower run continues past it with
         * kakalib_url_unknow at 2131296326.
         */
        public static int kakalib_url_safe_checking_netwrong = 2131297546;
        public static int kakalib_url_unknow = 2131296326;
        public static int kakalib_url_white = 2131296327;
        /**
         * The main run picks up again here at 2131297547, one past the last main-run kakalib
         * entry.
         */
        public static int laiwang_app_key = 2131297547;
        public static int laiwang_app_secret = 2131297548;
        public static int library_roundedimageview_author = 2131297549;
        public static int library_roundedimageview_authorWebsite = 2131297550;
        public static int library_roundedimageview_isOpenSource = 2131297551;
        public static int library_roundedimageview_libraryDescription = 2131297552;
        public static int library_roundedimageview_libraryName = 2131297553;
        public static int library_roundedimageview_libraryVersion = 2131297554;
        public static int library_roundedimageview_libraryWebsite = 2131297555;
        public static int library_roundedimageview_licenseId = 2131297556;
        public static int library_roundedimageview_repositoryLink = 2131297557;
        public static int mTopAppKey = 2131297558;
        public static int mTopAppSecurity = 2131297559;
        public static int menu_soundbox_add_broadcast = 2131297560;
        public static int menu_soundbox_add_favorite = 2131297561;
        public static int message_aloadview_retry = 2131297562;
        public static int message_lastread = 2131297563;
        public static int message_non_network_tip = 2131297564;
        public static int message_settings_clear_msg = 2131297565;
        public static int message_settings_emtpy_device = 2131297566;
        public static int message_settings_notity_category = 2131297567;
        public static int message_settings_notity_shake = 2131297568;
        public static int message_settings_notity_voice = 2131297569;
        public static int message_settings_undisturb = 2131297570;
        public static int message_speech_left = 2131297571;
        public static int msg_scanfail = 2131297572;
        public static int mtopEnv = 2131297573;
        public static int non_network_message = 2131297574;
        public static int non_network_retry = 2131297575;
        public static int non_network_tip = 2131297576;
        public static int non_network_tip_1 = 2131297577;
        public static int non_network_tip_2 = 2131297578;
        public static int non_network_tip_2_backup = 2131297579;
        public static int non_network_tip_3 = 2131297580;
        public static int non_network_tip_3_backup = 2131297581;
        public static int non_network_title = 2131297582;
        public static int notice_program_manage = 2131297583;
        public static int offline_pkg_env = 2131297584;
        public static int offline_pkg_env_cache = 2131297585;
        public static int offline_pkg_env_online = 2131297586;
        public static int ok = 2131297587;
        public static int ota_back_home = 2131297588;
        public static int ota_cancelling = 2131297589;
        public static int ota_dialog_message = 2131297590;
        public static int ota_dialog_negative = 2131297591;
        public static int ota_dialog_positive = 2131297592;
        public static int ota_dialog_title = 2131297593;
        public static int ota_format_current_rom = 2131297594;
        public static int ota_format_rom_version = 2131297595;
        public static int ota_go_detail = 2131297596;
        public static int ota_helper_dialog_button_negative = 2131297597;
        public static int ota_helper_dialog_button_position = 2131297598;
        public static int ota_helper_dialog_content = 2131297599;
        public static int ota_helper_dialog_content_force = 2131297600;
        public static int ota_helper_dialog_title = 2131297601;
        public static int ota_helper_dialog_title_force = 2131297602;
        public static int ota_hint_fetch_rom = 2131297603;
        public static int ota_non_admin_fragment = 2131297604;
        public static int ota_notice = 2131297605;
        public static int ota_notice_failed = 2131297606;
        public static int ota_notice_setup = 2131297607;
        public static int ota_retry = 2131297608;
        public static int ota_setup = 2131297609;
        public static int ota_status_done = 2131297610;
        public static int ota_status_download = 2131297611;
        public static int ota_status_failed_download = 2131297612;
        public static int ota_status_failed_init = 2131297613;
        public static int ota_status_failed_others = 2131297614;
        public static int ota_status_failed_restart = 2131297615;
        public static int ota_status_failed_unzip = 2131297616;
        public static int ota_status_failed_verify = 2131297617;
        public static int ota_status_failed_write = 2131297618;
        public static int ota_status_none = 2131297619;
        public static int ota_status_restart = 2131297620;
        public static int ota_status_unzip = 2131297621;
        public static int ota_status_verify = 2131297622;
        public static int ota_status_write = 2131297623;
        public static int ota_text_no_rom = 2131297624;
        public static int ota_title_detail_fragment = 2131297625;
        public static int ota_title_fragment = 2131297626;
        public static int ota_title_non_admin_fragment = 2131297627;
        public static int ota_update = 2131297628;
        public static int packageName = 2131297629;
        public static int password_toggle_content_description = 2131297630;
        public static int path_password_eye = 2131297631;
        public static int path_password_eye_mask_strike_through = 2131297632;
        public static int path_password_eye_mask_visible = 2131297633;
        public static int path_password_strike_through = 2131297634;
        public static int phoneNumber = 2131297635;
        public static int platform_laiwang = 2131297636;
        public static int platform_laiwang_dynamic = 2131297637;
        public static int platform_weibo = 2131297638;
        public static int platform_weixin = 2131297639;
        public static int platform_weixin_circle = 2131297640;
        public static int plugin_calendarpicker_title = 2131297641;
        /**
         * This value (2131298313) lies outside both sequential runs. The next entry,
         * pull_to_refresh_pull_label, continues the main run at 2131297642, one past
         * plugin_calendarpicker_title.
         */
        public static int project_id = 2131298313;
        public static int pull_to_refresh_pull_label = 2131297642;
        public static int pull_to_refresh_refreshing_label = 2131297643;
        public static int pull_to_refresh_release_label = 2131297644;
        public static int pull_to_refresh_tap_label = 2131297645;
        public static int push_dialog_button_negative = 2131297646;
        public static int push_dialog_button_positive = 2131297647;
        public static int record_complete = 2131297648;
        public static int record_resume = 2131297649;
        public static int record_start = 2131297650;
        public static int record_stop = 2131297651;
        public static int registNew = 2131297652;
        public static int room_add_device = 2131297653;
        public static int room_cancel = 2131297654;
        public static int room_complete = 2131297655;
        public static int room_detail_area = 2131297656;
        /**
         * Numbered suffixes such as prompt1 and prompt2 are separate IDs with consecutive values.
         * Adding or removing one shifts no other name, because callers refer to the field rather
         * than the number.
         */
        public static int room_detail_create_room_prompt1 = 2131297657;
        public static int room_detail_create_room_prompt2 = 2131297658;
        public static int room_detail_delete = 2131297659;
        public static int room_detail_delete_menu_title = 2131297660;
        public static int room_detail_delete_room_prompt1 = 2131297661;
        public static int room_detail_delete_room_prompt2 = 2131297662;
        public static int room_detail_delete_room_prompt3 = 2131297663;
        public static int room_detail_delete_room_prompt4 = 2131297664;
        public static int room_detail_device = 2131297665;
        public static int room_detail_device_change_room_prompt = 2131297666;
        public static int room_detail_device_count_zero = 2131297667;
        public static int room_detail_device_empty_prompt = 2131297668;
        public static int room_detail_edit_room_area_prompt1 = 2131297669;
        public static int room_detail_edit_room_area_prompt2 = 2131297670;
        public static int room_detail_edit_room_name_prompt1 = 2131297671;
        public static int room_detail_edit_room_name_prompt2 = 2131297672;
        public static int room_detail_edit_room_name_prompt3 = 2131297673;
        public static int room_detail_edit_room_wallpaper_prompt1 = 2131297674;
        public static int room_detail_edit_room_wallpaper_prompt2 = 2131297675;
        public static int room_detail_menu_delete_room = 2131297676;
        public static int room_detail_name = 2131297677;
        public static int room_detail_title = 2131297678;
        public static int room_device_list = 2131297679;
        public static int room_device_list_title1 = 2131297680;
        public static int room_device_list_title2 = 2131297681;
        public static int room_edit = 2131297682;
        public static int room_error_badnetwork = 2131297683;
        public static int room_list_request_failed = 2131297684;
        public static int room_list_title = 2131297685;
        public static int room_loading_more = 2131297686;
        public static int room_location_go_setting = 2131297687;
        public static int room_location_setting_fail = 2131297688;
        public static int room_location_setting_success = 2131297689;
        public static int room_location_setting_tips = 2131297690;
        public static int room_manage_add_room = 2131297691;
        public static int room_manage_device_change_room_prompt = 2131297692;
        public static int room_manage_room_sort_prompt = 2131297693;
        public static int room_manage_save_fail_prompt = 2131297694;
        public static int room_manage_title = 2131297695;
        public static int room_more_menu_edit_room_bg = 2131297696;
        public static int room_more_menu_edit_room_name = 2131297697;
        public static int room_more_menu_room_detail = 2131297698;
        public static int room_more_menu_title = 2131297699;
        public static int room_ok = 2131297700;
        public static int room_request_failed = 2131297701;
        public static int room_save = 2131297702;
        public static int router_added = 2131297703;
        public static int router_adding = 2131297704;
        public static int router_app_detail_forbid_net = 2131297705;
        public static int router_app_detail_forbid_net_tip = 2131297706;
        public static int router_app_detail_limit_time = 2131297707;
        public static int router_app_detail_limit_time_tip = 2131297708;
        public static int router_app_detail_time_uni = 2131297709;
        public static int router_app_detail_total_time = 2131297710;
        public static int router_cancel = 2131297711;
        public static int router_child_add_child_already = 2131297712;
        public static int router_child_add_child_family = 2131297713;
        public static int router_child_add_child_tip = 2131297714;
        public static int router_child_add_device = 2131297715;
        public static int router_child_add_task_name = 2131297716;
        public static int router_child_add_task_null_name_tip = 2131297717;
        public static int router_child_add_task_null_time_tip = 2131297718;
        public static int router_child_add_task_reward_time = 2131297719;
        public static int router_child_add_time = 2131297720;
        public static int router_child_add_time_alert_tip = 2131297721;
        public static int router_child_add_time_alert_title = 2131297722;
        public static int router_child_black_white_add = 2131297723;
        public static int router_child_black_white_add_null_address = 2131297724;
        public static int router_child_black_white_add_null_name = 2131297725;
        public static int router_child_black_white_alert_tip = 2131297726;
        public static int router_child_black_white_alert_title = 2131297727;
        public static int router_child_black_white_app = 2131297728;
        public static int router_child_black_white_checking = 2131297729;
        public static int router_child_black_white_delete_tip = 2131297730;
        public static int router_child_black_white_website = 2131297731;
        public static int router_child_device_pause_tip = 2131297732;
        public static int router_child_limit_network = 2131297733;
        public static int router_child_plan_setting_black_list = 2131297734;
        public static int router_child_plan_setting_delete_dialog_tip = 2131297735;
        public static int router_child_plan_setting_delete_dialog_title = 2131297736;
        public static int router_child_plan_setting_protect_mode = 2131297737;
        public static int router_child_plan_setting_protect_mode_tip = 2131297738;
        public static int router_child_plan_setting_surfing_time = 2131297739;
        public static int router_child_plan_setting_task_setting = 2131297740;
        public static int router_child_plan_setting_white_list = 2131297741;
        public static int router_child_start = 2131297742;
        public static int router_child_task_setting_add = 2131297743;
        public static int router_child_task_setting_delete_tip = 2131297744;
        public static int router_child_task_setting_limit = 2131297745;
        public static int router_child_task_title = 2131297746;
        public static int router_child_task_title_tip = 2131297747;
        public static int router_child_time_setting = 2131297748;
        public static int router_child_time_setting_surfing_time = 2131297749;
        public static int router_child_time_setting_tip = 2131297750;
        public static int router_child_today_surfing_time = 2131297751;
        public static int router_child_total_surfing_time = 2131297752;
        public static int router_child_used_surfing_time = 2131297753;
        public static int router_comfirm = 2131297754;
        public static int router_complete = 2131297755;
        public static int router_defense_histroy_fishing = 2131297756;
        public static int router_defense_histroy_invade = 2131297757;
        public static int router_defense_histroy_scan = 2131297758;
        public static int router_defense_histroy_title = 2131297759;
        public static int router_delete = 2131297760;
        public static int router_deleting = 2131297761;
        public static int router_device_detail_add_black = 2131297762;
        public static int router_device_detail_add_black_alarm = 2131297763;
        public static int router_device_detail_add_black_tip = 2131297764;
        public static int router_device_detail_add_planes = 2131297765;
        public static int router_device_detail_add_planes_tip = 2131297766;
        public static int router_device_detail_app_monitor = 2131297767;
        public static int router_device_detail_app_monitor_tip = 2131297768;
        public static int router_device_detail_edit_nick = 2131297769;
        public static int router_device_detail_limit_speed = 2131297770;
        public static int router_device_detail_limit_speed_tip = 2131297771;
        public static int router_device_detail_limit_time = 2131297772;
        public static int router_device_detail_limit_time_tip = 2131297773;
        public static int router_device_detail_online_history = 2131297774;
        public static int router_device_detail_online_notification = 2131297775;
        public static int router_device_detail_online_notification_tip = 2131297776;
        public static int router_device_detail_total_flow = 2131297777;
        public static int router_device_null = 2131297778;
        public static int router_device_speed_max = 2131297779;
        public static int router_device_speed_now = 2131297780;
        /**
         * Sorting is by text, so the hour suffixes appear as 0, 12, 18, 24, 6, with 6 last. The
         * values follow that text order, not numeric hour order: router_device_time_6 is
         * 2131297785, the highest of the five.
         */
        public static int router_device_time_0 = 2131297781;
        public static int router_device_time_12 = 2131297782;
        public static int router_device_time_18 = 2131297783;
        public static int router_device_time_24 = 2131297784;
        public static int router_device_time_6 = 2131297785;
        public static int router_edit_nick_device = 2131297786;
        public static int router_edit_nick_exit_tip = 2131297787;
        public static int router_edit_nick_tip = 2131297788;
        public static int router_edit_nick_title = 2131297789;
        public static int router_high = 2131297790;
        public static int router_home_tab_children = 2131297791;
        public static int router_home_tab_device = 2131297792;
        public static int router_home_tab_safety = 2131297793;
        public static int router_home_tab_setting = 2131297794;
        public static int router_home_tab_tool = 2131297795;
        public static int router_icon_down = 2131297796;
        public static int router_icon_up = 2131297797;
        public static int router_iconfont_add = 2131297798;
        public static int router_iconfont_admin = 2131297799;
        public static int router_iconfont_back_arrow = 2131297800;
        public static int router_iconfont_blacklist = 2131297801;
        public static int router_iconfont_child = 2131297802;
        public static int router_iconfont_clear = 2131297803;
        public static int router_iconfont_clock = 2131297804;
        public static int router_iconfont_device = 2131297805;
        public static int router_iconfont_edit = 2131297806;
        public static int router_iconfont_forbid = 2131297807;
        public static int router_iconfont_info = 2131297808;
        public static int router_iconfont_maoxian = 2131297809;
        public static int router_iconfont_mi = 2131297810;
        public static int router_iconfont_ming = 2131297811;
        public static int router_iconfont_pause = 2131297812;
        public static int router_iconfont_play = 2131297813;
        public static int router_iconfont_reboot = 2131297814;
        public static int router_iconfont_restore = 2131297815;
        public static int router_iconfont_right_arrow = 2131297816;
        public static int router_iconfont_safety = 2131297817;
        public static int router_iconfont_select = 2131297818;
        public static int router_iconfont_setting = 2131297819;
        public static int router_iconfont_task = 2131297820;
        public static int router_iconfont_tool = 2131297821;
        public static int router_iconfont_unselect = 2131297822;
        public static int router_iconfont_update = 2131297823;
        public static int router_iconfont_wifi = 2131297824;
        public static int router_keep = 2131297825;
        public static int router_limit_speed_exit_tip = 2131297826;
        public static int router_limit_speed_game = 2131297827;
        public static int router_limit_speed_page = 2131297828;
        public static int router_limit_speed_qq = 2131297829;
        public static int router_limit_speed_switch = 2131297830;
        public static int router_limit_speed_video = 2131297831;
        public static int router_limit_time_complete_tip = 2131297832;
        public static int router_limit_time_exit_tip = 2131297833;
        public static int router_limit_time_switch = 2131297834;
        public static int router_limit_time_time_set = 2131297835;
        public static int router_limit_time_tip = 2131297836;
        public static int router_low = 2131297837;
        /**
     * IDs here run from 2131298249 to 2131298312 and rise by exactly one per field, in field
     * order. A new entry would have to use an ID that no field in any of these classes already
     * holds.
     */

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
		public static int adddevice_code_3206 = 2131296421;
		public static int adddevice_code_error = 2131296422;
		public static int adddevice_dialog_msg_msgauth = 2131296431;
		public static int adddevice_dialog_msg_scanfail = 2131296435;
		public static int adddevice_tips_nomrgshare = 2131296531;
        public static int dialog_msg_badnetwork = 2131297109;
        public static int dialog_msg_update = 2131297110;
        public static int font_file_alink_iconfont = 2131297126;
        public static int font_name_alink_iconfont = 2131297127;
        public static int fontfamily_alink = 2131297128;
		public static int scan_dialog_title_tips = 2131297917;
		public static int scan_iknow = 2131297918;
		public static int scan_invoke_net_error = 2131297919;
        public static int home3_device_error_badnetwork = 2131297328;
        public static int home3_device_error_device_execute_cmd = 2131297329;
        public static int home3_location_setting_fail = 2131297353;
        public static int home3_location_setting_success = 2131297354;
        public static int home3_location_go_setting = 2131297352;
        public static int home3_location_setting_tips = 2131297355;
        public static int home3_updatedialog_title_bate_test = 2131297369;
        public static int home4_device_error_scene_execute_cmd = 2131297385;
		public static int adddevice_back = 2131296394;
		public static int adddevice_badnet = 2131296395;
		public static int adddevice_bluetooth_bind_fail_topbar_title = 2131296400;
		public static int adddevice_button_gosetting = 2131296406;
		public static int adddevice_button_reprovision = 2131296407;
		public static int adddevice_button_scanqr = 2131296408;
		public static int adddevice_button_title_cancel = 2131296410;
		public static int adddevice_button_title_nextstep = 2131296413;
		public static int adddevice_button_title_ok = 2131296414;
		public static int adddevice_button_title_retry = 2131296416;
		public static int adddevice_call = 2131296420;
		public static int adddevice_dailog_msg_otherwifi = 2131296424;
		public static int adddevice_dailog_otherwifi = 2131296425;
		public static int adddevice_dailog_title_otherwifi = 2131296426;
		public static int adddevice_dialog_blenotsupport = 2131296427;
		public static int adddevice_dialog_msg_bindfail = 2131296428;
		public static int adddevice_dialog_msg_callphone = 2131296429;
		public static int adddevice_dialog_msg_mediascan = 2131296430;
		public static int adddevice_dialog_msg_notsupport = 2131296432;
		public static int adddevice_dialog_msg_regfail = 2131296433;
		public static int adddevice_dialog_msg_remark = 2131296434;
		public static int adddevice_dialog_msg_update = 2131296438;
		public static int adddevice_dialog_msg_uuidempty = 2131296439;
		public static int adddevice_dialog_router_modelerror = 2131296440;
		public static int adddevice_dialog_router_msg = 2131296441;
		public static int adddevice_dialog_router_nofound = 2131296442;
		public static int adddevice_dialog_router_title = 2131296443;
		public static int adddevice_dialog_title_bindfail = 2131296444;
		public static int adddevice_dialog_title_msgauth = 2131296445;
		public static int adddevice_dialog_title_regfail = 2131296446;
		public static int adddevice_dialog_title_tips = 2131296448;
		public static int adddevice_dialog_wifi_msg = 2131296449;
		public static int adddevice_dialog_wifi_title = 2131296450;
		public static int adddevice_edittext_hint_input_router_admin = 2131296451;
		public static int adddevice_edittext_hint_ssid = 2131296455;
		public static int adddevice_enrollee_active_fail_msg = 2131296456;
		public static int adddevice_enrollee_active_fail_title = 2131296457;
		public static int adddevice_enrollee_active_timeout_msg = 2131296458;
		public static int adddevice_enrollee_active_timeout_title = 2131296459;
		public static int adddevice_enrollee_add_fail_msg = 2131296460;
		public static int adddevice_enrollee_add_fail_title = 2131296461;
		public static int adddevice_enrollee_fail_ap = 2131296462;
		public static int adddevice_enrollee_fail_retry = 2131296463;
		public static int adddevice_ignore_title = 2131296473;
		public static int adddevice_iknow = 2131296474;
		public static int adddevice_loadfail = 2131296475;
		public static int adddevice_operation_scan_screen_qrcode = 2131296479;
		public static int adddevice_refresh = 2131296510;
		public static int adddevice_reload = 2131296511;
		public static int adddevice_router_found = 2131296512;
		public static int adddevice_textview_addfailed_checkpoint_normal = 2131296517;
		public static int adddevice_textview_addfailed_checkpoint_trysoftap = 2131296518;
		public static int adddevice_textview_bindrouter = 2131296521;
		public static int adddevice_textview_fail = 2131296525;
		public static int adddevice_textview_routermode = 2131296528;
		public static int adddevice_textview_settings = 2131296529;
		public static int adddevice_textview_succ = 2131296530;
		public static int adddevice_tips_norightqrcode = 2131296532;
		public static int adddevice_toast_addfail = 2131296533;
		public static int adddevice_toast_addsucc = 2131296534;
		public static int adddevice_toast_remark_retry = 2131296535;
		public static int adddevice_toast_remark_succ = 2131296536;
		public static int adddevice_tobar_title_deviceaddremark = 2131296537;
		public static int adddevice_tobar_title_devicecategory = 2131296539;
		public static int adddevice_tobar_title_devicecategorydetail = 2131296540;
		public static int adddevice_tobar_title_deviceconfigactive = 2131296541;
		public static int adddevice_tobar_title_deviceconfigfailed = 2131296542;
		public static int adddevice_tobar_title_deviceconfigprocess_v3 = 2131296543;
		public static int adddevice_tobar_title_deviceremark = 2131296544;
        public static int cancel = 2131296927;
        public static int cookbook_loadfail = 2131297051;
        public static int cookbook_reload = 2131297068;
		public static int router_refresh_doing = 2131297849;
		public static int router_refresh_failed = 2131297850;
		public static int router_remove = 2131297852;
		public static int router_removeDevicefromplan = 2131297853;
		public static int router_setting_doing = 2131297880;
		public static int router_setting_failed = 2131297881;
		public static int router_setting_succeed = 2131297882;
		public static int router_tip = 2131297913;
		public static int timing_everyday = 2131298166;
		public static int timing_once = 2131298173;
		public static int timing_week_1 = 2131298192;
		public static int timing_week_2 = 2131298193;
		public static int timing_week_3 = 2131298194;
		public static int timing_week_4 = 2131298195;
		public static int timing_week_5 = 2131298196;
		public static int timing_week_6 = 2131298197;
		public static int timing_week_7 = 2131298198;
		public static int timing_workday = 2131298199;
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
        public static int health_data_belong_title = 2131297201;
        public static int health_device_belong_msg = 2131297203;
        public static int health_iconfont_collapse = 2131297234;
        public static int health_iconfont_expand = 2131297235;
        public static int health_run_type_outdoor = 2131297282;
        public static int health_title_member_completion = 2131297298;
		public static int speech_action_cache = 2131298072;
		public static int speech_attion_dir = 2131298073;
		public static int sec_device_detail_desc = 2131297958;
		public static int sec_device_list_camera_related = 2131297959;
		public static int sec_device_list_name_body_desc = 2131297960;
		public static int sec_device_list_name_camera_desc = 2131297961;
		public static int sec_device_list_name_door_desc = 2131297962;
		public static int sec_device_list_name_remote_desc = 2131297963;
		public static int sec_device_list_name_smartdoor_desc = 2131297964;
		public static int sec_device_list_title_body = 2131297965;
		public static int sec_device_list_title_camera = 2131297966;
		public static int sec_device_list_title_camera_related = 2131297967;
		public static int sec_device_list_title_door = 2131297968;
		public static int sec_device_list_title_remote = 2131297969;
		public static int sec_device_list_title_smartdoor = 2131297970;
		public static int sec_home_mode_add_device = 2131297971;
		public static int sec_home_mode_detail_name = 2131297975;
		public static int sec_home_pop_current_camera = 2131297978;
		public static int sec_home_scene_close = 2131297979;
		public static int sec_home_scene_open = 2131297980;
		public static int sec_mode_time_setting_desc = 2131297997;
		public static int sec_scene_alarm_pick_time = 2131298009;
		public static int sec_scene_choice_add_new = 2131298010;
		public static int sec_scene_choice_add_new_error = 2131298011;
		public static int sec_scene_choice_add_new_success = 2131298012;
		public static int sec_scene_choice_bind_error = 2131298013;
		public static int sec_scene_choice_bind_success = 2131298014;
		public static int sec_scene_choice_desc = 2131298015;
		public static int sec_scene_device_offline = 2131298021;
		public static int sec_scene_watching = 2131298030;
		public static int sec_setting_mode_escape = 2131298033;
		public static int sec_setting_mode_escape_toast = 2131298035;
		public static int sec_setting_mode_home = 2131298036;
		public static int sec_setting_mode_home_toast = 2131298038;
		public static int sec_setting_mode_leave = 2131298039;
		public static int sec_setting_mode_leave_countdown = 2131298040;
		public static int sec_setting_mode_sleep = 2131298044;
		public static int sec_setting_mode_sleep_toast = 2131298046;
		public static int timing_second = 2131298180;
        public static int cook_detail_schedule_getparamsfail = 2131296988;
        public static int cookbook_detail_allweigh = 2131296994;
        public static int cookbook_detail_btn_custom = 2131296997;
        public static int cookbook_detail_btn_custom_change = 2131296998;
        public static int cookbook_detail_comment = 2131297001;
        public static int cookbook_detail_duration = 2131297004;
        public static int cookbook_detail_schedule_endtime = 2131297015;
        public static int cookbook_detail_schedule_starttime = 2131297018;
        public static int cookbook_detail_schedule_toast = 2131297019;
        public static int cookbook_dialog_msg_invalid = 2131297027;
        public static int cookbook_dialog_msg_nodevice = 2131297028;
        public static int cookbook_dialog_msg_not = 2131297029;
        public static int cookbook_dialog_title_nodevice = 2131297030;
        public static int cookbook_dialog_title_note = 2131297031;
        public static int cookbook_gomail = 2131297038;
        public static int cookbook_iconfont_favorite = 2131297044;
        public static int cookbook_iconfont_favorite_solid = 2131297045;
        public static int cookbook_ikonow = 2131297049;
        public static int cookbook_mine_delete = 2131297053;
        public static int cookbook_mine_emptytips = 2131297055;
        public static int cookbook_mine_invalid = 2131297057;
        public static int cookbook_mine_title = 2131297062;
        public static int cookbook_toast_favfail = 2131297077;
        public static int cookbook_toast_favsucc = 2131297078;
        public static int cookbook_toast_isoffline = 2131297079;
        public static int cookbook_toast_isworking = 2131297080;
        public static int cookbook_toast_retry = 2131297081;
        public static int cookbook_toast_runretry = 2131297082;
        public static int cookbook_toast_unfavfail = 2131297085;
        public static int cookbook_toast_unfavsucc = 2131297086;
        public static int home_settings_devmanager_unbind_fail = 2131297455;
		public static int timing_add_delay = 2131298153;
		public static int timing_am = 2131298155;
		public static int timing_delay_beginat = 2131298159;
		public static int timing_delay_endat = 2131298160;
		public static int timing_hours = 2131298167;
		public static int timing_minutes = 2131298168;
		public static int timing_no_timingdata = 2131298170;
		public static int timing_pm = 2131298175;
		public static int timing_popup_removedelay = 2131298176;
		public static int timing_title_delay = 2131298183;
		public static int timing_title_timing = 2131298184;
		public static int timing_toast_failed_requestAddTiming = 2131298185;
		public static int timing_toast_failed_requestRemoveTiming = 2131298186;
		public static int timing_toast_failed_requestTimingList = 2131298187;
		public static int timing_toast_failed_requestUpdateTiming = 2131298188;
		public static int timing_toast_succeed_requestAddTiming = 2131298189;
		public static int timing_toast_succeed_requestUpdateTiming = 2131298190;
		public static int timing_unset = 2131298191;
		public static int add_room_home_wallpaper_current2 = 2131296381;
        public static int edit_room_name_prompt1 = 2131297113;
        public static int edit_room_name_prompt2 = 2131297114;
		public static int text_soundbox_click_to_reload = 2131298089;
		public static int text_soundbox_loading_empty = 2131298109;
		public static int text_soundbox_loading_empty_search = 2131298110;
		public static int text_soundbox_loading_fetching = 2131298111;
		public static int text_soundbox_search_album_count = 2131298116;
		public static int text_soundbox_search_type_audio = 2131298120;
		public static int text_soundbox_search_type_broadcast = 2131298121;
		public static int text_soundbox_search_type_music = 2131298122;
		public static int thomas_collection_detail_add_favorite = 2131298135;
		public static int thomas_collection_detail_create_channel = 2131298136;
		public static int thomas_collection_detail_remove_channel = 2131298137;
		public static int thomas_collection_detail_remove_favorite = 2131298138;
		public static int thomas_list_channel_details_start_cache = 2131298149;
		public static int thomas_list_menu_del = 2131298150;
		public static int thomas_list_menu_rename = 2131298151;
		public static int thomas_list_menu_top = 2131298152;
		public static int title_soundbox_dialog_search = 2131298210;
		public static int title_soundbox_douglas_play_list = 2131298214;
		public static int toast_soundbox_no_input = 2131298222;
        public static int aloadview_retry = 2131296904;
		public static int aliuser_confirm_cancel = 2131296591;
		public static int aliuser_fingerprint_check = 2131296601;
		public static int aliuser_fingerprint_enable_tips = 2131296603;
		public static int aliuser_fingerprint_login_tips = 2131296605;
		public static int aliuser_fingerprint_not_match = 2131296606;
		public static int aliuser_fingerprint_not_now = 2131296607;
		public static int aliuser_fingerprint_try_later = 2131296609;
		public static int aliuser_fingerprint_try_other = 2131296610;
		public static int aliuser_login_mobile_verify_hint = 2131296625;
		public static int aliuser_network_error = 2131296637;
        public static int button_soundbox_add_broadcast = 2131296924;
        public static int button_soundbox_add_collection = 2131296925;
        public static int button_soundbox_add_program = 2131296926;
		public static int text_soundbox_broadcast_empty = 2131298087;
		public static int text_soundbox_broadcast_rule = 2131298088;
		public static int text_soundbox_delete_favorite = 2131298091;
		public static int text_soundbox_delete_my_broadcast = 2131298092;
		public static int text_soundbox_dialog_xiami_button_negative = 2131298096;
		public static int text_soundbox_dialog_xiami_button_positive = 2131298097;
		public static int text_soundbox_dialog_xiami_home = 2131298098;
		public static int text_soundbox_favorite_empty = 2131298103;
		public static int text_soundbox_favorite_rule = 2131298104;
		public static int text_soundbox_home_search = 2131298106;
		public static int text_soundbox_program_rule = 2131298114;
		public static int text_soundbox_search_broadcast_count = 2131298117;
		public static int text_soundbox_subscprition_empty = 2131298124;
		public static int text_soundbox_subscription_summary_title = 2131298126;
		public static int text_soundbox_subscription_summary_title_empty = 2131298127;
		public static int text_soundbox_top = 2131298129;
		public static int title_soundbox_add_broadcast = 2131298203;
		public static int title_soundbox_album = 2131298204;
		public static int title_soundbox_album_category = 2131298205;
		public static int title_soundbox_broadcast_category = 2131298206;
		public static int title_soundbox_dialog_add_album = 2131298207;
		public static int title_soundbox_dialog_add_program = 2131298208;
		public static int title_soundbox_dialog_favorite = 2131298209;
		public static int title_soundbox_program_category = 2131298215;
		public static int toast_soundbox_album_detail_added = 2131298218;
		public static int toast_soundbox_album_detail_deleted = 2131298219;
		public static int toast_soundbox_broadcast_deleted = 2131298221;
		public static int toast_soundbox_program_subscribed = 2131298223;
		public static int toast_soundbox_program_unsubscribed = 2131298224;
		public static int text_soundbox_douglas_no_words = 2131298100;
		public static int text_soundbox_search_program_count = 2131298118;
        public static int app_name = 2131296907;
        public static int device_guidance_choose_house_title = 2131297091;
        public static int device_guidance_create_new_house = 2131297093;
        public static int device_guidance_device_belongs_page_title = 2131297094;
        public static int device_guidance_device_name = 2131297095;
        public static int device_guidance_home_group = 2131297096;
        public static int device_guidance_house_name = 2131297098;
        public static int device_guidance_other_group = 2131297100;
        public static int device_guidance_page_title = 2131297101;
        public static int device_guidance_room_add = 2131297103;
        public static int device_guidance_room_group = 2131297105;
		public static int sec_camera_related = 2131297954;
		public static int sec_camera_related_fail = 2131297955;
		public static int sec_camera_related_start = 2131297956;
		public static int sec_camera_related_success = 2131297957;
		public static int text_soundbox_delete_unsubscribe_program = 2131298093;
		public static int text_soundbox_like_for_douban = 2131298108;
		public static int title_sync_account = 2131298217;
		public static int toast_soundbox_broadcast_added = 2131298220;
		public static int text_soundbox_play_list_empty = 2131298112;
		public static int text_soundbox_search_singles_count = 2131298119;
        public static int guide_device_belongs_iconfont_check = 2131297143;
        public static int guide_device_devices_cancel = 2131297144;
        public static int guide_device_devices_confirm = 2131297145;
        public static int guide_device_devices_finish = 2131297146;
        public static int guide_device_room_device_num = 2131297157;
        public static int guide_device_devices_next = 2131297147;
        public static int guide_device_devices_num_desc = 2131297148;
        public static int guide_device_devices_title_manage_my_house_choose = 2131297152;
        public static int guide_device_devices_title_manage_my_house_create = 2131297153;
        public static int guide_device_has_already_been_chosen_room = 2131297155;
        public static int guide_device_house_belongs_tips1 = 2131297156;
		public static int title_discovery = 2131298200;
		public static int title_market = 2131298201;
        public static int cchelper_connecting_topbar_title = 2131296956;
        public static int cchelper_cpu_notsupport_content = 2131296957;
        public static int cchelper_customer_close_camera_content = 2131296958;
        public static int cchelper_customer_disconnect_content = 2131296959;
        public static int cchelper_obtain_group_id_fail = 2131296960;
        public static int cchelper_obtain_service_id_fail = 2131296961;
        public static int cchelper_prompt_title = 2131296962;
        public static int cchelper_provider_busy_prompt_content = 2131296963;
        public static int cchelper_provider_busy_prompt_ok = 2131296964;
        public static int cchelper_provider_network_anomaly_content = 2131296965;
        public static int cchelper_provider_network_anomaly_ok = 2131296966;
        public static int cchelper_provider_offline_prompt_content = 2131296967;
        public static int cchelper_provider_offline_prompt_ok = 2131296968;
        public static int cchelper_request_camera_content = 2131296969;
        public static int cchelper_request_camera_ok = 2131296970;
        public static int cchelper_request_camera_title = 2131296971;
        public static int cchelper_request_desktop_content = 2131296972;
        public static int cchelper_request_desktop_ok = 2131296973;
        public static int cchelper_request_desktop_title = 2131296974;
        public static int cchelper_request_permission_ok = 2131296975;
        public static int cchelper_request_permission_title = 2131296976;
        public static int cchelper_request_system_alert_window_content = 2131296977;
        public static int cchelper_satisfaction_title = 2131296979;
        public static int cchelper_user_disconnect_content = 2131296980;
        public static int cchelper_voice_prompt_content = 2131296981;
        public static int auto_empty_geo_device = 2131296913;
        public static int auto_empty_normal_device = 2131296914;
        public static int geofence_modify_name_dialog_title = 2131297132;
        public static int geofence_quit = 2131297133;
        public static int geofence_quit_message = 2131297134;
        public static int geofence_rename_empty_tips = 2131297135;
        public static int geofence_rename_special_tips = 2131297136;
        public static int geofence_save = 2131297137;
        public static int geofence_save_message = 2131297138;
        public static int geofence_title_pre_name = 2131297141;
        public static int geofence_toast_network_error = 2131297142;
        public static int guide_error_key = 2131297159;
        public static int guide_error_network = 2131297160;
        public static int guide_error_other = 2131297161;
        public static int guide_no_result = 2131297164;
}


    /**
     * This class starts exactly at 2131230720, which is 0x7F080000, so its first entry has entry
     * number zero. The sixteen fields take 2131230720 through 2131230735 in order.
     */
    public static class TextRes {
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
    public static class Layout {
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
        /**
     * Every id in this table has the form 0xPPTTEEEE: PP (0x7f) is the package byte, TT (0x04) is
     * the type byte shared by all layouts here, and EEEE is the entry index. The first entry below
     * is 0x013a (314) and the last is 0x02d1 (721), so the table holds 721 - 314 + 1 = 408 layouts
     * with no gaps. Each value is exactly one more than the one before it, in alphabetical order
     * of the field names. Inserting, renaming or removing a name by hand shifts every later entry
     * index, so edit the layout set, not these numbers. The fields are not final, so javac does
     * not treat them as compile-time constants: they cannot be case labels in a switch, and code
     * that reads them sees the current field value rather than an inlined copy.
     */

        /**
         * Lowest entry index in this table: 0x013a = 314.
         */
        public static int design_bottom_sheet_dialog = 0x7f04013a;
        public static int design_layout_snackbar = 0x7f04013b;
        public static int design_layout_snackbar_include = 0x7f04013c;
        public static int design_layout_tab_icon = 0x7f04013d;
        public static int design_layout_tab_text = 0x7f04013e;
        public static int design_menu_item_action_area = 0x7f04013f;
        public static int design_navigation_item = 0x7f040140;
        public static int design_navigation_item_header = 0x7f040141;
        public static int design_navigation_item_separator = 0x7f040142;
        public static int design_navigation_item_subheader = 0x7f040143;
        public static int design_navigation_menu = 0x7f040144;
        public static int design_navigation_menu_item = 0x7f040145;
        public static int design_text_input_password_icon = 0x7f040146;
        /**
         * The sort is plain character order on the full name, so the "design_" names come before
         * every "device_" name.
         */
        public static int device_change_room_activity = 0x7f040147;
        public static int device_change_room_item_edited = 0x7f040148;
        public static int device_change_room_item_normal = 0x7f040149;
        public static int device_guide_dialog_item = 0x7f04014a;
        public static int dialog_agreement = 0x7f04014b;
        public static int dialog_atopbar = 0x7f04014c;
        public static int dialog_calendar_picker = 0x7f04014d;
        public static int dialog_device_guide_confirm_dialog = 0x7f04014e;
        public static int dialog_health_data_attribution = 0x7f04014f;
        public static int dialog_home3_device_upgrade = 0x7f040150;
        public static int dialog_loading = 0x7f040151;
        public static int dialog_non_network = 0x7f040152;
        public static int dialog_ota = 0x7f040153;
        public static int dialog_ota_helper = 0x7f040154;
        public static int dialog_router_child_addtime = 0x7f040155;
        public static int dialog_router_child_black_white_add = 0x7f040156;
        public static int dialog_router_non_network = 0x7f040157;
        public static int dialog_router_ota_helper = 0x7f040158;
        public static int dialog_share = 0x7f040159;
        public static int dialog_share_item = 0x7f04015a;
        public static int edit_room_area_activity = 0x7f04015b;
        public static int edit_room_area_item = 0x7f04015c;
        public static int edit_room_name_activity = 0x7f04015d;
        public static int fps_view = 0x7f04015e;
        /**
         * Names sharing a prefix stay contiguous because of the alphabetical sort. Here the
         * fragment_adddevice_ block runs from 0x7f04015f to 0x7f04016e, which is 16 consecutive
         * ids.
         */
        public static int fragment_adddevice_deviceaddremark = 0x7f04015f;
        public static int fragment_adddevice_deviceblebind = 0x7f040160;
        public static int fragment_adddevice_deviceblebindfailed = 0x7f040161;
        public static int fragment_adddevice_deviceblescan = 0x7f040162;
        public static int fragment_adddevice_devicecategory = 0x7f040163;
        public static int fragment_adddevice_devicecategorydetail = 0x7f040164;
        public static int fragment_adddevice_deviceconfigactive = 0x7f040165;
        public static int fragment_adddevice_deviceconfigfailed = 0x7f040166;
        public static int fragment_adddevice_deviceconfigprocess = 0x7f040167;
        /**
         * A suffix such as "_v3" sorts right after its base name, so this entry is the base
         * entry's id plus one.
         */
        public static int fragment_adddevice_deviceconfigprocess_v3 = 0x7f040168;
        public static int fragment_adddevice_deviceignore = 0x7f040169;
        public static int fragment_adddevice_deviceopration = 0x7f04016a;
        public static int fragment_adddevice_deviceremark = 0x7f04016b;
        public static int fragment_adddevice_devicesentry = 0x7f04016c;
        public static int fragment_adddevice_devicewificonfig = 0x7f04016d;
        public static int fragment_adddevice_settings_devmanager_removepopup = 0x7f04016e;
        public static int fragment_auto_changename = 0x7f04016f;
        public static int fragment_auto_condition_time = 0x7f040170;
        public static int fragment_auto_create = 0x7f040171;
        public static int fragment_auto_list_operator = 0x7f040172;
        public static int fragment_auto_push_message = 0x7f040173;
        public static int fragment_auto_select_repeat_time = 0x7f040174;
        public static int fragment_auto_select_scenelist = 0x7f040175;
        public static int fragment_auto_trigger_time = 0x7f040176;
        public static int fragment_h5_simple_webview = 0x7f040177;
        public static int fragment_health_service = 0x7f040178;
        public static int fragment_home_health = 0x7f040179;
        public static int fragment_home_security = 0x7f04017a;
        public static int fragment_home_settings_devmanager_removepopup = 0x7f04017b;
        public static int fragment_ota = 0x7f04017c;
        public static int fragment_ota_detail = 0x7f04017d;
        public static int fragment_router_child = 0x7f04017e;
        public static int fragment_router_device = 0x7f04017f;
        public static int fragment_router_safety = 0x7f040180;
        public static int fragment_router_setting = 0x7f040181;
        public static int fragment_router_tool = 0x7f040182;
        public static int fragment_router_tool_native = 0x7f040183;
        public static int fragment_scene_create = 0x7f040184;
        public static int fragment_scene_iconlist = 0x7f040185;
        public static int fragment_scene_instruction = 0x7f040186;
        public static int fragment_scene_selectdevice = 0x7f040187;
        public static int fragment_scene_step_instruction = 0x7f040188;
        public static int fragment_simple_webview = 0x7f040189;
        /**
         * Runs of underscored names sort by character, so "fragment_soundbox_" ids fall between
         * "fragment_simple_webview" and "fragment_timing_".
         */
        public static int fragment_soundbox_douglas_play_song = 0x7f04018a;
        public static int fragment_soundbox_oauth = 0x7f04018b;
        public static int fragment_soundbox_timing_timinglist_removepopup = 0x7f04018c;
        public static int fragment_timing_delaydetail = 0x7f04018d;
        public static int fragment_timing_timingdetail = 0x7f04018e;
        public static int fragment_timing_timingdetail_period = 0x7f04018f;
        public static int fragment_timing_timingdetail_soundbox = 0x7f040190;
        public static int fragment_timing_timinglist = 0x7f040191;
        public static int fragment_timing_timinglist_removepopup = 0x7f040192;
        public static int fragment_timing_timinglist_soundbox = 0x7f040193;
        public static int fragment_voice_message = 0x7f040194;
        public static int griditem_router_network_history_7day = 0x7f040195;
        public static int guidance_activity_device_guidance = 0x7f040196;
        public static int guidance_activity_device_name_edit = 0x7f040197;
        public static int guidance_activity_house_choose = 0x7f040198;
        public static int guidance_dialog_risk_tips = 0x7f040199;
        public static int guidance_list_item_add_item = 0x7f04019a;
        public static int guidance_list_item_button_open = 0x7f04019b;
        public static int guidance_list_item_edit_item = 0x7f04019c;
        public static int guidance_list_item_family_item = 0x7f04019d;
        public static int guidance_list_item_group_item = 0x7f04019e;
        public static int guidance_list_item_home_item = 0x7f04019f;
        public static int guidance_list_item_room_item = 0x7f0401a0;
        public static int h5_dialog_non_network = 0x7f0401a1;
        public static int h5_dialog_ota_helper = 0x7f0401a2;
        public static int h5_include_pickerview_buttombar = 0x7f0401a3;
        public static int h5_include_pickerview_topbar = 0x7f0401a4;
        public static int h5_pickerview_time = 0x7f0401a5;
        public static int health_dialog_select_running_type = 0x7f0401a6;
        public static int health_family_dialog_listview = 0x7f0401a7;
        public static int health_include_belong2member = 0x7f0401a8;
        public static int health_include_item_border_layout = 0x7f0401a9;
        public static int health_include_run_buttom_done = 0x7f0401aa;
        public static int health_include_run_buttom_pause = 0x7f0401ab;
        public static int health_include_run_buttom_run_launch = 0x7f0401ac;
        public static int health_include_run_buttom_run_record = 0x7f0401ad;
        public static int health_include_run_buttom_runing = 0x7f0401ae;
        public static int health_include_run_pace = 0x7f0401af;
        public static int health_include_run_top_coach = 0x7f0401b0;
        public static int health_include_run_top_record = 0x7f0401b1;
        public static int health_include_title_userinfo = 0x7f0401b2;
        public static int health_item_avatar_select = 0x7f0401b3;
        public static int health_item_data_select = 0x7f0401b4;
        public static int health_item_databelong_member_select = 0x7f0401b5;
        public static int health_item_databelong_member_select_footer = 0x7f0401b6;
        public static int health_item_run_record_content = 0x7f0401b7;
        public static int health_item_run_record_label = 0x7f0401b8;
        public static int health_item_setting_select = 0x7f0401b9;
        public static int health_listview_item_dialog = 0x7f0401ba;
        public static int health_load_more_layout = 0x7f0401bb;
        public static int health_view_device_icon = 0x7f0401bc;
        public static int health_view_run_speed_chart = 0x7f0401bd;
        public static int health_view_run_track_image = 0x7f0401be;
        public static int health_view_treadmil_banner_card = 0x7f0401bf;
        public static int home3_device_include_listitem_deviceinfo = 0x7f0401c0;
        public static int home3_device_listitem_devicedefault = 0x7f0401c1;
        public static int home3_device_loadview = 0x7f0401c2;
        public static int home3_device_view_cmdbutton = 0x7f0401c3;
        public static int home3_device_view_swtichbutton = 0x7f0401c4;
        public static int home3_include_bottombar = 0x7f0401c5;
        public static int home4_activity_discovery = 0x7f0401c6;
        public static int home4_activity_mine = 0x7f0401c7;
        public static int home4_item_itemdecorate_mine = 0x7f0401c8;
        public static int home4_item_itemseparate_mine = 0x7f0401c9;
        public static int homepage_cmd_layout = 0x7f0401ca;
        public static int homepage_cmd_vertical_switch = 0x7f0401cb;
        public static int homepage_device_listitem_devicetitle = 0x7f0401cc;
        public static int homepage_device_listitem_dynamicmsg = 0x7f0401cd;
        public static int homepage_device_listitem_nodevice = 0x7f0401ce;
        public static int homepage_device_listitem_scenelist = 0x7f0401cf;
        public static int homepage_include_topbar = 0x7f0401d0;
        public static int homepage_scenelist_item = 0x7f0401d1;
        public static int homepage_topbar_home_item = 0x7f0401d2;
        public static int homepage_topbar_menu = 0x7f0401d3;
        public static int include_health_home_foot = 0x7f0401d4;
        public static int include_health_home_header = 0x7f0401d5;
        public static int include_health_home_runcircle = 0x7f0401d6;
        public static int include_scene_common = 0x7f0401d7;
        public static int ipc_action_bar = 0x7f0401d8;
        public static int ipc_activity_main = 0x7f0401d9;
        public static int ipc_alarm_interval = 0x7f0401da;
        public static int ipc_alarmmanage_panel = 0x7f0401db;
        public static int ipc_album_gridview_item = 0x7f0401dc;
        public static int ipc_album_picture_detail = 0x7f0401dd;
        public static int ipc_buyoss_panel = 0x7f0401de;
        public static int ipc_guardperiod_broadcasting = 0x7f0401df;
        public static int ipc_guardperiod_panel = 0x7f0401e0;
        public static int ipc_guardperiod_repeat = 0x7f0401e1;
        public static int ipc_guardperiod_setting = 0x7f0401e2;
        public static int ipc_history_videolist = 0x7f0401e3;
        public static int ipc_history_videolist_fragment = 0x7f0401e4;
        public static int ipc_historyvideo_play = 0x7f0401e5;
        public static int ipc_instruction_views = 0x7f0401e6;
        public static int ipc_picture_footer = 0x7f0401e7;
        public static int ipc_picture_header = 0x7f0401e8;
        public static int ipc_picture_localalbum_fragment = 0x7f0401e9;
        public static int ipc_picture_panel = 0x7f0401ea;
        public static int ipc_picture_remotealbum_fragment = 0x7f0401eb;
        public static int ipc_player_fragment = 0x7f0401ec;
        public static int ipc_player_view = 0x7f0401ed;
        public static int ipc_setting_deviceversion = 0x7f0401ee;
        public static int ipc_setting_note = 0x7f0401ef;
        public static int ipc_setting_pannel = 0x7f0401f0;
        public static int ipc_setting_sdcardinfo = 0x7f0401f1;
        public static int ipc_tf_player_view = 0x7f0401f2;
        public static int ipc_video_header = 0x7f0401f3;
        public static int ipc_video_item = 0x7f0401f4;
        public static int item_message_content = 0x7f0401f5;
        public static int item_message_last_read = 0x7f0401f6;
        public static int item_message_setting_devicelist = 0x7f0401f7;
        public static int item_message_setting_list = 0x7f0401f8;
        public static int item_message_speech_left = 0x7f0401f9;
        public static int item_message_speech_right = 0x7f0401fa;
        public static int item_message_title = 0x7f0401fb;
        public static int item_react_wheelview = 0x7f0401fc;
        public static int item_step_instruction = 0x7f0401fd;
        public static int itemview_geofence_searchview = 0x7f0401fe;
        /**
         * The kakalib_ block holds 31 consecutive ids, from 0x7f0401ff to 0x7f04021d. Any lookup
         * that relies on this range must move with the sort order if names are added or removed.
         */
        public static int kakalib_activity_capture = 0x7f0401ff;
        public static int kakalib_activity_express = 0x7f040200;
        public static int kakalib_barscanview = 0x7f040201;
        public static int kakalib_capture_fragment = 0x7f040202;
        public static int kakalib_default_activity_express = 0x7f040203;
        public static int kakalib_dialog_express = 0x7f040204;
        public static int kakalib_dialog_productinfo = 0x7f040205;
        /**
         * A "_2" suffix sorts right after its base name, giving base id + 1 (0x7f040205 ->
         * 0x7f040206).
         */
        public static int kakalib_dialog_productinfo_2 = 0x7f040206;
        /**
         * "_qr_text_" sorts before "_qr_url_", so the text result id is one below the url result
         * id.
         */
        public static int kakalib_dialog_qr_text_result = 0x7f040207;
        public static int kakalib_dialog_qr_url_result = 0x7f040208;
        public static int kakalib_dialog_ugc_will_update = 0x7f040209;
        public static int kakalib_express_header = 0x7f04020a;
        public static int kakalib_famelayout_express_item = 0x7f04020b;
        public static int kakalib_huoyan_ad_layout = 0x7f04020c;
        public static int kakalib_init_anim_dialog = 0x7f04020d;
        public static int kakalib_layout_left_shadow = 0x7f04020e;
        public static int kakalib_layout_result_of_album = 0x7f04020f;
        public static int kakalib_listitem_card_express = 0x7f040210;
        public static int kakalib_loading_progress = 0x7f040211;
        public static int kakalib_one_text_msg_dialog = 0x7f040212;
        public static int kakalib_poster_demo_activity = 0x7f040213;
        public static int kakalib_poster_not_match_dialog = 0x7f040214;
        public static int kakalib_posterscanning_activity = 0x7f040215;
        public static int kakalib_product_4_taobao_info_dialog = 0x7f040216;
        public static int kakalib_product_info_dialog = 0x7f040217;
        public static int kakalib_product_not_in_server_dialog = 0x7f040218;
        public static int kakalib_product_result_activity = 0x7f040219;
        public static int kakalib_product_server_error_dialog = 0x7f04021a;
        public static int kakalib_scan_help_dialog = 0x7f04021b;
        public static int kakalib_titile_bar = 0x7f04021c;
        public static int kakalib_web = 0x7f04021d;
        public static int layout_basepickerview = 0x7f04021e;
        public static int layout_router_baby_list_view = 0x7f04021f;
        public static int layout_router_child_guide_page = 0x7f040220;
        public static int layout_router_topbar = 0x7f040221;
        public static int list_item_upgrade_guide_device = 0x7f040222;
        public static int list_item_upgrade_guide_house = 0x7f040223;
        public static int list_item_upgrade_guide_room = 0x7f040224;
        public static int listitem_adddevice_bledevlist = 0x7f040225;
        public static int listitem_adddevice_catedetail_footer = 0x7f040226;
        public static int listitem_adddevice_catedetaillist = 0x7f040227;
        public static int listitem_adddevice_configprocess_steplist = 0x7f040228;
        public static int listitem_adddevice_devcatelist = 0x7f040229;
        public static int listitem_adddevice_devremarklist = 0x7f04022a;
        public static int listitem_adddevice_entry_ble = 0x7f04022b;
        public static int listitem_adddevice_entry_deviceslist = 0x7f04022c;
        public static int listitem_adddevice_entry_marketinglist = 0x7f04022d;
        public static int listitem_adddevice_ignore_deviceslist = 0x7f04022e;
        public static int listitem_adddevice_phoneap_config_wifilist = 0x7f04022f;
        public static int listitem_adddevice_phoneap_list = 0x7f040230;
        public static int listitem_cookbook_adjust_attrslist = 0x7f040231;
        public static int listitem_cookbook_filterlist = 0x7f040232;
        public static int listitem_cookbook_homelist = 0x7f040233;
        public static int listitem_cookbook_homelist_footer = 0x7f040234;
        public static int listitem_cookbook_homelist_seconditem = 0x7f040235;
        public static int listitem_cookbook_mine_item = 0x7f040236;
        public static int listitem_cookbook_search_empty = 0x7f040237;
        public static int listitem_cookbook_search_header = 0x7f040238;
        public static int listitem_cookbook_search_multi_item = 0x7f040239;
        public static int listitem_cookbook_search_searched_item = 0x7f04023a;
        public static int listitem_cookbook_search_single_item = 0x7f04023b;
        public static int listitem_guide_recommend_addr = 0x7f04023c;
        public static int listitem_health_datas = 0x7f04023d;
        /**
         * "datas", "datas2" and "datas3" take consecutive ids 0x7f04023d, 0x7f04023e and
         * 0x7f04023f, following the character sort.
         */
        public static int listitem_health_datas2 = 0x7f04023e;
        public static int listitem_health_datas3 = 0x7f04023f;
        public static int listitem_health_device_list = 0x7f040240;
        public static int listitem_health_group = 0x7f040241;
        public static int listitem_health_member_list = 0x7f040242;
        public static int listitem_health_member_list_footer = 0x7f040243;
        public static int listitem_home_message_pulllist_footer = 0x7f040244;
        public static int listitem_home_message_pulllist_head = 0x7f040245;
        public static int listitem_router_child_add_child_footer = 0x7f040246;
        public static int listitem_router_child_add_child_header = 0x7f040247;
        public static int listitem_router_child_add_child_list = 0x7f040248;
        public static int listitem_router_child_baby_list = 0x7f040249;
        public static int listitem_router_child_black_white_gap = 0x7f04024a;
        public static int listitem_router_child_black_white_header = 0x7f04024b;
        public static int listitem_router_child_black_white_list = 0x7f04024c;
        public static int listitem_router_child_list_adddevice = 0x7f04024d;
        public static int listitem_router_child_list_baby = 0x7f04024e;
        public static int listitem_router_child_list_device = 0x7f04024f;
        public static int listitem_router_child_list_gap = 0x7f040250;
        public static int listitem_router_child_list_summary = 0x7f040251;
        public static int listitem_router_child_list_task = 0x7f040252;
        public static int listitem_router_child_list_tasktitle = 0x7f040253;
        public static int listitem_router_child_select_device_list = 0x7f040254;
        public static int listitem_router_child_task_setting_list = 0x7f040255;
        public static int listitem_router_child_task_setting_list_footer = 0x7f040256;
        public static int listitem_router_defense_histroy_child = 0x7f040257;
        public static int listitem_router_defense_histroy_title = 0x7f040258;
        public static int listitem_router_device = 0x7f040259;
        public static int listitem_router_device_app = 0x7f04025a;
        public static int listitem_router_network_history_today_app = 0x7f04025b;
        public static int listitem_router_network_history_today_device = 0x7f04025c;
        public static int listitem_router_network_history_today_title = 0x7f04025d;
        public static int listitem_router_tool_native_list = 0x7f04025e;
        public static int listitem_router_tool_native_recyclegrid = 0x7f04025f;
        public static int listitem_router_universal = 0x7f040260;
        public static int listitem_router_universal_plus = 0x7f040261;
        public static int listitem_router_universal_tight = 0x7f040262;
        public static int listitem_speechcontrol_device_list = 0x7f040263;
        public static int listitem_speechcontrol_device_list_head = 0x7f040264;
        public static int listitem_timinglist_delay = 0x7f040265;
        public static int listitem_timinglist_timing = 0x7f040266;
        public static int listitem_timinglist_timing_soundbox = 0x7f040267;
        public static int listview_msg_hint = 0x7f040268;
        public static int listview_tomas_home_head = 0x7f040269;
        /**
         * A name without underscores still takes its place in the alphabetical order between the
         * "listview_" and "mine_" names.
         */
        public static int main = 0x7f04026a;
        public static int mine_include_item1 = 0x7f04026b;
        public static int mine_include_item2 = 0x7f04026c;
        public static int mine_include_login_item = 0x7f04026d;
        public static int msg_menu_dialog = 0x7f04026e;
        public static int new_auto_list_head_item = 0x7f04026f;
        public static int new_auto_list_title_item = 0x7f040270;
        /**
         * The spelling "notifacation" sorts before "notification", so this id is one below the
         * notification_ block. Correcting the name would renumber the entries around it.
         */
        public static int notifacation_alink = 0x7f040271;
        /**
         * The notification_ block is 15 ids, from 0x7f040272 to 0x7f040280.
         */
        public static int notification_action = 0x7f040272;
        public static int notification_action_tombstone = 0x7f040273;
        public static int notification_media_action = 0x7f040274;
        public static int notification_media_cancel_action = 0x7f040275;
        public static int notification_template_big_media = 0x7f040276;
        public static int notification_template_big_media_custom = 0x7f040277;
        public static int notification_template_big_media_narrow = 0x7f040278;
        public static int notification_template_big_media_narrow_custom = 0x7f040279;
        public static int notification_template_custom_big = 0x7f04027a;
        public static int notification_template_icon_group = 0x7f04027b;
        public static int notification_template_lines_media = 0x7f04027c;
        public static int notification_template_media = 0x7f04027d;
        public static int notification_template_media_custom = 0x7f04027e;
        public static int notification_template_part_chronometer = 0x7f04027f;
        public static int notification_template_part_time = 0x7f040280;
        public static int page_rn_activity = 0x7f040281;
        public static int page_room_load_more_item = 0x7f040282;
        /**
         * The spelling "premission" places this entry between "page_" and "redbox_"; its id
         * depends on that position.
         */
        public static int premission_view_layout = 0x7f040283;
        public static int redbox_item_frame = 0x7f040284;
        public static int redbox_item_title = 0x7f040285;
        public static int redbox_view = 0x7f040286;
        public static int room_activity = 0x7f040287;
        public static int room_attrs_item = 0x7f040288;
        public static int room_detail_activity = 0x7f040289;
        public static int room_detail_device_item = 0x7f04028a;
        public static int room_detail_room_info_item = 0x7f04028b;
        public static int room_device_cmd_vertical_switch = 0x7f04028c;
        public static int room_device_item = 0x7f04028d;
        public static int room_device_item_deviceinfo = 0x7f04028e;
        public static int room_device_item_swtichbutton = 0x7f04028f;
        public static int room_device_list_activity = 0x7f040290;
        public static int room_device_list_device_item = 0x7f040291;
        public static int room_device_list_title_item = 0x7f040292;
        public static int room_device_status_item = 0x7f040293;
        public static int room_device_view_cmdbutton = 0x7f040294;
        public static int room_fragment = 0x7f040295;
        public static int room_list_activity = 0x7f040296;
        public static int room_list_attrs_item = 0x7f040297;
        public static int room_list_item = 0x7f040298;
        public static int room_load_more_item = 0x7f040299;
        public static int room_manage_activity = 0x7f04029a;
        public static int room_manage_create_room_item = 0x7f04029b;
        public static int room_manage_room_item = 0x7f04029c;
        public static int room_menu_dialog_activity = 0x7f04029d;
        public static int room_menu_dialog_item = 0x7f04029e;
        public static int room_recommend_item = 0x7f04029f;
        /**
         * Each id is fixed only for the set of names it was generated with. Renumbering by hand
         * leaves inflated views out of step with the resource table.
         */
        public static int sample_common_list_footer = 0x7f0402a0;
        public static int scene_detail_edit_item = 0x7f0402a1;
        public static int scene_detail_icon = 0x7f0402a2;
        public static int scene_detail_item = 0x7f0402a3;
        public static int scene_listview_content = 0x7f0402a4;
        public static int scene_listview_detail = 0x7f0402a5;
        public static int scene_listview_instruction = 0x7f0402a6;
        /**
         * A trailing digit sorts after its base name, so this id is the base
         * "scene_listview_instruction" id + 1.
         */
        public static int scene_listview_instruction1 = 0x7f0402a7;
        public static int scene_recycleview_action = 0x7f0402a8;
        public static int scene_recycleview_desc = 0x7f0402a9;
        public static int scene_recycleview_detail = 0x7f0402aa;
        public static int scene_recycleview_device = 0x7f0402ab;
        public static int scene_recycleview_hint = 0x7f0402ac;
        public static int scene_recycleview_new = 0x7f0402ad;
        public static int scene_recycleview_scenedetail_name = 0x7f0402ae;
        public static int searchview_geofence = 0x7f0402af;
        public static int security_item_device_detail = 0x7f0402b0;
        public static int security_item_device_mode = 0x7f0402b1;
        public static int security_item_device_mode_detail = 0x7f0402b2;
        public static int security_item_device_popwindow = 0x7f0402b3;
        public static int security_item_mode_setting = 0x7f0402b4;
        public static int security_item_sec_device_list = 0x7f0402b5;
        public static int security_item_sec_device_pop = 0x7f0402b6;
        public static int security_item_sec_home_setting = 0x7f0402b7;
        public static int security_item_sec_mode_trigger = 0x7f0402b8;
        public static int security_item_sec_net_list = 0x7f0402b9;
        public static int security_item_sec_rooms = 0x7f0402ba;
        public static int security_item_sec_setting_mode = 0x7f0402bb;
        public static int security_item_sec_subdevice = 0x7f0402bc;
        public static int security_item_sec_subdevice_list = 0x7f0402bd;
        public static int seekbar_geofence = 0x7f0402be;
        public static int select_dialog_item_material = 0x7f0402bf;
        public static int select_dialog_multichoice_material = 0x7f0402c0;
        public static int select_dialog_singlechoice_material = 0x7f0402c1;
        public static int soundbox_channel_subitem_horiziontal = 0x7f0402c2;
        public static int soundbox_channel_subitem_vertical = 0x7f0402c3;
        public static int soundbox_dialog_listview = 0x7f0402c4;
        public static int soundbox_douglas_listview_item_play_list = 0x7f0402c5;
        public static int soundbox_fragment_home = 0x7f0402c6;
        public static int soundbox_fragment_search = 0x7f0402c7;
        public static int soundbox_fragment_search_audio = 0x7f0402c8;
        public static int soundbox_fragment_search_broadcast = 0x7f0402c9;
        public static int soundbox_fragment_search_music = 0x7f0402ca;
        public static int soundbox_listview_home_footer = 0x7f0402cb;
        public static int soundbox_listview_home_header = 0x7f0402cc;
        public static int soundbox_listview_home_header2 = 0x7f0402cd;
        public static int soundbox_listview_home_others = 0x7f0402ce;
        public static int soundbox_listview_item_album = 0x7f0402cf;
        public static int soundbox_listview_item_album_detail = 0x7f0402d0;
        /**
         * Highest entry index in this table: 0x02d1 = 721. The next layout in alphabetical order
         * would take 0x7f0402d2.
         */
        public static int soundbox_listview_item_broadcast = 0x7f0402d1;
        public static int view_home_baritem = 2130969377;
        public static int view_adddevice_entry_list_section0 = 2130969344;
        public static int view_adddevice_entry_list_section1 = 2130969345;
        public static int view_router_time_picker = 2130969380;
        public static int view_health_datetime_picker = 2130969366;
        public static int view_health_healthpanel = 2130969367;
        public static int view_health_number_pick = 2130969371;
        public static int view_timing_delaylabel = 2130969386;
        public static int view_timing_timinglabel = 2130969387;
        public static int soundbox_listview_item_category = 2130969300;
        public static int soundbox_listview_item_dialog = 2130969301;
        public static int soundbox_listview_item_dialog_single_selected = 2130969302;
        public static int soundbox_listview_item_search_type = 2130969311;
        public static int soundbox_tomas_listview_channel = 2130969322;
        public static int soundbox_tomas_listview_channel_detail = 2130969323;
        public static int soundbox_tomas_listview_collection = 2130969324;
        public static int soundbox_tomas_listview_collection_detail = 2130969325;
        public static int soundbox_view_channel_subitem_horizontal = 2130969334;
        public static int soundbox_view_content_item = 2130969336;
        public static int tomas_cachelist = 2130969338;
        public static int soundbox_listview_item_casual_music = 2130969299;
        public static int soundbox_listview_item_favorite = 2130969303;
        public static int soundbox_listview_item_home_channel = 2130969304;
        public static int soundbox_listview_item_music_broadcast = 2130969305;
        public static int soundbox_listview_item_my_broadcast = 2130969306;
        public static int soundbox_listview_item_program = 2130969308;
        public static int soundbox_listview_item_program_detail = 2130969309;
        public static int soundbox_listview_item_ringtone = 2130969310;
        public static int soundbox_listview_item_subscription_summary = 2130969313;
        public static int soundbox_view_atopbar_custom = 2130969332;
        public static int view_device_detail = 2130969363;
        public static int soundbox_listview_item_my_program = 2130969307;
        public static int soundbox_popupwindow_volume = 2130969315;
        public static int soundbox_thomas_listview_item_play_list = 2130969319;
        public static int view_soundbox_douglasv2_broadcast = 2130969383;
        public static int view_soundbox_play_bar = 2130969384;
        public static int soundbox_view_channel_subitem_vertical = 2130969335;
}


    /**
     * Each field maps a view name to an integer id. The fields are public static but not final, so
     * they are not compile-time constants. Every read goes through the field at run time, so any
     * code can reassign a value and every later lookup sees the change. Because they are not
     * constant expressions, they cannot be used as case labels in a switch statement; callers have
     * to compare them with if/else instead.
     */
    public static class ViewIds {
        /**
         * The values are plain int literals and have no meaning within this file beyond
         * identifying a view. Two fields that held the same number would make their views
         * indistinguishable to code that looks ids up here, so a new entry needs a value not
         * already in use.
         */
        public static int asrLayout = 2131821632;
        public static int asr_anim_view = 2131822677;
        public static int asr_layout_stub = 2131821631;
        public static int at_all_text = 2131821946;
        public static int at_circularProgress = 2131821953;
        public static int at_member_count = 2131821944;
        public static int at_msg_list_fragment_container = 2131821581;
        public static int at_msg_listview = 2131821758;
        public static int at_msg_notify = 2131821808;
        public static int at_ok_text = 2131821945;
        public static int at_sure_layout = 2131821943;
        public static int atopbar_douglas = 2131823533;
        public static int atopbar_douglas_play = 2131821325;
        public static int atopbar_timing_topbar = 2131821345;
        public static int atopbar_tomas_play = 2131821333;
        public static int atopbar_tomas_record = 2131821334;
        public static int atopbar_webview = 2131820715;
        public static int audio_center_time = 2131821882;
        public static int audio_left_time = 2131821607;
        public static int audio_right_time = 2131821612;
        public static int audio_unread = 2131821675;
        public static int auto = 2131820614;
        public static int auto_recycleview_action_next = 2131821967;
        public static int auto_recycleview_condition_item_desc = 2131821973;
        public static int auto_recycleview_condition_ll = 2131821972;
        public static int auto_recycleview_condition_rl = 2131821971;
        public static int autocompletetextview_guide_recommend_search = 2131820885;
        public static int avalable = 2131822859;
        public static int babylist_router_child_baby_list = 2131823164;
        public static int babylist_router_child_plan_setting = 2131821093;
        public static int back = 2131821791;
        public static int back_ball = 2131821930;
        public static int background_router_child_baby_icon = 2131823146;
        public static int barCode = 2131822934;
        public static int barCodeScanView = 2131822898;
        public static int bar_scan_box = 2131822896;
        public static int bar_scan_net = 2131822897;
        public static int bar_select_icon = 2131821860;
        public static int bar_select_text = 2131821861;
        public static int beginning = 2131820633;
        public static int bg_view = 2131821845;
        public static int binded_phone_info = 2131821726;
        public static int ble_item = 2131821013;
        public static int bottom = 2131820615;
        public static int bottomContainer = 2131822717;
        public static int bottom_button = 2131821783;
        public static int bottom_line = 2131821839;
        public static int broadcastArrow = 2131822716;
        public static int broadcasting = 2131822706;
        public static int broadcastingContainer = 2131822705;
        public static int btnCancel = 2131822449;
        public static int btnSubmit = 2131822450;
        public static int btn_close = 2131821431;
        public static int btn_health_home_closemsg = 2131820909;
        public static int btn_health_running = 2131820934;
        public static int btn_layout = 2131821913;
        public static int btn_posterscanning_back = 2131822982;
        public static int bubble_layout = 2131821904;
        /**
         * The numeric order of these ids does not follow the order of their names: button2 holds a
         * larger value than button3. Code must not assume ids increase with the name suffix or can
         * be derived by arithmetic from a neighbouring entry.
         */
        public static int button1 = 2131821587;
        public static int button2 = 2131821589;
        public static int button3 = 2131821588;
        public static int button4 = 2131821914;
        public static int buttonDownloadHuoyan = 2131822951;
        public static int buttonPanel = 2131820663;
        public static int buttonPosterScan = 2131822978;
        public static int buttonProductError2Search = 2131822989;
        public static int buttonWebViewBack = 2131822999;
        public static int buttonWebViewForward = 2131823000;
        public static int button_add_device = 2131823042;
        public static int button_adddevice_devblescan_devlist_addbtn = 2131823027;
        public static int button_adialog_left = 2131821428;
        public static int button_adialog_right = 2131821429;
        public static int button_afullscreendialog = 2131822095;
        public static int button_aload_retry = 2131823708;
        public static int button_auto = 2131821211;
        public static int button_back = 2131822474;
        public static int button_belong = 2131822467;
        public static int button_bind_ble_retry = 2131822134;
        public static int button_cancel = 2131822466;
        public static int button_chatting_query = 2131820733;
        public static int button_chatting_query_namepass = 2131820734;
        public static int button_continue = 2131822473;
        public static int button_cookbook_adjustpage_back = 2131820738;
        public static int button_cookbook_adjustpage_run = 2131820743;
        public static int button_cookbook_adjustpage_schedule = 2131820741;
        public static int button_cookbook_detail_comment_more = 2131823726;
        public static int button_cookbook_detail_comment_sendfirst = 2131823727;
        public static int button_cookbook_detail_comment_want = 2131823725;
        public static int button_cookbook_detail_mainpic_video = 2131823734;
        public static int button_cookbook_detailpage_back = 2131820748;
        public static int button_cookbook_detailpage_custom = 2131820753;
        public static int button_cookbook_detailpage_fav = 2131820751;
        public static int button_cookbook_detailpage_filter_cancel = 2131820760;
        public static int button_cookbook_detailpage_filter_sure = 2131820761;
        public static int button_cookbook_detailpage_run = 2131820754;
        public static int button_cookbook_detailpage_schedule_cancel = 2131820765;
        public static int button_cookbook_detailpage_schedule_run = 2131820764;
        public static int button_cookbook_detailpage_schedule_shedult = 2131820763;
        public static int button_cookbook_detailpage_share = 2131820750;
        public static int button_cookbook_listpage_filtercheckbtn = 2131820781;
        public static int button_cookbook_mine_empty_gocb = 2131820797;
        public static int button_cookbook_minepage_custom = 2131820791;
        public static int button_cookbook_minepage_fav = 2131820790;
        public static int button_cookbook_minepage_recent = 2131820792;
        public static int button_cookbook_search_header_clean = 2131823093;
        public static int button_cookbook_searchpage_pwd_clean = 2131820802;
        public static int button_debugconfig = 2131821210;
        public static int button_debugconfig_auth = 2131820837;
        public static int button_debugconfig_ble_test = 2131820836;
        public static int button_debugconfig_bonev2 = 2131820838;
        public static int button_debugconfig_camera = 2131820839;
        public static int button_debugconfig_debug_bone = 2131820835;
        public static int button_debugconfig_save = 2131820841;
        public static int button_debugconfig_scanwb = 2131820834;
        public static int button_device_detail_gocontrolpage = 2131820856;
        public static int button_device_detail_unbind = 2131820857;
        public static int button_deviceaddremark_done = 2131822129;
        public static int button_deviceconfigfailed_retry = 2131822162;
        public static int button_deviceconfigfailed_softapmode = 2131822163;
        public static int button_deviceconfigprocess_back = 2131822170;
        public static int button_deviceentry_deviceslist_btn = 2131823048;
        public static int button_deviceignore_deviceslist_btn = 2131823057;
        public static int button_deviceopration_back = 2131822189;
        public static int button_deviceopration_next = 2131822187;
        public static int button_deviceremark_ok = 2131822196;
        public static int button_deviceremark_skip = 2131822197;
        public static int button_devicewificonfig_back = 2131822221;
        public static int button_devicewificonfig_next = 2131822213;
        public static int button_devicewificonfig_pwd_clean = 2131822212;
        public static int button_devicewificonfig_pwd_switch = 2131822211;
        public static int button_dialog_negative = 2131821994;
        public static int button_dialog_neutral = 2131821996;
        public static int button_dialog_positive = 2131821998;
        public static int button_dialog_share_cancel = 2131822110;
        public static int button_done = 2131822472;
        public static int button_geofence_search = 2131823455;
        public static int button_guidance_cancel = 2131822443;
        public static int button_guidance_confirm = 2131822442;
        public static int button_health_home_addtohomepage = 2131820906;
        public static int button_health_home_block = 2131820911;
        public static int button_health_info_next = 2131820949;
        public static int button_health_logon = 2131822283;
        public static int button_health_profile_next = 2131823808;
        public static int button_health_profile_next2 = 2131820917;
        public static int button_health_run_finish = 2131820929;
        public static int button_health_running_run = 2131820941;
        public static int button_health_travel = 2131822284;
        public static int button_home3_upgrade = 2131822072;
        public static int button_ota_back_home = 2131822092;
        public static int button_ota_cancel = 2131822094;
        public static int button_ota_upgrade = 2131822294;
        public static int button_pause = 2131822481;
        public static int button_phone_ap_fail_retry = 2131821043;
        public static int button_phone_ap_operation_next = 2131821047;
        public static int button_phone_ap_wificonfig_next = 2131821026;
        public static int button_phone_ap_wificonfig_pwd_clean = 2131821025;
        public static int button_phone_ap_wificonfig_ssid_clean = 2131821020;
        public static int button_router_child_black_white_adddialog_cancel = 2131822107;
        public static int button_router_child_black_white_adddialog_comfirm = 2131822108;
        public static int button_router_child_black_white_app = 2131821089;
        public static int button_router_child_black_white_website = 2131821090;
        public static int button_router_network_history_7day = 2131821134;
        public static int button_router_network_history_today = 2131821133;
        public static int button_scene_delete = 2131821218;
        public static int button_soundbox_play_close_words = 2131822354;
        public static int button_soundbox_play_view_words = 2131822348;
        public static int button_soundbox_timingdetail_cancel = 2131822416;
        public static int button_soundbox_timingdetail_off = 2131822400;
        public static int button_soundbox_timingdetail_on = 2131822399;
        public static int button_soundbox_timingdetail_onoff = 2131822398;
        public static int button_soundbox_timingdetail_save = 2131822415;
        public static int button_soundbox_timinglist_add = 2131822425;
        public static int button_start = 2131822475;
        public static int button_timing_delaydetail_cancel = 2131822369;
        public static int button_timing_delaydetail_off = 2131822363;
        public static int button_timing_delaydetail_on = 2131822362;
        public static int button_timing_delaydetail_save = 2131822368;
        public static int button_timingdetail_cancel = 2131822386;
        public static int button_timingdetail_off = 2131822374;
        public static int button_timingdetail_on = 2131822373;
        public static int button_timingdetail_onoff = 2131822372;
        public static int button_timingdetail_period_cancel = 2131822396;
        public static int button_timingdetail_period_save = 2131822395;
        public static int button_timingdetail_save = 2131822385;
        public static int button_timinglist_add = 2131822421;
        public static int button_welcome_start = 2131821416;
        public static int buyCancelButton = 2131822682;
        public static int buyConfirmButton = 2131822683;
        public static int buyHintContainer = 2131822678;
        public static int buyHintImageView = 2131822679;
        public static int buyHintTextView = 2131822680;
        public static int buyOSS = 2131822669;
        public static int buyOSSArrow = 2131822672;
        public static int buyOSS_TextView = 2131822671;
        public static int calendar = 2131822063;
        /**
         * A few entries are used as tag keys, judging by their names, rather than as view ids.
         * They share the same int type and value space, so any collision with a view id would
         * affect both uses.
         */
        public static int calligraphy_tag_id = 2131820550;
        public static int cancel = 2131823254;
        public static int cancel_action = 2131823282;
        public static int cancel_button = 2131821720;
        public static int capacity = 2131822832;
        public static int captureSreen = 2131822650;
        public static int catalyst_redbox_title = 2131823316;
        public static int cc_content = 2131822006;
        public static int cc_desktopSharingTip = 2131822004;
        public static int cc_disconnect_button = 2131822001;
        public static int cc_floatBtn = 2131822012;
        public static int cc_floatBtn1 = 2131822013;
        public static int cc_flowText = 2131822014;
        public static int cc_imageView = 2131822010;
        public static int cc_message = 2131822007;
        public static int cc_negativeButton = 2131822009;
        public static int cc_positiveButton = 2131822008;
        public static int cc_providerId = 2131822015;
        public static int cc_providerTv = 2131821999;
        public static int cc_ratingBar = 2131822017;
        public static int cc_score_label = 2131822018;
        public static int cc_surfaceView = 2131822016;
        public static int cc_title = 2131822005;
        public static int cc_video_toggle_button = 2131822002;
        public static int cc_voiceBtn = 2131822011;
        public static int cc_voiceTip = 2131822000;
        public static int cc_voip_toggle_button = 2131822003;
        public static int center = 2131820616;
        public static int center_audio = 2131821886;
        public static int center_audio_fail = 2131821884;
        public static int center_audio_layout = 2131821881;
        public static int center_audio_notplaying = 2131821885;
        public static int center_audio_progress = 2131821883;
        public static int center_custom_msg = 2131821674;
        public static int center_horizontal = 2131820617;
        public static int center_vertical = 2131820618;
        public static int changeSize = 2131822774;
        public static int changeSizeContainer = 2131822773;
        public static int change_button = 2131821719;
        /**
         * The three numbered subitem fields in each group take consecutive values in this table,
         * but nothing enforces that. Code that iterates over them should reference each field by
         * name rather than add an offset to the first.
         */
        public static int channelitemhorizontalview_soundbox_channel_subitem_1 = 2131823523;
        public static int channelitemhorizontalview_soundbox_channel_subitem_2 = 2131823524;
        public static int channelitemhorizontalview_soundbox_channel_subitem_3 = 2131823525;
        public static int channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_1 = 2131823645;
        public static int channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_2 = 2131823646;
        public static int channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_3 = 2131823647;
        public static int channelitemverticalview_soundbox_channel_subitem_1 = 2131823526;
        public static int channelitemverticalview_soundbox_channel_subitem_2 = 2131823527;
        public static int channelitemverticalview_soundbox_channel_subitem_3 = 2131823528;
        public static int channelitemverticalview_soundbox_tomas_listview_channel_subitem_1 = 2131823636;
        public static int channelitemverticalview_soundbox_tomas_listview_channel_subitem_2 = 2131823637;
        public static int channelitemverticalview_soundbox_tomas_listview_channel_subitem_3 = 2131823638;
        public static int chat_back = 2131821578;
        public static int chat_inputtext = 2131821639;
        public static int chat_list = 2131821645;
        public static int chat_main_layout = 2131821622;
        public static int chat_record = 2131821640;
        public static int chat_send = 2131821641;
        public static int chat_title = 2131821579;
        public static int chat_with_seller = 2131820551;
        public static int chatting_detail_reply_gridview = 2131821662;
        public static int check = 2131823255;
        public static int check_code_and = 2131821715;
        public static int check_code_click = 2131821713;
        public static int check_code_complete = 2131821717;
        public static int check_code_fail = 2131821712;
        public static int check_code_tag1 = 2131821714;
        public static int check_code_tag2 = 2131821716;
        public static int check_code_tip = 2131821711;
        public static int check_image = 2131821718;
        public static int checkbox = 2131820679;
        public static int checkbox_adddevice_phoneap_op_check = 2131821049;
        public static int checkbox_device_test = 2131820840;
        public static int checkbox_guidance_room = 2131822448;
        public static int checkbox_timingdetail_fri = 2131822391;
        public static int checkbox_timingdetail_mon = 2131822387;
        public static int checkbox_timingdetail_once = 2131822394;
        public static int checkbox_timingdetail_sat = 2131822392;
        public static int checkbox_timingdetail_sun = 2131822393;
        public static int checkbox_timingdetail_thu = 2131822390;
        public static int checkbox_timingdetail_tue = 2131822388;
        public static int checkbox_timingdetail_wed = 2131822389;
        public static int checkbox_timinglistitem_enable = 2131823241;
        public static int child_item_root = 2131821900;
        public static int chronometer = 2131822489;
        public static int circle_health_service_top = 2131823829;
        public static int circleview_listitem_health_data_panel = 2131823122;
        public static int clamp = 2131820647;
        public static int clip_horizontal = 2131820627;
        public static int clip_vertical = 2131820628;
        public static int close_tooltip = 2131821927;
        public static int cmd_back_view = 2131822567;
        public static int collapseActionView = 2131820636;
        public static int color_picker_view = 2131821063;
        public static int colorie = 2131822479;
        public static int common_popup_bg_layout = 2131821727;
        public static int confirm = 2131821792;
        public static int consumtion = 2131822490;
        public static int contact_item_head = 2131821561;
        public static int contact_item_header_text = 2131821562;
        public static int contact_list_item_head = 2131821451;
        public static int contacts_letters_list = 2131821567;
        public static int container = 2131821751;
        public static int containerOfProductMsg = 2131822986;
        public static int content = 2131821809;
        public static int contentPanel = 2131820666;
        public static int content_container = 2131823003;
        public static int content_layout = 2131821659;
        public static int conversation_content = 2131821741;
        public static int conversation_name = 2131821740;
        /**
         * These cookbook tag entries sit in the same numeric run as other tag keys. Renaming a
         * field here breaks every reference to it, because lookups bind to the field name, not to
         * the value.
         */
        public static int cookbook_tag_appid = 2131820552;
        public static int cookbook_tag_curmodel = 2131820553;
        public static int corner_lb = 2131822961;
        public static int corner_lb_shadow0 = 2131822962;
        public static int corner_lb_shadow1 = 2131822963;
        public static int corner_lb_shadow2 = 2131822964;
        public static int corner_lt = 2131822957;
        public static int corner_lt_shadow0 = 2131822958;
        public static int corner_lt_shadow1 = 2131822959;
        public static int corner_lt_shadow2 = 2131822960;
        public static int corner_rb = 2131822969;
        public static int corner_rb_shadow0 = 2131822970;
        public static int corner_rb_shadow1 = 2131822971;
        public static int corner_rb_shadow2 = 2131822972;
        public static int corner_rt = 2131822965;
        public static int corner_rt_shadow0 = 2131822966;
        public static int corner_rt_shadow1 = 2131822967;
        public static int corner_rt_shadow2 = 2131822968;
        public static int currentVersion = 2131822831;
        public static int custom = 2131820673;
        public static int customPanel = 2131820672;
        public static int custom_content_layout = 2131821742;
        public static int custom_view = 2131821644;
        public static int dailog_qr_content = 2131822926;
        public static int dailog_qr_url_status = 2131822932;
        public static int data_attribution_atopbar = 2131820893;
        public static int date_time = 2131821935;
        public static int day = 2131822455;
        public static int decor_content_parent = 2131820686;
        public static int default_activity_button = 2131820659;
        public static int default_title = 2131821577;
        public static int delaylabel_timinglistitem_delay = 2131823242;
        public static int deleteButton = 2131821879;
        public static int delete_image_btn = 2131821830;
        public static int delete_multi_image_layout = 2131821827;
        public static int delete_multi_image_textview = 2131821828;
        public static int delete_title_back = 2131821829;
        public static int description_text = 2131821902;
        public static int design_bottom_sheet = 2131822039;
        public static int design_menu_item_action_area = 2131822046;
        public static int design_menu_item_action_area_stub = 2131822045;
        public static int design_menu_item_text = 2131822044;
        public static int design_navigation_view = 2131822043;
        public static int device_change_room_imageview_back = 2131822048;
        public static int device_change_room_loadview = 2131822052;
        public static int device_change_room_recyclerview_room_list = 2131822050;
        public static int device_change_room_textview_add_room = 2131822051;
        public static int device_change_room_textview_edit = 2131822049;
        public static int device_detail_bottom_line = 2131823464;
        public static int device_detail_brand = 2131820850;
        public static int device_detail_feedback = 2131820855;
        public static int device_detail_house = 2131820846;
        public static int device_detail_icon = 2131823458;
        public static int device_detail_identify = 2131820854;
        public static int device_detail_info_desc = 2131823461;
        public static int device_detail_info_layout = 2131823459;
        public static int device_detail_info_name = 2131823460;
        public static int device_detail_layout = 2131823457;
        public static int device_detail_mode_layout = 2131823465;
        public static int device_detail_model = 2131820851;
        public static int device_detail_phone = 2131820853;
        public static int device_detail_qrcode = 2131820847;
        public static int device_detail_remarks = 2131820849;
        public static int device_detail_right_line = 2131823463;
        public static int device_detail_root = 2131823456;
        public static int device_detail_top_line = 2131823462;
        public static int device_detail_update = 2131820852;
        public static int device_detail_user = 2131820848;
        public static int device_guidance_atopbar_name_edit = 2131822437;
        public static int device_guidance_edittext_name = 2131822438;
        public static int device_guide_aloadview_house_choose = 2131822441;
        public static int device_guide_atopbar_home_choose = 2131822439;
        public static int device_guide_button_open_device = 2131822435;
        public static int device_guide_imageview_editable = 2131822446;
        public static int device_guide_imageview_selelct = 2131822447;
        public static int device_guide_recyclerview_home_list = 2131822440;
        public static int device_mode_bottom_line = 2131821278;
        public static int device_mode_detail_desc = 2131823475;
        public static int device_mode_detail_desc_info = 2131823480;
        public static int device_mode_detail_desc_middle = 2131823478;
        public static int device_mode_detail_desc_num_one = 2131823477;
        public static int device_mode_detail_desc_num_two = 2131823479;
        public static int device_mode_detail_icon = 2131823471;
        public static int device_mode_detail_info = 2131823472;
        public static int device_mode_detail_info_mode = 2131823473;
        public static int device_mode_detail_info_net = 2131823474;
        public static int device_mode_detail_layout = 2131823476;
        public static int device_mode_icon = 2131823468;
        public static int device_mode_info = 2131823469;
        public static int device_mode_layout = 2131823467;
        public static int device_mode_right_line = 2131823470;
        public static int device_mode_top_line = 2131823466;
        public static int dialog_content = 2131821444;
        public static int dialog_device_guide_dialog_cancel = 2131822065;
        public static int dialog_device_guide_dialog_recyclerview_menu = 2131822064;
        public static int dialog_footer = 2131821445;
        public static int dialog_product_title = 2131822917;
        public static int dialog_title = 2131821443;
        public static int dianhua_iv = 2131823308;
        public static int dianhua_lable_iv = 2131823309;
        public static int dingweiBtn = 2131823301;
        /**
         * Short generic names such as this one, auto, bottom, center or clamp are read as they
         * stand. Keep them unchanged, because other code refers to them only by these exact
         * identifiers.
         */
        public static int disableHome = 2131820595;
        public static int discovery_atopbar = 2131822550;
        public static int discovery_h5_container_framelayout = 2131822551;
        public static int divider = 2131821757;
        public static int divider_line = 2131821941;
        public static int dkview_cookbook_adjustpage_working = 2131820744;
        public static int dkview_cookbook_detailpage_working = 2131820755;
        public static int dkview_cookbook_listpage_working = 2131820784;
        public static int doorMagnetic = 2131822718;
        public static int doubleRipple = 2131820644;
        public static int download_audio_fail = 2131821609;
        public static int download_audio_progress = 2131821608;
        public static int download_image_progress = 2131821670;
        public static int download_original = 2131821784;
        public static int download_right_audio_fail = 2131821614;
        public static int download_right_audio_progress = 2131821613;
        public static int dw_iv = 2131823302;
        public static int dw_lable_iv = 2131823303;
        public static int edit_query = 2131820690;
        public static int edit_result = 2131823251;
        public static int edit_room_area_listview_set_room_area = 2131822116;
        public static int edit_room_area_loadview = 2131822118;
        public static int edit_room_area_textview_cancel = 2131822113;
        public static int edit_room_area_textview_room_area = 2131822115;
        public static int edit_room_area_textview_room_area_center = 2131822117;
        public static int edit_room_area_textview_save = 2131822114;
        public static int edit_room_name_edittext_room_name = 2131822122;
        public static int edit_room_name_flowlayout_recommend_room_name = 2131822124;
        public static int edit_room_name_imageview_delete_room_name = 2131822123;
        public static int edit_room_name_loadview = 2131822125;
        public static int edit_room_name_textview_cancel = 2131822120;
        public static int edit_room_name_textview_save = 2131822121;
        public static int edittext_auto_name = 2131822227;
        public static int edittext_cookbook_searchpage_search = 2131820801;
        /**
	 * A static nested class, so its fields are read as ResourceIds.ViewIds.name without any
	 * instance of the outer class. The fields are listed in alphabetical order by name, not by
	 * value. A new entry can go at its alphabetical place without affecting the others, because
	 * nothing here depends on declaration order.
	 */

		/**
		 * These fields are static but not final. They are therefore not compile-time constants:
		 * every read goes through the field at run time, and the value is not copied into callers
		 * when they are compiled. As a consequence they cannot be used as case labels in a switch
		 * statement. Code that needs to branch on these ids has to use if/else comparisons
		 * instead. Any code in the same program can also reassign a field, and every later read
		 * will see the new value.
		 */
		public static int edittext_deviceaddremark_remark = 2131822128;
		public static int edittext_devicewificonfig_pwd = 2131822210;
		public static int edittext_devicewificonfig_ssid = 2131822209;
		public static int edittext_dialog_message = 2131821993;
		public static int edittext_geofence_search_text = 2131823453;
		public static int edittext_phone_ap_ssid = 2131821019;
		public static int edittext_phone_ap_wificonfig_pwd = 2131821024;
		public static int edittext_push_message = 2131822254;
		public static int edittext_router_child_add_task_name = 2131821085;
		public static int edittext_router_child_black_white_adddialog_name = 2131822104;
		public static int edittext_router_child_black_white_adddialog_website = 2131822106;
		public static int edittext_scene_trigger_name = 2131823450;
		public static int edittext_soundbox_search = 2131823536;
		/**
		 * Names here are short and generic (end, fill, home, icon, image). They sit next to long,
		 * screen-specific names, and a lookup by name alone has to match the exact field. Renaming
		 * any field breaks every reference to it, because nothing in this class maps old names to
		 * new ones.
		 */
		public static int end = 2131820619;
		public static int end_padder = 2131823297;
		public static int enlarged_text = 2131821750;
		public static int enlarged_text_scroll = 2131821749;
		public static int enterAlways = 2131820602;
		public static int enterAlwaysCollapsed = 2131820603;
		public static int enter_chatting_room_layout = 2131821643;
		public static int enter_room = 2131821752;
		public static int exitUntilCollapsed = 2131820604;
		public static int expand_activities_button = 2131820657;
		public static int expanded_menu = 2131820678;
		public static int express_container = 2131822911;
		public static int express_listitem_sincenow = 2131822974;
		public static int express_listitem_statusdesc = 2131822976;
		public static int express_listitem_statustime = 2131822975;
		public static int face_button = 2131821637;
		public static int fastReplyList = 2131821626;
		public static int fastReplyListStub = 2131821625;
		public static int feedback_hint_tv = 2131821655;
		public static int feedback_phone_tv = 2131821657;
		public static int feedback_right_icon = 2131821656;
		public static int fileupload = 2131821926;
		/**
		 * fill, fill_horizontal and fill_vertical are three independent fields. Their values are
		 * not consecutive, so code must not compute one from another by adding an offset.
		 */
		public static int fill = 2131820629;
		public static int fill_horizontal = 2131820630;
		public static int fill_vertical = 2131820620;
		public static int finish = 2131821840;
		public static int first_new_msg_notify = 2131821663;
		public static int fiveMinutesContainer = 2131822688;
		public static int fiveMinutesRadioButton = 2131822689;
		public static int fixed = 2131820650;
		public static int fl_check = 2131822495;
		public static int flow_btn_layout = 2131821893;
		public static int flow_button1 = 2131821895;
		public static int flow_button2 = 2131821896;
		public static int flow_button3 = 2131821897;
		public static int flow_button4 = 2131821898;
		public static int flow_leftSpacer = 2131821894;
		public static int flow_msg = 2131821907;
		public static int flow_rightSpacer = 2131821899;
		public static int flow_share_description = 2131821891;
		public static int flow_share_first_layout = 2131821889;
		public static int flow_share_img = 2131821890;
		public static int flow_share_title = 2131821888;
		public static int flow_vertical_text = 2131821892;
		public static int focus_goods_detail_buy = 2131821700;
		public static int focus_goods_detail_item_pic = 2131821690;
		public static int focus_goods_detail_item_title = 2131821692;
		public static int focus_goods_detail_now_price = 2131821694;
		public static int focus_goods_detail_off = 2131821701;
		public static int focus_goods_freight = 2131821698;
		public static int focus_goods_freight_label = 2131821697;
		public static int focus_goods_item_layout = 2131821688;
		public static int focus_goods_item_pic_layout = 2131821689;
		public static int focus_goods_layout = 2131821691;
		public static int focus_goods_now_price_label = 2131821693;
		public static int focus_goods_origin_price = 2131821696;
		public static int focus_goods_origin_price_label = 2131821695;
		public static int focus_goods_send_url = 2131821699;
		public static int fps_text = 2131822126;
		public static int fragmentScan = 2131821201;
		public static int fragment_auto_condition_time_allday = 2131822229;
		public static int fragment_auto_condition_time_allday_switch = 2131822230;
		public static int fragment_auto_condition_time_begin_cutline = 2131822233;
		public static int fragment_auto_condition_time_begin_rl = 2131822231;
		public static int fragment_auto_condition_time_begin_select_time = 2131822232;
		public static int fragment_auto_condition_time_begin_selected_time_ll = 2131822234;
		public static int fragment_auto_condition_time_begin_wheelview_auto_hour = 2131822235;
		public static int fragment_auto_condition_time_begin_wheelview_auto_minute = 2131822236;
		public static int fragment_auto_condition_time_end_rl = 2131822237;
		public static int fragment_auto_condition_time_end_select_time = 2131822238;
		public static int fragment_auto_condition_time_end_selected_time_ll = 2131822239;
		public static int fragment_auto_condition_time_end_wheelview_auto_hour = 2131822240;
		public static int fragment_auto_condition_time_end_wheelview_auto_minute = 2131822241;
		public static int fragment_auto_condition_time_repeat_rl = 2131822242;
		public static int fragment_auto_condition_time_select_week = 2131822243;
		public static int fragment_auto_condition_topbar = 2131822228;
		public static int fragment_voice_message_context = 2131822427;
		public static int fragment_voice_message_words_count = 2131822428;
		public static int frameLayout_tomas_pagecontainer = 2131821354;
		public static int framelayout_container = 2131822066;
		public static int framelayout_doug_container = 2131820861;
		public static int framelayout_health_home_container = 2131822622;
		public static int framelayout_health_run_record_empty = 2131820933;
		public static int framelayout_health_running_all_record = 2131820940;
		public static int framelayout_health_running_last_track = 2131822523;
		public static int framelayout_ota = 2131821007;
		public static int framelayout_provision_container = 2131820708;
		public static int framelayout_red_circle_container = 2131823259;
		public static int framelayout_router_container = 2131821104;
		public static int framelayout_scene_pagecontainer = 2131821202;
		public static int framelayout_scene_selectdevice = 2131822337;
		public static int framelayout_simple_webview = 2131822275;
		public static int framelayout_soundbox_douglas_shortcut1 = 2131823547;
		public static int framelayout_soundbox_douglas_shortcut2 = 2131823548;
		public static int framelayout_soundbox_douglas_shortcut3 = 2131823549;
		public static int framelayout_soundbox_douglas_shortcut4 = 2131823550;
		public static int framelayout_soundbox_douglas_shortcut5 = 2131823552;
		public static int framelayout_soundbox_douglas_shortcut6 = 2131823553;
		public static int framelayout_soundbox_douglas_shortcut7 = 2131823554;
		public static int framelayout_soundbox_douglas_shortcut8 = 2131823555;
		public static int framelayout_soundbox_home = 2131823532;
		public static int framelayout_soundbox_home_search = 2131823545;
		public static int framelayout_soundbox_tabs = 2131823539;
		public static int framelayout_speed_chart_container = 2131820939;
		public static int framelayout_timing_container = 2131821331;
		public static int framelayout_tomas_base = 2131821353;
		public static int framelayout_tomas_cachelist_container = 2131823672;
		public static int framelayout_tomas_home_search = 2131823250;
		public static int framelayout_topbar_container = 2131820716;
		public static int framelayout_webalink_container = 2131821407;
		public static int general = 2131822664;
		public static int geofenceseekbar_geofence_area = 2131820868;
		public static int gif = 2131821775;
		public static int gif_image_detail_view = 2131821779;
		public static int gif_radio = 2131821707;
		public static int gif_smiley_show_view = 2131821776;
		public static int gif_smily_scroller = 2131821704;
		public static int go_to_tao_search = 2131822922;
		/**
		 * These two values differ by one, but the declaration order elsewhere does not follow the
		 * numbers. Treat each value as an opaque key and never derive it arithmetically from a
		 * neighbour.
		 */
		public static int goldtree_viewdatakey = 2131820554;
		public static int goldtree_viewholderkey = 2131820555;
		public static int goto_chat_list_bottom_tv = 2131821647;
		public static int goto_new_msgs_top_tv = 2131821646;
		public static int gridGallery = 2131821842;
		public static int gridlayout_router_network_7day_app = 2131821151;
		public static int gridlayout_router_network_7day_category = 2131821154;
		public static int gridview_dialog_share_platforms = 2131822109;
		public static int guardPeriod = 2131822659;
		public static int guidance_framelayout_button_container = 2131822434;
		public static int head = 2131821748;
		public static int health_data_belong_loadview = 2131820897;
		public static int health_data_loadview = 2131820910;
		public static int health_edittext_name = 2131823804;
		public static int health_loadview = 2131822279;
		public static int hint = 2131821846;
		public static int histogram_health_walk_chart = 2131823818;
		public static int historyVideo = 2131822781;
		public static int hold_to_speak_image = 2131821856;
		public static int home = 2131820556;
		public static int home3_bottombar_layout = 2131822545;
		public static int home3_device_aloadview = 2131822539;
		public static int home3_device_button_debugconfig = 2131820962;
		public static int home3_device_image_menu = 2131820964;
		public static int home3_device_image_menu_point = 2131820965;
		public static int home3_device_image_settings = 2131820958;
		public static int home3_device_image_speech = 2131820963;
		public static int home3_device_imageview_userlogo = 2131820960;
		public static int home3_device_layout_settings = 2131820957;
		public static int home3_device_layout_userinfo = 2131820959;
		public static int home3_device_listitem_deviceinfo_devicedesc = 2131822528;
		public static int home3_device_listitem_deviceinfo_deviceimage = 2131822530;
		public static int home3_device_listitem_deviceinfo_jserror = 2131822537;
		public static int home3_device_listitem_deviceinfo_p1 = 2131822535;
		public static int home3_device_listitem_deviceinfo_p2 = 2131822531;
		public static int home3_device_listitem_deviceinfo_p3 = 2131822536;
		public static int home3_device_listitem_deviceinfo_roomname = 2131822529;
		public static int home3_device_listitem_deviceinfo_rootlayout = 2131822527;
		public static int home3_device_recyclerview_devicelist = 2131820967;
		public static int home3_device_swiperefresh_devicelist = 2131820966;
		public static int home3_device_textview_greeting = 2131820961;
		public static int home3_device_view_switchoff_loading = 2131822543;
		public static int home3_device_view_switchon_loading = 2131822544;
		public static int home3_device_view_textview_cmdicon = 2131822541;
		public static int home3_device_view_textview_cmdtitle = 2131822542;
		public static int home3_device_viewstub_loading = 2131820969;
		public static int home3_homebaritem_device = 2131822546;
		public static int home3_homebaritem_fun = 2131822548;
		public static int home3_homebaritem_market = 2131822549;
		public static int home3_homebaritem_room_list = 2131822547;
		public static int home3_market_layout_webviewcontainer = 2131820976;
		/**
		 * Names in this table mix camelCase and underscore styles, and some are spelled unusually.
		 * Each one must be referenced exactly as written, because a corrected spelling would be a
		 * different, nonexistent field.
		 */
		public static int homeAsUp = 2131820596;
		public static int home_page_scene_img = 2131822611;
		public static int home_page_scene_txt = 2131822612;
		public static int home_page_topbar_home_name = 2131822595;
		public static int home_sec_device_list = 2131822286;
		public static int home_sec_title = 2131822285;
		public static int homebaritem_router_child = 2131821080;
		public static int homebaritem_router_device = 2131821069;
		public static int homebaritem_router_safety = 2131821070;
		public static int homebaritem_router_setting = 2131821072;
		public static int homebaritem_router_tool = 2131821071;
		public static int homelist_auto = 2131820721;
		public static int homelist_scene = 2131821003;
		public static int homepage_bg_img = 2131820955;
		public static int homepage_cmd_cmdbtn_layout = 2131822540;
		public static int homepage_cmd_deviceinfo_p5 = 2131822569;
		public static int homepage_cmd_deviceinfo_p6 = 2131822568;
		public static int homepage_cmd_deviceinfo_p7 = 2131822570;
		public static int homepage_cmd_deviceinfo_p8 = 2131822571;
		public static int homepage_cmd_root_view = 2131822566;
		public static int homepage_cmd_row_divider = 2131822579;
		public static int homepage_cmd_switchbutton_layout = 2131822586;
		public static int homepage_cmd_switchbutton_power = 2131822587;
		public static int homepage_cmd_vertical_switch_img = 2131822590;
		public static int homepage_cmd_vertical_switchbutton_power = 2131822589;
		public static int homepage_device_cmd_row1_cmd1 = 2131822573;
		public static int homepage_device_cmd_row1_cmd2 = 2131822574;
		public static int homepage_device_cmd_row1_cmd3 = 2131822575;
		public static int homepage_device_cmd_row1_cmd4 = 2131822576;
		public static int homepage_device_cmd_row1_cmd5 = 2131822577;
		public static int homepage_device_cmd_row1_cmd6 = 2131822578;
		public static int homepage_device_cmd_row2_cmd1 = 2131822580;
		public static int homepage_device_cmd_row2_cmd2 = 2131822581;
		public static int homepage_device_cmd_row2_cmd3 = 2131822582;
		public static int homepage_device_cmd_row2_cmd4 = 2131822583;
		public static int homepage_device_cmd_row2_cmd5 = 2131822584;
		public static int homepage_device_cmd_row2_cmd6 = 2131822585;
		public static int homepage_device_cmd_switchbtn = 2131822588;
		public static int homepage_device_cmd_vertical_switchbtn = 2131822591;
		public static int homepage_device_listitem_offline = 2131822538;
		public static int homepage_device_listitem_switchbtn = 2131822534;
		public static int homepage_device_listitem_switchlayout = 2131822532;
		public static int homepage_device_online_cmd_layout = 2131822572;
		public static int homepage_dynamic_listitem_msg = 2131822592;
		public static int homepage_empty_adddevice = 2131822593;
		public static int homepage_include_menu_layout = 2131822610;
		public static int homepage_list_view_mask_line = 2131820968;
		public static int homepage_loadview = 2131820971;
		public static int homepage_loadview_layout = 2131820972;
		public static int homepage_scene_view = 2131822594;
		public static int homepage_topbar_adddevice_layout = 2131822617;
		public static int homepage_topbar_addscene_layout = 2131822618;
		public static int homepage_topbar_debugconfig = 2131822598;
		public static int homepage_topbar_home_arrow = 2131822596;
		public static int homepage_topbar_home_item_check = 2131822614;
		public static int homepage_topbar_home_item_name = 2131822613;
		public static int homepage_topbar_homelist_bottom_line = 2131822607;
		public static int homepage_topbar_homelist_layout = 2131822606;
		public static int homepage_topbar_homelist_layout_view = 2131822604;
		public static int homepage_topbar_homelist_other_down = 2131822608;
		public static int homepage_topbar_homelist_other_up = 2131822603;
		public static int homepage_topbar_homelist_top_line = 2131822605;
		/**
		 * The name ends in viewstud, not viewstub. References must use the name as declared.
		 */
		public static int homepage_topbar_homelist_viewstud = 2131820956;
		public static int homepage_topbar_iot_auth = 2131822597;
		public static int homepage_topbar_layout = 2131820970;
		public static int homepage_topbar_menu_btn = 2131822602;
		public static int homepage_topbar_menu_layout = 2131822615;
		public static int homepage_topbar_menu_other = 2131822609;
		public static int homepage_topbar_msg_btn = 2131822600;
		public static int homepage_topbar_msg_unread_img = 2131822601;
		public static int homepage_topbar_scan_layout = 2131822616;
		public static int homepage_topbar_share_layout = 2131822619;
		public static int homepage_topbar_speech_btn = 2131822599;
		public static int horListview = 2131821931;
		public static int horizontal_msg = 2131821906;
		public static int horizontal_outer_indicator = 2131821878;
		public static int hour = 2131822458;
		public static int humanDetect = 2131822719;
		public static int icon = 2131820661;
		public static int icon_group = 2131823292;
		public static int icontextview_douglas_love = 2131823788;
		public static int icontextview_douglas_play_list = 2131823783;
		public static int icontextview_douglas_play_model = 2131823784;
		public static int icontextview_douglas_play_volumn_max = 2131821328;
		public static int icontextview_douglas_play_volumn_min = 2131821327;
		/**
		 * sooundbox is spelled as declared. Its neighbours use soundbox, so a search for one
		 * spelling will not find this field.
		 */
		public static int icontextview_sooundbox_home_item_arrow = 2131823592;
		public static int icontextview_soundbox_home_ringtone = 2131823563;
		public static int icontextview_soundbox_home_sync = 2131823566;
		public static int icontextview_soundbox_item_right = 2131823568;
		public static int icontextview_soundbox_my_program_right = 2131823600;
		public static int icontextview_soundbox_play_next = 2131823787;
		public static int icontextview_soundbox_play_pause = 2131823786;
		public static int icontextview_soundbox_play_previous = 2131823785;
		public static int icontextview_soundbox_right_arrow = 2131823609;
		/**
		 * The four id_device_guide_dialog fields hold consecutive values in the same order as
		 * their names. Nothing in this class enforces that, so code should still name each field
		 * rather than rely on the sequence.
		 */
		public static int id_device_guide_dialog_cancel = 2131820557;
		public static int id_device_guide_dialog_confirm = 2131820558;
		public static int id_device_guide_dialog_quit = 2131820559;
		public static int id_device_guide_dialog_save_and_quit = 2131820560;
		public static int ifRoom = 2131820637;
		public static int image = 2131820658;
		public static int imageButtonInfo = 2131822901;
		public static int imageButtonScanTorch = 2131822900;
		public static int imageLayout = 2131821793;
		public static int imageViewHelpBarCode = 2131822991;
		public static int imageViewHelpQRCode = 2131822992;
		public static int imageViewHuoyanIcon = 2131822941;
		public static int imageViewHuoyanStar = 2131822944;
		public static int imageViewInitIcon = 2131822956;
		public static int imageViewInitUp = 2131822953;
		public static int imageViewLock = 2131822899;
		public static int imageViewProductIcon = 2131822984;
		public static int imageViewQRUrlRight = 2131822930;
		public static int imageView_health_reach_goal = 2131822632;
		public static int image_check = 2131821821;
		public static int image_detail_default_view = 2131821780;
		public static int image_detail_download_fail_textview = 2131821782;
		public static int image_detail_download_fail_view = 2131821781;
		public static int image_detail_layout = 2131821777;
		public static int image_detail_progress = 2131821785;
		public static int image_detail_view = 2131821778;
		public static int image_item = 2131821844;
		public static int imageview_afullscreendialog_back = 2131822086;
		public static int imageview_alert = 2131823791;
		public static int imageview_alinkvideoview_loading = 2131823868;
		public static int imageview_aload_loading = 2131823138;
		public static int imageview_arrow_right = 2131822512;
		public static int imageview_auto = 2131821975;
		public static int imageview_auto_action_device = 2131821964;
		public static int imageview_auto_close_check = 2131822253;
		public static int imageview_auto_home_arrow = 2131820723;
		public static int imageview_auto_open_check = 2131822251;
		public static int imageview_auto_scene_check = 2131821958;
		public static int imageview_auto_timing_repeat = 2131821960;
		public static int imageview_avatar = 2131822496;
		public static int imageview_catedetail_item_footer_img = 2131823029;
		public static int imageview_close = 2131822462;
		public static int imageview_configprocess_steplist_dotimg = 2131823034;
		public static int imageview_configprocess_steplist_status = 2131823036;
		public static int imageview_cookbook_adjustpage_list = 2131820736;
		public static int imageview_cookbook_adjustpage_mainpic_img = 2131820735;
		public static int imageview_cookbook_detail_comment_headicon = 2131823716;
		public static int imageview_cookbook_detail_comment_img1 = 2131823721;
		public static int imageview_cookbook_detail_comment_img2 = 2131823722;
		public static int imageview_cookbook_detail_comment_img3 = 2131823723;
		public static int imageview_cookbook_detail_comment_img4 = 2131823724;
		public static int imageview_cookbook_detail_deviceinfo_image = 2131823729;
		public static int imageview_cookbook_detail_deviceinfo_nexticon = 2131823731;
		public static int imageview_cookbook_detail_mainpic_customize = 2131823733;
		public static int imageview_cookbook_detail_mainpic_img = 2131823732;
		public static int imageview_cookbook_detail_operation_extra_image = 2131823744;
		public static int imageview_cookbook_detail_operation_image = 2131823748;
		public static int imageview_cookbook_detail_shoppbanner_image = 2131823751;
		public static int imageview_cookbook_detail_shopping_img = 2131823755;
		public static int imageview_cookbook_detail_summary_headicon = 2131823762;
		public static int imageview_cookbook_detail_summary_tagicon = 2131823763;
		public static int imageview_cookbook_detail_tips_note = 2131823771;
		public static int imageview_cookbook_deviceworking = 2131823772;
		public static int imageview_cookbook_listpage_filter1_icon = 2131820771;
		public static int imageview_cookbook_listpage_filter2_icon = 2131820774;
		public static int imageview_cookbook_listpage_filter3_icon = 2131820777;
		public static int imageview_cookbook_mine_item_icon1 = 2131823085;
		public static int imageview_cookbook_mine_item_icon2 = 2131823086;
		public static int imageview_cookbook_mine_item_img = 2131823082;
		public static int imageview_cookbook_mine_item_invalid = 2131823089;
		public static int imageview_cookbook_mine_item_next = 2131823090;
		public static int imageview_cookbook_search_multi_item_img1 = 2131823094;
		public static int imageview_cookbook_search_multi_item_img2 = 2131823096;
		public static int imageview_cookbook_search_multi_item_img3 = 2131823098;
		public static int imageview_cookbook_search_multi_item_img4 = 2131823100;
		public static int imageview_cookbook_search_single_item_icon1 = 2131823105;
		public static int imageview_cookbook_search_single_item_icon2 = 2131823106;
		public static int imageview_cookbook_search_single_item_img = 2131823103;
		public static int imageview_cookbooklist_item_footer_img = 2131823077;
		public static int imageview_cookbooklist_item_img = 2131823069;
		public static int imageview_cookbooklist_item_runnableicon = 2131823073;
		public static int imageview_cookbooklist_item_second_img = 2131823079;
		public static int imageview_cookbooklist_item_tagimg = 2131823070;
		public static int imageview_cookbooklist_item_typeicon = 2131823072;
		public static int imageview_delete_room = 2131822054;
		public static int imageview_devcatedetail_devlist_img = 2131823031;
		public static int imageview_devcatedetail_devlist_nextimg = 2131823032;
		public static int imageview_device_detail_icon = 2131823774;
		public static int imageview_device_detail_logo = 2131820843;
		public static int imageview_device_detail_menu = 2131823778;
		public static int imageview_device_detail_next = 2131823779;
		public static int imageview_device_icon = 2131823367;
		public static int imageview_device_img = 2131823040;
		public static int imageview_deviceblescan_semicycle1 = 2131822137;
		public static int imageview_deviceblescan_semicycle2 = 2131822138;
		public static int imageview_deviceblescan_semicycle3 = 2131822139;
		public static int imageview_deviceconfigactive_bg = 2131822151;
		public static int imageview_deviceconfigprocess_bg = 2131822167;
		public static int imageview_deviceconfigprocess_v3_bg = 2131822174;
		public static int imageview_deviceentry_deviceslist_greenimg = 2131823050;
		public static int imageview_deviceentry_deviceslist_img = 2131823046;
		public static int imageview_deviceentry_deviceslist_redimg = 2131823051;
		public static int imageview_deviceentry_marketinglist_img = 2131823053;
		public static int imageview_deviceentry_marketinglist_nextimg = 2131823054;
		public static int imageview_deviceignore_deviceslist_img = 2131823056;
		public static int imageview_deviceopration_stepimg = 2131822185;
		public static int imageview_deviceremark_listitem_status = 2131823039;
		public static int imageview_devicewificonfig_bg = 2131822216;
		/**
		 * Last entry of the table. Every value in the table is a positive int well below
		 * Integer.MAX_VALUE, so storing one in an int-keyed map or array index calculation will
		 * not overflow. Arrays indexed directly by these values would nevertheless be enormous, so
		 * lookups should use a map.
		 */
		public static int imageview_devicewificonfig_tipswarn = 2131822218;
        /**
     * Fields are sorted by name, not by value, so neighbouring lines say nothing about how close
     * their ids are. Several names carry odd spellings; they stay exactly as written because each
     * field name is what callers reference, and changing one means changing every reference to it.
     */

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
        public static int textview_notification_title = 0x7f111250;
        public static int textview_notification_content = 0x7f111251;
        public static int textview_notification_time = 0x7f111252;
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
        public static int am_pm = 2131822456;
        public static int min = 2131822459;
        public static int month = 2131822454;
        public static int monthday = 2131822457;
        public static int textview_dialog_message = 2131821992;
        public static int textview_dialog_title = 2131821991;
        public static int textview_main_timer = 2131820985;
        public static int view_dialog_divider_negative = 2131821995;
        public static int view_dialog_divider_neutral = 2131821997;
        public static int year = 2131822453;
        public static int relative_tomas_not_receive_layout = 2131821351;
        public static int relative_tomas_only_receive_layout = 2131821349;
        public static int relative_tomas_receive_and_remind_layout = 2131821347;
        public static int textview_tomas_chatting_settting = 2131822035;
        public static int textview_tomas_chatting_title = 2131822034;
        public static int textview_tomas_tribe_id = 2131821358;
        public static int title_bar = 2131821723;
        public static int title_self_title = 2131821725;
        public static int loading_viewstub = 2131823412;
        public static int luyin_iv = 2131823311;
        public static int luyin_lable_iv = 2131823312;
        public static int phoneFileBtn = 2131823304;
        public static int phoneRecordAudioBtn = 2131823310;
        public static int premissionContentView = 2131823300;
        public static int premission_close_btn = 2131823313;
        public static int premission_root_view = 2131820974;
        public static int readPhoneBtn = 2131823307;
        public static int relativelayout_homebaritem_rootlayout = 2131823834;
        public static int switchbutton_power = 2131822533;
        public static int textview_home3_upgrade_change_log = 2131822071;
        public static int textview_home3_upgrade_version = 2131822069;
        public static int textview_homebaritem_count = 2131823838;
        public static int textview_homebaritem_iconfont = 2131823836;
        public static int textview_homebaritem_title = 2131823837;
        public static int texview_home3_upgrade_title = 2131822070;
        public static int xiangce_iv = 2131823305;
        public static int xiangce_lable_iv = 2131823306;
        public static int linearlayout_scene_list_new = 2131823442;
        public static int recycleview_scene = 2131821212;
        public static int relativelayout_atopbar_solid_201610 = 2131823712;
        public static int relativelayout_my_scene_list_home = 2131820997;
        public static int relativelayout_scene_icon = 2131823416;
        public static int scenedetailview_1 = 2131823435;
        public static int scenedetailview_2 = 2131823436;
        public static int scenedetailview_3 = 2131823437;
        public static int scenedetailview_4 = 2131823438;
        public static int textview_atopbar_right_1 = 2131823653;
        public static int textview_item_home_name = 2131821954;
        public static int textview_login = 2131821209;
        public static int textview_my_scene_list_home_name = 2131820998;
        public static int textview_scene_desc_name = 2131821983;
        public static int textview_scene_desc_status = 2131821985;
        public static int textview_scene_list_hint = 2131822638;
        public static int textview_scene_new = 2131823444;
        public static int view_outside = 2131823840;
        public static int view_scene_detail_edit_item = 2131823413;
        public static int view_scene_newhint = 2131823443;
        public static int view_scene_newhint1 = 2131823445;
        public static int relativelayout_deviceremark_addremark = 2131822193;
        public static int relativelayout_non_network_retry = 2131822083;
        public static int router_device_app_list = 2131823218;
        public static int router_device_app_listitem_image = 2131823219;
        public static int router_device_app_listitem_name = 2131823220;
        public static int router_device_listitem_app_layout = 2131823217;
        public static int router_device_listitem_device_arrow = 2131823216;
        public static int router_device_listitem_device_baby_icon = 2131823211;
        public static int router_device_listitem_device_image = 2131823210;
        public static int router_device_listitem_device_layout = 2131823209;
        public static int router_device_listitem_device_name = 2131823212;
        public static int router_device_listitem_device_owner = 2131823213;
        public static int router_device_listitem_device_speed = 2131823215;
        public static int router_device_listitem_device_time = 2131823214;
        public static int router_limit_speed_game_layout = 2131821123;
        public static int router_limit_speed_page_layout = 2131821121;
        public static int router_limit_speed_qq_layout = 2131821119;
        public static int router_limit_speed_video_layout = 2131821125;
        public static int switchbutton_router_child_black_white_check = 2131823156;
        public static int textview_adddevice_devcescategory_catelist_name = 2131823037;
        public static int textview_afullscreendailog_title = 2131822077;
        public static int textview_afullscreendialog_content = 2131822096;
        public static int textview_catedetail_item_footer_text = 2131823030;
        public static int textview_configprocess_steplist_note = 2131823035;
        public static int textview_devcatedetail_devlist_name = 2131823033;
        public static int textview_deviceconfigfailed_phone = 2131822161;
        public static int textview_deviceignore_deviceslist_name = 2131823058;
        public static int textview_deviceremark_listitem_name = 2131823038;
        public static int textview_devicewificonfig_otherwifi = 2131822214;
        public static int textview_non_network_tip1 = 2131822079;
        public static int textview_non_network_tip2 = 2131822081;
        public static int textview_non_network_tip3 = 2131822082;
        public static int textview_router_child_add_child_check = 2131823143;
        public static int textview_router_child_add_child_name = 2131823141;
        public static int textview_router_child_add_child_state = 2131823142;
        public static int textview_router_child_adddevice = 2131823162;
        public static int textview_router_child_adddevice_add = 2131823161;
        public static int textview_router_child_black_white_add_text = 2131823153;
        public static int textview_router_child_black_white_adddialog_tip = 2131822103;
        public static int textview_router_child_black_white_adddialog_tip_icon = 2131822102;
        public static int textview_router_child_black_white_adddialog_title = 2131822100;
        public static int textview_router_child_black_white_gap = 2131823150;
        public static int textview_router_child_black_white_name = 2131823155;
        public static int textview_router_child_black_white_state = 2131823157;
        public static int textview_router_network_history_7day_grid_tip = 2131822431;
        public static int textview_router_network_history_7day_grid_title = 2131822430;
        public static int textview_router_time_pick_time = 2131823842;
        public static int textview_router_time_pick_title = 2131823841;
        public static int textview_submit_feedback = 2131822135;
        public static int view_non_network = 2131822080;
        public static int view_router_child_add_child_divider = 2131823144;
        public static int view_router_child_adddevice_bottom = 2131823163;
        public static int view_router_child_adddevice_top = 2131823159;
        public static int view_router_child_black_white_divider = 2131823158;
        public static int wheelview_router_time_pick_hour = 2131823843;
        public static int wheelview_router_time_pick_minute = 2131823844;
        public static int addhome_back_btn = 2131820709;
        public static int addhome_setting_home_btn = 2131820711;
        public static int loction_item = 2131821010;
        public static int permission_setting_btn = 2131821009;
        public static int permission_setting_item_ble_no_tv = 2131821014;
        public static int permission_setting_item_ble_yes_view = 2131821015;
        public static int permission_setting_item_loction_no_tv = 2131821011;
        public static int permission_setting_item_loction_yes_view = 2131821012;
        public static int textview_mine_item_des = 2131823258;
        public static int textview_mine_item_name = 2131823257;
        public static int textview_user_nick = 2131823262;
        public static int multicircleview_healthpanel_panel = 2131823795;
        public static int numberpickerview_pick_date = 2131823806;
        public static int numberpickerview_pick_height = 2131823807;
        public static int numberpickerview_pick_malefemale = 2131823805;
        public static int numberpickerview_pick_weight = 2131820947;
        public static int relativelayout_title = 2131823789;
        public static int text_title = 2131823790;
        public static int text_value = 2131823793;
        public static int textview_expand = 2131823792;
        public static int textview_healthpanel_desc = 2131823798;
        public static int textview_healthpanel_sub_title = 2131823797;
        public static int textview_healthpanel_title = 2131823796;
        public static int walkcircleview_health_home_circle = 2131822634;
        public static int walkcircleview_health_home_circle_date = 2131822635;
        public static int walkcircleview_health_home_circle_title = 2131822636;
        public static int walkcircleview_health_home_circle_unit = 2131822637;
        public static int wheelview_picker = 2131823810;
        public static int sec_detail_list_layout = 2131821243;
        public static int sec_detail_list_name_desc = 2131821240;
        public static int sec_detail_list_name_icon = 2131821239;
        public static int sec_detail_list_title = 2131821238;
        public static int sec_detail_list_title_back = 2131821237;
        public static int sec_device_item_img = 2131823487;
        public static int sec_device_item_root = 2131823486;
        public static int sec_device_item_title = 2131823488;
        public static int sec_device_list_desc = 2131823489;
        public static int sec_device_list_next = 2131823490;
        public static int sec_home_player = 2131821255;
        public static int sec_home_player_name = 2131821257;
        public static int sec_home_player_temp = 2131821249;
        public static int sec_home_player_text = 2131821258;
        public static int sec_home_player_view = 2131821256;
        public static int sec_home_pop_cancel = 2131823491;
        public static int sec_home_pop_layout = 2131823493;
        public static int sec_home_pop_text = 2131823494;
        public static int sec_home_setting_desc = 2131823498;
        public static int sec_home_setting_icon = 2131823496;
        public static int sec_home_setting_layout_left = 2131823495;
        public static int sec_home_setting_name = 2131823497;
        public static int sec_home_setting_next = 2131823499;
        public static int sec_home_ui_list = 2131821245;
        public static int sec_item_device_pop_text = 2131823481;
        public static int sec_mode_detail_device_list = 2131821263;
        public static int sec_mode_detail_title = 2131821259;
        public static int sec_mode_setting_close = 2131823485;
        public static int sec_mode_setting_open = 2131823484;
        public static int sec_mode_setting_switch = 2131823483;
        public static int sec_mode_setting_title_layout = 2131821275;
        public static int sec_mode_time_setting_leave = 2131821277;
        public static int sec_mode_time_setting_scroll = 2131821266;
        public static int sec_mode_time_setting_sleep = 2131821279;
        public static int sec_mode_time_setting_switch = 2131821265;
        public static int sec_mode_time_setting_title = 2131821264;
        public static int sec_scene_alarm_delay = 2131821298;
        public static int sec_scene_alarm_logs = 2131821302;
        public static int sec_scene_choice_layout = 2131821228;
        public static int sec_scene_choice_title = 2131821226;
        public static int sec_scene_detail_back = 2131821286;
        public static int sec_scene_detail_menu = 2131821287;
        public static int sec_scene_remark = 2131821295;
        public static int sec_scene_sb_alarm = 2131821300;
        public static int sec_scene_subdevice_list = 2131821301;
        public static int textview_home_setttings_devmanager_removepoup_cancel = 2131822225;
        public static int textview_home_setttings_devmanager_removepoup_ok = 2131822224;
        public static int textview_timing_delaylabel_time = 2131823859;
        public static int textview_timing_delaylabel_type = 2131823860;
        public static int textview_timing_timinglabel_ap = 2131823862;
        public static int textview_timing_timinglabel_label = 2131823861;
        public static int textview_timing_timinglabel_time = 2131823863;
        public static int textview_timinglist_removepoup_cancel = 2131822360;
        public static int textview_timinglist_removepoup_ok = 2131822359;
        public static int timepicker_timing_delaydetail_time = 2131822366;
        public static int timepicker_timingdetail_start = 2131822377;
        public static int timepicker_timingdetail_stop = 2131822381;
        public static int room_list_imageview_room_manage = 2131823385;
        public static int add_room_imageview_delete_room_name = 2131821420;
        public static int add_room_linearlayout_select_wallpaper = 2131821422;
        public static int add_room_textview_cancel = 2131821417;
        public static int add_room_textview_save = 2131821418;
        public static int room_detail_imageview_back = 2131823331;
        public static int room_detail_menu_item_delete_room = 2131820567;
        public static int room_device_list_imageview_back = 2131823363;
        public static int room_device_view_switchoff_loading = 2131823361;
        public static int room_device_view_switchon_loading = 2131823362;
        public static int room_deviceinfo_devicedesc = 2131823350;
        public static int room_deviceinfo_deviceimage = 2131823352;
        public static int room_deviceinfo_offline = 2131823360;
        public static int room_deviceinfo_p1 = 2131823357;
        public static int room_deviceinfo_p2 = 2131823353;
        public static int room_deviceinfo_p3 = 2131823358;
        public static int room_deviceinfo_roomname = 2131823351;
        public static int room_deviceinfo_rootlayout = 2131823349;
        public static int room_deviceinfo_switchbtn = 2131823356;
        public static int room_deviceinfo_switchbutton_power = 2131823355;
        public static int room_deviceinfo_switchlayout = 2131823354;
        public static int room_imageview_add_device = 2131823377;
        public static int room_imageview_back = 2131823326;
        public static int room_imageview_more = 2131823328;
        public static int room_manager_imageview_back = 2131823397;
        public static int room_manager_linearlayout_create_room = 2131823403;
        public static int room_manager_room_sort_prompt = 2131823402;
        public static int room_manager_textview_cancel = 2131823396;
        public static int room_manager_textview_device_count = 2131823406;
        public static int room_manager_textview_edit = 2131823398;
        public static int room_manager_textview_room_name = 2131823405;
        public static int room_manager_textview_save = 2131823399;
        public static int room_manager_view_delete_room = 2131823404;
        public static int room_manager_view_item_sort = 2131823408;
        public static int room_manager_view_next = 2131823407;
        public static int room_menu_item_cancel = 2131820570;
        public static int room_menu_item_edit_room_bg = 2131820571;
        public static int room_menu_item_edit_room_name = 2131820572;
        public static int room_menu_item_room_detail = 2131820574;
        public static int textview_device_name = 2131823044;
        public static int textview_device_status = 2131823368;
        public static int linearlayout_record_play_pause = 2131821339;
        public static int linearlayout_recycleview_content_cource = 2131823634;
        public static int listview_soundbox_dialog = 2131823529;
        public static int radio = 2131820681;
        public static int radiobutton_soundbox_category = 2131823585;
        public static int radiobutton_soundbox_search_type = 2131823605;
        public static int relativelayout_soundbox_home_search_title = 2131823534;
        public static int relativelayout_soundbox_play_album = 2131823781;
        public static int relativelayout_soundbox_search = 2131823538;
        public static int tabtextview_tomas_cache_all = 2131823667;
        public static int tabtextview_tomas_cache_colume = 2131823671;
        public static int tabtextview_tomas_cache_music = 2131823670;
        public static int tabtextview_tomas_cache_song = 2131823668;
        public static int tabtextview_tomas_cache_story = 2131823669;
        public static int textview_record_complete = 2131821341;
        public static int textview_record_resume = 2131821340;
        public static int textview_record_stop = 2131821342;
        public static int textview_recycleview_content_cource = 2131823649;
        public static int textview_soundbox_category = 2131823584;
        public static int textview_soundbox_channel_subitem = 2131823660;
        public static int textview_soundbox_content_item_sub_title = 2131823666;
        public static int textview_soundbox_content_item_title = 2131823665;
        public static int textview_soundbox_search_provider = 2131823621;
        public static int textview_soundbox_tab_album = 2131823541;
        public static int textview_soundbox_tab_singles = 2131823540;
        public static int textview_soundbox_thomas_channel_detail_cache = 2131823632;
        public static int textview_soundbox_thomas_collection_detail_add_favorite = 2131823626;
        public static int textview_soundbox_thomas_mychannel_go_detail = 2131823631;
        public static int textview_soundbox_thomas_mychannel_info = 2131823625;
        public static int textview_soundbox_tomas_mychannel_title = 2131823624;
        public static int textview_soundbox_tomas_record_info = 2131823628;
        public static int textview_soundbox_tomas_record_title = 2131823627;
        public static int triangleView_record_play_start = 2131821338;
        public static int viewpager_soundbox_search_music = 2131823543;
        public static int switchbutton_item_msgsetting_select = 2131822876;
        public static int textview_item_msgsetting_devicename = 2131822875;
        public static int textview_list_msg_hint = 2131823249;
        public static int textview_msg_cancel = 2131823269;
        public static int textview_msg_category = 2131823266;
        public static int textview_msg_clear = 2131823268;
        public static int textview_msg_setting = 2131823267;
        public static int passport_button_cancel = 2131821479;
        public static int passport_button_ok = 2131821481;
        public static int passport_button_split_line = 2131821480;
        public static int passport_dialog_account = 2131821476;
        public static int passport_dialog_icon = 2131821474;
        public static int passport_dialog_message = 2131821475;
        public static int passport_dialog_title = 2131821473;
        public static int aliuser_login_login_btn = 2131821472;
        public static int aliuser_login_mobile_et = 2131821484;
        public static int aliuser_login_send_smscode_btn = 2131821489;
        public static int aliuser_region_tv = 2131821486;
        public static int aliuser_register_sms_code_et = 2131821485;
        public static int playingtextview_sooundbox_home_item_arrow = 2131823591;
        public static int playingtextview_soundbox_douglas_play_list_info = 2131823531;
        public static int playingtextview_soundbox_douglas_play_list_title = 2131823530;
        public static int radiobutton_soundbox_music_broadcast = 2131823599;
        public static int relativelayout_soundbox_home_ringtone = 2131823562;
        public static int relativelayout_soundbox_home_sync = 2131823565;
        public static int switchcompat_timing = 2131823248;
        public static int textview_soundbox_album_detail_add = 2131823572;
        public static int textview_soundbox_album_detail_info = 2131823574;
        public static int textview_soundbox_album_detail_title = 2131823573;
        public static int textview_soundbox_album_info = 2131823571;
        public static int textview_soundbox_album_title = 2131823570;
        public static int textview_soundbox_broadcast_info = 2131823578;
        public static int textview_soundbox_broadcast_title = 2131823577;
        public static int textview_soundbox_douglas_shortcut = 2131823846;
        public static int textview_soundbox_favorite_info = 2131823589;
        public static int textview_soundbox_favorite_title = 2131823588;
        public static int textview_soundbox_home_item = 2131823590;
        public static int textview_soundbox_music_broadcast_info = 2131823598;
        public static int textview_soundbox_music_broadcast_title = 2131823597;
        public static int textview_soundbox_program_detail_info = 2131823582;
        public static int textview_soundbox_program_detail_title = 2131823581;
        public static int textview_soundbox_program_info = 2131823603;
        public static int textview_soundbox_program_subscribe = 2131823604;
        public static int textview_soundbox_program_title = 2131823602;
        public static int textview_soundbox_timing_name = 2131823247;
        public static int textview_soundbox_timing_time = 2131823246;
        public static int timepicker_soundbox_timingdetail_start = 2131822404;
        public static int timepicker_soundbox_timingdetail_stop = 2131822408;
        public static int alarmManage = 2131822661;
        public static int aloadview_ipc_picture_loading = 2131822760;
        public static int myPicture = 2131822655;
        public static int myVideo = 2131822657;
        public static int playerFragmentContainer = 2131822647;
        public static int repeatContainer = 2131822748;
        public static int setting = 2131822662;
        public static int startTimeContainer = 2131822738;
        public static int startTimePicker = 2131822742;
        public static int stopTimeContainer = 2131822743;
        public static int stopTimePicker = 2131822747;
        public static int tfVideoEndTime = 2131822824;
        public static int tfVideoEndTimeTest = 2131822827;
        public static int tfVideoSeekBar = 2131822825;
        public static int tfVideoStartTime = 2131822823;
        public static int tfVideoStartTimeTest = 2131822826;
        public static int voiceDiagShow = 2131822676;
        public static int textview_atopbar_title = 2131823655;
        public static int textview_guidance_item_name = 2131822444;
        public static int textview_guidance_item_value = 2131822445;
        public static int sec_camera_related_opera = 2131821224;
        public static int sec_camera_related_player = 2131821225;
        public static int sec_setting_rename_opera = 2131821320;
        public static int textview_device_detail_desc = 2131823775;
        public static int textview_device_detail_menu = 2131823776;
        public static int view_device_detail_mark = 2131823777;
        public static int marqueuetextview_douglas_play_info = 2131820860;
        public static int progressbar_douglas_simple = 2131823853;
        public static int relativelayout_douglas_play_info = 2131823851;
        public static int relatvielayout_douglas_progress_complex = 2131823847;
        public static int seekbar_douglas_play_progress = 2131823850;
        public static int textview_douglas_play_duration = 2131823849;
        public static int textview_douglas_play_time = 2131823848;
        public static int textview_soundbox_broadcast_add = 2131823575;
        public static int view_douglas_v2_play_bar_divider = 2131823854;
        public static int webview_soundbo_oauth = 2131822357;
        public static int activity_upgrade_guide_devices_header = 2131821380;
        public static int activity_upgrade_guide_devices_save = 2131821384;
        public static int list_item_upgrade_guide_device_img = 2131823016;
        public static int list_item_upgrade_guide_device_name = 2131823017;
        public static int list_item_upgrade_guide_device_room = 2131823018;
        public static int list_item_upgrade_guide_device_sign = 2131823020;
        public static int list_item_upgrade_guide_device_sign_button = 2131823019;
        public static int upgrade_guide_framelayout_house_name_container = 2131821375;
        public static int upgrade_guide_imageview_background = 2131821368;
        public static int upgrade_guide_linearlayout_upgrade_guide_confirm = 2131821370;
        public static int upgrade_guide_textview_house_add = 2131821374;
        public static int upgrade_guide_textview_house_background = 2131823021;
        public static int upgrade_guide_textview_house_title = 2131823022;
        public static int upgrade_guide_textview_room_device_num = 2131823025;
        public static int upgrade_guide_textview_room_name = 2131823024;
        public static int upgrade_guide_textview_select = 2131823023;
        public static int aotpbar_market = 2131820975;
        public static int sv_cchelper_score = 2131820578;
        public static int tv_cchelper_customer_id = 2131822021;
        public static int relativelayout_trigger_device = 2131820707;
        public static int relativelayout_trigger_time = 2131820704;
        public static int switchbutton_scene_more_show = 2131821216;
        public static int textview_auto_home_name = 2131820722;
        public static int textview_soundbox_subitem_info = 2131823662;
        public static int textview_soundbox_subitem_title = 2131823661;
        public static int tag_animationview = 2131820580;
        public static int listview_geofence_choices = 2131823451;
        public static int map_geofence_home = 2131820864;
        public static int relativelayout_atopbar_transparent = 2131823656;
        public static int relativelayout_geofence_delete_wrapper = 2131823454;
        public static int relativelayout_geofence_home_bottom_wrapper = 2131820870;
        public static int searchview_geofence_searchview = 2131820865;
        public static int textview_atopbar_left_1 = 2131823651;
        public static int textview_geofence_cancel = 2131820872;
        public static int textview_geofence_modify_name = 2131820871;
        public static int textview_geofence_save_area = 2131820869;
        public static int textview_geofence_search_address = 2131822893;
        public static int textview_geofence_search_desc = 2131822894;
        public static int topbar_geofence_topbar = 2131820863;
        public static int textview_guide_recommend_addr1 = 2131823111;
        public static int textview_guide_recommend_addr2 = 2131823112;
        public static int outmost_container = 2131823002;
}


    /**
     * Every value here has the high half 0x7f02. The low half rises by exactly one per field in
     * name order, from 0x00c9 to 0x025c, which gives 404 distinct ids. A new name placed between
     * two existing ones has no free value, so every later entry would shift by one. Any stored or
     * compared id would then point at a different drawable.
     */
    public static class Drawable2 {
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
        /**
     * Every id here has the form 0xPPTTEEEE: package byte 0x7f, type byte 0x02 and a 16-bit entry
     * index. For example, corners_bg_white = 0x7f02025d means package 0x7f, type 0x02, entry
     * 0x025d (605). The fields are static but not final, so they are not compile-time constants.
     * They cannot be used as switch case labels, and any code may reassign them at runtime. A
     * reassigned id then differs from what the resource table maps that name to.
     */

        /**
         * The entries are sorted by name, and each id is exactly one more than the one before.
         * This entry 0x025d is the lowest in this class and kakalib_hud_aimingbox_rd 0x03fd is the
         * highest. That gives 0x03fd - 0x025d + 1 = 417 entries, matching the 417 fields.
         * Inserting or renaming a field by hand breaks this sequence. The number must match the
         * resource table, not the neighbouring lines.
         */
        public static int corners_bg_white = 0x7f02025d;
        public static int debugconfig_radiobtn = 0x7f02025e;
        public static int defense_histroy_logo = 0x7f02025f;
        /**
         * Names are sorted character by character, so "design_bottom..." comes before
         * "design_fab..." because 'b' < 'f'. An id's position follows from where its name falls in
         * this order.
         */
        public static int design_bottom_navigation_item_background = 0x7f020260;
        public static int design_fab_background = 0x7f020261;
        public static int design_ic_visibility = 0x7f020262;
        public static int design_ic_visibility_off = 0x7f020263;
        public static int design_password_eye = 0x7f020264;
        public static int design_snackbar_background = 0x7f020265;
        public static int device_guidance_radiobutton = 0x7f020266;
        public static int device_guidance_radiobutton_checked = 0x7f020267;
        public static int device_guide_dialog_bg = 0x7f020268;
        public static int device_guide_dialog_cancel_item_bg = 0x7f020269;
        public static int device_guide_dialog_first_item_bg = 0x7f02026a;
        public static int device_guide_dialog_last_item_bg = 0x7f02026b;
        public static int device_guide_finish = 0x7f02026c;
        public static int device_guide_load_img_error = 0x7f02026d;
        public static int device_guide_next = 0x7f02026e;
        public static int devicedetail_circle_red = 0x7f02026f;
        public static int devicedetail_ic_arrow_next = 0x7f020270;
        public static int devicedetail_iconfont_guide_brand = 0x7f020271;
        public static int devicedetail_iconfont_guide_businesscard = 0x7f020272;
        public static int devicedetail_iconfont_guide_feedback = 0x7f020273;
        public static int devicedetail_iconfont_guide_home = 0x7f020274;
        public static int devicedetail_iconfont_guide_identify = 0x7f020275;
        public static int devicedetail_iconfont_guide_model = 0x7f020276;
        public static int devicedetail_iconfont_guide_phone = 0x7f020277;
        public static int devicedetail_iconfont_guide_qr = 0x7f020278;
        public static int devicedetail_iconfont_guide_qr_code = 0x7f020279;
        public static int devicedetail_iconfont_guide_update = 0x7f02027a;
        public static int devicedetail_iconfont_guide_userid = 0x7f02027b;
        public static int devicedetail_importancebutton_background = 0x7f02027c;
        public static int devicedetail_select_guide_btn_corner_orange = 0x7f02027d;
        public static int dialog_atopbar_background = 0x7f02027e;
        public static int dialog_share_button_cancel = 0x7f02027f;
        public static int dialog_share_item_weibo = 0x7f020280;
        public static int dialog_share_item_weixin = 0x7f020281;
        public static int dialog_share_item_weixin_circle = 0x7f020282;
        public static int edit_room_area_center_item_bg = 0x7f020283;
        public static int edit_room_name_cursor_drawable = 0x7f020284;
        public static int editor_more_normal = 0x7f020285;
        public static int editor_more_pressed = 0x7f020286;
        public static int feedback_bg = 0x7f020287;
        public static int float_view_icon = 0x7f020288;
        public static int geofence_button_green_bg = 0x7f020289;
        public static int geofence_button_white_bg = 0x7f02028a;
        public static int guidance_arrow_right = 0x7f02028b;
        public static int guidance_button_background_green_press = 0x7f02028c;
        public static int guidance_button_background_green_unpress = 0x7f02028d;
        public static int guidance_button_background_white_enable = 0x7f02028e;
        public static int guidance_checkbox_background = 0x7f02028f;
        public static int guidance_dialog_background_cancel = 0x7f020290;
        public static int guidance_dialog_background_confirm = 0x7f020291;
        public static int guidance_ic_clean = 0x7f020292;
        public static int guidance_selector_button = 0x7f020293;
        public static int guide_activity_corner_bg = 0x7f020294;
        public static int guide_device_detail_signal_normal = 0x7f020295;
        public static int guide_device_detail_signal_selected = 0x7f020296;
        public static int guide_device_detail_signal_undistributed = 0x7f020297;
        public static int guide_devices_back_arrow = 0x7f020298;
        public static int guide_homepage_bg = 0x7f020299;
        public static int h5_non_network_ic_reload = 0x7f02029a;
        public static int h5_ota_button = 0x7f02029b;
        public static int health_add = 0x7f02029c;
        public static int health_alert = 0x7f02029d;
        public static int health_android_phone = 0x7f02029e;
        public static int health_apptheme_scrubber_track_holo_light = 0x7f02029f;
        public static int health_arrow_right = 0x7f0202a0;
        public static int health_arrow_start_run = 0x7f0202a1;
        public static int health_avatar_select = 0x7f0202a2;
        public static int health_black_arrow_right = 0x7f0202a3;
        public static int health_btn_edittext_del = 0x7f0202a4;
        public static int health_btn_orange_bg = 0x7f0202a5;
        public static int health_btn_tab_first_checked = 0x7f0202a6;
        public static int health_btn_tab_first_normal = 0x7f0202a7;
        public static int health_btn_tab_first_pressed = 0x7f0202a8;
        public static int health_btn_tab_full_normal = 0x7f0202a9;
        public static int health_btn_tab_last_checked = 0x7f0202aa;
        public static int health_btn_tab_last_normal = 0x7f0202ab;
        public static int health_btn_tab_last_pressed = 0x7f0202ac;
        public static int health_btn_tab_middle_checked = 0x7f0202ad;
        public static int health_btn_tab_middle_normal = 0x7f0202ae;
        public static int health_btn_tab_middle_pressed = 0x7f0202af;
        public static int health_btn_tangerine = 0x7f0202b0;
        public static int health_btn_turquoise = 0x7f0202b1;
        public static int health_btn_turquoise_frame = 0x7f0202b2;
        public static int health_button_selector_cancel_normal = 0x7f0202b3;
        public static int health_button_selector_ok = 0x7f0202b4;
        public static int health_button_selector_ok_normal = 0x7f0202b5;
        public static int health_button_selector_ok_press = 0x7f0202b6;
        public static int health_cannel_attribution = 0x7f0202b7;
        public static int health_checkbox_checked = 0x7f0202b8;
        public static int health_checkbox_unchecked = 0x7f0202b9;
        public static int health_circle_bg = 0x7f0202ba;
        public static int health_corner_bg_white = 0x7f0202bb;
        public static int health_data_attribution_description = 0x7f0202bc;
        public static int health_default_user_avatar = 0x7f0202bd;
        public static int health_editor_more_normal = 0x7f0202be;
        public static int health_editor_more_pressed = 0x7f0202bf;
        public static int health_female_icon = 0x7f0202c0;
        public static int health_glucometer = 0x7f0202c1;
        public static int health_gradient_line = 0x7f0202c2;
        public static int health_hemopiezometer = 0x7f0202c3;
        public static int health_home_rectangle_blue = 0x7f0202c4;
        public static int health_home_rectangle_orange = 0x7f0202c5;
        public static int health_home_top_bg = 0x7f0202c6;
        public static int health_ic_defaultuserlogo = 0x7f0202c7;
        public static int health_icon_listitem_next = 0x7f0202c8;
        public static int health_iconfont_guide_device_userid = 0x7f0202c9;
        public static int health_imageview_background = 0x7f0202ca;
        public static int health_imageview_logon_boy = 0x7f0202cb;
        public static int health_imageview_logon_old_man = 0x7f0202cc;
        public static int health_item_arrow_right = 0x7f0202cd;
        public static int health_item_background = 0x7f0202ce;
        public static int health_item_border_background = 0x7f0202cf;
        public static int health_item_card_background = 0x7f0202d0;
        public static int health_list_selector = 0x7f0202d1;
        public static int health_list_selector_white = 0x7f0202d2;
        public static int health_male_icon = 0x7f0202d3;
        public static int health_msg_bubble_health_home = 0x7f0202d4;
        public static int health_nav_back_white = 0x7f0202d5;
        public static int health_null_drawable = 0x7f0202d6;
        public static int health_pageclose = 0x7f0202d7;
        public static int health_phone = 0x7f0202d8;
        public static int health_radio_selector = 0x7f0202d9;
        public static int health_run_current_position = 0x7f0202da;
        public static int health_run_end = 0x7f0202db;
        public static int health_run_pace_bg = 0x7f0202dc;
        public static int health_run_record_empty = 0x7f0202dd;
        public static int health_run_start = 0x7f0202de;
        public static int health_running_outdoor = 0x7f0202df;
        public static int health_running_treadmil = 0x7f0202e0;
        public static int health_target_page_top_bg = 0x7f0202e1;
        public static int health_target_personimg = 0x7f0202e2;
        public static int health_text_btn_turquoise = 0x7f0202e3;
        public static int health_text_btn_turquoise_frame = 0x7f0202e4;
        public static int health_treadmil_banner = 0x7f0202e5;
        public static int health_treadmil_banner_btn_background = 0x7f0202e6;
        public static int health_treadmill_running = 0x7f0202e7;
        public static int health_view_reach_todaygoal = 0x7f0202e8;
        public static int health_view_reach_weightgoal = 0x7f0202e9;
        public static int health_view_ring_upperlayout = 0x7f0202ea;
        public static int health_view_util_ring = 0x7f0202eb;
        public static int health_weather_choosed = 0x7f0202ec;
        public static int health_weather_unchoosed = 0x7f0202ed;
        public static int health_weighing_scale = 0x7f0202ee;
        public static int home3_bottombar_bg_selected = 0x7f0202ef;
        public static int home3_device_upgrade_button = 0x7f0202f0;
        public static int home3_device_upgrade_dialog = 0x7f0202f1;
        public static int home3_device_upgrade_line_above = 0x7f0202f2;
        public static int home3_device_upgrade_line_below = 0x7f0202f3;
        public static int home_corner_background_normal = 0x7f0202f4;
        public static int home_corner_background_selected = 0x7f0202f5;
        public static int home_setttings_listitem_selector = 0x7f0202f6;
        public static int homepage_bg = 0x7f0202f7;
        public static int homepage_bg_shadow = 0x7f0202f8;
        public static int homepage_blur_bg = 0x7f0202f9;
        public static int homepage_cmd_bg = 0x7f0202fa;
        public static int homepage_cmd_verticalswitch_off = 0x7f0202fb;
        public static int homepage_cmd_verticalswitch_on = 0x7f0202fc;
        public static int homepage_device_item_switch_off = 0x7f0202fd;
        public static int homepage_device_item_switch_on = 0x7f0202fe;
        public static int homepage_deviceitem_roomname_bg = 0x7f0202ff;
        public static int homepage_empty_adddevice_btn = 0x7f020300;
        public static int homepage_menu_bg = 0x7f020301;
        public static int homepage_safe_icon = 0x7f020302;
        public static int homepage_scene_disable_bg = 0x7f020303;
        public static int homepage_scene_normal_bg = 0x7f020304;
        public static int homepage_scene_sel_bg = 0x7f020305;
        public static int homepage_topbar_arrow = 0x7f020306;
        public static int homepage_topbar_home_check = 0x7f020307;
        public static int homepage_topbar_msg_unread_icon = 0x7f020308;
        public static int ic_adddevice_bt = 0x7f020309;
        public static int ic_adddevice_cate = 0x7f02030a;
        public static int ic_adddevice_edittext_clean = 0x7f02030b;
        public static int ic_adddevice_err = 0x7f02030c;
        public static int ic_adddevice_listitem_next = 0x7f02030d;
        public static int ic_adddevice_loading = 0x7f02030e;
        /**
         * The ordering is by string, not by number. The zero-padded _001 through _008 sort before
         * _1, so ic_adddevice_loading_1 gets 0x0317, after ic_adddevice_loading_008 at 0x0316.
         * Code that steps through frames by adding to an id must follow this order.
         */
        public static int ic_adddevice_loading_001 = 0x7f02030f;
        public static int ic_adddevice_loading_002 = 0x7f020310;
        public static int ic_adddevice_loading_003 = 0x7f020311;
        public static int ic_adddevice_loading_004 = 0x7f020312;
        public static int ic_adddevice_loading_005 = 0x7f020313;
        public static int ic_adddevice_loading_006 = 0x7f020314;
        public static int ic_adddevice_loading_007 = 0x7f020315;
        public static int ic_adddevice_loading_008 = 0x7f020316;
        /**
         * This id, 0x7f020317, does not continue the _00N sequence. Computing it as
         * ic_adddevice_loading_001 + 8 only works because it happens to sort right after _008.
         */
        public static int ic_adddevice_loading_1 = 0x7f020317;
        public static int ic_adddevice_next_green = 0x7f020318;
        public static int ic_adddevice_next_red = 0x7f020319;
        public static int ic_adddevice_scan = 0x7f02031a;
        public static int ic_adddevice_topbar_more = 0x7f02031b;
        public static int ic_adddevice_warn = 0x7f02031c;
        /**
         * ic_adddevice_warn and ic_adddevice_wran are separate fields with separate ids, 0x031c
         * and 0x031d. Changing one spelling to the other switches to a different entry rather than
         * causing an error.
         */
        public static int ic_adddevice_wran = 0x7f02031d;
        public static int ic_alert = 0x7f02031e;
        public static int ic_arrow_down = 0x7f02031f;
        public static int ic_arrow_right = 0x7f020320;
        public static int ic_arrow_up = 0x7f020321;
        public static int ic_auto_create_icon = 0x7f020322;
        public static int ic_auto_create_recyclerview_condition = 0x7f020323;
        public static int ic_auto_create_recyclerview_point = 0x7f020324;
        public static int ic_auto_sensor = 0x7f020325;
        public static int ic_btn_edittext_del = 0x7f020326;
        public static int ic_cannel_attribution = 0x7f020327;
        public static int ic_clock = 0x7f020328;
        public static int ic_close = 0x7f020329;
        public static int ic_cookbook_adjust_seekbar_thrumb = 0x7f02032a;
        public static int ic_cookbook_avataricon = 0x7f02032b;
        public static int ic_cookbook_checkbox_disable = 0x7f02032c;
        public static int ic_cookbook_checkbox_normal = 0x7f02032d;
        public static int ic_cookbook_checkbox_select = 0x7f02032e;
        public static int ic_cookbook_detail_customize = 0x7f02032f;
        public static int ic_cookbook_edittext_clean = 0x7f020330;
        public static int ic_cookbook_list_tag_new = 0x7f020331;
        public static int ic_cookbook_list_tag_test = 0x7f020332;
        public static int ic_cookbook_mine_invalid = 0x7f020333;
        public static int ic_cookbook_office = 0x7f020334;
        public static int ic_cookbook_oval = 0x7f020335;
        public static int ic_cookbook_run = 0x7f020336;
        public static int ic_cookbook_run_invalid = 0x7f020337;
        public static int ic_cookbook_super = 0x7f020338;
        public static int ic_cookbook_video = 0x7f020339;
        public static int ic_defaultuserlogo = 0x7f02033a;
        public static int ic_dingwei_def = 0x7f02033b;
        public static int ic_dingwei_select = 0x7f02033c;
        public static int ic_dinhua_def = 0x7f02033d;
        public static int ic_dinhua_select = 0x7f02033e;
        public static int ic_geofence_back = 0x7f02033f;
        public static int ic_geofence_back_arrow = 0x7f020340;
        public static int ic_geofence_current_location = 0x7f020341;
        public static int ic_geofence_delete = 0x7f020342;
        public static int ic_geofence_gps_point = 0x7f020343;
        public static int ic_geofence_marker = 0x7f020344;
        public static int ic_geofence_more = 0x7f020345;
        public static int ic_geofence_seekbar_thumb = 0x7f020346;
        public static int ic_home3_device_menu = 0x7f020347;
        public static int ic_home3_device_setting = 0x7f020348;
        public static int ic_home3_device_speech = 0x7f020349;
        public static int ic_home_setttings_next = 0x7f02034a;
        public static int ic_launcher = 0x7f02034b;
        /**
         * ic_loading_1_new sorts between ic_loading_1 and ic_loading_2, so ic_loading_2 is
         * ic_loading_1 + 2, not + 1. An id cannot be computed from a frame number here.
         */
        public static int ic_loading_1 = 0x7f02034c;
        public static int ic_loading_1_new = 0x7f02034d;
        public static int ic_loading_2 = 0x7f02034e;
        public static int ic_loading_3 = 0x7f02034f;
        public static int ic_loading_4 = 0x7f020350;
        public static int ic_loading_5 = 0x7f020351;
        public static int ic_loadview_fail = 0x7f020352;
        public static int ic_luying_def = 0x7f020353;
        public static int ic_luying_select = 0x7f020354;
        /**
         * ic_main_ad_0 to ic_main_ad_3 are consecutive, 0x0355 to 0x0358, with ic_main_ad_bg right
         * after at 0x0359. Stepping past index 3 yields the background entry, not an error.
         */
        public static int ic_main_ad_0 = 0x7f020355;
        public static int ic_main_ad_1 = 0x7f020356;
        public static int ic_main_ad_2 = 0x7f020357;
        public static int ic_main_ad_3 = 0x7f020358;
        public static int ic_main_ad_bg = 0x7f020359;
        public static int ic_message_ali = 0x7f02035a;
        public static int ic_more = 0x7f02035b;
        public static int ic_next_green = 0x7f02035c;
        public static int ic_next_red = 0x7f02035d;
        public static int ic_pageclose = 0x7f02035e;
        /**
         * The scene icons come in pairs, _0 then _1, on consecutive ids, for example 0x035f and
         * 0x0360. An id for a scene number cannot be found by arithmetic on the scene number.
         * Further down, some numbers have only a _1 entry and the numbers skip from 0015 to 0020,
         * so each name must be looked up directly.
         */
        public static int ic_scene_0000_0 = 0x7f02035f;
        public static int ic_scene_0000_1 = 0x7f020360;
        public static int ic_scene_0001_0 = 0x7f020361;
        public static int ic_scene_0001_1 = 0x7f020362;
        public static int ic_scene_0002_0 = 0x7f020363;
        public static int ic_scene_0002_1 = 0x7f020364;
        public static int ic_scene_0003_0 = 0x7f020365;
        public static int ic_scene_0003_1 = 0x7f020366;
        public static int ic_scene_0004_0 = 0x7f020367;
        public static int ic_scene_0004_1 = 0x7f020368;
        public static int ic_scene_0005_0 = 0x7f020369;
        public static int ic_scene_0005_1 = 0x7f02036a;
        public static int ic_scene_0006_0 = 0x7f02036b;
        public static int ic_scene_0006_1 = 0x7f02036c;
        public static int ic_scene_0007_0 = 0x7f02036d;
        public static int ic_scene_0007_1 = 0x7f02036e;
        public static int ic_scene_0008_0 = 0x7f02036f;
        public static int ic_scene_0008_1 = 0x7f020370;
        public static int ic_scene_0009_0 = 0x7f020371;
        public static int ic_scene_0009_1 = 0x7f020372;
        public static int ic_scene_0010_0 = 0x7f020373;
        public static int ic_scene_0010_1 = 0x7f020374;
        public static int ic_scene_0011_0 = 0x7f020375;
        public static int ic_scene_0011_1 = 0x7f020376;
        /**
         * From here the pairing stops. ic_scene_0012_1 is 0x0377, only one more than
         * ic_scene_0011_1 at 0x0376. A formula such as base + 2 * n + state gives the wrong id
         * from this point on.
         */
        public static int ic_scene_0012_1 = 0x7f020377;
        public static int ic_scene_0013_1 = 0x7f020378;
        public static int ic_scene_0014_0 = 0x7f020379;
        public static int ic_scene_0014_1 = 0x7f02037a;
        public static int ic_scene_0015_1 = 0x7f02037b;
        /**
         * ic_scene_0020_1 follows ic_scene_0015_1 with the next id, 0x037c. Id distances do not
         * reflect gaps in the name numbering.
         */
        public static int ic_scene_0020_1 = 0x7f02037c;
        public static int ic_scene_0021_1 = 0x7f02037d;
        public static int ic_scene_0022_1 = 0x7f02037e;
        public static int ic_select = 0x7f02037f;
        public static int ic_select_no = 0x7f020380;
        public static int ic_svg_add = 0x7f020381;
        public static int ic_svg_back = 0x7f020382;
        public static int ic_svg_check = 0x7f020383;
        public static int ic_svg_check_enable = 0x7f020384;
        public static int ic_svg_checked = 0x7f020385;
        public static int ic_svg_default = 0x7f020386;
        public static int ic_svg_down_triangle = 0x7f020387;
        public static int ic_svg_downarrow = 0x7f020388;
        public static int ic_svg_error = 0x7f020389;
        public static int ic_svg_light = 0x7f02038a;
        public static int ic_svg_more = 0x7f02038b;
        public static int ic_svg_next = 0x7f02038c;
        public static int ic_svg_plus = 0x7f02038d;
        public static int ic_svg_remove = 0x7f02038e;
        public static int ic_svg_tips = 0x7f02038f;
        public static int ic_svg_triangle = 0x7f020390;
        public static int ic_svg_uncheck = 0x7f020391;
        public static int ic_topbar_more = 0x7f020392;
        public static int ic_weather_choosed = 0x7f020393;
        public static int ic_weather_unchoosed = 0x7f020394;
        public static int ic_welcome_point = 0x7f020395;
        public static int ic_welcome_point_selected = 0x7f020396;
        public static int ic_welcome_replay = 0x7f020397;
        public static int ic_welcome_skip = 0x7f020398;
        public static int ic_xiangche_def = 0x7f020399;
        public static int ic_xiangche_select = 0x7f02039a;
        public static int ic_xuanzhong_def = 0x7f02039b;
        public static int ic_xuanzhong_select = 0x7f02039c;
        public static int icon_adddevice_bluetooth = 0x7f02039d;
        public static int icon_adddevice_process_failed = 0x7f02039e;
        public static int icon_adddevice_process_stepdot = 0x7f02039f;
        public static int icon_adddevice_process_succ = 0x7f0203a0;
        public static int icon_adddevice_pwd_hide = 0x7f0203a1;
        public static int icon_adddevice_pwd_show = 0x7f0203a2;
        public static int icon_adddevice_remark_normal = 0x7f0203a3;
        public static int icon_adddevice_remark_select = 0x7f0203a4;
        public static int icon_checkmark = 0x7f0203a5;
        public static int icon_listitem_next = 0x7f0203a6;
        public static int icon_record_micphone = 0x7f0203a7;
        public static int icon_remark_normal = 0x7f0203a8;
        public static int icon_remark_select = 0x7f0203a9;
        public static int icon_tomas_home_cache = 0x7f0203aa;
        public static int icon_tomas_home_mychannel = 0x7f0203ab;
        public static int icon_tomas_home_record = 0x7f0203ac;
        public static int icon_tomas_home_tripe = 0x7f0203ad;
        public static int iconfont_guide_device_userid = 0x7f0203ae;
        public static int im_bt = 0x7f0203af;
        public static int im_cate = 0x7f0203b0;
        public static int im_err = 0x7f0203b1;
        public static int im_scan = 0x7f0203b2;
        public static int image_default = 0x7f0203b3;
        /**
         * image_guide_1 to image_guide_3 are consecutive, 0x03b4 to 0x03b6. The next id, 0x03b7,
         * is image_guide_pot_1, so a fourth page computed by adding to the id would load that
         * entry instead.
         */
        public static int image_guide_1 = 0x7f0203b4;
        public static int image_guide_2 = 0x7f0203b5;
        public static int image_guide_3 = 0x7f0203b6;
        public static int image_guide_pot_1 = 0x7f0203b7;
        public static int image_guide_pot_2 = 0x7f0203b8;
        public static int image_guide_pot_3 = 0x7f0203b9;
        public static int image_guide_start = 0x7f0203ba;
        public static int imageview_background = 0x7f0203bb;
        public static int imageview_logon_boy = 0x7f0203bc;
        public static int imageview_logon_old_man = 0x7f0203bd;
        public static int imsg_c_message_ali = 0x7f0203be;
        public static int ipc_alarm_enable = 0x7f0203bf;
        public static int ipc_asr_background = 0x7f0203c0;
        public static int ipc_buyossbanner = 0x7f0203c1;
        public static int ipc_control_down = 0x7f0203c2;
        public static int ipc_control_left = 0x7f0203c3;
        public static int ipc_control_right = 0x7f0203c4;
        public static int ipc_control_up = 0x7f0203c5;
        public static int ipc_gradient_background = 0x7f0203c6;
        public static int ipc_instruction_common_background = 0x7f0203c7;
        public static int ipc_instruction_text_color = 0x7f0203c8;
        public static int ipc_left_tab_background = 0x7f0203c9;
        public static int ipc_left_tab_selected_background = 0x7f0203ca;
        public static int ipc_picture_failed_small = 0x7f0203cb;
        public static int ipc_picture_placeholder_failed_small = 0x7f0203cc;
        public static int ipc_picture_placeholder_small = 0x7f0203cd;
        public static int ipc_picture_remotealbum_background = 0x7f0203ce;
        public static int ipc_picture_small = 0x7f0203cf;
        public static int ipc_right_tab_background = 0x7f0203d0;
        public static int ipc_right_tab_selected_background = 0x7f0203d1;
        public static int ipc_round_button_background = 0x7f0203d2;
        public static int ipc_round_white_background = 0x7f0203d3;
        public static int ipc_screenshot_disable = 0x7f0203d4;
        public static int ipc_setting_cell_arrow = 0x7f0203d5;
        public static int ipc_setting_cell_backgrond = 0x7f0203d6;
        public static int ipc_swtich_thumb = 0x7f0203d7;
        public static int ipc_tab_background = 0x7f0203d8;
        public static int ipc_video_default = 0x7f0203d9;
        public static int ipc_video_definition_textview_border = 0x7f0203da;
        public static int ipc_video_disable = 0x7f0203db;
        public static int ipc_video_status = 0x7f0203dc;
        public static int ipc_voice_diag_btn = 0x7f0203dd;
        public static int ipc_voice_diag_btn_pressed = 0x7f0203de;
        public static int ipc_voicediag_selector = 0x7f0203df;
        /**
         * The kakalib_ entries sort after the ipc_ entries because 'k' > 'i'. They share the same
         * package and type bytes as every other entry, so the name prefix has no effect on the
         * id's layout.
         */
        public static int kakalib_abc_ic_ab_back_holo_light = 0x7f0203e0;
        public static int kakalib_bg_cardlist_item = 0x7f0203e1;
        public static int kakalib_bg_cardlist_item_normal = 0x7f0203e2;
        public static int kakalib_bg_cardlist_item_pressed = 0x7f0203e3;
        public static int kakalib_bg_express_button = 0x7f0203e4;
        public static int kakalib_bg_express_button_click = 0x7f0203e5;
        public static int kakalib_bg_express_button_normal = 0x7f0203e6;
        public static int kakalib_bg_express_sincenow = 0x7f0203e7;
        public static int kakalib_bg_express_sincenow_first = 0x7f0203e8;
        public static int kakalib_bg_listcard_item = 0x7f0203e9;
        public static int kakalib_bg_listitem = 0x7f0203ea;
        public static int kakalib_bg_listitem_click = 0x7f0203eb;
        public static int kakalib_bg_listitem_first = 0x7f0203ec;
        public static int kakalib_bg_listitem_first_click = 0x7f0203ed;
        public static int kakalib_bg_listitem_first_normal = 0x7f0203ee;
        public static int kakalib_bg_listitem_last = 0x7f0203ef;
        public static int kakalib_bg_listitem_last_click = 0x7f0203f0;
        public static int kakalib_bg_listitem_last_normal = 0x7f0203f1;
        public static int kakalib_bg_listitem_normal = 0x7f0203f2;
        public static int kakalib_bg_product_price_tip = 0x7f0203f3;
        public static int kakalib_bg_underside = 0x7f0203f4;
        public static int kakalib_capture_info = 0x7f0203f5;
        public static int kakalib_cm_bottom_bar_bg_9 = 0x7f0203f6;
        public static int kakalib_epress_icon = 0x7f0203f7;
        public static int kakalib_express_bg_timeline = 0x7f0203f8;
        public static int kakalib_express_icon = 0x7f0203f9;
        public static int kakalib_goods_icon = 0x7f0203fa;
        public static int kakalib_hud_aimingbox_ld = 0x7f0203fb;
        public static int kakalib_hud_aimingbox_lu = 0x7f0203fc;
        /**
         * This is the last and highest id in the class, 0x7f0203fd. A field added after it would
         * need the next entry index, 0x03fe, to keep the one-step sequence.
         */
        public static int kakalib_hud_aimingbox_rd = 0x7f0203fd;
        /**
   * Holds drawable identifiers as static int fields. These fields are not final, so they are not
   * compile-time constants. Code that reads them gets the value at run time rather than a copy
   * inlined into the caller, and any assignment elsewhere changes the value every reader sees.
   * Each value follows the standard Android resource id layout 0xPPTTEEEE: package byte 0x7f, type
   * byte 0x02, then a 16-bit entry index. All fields here share the prefix 0x7f02, so changing the
   * upper bytes of any one would point it into a different package or resource type.
   */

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
        public static int adialog_background = 2130837610;
        public static int adialog_only_button_bg = 2130837612;
        public static int aliwx_chatto_voice_playing_f1 = 2130837693;
        public static int aliwx_chatto_voice_playing_f2 = 2130837694;
        public static int aliwx_chatto_voice_playing_f3 = 2130837695;
		public static int tomas_corner_bg_hollow_transparent = 2130838945;
        public static int adddevice_configprocess_discovery_bg = 2130837596;
        public static int adddevice_loading = 2130837600;
        public static int adddevice_normalbutton_background = 2130837601;
        public static int adddevice_normalbutton_textcolor = 2130837602;
        public static int adddevice_simple_loading = 2130837608;
		public static int view_adddevice_configprocess_bg = 2130838996;
		public static int view_adddevice_image_empty = 2130838998;
		public static int view_adddevice_wificonfig_bg2 = 2130839004;
		public static int view_adddevice_wificonfig_bg3 = 2130839005;
		public static int view_cookbook_normalbutton_background = 2130839012;
		public static int view_home_importancebutton_background = 2130839013;
		public static int view_importancebutton_orange_background = 2130839017;
		public static int view_normalbutton_background = 2130839020;
		public static int tomas_cache_button_bg_mid_choose = 2130838942;
		public static int tomas_cache_button_bg_right = 2130838943;
		public static int tomas_cache_button_bg_right_choose = 2130838944;
        public static int alink_loading_colorful = 2130837619;
		public static int view_abannerindex_normal = 2130838993;
		public static int view_abannerindex_selected = 2130838994;
}

    public static class Attr {
        public static int fontPath = 2130772005;
        public static int animationView_aRatio_enter = 2130771998;
        public static int animationView_alphaRatio_exit = 2130771999;
        public static int animationView_xRatio_enter = 2130772000;
        public static int animationView_xRatio_exit = 2130772001;
        public static int animationView_yRatio_enter = 2130772002;
        public static int animationView_yRatio_exit = 2130772003;
}

    public static class Color2 {
        public static int aliwx_common_bg_white_color = 2131492940;
        public static int color_00c7b2 = 2131493029;
        public static int color_999999 = 2131493085;
        public static int color_00C7B2 = 2131493024;
        public static int color_FFFFFF = 2131493129;
        public static int color_333333 = 2131493044;
        public static int color_555555 = 2131493062;
        public static int color_FF5555 = 2131493122;
        public static int color_FF6151 = 2131493123;
        public static int color_router_green = 2131493158;
        public static int health_text_color = 2131493218;
        public static int ipc_color_00C7B2 = 2131493223;
        public static int sec_item_bg_press = 2131493268;
        public static int color_9999A6 = 2131493086;
        public static int color_CCEEEEEE = 2131493100;
        public static int transparent = 2131493285;
        public static int color_ffffff = 2131493154;
        public static int color_record_green = 2131493156;
        public static int color_soundbox_pressed_text_button_play = 2131493330;
        public static int color_f4f4f4 = 2131493149;
        public static int color_B7B7B7 = 2131493095;
        public static int color_2ac9de = 2131493043;
        public static int colorWhite = 2131493022;
        public static int color_ededed = 2131493145;
        public static int color_d6d6d6 = 2131493136;
        public static int color_eeeeee = 2131493146;
        public static int color_666666 = 2131493067;
        public static int float_view_btn_enable = 2131493179;
}

    public static class Strings extends StringIds {
		public static int adddeivce_activefailure = 2131296383;
		public static int adddeivce_activing = 2131296384;
		public static int adddeivce_onlinefailure = 2131296387;
		public static int adddeivce_onlining = 2131296388;
		public static int adddevice_active = 2131296389;
		public static int adddevice_actived = 2131296393;
		public static int adddevice_button_title_add = 2131296409;
		public static int aliuser_confirm = 2131296590;
}

    public static class drawable extends Drawable2 {
		public static int welcome_text1 = 2130839031;
		public static int welcome_text2 = 2130839032;
		public static int welcome_text3 = 2130839033;
		public static int welcome_text4 = 2130839034;
        public static int adddevice_phoneap_wifi_1 = 2130837604;
        public static int adddevice_phoneap_wifi_2 = 2130837605;
        public static int adddevice_phoneap_wifi_3 = 2130837606;
}

    public static class id extends ViewIds {
        public static int view_playback = 2131821409;
        public static int view_welcome_point1 = 2131821411;
        public static int view_welcome_point2 = 2131821412;
        public static int view_welcome_point3 = 2131821413;
        public static int view_welcome_point4 = 2131821414;
        public static int view_welcome_skip = 2131821415;
        public static int relativelayout_atopbar_solid = 2131823650;
        public static int textview_atopbar_left_2 = 2131823652;
        public static int textview_atopbar_right_2 = 2131823654;
        public static int viewstub_atopbar_solid = 2131823709;
        public static int viewstub_atopbar_transparent = 2131823710;
        public static int viewstub_atopbar_v201610 = 2131823711;
        public static int aloadview_ota = 2131821008;
        public static int linearlayout_scene_detail = 2131823417;
        public static int listview_homelist = 2131823839;
        public static int relativelayout_device_attr = 2131823426;
        public static int relativelayout_scene_desc = 2131821981;
        public static int relativelayout_scene_detail = 2131823418;
        public static int relativelayout_scene_device = 2131823439;
        public static int relativelayout_scene_selectdevice = 2131823429;
        public static int textview_auto_action_op = 2131821968;
        public static int textview_device_attr_name = 2131823427;
        public static int textview_device_attr_selectedvalue = 2131823428;
        public static int textview_scene_action_devicename = 2131823431;
        public static int textview_scene_action_instruction = 2131823432;
        public static int textview_scene_desc = 2131821984;
        public static int textview_scene_detail_item_name = 2131823421;
        public static int textview_scene_devicename = 2131822641;
        public static int textview_scene_instruction_name = 2131823424;
        public static int textview_scene_trigger_name = 2131823449;
        public static int textview_scene_trigger_tips = 2131823446;
        public static int view_scene_action_divider1 = 2131823433;
        public static int view_scene_action_divider2 = 2131823434;
        public static int view_scene_instruction_check = 2131823425;
        public static int aloadview_phone_ap_devicelist_loading = 2131821035;
        public static int aloadview_phone_ap_fail_loading = 2131821044;
        public static int aloadview_phone_ap_wificonfig_loading = 2131821027;
        public static int aloadview_phoneap_wifilist_loading = 2131821061;
        public static int listView_phoneap_wifilist_list = 2131821060;
        public static int listview_phone_ap_devicelist_list = 2131821031;
        public static int progressview_router_child_summary = 2131823190;
        public static int relativelayout_devicesentry_ble = 2131822202;
        public static int relativelayout_devicesentry_manual = 2131822203;
        public static int relativelayout_devicesentry_scan = 2131822201;
        public static int relativelayout_phoneap_devlist_content = 2131821029;
        public static int relativelayout_phoneap_devlist_waitlayout = 2131821032;
        public static int relativelayout_phoneap_op_content = 2131821046;
        public static int relativelayout_phoneap_operation_loading = 2131821056;
        public static int relativelayout_phoneap_wificofig_otherlayout = 2131821017;
        public static int relativelayout_phoneap_wificonfig_select_ssid = 2131821021;
        public static int router_listitem_tool_arrow = 2131823231;
        public static int router_listitem_tool_icon = 2131823228;
        public static int router_listitem_tool_tip = 2131823230;
        public static int router_listitem_tool_title = 2131823229;
        public static int router_safety_guard_1 = 2131822317;
        public static int router_safety_guard_2 = 2131822318;
        public static int router_safety_guard_3 = 2131822319;
        public static int router_setting_wifi_24g_password_layout = 2131821174;
        public static int router_setting_wifi_24g_strength_layout = 2131821176;
        public static int router_setting_wifi_5g_password_layout = 2131821183;
        public static int router_setting_wifi_5g_strength_layout = 2131821185;
        public static int routertool_toolbar = 2131820575;
        public static int swiperefreshlayout_phoneap_wifilist_swipe = 2131821059;
        public static int textview_adddevice_devblescan_devlist_label = 2131823028;
        public static int textview_adddevice_devblescan_devlist_name = 2131823026;
        public static int textview_phoneap_devlist_model = 2131823064;
        public static int textview_phoneap_devlist_name = 2131823063;
        public static int textview_phoneap_devlist_timer = 2131821034;
        public static int textview_phoneap_wificonfig_select_ssid = 2131821022;
        public static int textview_phoneap_wifilist_name = 2131823059;
        public static int textview_router_child_add_child_arrow = 2131823139;
        public static int textview_router_child_add_time_cancel = 2131822098;
        public static int textview_router_child_add_time_comfirm = 2131822099;
        public static int textview_router_child_guide_tip = 2131823007;
        public static int textview_router_child_guide_title = 2131823006;
        public static int textview_router_child_summary_add_time = 2131823191;
        public static int textview_router_child_summary_rest_time = 2131823189;
        public static int textview_router_child_summary_total_time_1 = 2131823184;
        public static int textview_router_child_summary_total_time_2 = 2131823186;
        public static int textview_router_child_summary_total_unit_1 = 2131823185;
        public static int textview_router_child_summary_total_unit_2 = 2131823187;
        public static int textview_router_child_summary_used_time_1 = 2131823180;
        public static int textview_router_child_summary_used_time_2 = 2131823182;
        public static int textview_router_child_summary_used_unit_1 = 2131823181;
        public static int textview_router_child_summary_used_unit_2 = 2131823183;
        public static int timepickview_router_child_add_time = 2131822097;
        public static int topbar_phone_ap_devicelist_topbar = 2131821028;
        public static int topbar_phone_ap_fail_topbar = 2131821036;
        public static int topbar_phone_ap_operation_topbar = 2131821045;
        public static int topbar_phone_ap_wificonfig_topbar = 2131821016;
        public static int topbar_phone_ap_wifilist_topbar = 2131821057;
        public static int radioButton_health_circle_calorie = 2131822629;
        public static int radioButton_health_circle_run = 2131822628;
        public static int radioGroup_health_circle_type = 2131822627;
        public static int simpleWalkCircleView_healht_home = 2131823802;
        public static int textview_health_device_count = 2131822621;
        public static int textview_health_first_item1 = 2131823821;
        public static int textview_health_first_item2 = 2131823824;
        public static int textview_health_first_item3 = 2131823827;
        public static int textview_health_home_tip_run = 2131822631;
        public static int textview_health_home_tip_walk = 2131822630;
        public static int textview_health_label_item2 = 2131823825;
        public static int textview_health_label_item3 = 2131823828;
        public static int textview_health_leftstep = 2131822625;
        public static int textview_health_target = 2131822624;
        public static int textview_home_nickname = 2131822493;
        public static int textview_home_userinfo = 2131822494;
        public static int viewPager_health_home_circleContainer = 2131822626;
        public static int view_state_bar = 2131820898;
        public static int orientationContainer = 2131822800;
        public static int orientationControllerContainer = 2131822804;
        public static int picRevert = 2131822782;
        public static int playerContainer = 2131822798;
        public static int player_voiceDiagBtn = 2131822802;
        public static int player_voiceDiagShow = 2131822803;
        public static int returnBtn = 2131822772;
        public static int sec_net_list_net_desc = 2131823505;
        public static int sec_net_list_net_name = 2131823504;
        public static int sec_new_list_back = 2131821281;
        public static int sec_setting_mode_back = 2131821304;
        public static int sec_setting_mode_escape = 2131821311;
        public static int sec_setting_mode_home = 2131821308;
        public static int sec_setting_mode_leave = 2131821309;
        public static int sec_setting_mode_setting = 2131821307;
        public static int sec_setting_mode_sleep = 2131821310;
        public static int sec_setting_mode_state = 2131821306;
        public static int tfVideoControllerContainer = 2131822822;
        public static int title_extend = 2131822031;
        public static int title_text = 2131821732;
        public static int turnDown = 2131822806;
        public static int turnLeft = 2131822807;
        public static int turnRight = 2131822808;
        public static int turnUp = 2131822805;
        public static int videoQuality = 2131822779;
        public static int volumeControl = 2131822780;
        public static int textview_cookbook_search_empty_text = 2131823091;
        public static int textview_cookbook_search_header_text = 2131823092;
        public static int textview_cookbook_search_single_item_count = 2131823108;
        public static int textview_cookbook_search_single_item_creator = 2131823107;
        public static int textview_cookbook_search_single_item_favorites = 2131823109;
        public static int textview_cookbook_search_single_item_name = 2131823104;
        public static int textview_timinglistitem_period = 2131823245;
        public static int timinglabel_timinglistitem_begin = 2131823243;
        public static int timinglabel_timinglistitem_end = 2131823244;
        public static int numberview_value = 2131823387;
        public static int room_list_imageview_bg = 2131823380;
        public static int room_list_linearlayout_environment = 2131823394;
        public static int room_list_textview_devices_online_count = 2131823391;
        public static int room_list_textview_name = 2131823390;
        public static int room_list_textview_security = 2131823393;
        public static int room_list_view_bottom_cover = 2131823389;
        public static int room_list_view_divide = 2131823392;
        public static int textview_icon = 2131823386;
        public static int textview_unit = 2131823388;
        public static int room_detail_imageview_bg = 2131823339;
        public static int room_detail_imageview_device_item_icon = 2131823335;
        public static int room_detail_imageview_modify_room_bg = 2131823340;
        public static int room_detail_linearLayout_room_area = 2131823343;
        public static int room_detail_linearLayout_room_name = 2131823341;
        public static int room_detail_textview_room_area = 2131823344;
        public static int room_detail_textview_room_device_count = 2131823345;
        public static int room_detail_textview_room_name = 2131823342;
        public static int room_detail_view_device_item_name = 2131823336;
        public static int room_detail_view_device_item_room_name = 2131823337;
        public static int room_detail_view_device_item_selected = 2131823338;
        public static int room_imageview_load = 2131823299;
        public static int room_linearlayout_attrs = 2131823330;
        public static int room_menu_item_ok = 2131820573;
        public static int room_textview_device_status = 2131823369;
        public static int textview_set_room_area = 2131822119;
        public static int progress_bar_rn = 0x7f111600;
        public static int rncontainer_rn = 0x7f111601;
        public static int rncontainer_rnv2 = 0x7f111602;
        public static int textview_soundbox_subscribed_audio_info = 2131823608;
        public static int textview_soundbox_subscribed_audio_title = 2131823607;
        public static int textview_soundbox_sync_status = 2131823610;
        public static int relativelayout_ipc_go_ota = 2131822842;
        public static int status_text = 2131822771;
        public static int status_view_container = 2131822769;
        public static int surface_view = 2131822768;
        public static int video_container = 2131822766;
        public static int video_frame = 2131822767;
        public static int seekbar_alinkvideoview_seeker = 2131823865;
        public static int textview_alinkvideoview_current = 2131823866;
        public static int textview_alinkvideoview_msg = 2131823869;
        public static int textview_alinkvideoview_total = 2131823867;
        public static int videoview_alinkvideoview_player = 2131823864;
        public static int playbar_douglas = 2131820862;
        public static int upgrade_guide_guide_room_confirm = 2131821387;
        public static int new_auto_list_head_item_title = 2131823270;
        public static int new_auto_list_title_item_add = 2131823272;
        public static int new_auto_list_title_item_title = 2131823271;
        public static int relativelayout_auto = 2131821974;
        public static int relativelayout_auto_name = 2131822245;
        public static int relativelayout_auto_selectdevice = 2131821963;
        public static int relativelayout_timing_other = 2131822267;
        public static int relativelayout_timing_select_time = 2131822273;
        public static int relativelayout_timing_sunrise = 2131822263;
        public static int relativelayout_timing_sunset = 2131822265;
        public static int textview_auto_action_devicename = 2131821965;
        public static int textview_auto_action_instruction = 2131821966;
        public static int textview_auto_instruction = 2131821977;
        public static int textview_auto_list_hint = 2131821988;
        public static int textview_auto_name = 2131821976;
        public static int textview_auto_status = 2131821978;
        public static int textview_auto_timing_name = 2131821961;
        public static int view_auto_action_divider1 = 2131821969;
        public static int view_auto_action_divider2 = 2131821970;
        public static int view_auto_divider1 = 2131821979;
        public static int view_auto_divider2 = 2131821980;
        public static int view_auto_hint_line = 2131821987;
        public static int view_auto_timing_hint = 2131821962;
}

    public static class layout extends Layout {
        public static int view_atopbar = 2130969347;
        public static int view_homelist = 2130969378;
        public static int view_health_home_simplewalkcircleview = 2130969369;
        public static int view_cookbook_detail_bottom = 2130969351;
        public static int view_cookbook_detail_comment = 2130969352;
        public static int view_cookbook_detail_device_info = 2130969353;
        public static int view_cookbook_detail_mainpic = 2130969354;
        public static int view_cookbook_detail_material = 2130969355;
        public static int view_cookbook_detail_operation = 2130969356;
        public static int view_cookbook_detail_operation_item = 2130969357;
        public static int view_cookbook_detail_shopbanner = 2130969358;
        public static int view_cookbook_detail_shopping = 2130969359;
        public static int view_cookbook_detail_summary = 2130969360;
        public static int view_cookbook_detail_tips = 2130969361;
        public static int soundbox_thomas_channel_detail_header_sound_record = 2130969317;
        public static int soundbox_thomas_listview_cache_detail = 2130969318;
        public static int soundbox_listview_item_subscribed_audio = 2130969312;
        public static int soundbox_listview_item_sync_account = 2130969314;
        public static int view_vcrplayer = 2130969388;
}

    public static class n extends Strings {
}

    public static class raw extends TextRes {
    }

    public static class Dimen {
        public static int hint_text_view_height = 2131362223;
        public static int title_bar_height = 2131362293;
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
        public static int ipc_instruction_bar_height = 2131362239;
}

    public static class Styleable {
        /**
         * Six consecutive ids. detailicon = 0 selects 2130772257 and detaildesc = 1 selects
         * 2130772258, so each icon/desc pair sits next to each other in the array.
         */
        public static final int[] DeviceDetailView = {2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262};
        public static int DeviceDetailView_detaildesc  = 1;
        public static int DeviceDetailView_detailicon = 0;
        public static int DeviceDetailView_menudesc  = 3;
        public static int DeviceDetailView_menuicon = 2;
        public static int DeviceDetailView_menumask  = 4;
        public static int DeviceDetailView_menunext = 5;
        /**
         * Eleven entries, indexes 0 to 10. enableCountTag = 10 is the last valid index, and text =
         * 0 selects 2130772282.
         */
        public static final int[] HomeBottomBarItem = {2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292};
        public static int HomeBottomBarItem_colorNormal  = 7;
        public static int HomeBottomBarItem_colorSelected  = 6;
        public static int HomeBottomBarItem_enableCountTag  = 10;
        public static int HomeBottomBarItem_iconfont  = 2;
        public static int HomeBottomBarItem_iconfontNormal  = 3;
        public static int HomeBottomBarItem_iconfontSelected  = 4;
        public static int HomeBottomBarItem_iconfontSize  = 5;
        public static int HomeBottomBarItem_isSelected = 8;
        public static int HomeBottomBarItem_margin  = 9;
        public static int HomeBottomBarItem_text  = 0;
        public static int HomeBottomBarItem_textSize  = 1;
        /** The older home's bar item: text, textSize, iconfont, iconfontSize, colorSelected, colorNormal, isSelected, margin. */
        public static final int[] attrs = {2130772282, 2130772283, 2130772284, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291};
        public static int[] ABannerIndex = {2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014};
        public static int ABannerIndex_bannerIndexCount = 2;
        public static int ABannerIndex_bannerIndexHeight = 4;
        public static int ABannerIndex_bannerIndexMargin = 5;
        public static int ABannerIndex_bannerIndexNormalResId = 0;
        public static int ABannerIndex_bannerIndexSelectedResId = 1;
        public static int ABannerIndex_bannerIndexWidth = 3;
        public static int[] CCImageTextView = {2130772211, 2130772212, 2130772213, 2130772214};
        public static int CCImageTextView_ccImage = 0;
        public static int CCImageTextView_ccText = 1;
        public static int CCImageTextView_ccTextColor = 3;
        public static int CCImageTextView_ccTextSize = 2;
}

    public static class styleable extends Styleable {
        public static int[] ATopBar = {2130772033, 2130772034, 2130772035};
        public static int ATopBar_topBarAppearance = 0;
        public static int ATopBar_topBarLayout = 2;
        public static int ATopBar_topBarSwitchProgress = 1;
}

    public static class Anim {
        public static int soundbox_rotation_in = 2131099658;
        public static int soundbox_rotation_out = 2131099659;
        public static int activity_exit_right = 2131034123;
        public static int room_bg_anim = 2131034166;
        public static int slide_down_out = 2131034168;
        public static int container_hold = 2131034138;
        public static int slide_in_bottom = 2131034169;
        public static int slide_out_bottom = 2131034172;
}

    public static class Array2 {
        public static int adddevice_stringarray_remarks = 2131755009;
        public static int scene_op = 2131755016;
        public static int scene_op_desc = 2131755017;
}

    public static class animator {
        public static int fragment_slide_left_enter = 2131099654;
        public static int fragment_slide_left_exit = 2131099655;
        public static int fragment_slide_right_enter = 2131099656;
        public static int fragment_slide_right_exit = 2131099657;
        public static int soundbox_rotation_in = 2131099658;
        public static int soundbox_rotation_out = 2131099659;
}

    public static class array extends Array2 {
        public static int auto_week = 2131755010;
}

    public static class string extends n {
		public static int adddevice_bluetooth_add_fail_dialog_msg = 2131296396;
		public static int adddevice_bluetooth_add_fail_dialog_title = 2131296397;
		public static int adddevice_button_gomanual = 2131296405;
		public static int adddevice_dialog_msg_scanfailtrymanual = 2131296436;
		public static int adddevice_dialog_title_scanfail = 2131296447;
		public static int adddevice_ignore_device = 2131296469;
		public static int adddevice_ignore_fail = 2131296471;
		public static int adddevice_phone_ap_devlist_waitdev = 2131296484;
		public static int adddevice_phone_ap_operation_setupap_fail = 2131296494;
		public static int adddevice_phone_ap_operation_setupap_succ = 2131296495;
		public static int adddevice_phone_ap_other = 2131296496;
		public static int adddevice_phone_ap_title = 2131296498;
		public static int adddevice_phone_ap_title_fail = 2131296499;
		public static int adddevice_phoneap_badnet = 2131296502;
		public static int adddevice_phoneap_swithap_fail = 2131296503;
		public static int adddevice_phoneap_title_input_pwd = 2131296504;
		public static int adddevice_phoneap_title_other = 2131296505;
		public static int adddevice_tobar_title_deviceblescan = 2131296538;
		public static int adddevice_tobar_title_devicesentry = 2131296545;
		public static int adddvice_bluetooth_not_support_dialog_msg = 2131296550;
		public static int adddvice_bluetooth_not_support_dialog_ok = 2131296551;
		public static int adddvice_bluetooth_not_support_dialog_title = 2131296552;
		public static int adddvice_ok = 2131296553;
        public static int cookbook_badnet = 2131296990;
		public static int router_mid = 2131297838;
		public static int router_safety_admin_safety = 2131297854;
		public static int router_safety_alibaba_firewall = 2131297855;
		public static int router_safety_alibaba_firewall_tip = 2131297856;
		public static int router_safety_defent_admin = 2131297857;
		public static int router_safety_defent_admin_tip = 2131297858;
		public static int router_safety_defent_histroy = 2131297859;
		public static int router_safety_defent_wifi = 2131297860;
		public static int router_safety_defent_wifi_tip = 2131297861;
		public static int router_safety_invade_monitor = 2131297864;
		public static int router_safety_invade_monitor_tip = 2131297865;
		public static int router_safety_scan_monitor = 2131297867;
		public static int router_safety_scan_monitor_tip = 2131297868;
		public static int router_safety_wifi_safety = 2131297869;
		public static int router_setting_wifi_strength_high = 2131297900;
		public static int router_setting_wifi_strength_low = 2131297901;
		public static int router_setting_wifi_strength_mid = 2131297902;
		public static int router_settings_adminpwdsettings = 2131297903;
		public static int router_settings_pagetitle = 2131297904;
		public static int router_settings_reboot = 2131297905;
		public static int router_settings_reboot_tip = 2131297906;
		public static int router_settings_resetasfactorysettings = 2131297907;
		public static int router_settings_restartrouter = 2131297908;
		public static int router_settings_restore = 2131297909;
		public static int router_settings_restore_tip = 2131297910;
		public static int router_settings_upgradesettings = 2131297911;
		public static int router_settings_wifisettings = 2131297912;
        public static int health_all_record = 2131297180;
        public static int health_distance_compare_label = 2131297205;
        public static int health_homepage_leftcal = 2131297225;
        public static int health_homepage_leftstep = 2131297226;
        public static int health_homepage_runcal = 2131297227;
        public static int health_homepage_runstep = 2131297228;
        public static int health_homepage_targetweight = 2131297229;
        public static int health_homepage_userinfo = 2131297230;
        public static int health_homepage_walkcal = 2131297231;
        public static int health_homepage_walkstep = 2131297232;
        public static int health_hours_unit = 2131297233;
        public static int health_step_reach_standard_text = 2131297287;
        public static int health_step_unit = 2131297288;
        public static int health_sync_text = 2131297289;
        public static int health_syncing = 2131297290;
        public static int health_target_dis_text = 2131297291;
        public static int health_today_step_label = 2131297303;
        public static int health_unit_km = 2131297307;
        public static int health_week_average = 2131297309;
		public static int sec_add_device_before = 2131297946;
		public static int sec_add_device_fail = 2131297947;
		public static int sec_add_device_success = 2131297948;
		public static int sec_add_scene_info = 2131297949;
		public static int sec_add_scene_info_add = 2131297950;
		public static int sec_add_scene_info_default = 2131297951;
		public static int sec_add_scene_info_new = 2131297952;
		public static int sec_add_scene_title = 2131297953;
		public static int sec_scene_gateway = 2131298022;
		public static int sec_scene_linked_sum = 2131298024;
		public static int sec_setting_mode_leave_toast = 2131298042;
        public static int cookbook_detail_mianpic_source_offical = 2131297009;
        public static int cookbook_detail_mianpic_source_super = 2131297010;
        public static int cookbook_emptydata = 2131297032;
        public static int cookbook_hot = 2131297039;
        public static int cookbook_iconfont_run = 2131297046;
        public static int cookbook_iconfont_view = 2131297048;
        public static int cookbook_new = 2131297063;
        public static int cookbook_other = 2131297066;
        public static int cookbook_other_empty = 2131297067;
        public static int cookbook_runnable = 2131297069;
        public static int cookbook_runnable_empty = 2131297070;
        public static int cookbook_search_empty = 2131297072;
		public static int timing_begin = 2131298156;
		public static int timing_end = 2131298164;
		public static int timing_popup_removetiming = 2131298177;
		public static int thomas_list_channel_details_cache_list = 2131298148;
        public static int error_network_lost = 2131297118;
		public static int text_soundbox_already_sync = 2131298084;
		public static int text_soundbox_delete = 2131298090;
		public static int text_soundbox_dialog_unbind = 2131298094;
		public static int text_soundbox_dialog_xiami = 2131298095;
		public static int text_soundbox_home_ringtone = 2131298105;
		public static int title_soundbox_dialog_unbind = 2131298211;
		public static int title_soundbox_dialog_xiami = 2131298212;
		public static int title_soundbox_dialog_xiami_button = 2131298213;
		public static int title_soundbox_timing_ringtone_category = 2131298216;
        public static int common_title_bar_back = 2131296986;
		public static int sec_scene_choose_room_self_defining = 2131298018;
        public static int guide_device_room_tips = 2131297158;
}

    public static class Colors extends Color2 {
        public static int color_record_red = 2131493157;
}

    public static class Drawable extends drawable {
        public static int aliuser_passport_fingerprint_icon = 2130837655;
}

    public static class Id extends id {
        public static int textview_deviceentry_deviceslist_name = 2131823052;
        public static int textview_deviceentry_marketinglist_name = 2131823055;
        public static int textview_deviceentry_nexttips = 2131823049;
        public static int textview_unable_add_device = 2131823043;
        public static int sec_alarm_setting_delay_away_time_view = 2131821220;
        public static int sec_alarm_setting_delay_enter_time_view = 2131821222;
        public static int sec_home_device_countdown = 2131821247;
        public static int sec_home_device_detail = 2131821246;
        public static int sec_home_device_list = 2131821250;
        public static int sec_home_mode_list = 2131821248;
        public static int sec_home_setting_mode = 2131821253;
        public static int sec_home_setting_more = 2131821252;
        public static int sec_home_setting_net = 2131821254;
        public static int sec_home_title_bar = 2131821244;
        public static int aliuser_scan_bg_imageview = 2131821435;
        public static int aliuser_scan_subTitleTextView = 2131821433;
        public static int aliuser_scan_textview = 2131821432;
        public static int aliuser_scan_textview_userinfo = 2131821573;
        public static int passport_auth_confirm = 2131821574;
        public static int passport_close = 2131821570;
        public static int passport_qrcode_cancel = 2131821575;
        public static int alarmIntervalContainer = 2131822713;
        public static int messaging = 2131822712;
        public static int noBroadcasting = 2131822704;
        public static int noBroadcastingContainer = 2131822703;
        public static int oneMinuteContainer = 2131822684;
        public static int perFriday = 2131822729;
        public static int perFridayContainer = 2131822728;
        public static int perMonday = 2131822721;
        public static int perMondayContainer = 2131822720;
        public static int perSaturday = 2131822731;
        public static int perSaturdayContainer = 2131822730;
        public static int perSunday = 2131822733;
        public static int perSundayContainer = 2131822732;
        public static int perThursday = 2131822727;
        public static int perThursdayContainer = 2131822726;
        public static int perTuesday = 2131822723;
        public static int perTuesdayContainer = 2131822722;
        public static int perWednesday = 2131822725;
        public static int perWednesdayContainer = 2131822724;
        public static int periodSettingContainer = 2131822707;
        public static int tenMinutesContainer = 2131822690;
        public static int twentyMinutesContainer = 2131822692;
        public static int twoMinutesContainer = 2131822686;
        public static int sec_choose_room_back = 2131821230;
        public static int sec_choose_room_next = 2131821234;
        public static int sec_choose_room_self_defining_view = 2131821233;
}

    public static class anim extends Anim {
        public static int slide_up_in = 2131034176;
}

    public static class color extends Colors {
        public static int color_EAEAEA = 2131493109;
        public static int turquoise = 2131493286;
        public static int sec_item_bg_gateway = 2131493266;
        public static int color_FF864F = 2131493125;
        public static int color_FFB500 = 2131493127;
        public static int color_ff5500 = 2131493153;
        public static int color_cccccc = 2131493134;
}

    public static class dimen extends Dimen {
        public static int router_child_summary_progress_height = 2131362274;
        public static int router_child_summary_progress_margin = 2131362275;
        public static int router_child_summary_rest_time_text_width = 2131362276;
        public static int common_titlebar_action_width = 2131362145;
        public static int nav_bar_text_padding = 2131362255;
        public static int tx_2 = 2131362294;
}

    public static class drawable2 extends Drawable {
		public static int view_cookbook_hot = 2130839010;
		public static int view_cookbook_new = 2130839011;
}

    public static class String extends string {
        public static int health_consume_equivalent = 2131297190;
        public static int health_consume_one_apple = 2131297191;
        public static int health_consume_three_rice = 2131297192;
        public static int health_consume_two_apple = 2131297193;
        public static int health_consume_two_rice = 2131297194;
        public static int health_consume_two_spinach = 2131297195;
        public static int health_consume_unit_pork = 2131297196;
        public static int health_km_per_hour = 2131297237;
        public static int health_min_per_km = 2131297247;
        public static int health_run_no_record = 2131297273;
        public static int health_unit_colorie = 2131297306;
}

    public static class stringIds extends String {
        public static int home3_device_greeting_goodeafternoon = 2131297331;
        public static int home3_device_greeting_goodeafternoon2 = 2131297332;
        public static int home3_device_greeting_goodevening = 2131297333;
        public static int home3_device_greeting_goodmoring = 2131297334;
        public static int home3_device_greeting_goodmoring2 = 2131297335;
        public static int home3_settings_needlogin = 2131297363;
}

    public static class color2 extends color {
        public static int color_nav_bar_text = 2131493327;
}

    public static class Animator2 extends animator {
        public static int soundbox_slider_in_left = 2131099660;
        public static int soundbox_slider_in_right = 2131099661;
        public static int soundbox_slider_out_left = 2131099663;
        public static int soundbox_slider_out_right = 2131099664;
        public static int container_slider_in_left = 2131099648;
        public static int container_slider_in_right = 2131099649;
        public static int container_slider_out_left = 2131099651;
        public static int container_slider_out_right = 2131099652;
}

    public static class ColorIds extends color2 {
    }

    public static class DrawableIds extends drawable2 {
    }

    public static class SoundboxLayoutIds extends layout {
    }

    public static class SoundboxStringIds extends stringIds {
    }

    public static class SoundboxViewIds extends Id {
    }

    public static class style extends Style {
    }

    public static class Color extends ColorIds {
        public static int aliuser_cancel_red = 2131492886;
        public static int aliuser_color_ccc = 2131492891;
    }
}
