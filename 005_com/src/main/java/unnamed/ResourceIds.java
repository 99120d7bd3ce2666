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
    public static final class Style {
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
    }
}
