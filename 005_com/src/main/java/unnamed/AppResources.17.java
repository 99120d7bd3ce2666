package unnamed;

/**
 * Holds int identifiers grouped by kind in nested classes. Every field is public static but not
 * final, so none is a compile-time constant. Callers read the current value at run time instead of
 * having it copied into their own code, and any code can reassign a field. A field therefore
 * cannot be used as a switch case label. The class is final but declares no constructor, so Java
 * still supplies a public no-argument one.
 */
public final class AppResources {

    /**
     * Entries are listed alphabetically by name, but their values are not in that order. For
     * example, cardPreventCornerOverlap is 2130772220 while the next entry, cardUseCompatPadding,
     * is 2130772219. Code must not rely on a field's position in this list to predict its value.
     */
    public static final class Attr {
        public static int cardPreventCornerOverlap = 2130772220;
        public static int cardUseCompatPadding = 2130772219;
        public static int ccImage = 2130772211;
        public static int ccText = 2130772212;
        public static int ccTextColor = 2130772214;
        public static int ccTextSize = 2130772213;
        public static int center_color = 2130772471;
        public static int center_radius = 2130772470;
        public static int checkboxStyle = 2130772194;
        public static int checkedTextViewStyle = 2130772195;
        public static int circle_radius = 2130772469;
        public static int closeIcon = 2130772368;
        public static int closeItemLayout = 2130772062;
        public static int collapseContentDescription = 2130772458;
        public static int collapseIcon = 2130772457;
        public static int collapsedTitleGravity = 2130772238;
        public static int collapsedTitleTextAppearance = 2130772232;
        /**
         * The one-word names here, such as color, height, title and text, sit beside longer names
         * that share the same stem. Pick the field by its exact name, since similar names hold
         * unrelated values.
         */
        public static int color = 2130772266;
        public static int colorAccent = 2130772175;
        public static int colorBackgroundFloating = 2130772182;
        public static int colorButtonNormal = 2130772179;
        public static int colorControlActivated = 2130772177;
        public static int colorControlHighlight = 2130772178;
        public static int colorControlNormal = 2130772176;
        public static int colorNormal = 2130772289;
        public static int colorPrimary = 2130772173;
        public static int colorPrimaryDark = 2130772174;
        public static int colorSelected = 2130772288;
        public static int colorSwitchThumbNormal = 2130772180;
        public static int commitIcon = 2130772373;
        public static int contentInsetEnd = 2130772055;
        public static int contentInsetEndWithActions = 2130772059;
        public static int contentInsetLeft = 2130772056;
        public static int contentInsetRight = 2130772057;
        public static int contentInsetStart = 2130772054;
        public static int contentInsetStartWithNavigation = 2130772058;
        public static int contentPadding = 2130772221;
        public static int contentPaddingBottom = 2130772225;
        public static int contentPaddingLeft = 2130772222;
        public static int contentPaddingRight = 2130772223;
        public static int contentPaddingTop = 2130772224;
        public static int contentScrim = 2130772233;
        public static int controlBackground = 2130772181;
        public static int counterEnabled = 2130772437;
        public static int counterMaxLength = 2130772438;
        public static int counterOverflowTextAppearance = 2130772440;
        public static int counterTextAppearance = 2130772439;
        public static int customNavigationLayout = 2130772047;
        public static int dashGap = 2130772264;
        public static int dashWidth = 2130772265;
        public static int debuggable = 2130772320;
        public static int defaultDate = 2130772316;
        public static int defaultQueryHint = 2130772367;
        /**
         * defaultValue, minValue and maxValue are separate identifiers with values 2130772315,
         * 2130772314 and 2130772313. Nothing in this class ties them together or checks any range
         * between them.
         */
        public static int defaultValue = 2130772315;
        public static int desc = 2130772378;
        public static int detaildesc = 2130772258;
        public static int detailicon = 2130772257;
        public static int dialogPreferredPadding = 2130772133;
        public static int dialogTheme = 2130772132;
        public static int displayOptions = 2130772037;
        public static int distance = 2130772382;
        public static int divider = 2130772043;
        public static int dividerHorizontal = 2130772146;
        public static int dividerPadding = 2130772295;
        public static int dividerVertical = 2130772145;
        public static int drawableSize = 2130772268;
        public static int drawerArrowStyle = 2130772004;
        public static int dropDownListViewStyle = 2130772164;
        public static int dropdownListPreferredItemHeight = 2130772136;
        public static int editTextBackground = 2130772153;
        public static int editTextColor = 2130772152;
        public static int editTextStyle = 2130772196;
        public static int elevation = 2130772060;
        public static int enableCountTag = 2130772292;
        public static int errorEnabled = 2130772435;
        public static int errorTextAppearance = 2130772436;
        public static int expandActivityOverflowButtonDrawable = 2130772064;
        public static int expanded = 2130772079;
        public static int expandedTitleGravity = 2130772239;
        public static int expandedTitleMargin = 2130772226;
        public static int expandedTitleMarginBottom = 2130772230;
        public static int expandedTitleMarginEnd = 2130772229;
        public static int expandedTitleMarginStart = 2130772227;
        public static int expandedTitleMarginTop = 2130772228;
        public static int expandedTitleTextAppearance = 2130772231;
        public static int fabSize = 2130772275;
        public static int fontPath = 2130772005;
        public static int foregroundInsidePadding = 2130772280;
        public static int gapBetweenBars = 2130772269;
        public static int goIcon = 2130772369;
        public static int gravity = 2130772472;
        public static int headerLayout = 2130772307;
        public static int health_panel_bottomTextMargin = 2130772281;
        public static int height = 2130772006;
        public static int hideOnContentScroll = 2130772053;
        public static int hint = 2130772317;
        public static int hintAnimationEnabled = 2130772441;
        public static int hintEnabled = 2130772434;
        public static int hintTextAppearance = 2130772433;
        public static int homeAsUpIndicator = 2130772138;
        public static int homeLayout = 2130772048;
        public static int icon = 2130772041;
        public static int iconfont = 2130772284;
        public static int iconfontNormal = 2130772285;
        public static int iconfontSelected = 2130772286;
        public static int iconfontSize = 2130772287;
        public static int iconifiedByDefault = 2130772365;
        public static int imageButtonStyle = 2130772154;
        public static int indeterminateProgressStyle = 2130772050;
        public static int initialActivityCount = 2130772063;
        public static int insetBottom = 2130772403;
        public static int insetForeground = 2130772362;
        public static int insetLeft = 2130772400;
        public static int insetRight = 2130772401;
        public static int insetTop = 2130772402;
        public static int isLightTheme = 2130772007;
        public static int isSelected = 2130772290;
        public static int itemBackground = 2130772305;
        public static int itemIconTint = 2130772303;
        public static int itemPadding = 2130772052;
        public static int itemTextAppearance = 2130772306;
        public static int itemTextColor = 2130772304;
        public static int keylines = 2130772246;
        public static int label = 2130772311;
        /**
         * layout and layoutManager are distinct entries, 2130772364 and 2130772330. Neither is
         * among the layout_ prefixed entries that follow.
         */
        public static int layout = 2130772364;
        public static int layoutManager = 2130772330;
        public static int layout_anchor = 2130772249;
        public static int layout_anchorGravity = 2130772251;
        public static int layout_behavior = 2130772248;
        public static int layout_collapseMode = 2130772241;
        public static int layout_collapseParallaxMultiplier = 2130772242;
        public static int layout_dodgeInsetEdges = 2130772253;
        public static int layout_insetEdge = 2130772252;
        public static int layout_keyline = 2130772250;
        public static int layout_scrollFlags = 2130772082;
        public static int layout_scrollInterpolator = 2130772083;
        public static int lineColor = 2130772263;
        public static int listChoiceBackgroundIndicator = 2130772172;
        public static int listDividerAlertDialog = 2130772134;
        public static int listItemLayout = 2130772069;
        public static int listLayout = 2130772066;
        public static int listMenuViewStyle = 2130772204;
        public static int listPopupWindowStyle = 2130772165;
        public static int listPreferredItemHeight = 2130772159;
        public static int listPreferredItemHeightLarge = 2130772161;
        public static int listPreferredItemHeightSmall = 2130772160;
        public static int listPreferredItemPaddingLeft = 2130772162;
        public static int listPreferredItemPaddingRight = 2130772163;
        public static int logo = 2130772042;
        public static int logoDescription = 2130772461;
        public static int margin = 2130772291;
        public static int maxActionInlineWidth = 2130772380;
        public static int maxButtonHeight = 2130772455;
        public static int maxValue = 2130772313;
        public static int measureFactor = 2130772399;
        public static int measureWithLargestChild = 2130772293;
        public static int menu = 2130772302;
        public static int menudesc = 2130772260;
        public static int menuicon = 2130772259;
        public static int menumask = 2130772261;
        public static int menunext = 2130772262;
        public static int metaButtonBarButtonStyle = 2130772209;
        public static int metaButtonBarStyle = 2130772208;
        public static int minValue = 2130772314;
        public static int multiChoiceItemLayout = 2130772067;
        public static int navigationContentDescription = 2130772460;
        public static int navigationIcon = 2130772459;
        public static int navigationMode = 2130772036;
        public static int offColor = 2130772394;
        public static int offDrawable = 2130772384;
        public static int onColor = 2130772393;
        public static int onDrawable = 2130772383;
        public static int overlapAnchor = 2130772318;
        public static int paddingBottomNoButtons = 2130772328;
        public static int paddingEnd = 2130772465;
        public static int paddingStart = 2130772464;
        public static int paddingTopNoTitle = 2130772329;
        public static int paintColor = 2130772379;
        public static int panelBackground = 2130772169;
        public static int panelMenuListTheme = 2130772171;
        public static int panelMenuListWidth = 2130772170;
        public static int passwordToggleContentDescription = 2130772444;
        public static int passwordToggleDrawable = 2130772443;
        public static int passwordToggleEnabled = 2130772442;
        public static int passwordToggleTint = 2130772445;
        public static int passwordToggleTintMode = 2130772446;
        public static int pickViewTitle = 2130772312;
        public static int popupMenuStyle = 2130772150;
        public static int popupTheme = 2130772061;
        public static int popupWindowStyle = 2130772151;
        public static int preserveIconSpacing = 2130772300;
        public static int pressedTranslationZ = 2130772276;
        public static int progressBarPadding = 2130772051;
        public static int progressBarStyle = 2130772049;
        public static int queryBackground = 2130772375;
        public static int queryHint = 2130772366;
        public static int radioButtonStyle = 2130772197;
        public static int radius = 2130772398;
        public static int ratingBarStyle = 2130772198;
        public static int ratingBarStyleIndicator = 2130772199;
        public static int ratingBarStyleSmall = 2130772200;
        public static int retryButtonBackground = 2130772015;
        public static int retryButtonTextColor = 2130772016;
        public static int reverseLayout = 2130772332;
        public static int rippleColor = 2130772274;
        /**
         * Each prefixed family (riv_, room_list_riv_, rv_, sc, thumb_, triangle_, wave_) keeps its
         * own set of values. The names share wording, but none of these fields refers to another.
         */
        public static int riv_border_color = 2130772356;
        public static int riv_border_width = 2130772355;
        public static int riv_corner_radius = 2130772350;
        public static int riv_corner_radius_bottom_left = 2130772353;
        public static int riv_corner_radius_bottom_right = 2130772354;
        public static int riv_corner_radius_top_left = 2130772351;
        public static int riv_corner_radius_top_right = 2130772352;
        public static int riv_mutate_background = 2130772357;
        public static int riv_oval = 2130772358;
        public static int riv_tile_mode = 2130772359;
        public static int riv_tile_mode_x = 2130772360;
        public static int riv_tile_mode_y = 2130772361;
        public static int room_fl_gravity = 2130772344;
        /**
         * The room_list_riv_ corner entries list the four corners first (2130772345 to 2130772348)
         * and the all-corner radius last (2130772349). The riv_ family earlier does the opposite,
         * with its single radius 2130772350 before the four corners.
         */
        public static int room_list_riv_bottomLeftRadius = 2130772347;
        public static int room_list_riv_bottomRightRadius = 2130772348;
        public static int room_list_riv_radius = 2130772349;
        public static int room_list_riv_topLeftRadius = 2130772345;
        public static int room_list_riv_topRightRadius = 2130772346;
        public static int rv_alpha = 2130772334;
        public static int rv_centered = 2130772339;
        public static int rv_color = 2130772338;
        public static int rv_framerate = 2130772335;
        public static int rv_rippleDuration = 2130772336;
        public static int rv_ripplePadding = 2130772341;
        public static int rv_type = 2130772340;
        public static int rv_zoom = 2130772342;
        public static int rv_zoomDuration = 2130772337;
        public static int rv_zoomScale = 2130772343;
        public static int scDividerWidth = 2130772074;
        public static int scNextUnderLineColor = 2130772077;
        public static int scTextColor = 2130772071;
        public static int scTextCount = 2130772072;
        public static int scTextFont = 2130772075;
        public static int scTextSize = 2130772073;
        public static int scUnderLineColor = 2130772076;
        public static int scUnderLineStrokeWidth = 2130772078;
        public static int scrimAnimationDuration = 2130772237;
        public static int scrimVisibleHeightTrigger = 2130772236;
        public static int searchHintIcon = 2130772371;
        public static int searchIcon = 2130772370;
        public static int searchViewStyle = 2130772158;
        public static int sectitle = 2130772377;
        public static int seekBarStyle = 2130772201;
        public static int selectableItemBackground = 2130772142;
        public static int selectableItemBackgroundBorderless = 2130772143;
        /**
         * selected (2130772432) and isSelected (2130772290) are separate fields with different
         * values. Replacing one with the other changes which identifier a caller gets.
         */
        public static int selected = 2130772432;
        public static int showAsAction = 2130772296;
        public static int showDividers = 2130772294;
        public static int showText = 2130772414;
        public static int showTitle = 2130772070;
        public static int singleChoiceItemLayout = 2130772068;
        public static int spanCount = 2130772331;
        public static int spinBars = 2130772267;
        public static int spinnerDropDownItemStyle = 2130772137;
        public static int spinnerStyle = 2130772202;
        public static int splitTrack = 2130772413;
        public static int srcCompat = 2130772084;
        public static int stackFromEnd = 2130772333;
        public static int state_above_anchor = 2130772319;
        public static int state_collapsed = 2130772080;
        public static int state_collapsible = 2130772081;
        public static int statusBarBackground = 2130772247;
        public static int statusBarScrim = 2130772234;
        public static int stickable = 2130772381;
        public static int subMenuArrow = 2130772301;
        public static int submitBackground = 2130772376;
        public static int subtitle = 2130772038;
        public static int subtitleTextAppearance = 2130772448;
        public static int subtitleTextColor = 2130772463;
        public static int subtitleTextStyle = 2130772040;
        public static int suggestionRowLayout = 2130772374;
        public static int switchMinWidth = 2130772411;
        public static int switchPadding = 2130772412;
        public static int switchStyle = 2130772203;
        public static int switchTextAppearance = 2130772410;
        public static int tabBackground = 2130772418;
        public static int tabContentStart = 2130772417;
        public static int tabGravity = 2130772420;
        public static int tabIndicatorColor = 2130772415;
        public static int tabIndicatorHeight = 2130772416;
        public static int tabMaxWidth = 2130772422;
        public static int tabMinWidth = 2130772421;
        public static int tabMode = 2130772419;
        public static int tabPadding = 2130772430;
        public static int tabPaddingBottom = 2130772429;
        public static int tabPaddingEnd = 2130772428;
        public static int tabPaddingStart = 2130772426;
        public static int tabPaddingTop = 2130772427;
        public static int tabSelectedTextColor = 2130772425;
        public static int tabTextAppearance = 2130772423;
        public static int tabTextColor = 2130772424;
        public static int text = 2130772282;
        public static int textAllCaps = 2130772090;
        public static int textAppearanceLargePopupMenu = 2130772129;
        public static int textAppearanceListItem = 2130772166;
        public static int textAppearanceListItemSecondary = 2130772167;
        public static int textAppearanceListItemSmall = 2130772168;
        public static int textAppearancePopupMenuHeader = 2130772131;
        public static int textAppearanceSearchResultSubtitle = 2130772156;
        public static int textAppearanceSearchResultTitle = 2130772155;
        public static int textAppearanceSmallPopupMenu = 2130772130;
        public static int textColorAlertDialogListItem = 2130772187;
        public static int textColorError = 2130772256;
        public static int textColorSearchUrl = 2130772157;
        public static int textSize = 2130772283;
        public static int theme = 2130772466;
        public static int thickness = 2130772273;
        public static int thumbColor = 2130772395;
        public static int thumbDrawable = 2130772385;
        public static int thumbPressedColor = 2130772396;
        public static int thumbTextPadding = 2130772409;
        public static int thumbTint = 2130772404;
        public static int thumbTintMode = 2130772405;
        public static int thumb_height = 2130772392;
        public static int thumb_margin = 2130772386;
        public static int thumb_marginBottom = 2130772388;
        public static int thumb_marginLeft = 2130772389;
        public static int thumb_marginRight = 2130772390;
        public static int thumb_marginTop = 2130772387;
        public static int thumb_width = 2130772391;
        public static int tickMark = 2130772087;
        public static int tickMarkTint = 2130772088;
        public static int tickMarkTintMode = 2130772089;
        public static int tint = 2130772085;
        public static int tintMode = 2130772086;
        public static int title = 2130772008;
        public static int titleEnabled = 2130772240;
        public static int titleMargin = 2130772449;
        public static int titleMarginBottom = 2130772453;
        public static int titleMarginEnd = 2130772451;
        public static int titleMarginStart = 2130772450;
        public static int titleMarginTop = 2130772452;
        public static int titleMargins = 2130772454;
        public static int titleTextAppearance = 2130772447;
        public static int titleTextColor = 2130772462;
        public static int titleTextStyle = 2130772039;
        public static int toolbarId = 2130772235;
        public static int toolbarNavigationButtonStyle = 2130772149;
        public static int toolbarStyle = 2130772148;
        public static int topBarAppearance = 2130772033;
        public static int topBarLayout = 2130772035;
        public static int topBarSwitchProgress = 2130772034;
        public static int track = 2130772406;
        public static int trackTint = 2130772407;
        public static int trackTintMode = 2130772408;
        public static int triangle_color = 2130772321;
        public static int triangle_direction = 2130772322;
        public static int triangle_length = 2130772324;
        public static int triangle_transparent = 2130772323;
        public static int tv_type = 2130772431;
        public static int type = 2130772310;
        public static int useCompatPadding = 2130772278;
        public static int voiceIcon = 2130772372;
        public static int wave_color = 2130772325;
        public static int wave_speed = 2130772326;
        public static int wave_width = 2130772327;
        public static int windowActionBar = 2130772091;
        public static int windowActionBarOverlay = 2130772093;
        public static int windowActionModeOverlay = 2130772094;
        public static int windowFixedHeightMajor = 2130772098;
        public static int windowFixedHeightMinor = 2130772096;
        public static int windowFixedWidthMajor = 2130772095;
        public static int windowFixedWidthMinor = 2130772097;
        public static int windowMinWidthMajor = 2130772099;
        public static int windowMinWidthMinor = 2130772100;
        public static int windowNoTitle = 2130772092;
    }

