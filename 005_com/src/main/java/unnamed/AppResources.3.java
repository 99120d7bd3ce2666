package unnamed;

// Nested resource-id classes for styleable attributes, XML resources and styles.
public final class AppResources {
    /**
     * Resource ids used with TypedArray lookups; each int field is an index into the matching
     * int[] attribute array, not a resource id itself.
     */
    public static final class Styleable {
        public static int TextInputLayout_passwordToggleEnabled = 11;
        public static int TextInputLayout_passwordToggleTint = 14;
        public static int TextInputLayout_passwordToggleTintMode = 15;
        /**
         * Attribute ids read together in one obtainStyledAttributes call; the TextStyle_* indices
         * below point into this array, so reordering or inserting entries shifts every index.
         */
        public static final int[] TextStyle = {16842804, 16842901, 16842903, 16842904, 16842923, 16843091, 16843101,
                16843105, 16843106, 16843107, 16843108};
        /**
         * Index 4 of TextStyle, which is why the array and these constants must change together.
         */
        public static int TextStyle_android_ellipsize = 4;
        public static int TextStyle_android_maxLines = 5;
        public static int TextStyle_android_shadowColor = 7;
        public static int TextStyle_android_shadowDx = 8;
        public static int TextStyle_android_shadowDy = 9;
        public static int TextStyle_android_shadowRadius = 10;
        public static int TextStyle_android_singleLine = 6;
        /**
         * Index 0 is the first element of the TextStyle array, so this is the attribute read at
         * position 0 of the returned TypedArray.
         */
        public static int TextStyle_android_textAppearance = 0;
        public static int TextStyle_android_textColor = 3;
        public static int TextStyle_android_textSize = 1;
        public static int TextStyle_android_textStyle = 2;
        /**
         * Holds 29 attribute ids; the Toolbar_* indices below run from 0 to 28 and each must stay
         * below the array length, or a TypedArray read goes out of range.
         */
        public static final int[] Toolbar = {16842927, 16843072, 2130772008, 2130772038, 2130772042, 2130772054,
                2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772061, 2130772447, 2130772448,
                2130772449, 2130772450, 2130772451, 2130772452, 2130772453, 2130772454, 2130772455, 2130772456,
                2130772457, 2130772458, 2130772459, 2130772460, 2130772461, 2130772462, 2130772463};
        /**
         * Indices are listed by name, not by position, so the value, not the line order, decides
         * which array slot is read.
         */
        public static int Toolbar_android_gravity = 0;
        public static int Toolbar_android_minHeight = 1;
        public static int Toolbar_buttonGravity = 21;
        public static int Toolbar_collapseContentDescription = 23;
        public static int Toolbar_collapseIcon = 22;
        public static int Toolbar_contentInsetEnd = 6;
        public static int Toolbar_contentInsetEndWithActions = 10;
        public static int Toolbar_contentInsetLeft = 7;
        public static int Toolbar_contentInsetRight = 8;
        public static int Toolbar_contentInsetStart = 5;
        public static int Toolbar_contentInsetStartWithNavigation = 9;
        public static int Toolbar_logo = 4;
        public static int Toolbar_logoDescription = 26;
        public static int Toolbar_maxButtonHeight = 20;
        public static int Toolbar_navigationContentDescription = 25;
        public static int Toolbar_navigationIcon = 24;
        public static int Toolbar_popupTheme = 11;
        public static int Toolbar_subtitle = 3;
        public static int Toolbar_subtitleTextAppearance = 13;
        /**
         * Highest Toolbar index, 28, is the last slot of the 29-element Toolbar array.
         */
        public static int Toolbar_subtitleTextColor = 28;
        public static int Toolbar_title = 2;
        public static int Toolbar_titleMargin = 14;
        public static int Toolbar_titleMarginBottom = 18;
        public static int Toolbar_titleMarginEnd = 16;
        public static int Toolbar_titleMarginStart = 15;
        public static int Toolbar_titleMarginTop = 17;
        public static int Toolbar_titleMargins = 19;
        public static int Toolbar_titleTextAppearance = 12;
        public static int Toolbar_titleTextColor = 27;
        /**
         * Five attribute ids; View_* indices below cover 0 to 4 with no gaps and no duplicates.
         */
        public static final int[] View = {16842752, 16842970, 2130772464, 2130772465, 2130772466};
        public static int View_android_focusable = 1;
        public static int View_android_theme = 0;
        public static int View_paddingEnd = 3;
        public static int View_paddingStart = 2;
        public static int View_theme = 4;
        /**
         * Three attribute ids; index 0 holds the first, the two tint indices hold 1 and 2.
         */
        public static final int[] ViewBackgroundHelper = {16842964, 2130772467, 2130772468};
        public static int ViewBackgroundHelper_android_background = 0;
        public static int ViewBackgroundHelper_backgroundTint = 1;
        public static int ViewBackgroundHelper_backgroundTintMode = 2;
        /**
         * Three attribute ids; note that inflatedId sits at index 2 and layout at index 1,
         * matching the array order rather than the order of the constants below.
         */
        public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};
        public static int ViewStubCompat_android_id = 0;
        public static int ViewStubCompat_android_inflatedId = 2;
        public static int ViewStubCompat_android_layout = 1;
        /**
         * Three attribute ids; the index constants below are listed in reverse of their array
         * position, with circle radius at 0 and center color at 2.
         */
        public static final int[] color_picker = {2130772469, 2130772470, 2130772471};
        public static int color_picker_center_color = 2;
        public static int color_picker_center_radius = 1;
        public static int color_picker_circle_radius = 0;
        /**
         * Single-element array, so the only valid index is 0.
         */
        public static final int[] wheelview = {2130772472};
        public static int wheelview_gravity = 0;
    }

    /**
     * Holds the id of an XML resource; the value is a resource id, not an array index.
     */
    public static final class Xml2 {
        public static int preferences = 2131165184;
    }

    /**
     * Style resource ids passed where a theme or style id is expected; unlike the Styleable
     * indices these are full ids, so they are used directly and not as positions in an array.
     */
    public static final class Style {
        public static int ALinkAppTheme = 2131427492;
        public static int ASlideDialog = 2131427493;
        public static int Activity_Translucent = 2131427494;
        public static int Adver_dialog_style = 2131427495;
        public static int AgreementDialog = 2131427496;
        public static int AlertDialog_AppCompat = 2131427497;
        public static int AlertDialog_AppCompat_Light = 2131427498;
        /**
         * Values here are not in name order; ids are not sorted alphabetically, so neighbouring
         * names can have far-apart values.
         */
        public static int AliUserAppThemeBase = 2131427479;
        public static int AliUserAppThemeLogin = 2131427499;
        public static int AliUserButtonStyle = 2131427500;
        public static int AliUserDialogTheme = 2131427501;
        public static int AliUserEditParentLayoutStyle = 2131427502;
        public static int AliUserEditTextStyle = 2131427503;
        public static int AliUserEditTextTheme = 2131427504;
        public static int AliUserFuncTextAppearance = 2131427505;
        public static int AliUserLoginTransparentTheme = 2131427506;
        public static int AliUserMenuAnimation = 2131427507;
        public static int AliUserMenuTextAppearance = 2131427508;
        public static int AliUserToolbarMenuTextStyle = 2131427480;
        public static int AliUserTransparentTheme = 2131427509;
        public static int Aliuser_Theme_Permission_Transparent = 2131427510;
        public static int Aliwx_ChattingDetailStyle_default = 2131427511;
        public static int Aliwx_ChattingDetailStyle_green = 2131427512;
        public static int Aliwx_ChattingDetailStyle_orange = 2131427513;
        public static int Aliwx_ContentOverlay = 2131427514;
        public static int Aliwx_ContentOverlay_default = 2131427515;
        public static int Aliwx_ConverationStyle_default = 2131427516;
        public static int Aliwx_DialogWindowTitle = 2131427517;
        public static int Aliwx_Theme_Translucent = 2131427518;
        public static int Aliwx_WXAnimation_Activity = 2131427519;
        public static int Animation_AppCompat_Dialog = 2131427520;
        public static int Animation_AppCompat_DropDownUp = 2131427521;
        public static int Animation_Catalyst_RedBox = 2131427522;
        public static int Animation_Design_BottomSheetDialog = 2131427523;
        /**
         * Lower than the surrounding ids, which shows the ids do not follow the order of the names
         * in this list.
         */
        public static int AppBaseTheme = 2131427340;
        public static int AppTheme = 2131427524;
        public static int AppThemeWithAnim = 2131427525;
        public static int Base_AlertDialog_AppCompat = 2131427526;
        public static int Base_AlertDialog_AppCompat_Light = 2131427527;
        public static int Base_Animation_AppCompat_Dialog = 2131427528;
        public static int Base_Animation_AppCompat_DropDownUp = 2131427529;
        public static int Base_DialogWindowTitle_AppCompat = 2131427530;
        public static int Base_DialogWindowTitleBackground_AppCompat = 2131427531;
        public static int Base_TextAppearance_AppCompat = 2131427393;
        public static int Base_TextAppearance_AppCompat_Body1 = 2131427394;
        public static int Base_TextAppearance_AppCompat_Body2 = 2131427395;
        public static int Base_TextAppearance_AppCompat_Button = 2131427369;
        public static int Base_TextAppearance_AppCompat_Caption = 2131427396;
        public static int Base_TextAppearance_AppCompat_Display1 = 2131427397;
        public static int Base_TextAppearance_AppCompat_Display2 = 2131427398;
        public static int Base_TextAppearance_AppCompat_Display3 = 2131427399;
        public static int Base_TextAppearance_AppCompat_Display4 = 2131427400;
        public static int Base_TextAppearance_AppCompat_Headline = 2131427401;
        public static int Base_TextAppearance_AppCompat_Inverse = 2131427341;
        public static int Base_TextAppearance_AppCompat_Large = 2131427402;
        public static int Base_TextAppearance_AppCompat_Large_Inverse = 2131427342;
        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427403;
        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427404;
        public static int Base_TextAppearance_AppCompat_Medium = 2131427405;
        public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427343;
        public static int Base_TextAppearance_AppCompat_Menu = 2131427406;
        public static int Base_TextAppearance_AppCompat_SearchResult = 2131427532;
        public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427407;
        public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427408;
        public static int Base_TextAppearance_AppCompat_Small = 2131427409;
        public static int Base_TextAppearance_AppCompat_Small_Inverse = 2131427344;
        public static int Base_TextAppearance_AppCompat_Subhead = 2131427410;
        public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427345;
        public static int Base_TextAppearance_AppCompat_Title = 2131427411;
        public static int Base_TextAppearance_AppCompat_Title_Inverse = 2131427346;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427481;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427412;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427413;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427414;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427415;
        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427416;
        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427417;
        public static int Base_TextAppearance_AppCompat_Widget_Button = 2131427418;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131427488;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131427489;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131427482;
        public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427533;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131427419;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427420;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427421;
        public static int Base_TextAppearance_AppCompat_Widget_Switch = 2131427422;
        public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427423;
        public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427534;
        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427424;
        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427425;
        public static int Base_Theme_AppCompat = 2131427426;
        public static int Base_Theme_AppCompat_CompactMenu = 2131427535;
        public static int Base_Theme_AppCompat_Dialog = 2131427347;
        public static int Base_Theme_AppCompat_Dialog_Alert = 2131427348;
        public static int Base_Theme_AppCompat_Dialog_FixedSize = 2131427536;
        public static int Base_Theme_AppCompat_Dialog_MinWidth = 2131427349;
        public static int Base_Theme_AppCompat_DialogWhenLarge = 2131427330;
        public static int Base_Theme_AppCompat_Light = 2131427427;
        public static int Base_Theme_AppCompat_Light_DarkActionBar = 2131427537;
        public static int Base_Theme_AppCompat_Light_Dialog = 2131427350;
        public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2131427351;
        public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427538;
        public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131427352;
        public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427331;
        public static int Base_ThemeOverlay_AppCompat = 2131427539;
        public static int Base_ThemeOverlay_AppCompat_ActionBar = 2131427540;
        public static int Base_ThemeOverlay_AppCompat_Dark = 2131427541;
        public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427542;
        public static int Base_ThemeOverlay_AppCompat_Dialog = 2131427353;
        public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131427354;
        public static int Base_ThemeOverlay_AppCompat_Light = 2131427543;
        public static int Base_V11_Theme_AppCompat_Dialog = 2131427355;
        public static int Base_V11_Theme_AppCompat_Light_Dialog = 2131427356;
        public static int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131427357;
        public static int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131427365;
        public static int Base_V12_Widget_AppCompat_EditText = 2131427366;
        public static int Base_V21_Theme_AppCompat = 2131427428;
        public static int Base_V21_Theme_AppCompat_Dialog = 2131427429;
        public static int Base_V21_Theme_AppCompat_Light = 2131427430;
        public static int Base_V21_Theme_AppCompat_Light_Dialog = 2131427431;
        public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131427432;
        public static int Base_V22_Theme_AppCompat = 2131427477;
        public static int Base_V22_Theme_AppCompat_Light = 2131427478;
        public static int Base_V23_Theme_AppCompat = 2131427483;
        public static int Base_V23_Theme_AppCompat_Light = 2131427484;
        public static int Base_V7_Theme_AppCompat = 2131427544;
        public static int Base_V7_Theme_AppCompat_Dialog = 2131427545;
        public static int Base_V7_Theme_AppCompat_Light = 2131427546;
        public static int Base_V7_Theme_AppCompat_Light_Dialog = 2131427547;
        public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131427548;
        public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131427549;
        public static int Base_V7_Widget_AppCompat_EditText = 2131427550;
        public static int Base_Widget_AppCompat_ActionBar = 2131427551;
        public static int Base_Widget_AppCompat_ActionBar_Solid = 2131427552;
        public static int Base_Widget_AppCompat_ActionBar_TabBar = 2131427553;
        public static int Base_Widget_AppCompat_ActionBar_TabText = 2131427433;
        public static int Base_Widget_AppCompat_ActionBar_TabView = 2131427434;
        public static int Base_Widget_AppCompat_ActionButton = 2131427435;
        public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2131427436;
        public static int Base_Widget_AppCompat_ActionButton_Overflow = 2131427437;
        public static int Base_Widget_AppCompat_ActionMode = 2131427554;
        public static int Base_Widget_AppCompat_ActivityChooserView = 2131427555;
        public static int Base_Widget_AppCompat_AutoCompleteTextView = 2131427367;
        public static int Base_Widget_AppCompat_Button = 2131427438;
        public static int Base_Widget_AppCompat_Button_Borderless = 2131427439;
        public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2131427440;
        public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427556;
        public static int Base_Widget_AppCompat_Button_Colored = 2131427485;
        public static int Base_Widget_AppCompat_Button_Small = 2131427441;
        public static int Base_Widget_AppCompat_ButtonBar = 2131427442;
        public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131427557;
        public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131427443;
        public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131427444;
        public static int Base_Widget_AppCompat_CompoundButton_Switch = 2131427558;
        /**
         * Lowest id in this class, 2131427328; no other Style id here is smaller.
         */
        public static int Base_Widget_AppCompat_DrawerArrowToggle = 2131427328;
        public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131427559;
        public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2131427445;
        public static int Base_Widget_AppCompat_EditText = 2131427368;
        public static int Base_Widget_AppCompat_ImageButton = 2131427446;
        public static int Base_Widget_AppCompat_Light_ActionBar = 2131427560;
        public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131427561;
        public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131427562;
        public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131427447;
        public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427448;
        public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131427449;
        public static int Base_Widget_AppCompat_Light_PopupMenu = 2131427450;
        public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131427451;
        public static int Base_Widget_AppCompat_ListMenuView = 2131427563;
        public static int Base_Widget_AppCompat_ListPopupWindow = 2131427452;
        public static int Base_Widget_AppCompat_ListView = 2131427453;
        public static int Base_Widget_AppCompat_ListView_DropDown = 2131427454;
        public static int Base_Widget_AppCompat_ListView_Menu = 2131427455;
        public static int Base_Widget_AppCompat_PopupMenu = 2131427456;
        public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2131427457;
        public static int Base_Widget_AppCompat_PopupWindow = 2131427564;
        public static int Base_Widget_AppCompat_ProgressBar = 2131427358;
        public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131427359;
        public static int Base_Widget_AppCompat_RatingBar = 2131427458;
        public static int Base_Widget_AppCompat_RatingBar_Indicator = 2131427486;
        public static int Base_Widget_AppCompat_RatingBar_Small = 2131427487;
        public static int Base_Widget_AppCompat_SearchView = 2131427565;
        public static int Base_Widget_AppCompat_SearchView_ActionBar = 2131427566;
        public static int Base_Widget_AppCompat_SeekBar = 2131427459;
        public static int Base_Widget_AppCompat_SeekBar_Discrete = 2131427567;
        public static int Base_Widget_AppCompat_Spinner = 2131427460;
        public static int Base_Widget_AppCompat_Spinner_Underlined = 2131427332;
        public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2131427461;
        public static int Base_Widget_AppCompat_Toolbar = 2131427568;
        public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131427462;
        public static int Base_Widget_Design_AppBarLayout = 2131427569;
        public static int Base_Widget_Design_TabLayout = 2131427570;
        public static int ButtonBar = 2131427571;
        public static int ButtonBarButton = 2131427572;
        public static int CalendarDatePickerDialog = 2131427573;
        public static int CalendarDatePickerStyle = 2131427574;
        public static int CardView = 2131427575;
        public static int CardView_Dark = 2131427576;
        public static int CardView_Light = 2131427577;
        public static int DataSheetAnimation = 2131427578;
        public static int DeviceDetail_Theme = 2131427579;
        public static int Dialog_ColorPicker = 2131427580;
        public static int Dialog_Share = 2131427581;
        public static int DialogAnimationFade = 2131427582;
        public static int DialogAnimationSlide = 2131427583;
        public static int DialogBottomSlidingAnimationStyle = 2131427584;
        public static int FullscreenTheme = 2131427585;
        public static int GeofenceTheme = 2131427586;
        public static int Guidance_Item_Right_Arrow = 2131427587;
        public static int GuideText = 2131427588;
        public static int Health = 2131427589;
        public static int Health_AppTheme = 2131427590;
        public static int Health_AppTheme_Run_ReachToGoal = 2131427591;
        public static int Health_ALoadView_FullScreen = 2131427592;
        public static int Health_AppTheme_Dialog_MemberPick = 2131427593;
        public static int Health_Banner_Text = 2131427594;
        public static int Health_Button = 2131427595;
        public static int Health_Button_Tangerine = 2131427596;
        public static int Health_Button_Turquoise = 2131427597;
        public static int Health_Button_Turquoise_Frame = 2131427598;
        public static int Health_Divider = 2131427599;
        public static int Health_Divider_Horizontal = 2131427600;
        public static int Health_Divider_Light = 2131427601;
        public static int Health_Divider_Vertical = 2131427602;
        public static int Health_ItemLabelStyle = 2131427603;
        public static int Health_ItemValueStyle = 2131427604;
        public static int Health_Text = 2131427605;
        public static int Health_Text_ColumnTitle = 2131427606;
        public static int Health_Text_Home = 2131427607;
        public static int Health_Text_Home_ActiveTitle = 2131427608;
        public static int Health_Text_Home_Hint = 2131427609;
        public static int Health_Text_Home_TextSize2 = 2131427610;
        public static int Health_Text_Home_TextSizeGroup = 2131427611;
        public static int Health_Text_LostWeightGoal = 2131427612;
        public static int Health_Text_LostWeightGoal_Second = 2131427613;
        public static int Health_Text_TargetPage = 2131427614;
        public static int Health_Text_TargetPage_Text1 = 2131427615;
        public static int Health_Text_TargetPage_Text2 = 2131427616;
        public static int Home3_Theme_NoEnterExitAnimation = 2131427617;
        public static int Home3_Theme_NoEnterExitAnimationFullScreen = 2131427618;
        public static int Home3_SettingsActivity_Theme = 2131427619;
        public static int Home3_SettingsActivity_TopEnterExitAnimation = 2131427620;
        public static int Home3_SettingsActivity_Transparent = 2131427621;
        public static int Home4_Item_Right_Arrow = 2131427622;
        public static int Home4_Item_Separate = 2131427623;
        public static int Home4_Red_Circle_Style = 2131427624;
        public static int Home4_Setting_Item_Name_Style = 2131427625;
        public static int HomePageSwitchButtonCommonStyle = 2131427626;
        public static int HomePageVerticalSwitchButtonCommonStyle = 2131427627;
        public static int IOSConfirmDialog = 2131427628;
        public static int LableStyle = 2131427629;
        public static int LoginDialogTheme = 2131427630;
        public static int MSG_SPEECH_IMG = 2131427631;
        public static int MSG_SPEECH_VIEW = 2131427632;
        public static int MapGuide_AppTheme = 2131427633;
        /**
         * Highest id in this class, 2131427634.
         */
        public static int Message_AppTheme = 2131427634;
    }
}
