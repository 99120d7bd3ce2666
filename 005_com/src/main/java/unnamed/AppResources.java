package unnamed;

/**
 * Holds per-view attribute tables. Each int[] lists attribute resource ids, and each matching int
 * field is a position in that array, not an id. The usual read is a TypedArray obtained with the
 * array, then a get call with the index field: ABannerIndex_bannerIndexHeight = 4 reads
 * ABannerIndex[4], which is 2130772013.
 */
public final class AppResources {
    /**
     * Every array here is in ascending numeric order, and each index field points at one slot of
     * its array. Inserting or removing an id shifts the later slots, so every index field of that
     * array must be renumbered with it.
     */
    public static final class Styleable {
        /**
         * Six entries, so the valid indices are 0 to 5. The six ABannerIndex_ fields below use
         * each of them once.
         */
        public static final int[] ABannerIndex = {2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014};
        /**
         * The index fields are listed by name, not by position. Here count is 2 while normal is 0
         * and selected is 1. Read the number, never the line order.
         */
        public static int ABannerIndex_bannerIndexCount = 2;
        public static int ABannerIndex_bannerIndexHeight = 4;
        public static int ABannerIndex_bannerIndexMargin = 5;
        public static int ABannerIndex_bannerIndexNormalResId = 0;
        public static int ABannerIndex_bannerIndexSelectedResId = 1;
        public static int ABannerIndex_bannerIndexWidth = 3;
        /**
         * Two entries, so only indices 0 and 1 are valid.
         */
        public static final int[] ALoadView = {2130772015, 2130772016};
        public static int ALoadView_retryButtonBackground = 0;
        public static int ALoadView_retryButtonTextColor = 1;
        /**
         * Sixteen entries covering indices 0 to 15. In each group, size is the slot before color
         * (10 then 11, 4 then 5, 14 then 15), because the numbers follow the array and not the
         * alphabetical field order.
         */
        public static final int[] ALoadView2 = {2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032};
        public static int ALoadView2_aloadview2_errorBackground = 6;
        public static int ALoadView2_aloadview2_errorIcon = 7;
        public static int ALoadView2_aloadview2_errorIconSize = 8;
        public static int ALoadView2_aloadview2_errorTipText = 9;
        public static int ALoadView2_aloadview2_errorTipTextColor = 11;
        public static int ALoadView2_aloadview2_errorTipTextSize = 10;
        public static int ALoadView2_aloadview2_loadBackground = 0;
        public static int ALoadView2_aloadview2_loadingIcon = 1;
        public static int ALoadView2_aloadview2_loadingIconSize = 2;
        public static int ALoadView2_aloadview2_loadingTipText = 3;
        public static int ALoadView2_aloadview2_loadingTipTextColor = 5;
        public static int ALoadView2_aloadview2_loadingTipTextSize = 4;
        public static int ALoadView2_aloadview2_retryBackground = 12;
        public static int ALoadView2_aloadview2_retryText = 13;
        public static int ALoadView2_aloadview2_retryTextColor = 15;
        public static int ALoadView2_aloadview2_retryTextSize = 14;
        public static final int[] ATopBar = {2130772033, 2130772034, 2130772035};
        public static int ATopBar_topBarAppearance = 0;
        public static int ATopBar_topBarLayout = 2;
        public static int ATopBar_topBarSwitchProgress = 1;
        /**
         * The same attribute id can sit in several arrays at different positions. 2130772006 is
         * slot 0 here and in ActionMode, 2130772060 is slot 26 here (elevation) but slot 1 in
         * AppBarLayout and slot 0 in BottomNavigationView. Always index with the field of the
         * array actually passed.
         */
        public static final int[] ActionBar = {2130772006, 2130772008, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772138};
        public static int ActionBar_background = 10;
        public static int ActionBar_backgroundSplit = 12;
        public static int ActionBar_backgroundStacked = 11;
        public static int ActionBar_contentInsetEnd = 21;
        public static int ActionBar_contentInsetEndWithActions = 25;
        public static int ActionBar_contentInsetLeft = 22;
        public static int ActionBar_contentInsetRight = 23;
        public static int ActionBar_contentInsetStart = 20;
        public static int ActionBar_contentInsetStartWithNavigation = 24;
        public static int ActionBar_customNavigationLayout = 13;
        public static int ActionBar_displayOptions = 3;
        public static int ActionBar_divider = 9;
        public static int ActionBar_elevation = 26;
        public static int ActionBar_height = 0;
        public static int ActionBar_hideOnContentScroll = 19;
        /**
         * The last entry, 2130772138, is also AppCompatTheme slot 49. That is why
         * homeAsUpIndicator is 28 here but 49 in AppCompatTheme.
         */
        public static int ActionBar_homeAsUpIndicator = 28;
        public static int ActionBar_homeLayout = 14;
        public static int ActionBar_icon = 7;
        public static int ActionBar_indeterminateProgressStyle = 16;
        public static int ActionBar_itemPadding = 18;
        public static int ActionBar_logo = 8;
        public static int ActionBar_navigationMode = 2;
        public static int ActionBar_popupTheme = 27;
        public static int ActionBar_progressBarPadding = 17;
        public static int ActionBar_progressBarStyle = 15;
        public static int ActionBar_subtitle = 4;
        public static int ActionBar_subtitleTextStyle = 6;
        public static int ActionBar_title = 1;
        public static int ActionBar_titleTextStyle = 5;
        /**
         * A single entry from a different id range than the app's own attributes. Its only valid
         * index is 0.
         */
        public static final int[] ActionBarLayout = {16842931};
        public static int ActionBarLayout_android_layout_gravity = 0;
        public static final int[] ActionMenuItemView = {16843071};
        public static int ActionMenuItemView_android_minWidth = 0;
        /**
         * Empty array with no index fields. A TypedArray read with it has no slots, so no index
         * may be used against it.
         */
        public static final int[] ActionMenuView = new int[0];
        /**
         * Shares the height id 2130772006 with ActionBar. Both call it index 0 because it is the
         * smallest id in each array.
         */
        public static final int[] ActionMode = {2130772006, 2130772039, 2130772040, 2130772044, 2130772046, 2130772062};
        public static int ActionMode_background = 3;
        public static int ActionMode_backgroundSplit = 4;
        public static int ActionMode_closeItemLayout = 5;
        public static int ActionMode_height = 0;
        public static int ActionMode_subtitleTextStyle = 2;
        public static int ActionMode_titleTextStyle = 1;
        public static final int[] ActivityChooserView = {2130772063, 2130772064};
        public static int ActivityChooserView_expandActivityOverflowButtonDrawable = 1;
        public static int ActivityChooserView_initialActivityCount = 0;
        /**
         * Slot 0 is the lone low-range id, which is why android_layout is 0 and the app attributes
         * start at 1.
         */
        public static final int[] AlertDialog = {16842994, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070};
        public static int AlertDialog_android_layout = 0;
        public static int AlertDialog_buttonPanelSideLayout = 1;
        public static int AlertDialog_listItemLayout = 5;
        public static int AlertDialog_listLayout = 2;
        public static int AlertDialog_multiChoiceItemLayout = 3;
        public static int AlertDialog_showTitle = 6;
        public static int AlertDialog_singleChoiceItemLayout = 4;
        public static final int[] AliUserSmsCodeView = {2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078};
        public static int AliUserSmsCodeView_scDividerWidth = 3;
        public static int AliUserSmsCodeView_scNextUnderLineColor = 6;
        public static int AliUserSmsCodeView_scTextColor = 0;
        public static int AliUserSmsCodeView_scTextCount = 1;
        public static int AliUserSmsCodeView_scTextFont = 4;
        public static int AliUserSmsCodeView_scTextSize = 2;
        public static int AliUserSmsCodeView_scUnderLineColor = 5;
        public static int AliUserSmsCodeView_scUnderLineStrokeWidth = 7;
        /**
         * elevation is 1 here because the lower id 16842964 takes slot 0.
         */
        public static final int[] AppBarLayout = {16842964, 2130772060, 2130772079};
        public static int AppBarLayout_android_background = 0;
        public static int AppBarLayout_elevation = 1;
        public static int AppBarLayout_expanded = 2;
        /**
         * Two-slot state table. collapsed is 0 and collapsible is 1.
         */
        public static final int[] AppBarLayoutStates = {2130772080, 2130772081};
        public static int AppBarLayoutStates_state_collapsed = 0;
        public static int AppBarLayoutStates_state_collapsible = 1;
        public static final int[] AppBarLayout_Layout = {2130772082, 2130772083};
        public static int AppBarLayout_Layout_layout_scrollFlags = 0;
        public static int AppBarLayout_Layout_layout_scrollInterpolator = 1;
        public static final int[] AppCompatImageView = {16843033, 2130772084, 2130772085, 2130772086};
        public static int AppCompatImageView_android_src = 0;
        public static int AppCompatImageView_srcCompat = 1;
        public static int AppCompatImageView_tint = 2;
        public static int AppCompatImageView_tintMode = 3;
        public static final int[] AppCompatSeekBar = {16843074, 2130772087, 2130772088, 2130772089};
        public static int AppCompatSeekBar_android_thumb = 0;
        public static int AppCompatSeekBar_tickMark = 1;
        public static int AppCompatSeekBar_tickMarkTint = 2;
        public static int AppCompatSeekBar_tickMarkTintMode = 3;
        /**
         * Every entry is from the low id range. Ascending order puts textAppearance (16842804) at
         * 0, and drawableStart and drawableEnd, the two highest ids, at 5 and 6.
         */
        public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int AppCompatTextHelper_android_drawableBottom = 2;
        public static int AppCompatTextHelper_android_drawableEnd = 6;
        public static int AppCompatTextHelper_android_drawableLeft = 3;
        public static int AppCompatTextHelper_android_drawableRight = 4;
        public static int AppCompatTextHelper_android_drawableStart = 5;
        public static int AppCompatTextHelper_android_drawableTop = 1;
        public static int AppCompatTextHelper_android_textAppearance = 0;
        public static final int[] AppCompatTextView = {16842804, 2130772090};
        public static int AppCompatTextView_android_textAppearance = 0;
        public static int AppCompatTextView_textAllCaps = 1;
        /**
         * 116 entries, so valid indices are 0 to 115. Slots 0 and 1 are the two low-range ids.
         * From slot 2 on, the ids run consecutively from 2130772091, so slot i holds 2130772089 +
         * i. For example, homeAsUpIndicator = 49 gives 2130772138.
         */
        public static final int[] AppCompatTheme = {16842839, 16842926, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204};
        /**
         * Checked against the array, the highest field below is listMenuViewStyle at 115, the last
         * slot. A new theme attribute needs both a new array entry and a field index in range.
         */
        public static int AppCompatTheme_actionBarDivider = 23;
        public static int AppCompatTheme_actionBarItemBackground = 24;
        public static int AppCompatTheme_actionBarPopupTheme = 17;
        public static int AppCompatTheme_actionBarSize = 22;
        public static int AppCompatTheme_actionBarSplitStyle = 19;
        public static int AppCompatTheme_actionBarStyle = 18;
        public static int AppCompatTheme_actionBarTabBarStyle = 13;
        public static int AppCompatTheme_actionBarTabStyle = 12;
        public static int AppCompatTheme_actionBarTabTextStyle = 14;
        public static int AppCompatTheme_actionBarTheme = 20;
        public static int AppCompatTheme_actionBarWidgetTheme = 21;
        public static int AppCompatTheme_actionButtonStyle = 50;
        public static int AppCompatTheme_actionDropDownStyle = 46;
        public static int AppCompatTheme_actionMenuTextAppearance = 25;
        public static int AppCompatTheme_actionMenuTextColor = 26;
        public static int AppCompatTheme_actionModeBackground = 29;
        public static int AppCompatTheme_actionModeCloseButtonStyle = 28;
        public static int AppCompatTheme_actionModeCloseDrawable = 31;
        public static int AppCompatTheme_actionModeCopyDrawable = 33;
        public static int AppCompatTheme_actionModeCutDrawable = 32;
        public static int AppCompatTheme_actionModeFindDrawable = 37;
        public static int AppCompatTheme_actionModePasteDrawable = 34;
        public static int AppCompatTheme_actionModePopupWindowStyle = 39;
        public static int AppCompatTheme_actionModeSelectAllDrawable = 35;
        public static int AppCompatTheme_actionModeShareDrawable = 36;
        public static int AppCompatTheme_actionModeSplitBackground = 30;
        public static int AppCompatTheme_actionModeStyle = 27;
        public static int AppCompatTheme_actionModeWebSearchDrawable = 38;
        public static int AppCompatTheme_actionOverflowButtonStyle = 15;
        public static int AppCompatTheme_actionOverflowMenuStyle = 16;
        public static int AppCompatTheme_activityChooserViewStyle = 58;
        public static int AppCompatTheme_alertDialogButtonGroupStyle = 95;
        public static int AppCompatTheme_alertDialogCenterButtons = 96;
        public static int AppCompatTheme_alertDialogStyle = 94;
        public static int AppCompatTheme_alertDialogTheme = 97;
        /**
         * These two android_ fields take slots 0 and 1 because their ids are lower than every app
         * id in the array.
         */
        public static int AppCompatTheme_android_windowAnimationStyle = 1;
        public static int AppCompatTheme_android_windowIsFloating = 0;
        public static int AppCompatTheme_autoCompleteTextViewStyle = 102;
        public static int AppCompatTheme_borderlessButtonStyle = 55;
        public static int AppCompatTheme_buttonBarButtonStyle = 52;
        public static int AppCompatTheme_buttonBarNegativeButtonStyle = 100;
        public static int AppCompatTheme_buttonBarNeutralButtonStyle = 101;
        public static int AppCompatTheme_buttonBarPositiveButtonStyle = 99;
        public static int AppCompatTheme_buttonBarStyle = 51;
        public static int AppCompatTheme_buttonStyle = 103;
        public static int AppCompatTheme_buttonStyleSmall = 104;
        public static int AppCompatTheme_checkboxStyle = 105;
        public static int AppCompatTheme_checkedTextViewStyle = 106;
        public static int AppCompatTheme_colorAccent = 86;
        public static int AppCompatTheme_colorBackgroundFloating = 93;
        public static int AppCompatTheme_colorButtonNormal = 90;
        public static int AppCompatTheme_colorControlActivated = 88;
        public static int AppCompatTheme_colorControlHighlight = 89;
        public static int AppCompatTheme_colorControlNormal = 87;
        public static int AppCompatTheme_colorPrimary = 84;
        public static int AppCompatTheme_colorPrimaryDark = 85;
        public static int AppCompatTheme_colorSwitchThumbNormal = 91;
        public static int AppCompatTheme_controlBackground = 92;
        public static int AppCompatTheme_dialogPreferredPadding = 44;
        public static int AppCompatTheme_dialogTheme = 43;
        public static int AppCompatTheme_dividerHorizontal = 57;
        public static int AppCompatTheme_dividerVertical = 56;
        public static int AppCompatTheme_dropDownListViewStyle = 75;
        public static int AppCompatTheme_dropdownListPreferredItemHeight = 47;
        public static int AppCompatTheme_editTextBackground = 64;
        public static int AppCompatTheme_editTextColor = 63;
        public static int AppCompatTheme_editTextStyle = 107;
        public static int AppCompatTheme_homeAsUpIndicator = 49;
        public static int AppCompatTheme_imageButtonStyle = 65;
        public static int AppCompatTheme_listChoiceBackgroundIndicator = 83;
        public static int AppCompatTheme_listDividerAlertDialog = 45;
        public static int AppCompatTheme_listMenuViewStyle = 115;
        public static int AppCompatTheme_listPopupWindowStyle = 76;
        public static int AppCompatTheme_listPreferredItemHeight = 70;
        public static int AppCompatTheme_listPreferredItemHeightLarge = 72;
        public static int AppCompatTheme_listPreferredItemHeightSmall = 71;
        public static int AppCompatTheme_listPreferredItemPaddingLeft = 73;
        public static int AppCompatTheme_listPreferredItemPaddingRight = 74;
        public static int AppCompatTheme_panelBackground = 80;
        public static int AppCompatTheme_panelMenuListTheme = 82;
        public static int AppCompatTheme_panelMenuListWidth = 81;
        public static int AppCompatTheme_popupMenuStyle = 61;
        public static int AppCompatTheme_popupWindowStyle = 62;
        public static int AppCompatTheme_radioButtonStyle = 108;
        public static int AppCompatTheme_ratingBarStyle = 109;
        public static int AppCompatTheme_ratingBarStyleIndicator = 110;
        public static int AppCompatTheme_ratingBarStyleSmall = 111;
        public static int AppCompatTheme_searchViewStyle = 69;
        public static int AppCompatTheme_seekBarStyle = 112;
        public static int AppCompatTheme_selectableItemBackground = 53;
        public static int AppCompatTheme_selectableItemBackgroundBorderless = 54;
        public static int AppCompatTheme_spinnerDropDownItemStyle = 48;
        public static int AppCompatTheme_spinnerStyle = 113;
        public static int AppCompatTheme_switchStyle = 114;
        public static int AppCompatTheme_textAppearanceLargePopupMenu = 40;
        public static int AppCompatTheme_textAppearanceListItem = 77;
        public static int AppCompatTheme_textAppearanceListItemSecondary = 78;
        public static int AppCompatTheme_textAppearanceListItemSmall = 79;
        public static int AppCompatTheme_textAppearancePopupMenuHeader = 42;
        public static int AppCompatTheme_textAppearanceSearchResultSubtitle = 67;
        public static int AppCompatTheme_textAppearanceSearchResultTitle = 66;
        public static int AppCompatTheme_textAppearanceSmallPopupMenu = 41;
        public static int AppCompatTheme_textColorAlertDialogListItem = 98;
        public static int AppCompatTheme_textColorSearchUrl = 68;
        public static int AppCompatTheme_toolbarNavigationButtonStyle = 60;
        public static int AppCompatTheme_toolbarStyle = 59;
        public static int AppCompatTheme_windowActionBar = 2;
        public static int AppCompatTheme_windowActionBarOverlay = 4;
        public static int AppCompatTheme_windowActionModeOverlay = 5;
        public static int AppCompatTheme_windowFixedHeightMajor = 9;
        public static int AppCompatTheme_windowFixedHeightMinor = 7;
        public static int AppCompatTheme_windowFixedWidthMajor = 6;
        public static int AppCompatTheme_windowFixedWidthMinor = 8;
        public static int AppCompatTheme_windowMinWidthMajor = 10;
        public static int AppCompatTheme_windowMinWidthMinor = 11;
        public static int AppCompatTheme_windowNoTitle = 3;
        /**
         * elevation is slot 0 here because its id, 2130772060, is the smallest in this array, even
         * though it is slot 26 in ActionBar.
         */
        public static final int[] BottomNavigationView = {2130772060, 2130772302, 2130772303, 2130772304, 2130772305};
        public static int BottomNavigationView_elevation = 0;
        public static int BottomNavigationView_itemBackground = 4;
        public static int BottomNavigationView_itemIconTint = 2;
        public static int BottomNavigationView_itemTextColor = 3;
        public static int BottomNavigationView_menu = 1;
        public static final int[] BottomSheetBehavior_Layout = {2130772205, 2130772206, 2130772207};
        public static int BottomSheetBehavior_Layout_behavior_hideable = 1;
        public static int BottomSheetBehavior_Layout_behavior_peekHeight = 0;
        public static int BottomSheetBehavior_Layout_behavior_skipCollapsed = 2;
        public static final int[] ButtonBarContainerTheme = {2130772208, 2130772209};
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 0;
        public static final int[] ButtonBarLayout = {2130772210};
        public static int ButtonBarLayout_allowStacking = 0;
        /**
         * The text size index is 2 and the text color index is 3, matching array order rather than
         * the order of the fields.
         */
        public static final int[] CCImageTextView = {2130772211, 2130772212, 2130772213, 2130772214};
        public static int CCImageTextView_ccImage = 0;
        public static int CCImageTextView_ccText = 1;
        public static int CCImageTextView_ccTextColor = 3;
        public static int CCImageTextView_ccTextSize = 2;
        /**
         * Eleven entries, indices 0 to 10. The padding group runs contentPadding 6, then left 7,
         * right 8, top 9, bottom 10. The shared padding is read at a separate slot from the four
         * sides.
         */
        public static final int[] CardView = {2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225};
        public static int CardView_cardBackgroundColor = 0;
        public static int CardView_cardCornerRadius = 1;
        public static int CardView_cardElevation = 2;
        public static int CardView_cardMaxElevation = 3;
        public static int CardView_cardPreventCornerOverlap = 5;
        public static int CardView_cardUseCompatPadding = 4;
        public static int CardView_contentPadding = 6;
        public static int CardView_contentPaddingBottom = 10;
        public static int CardView_contentPaddingLeft = 7;
        public static int CardView_contentPaddingRight = 8;
        public static int CardView_contentPaddingTop = 9;
        /**
         * Slot 0 is 2130772008, the same title id as ActionBar slot 1. The remaining entries run
         * consecutively, so slot i holds 2130772225 + i for i of 1 and up. For example,
         * titleEnabled = 15 gives 2130772240.
         */
        public static final int[] CollapsingToolbarLayout = {2130772008, 2130772226, 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240};
        public static int CollapsingToolbarLayout_collapsedTitleGravity = 13;
        public static int CollapsingToolbarLayout_collapsedTitleTextAppearance = 7;
        public static int CollapsingToolbarLayout_contentScrim = 8;
        public static int CollapsingToolbarLayout_expandedTitleGravity = 14;
        public static int CollapsingToolbarLayout_expandedTitleMargin = 1;
        public static int CollapsingToolbarLayout_expandedTitleMarginBottom = 5;
        public static int CollapsingToolbarLayout_expandedTitleMarginEnd = 4;
        public static int CollapsingToolbarLayout_expandedTitleMarginStart = 2;
        public static int CollapsingToolbarLayout_expandedTitleMarginTop = 3;
        public static int CollapsingToolbarLayout_expandedTitleTextAppearance = 6;
        public static int CollapsingToolbarLayout_scrimAnimationDuration = 12;
        public static int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 11;
        public static int CollapsingToolbarLayout_statusBarScrim = 9;
        public static int CollapsingToolbarLayout_title = 0;
        public static int CollapsingToolbarLayout_titleEnabled = 15;
        public static int CollapsingToolbarLayout_toolbarId = 10;
        public static final int[] CollapsingToolbarLayout_Layout = {2130772241, 2130772242};
        public static int CollapsingToolbarLayout_Layout_layout_collapseMode = 0;
        public static int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 1;
        /**
         * Two low-range ids come first, so the app's own alpha is slot 2 while android_alpha is
         * slot 1. Keep the two alpha fields apart when reading.
         */
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130772243};
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static final int[] CompoundButton = {16843015, 2130772244, 2130772245};
        public static int CompoundButton_android_button = 0;
        public static int CompoundButton_buttonTint = 1;
        public static int CompoundButton_buttonTintMode = 2;
        /**
         * Two entries. keylines is index 0 and statusBarBackground is index 1.
         */
        public static final int[] CoordinatorLayout = {2130772246, 2130772247};
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
    }
}