    /**
     * Values here run without gaps from 2131755008 to 2131755021, one per entry in alphabetical
     * order. Adding or removing an entry in the middle would shift the ones after it only if the
     * values are renumbered too. The fields are independent ints, so nothing here renumbers them
     * automatically.
     */
    public static final class Array2 {
        public static int adddevice_stringarray_processsteps = 2131755008;
        public static int adddevice_stringarray_remarks = 2131755009;
        public static int auto_week = 2131755010;
        public static int guide_tag_room_name = 2131755011;
        public static int guide_tag_room_size = 2131755012;
        public static int guide_tag_text_array = 2131755013;
        public static int scene_conditon = 2131755014;
        public static int scene_icon = 2131755015;
        public static int scene_op = 2131755016;
        public static int scene_op_desc = 2131755017;
        public static int scene_week = 2131755018;
        public static int scene_week1 = 2131755019;
        /**
         * speech_error_code_key and speech_error_code_value have adjacent values, 2131755020 and
         * 2131755021. This class does not check that the two arrays they name have the same
         * length.
         */
        public static int speech_error_code_key = 2131755020;
        public static int speech_error_code_value = 2131755021;
    }

    /**
     * The 17 entries here run without gaps from 2131099648 to 2131099664 in alphabetical order.
     * The container_ and soundbox_ groups each have their own in, out and none entries.
     */
    public static final class Animator2 {
        public static int container_slider_in_left = 2131099648;
        public static int container_slider_in_right = 2131099649;
        public static int container_slider_none = 2131099650;
        public static int container_slider_out_left = 2131099651;
        public static int container_slider_out_right = 2131099652;
        public static int design_appbar_state_list_animator = 2131099653;
        public static int fragment_slide_left_enter = 2131099654;
        public static int fragment_slide_left_exit = 2131099655;
        public static int fragment_slide_right_enter = 2131099656;
        public static int fragment_slide_right_exit = 2131099657;
        public static int soundbox_rotation_in = 2131099658;
        public static int soundbox_rotation_out = 2131099659;
        public static int soundbox_slider_in_left = 2131099660;
        public static int soundbox_slider_in_right = 2131099661;
        public static int soundbox_slider_none = 2131099662;
        public static int soundbox_slider_out_left = 2131099663;
        public static int soundbox_slider_out_right = 2131099664;
    }

    /**
     * The 72 entries here run without gaps from 2131034112 to 2131034183, assigned in alphabetical
     * order of name. For example, abc_fade_in is the first at 2131034112 and
     * umeng_socialize_slide_out_from_bottom is the last at 2131034183. The gap from each value to
     * the first one matches the entry's position in the list.
     */
    public static final class Anim {
        public static int abc_fade_in = 2131034112;
        public static int abc_fade_out = 2131034113;
        public static int abc_grow_fade_in_from_bottom = 2131034114;
        public static int abc_popup_enter = 2131034115;
        public static int abc_popup_exit = 2131034116;
        public static int abc_shrink_fade_out_from_bottom = 2131034117;
        public static int abc_slide_in_bottom = 2131034118;
        public static int abc_slide_in_top = 2131034119;
        public static int abc_slide_out_bottom = 2131034120;
        public static int abc_slide_out_top = 2131034121;
        public static int activity_enter_right = 2131034122;
        public static int activity_exit_right = 2131034123;
        public static int aliuser_menu_enter = 2131034124;
        public static int aliuser_menu_out = 2131034125;
        public static int aliwx_alpha_fade_in = 2131034126;
        public static int aliwx_alpha_fade_out = 2131034127;
        public static int aliwx_menu_in = 2131034128;
        public static int aliwx_menu_out = 2131034129;
        public static int aliwx_new_msg_notify_slide_right_in = 2131034130;
        public static int aliwx_new_msg_notify_slide_right_out = 2131034131;
        public static int aliwx_slide_left_in = 2131034132;
        public static int aliwx_slide_left_out = 2131034133;
        public static int aliwx_slide_right_in = 2131034134;
        public static int aliwx_slide_right_out = 2131034135;
        public static int catalyst_push_up_in = 2131034136;
        public static int catalyst_push_up_out = 2131034137;
        public static int container_hold = 2131034138;
        public static int design_bottom_sheet_slide_in = 2131034139;
        public static int design_bottom_sheet_slide_out = 2131034140;
        public static int design_fab_in = 2131034141;
        public static int design_fab_out = 2131034142;
        public static int design_snackbar_in = 2131034143;
        public static int design_snackbar_out = 2131034144;
        public static int dialog_bottom_slide_in = 2131034145;
        public static int dialog_bottom_slide_out = 2131034146;
        public static int dialog_share_custom_item_anim = 2131034147;
        public static int dialog_share_enter_animation = 2131034148;
        public static int dialog_share_exit_animation = 2131034149;
        public static int dialog_share_layout_animation = 2131034150;
        public static int dialog_slide_top_down = 2131034151;
        public static int dialog_slide_top_up = 2131034152;
        /**
         * fade_in and fade_out (2131034153, 2131034154) are different fields from abc_fade_in and
         * abc_fade_out (2131034112, 2131034113) and from the aliwx_alpha_ and umeng_socialize_
         * fade pairs. Each name carries its own value.
         */
        public static int fade_in = 2131034153;
        public static int fade_out = 2131034154;
        public static int health_pick_member_out = 2131034155;
        public static int health_run_countdown = 2131034156;
        public static int kakalib_anim_init_down = 2131034157;
        public static int kakalib_anim_init_icon = 2131034158;
        public static int kakalib_anim_init_up = 2131034159;
        public static int kakalib_image_load = 2131034160;
        /**
         * none is an ordinary entry with value 2131034161, not a zero or sentinel. Code that
         * treats 0 as "no animation" will not match this field.
         */
        public static int none = 2131034161;
        public static int push_left_in = 2131034162;
        public static int push_left_out = 2131034163;
        public static int push_right_in = 2131034164;
        public static int push_right_out = 2131034165;
        public static int room_bg_anim = 2131034166;
        public static int slide_down = 2131034167;
        public static int slide_down_out = 2131034168;
        /**
         * slide_in_bottom (2131034169) and slide_out_bottom (2131034172) are separate from
         * abc_slide_in_bottom and abc_slide_out_bottom (2131034118, 2131034120) and from the
         * umeng_socialize_ bottom pair. Matching on name suffixes alone would confuse them.
         */
        public static int slide_in_bottom = 2131034169;
        public static int slide_in_left = 2131034170;
        public static int slide_in_right = 2131034171;
        public static int slide_out_bottom = 2131034172;
        public static int slide_out_left = 2131034173;
        public static int slide_out_right = 2131034174;
        public static int slide_up = 2131034175;
        public static int slide_up_in = 2131034176;
        public static int slide_up_out = 2131034177;
        public static int umeng_socialize_fade_in = 2131034178;
        public static int umeng_socialize_fade_out = 2131034179;
        public static int umeng_socialize_shareboard_animation_in = 2131034180;
        public static int umeng_socialize_shareboard_animation_out = 2131034181;
        public static int umeng_socialize_slide_in_from_bottom = 2131034182;
        public static int umeng_socialize_slide_out_from_bottom = 2131034183;
    }
}
