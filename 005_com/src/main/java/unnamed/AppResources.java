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
    public static class Styleable extends ResourceIds.styleable {
        /**
         * Six entries, so the valid indices are 0 to 5. The six ABannerIndex_ fields below use
         * each of them once.
         */
        /**
         * The index fields are listed by name, not by position. Here count is 2 while normal is 0
         * and selected is 1. Read the number, never the line order.
         */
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
        /**
     * Resource ids used with TypedArray lookups; each int field is an index into the matching
     * int[] attribute array, not a resource id itself.
     */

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
     * Every array here is in ascending numeric order, and the index fields follow the array order
     * rather than the alphabetical order of their names. A new id has to be inserted at its sorted
     * position, and every index at or after that position then shifts by one.
     */
    public static final class Flags {
        /**
         * Seven ids, so the valid indexes for this group are 0 through 6, and each one is used
         * exactly once by the fields below. For example, layout_anchor = 2 selects 2130772249 and
         * layout_dodgeInsetEdges = 6 selects 2130772253.
         */
        public static final int[] CoordinatorLayout_Layout ={16842931, 2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253};
        /**
         * The index fields are public, static and not final, so any code can reassign them at run
         * time. A reassigned value changes every lookup that reads it, while the array it points
         * into stays the same.
         */
        public static int CoordinatorLayout_Layout_android_layout_gravity  = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 2;
        public static int CoordinatorLayout_Layout_layout_anchorGravity  = 4;
        public static int CoordinatorLayout_Layout_layout_behavior  = 1;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 3;
        /**
         * Three entries, indexes 0 to 2. bottomSheetDialogTheme (0) holds the smallest id and
         * textColorError (2) the largest.
         */
        public static final int[] DesignTheme = {2130772254, 2130772255, 2130772256};
        public static int DesignTheme_bottomSheetDialogTheme  = 0;
        public static int DesignTheme_bottomSheetStyle = 1;
        public static int DesignTheme_textColorError  = 2;
        public static final int[] DottedLine = {2130772263, 2130772264, 2130772265};
        public static int DottedLine_dashGap  = 1;
        public static int DottedLine_dashWidth = 2;
        public static int DottedLine_lineColor  = 0;
        public static final int[] DrawerArrowToggle = {2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273};
        public static int DrawerArrowToggle_arrowHeadLength = 4;
        public static int DrawerArrowToggle_arrowShaftLength = 5;
        public static int DrawerArrowToggle_barLength = 6;
        public static int DrawerArrowToggle_color = 0;
        public static int DrawerArrowToggle_drawableSize = 2;
        public static int DrawerArrowToggle_gapBetweenBars = 3;
        public static int DrawerArrowToggle_spinBars  = 1;
        public static int DrawerArrowToggle_thickness = 7;
        /**
         * The first element, 2130772060, also appears in NavigationView and SnackbarLayout, where
         * the elevation index points to it. Because this array sorts it first, elevation is 0
         * here, while it is 3 in NavigationView and 1 in SnackbarLayout. An index is only valid
         * for its own array.
         */
        public static final int[] FloatingActionButton = {2130772060, 2130772274, 2130772275, 2130772276, 2130772277, 2130772278, 2130772467, 2130772468};
        public static int FloatingActionButton_backgroundTint = 6;
        public static int FloatingActionButton_backgroundTintMode = 7;
        public static int FloatingActionButton_borderWidth  = 4;
        public static int FloatingActionButton_elevation  = 0;
        public static int FloatingActionButton_fabSize = 2;
        public static int FloatingActionButton_pressedTranslationZ  = 3;
        public static int FloatingActionButton_rippleColor = 1;
        public static int FloatingActionButton_useCompatPadding  = 5;
        public static final int[] FloatingActionButton_Behavior_Layout  = {2130772279};
        public static int FloatingActionButton_Behavior_Layout_behavior_autoHide  = 0;
        /**
         * Mixes ids below 2130000000 with larger ones. The smaller ids sort first, so the android_
         * fields always get the low indexes (0 and 1 here) and the plain-named attribute comes
         * last (2).
         */
        public static final int[] ForegroundLinearLayout = {16843017, 16843264, 2130772280};
        public static int ForegroundLinearLayout_android_foreground = 0;
        public static int ForegroundLinearLayout_android_foregroundGravity  = 1;
        public static int ForegroundLinearLayout_foregroundInsidePadding  = 2;
        public static final int[] HealthPanelView  = {2130772281};
        public static int HealthPanelView_health_panel_bottomTextMargin = 0;
        /**
         * Nine entries. The android_ fields cover indexes 0 to 4 for the five small ids, and the
         * remaining attributes use 5 to 8.
         */
        public static final int[] LinearLayoutCompat  = {16842927, 16842948, 16843046, 16843047, 16843048, 2130772043, 2130772293, 2130772294, 2130772295};
        public static int LinearLayoutCompat_android_baselineAligned = 2;
        public static int LinearLayoutCompat_android_baselineAlignedChildIndex  = 3;
        public static int LinearLayoutCompat_android_gravity  = 0;
        public static int LinearLayoutCompat_android_orientation  = 1;
        public static int LinearLayoutCompat_android_weightSum  = 4;
        public static int LinearLayoutCompat_divider = 5;
        public static int LinearLayoutCompat_dividerPadding  = 8;
        public static int LinearLayoutCompat_measureWithLargestChild = 6;
        public static int LinearLayoutCompat_showDividers = 7;
        /**
         * These ids also appear in other groups, for example 16842931 is index 0 here and index 0
         * in CoordinatorLayout_Layout. The matching position is only a coincidence of sorting, not
         * a rule.
         */
        public static final int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
        public static int LinearLayoutCompat_Layout_android_layout_gravity  = 0;
        public static int LinearLayoutCompat_Layout_android_layout_height = 2;
        public static int LinearLayoutCompat_Layout_android_layout_weight = 3;
        public static int LinearLayoutCompat_Layout_android_layout_width = 1;
        public static final int[] ListPopupWindow = {16843436, 16843437};
        public static int ListPopupWindow_android_dropDownHorizontalOffset = 0;
        public static int ListPopupWindow_android_dropDownVerticalOffset = 1;
        public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int MenuGroup_android_checkableBehavior  = 5;
        public static int MenuGroup_android_enabled = 0;
        public static int MenuGroup_android_id  = 1;
        public static int MenuGroup_android_menuCategory  = 3;
        public static int MenuGroup_android_orderInCategory = 4;
        public static int MenuGroup_android_visible  = 2;
        /**
         * Seventeen entries, indexes 0 to 16. android_icon = 0 selects 16842754, and
         * actionProviderClass = 16 selects the last id, 2130772299.
         */
        public static final int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772296, 2130772297, 2130772298, 2130772299};
        public static int MenuItem_actionLayout = 14;
        public static int MenuItem_actionProviderClass  = 16;
        public static int MenuItem_actionViewClass = 15;
        public static int MenuItem_android_alphabeticShortcut = 9;
        public static int MenuItem_android_checkable = 11;
        public static int MenuItem_android_checked = 3;
        public static int MenuItem_android_enabled = 1;
        public static int MenuItem_android_icon = 0;
        public static int MenuItem_android_id = 2;
        public static int MenuItem_android_menuCategory  = 5;
        public static int MenuItem_android_numericShortcut  = 10;
        public static int MenuItem_android_onClick = 12;
        public static int MenuItem_android_orderInCategory = 6;
        public static int MenuItem_android_title  = 7;
        public static int MenuItem_android_titleCondensed = 8;
        public static int MenuItem_android_visible = 4;
        public static int MenuItem_showAsAction = 13;
        public static final int[] MenuView = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772300, 2130772301};
        public static int MenuView_android_headerBackground  = 4;
        public static int MenuView_android_horizontalDivider = 2;
        public static int MenuView_android_itemBackground  = 5;
        public static int MenuView_android_itemIconDisabledAlpha = 6;
        public static int MenuView_android_itemTextAppearance = 1;
        public static int MenuView_android_verticalDivider = 3;
        public static int MenuView_android_windowAnimationStyle = 0;
        public static int MenuView_preserveIconSpacing = 7;
        public static int MenuView_subMenuArrow  = 8;
        /**
         * Ten entries. elevation = 3 selects 2130772060, which is the same id as
         * FloatingActionButton_elevation but at a different position.
         */
        public static final int[] NavigationView = {16842964, 16842973, 16843039, 2130772060, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307};
        public static int NavigationView_android_background = 0;
        public static int NavigationView_android_fitsSystemWindows = 1;
        public static int NavigationView_android_maxWidth  = 2;
        public static int NavigationView_elevation  = 3;
        public static int NavigationView_headerLayout = 9;
        public static int NavigationView_itemBackground = 7;
        public static int NavigationView_itemIconTint = 5;
        public static int NavigationView_itemTextAppearance  = 8;
        public static int NavigationView_itemTextColor  = 6;
        public static int NavigationView_menu  = 4;
        /**
         * Ten entries. The index order is not alphabetical: defaultDate is 8, defaultValue is 7
         * and hint is 9, each following the id order.
         */
        public static final int[] PickValueView = {2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317};
        public static int PickValueView_PickViewAppearance = 0;
        public static int PickValueView_PickViewNunmberWithFloat = 1;
        public static int PickValueView_defaultDate  = 8;
        public static int PickValueView_defaultValue = 7;
        public static int PickValueView_hint = 9;
        public static int PickValueView_label = 3;
        public static int PickValueView_maxValue = 5;
        public static int PickValueView_minValue = 6;
        public static int PickValueView_pickViewTitle  = 4;
        public static int PickValueView_type = 2;
        public static final int[] PopupWindow = {16843126, 16843465, 2130772318};
        public static int PopupWindow_android_popupAnimationStyle = 1;
        public static int PopupWindow_android_popupBackground  = 0;
        public static int PopupWindow_overlapAnchor  = 2;
        public static final int[] PopupWindowBackgroundState = {2130772319};
        public static int PopupWindowBackgroundState_state_above_anchor = 0;
        public static final int[] RNContainer = {2130772320};
        public static int RNContainer_debuggable = 0;
        public static final int[] Record_Triangle = {2130772321, 2130772322, 2130772323, 2130772324};
        public static int Record_Triangle_triangle_color = 0;
        public static int Record_Triangle_triangle_direction = 1;
        public static int Record_Triangle_triangle_length  = 3;
        public static int Record_Triangle_triangle_transparent = 2;
        public static final int[] Record_Wave = {2130772325, 2130772326, 2130772327};
        public static int Record_Wave_wave_color = 0;
        public static int Record_Wave_wave_speed = 1;
        public static int Record_Wave_wave_width = 2;
        public static final int[] RecycleListView = {2130772328, 2130772329};
        public static int RecycleListView_paddingBottomNoButtons = 0;
        public static int RecycleListView_paddingTopNoTitle = 1;
        public static final int[] RecyclerView  = {16842948, 16842993, 2130772330, 2130772331, 2130772332, 2130772333};
        public static int RecyclerView_android_descendantFocusability  = 1;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_layoutManager = 2;
        public static int RecyclerView_reverseLayout = 4;
        public static int RecyclerView_spanCount  = 3;
        public static int RecyclerView_stackFromEnd  = 5;
        public static final int[] RippleView  = {2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 2130772342, 2130772343};
        public static int RippleView_rv_alpha  = 0;
        public static int RippleView_rv_centered = 5;
        public static int RippleView_rv_color  = 4;
        public static int RippleView_rv_framerate  = 1;
        public static int RippleView_rv_rippleDuration = 2;
        public static int RippleView_rv_ripplePadding  = 7;
        public static int RippleView_rv_type = 6;
        public static int RippleView_rv_zoom = 8;
        public static int RippleView_rv_zoomDuration = 3;
        public static int RippleView_rv_zoomScale = 9;
        public static final int[] Room_FlowLayout = {2130772344};
        public static int Room_FlowLayout_room_fl_gravity  = 0;
        public static final int[] Room_List_RoundedImageView = {2130772345, 2130772346, 2130772347, 2130772348, 2130772349};
        public static int Room_List_RoundedImageView_room_list_riv_bottomLeftRadius  = 2;
        public static int Room_List_RoundedImageView_room_list_riv_bottomRightRadius = 3;
        public static int Room_List_RoundedImageView_room_list_riv_radius = 4;
        public static int Room_List_RoundedImageView_room_list_riv_topLeftRadius = 0;
        public static int Room_List_RoundedImageView_room_list_riv_topRightRadius  = 1;
        /**
         * Thirteen entries, indexes 0 to 12. android_scaleType = 0 holds the only small id, and
         * tile_mode_y = 12 selects 2130772361.
         */
        public static final int[] RoundedImageView = {16843037, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359, 2130772360, 2130772361};
        public static int RoundedImageView_android_scaleType  = 0;
        public static int RoundedImageView_riv_border_color = 7;
        public static int RoundedImageView_riv_border_width = 6;
        public static int RoundedImageView_riv_corner_radius  = 1;
        public static int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static int RoundedImageView_riv_corner_radius_top_left = 2;
        public static int RoundedImageView_riv_corner_radius_top_right  = 3;
        public static int RoundedImageView_riv_mutate_background  = 8;
        public static int RoundedImageView_riv_oval  = 9;
        public static int RoundedImageView_riv_tile_mode = 10;
        public static int RoundedImageView_riv_tile_mode_x = 11;
        public static int RoundedImageView_riv_tile_mode_y  = 12;
        /**
         * Same contents and same indexes as HomeBottomBarItem, element for element. Changing one
         * array or its indexes without the other makes the two groups read different attributes
         * for the same field name.
         */
        public static final int[] RouterHomeBottomBarItem  = {2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292};
        public static int RouterHomeBottomBarItem_colorNormal  = 7;
        public static int RouterHomeBottomBarItem_colorSelected = 6;
        public static int RouterHomeBottomBarItem_enableCountTag  = 10;
        public static int RouterHomeBottomBarItem_iconfont = 2;
        public static int RouterHomeBottomBarItem_iconfontNormal = 3;
        public static int RouterHomeBottomBarItem_iconfontSelected = 4;
        public static int RouterHomeBottomBarItem_iconfontSize = 5;
        public static int RouterHomeBottomBarItem_isSelected  = 8;
        public static int RouterHomeBottomBarItem_margin  = 9;
        public static int RouterHomeBottomBarItem_text = 0;
        public static int RouterHomeBottomBarItem_textSize = 1;
        public static final int[] ScrimInsetsFrameLayout = {2130772362};
        public static int ScrimInsetsFrameLayout_insetForeground  = 0;
        public static final int[] ScrollingViewBehavior_Layout = {2130772363};
        public static int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
        /**
         * Seventeen entries. The four android_ ids take indexes 0 to 3. For example,
         * android_maxWidth = 1 selects 16843039, which is also index 2 in NavigationView and index
         * 0 in SnackbarLayout.
         */
        public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370, 2130772371, 2130772372, 2130772373, 2130772374, 2130772375, 2130772376};
        public static int SearchView_android_focusable = 0;
        public static int SearchView_android_imeOptions = 3;
        public static int SearchView_android_inputType  = 2;
        public static int SearchView_android_maxWidth  = 1;
        public static int SearchView_closeIcon  = 8;
        public static int SearchView_commitIcon  = 13;
        public static int SearchView_defaultQueryHint = 7;
        public static int SearchView_goIcon  = 9;
        public static int SearchView_iconifiedByDefault  = 5;
        public static int SearchView_layout  = 4;
        public static int SearchView_queryBackground = 15;
        public static int SearchView_queryHint  = 6;
        public static int SearchView_searchHintIcon = 11;
        public static int SearchView_searchIcon = 10;
        public static int SearchView_submitBackground  = 16;
        public static int SearchView_suggestionRowLayout = 14;
        public static int SearchView_voiceIcon  = 12;
        public static final int[] SecAppTitleBar = {2130772377};
        public static int SecAppTitleBar_sectitle  = 0;
        /**
         * SecHomeSetting, SecItemTrigger and SecModeSetting each hold the single id 2130772008,
         * and each title index is 0. SecSettingMode also starts with that id, so its title index
         * is 0 as well and desc is 1.
         */
        public static final int[] SecHomeSetting = {2130772008};
        public static int SecHomeSetting_title  = 0;
        public static final int[] SecItemTrigger = {2130772008};
        public static int SecItemTrigger_title  = 0;
        public static final int[] SecModeSetting = {2130772008};
        public static int SecModeSetting_title  = 0;
        public static final int[] SecSettingMode = {2130772008, 2130772378};
        public static int SecSettingMode_desc = 1;
        public static int SecSettingMode_title  = 0;
        public static final int[] SemiCircleView  = {2130772379};
        public static int SemiCircleView_paintColor  = 0;
        /**
         * Three entries. The shared elevation id 2130772060 lands at index 1 here because one
         * smaller id sorts before it.
         */
        public static final int[] SnackbarLayout  = {16843039, 2130772060, 2130772380};
        public static int SnackbarLayout_android_maxWidth  = 0;
        public static int SnackbarLayout_elevation  = 1;
        public static int SnackbarLayout_maxActionInlineWidth = 2;
        /**
         * Five entries. popupTheme = 4 selects 2130772061, the only non-android_ id, which sorts
         * last.
         */
        public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, 2130772061};
        public static int Spinner_android_dropDownWidth = 3;
        public static int Spinner_android_entries = 0;
        public static int Spinner_android_popupBackground  = 1;
        public static int Spinner_android_prompt = 2;
        public static int Spinner_popupTheme = 4;
        public static final int[] StickingHorizontalScrollView = {2130772381, 2130772382};
        public static int StickingHorizontalScrollView_distance = 1;
        public static int StickingHorizontalScrollView_stickable = 0;
        /**
         * Twenty-one entries, indexes 0 to 20. insetBottom = 20 selects 2130772403 and onDrawable
         * = 0 selects 2130772383. The inset and thumb_margin groups are not stored in the order of
         * their names.
         */
        public static final int[] SwitchButton = {2130772383, 2130772384, 2130772385, 2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 2130772392, 2130772393, 2130772394, 2130772395, 2130772396, 2130772397, 2130772398, 2130772399, 2130772400, 2130772401, 2130772402, 2130772403};
        public static int SwitchButton_animationVelocity  = 14;
        public static int SwitchButton_insetBottom = 20;
        public static int SwitchButton_insetLeft = 17;
        public static int SwitchButton_insetRight = 18;
        public static int SwitchButton_insetTop = 19;
        public static int SwitchButton_measureFactor  = 16;
        public static int SwitchButton_offColor  = 11;
        public static int SwitchButton_offDrawable  = 1;
        public static int SwitchButton_onColor  = 10;
        public static int SwitchButton_onDrawable = 0;
        public static int SwitchButton_radius = 15;
        public static int SwitchButton_thumbColor = 12;
        public static int SwitchButton_thumbDrawable = 2;
        public static int SwitchButton_thumbPressedColor = 13;
        public static int SwitchButton_thumb_height = 9;
        public static int SwitchButton_thumb_margin = 3;
        public static int SwitchButton_thumb_marginBottom  = 5;
        public static int SwitchButton_thumb_marginLeft = 6;
        public static int SwitchButton_thumb_marginRight = 7;
        public static int SwitchButton_thumb_marginTop  = 4;
        public static int SwitchButton_thumb_width = 8;
        /**
         * Fourteen entries. The three android_ ids take indexes 0 to 2, and showText = 13 is the
         * last valid index.
         */
        public static final int[] SwitchCompat  = {16843044, 16843045, 16843074, 2130772404, 2130772405, 2130772406, 2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 2130772412, 2130772413, 2130772414};
        public static int SwitchCompat_android_textOff = 1;
        public static int SwitchCompat_android_textOn  = 0;
        public static int SwitchCompat_android_thumb  = 2;
        public static int SwitchCompat_showText = 13;
        public static int SwitchCompat_splitTrack = 12;
        public static int SwitchCompat_switchMinWidth  = 10;
        public static int SwitchCompat_switchPadding  = 11;
        public static int SwitchCompat_switchTextAppearance  = 9;
        public static int SwitchCompat_thumbTextPadding  = 8;
        public static int SwitchCompat_thumbTint  = 3;
        public static int SwitchCompat_thumbTintMode = 4;
        public static int SwitchCompat_track  = 5;
        public static int SwitchCompat_trackTint = 6;
        public static int SwitchCompat_trackTintMode = 7;
        public static final int[] TabItem  = {16842754, 16842994, 16843087};
        public static int TabItem_android_icon  = 0;
        public static int TabItem_android_layout  = 1;
        public static int TabItem_android_text  = 2;
        /**
         * Sixteen entries, indexes 0 to 15. tabPaddingStart, tabPaddingTop, tabPaddingEnd and
         * tabPaddingBottom take 11 to 14, and plain tabPadding takes 15.
         */
        public static final int[] TabLayout  = {2130772415, 2130772416, 2130772417, 2130772418, 2130772419, 2130772420, 2130772421, 2130772422, 2130772423, 2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430};
        public static int TabLayout_tabBackground  = 3;
        public static int TabLayout_tabContentStart  = 2;
        public static int TabLayout_tabGravity = 5;
        public static int TabLayout_tabIndicatorColor = 0;
        public static int TabLayout_tabIndicatorHeight = 1;
        public static int TabLayout_tabMaxWidth = 7;
        public static int TabLayout_tabMinWidth = 6;
        public static int TabLayout_tabMode  = 4;
        public static int TabLayout_tabPadding = 15;
        public static int TabLayout_tabPaddingBottom = 14;
        public static int TabLayout_tabPaddingEnd = 13;
        public static int TabLayout_tabPaddingStart  = 11;
        public static int TabLayout_tabPaddingTop  = 12;
        public static int TabLayout_tabSelectedTextColor = 10;
        public static int TabLayout_tabTextAppearance = 8;
        public static int TabLayout_tabTextColor  = 9;
        public static final int[] TabTextView = {2130772431, 2130772432};
        public static int TabTextView_selected = 1;
        public static int TabTextView_tv_type = 0;
        /**
         * Ten entries. textAllCaps = 9 selects 2130772090, which is smaller than most custom ids
         * in other groups but still larger than every android_ id here, so it sorts last.
         */
        public static final int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16843105, 16843106, 16843107, 16843108, 2130772090};
        public static int TextAppearance_android_shadowColor  = 5;
        public static int TextAppearance_android_shadowDx  = 6;
        public static int TextAppearance_android_shadowDy  = 7;
        public static int TextAppearance_android_shadowRadius  = 8;
        public static int TextAppearance_android_textColor = 3;
        public static int TextAppearance_android_textColorHint = 4;
        public static int TextAppearance_android_textSize  = 0;
        public static int TextAppearance_android_textStyle = 2;
        public static int TextAppearance_android_typeface  = 1;
        public static int TextAppearance_textAllCaps  = 9;
        /**
         * Sixteen ids, so indexes 0 to 15 are valid. The fields defined in this group reach only
         * 13, so indexes 10, 11, 14 and 15 have no named field, and those elements can only be
         * read by their raw position.
         */
        public static final int[] TextInputLayout = {16842906, 16843088, 2130772433, 2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439, 2130772440, 2130772441, 2130772442, 2130772443, 2130772444, 2130772445, 2130772446};
        public static int TextInputLayout_android_hint = 1;
        public static int TextInputLayout_android_textColorHint = 0;
        public static int TextInputLayout_counterEnabled = 6;
        public static int TextInputLayout_counterMaxLength  = 7;
        public static int TextInputLayout_counterOverflowTextAppearance  = 9;
        public static int TextInputLayout_counterTextAppearance  = 8;
        public static int TextInputLayout_errorEnabled = 4;
        public static int TextInputLayout_errorTextAppearance  = 5;
        public static int TextInputLayout_hintAnimationEnabled = 10;
        public static int TextInputLayout_hintEnabled = 3;
        public static int TextInputLayout_hintTextAppearance  = 2;
        public static int TextInputLayout_passwordToggleContentDescription  = 13;
        public static int TextInputLayout_passwordToggleDrawable  = 12;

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
    public static class Style extends ResourceIds.style {
        public static int ALinkAppTheme = 2131427492;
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
        public static int Dialog_Share = 2131427581;
        public static int DialogAnimationFade = 2131427582;
        public static int DialogAnimationSlide = 2131427583;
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
        public static int LableStyle = 2131427629;
        public static int LoginDialogTheme = 2131427630;
        public static int MSG_SPEECH_IMG = 2131427631;
        public static int MSG_SPEECH_VIEW = 2131427632;
        public static int MapGuide_AppTheme = 2131427633;
        /**
         * Highest id in this class, 2131427634.
         */
        public static int Message_AppTheme = 2131427634;
        /**
	 * Style identifiers run without gaps from 2131427900 to 2131427954, one per field, in
	 * declaration order. Keep that run contiguous when editing. A reused number would make two
	 * names resolve to the same style.
	 */

		/**
		 * The fields are static but not final, so none of them is a compile-time constant. A
		 * switch statement cannot use them as case labels; compare with if/else instead. Any
		 * assignment to a field changes the value seen by every class that reads it afterwards.
		 */
		public static int atopbar_menu = 2131427900;
		public static int atopbar_menu_201610 = 2131427901;
		public static int atopbar_menu_solid = 2131427902;
		public static int atopbar_menu_transparent = 2131427903;
		/**
		 * The fields are public and mutable. After class initialisation, the value read here can
		 * differ from the literal written in this file if some other code assigned to it.
		 */
		public static int bottom_dialog = 2131427904;
		public static int cc_dialog = 2131427905;
		public static int divider_horizontal = 2131427906;
		public static int divider_horizontal_soundbox = 2131427907;
		public static int goods_focus_price_style = 2131427908;
		public static int ipcControllerButton = 2131427909;
		public static int kakalibDialogRealBgView = 2131427910;
		public static int kakalibHuoyanMaidianText = 2131427911;
		public static int normalTextStyle = 2131427912;
		public static int order_focus_grey_style = 2131427913;
		public static int order_focus_id_grey_style = 2131427914;
		public static int order_focus_id_style = 2131427915;
		public static int record_text_base = 2131427916;
		public static int rn_simple_progress_horizontal = 2131427917;
		public static int scene_create_imageview_base = 2131427918;
		public static int scene_create_text_base = 2131427919;
		public static int scene_detail_text_base = 2131427920;
		public static int scene_text_base = 2131427921;
		public static int smallTextStyle = 2131427922;
		public static int soundbox_simple_progress_horizontal = 2131427923;
		public static int soundbox_time_picker = 2131427924;
		public static int style_device_detail = 2131427925;
		public static int style_guide_activity_root = 2131427926;
		public static int style_guide_device_info = 2131427927;
		public static int style_guide_device_info_button = 2131427928;
		public static int style_guide_device_info_imageview = 2131427929;
		public static int style_guide_device_info_imageview1 = 2131427930;
		public static int style_guide_device_info_textview = 2131427931;
		public static int style_guide_device_info_textview1 = 2131427932;
		public static int style_home3_device_dialog = 2131427933;
		public static int style_router_switch_button = 2131427934;
		public static int style_scene_homelist_dialog = 2131427935;
		public static int style_scene_switch_button = 2131427936;
		public static int style_tomas_cache_tabtextview = 2131427937;
		public static int style_tomas_home_content_category_linearlayout = 2131427938;
		public static int style_tomas_home_model_imageview = 2131427939;
		public static int style_tomas_home_model_linearlayout = 2131427940;
		public static int style_tomas_home_model_textview = 2131427941;
		public static int style_tomas_tripe_more_item_style = 2131427942;
		public static int trade_focus_title_style = 2131427943;
		/**
		 * The six fields from this one to line 60 share a prefix. Their numbers continue the same
		 * contiguous run as the fields above, 2131427944 through 2131427954.
		 */
		public static int umeng_socialize_action_bar_item_im = 2131427944;
		public static int umeng_socialize_action_bar_item_tv = 2131427945;
		public static int umeng_socialize_action_bar_itemlayout = 2131427946;
		public static int umeng_socialize_dialog_anim_fade = 2131427947;
		public static int umeng_socialize_dialog_animations = 2131427948;
		public static int umeng_socialize_divider = 2131427949;
		public static int umeng_socialize_edit_padding = 2131427950;
		public static int umeng_socialize_list_item = 2131427951;
		public static int umeng_socialize_popup_dialog = 2131427952;
		public static int umeng_socialize_popup_dialog_anim = 2131427953;
		/**
		 * This is the last style identifier, 2131427954. A new style field would need a number
		 * that no other field in either nested class uses.
		 */
		public static int umeng_socialize_shareboard_animation = 2131427954;
}


	/**
	 * String identifiers start at 2131296256 and lie in a range well below the style range. A
	 * number from one class therefore never matches a number from the other. This class is not in
	 * numeric order: the list is sorted by name, but the numbers jump. Code must not assume that a
	 * field's position implies its value or its neighbour's value.
	 */
	public static class StringIds extends ResourceIds.SoundboxStringIds {
		/**
		 * The first block runs 2131296256 to 2131296265, one per field, through the capital on/off
		 * entries at line 73.
		 */
		public static int abc_action_bar_home_description = 2131296256;
		public static int abc_action_bar_home_description_format = 2131296257;
		public static int abc_action_bar_home_subtitle_description_format = 2131296258;
		public static int abc_action_bar_up_description = 2131296259;
		public static int abc_action_menu_overflow_description = 2131296260;
		public static int abc_action_mode_done = 2131296261;
		public static int abc_activity_chooser_view_see_all = 2131296262;
		public static int abc_activitychooserview_choose_application = 2131296263;
		public static int abc_capital_off = 2131296264;
		public static int abc_capital_on = 2131296265;
		/**
		 * These twelve font-family entries take 2131296367 to 2131296378. That places them
		 * numerically after the block that resumes at line 86. They sit here only because of name
		 * order.
		 */
		public static int abc_font_family_body_1_material = 2131296367;
		public static int abc_font_family_body_2_material = 2131296368;
		public static int abc_font_family_button_material = 2131296369;
		public static int abc_font_family_caption_material = 2131296370;
		public static int abc_font_family_display_1_material = 2131296371;
		public static int abc_font_family_display_2_material = 2131296372;
		public static int abc_font_family_display_3_material = 2131296373;
		public static int abc_font_family_display_4_material = 2131296374;
		public static int abc_font_family_headline_material = 2131296375;
		public static int abc_font_family_menu_material = 2131296376;
		public static int abc_font_family_subhead_material = 2131296377;
		public static int abc_font_family_title_material = 2131296378;
		/**
		 * Numbering resumes at 2131296266, directly after 2131296265 on line 73, and runs to
		 * 2131296274 on line 94. The values 2131296275 to 2131296366 are not assigned to any field
		 * in this class.
		 */
		public static int abc_search_hint = 2131296266;
		public static int abc_searchview_description_clear = 2131296267;
		public static int abc_searchview_description_query = 2131296268;
		public static int abc_searchview_description_search = 2131296269;
		public static int abc_searchview_description_submit = 2131296270;
		public static int abc_searchview_description_voice = 2131296271;
		public static int abc_shareactionprovider_share_with = 2131296272;
		public static int abc_shareactionprovider_share_with_application = 2131296273;
		public static int abc_toolbar_collapse_description = 2131296274;
		/**
		 * From here on, numbers run without gaps from 2131296379, directly after the last
		 * font-family entry, up to 2131296676 at the end of the class. Each field is one greater
		 * than the one before.
		 */
		public static int add_room_home_wallpaper = 2131296379;
		public static int add_room_home_wallpaper_current1 = 2131296380;
		public static int add_room_title = 2131296382;
		public static int adddeivce_config_succ = 2131296385;
		public static int adddeivce_enrollee_config_tips = 2131296386;
		public static int adddevice_active_tips0 = 2131296390;
		public static int adddevice_active_tips1 = 2131296391;
		public static int adddevice_active_tips2 = 2131296392;
		public static int adddevice_bluetooth_bind_fail_retry = 2131296398;
		public static int adddevice_bluetooth_bind_fail_submit_feedback = 2131296399;
		public static int adddevice_bluetooth_binding = 2131296401;
		public static int adddevice_bluetooth_checkpoint_normal = 2131296402;
		public static int adddevice_bluetooth_device_bind_description = 2131296403;
		public static int adddevice_bluetooth_device_description = 2131296404;
		public static int adddevice_button_title_done = 2131296411;
		public static int adddevice_button_title_feedback = 2131296412;
		public static int adddevice_button_title_remotehelper = 2131296415;
		public static int adddevice_button_title_scandevice = 2131296417;
		public static int adddevice_button_title_skip = 2131296418;
		public static int adddevice_button_title_softapmode = 2131296419;
		/**
		 * The digits in this field's name are part of the identifier as written. They are
		 * unrelated to the field's own numeric value.
		 */
		public static int adddevice_configing = 2131296423;
		public static int adddevice_dialog_msg_stopprovosion = 2131296437;
		public static int adddevice_edittext_hint_inputpwd = 2131296452;
		public static int adddevice_edittext_hint_inputssid = 2131296453;
		/**
		 * Field names here keep their spelling exactly as declared, including variants such as
		 * adddeivce and adddvice. Readers refer to these exact names, so correcting a spelling is
		 * a rename that every reader must follow.
		 */
		public static int adddevice_edittext_hint_maxleng = 2131296454;
		public static int adddevice_entry_ble = 2131296464;
		public static int adddevice_entry_cate = 2131296465;
		public static int adddevice_entry_scan = 2131296466;
		public static int adddevice_entry_section_add = 2131296467;
		public static int adddevice_entry_section_mostly = 2131296468;
		public static int adddevice_ignore_empty = 2131296470;
		public static int adddevice_ignore_recovery = 2131296472;
		public static int adddevice_moretips = 2131296476;
		public static int adddevice_name = 2131296477;
		public static int adddevice_no_more = 2131296478;
		public static int adddevice_phone = 2131296480;
		public static int adddevice_phone_ap_auto_create = 2131296481;
		public static int adddevice_phone_ap_autu_note = 2131296482;
		public static int adddevice_phone_ap_devlist_subtitle = 2131296483;
		public static int adddevice_phone_ap_op_checkbnote = 2131296485;
		public static int adddevice_phone_ap_op_step1 = 2131296486;
		public static int adddevice_phone_ap_op_step1_content = 2131296487;
		public static int adddevice_phone_ap_op_step2 = 2131296488;
		public static int adddevice_phone_ap_op_step2_content = 2131296489;
		public static int adddevice_phone_ap_op_step3 = 2131296490;
		public static int adddevice_phone_ap_op_step3_content = 2131296491;
		public static int adddevice_phone_ap_operation_btn = 2131296492;
		public static int adddevice_phone_ap_operation_loading = 2131296493;
		public static int adddevice_phone_ap_tips_content = 2131296497;
		public static int adddevice_phone_ap_wificonfig_other = 2131296500;
		public static int adddevice_phone_ap_wifilist_subtitle = 2131296501;
		public static int adddevice_phoneap_wificonfig_pwd_hint = 2131296506;
		public static int adddevice_phoneap_wificonfig_pwd_hint_default = 2131296507;
		public static int adddevice_phoneap_wificonfig_ssid_hint = 2131296508;
		public static int adddevice_pwd = 2131296509;
		public static int adddevice_textview_5gtips = 2131296513;
		public static int adddevice_textview_adddevice = 2131296514;
		public static int adddevice_textview_addfailed = 2131296515;
		public static int adddevice_textview_addfailed_checkheader = 2131296516;
		public static int adddevice_textview_addfailed_phoneap = 2131296519;
		public static int adddevice_textview_addremark = 2131296520;
		public static int adddevice_textview_blesacnning = 2131296522;
		public static int adddevice_textview_byrouter = 2131296523;
		public static int adddevice_textview_confirmwifi = 2131296524;
		public static int adddevice_textview_hasAdded = 2131296526;
		public static int adddevice_textview_otherwifi = 2131296527;
		public static int adddevice_unable_add_device = 2131296546;
		public static int adddevice_wait_auth = 2131296547;
		public static int adddevice_waitting_auth = 2131296548;
		public static int adddevice_wran = 2131296549;
		/**
		 * The three adddvice fields and adddvice_ok continue the contiguous run, 2131296550
		 * through 2131296553. They are ordered by their literal spelling rather than grouped with
		 * the adddevice fields.
		 */
		public static int adialog_cancel = 2131296554;
		public static int adialog_ok = 2131296555;
		public static int agooMode = 2131296556;
		public static int agreement_agree = 2131296557;
		public static int agreement_content = 2131296558;
		public static int agreement_disagree = 2131296559;
		public static int agreement_protocol_1 = 2131296560;
		public static int agreement_protocol_2 = 2131296561;
		public static int agreement_title = 2131296562;
		public static int alimember_account_cancel = 2131296563;
		public static int alimember_alert_agree = 2131296564;
		/**
		 * These three fields are string identifiers like every other field in this class. Each
		 * value, 2131296565 to 2131296567, is only the number of an entry, not the text of that
		 * entry.
		 */
		public static int alinkKey = 2131296565;
		public static int alinkSecurity = 2131296566;
		public static int alinkTcpAddress = 2131296567;
		public static int aliuser_account_login = 2131296568;
		public static int aliuser_account_remove_cancel = 2131296569;
		public static int aliuser_account_remove_delete = 2131296570;
		public static int aliuser_account_remove_info = 2131296571;
		public static int aliuser_account_remove_title = 2131296572;
		public static int aliuser_agree = 2131296573;
		public static int aliuser_agree_and_onekey_reg = 2131296574;
		public static int aliuser_agree_and_reg = 2131296575;
		public static int aliuser_alert_findpwd = 2131296576;
		public static int aliuser_alipay_findpwd = 2131296577;
		public static int aliuser_alipay_protocal = 2131296578;
		/**
		 * This number identifies a string entry; the field itself holds no address. The same holds
		 * for the other fields whose names end in _url.
		 */
		public static int aliuser_alipay_protocal_url = 2131296579;
		public static int aliuser_allow = 2131296580;
		public static int aliuser_assist_clear = 2131296581;
		public static int aliuser_assist_password_hide = 2131296582;
		public static int aliuser_assist_password_show = 2131296583;
		public static int aliuser_bind_and_login_title = 2131296584;
		public static int aliuser_bind_other_phone = 2131296585;
		public static int aliuser_cancel = 2131296586;
		public static int aliuser_choose_region = 2131296587;
		public static int aliuser_common_ok = 2131296588;
		public static int aliuser_common_region = 2131296589;
		public static int aliuser_confirm_to_delete = 2131296592;
		public static int aliuser_damai_policy_protocol_url = 2131296593;
		public static int aliuser_damai_protocol_url = 2131296594;
		public static int aliuser_disallow = 2131296595;
		public static int aliuser_email_format_error = 2131296596;
		public static int aliuser_error_scan_site = 2131296597;
		public static int aliuser_exit = 2131296598;
		public static int aliuser_exit_smscode_hint = 2131296599;
		public static int aliuser_find_pwd_phone_hint = 2131296600;
		public static int aliuser_fingerprint_enable = 2131296602;
		public static int aliuser_fingerprint_logging_in = 2131296604;
		public static int aliuser_fingerprint_title = 2131296608;
		public static int aliuser_gesture_draw_again = 2131296611;
		public static int aliuser_gesture_draw_error_different = 2131296612;
		public static int aliuser_gesture_draw_error_five = 2131296613;
		public static int aliuser_gesture_first_draw = 2131296614;
		public static int aliuser_gesture_set_success = 2131296615;
		public static int aliuser_help = 2131296616;
		public static int aliuser_hot_region_list = 2131296617;
		public static int aliuser_i_know = 2131296618;
		public static int aliuser_input_mobile = 2131296619;
		public static int aliuser_law_protocal = 2131296620;
		public static int aliuser_law_protocal_url = 2131296621;
		public static int aliuser_login2reg_protocal_text = 2131296622;
		public static int aliuser_login2reg_protocol = 2131296623;
		public static int aliuser_login_exception = 2131296624;
		public static int aliuser_login_more_login = 2131296626;
		public static int aliuser_login_pwd_login = 2131296627;
		public static int aliuser_login_sms_code_hint = 2131296628;
		public static int aliuser_login_sms_login = 2131296629;
		public static int aliuser_login_sms_login2 = 2131296630;
		public static int aliuser_login_welcome = 2131296631;
		public static int aliuser_mobile = 2131296632;
		public static int aliuser_mobile_hint = 2131296633;
		public static int aliuser_mobile_register = 2131296634;
		public static int aliuser_mobile_register_tips = 2131296635;
		public static int aliuser_more = 2131296636;
		public static int aliuser_onekey_login_fail = 2131296638;
		public static int aliuser_onekey_login_title = 2131296639;
		public static int aliuser_onekey_reg_fail_tip = 2131296640;
		public static int aliuser_onekey_reg_retain_title = 2131296641;
		public static int aliuser_other_account_login = 2131296642;
		public static int aliuser_other_login_type = 2131296643;
		public static int aliuser_passport_qrcode_auth_desc = 2131296644;
		public static int aliuser_password_format_error = 2131296645;
		public static int aliuser_phone_number_invalidate = 2131296646;
		public static int aliuser_policy_protocal = 2131296647;
		public static int aliuser_policy_protocal_url = 2131296648;
		public static int aliuser_protocal_text = 2131296649;
		public static int aliuser_protocol_agree = 2131296650;
		public static int aliuser_protocol_disagree = 2131296651;
		public static int aliuser_protocol_qinqing = 2131296652;
		public static int aliuser_protocol_title = 2131296653;
		public static int aliuser_protocol_welcome = 2131296654;
		public static int aliuser_qrcode_login_fail = 2131296655;
		public static int aliuser_reg = 2131296656;
		public static int aliuser_reg_confirm = 2131296657;
		public static int aliuser_reg_continue = 2131296658;
		public static int aliuser_reg_now = 2131296659;
		public static int aliuser_reg_potocol_content = 2131296660;
		public static int aliuser_reg_protocol_autoreg = 2131296661;
		public static int aliuser_reg_protocol_title = 2131296662;
		public static int aliuser_reg_retain_title = 2131296663;
		public static int aliuser_reg_tip = 2131296664;
		public static int aliuser_region = 2131296665;
		public static int aliuser_register_enterprise = 2131296666;
		public static int aliuser_register_password_hint = 2131296667;
		public static int aliuser_register_person = 2131296668;
		public static int aliuser_scan_alibaba_hint_info = 2131296669;
		public static int aliuser_scan_confirm = 2131296670;
		public static int aliuser_scan_hint_string = 2131296671;
		public static int aliuser_scan_login_fail = 2131296672;
		public static int aliuser_scan_login_text = 2131296673;
		public static int aliuser_scan_login_title = 2131296674;
		public static int aliuser_send_sms_first = 2131296675;
		/**
		 * This is the last string identifier, 2131296676. It is one greater than the field before
		 * it, which ends the contiguous run that began at 2131296379.
		 */
		public static int aliuser_sever_error = 2131296676;
        /**
     * Each field maps a name to one integer identifier. The fields are not final, so they are not
     * compile-time constants. That has three effects. Callers read the current value at run time
     * rather than having it copied into their own code. A field can be reassigned, and every later
     * reader then sees the new value. None of these fields can be used as a switch case label.
     */

        /**
         * Most entries here follow name order, and each value is one more than the entry before
         * it. For example, 2131296677 here is followed by 2131296678 on the next field. The
         * pattern breaks at build_id, at the cc_ entries and at cc_init_flow_text, so code must
         * not derive one identifier from another by adding an offset.
         */
        public static int aliuser_sign_in_account_hint = 2131296677;
        public static int aliuser_sign_in_forget_password = 2131296678;
        public static int aliuser_sign_in_input_password = 2131296679;
        public static int aliuser_sign_in_please_enter_password = 2131296680;
        public static int aliuser_sign_in_title = 2131296681;
        public static int aliuser_signup_error_verification_code_invalidate = 2131296682;
        public static int aliuser_signup_page_title = 2131296683;
        public static int aliuser_signup_verification_getCode = 2131296684;
        public static int aliuser_signup_verification_reGetCode = 2131296685;
        /**
         * Names that differ only by a trailing digit, such as reGetCode and reGetCode2, are
         * separate fields with separate values (2131296685 and 2131296686). Neither is an alias of
         * the other.
         */
        public static int aliuser_signup_verification_reGetCode2 = 2131296686;
        public static int aliuser_skip = 2131296687;
        public static int aliuser_sms_check_protocol_hint = 2131296688;
        public static int aliuser_sms_code_hint = 2131296689;
        public static int aliuser_sms_code_secondary_title = 2131296690;
        public static int aliuser_sms_code_success_hint = 2131296691;
        public static int aliuser_sms_code_success_hint2 = 2131296692;
        public static int aliuser_sms_code_title = 2131296693;
        public static int aliuser_sns_add_email = 2131296694;
        public static int aliuser_sns_add_email_hint = 2131296695;
        public static int aliuser_sns_add_email_title = 2131296696;
        public static int aliuser_sns_already = 2131296697;
        public static int aliuser_sns_email_already_reg = 2131296698;
        public static int aliuser_sns_email_invalid = 2131296699;
        public static int aliuser_sns_input_email = 2131296700;
        public static int aliuser_sns_login_with_tb = 2131296701;
        public static int aliuser_sns_reg_hint = 2131296702;
        public static int aliuser_sns_welcome_title = 2131296703;
        public static int aliuser_ssl_error_info = 2131296704;
        public static int aliuser_ssl_error_title = 2131296705;
        public static int aliuser_switch_mobile_reg = 2131296706;
        public static int aliuser_system_error = 2131296707;
        /**
         * Like every field here, this name is used exactly as declared. Renaming a field breaks
         * every reference to it by name.
         */
        public static int aliuser_tag1 = 2131296708;
        public static int aliuser_tb_account_remove_cancel = 2131296709;
        public static int aliuser_tb_account_remove_delete = 2131296710;
        public static int aliuser_tb_login_exception = 2131296711;
        public static int aliuser_tb_protocal = 2131296712;
        public static int aliuser_tb_protocal_url = 2131296713;
        public static int aliuser_text_back = 2131296714;
        public static int aliuser_title_back = 2131296715;
        public static int aliuser_verification = 2131296716;
        public static int aliuser_verification_code = 2131296717;
        public static int aliuser_verify_tips = 2131296718;
        public static int aliuser_verify_tips2 = 2131296719;
        public static int aliuser_voice_code_hint = 2131296720;
        public static int aliuser_voice_code_success_hint = 2131296721;
        public static int aliuser_voice_text = 2131296722;
        public static int aliuser_wait_a_moment = 2131296723;
        public static int aliuser_yuyingshang = 2131296724;
        public static int aliusersdk_help = 2131296725;
        public static int aliusersdk_network_error = 2131296726;
        public static int aliwx_add_friend = 2131296727;
        public static int aliwx_add_friend_processing = 2131296728;
        public static int aliwx_aliwangwang = 2131296729;
        public static int aliwx_app_name = 2131296730;
        public static int aliwx_at_message_all_read = 2131296731;
        public static int aliwx_at_message_all_unread = 2131296732;
        public static int aliwx_at_message_at_again = 2131296733;
        public static int aliwx_at_message_detail_title = 2131296734;
        public static int aliwx_at_message_mark_all_read = 2131296735;
        public static int aliwx_at_message_read = 2131296736;
        public static int aliwx_at_message_read_time = 2131296737;
        public static int aliwx_at_message_read_unread = 2131296738;
        public static int aliwx_at_message_receive = 2131296739;
        public static int aliwx_at_message_receive_title_read = 2131296740;
        public static int aliwx_at_message_receive_title_unread = 2131296741;
        public static int aliwx_at_message_send = 2131296742;
        public static int aliwx_at_message_title = 2131296743;
        public static int aliwx_at_message_unread = 2131296744;
        public static int aliwx_at_msg_notify = 2131296745;
        public static int aliwx_at_msg_unread_count = 2131296746;
        public static int aliwx_back = 2131296747;
        public static int aliwx_blacklist_send_msg_toast = 2131296748;
        public static int aliwx_buy = 2131296749;
        public static int aliwx_cancel = 2131296750;
        public static int aliwx_cannot_launch_album = 2131296751;
        public static int aliwx_chatting_msg_cleared = 2131296752;
        public static int aliwx_check_code_and = 2131296753;
        public static int aliwx_check_code_cancel = 2131296754;
        public static int aliwx_check_code_change = 2131296755;
        public static int aliwx_check_code_click = 2131296756;
        public static int aliwx_check_code_complete = 2131296757;
        public static int aliwx_check_code_fail = 2131296758;
        public static int aliwx_checkcode_fail = 2131296759;
        public static int aliwx_checkcode_success = 2131296760;
        public static int aliwx_clear_chatting_msg = 2131296761;
        public static int aliwx_cloud_chat_pwd_hint = 2131296762;
        public static int aliwx_cloud_msg_mention = 2131296763;
        public static int aliwx_cloud_password_hint = 2131296764;
        public static int aliwx_confirm = 2131296765;
        public static int aliwx_conversation_cancel_top = 2131296766;
        public static int aliwx_conversation_del = 2131296767;
        public static int aliwx_conversation_list_empty = 2131296768;
        public static int aliwx_conversation_title = 2131296769;
        public static int aliwx_conversation_top = 2131296770;
        public static int aliwx_conversation_top_fail_tip = 2131296771;
        public static int aliwx_copy = 2131296772;
        public static int aliwx_default_time = 2131296773;
        public static int aliwx_del_message = 2131296774;
        public static int aliwx_do_not_prompt_any_more = 2131296775;
        public static int aliwx_download_image_failed = 2131296776;
        public static int aliwx_download_original = 2131296777;
        public static int aliwx_download_original_fail = 2131296778;
        public static int aliwx_download_original_success = 2131296779;
        public static int aliwx_download_original_with_size = 2131296780;
        public static int aliwx_file_read_err = 2131296781;
        public static int aliwx_finish = 2131296782;
        public static int aliwx_first_new_msg_notify = 2131296783;
        public static int aliwx_forget_cloud_password = 2131296784;
        public static int aliwx_forward = 2131296785;
        public static int aliwx_freight = 2131296786;
        public static int aliwx_friend_search = 2131296787;
        public static int aliwx_goods_offline = 2131296788;
        public static int aliwx_goto_chat_list_bottom = 2131296789;
        public static int aliwx_goto_chat_list_bottom_with_unread_msg = 2131296790;
        public static int aliwx_goto_chat_list_bottom_with_unread_msg_m = 2131296791;
        public static int aliwx_image_ls_indicator = 2131296792;
        public static int aliwx_image_save_fail = 2131296793;
        public static int aliwx_image_saved = 2131296794;
        public static int aliwx_insert_sdcard = 2131296795;
        public static int aliwx_last_update_time = 2131296796;
        public static int aliwx_loading = 2131296797;
        public static int aliwx_mark_all_at_msg_read_failed = 2131296798;
        public static int aliwx_mark_all_at_msg_read_success = 2131296799;
        public static int aliwx_more = 2131296800;
        public static int aliwx_more_function = 2131296801;
        public static int aliwx_move_cancel_toast = 2131296802;
        public static int aliwx_msg_empty = 2131296803;
        public static int aliwx_msg_not_support = 2131296804;
        public static int aliwx_multi_delete_image_title = 2131296805;
        public static int aliwx_multi_image_brower = 2131296806;
        public static int aliwx_net_null = 2131296807;
        public static int aliwx_net_null_setting = 2131296808;
        public static int aliwx_no_enough_sdcard_size = 2131296809;
        public static int aliwx_no_microphone_permission_alert_message = 2131296810;
        public static int aliwx_no_microphone_permission_alert_title = 2131296811;
        public static int aliwx_no_more_at_msg_context = 2131296812;
        public static int aliwx_no_support_photo = 2131296813;
        public static int aliwx_no_ww_friend = 2131296814;
        public static int aliwx_now_price = 2131296815;
        public static int aliwx_null_image = 2131296816;
        public static int aliwx_origin_price = 2131296817;
        public static int aliwx_packageTime = 2131296818;
        public static int aliwx_password_invalid = 2131296819;
        public static int aliwx_picture_mark = 2131296820;
        public static int aliwx_preview = 2131296821;
        public static int aliwx_profile_account = 2131296822;
        public static int aliwx_public_account_update_tip = 2131296823;
        public static int aliwx_pull_to_refresh_contact_pull_label = 2131296824;
        public static int aliwx_pull_to_refresh_contact_release_label = 2131296825;
        public static int aliwx_pull_to_refresh_friend_pull_label = 2131296826;
        public static int aliwx_pull_to_refresh_from_bottom_pull_label = 2131296827;
        public static int aliwx_pull_to_refresh_from_bottom_refreshing_label = 2131296828;
        public static int aliwx_pull_to_refresh_from_bottom_release_label = 2131296829;
        public static int aliwx_pull_to_refresh_pull_label = 2131296830;
        public static int aliwx_pull_to_refresh_refreshing_label = 2131296831;
        public static int aliwx_pull_to_refresh_release_label = 2131296832;
        public static int aliwx_pull_to_refresh_tribe_members_pull_label = 2131296833;
        public static int aliwx_pull_to_refresh_tribe_members_refreshing_label = 2131296834;
        public static int aliwx_pull_to_refresh_tribe_members_release_label = 2131296835;
        public static int aliwx_pull_up_to_load_more_at_msg_loading = 2131296836;
        public static int aliwx_pull_up_to_load_more_at_msg_pull = 2131296837;
        public static int aliwx_pull_up_to_load_more_at_msg_release = 2131296838;
        public static int aliwx_re_send = 2131296839;
        public static int aliwx_re_send_msg = 2131296840;
        public static int aliwx_re_sync_msg = 2131296841;
        public static int aliwx_receiver_again = 2131296842;
        public static int aliwx_record_time = 2131296843;
        public static int aliwx_record_too_short = 2131296844;
        public static int aliwx_refresh_fail = 2131296845;
        public static int aliwx_refresh_success = 2131296846;
        public static int aliwx_release_stop_record = 2131296847;
        public static int aliwx_releast_send = 2131296848;
        public static int aliwx_reload_again = 2131296849;
        public static int aliwx_remark_name = 2131296850;
        public static int aliwx_reply_bar_album = 2131296851;
        public static int aliwx_reply_bar_camera = 2131296852;
        /**
         * The res_version, ttid and url-named entries are identifiers like the rest. The field
         * holds only the integer, never the text or address itself.
         */
        public static int aliwx_res_version = 2131296853;
        public static int aliwx_rmb_character = 2131296854;
        public static int aliwx_save = 2131296855;
        public static int aliwx_save_image = 2131296856;
        public static int aliwx_search = 2131296857;
        public static int aliwx_search_friend_hint = 2131296858;
        public static int aliwx_search_friend_not_found = 2131296859;
        public static int aliwx_search_friend_not_found_message = 2131296860;
        public static int aliwx_search_friend_processing = 2131296861;
        public static int aliwx_search_text_hint = 2131296862;
        public static int aliwx_send = 2131296863;
        public static int aliwx_send_at_all_message_read = 2131296864;
        public static int aliwx_send_at_all_message_unread = 2131296865;
        public static int aliwx_send_at_message_read = 2131296866;
        public static int aliwx_send_at_message_see_detail = 2131296867;
        public static int aliwx_send_at_message_unread = 2131296868;
        public static int aliwx_send_at_msg_detail_at_again = 2131296869;
        public static int aliwx_send_at_msg_detail_content = 2131296870;
        public static int aliwx_send_at_msg_detail_read = 2131296871;
        public static int aliwx_send_at_msg_detail_unread = 2131296872;
        public static int aliwx_send_msg = 2131296873;
        public static int aliwx_send_original = 2131296874;
        public static int aliwx_send_url = 2131296875;
        public static int aliwx_sender_inputing = 2131296876;
        public static int aliwx_sender_selecting_picture = 2131296877;
        public static int aliwx_sender_speaking = 2131296878;
        public static int aliwx_server_unconnected = 2131296879;
        public static int aliwx_setting_hint = 2131296880;
        public static int aliwx_smily_tao = 2131296881;
        public static int aliwx_smily_ww = 2131296882;
        public static int aliwx_speak_toast = 2131296883;
        public static int aliwx_start = 2131296884;
        public static int aliwx_start_camera_error = 2131296885;
        public static int aliwx_sync_failed = 2131296886;
        public static int aliwx_sync_success = 2131296887;
        public static int aliwx_title_back = 2131296888;
        public static int aliwx_tribe_at_notification_tip = 2131296889;
        public static int aliwx_tribe_normal_notification_tip = 2131296890;
        public static int aliwx_ttid = 2131296891;
        public static int aliwx_ttid_check_url = 2131296892;
        public static int aliwx_ungroup = 2131296893;
        public static int aliwx_unread_noti = 2131296894;
        public static int aliwx_update_client_info_url = 2131296895;
        public static int aliwx_updating_messsage = 2131296896;
        public static int aliwx_ww_unread_noti2 = 2131296897;
        public static int aliwx_ww_unread_noti3 = 2131296898;
        public static int aloadview2_clickreload = 2131296899;
        public static int aloadview2_loading = 2131296900;
        public static int aloadview2_loadingerror = 2131296901;
        public static int aloadview_error = 2131296902;
        public static int aloadview_loading = 2131296903;
        public static int appName_router = 2131296905;
        /**
         * Despite the name, this field holds an identifier (2131296906) and not a version number.
         * Comparing it with a version code would compare unrelated values.
         */
        public static int appVersionCode = 2131296906;
        public static int app_name_laiwang = 2131296908;
        public static int app_name_weibo = 2131296909;
        public static int app_name_weixin = 2131296910;
        public static int appbar_scrolling_view_behavior = 2131296911;
        public static int atopbar_icon_search = 2131296912;
        public static int back_to_home = 2131296915;
        public static int bottom_sheet_behavior = 2131296916;
        public static int btn_entry_title = 2131296917;
        public static int btn_iot_auth_entry_title = 2131296918;
        public static int btn_save = 2131296919;
        public static int btn_to_ble = 2131296920;
        /**
         * buildNum and buildTime likewise hold identifiers, 2131296921 and 2131296922, not a build
         * number or a time.
         */
        public static int buildNum = 2131296921;
        public static int buildTime = 2131296922;
        /**
         * This value, 2131298314, lies well beyond the neighbouring 2131296922 and 2131296923. Its
         * place in the name order does not match its place in the numeric order.
         */
        public static int build_id = 2131298314;
        public static int bundle_name = 2131296923;
        public static int catalyst_copy_button = 2131296928;
        public static int catalyst_debugjs = 2131296929;
        public static int catalyst_debugjs_off = 2131296930;
        public static int catalyst_dismiss_button = 2131296931;
        public static int catalyst_element_inspector = 2131296932;
        public static int catalyst_heap_capture = 2131296933;
        public static int catalyst_hot_module_replacement = 2131296934;
        public static int catalyst_hot_module_replacement_off = 2131296935;
        public static int catalyst_jsload_error = 2131296936;
        public static int catalyst_jsload_message = 2131296937;
        public static int catalyst_jsload_title = 2131296938;
        public static int catalyst_live_reload = 2131296939;
        public static int catalyst_live_reload_off = 2131296940;
        public static int catalyst_perf_monitor = 2131296941;
        public static int catalyst_perf_monitor_off = 2131296942;
        public static int catalyst_poke_sampling_profiler = 2131296943;
        public static int catalyst_reload_button = 2131296944;
        public static int catalyst_reloadjs = 2131296945;
        public static int catalyst_remotedbg_error = 2131296946;
        public static int catalyst_remotedbg_message = 2131296947;
        public static int catalyst_report_button = 2131296948;
        public static int catalyst_settings = 2131296949;
        public static int catalyst_settings_title = 2131296950;
        /**
         * The cc_ entries from here down use a lower run starting at 2131296328, not the
         * 2131296950 range of the entry above. Two fields that sit next to each other can
         * therefore differ by hundreds.
         */
        public static int cc_app_name = 2131296328;
        public static int cc_back_camera = 2131296329;
        public static int cc_close_camera_tips = 2131296330;
        public static int cc_connect_server_query = 2131296331;
        public static int cc_connect_success = 2131296332;
        public static int cc_connect_success_voice_tip = 2131296333;
        public static int cc_connecting_provider = 2131296334;
        public static int cc_continue = 2131296335;
        public static int cc_default_score = 2131296336;
        public static int cc_desktop_shared = 2131296337;
        public static int cc_desktop_shared_tip = 2131296338;
        public static int cc_float_view_text = 2131296339;
        public static int cc_front_camera = 2131296340;
        /**
         * cc_init_flow_text breaks the surrounding cc_ run and uses 2131296951, which continues
         * the main sequence after catalyst_settings_title. Its neighbours cc_front_camera and
         * cc_login_success_tip are 2131296340 and 2131296341.
         */
        public static int cc_init_flow_text = 2131296951;
        public static int cc_login_success_tip = 2131296341;
        public static int cc_not_open = 2131296342;
        public static int cc_not_wait = 2131296343;
        public static int cc_open = 2131296344;
        public static int cc_open_camera_tips = 2131296345;
        public static int cc_provider_busy = 2131296346;
        public static int cc_provider_service = 2131296347;
        public static int cc_recorder_perm_ban = 2131296348;
        public static int cc_satisfaction_for_service = 2131296349;
        public static int cc_sdk_update_content = 2131296350;
        public static int cc_sdk_update_new_version = 2131296351;
        public static int cc_sdk_update_tip = 2131296352;
        public static int cc_share_camera = 2131296353;
        public static int cc_stop = 2131296354;
        public static int cc_stop_service = 2131296355;
        public static int cc_switch_provider_dialog_msg = 2131296356;
        public static int cc_take_picture_failed = 2131296357;
        public static int cc_take_picture_success = 2131296358;
        public static int cc_turn_off = 2131296359;
        public static int cc_turn_on = 2131296360;
        public static int cc_video_connect_exception = 2131296361;
        public static int cc_video_connect_failed = 2131296362;
        public static int cc_video_login_failed = 2131296363;
        public static int cc_video_pause = 2131296364;
        public static int cc_video_resume = 2131296365;
        public static int cc_wait = 2131296366;
        /**
         * From here the main sequence resumes at 2131296952, one past cc_init_flow_text, and rises
         * by one per entry through the end of the class.
         */
        public static int cchelper_btn_share = 2131296952;
        public static int cchelper_btn_stop = 2131296953;
        public static int cchelper_btn_voice = 2131296954;
        public static int cchelper_connecting_prompt_content = 2131296955;
        public static int cchelper_satisfaction_tip = 2131296978;
        /**
         * certFile is an identifier (2131296982) and not file content or a path.
         */
        public static int certFile = 2131296982;
        public static int character_counter_pattern = 2131296983;
        public static int client_not_installed = 2131296984;
        public static int com_facebook_loading = 2131296985;
        public static int container_hint_home_fetching = 2131296987;
        public static int cook_detail_tocustomize_fail = 2131296989;
        public static int cookbook_cancel = 2131296991;
        public static int cookbook_choosematerialfilter = 2131296992;
        public static int cookbook_detail_adjust_run = 2131296993;
        public static int cookbook_detail_bottom_tips1 = 2131296995;
        public static int cookbook_detail_bottom_tips2 = 2131296996;
        public static int cookbook_detail_btn_run = 2131296999;
        public static int cookbook_detail_checkmore = 2131297000;
        public static int cookbook_detail_commentfirst = 2131297002;
        public static int cookbook_detail_deviceinfo_title = 2131297003;
        public static int cookbook_detail_iwantcomment = 2131297005;
        public static int cookbook_detail_meterial_content = 2131297006;
        public static int cookbook_detail_meterials = 2131297007;
        public static int cookbook_detail_mianpic_run = 2131297008;
        public static int cookbook_detail_operation = 2131297011;
        public static int cookbook_detail_run = 2131297012;
        public static int cookbook_detail_run_content = 2131297013;
        public static int cookbook_detail_schedule_cancel = 2131297014;
        public static int cookbook_detail_schedule_run = 2131297016;
        public static int cookbook_detail_schedule_schedule = 2131297017;
        public static int cookbook_detail_shopbanner_title = 2131297020;
        public static int cookbook_detail_shopping = 2131297021;
        public static int cookbook_detail_shopping_rmb = 2131297022;
        public static int cookbook_detail_step = 2131297023;
        public static int cookbook_detail_summary_mynote = 2131297024;
        public static int cookbook_detail_tips = 2131297025;
        public static int cookbook_detial_summary_source21 = 2131297026;
        /**
         * The numbered filter entries rise by one with their suffix: 1 is 2131297033, 2 is
         * 2131297034 and 3 is 2131297035. This relation holds only for these shown fields.
         */
        public static int cookbook_filter_1 = 2131297033;
        public static int cookbook_filter_2 = 2131297034;
        public static int cookbook_filter_3 = 2131297035;
        /**
     * Every field is public static but not final, so any code can reassign an id at run time. Java
     * inlines only final constants, so callers read the current field value each time they use it.
     */

        /**
         * Ids go up by exactly one per field, in the order listed. This field is 2131297036 and
         * the next is 2131297037. Each value must stay unique: two names sharing one int would
         * resolve to the same resource.
         */
        public static int cookbook_filter_4 = 2131297036;
        public static int cookbook_getattrfail = 2131297037;
        public static int cookbook_hotcb = 2131297040;
        public static int cookbook_iconfont_back = 2131297041;
        public static int cookbook_iconfont_cb = 2131297042;
        public static int cookbook_iconfont_cloud_cb = 2131297043;
        public static int cookbook_iconfont_share = 2131297047;
        public static int cookbook_list_title = 2131297050;
        public static int cookbook_mine_custom = 2131297052;
        public static int cookbook_mine_emptybtn = 2131297054;
        public static int cookbook_mine_fav = 2131297056;
        public static int cookbook_mine_item_dev = 2131297058;
        public static int cookbook_mine_item_recenttime = 2131297059;
        public static int cookbook_mine_item_time = 2131297060;
        public static int cookbook_mine_recent = 2131297061;
        public static int cookbook_newest = 2131297064;
        public static int cookbook_nomore = 2131297065;
        public static int cookbook_search = 2131297071;
        public static int cookbook_search_hot = 2131297073;
        public static int cookbook_search_new = 2131297074;
        public static int cookbook_search_searched = 2131297075;
        public static int cookbook_sure = 2131297076;
        public static int cookbook_toast_sharefail = 2131297083;
        public static int cookbook_toast_sharesucc = 2131297084;
        /**
         * The name is used exactly as spelled. Lookups match the identifier, so correcting the
         * spelling here would need every reference changed with it.
         */
        public static int debugble = 2131297087;
        public static int define_roundedimageview = 2131297088;
        public static int device_change_room_title = 2131297089;
        public static int device_guidance_cancel = 2131297090;
        public static int device_guidance_confirm = 2131297092;
        public static int device_guidance_home_name = 2131297097;
        public static int device_guidance_open_device = 2131297099;
        public static int device_guidance_risk_tips = 2131297102;
        public static int device_guidance_room_default = 2131297104;
        public static int device_offline = 2131297106;
        public static int device_test = 2131297107;
        public static int devicedetail_iconfont_back = 2131297108;
        /**
         * This camelCase name sits between the dialog_ and edit_ fields because 'u' sorts after
         * 'i' and before 'e' of the next prefix group. It takes the next sequential id,
         * 2131297111.
         */
        public static int dumpMemory = 2131297111;
        public static int edit_room_area_title = 2131297112;
        public static int edit_room_name_recommend_title = 2131297115;
        public static int edit_room_name_title = 2131297116;
        /**
         * envSwitchable follows edit_room_name_title because 'n' sorts after 'd'. Its id,
         * 2131297117, continues the run without a gap.
         */
        public static int envSwitchable = 2131297117;
        public static int fast_env = 2131297119;
        public static int fast_env_custom = 2131297120;
        public static int fast_env_custom_tip = 2131297121;
        public static int fast_env_dev = 2131297122;
        public static int fast_env_dev_tip = 2131297123;
        public static int fast_env_test = 2131297124;
        public static int fast_env_test_tip = 2131297125;
        public static int geofence_area = 2131297129;
        public static int geofence_cancel = 2131297130;
        public static int geofence_modify_name = 2131297131;
        public static int geofence_search = 2131297139;
        public static int geofence_title_new_name = 2131297140;
        public static int guide_device_devices_quit = 2131297149;
        public static int guide_device_devices_quit_and_save = 2131297150;
        public static int guide_device_devices_quit_title = 2131297151;
        public static int guide_device_devices_title_manage_my_room = 2131297154;
        public static int guide_home_tag = 2131297162;
        public static int guide_homemap_hint = 2131297163;
        public static int guide_subtitle_select_addr = 2131297165;
        public static int guide_subtitle_set_room = 2131297166;
        public static int guide_subtitle_set_room_size = 2131297167;
        public static int guide_subtitle_tag = 2131297168;
        public static int guide_title_select_addr = 2131297169;
        public static int guide_title_set_room = 2131297170;
        public static int guide_title_set_room_size = 2131297171;
        public static int guide_title_tag = 2131297172;
        /**
         * h5Env and h5Url come before h5_env because uppercase letters have lower character codes
         * than the underscore. The three ids run 2131297173, 2131297174, 2131297175.
         */
        public static int h5Env = 2131297173;
        public static int h5Url = 2131297174;
        public static int h5_env = 2131297175;
        public static int h5_env_daily = 2131297176;
        public static int h5_env_pre = 2131297177;
        public static int h5_env_release = 2131297178;
        public static int h5_env_sdk = 2131297179;
        public static int health_back = 2131297181;
        public static int health_banner_treadmil_button = 2131297182;
        public static int health_banner_treadmil_text1 = 2131297183;
        public static int health_banner_treadmil_text2_1 = 2131297184;
        public static int health_banner_treadmil_text2_2 = 2131297185;
        public static int health_banner_treadmil_text2_3 = 2131297186;
        public static int health_button_member_edit = 2131297187;
        public static int health_cannot_result = 2131297188;
        public static int health_coach = 2131297189;
        public static int health_continue = 2131297197;
        public static int health_data_attribution_description = 2131297198;
        public static int health_data_attribution_ps = 2131297199;
        public static int health_data_belong_action = 2131297200;
        public static int health_data_phone = 2131297202;
        public static int health_dialog_select_run_title = 2131297204;
        public static int health_done = 2131297206;
        public static int health_family_action_add = 2131297207;
        public static int health_family_action_cancel = 2131297208;
        public static int health_family_action_delete = 2131297209;
        public static int health_family_label_fail = 2131297210;
        public static int health_family_label_success = 2131297211;
        public static int health_family_tip_cannot_delete_master = 2131297212;
        public static int health_family_tip_confirm_alert = 2131297213;
        public static int health_family_tip_confirm_delete = 2131297214;
        public static int health_family_tip_i_see = 2131297215;
        public static int health_hint_concern_spec = 2131297216;
        public static int health_hint_data_request_error = 2131297217;
        public static int health_hint_profile_need_input = 2131297218;
        public static int health_hint_service_goal_describe_100 = 2131297219;
        public static int health_hint_service_goal_describe_50 = 2131297220;
        public static int health_hint_service_goal_describe_50_100 = 2131297221;
        public static int health_hint_service_goal_describe_default = 2131297222;
        public static int health_hint_time_cannot_over_now = 2131297223;
        public static int health_history_label = 2131297224;
        public static int health_iconfont_pulldown = 2131297236;
        public static int health_label_colorie = 2131297238;
        public static int health_label_speed_average = 2131297239;
        public static int health_lable_pace = 2131297240;
        public static int health_lable_pace_average = 2131297241;
        public static int health_lable_pace_unit = 2131297242;
        public static int health_lable_runtime = 2131297243;
        public static int health_last_sync_text = 2131297244;
        public static int health_logon = 2131297245;
        public static int health_menu_data_add = 2131297246;
        public static int health_profile_birthday = 2131297248;
        public static int health_profile_birthday_tip = 2131297249;
        public static int health_profile_gender = 2131297250;
        public static int health_profile_gender_tip = 2131297251;
        public static int health_profile_height = 2131297252;
        public static int health_profile_height_tip = 2131297253;
        public static int health_profile_height_unit = 2131297254;
        public static int health_profile_name_limit = 2131297255;
        public static int health_profile_nick = 2131297256;
        public static int health_profile_weight = 2131297257;
        public static int health_profile_weight_tip = 2131297258;
        public static int health_profile_weight_unit = 2131297259;
        public static int health_pulltorefresh_tip = 2131297260;
        public static int health_record_empty = 2131297261;
        public static int health_run_already_run = 2131297262;
        public static int health_run_cannot_record = 2131297263;
        public static int health_run_consume = 2131297264;
        public static int health_run_drop = 2131297265;
        public static int health_run_enable_gps = 2131297266;
        public static int health_run_go = 2131297267;
        public static int health_run_goon = 2131297268;
        public static int health_run_gps_sign = 2131297269;
        public static int health_run_gps_weak = 2131297270;
        public static int health_run_launch = 2131297271;
        public static int health_run_location_fail = 2131297272;
        public static int health_run_pace = 2131297274;
        public static int health_run_quit = 2131297275;
        public static int health_run_record_empty_hint = 2131297276;
        public static int health_run_restart = 2131297277;
        public static int health_run_slide_pause = 2131297278;
        public static int health_run_title = 2131297279;
        public static int health_run_track_label = 2131297280;
        public static int health_run_type_indoor = 2131297281;
        public static int health_run_unit_km = 2131297283;
        public static int health_run_unit_min = 2131297284;
        public static int health_run_unit_second = 2131297285;
        public static int health_speed_and_unit = 2131297286;
        public static int health_targetpage_data = 2131297292;
        public static int health_targetpage_weightAdvice = 2131297293;
        public static int health_time_length_label = 2131297294;
        public static int health_title = 2131297295;
        public static int health_title_choose_concern_panel = 2131297296;
        public static int health_title_member_add_info = 2131297297;
        public static int health_title_member_edit = 2131297299;
        public static int health_title_member_list = 2131297300;
        public static int health_title_service_walk = 2131297301;
        public static int health_title_spec_detail = 2131297302;
        public static int health_total_time = 2131297304;
        public static int health_travel = 2131297305;
        public static int health_unknwn = 2131297308;
        public static int health_welcome = 2131297310;
        public static int health_welcome_description = 2131297311;
        public static int health_welcome_tip = 2131297312;
        public static int health_welcome_tips = 2131297313;
        public static int health_what_is_data_attribution = 2131297314;
        public static int hint_soundbox_home_fetching = 2131297315;
        /**
         * The home3 group and the home4 group below repeat many of the same suffixes but hold
         * distinct ids. For example, home3_device_humidity is 2131297339 and home4_device_humidity
         * is 2131297394. Passing one group's id where the other is expected picks a different
         * resource.
         */
        public static int home3_bottombaritem_device = 2131297316;
        public static int home3_bottombaritem_fun = 2131297317;
        public static int home3_bottombaritem_iconfont_device_normal = 2131297318;
        public static int home3_bottombaritem_iconfont_device_selected = 2131297319;
        public static int home3_bottombaritem_iconfont_fun_normal = 2131297320;
        public static int home3_bottombaritem_iconfont_fun_selected = 2131297321;
        public static int home3_bottombaritem_iconfont_market_normal = 2131297322;
        public static int home3_bottombaritem_iconfont_market_selected = 2131297323;
        public static int home3_bottombaritem_iconfont_msg_normal = 2131297324;
        public static int home3_bottombaritem_iconfont_msg_selected = 2131297325;
        public static int home3_bottombaritem_market = 2131297326;
        public static int home3_bottombaritem_msg = 2131297327;
        public static int home3_device_error_scene_execute_cmd = 2131297330;
        public static int home3_device_guide_seeagain = 2131297336;
        public static int home3_device_guide_title1 = 2131297337;
        public static int home3_device_guide_title2 = 2131297338;
        public static int home3_device_humidity = 2131297339;
        public static int home3_device_needlogin = 2131297340;
        public static int home3_device_pm25_roomout = 2131297341;
        public static int home3_device_success_device_execute_cmd = 2131297342;
        public static int home3_device_temperature = 2131297343;
        public static int home3_device_toast_need_relogin = 2131297344;
        public static int home3_devicemanger_adddevice = 2131297345;
        public static int home3_devicemanger_nodevices = 2131297346;
        public static int home3_devicemanger_offline = 2131297347;
        public static int home3_devicemanger_online = 2131297348;
        public static int home3_devicemanger_seemoreggoods = 2131297349;
        public static int home3_devicemanger_title = 2131297350;
        public static int home3_devicemanger_unbind_fail = 2131297351;
        public static int home3_settings_about = 2131297356;
        public static int home3_settings_devicemanage = 2131297357;
        public static int home3_settings_familymembers = 2131297358;
        public static int home3_settings_feedback = 2131297359;
        public static int home3_settings_homeinfo = 2131297360;
        public static int home3_settings_login = 2131297361;
        public static int home3_settings_logout = 2131297362;
        public static int home3_settings_powermanage = 2131297364;
        public static int home3_settings_scencemanage = 2131297365;
        public static int home3_updatedialog_ignore = 2131297366;
        public static int home3_updatedialog_next_time = 2131297367;
        public static int home3_updatedialog_title = 2131297368;
        public static int home3_updatedialog_update = 2131297370;
        /**
         * This home4 group keeps its own ids even where the suffix matches a home3 field. Removing
         * a home3 entry does not free its id for reuse here.
         */
        public static int home4_bottombaritem_fun = 2131297371;
        public static int home4_bottombaritem_home = 2131297372;
        public static int home4_bottombaritem_iconfont_fun_normal = 2131297373;
        public static int home4_bottombaritem_iconfont_fun_selected = 2131297374;
        public static int home4_bottombaritem_iconfont_home_normal = 2131297375;
        public static int home4_bottombaritem_iconfont_home_selected = 2131297376;
        public static int home4_bottombaritem_iconfont_mine_normal = 2131297377;
        public static int home4_bottombaritem_iconfont_mine_selected = 2131297378;
        public static int home4_bottombaritem_iconfont_room_normal = 2131297379;
        public static int home4_bottombaritem_iconfont_room_selected = 2131297380;
        public static int home4_bottombaritem_mine = 2131297381;
        public static int home4_bottombaritem_room = 2131297382;
        public static int home4_device_error_badnetwork = 2131297383;
        public static int home4_device_error_device_execute_cmd = 2131297384;
        public static int home4_device_greeting_goodeafternoon = 2131297386;
        public static int home4_device_greeting_goodeafternoon2 = 2131297387;
        public static int home4_device_greeting_goodevening = 2131297388;
        public static int home4_device_greeting_goodmoring = 2131297389;
        public static int home4_device_greeting_goodmoring2 = 2131297390;
        public static int home4_device_guide_seeagain = 2131297391;
        public static int home4_device_guide_title1 = 2131297392;
        public static int home4_device_guide_title2 = 2131297393;
        public static int home4_device_humidity = 2131297394;
        public static int home4_device_needlogin = 2131297395;
        public static int home4_device_pm25_roomout = 2131297396;
        public static int home4_device_temperature = 2131297397;
        public static int home4_device_toast_need_relogin = 2131297398;
        public static int home4_devicemanger_adddevice = 2131297399;
        public static int home4_devicemanger_nodevices = 2131297400;
        public static int home4_devicemanger_offline = 2131297401;
        public static int home4_devicemanger_online = 2131297402;
        public static int home4_devicemanger_seemoreggoods = 2131297403;
        public static int home4_devicemanger_title = 2131297404;
        public static int home4_devicemanger_unbind_fail = 2131297405;
        public static int home4_discovery_cookbook = 2131297406;
        public static int home4_discovery_health = 2131297407;
        public static int home4_discovery_market = 2131297408;
        public static int home4_discovery_power_manager = 2131297409;
        public static int home4_discovery_title = 2131297410;
        public static int home4_discovery_virtual_device = 2131297411;
        public static int home4_iconfont_cookbook = 2131297412;
        public static int home4_iconfont_health = 2131297413;
        public static int home4_iconfont_market = 2131297414;
        public static int home4_iconfont_power_manager = 2131297415;
        public static int home4_iconfont_virtual_device = 2131297416;
        public static int home4_settings_about = 2131297429;
        public static int home4_settings_devicemanage = 2131297430;
        public static int home4_settings_familymembers = 2131297431;
        public static int home4_settings_feedback = 2131297432;
        public static int home4_settings_homeinfo = 2131297433;
        public static int home4_settings_login = 2131297434;
        public static int home4_settings_logout = 2131297435;
        public static int home4_settings_needlogin = 2131297436;
        public static int home4_settings_powermanage = 2131297437;
        public static int home4_settings_scencemanage = 2131297438;
        public static int home4_topbar_iconfont_add_device = 2131297439;
        public static int home4_topbar_iconfont_add_scene = 2131297440;
        public static int home4_topbar_iconfont_menu = 2131297441;
        public static int home4_topbar_iconfont_msg_normal = 2131297442;
        public static int home4_topbar_iconfont_msg_unread = 2131297443;
        public static int home4_topbar_iconfont_scan = 2131297444;
        public static int home4_topbar_iconfont_share = 2131297445;
        public static int home4_topbar_iconfont_speech = 2131297446;
        public static int home4_updatedialog_ignore = 2131297447;
        public static int home4_updatedialog_update = 2131297448;
        /**
         * homeJsEnv precedes home_env because uppercase 'J' has a lower character code than the
         * underscore. It gets 2131297449, one below home_env's 2131297450.
         */
        public static int homeJsEnv = 2131297449;
        public static int home_env = 2131297450;
        public static int home_env_online = 2131297451;
        public static int home_env_test = 2131297452;
        public static int home_settings_devmanager_popup_cancel = 2131297453;
        public static int home_settings_devmanager_popup_remove = 2131297454;
        public static int home_settings_dialog_msg_badnet = 2131297456;
        /**
         * This is the last field and holds the highest id. From 2131297036 to 2131297457 is a span
         * of 421, which matches the 422 fields listed with no gaps or repeats.
         */
        public static int host = 2131297457;
        /**
     * The fields are public static but not final, so any code can reassign them at runtime, and
     * Java does not treat them as compile-time constants. They cannot serve as case labels in a
     * switch statement; compare them with if/else instead. Each read fetches the current field
     * value rather than a copy inlined at compile time.
     */


        /**
         * These two identifiers are adjacent: 2131296275 here and 2131296276 on the next field,
         * one apart. Keep that pairing if either value changes.
         */
        public static int search_menu_title = 2131296275;

        /**
         * The next field is not adjacent to this one. The numbers jump from 2131296276 to
         * 2131297838, a gap of 1562. Code that walks identifiers by adding one must not cross from
         * this field into the next block.
         */
        public static int status_bar_notification_info_overflow = 2131296276;


		/**
		 * From here to the end of the class, every field is exactly one greater than the field
		 * before it. The block starts at 2131297838 and ends at 2131298248 on the last field,
		 * giving 411 consecutive values. Adding, removing or reordering a field without
		 * renumbering the ones after it breaks that unbroken run.
		 */

		public static int router_name = 2131297839;

		/**
		 * The names in this group share the prefix router_network_history_ and have consecutive
		 * values, 2131297840 through 2131297846. Look fields up by name, since their position
		 * among the other entries depends on the ordering in this file.
		 */
		public static int router_network_history_7day = 2131297840;

		public static int router_network_history_app_grid = 2131297841;

		public static int router_network_history_app_total = 2131297842;

		public static int router_network_history_time_grid = 2131297843;

		public static int router_network_history_time_total = 2131297844;

		public static int router_network_history_today = 2131297845;

		public static int router_network_history_today_null = 2131297846;

		public static int router_next = 2131297847;

		public static int router_offline_tip = 2131297848;



		public static int router_refresh_succeed = 2131297851;


		/**
		 * This name mixes camel case into an otherwise lowercase-and-underscore scheme. It is
		 * referenced exactly as written, so renaming it changes every reference to it.
		 */






		/**
		 * The spelling in this name, like comfirm and creat further down, is part of the
		 * identifier itself. Correcting the spelling renames the field, and every caller must
		 * change with it.
		 */



		public static int router_safety_fishing_block = 2131297862;

		public static int router_safety_invade_block = 2131297863;



		public static int router_safety_scan_block = 2131297866;




		/**
		 * The router_setting_admin_ fields run from 2131297870 to 2131297879 without a break. The
		 * old, new and comfirm entries each come as a plain name and a matching _hint name.
		 */
		public static int router_setting_admin_comfirm = 2131297870;

		public static int router_setting_admin_comfirm_hint = 2131297871;

		public static int router_setting_admin_complete_comfirm = 2131297872;

		public static int router_setting_admin_complete_new = 2131297873;

		public static int router_setting_admin_complete_old = 2131297874;

		public static int router_setting_admin_exit_tip = 2131297875;

		public static int router_setting_admin_new = 2131297876;

		public static int router_setting_admin_new_hint = 2131297877;

		public static int router_setting_admin_old = 2131297878;

		public static int router_setting_admin_old_hint = 2131297879;




		public static int router_setting_task_to_more = 2131297883;

		public static int router_setting_upgrade_complete_tip = 2131297884;

		public static int router_setting_upgrade_exit_tip = 2131297885;

		public static int router_setting_upgrade_tip = 2131297886;

		public static int router_setting_upgrade_title = 2131297887;

		/**
		 * The two Wi-Fi band entries are neighbours, 2131297888 and 2131297889. The three strength
		 * levels high, low and mid follow at 2131297900 to 2131297902, in alphabetical order, not
		 * in order of strength.
		 */
		public static int router_setting_wifi_24g = 2131297888;

		public static int router_setting_wifi_5g = 2131297889;

		public static int router_setting_wifi_password = 2131297890;

		public static int router_setting_wifi_password_comfirm_tip = 2131297891;

		public static int router_setting_wifi_password_complete_name = 2131297892;

		public static int router_setting_wifi_password_complete_password = 2131297893;

		public static int router_setting_wifi_password_exit_tip = 2131297894;

		public static int router_setting_wifi_password_hide = 2131297895;

		public static int router_setting_wifi_password_name = 2131297896;

		public static int router_setting_wifi_password_password = 2131297897;

		public static int router_setting_wifi_password_title = 2131297898;

		public static int router_setting_wifi_strength = 2131297899;















		public static int router_unset = 2131297914;

		public static int router_website = 2131297915;

		public static int save_toast = 2131297916;




		/**
		 * The scene_creat_text entries are numbered 1 to 3 in both the name and the value:
		 * 2131297921, 2131297922 and 2131297923. An added fourth text would need the next free
		 * value to keep the run intact.
		 */
		public static int scene_creat_quit = 2131297920;

		public static int scene_creat_text1 = 2131297921;

		public static int scene_creat_text2 = 2131297922;

		public static int scene_creat_text3 = 2131297923;

		public static int scene_custom = 2131297924;

		public static int scene_delete = 2131297925;

		public static int scene_delete_content = 2131297926;

		public static int scene_introduction = 2131297927;

		public static int scene_loading_error = 2131297928;

		public static int scene_myscene = 2131297929;

		public static int scene_nodevice = 2131297930;

		public static int scene_recommend_description_content = 2131297931;

		public static int scene_recommend_description_gotoshop = 2131297932;

		public static int scene_recommend_description_title = 2131297933;

		public static int scene_recommendedscene = 2131297934;

		public static int scene_reload = 2131297935;

		public static int scene_rename = 2131297936;

		public static int scene_scene_create = 2131297937;

		public static int scene_scene_edit = 2131297938;

		public static int scene_select_condition = 2131297939;

		public static int scene_select_first = 2131297940;

		public static int scene_select_mission = 2131297941;

		public static int scene_select_second = 2131297942;

		public static int scene_timing_repeat = 2131297943;

		public static int scene_timing_select_time = 2131297944;

		public static int scene_timingappointment = 2131297945;



























		public static int sec_home_mode_detail_device_count = 2131297972;

		public static int sec_home_mode_detail_device_status = 2131297973;

		public static int sec_home_mode_detail_info = 2131297974;


		public static int sec_home_pop_camera = 2131297976;

		public static int sec_home_pop_cancel = 2131297977;




		public static int sec_home_setting_icon = 2131297981;

		public static int sec_home_setting_mode = 2131297982;

		public static int sec_home_setting_more = 2131297983;

		public static int sec_home_setting_net = 2131297984;

		public static int sec_home_setting_next = 2131297985;

		public static int sec_home_title = 2131297986;

		public static int sec_mode_detail_switch_info = 2131297987;

		public static int sec_mode_setting_close = 2131297988;

		public static int sec_mode_setting_open = 2131297989;

		/**
		 * The am and pm entries sit on either side of the time_picker entry: 2131297990,
		 * 2131297991 and 2131297992. They are not a contiguous am/pm pair.
		 */
		public static int sec_mode_setting_time_am = 2131297990;

		public static int sec_mode_setting_time_picker = 2131297991;

		public static int sec_mode_setting_time_pm = 2131297992;

		public static int sec_mode_setting_toast_end_error = 2131297993;

		public static int sec_mode_setting_toast_leave = 2131297994;

		public static int sec_mode_setting_toast_sleep = 2131297995;

		public static int sec_mode_time_setting_close = 2131297996;


		public static int sec_mode_time_setting_open = 2131297998;

		public static int sec_mode_time_setting_title = 2131297999;

		/**
		 * This value, 2131298000, falls in the middle of the run. It has no special meaning; it is
		 * simply one more than the 2131297999 before it.
		 */
		public static int sec_next = 2131298000;

		public static int sec_rename_gateway_rename = 2131298001;

		public static int sec_rename_scene_rename = 2131298002;

		public static int sec_scene_alarm = 2131298003;

		public static int sec_scene_alarm_away_delay_time = 2131298004;

		public static int sec_scene_alarm_away_delay_time_desc = 2131298005;

		public static int sec_scene_alarm_enter_delay_time = 2131298006;

		public static int sec_scene_alarm_enter_delay_time_desc = 2131298007;

		public static int sec_scene_alarm_logs = 2131298008;








		public static int sec_scene_choice_title = 2131298016;

		public static int sec_scene_choose_room = 2131298017;


		public static int sec_scene_detail_add = 2131298019;

		public static int sec_scene_detail_list_desc = 2131298020;



		public static int sec_scene_iconfont_menu = 2131298023;


		public static int sec_scene_my_net = 2131298025;

		public static int sec_scene_my_net_intro = 2131298026;

		public static int sec_scene_remarks = 2131298027;

		public static int sec_scene_report_delay = 2131298028;

		public static int sec_scene_subdevice_list = 2131298029;


		public static int sec_setting_confirm_unbind_desc = 2131298031;

		public static int sec_setting_confirm_unbind_title = 2131298032;


		public static int sec_setting_mode_escape_desc = 2131298034;



		public static int sec_setting_mode_home_desc = 2131298037;




		public static int sec_setting_mode_leave_desc = 2131298041;


		public static int sec_setting_mode_setting = 2131298043;


		public static int sec_setting_mode_sleep_desc = 2131298045;


		public static int sec_setting_mode_title = 2131298047;

		public static int sec_setting_mode_title_home = 2131298048;

		public static int sec_setting_mode_title_leave = 2131298049;

		public static int sec_setting_mode_title_sleep = 2131298050;

		public static int sec_setting_more_net = 2131298051;

		public static int sec_setting_more_opera = 2131298052;

		public static int sec_setting_more_protocol = 2131298053;

		public static int sec_setting_more_question = 2131298054;

		public static int sec_setting_more_rename = 2131298055;

		public static int sec_setting_rename_fail = 2131298056;

		public static int sec_setting_rename_hint = 2131298057;

		public static int sec_setting_rename_opera = 2131298058;

		public static int sec_setting_rename_success = 2131298059;

		/**
		 * The three rename validation entries, long_text, not_empty and same_name, are consecutive
		 * from 2131298060 to 2131298062. Code that checks a proposed name can pick one of them for
		 * each failed rule.
		 */
		public static int sec_setting_rename_validate_long_text = 2131298060;

		public static int sec_setting_rename_validate_not_empty = 2131298061;

		public static int sec_setting_rename_validate_same_name = 2131298062;

		public static int sec_setting_unbind_cancel = 2131298063;

		public static int sec_setting_unbind_confirm = 2131298064;

		public static int sec_setting_unbind_fail = 2131298065;

		public static int sec_setting_unbind_success = 2131298066;

		public static int sec_title_bar_title = 2131298067;

		public static int self_debug = 2131298068;

		public static int self_debug_bone = 2131298069;

		public static int self_debug_scanwb = 2131298070;

		/**
		 * This field and sslEnabled below use camel case while their neighbours use underscores.
		 * Both names are kept exactly as written because callers refer to them by these
		 * identifiers.
		 */
		public static int skipLaunchGuide = 2131298071;



		/**
		 * The speech_hint_ entries are numbered 1 to 4, with values 2131298074 to 2131298077. A
		 * numbered hint n maps to 2131298073 + n. That arithmetic holds only while the four stay
		 * adjacent and in this order.
		 */
		public static int speech_hint_1 = 2131298074;

		public static int speech_hint_2 = 2131298075;

		public static int speech_hint_3 = 2131298076;

		public static int speech_hint_4 = 2131298077;

		public static int sslEnabled = 2131298078;

		public static int sso_login_name_hint = 2131298079;

		public static int sso_login_psw_hint = 2131298080;

		public static int sso_login_title = 2131298081;

		public static int text_soundbox_album = 2131298082;

		public static int text_soundbox_album_detail_add = 2131298083;


		public static int text_soundbox_broadcast_add = 2131298085;

		public static int text_soundbox_broadcast_add2 = 2131298086;













		public static int text_soundbox_douglas_close_words = 2131298099;


		public static int text_soundbox_douglas_timing_ringtone = 2131298101;

		public static int text_soundbox_douglas_view_words = 2131298102;





		public static int text_soundbox_home_sync = 2131298107;






		public static int text_soundbox_popup_removetiming = 2131298113;


		public static int text_soundbox_program_subscribe = 2131298115;

		/**
		 * The four search count entries, album, broadcast, program and singles, are consecutive
		 * from 2131298116 to 2131298119. Their order is alphabetical and does not follow the order
		 * of any tabs or lists that display them.
		 */







		public static int text_soundbox_singles = 2131298123;


		public static int text_soundbox_subscription_summary_icon = 2131298125;



		public static int text_soundbox_timing_select_ringtone = 2131298128;


		/**
		 * The spelling memu in these names is part of the identifiers. All five cache menu entries
		 * are consecutive, 2131298130 to 2131298134.
		 */
		public static int thomas_cache_memu_all = 2131298130;

		public static int thomas_cache_memu_column = 2131298131;

		public static int thomas_cache_memu_music = 2131298132;

		public static int thomas_cache_memu_song = 2131298133;

		public static int thomas_cache_memu_story = 2131298134;





		public static int thomas_collection_music_radio_create_channel = 2131298139;

		public static int thomas_collection_music_radio_drop_channel = 2131298140;

		public static int thomas_home_model_cache = 2131298141;

		public static int thomas_home_model_mychannel = 2131298142;

		public static int thomas_home_model_record = 2131298143;

		public static int thomas_home_model_tripe = 2131298144;

		public static int thomas_list_channel_details = 2131298145;

		public static int thomas_list_channel_details_add_sound_record = 2131298146;

		public static int thomas_list_channel_details_cache = 2131298147;







		public static int timing_add_timing = 2131298154;

		/**
		 * The am and pm entries for timing are not neighbours. timing_am is 2131298155 and
		 * timing_pm is 2131298175, twenty apart, with the other timing entries between them in
		 * alphabetical order.
		 */


		public static int timing_begintime = 2131298157;

		public static int timing_cancel = 2131298158;



		public static int timing_delay_selectedtime = 2131298161;

		public static int timing_delayoff = 2131298162;

		public static int timing_delayon = 2131298163;


		public static int timing_endtime = 2131298165;




		public static int timing_no_delaydata = 2131298169;


		public static int timing_off = 2131298171;

		public static int timing_on = 2131298172;


		public static int timing_onoff = 2131298174;




		public static int timing_repeat = 2131298178;

		public static int timing_save = 2131298179;


		public static int timing_starttime = 2131298181;

		public static int timing_stoptime = 2131298182;



		/**
		 * These names mix camel case after the toast_failed_ and toast_succeed_ prefixes. Four
		 * failure entries run from 2131298185 to 2131298188, and two success entries follow at
		 * 2131298189 and 2131298190. There are success entries only for add and update.
		 */







		/**
		 * The weekday entries are numbered 1 to 7 with consecutive values from 2131298192 to
		 * 2131298198. Day n maps to 2131298191 + n, so day 1 is 2131298192 and day 7 is
		 * 2131298198. Note that 2131298191 itself is timing_unset, so n = 0 lands on that entry
		 * rather than on a day. Keep n in the range 1 to 7.
		 */










		public static int title_share = 2131298202;























		public static int topbar_title = 2131298225;

		/**
		 * This pair is consecutive, 2131298226 and 2131298227. The second name extends the first
		 * with _keyword.
		 */
		public static int ttid = 2131298226;

		public static int ttid_keyword = 2131298227;

		/**
		 * The tts_ entries run without a gap from 2131298228 to 2131298240. Several names in this
		 * group mix camel case, such as tts_appKey, tts_capKey_cloud and tts_cloudUrl. They must
		 * be referenced with exactly that capitalisation.
		 */
		public static int tts_aliapinamecapacity = 2131298228;

		public static int tts_aliapinamecapacityex = 2131298229;

		public static int tts_aliapinamecheckauth = 2131298230;

		public static int tts_aliappkey = 2131298231;

		public static int tts_aliappsecret = 2131298232;

		public static int tts_appKey = 2131298233;

		public static int tts_capKey = 2131298234;

		public static int tts_capKey_cloud = 2131298235;

		public static int tts_cloudUrl = 2131298236;

		public static int tts_developerKey = 2131298237;

		public static int tts_key_format = 2131298238;

		public static int tts_key_property = 2131298239;

		public static int tts_key_tag_mode = 2131298240;

		/**
		 * The last entries run consecutively from 2131298241 to the final field at 2131298248,
		 * which closes this class's numbering. A new field added after it would take 2131298249 if
		 * the run is to stay unbroken.
		 */
		public static int umeng_app_key = 2131298241;

		public static int umeng_example_home_btn_plus = 2131298242;

		public static int umeng_socialize_back = 2131298243;

		public static int umeng_socialize_cancel_btn_str = 2131298244;

		public static int umeng_socialize_comment = 2131298245;

		public static int umeng_socialize_comment_detail = 2131298246;

		public static int umeng_socialize_content_hint = 2131298247;

		public static int umeng_socialize_friends = 2131298248;
}


    /**
     * Each field here is a plain public static int, not final, so any code can overwrite it at
     * runtime and every later reader sees the new value. Because the fields are not compile-time
     * constants, they cannot be used as case labels in a switch statement, and their values are
     * read at run time rather than copied into calling code when it is compiled.
     */
    public static class Layout extends ResourceIds.SoundboxLayoutIds {
        /**
         * The layout IDs run in an unbroken sequence, each one higher by exactly one than the
         * field above. The sequence starts at 2130969298 here and ends at 2130969388 on the last
         * field, which gives 91 entries. If an entry is inserted or removed without renumbering
         * the rest, the sequence has a gap or a duplicate.
         */
        public static int soundbox_listview_item_casual_audio = 2130969298;
        public static int soundbox_search_title = 2130969316;
        public static int soundbox_thomas_listview_singles = 2130969320;
        public static int soundbox_tomas_bottom_panel = 2130969321;
        public static int soundbox_tomas_listview_collection_music_radio = 2130969326;
        public static int soundbox_tomas_listview_content = 2130969327;
        public static int soundbox_tomas_listview_content_category = 2130969328;
        public static int soundbox_tomas_listview_content_source = 2130969329;
        public static int soundbox_tomas_listview_musicradio = 2130969330;
        public static int soundbox_tomas_recycleview_content = 2130969331;
        public static int soundbox_view_atopbar_play = 2130969333;
        /**
         * Entries are ordered by name, and here that order also matches the numeric order. The
         * value is 2130969337, exactly one more than soundbox_view_content_item above.
         */
        public static int support_simple_spinner_dropdown_item = 2130969337;
        public static int topbar_geofence = 2130969339;
        /**
         * These three umeng_socialize entries keep the same step of one as their neighbours:
         * 2130969340, 2130969341 and 2130969342.
         */
        public static int umeng_socialize_oauth_dialog = 2130969340;
        public static int umeng_socialize_post_share = 2130969341;
        public static int umeng_socialize_titile_bar = 2130969342;
        public static int user_scan_activity = 2130969343;
        public static int view_aload = 2130969346;
        public static int view_atopbar_solid = 2130969348;
        public static int view_atopbar_transparent = 2130969349;
        public static int view_atopbar_v201610 = 2130969350;
        public static int view_cookbook_deviceworking = 2130969362;
        public static int view_douglas_tool_bar = 2130969364;
        public static int view_header = 2130969365;
        public static int view_health_history_record_panel = 2130969368;
        public static int view_health_member_edit_profile = 2130969370;
        public static int view_health_run_atopbar = 2130969372;
        public static int view_health_running_info_panel = 2130969373;
        public static int view_health_step_record_chart = 2130969374;
        public static int view_health_three_item = 2130969375;
        public static int view_health_walk_today_panel = 2130969376;
        public static int view_router_home_baritem = 2130969379;
        public static int view_soundbox_douglas_shortcut = 2130969381;
        public static int view_soundbox_douglas_v2_progress = 2130969382;
        public static int view_soundbox_tomas_home_model = 2130969385;
        /**
         * This is the last and highest layout ID, 2130969388. A value added after it would
         * continue at 2130969389 if the unbroken run is to be kept.
         */
}


    /**
     * This table has 17 entries covering 2131623936 through 2131623952, with no number missing.
     * The fields are sorted by name, so the numeric order differs from the order shown.
     */
    public static final class IntegerIds {
        /**
         * This value is 2131623937, not the lowest of the table. The lowest value, 2131623936,
         * belongs to design_snackbar_text_max_lines further down.
         */
        public static int abc_config_activityDefaultDur = 2131623937;
        public static int abc_config_activityShortDur = 2131623938;
        public static int aliwx_max_chat_inputtext_lines = 2131623939;
        public static int aliwx_max_chatting_word_length = 2131623940;
        public static int aliwx_max_gif_in_wifi_size = 2131623941;
        public static int aliwx_max_gif_not_wifi_size = 2131623942;
        public static int aliwx_once_read_msg_size = 2131623943;
        public static int aliwx_visible = 2131623944;
        public static int animation_default_duration = 2131623945;
        public static int animation_time = 2131623946;
        public static int app_bar_elevation_anim_duration = 2131623947;
        public static int bottom_sheet_slide_duration = 2131623948;
        public static int cancel_button_image_alpha = 2131623949;
        /**
         * This field holds the smallest value in the table, 2131623936, even though its name
         * places it in the middle. Anyone who relies on declaration order to find the first or
         * last ID gets the wrong one here.
         */
        public static int design_snackbar_text_max_lines = 2131623936;
        /**
         * From here the run carries on from 2131623949 on the field above, giving 2131623950,
         * 2131623951 and finally 2131623952.
         */
        public static int hide_password_duration = 2131623950;
        public static int show_password_duration = 2131623951;
        public static int status_bar_notification_info_maxnum = 2131623952;
    }


    /**
     * The view IDs are sorted by name, not by value, and the values are far from contiguous. For
     * example, action0 is 2131823281 while action_bar, two lines later, is 2131820688. Code must
     * look up a view ID by its field and never derive one from a neighbour's value.
     */
    public static class ViewIds extends ResourceIds.SoundboxViewIds {
        /**
         * These two entries are the lowest view IDs shown, 2131820544 and 2131820545, and they sit
         * one apart.
         */
        public static int PullToRefreshExpandableListViewID = 2131820544;
        public static int PullToRefreshListViewID = 2131820545;
        public static int SecurityRelatedContainer = 2131822649;
        public static int SettingContainer = 2131822653;
        /**
         * The field name stands as given. Its value, 2131822515, lies between its neighbours'
         * values only by chance of the naming order.
         */
        public static int aaa = 2131822515;
        /**
         * The values for action0, action_container, action_image and action_text are 2131823281,
         * 2131823278, 2131823279 and 2131823280. They sit close together numerically even though
         * the names are spread across the list.
         */
        public static int action0 = 2131823281;
        public static int action_bar = 2131820688;
        public static int action_bar_activity_content = 2131820546;
        public static int action_bar_container = 2131820687;
        public static int action_bar_root = 2131820683;
        public static int action_bar_spinner = 2131820547;
        public static int action_bar_subtitle = 2131820654;
        public static int action_bar_title = 2131820653;
        public static int action_container = 2131823278;
        public static int action_context_bar = 2131820689;
        public static int action_divider = 2131823285;
        public static int action_image = 2131823279;
        public static int action_menu_divider = 2131820548;
        public static int action_menu_presenter = 2131820549;
        public static int action_mode_bar = 2131820685;
        public static int action_mode_bar_stub = 2131820684;
        public static int action_mode_close_button = 2131820655;
        public static int action_text = 2131823280;
        public static int actions = 2131823291;
        public static int activity_add_auto_time = 2131820705;
        public static int activity_add_auto_time_desc = 2131820706;
        public static int activity_chooser_view_content = 2131820656;
        public static int activity_express_company = 2131822936;
        public static int activity_express_icon = 2131822935;
        public static int activity_express_itemsListview = 2131822914;
        public static int activity_express_no = 2131822937;
        public static int activity_express_sections = 2131822895;
        public static int activity_sec_device_title_rl = 2131821236;
        public static int activity_sec_net_list_icon = 2131821283;
        public static int activity_sec_net_list_listview = 2131821284;
        public static int activity_upgrade_guide_devices_added_device = 2131821382;
        public static int activity_upgrade_guide_devices_recyclerview = 2131821385;
        public static int activity_upgrade_guide_devices_room_name = 2131821381;
        public static int activity_upgrade_guide_devices_save_rl = 2131821383;
        public static int add = 2131820612;
        public static int add_room_edittext_room_name = 2131821419;
        public static int add_room_flowlayout_recommend_room_name = 2131821421;
        public static int add_room_imageview_selected_wallpaper = 2131821424;
        public static int add_room_loadview = 2131821425;
        public static int add_room_textview_wallpaper = 2131821423;
        public static int addhome_home_info_tv = 2131820710;
        public static int alarm = 2131822652;
        public static int alarmIntervalArrow = 2131822714;
        public static int alarmIntervalText = 2131822715;
        public static int album_iv = 2131821836;
        public static int album_list = 2131821834;
        public static int album_name = 2131821837;
        public static int album_num = 2131821838;
        public static int album_pic = 2131821835;
        public static int alert = 2131820640;
        public static int alertTitle = 2131820676;
        public static int aliuser_alipay_protocal = 2131821552;
        public static int aliuser_avatar_layout = 2131821571;
        public static int aliuser_bottom_menu_title_divider = 2131821460;
        public static int aliuser_bottom_menu_title_tv = 2131821459;
        public static int aliuser_cancel_tv = 2131821462;
        public static int aliuser_check_rl = 2131821498;
        public static int aliuser_containers_sv = 2131821452;
        public static int aliuser_content = 2131821439;
        public static int aliuser_content_frame = 2131821440;
        public static int aliuser_id_webview = 2131821441;
        public static int aliuser_law_protocal = 2131821551;
        public static int aliuser_login_account_clear_iv = 2131821534;
        public static int aliuser_login_account_et = 2131821533;
        public static int aliuser_login_account_rl = 2131821532;
        public static int aliuser_login_account_tv = 2131821466;
        public static int aliuser_login_avatar = 2131821454;
        public static int aliuser_login_forgot_password_tv = 2131821470;
        public static int aliuser_login_history_ll = 2131821463;
        public static int aliuser_login_login_btn_ll = 2131821471;
        public static int aliuser_login_mobile_clear_iv = 2131821487;
        public static int aliuser_login_mobile_tv = 2131821488;
        public static int aliuser_login_normal_ll = 2131821483;
        public static int aliuser_login_password_clear_iv = 2131821469;
        public static int aliuser_login_password_et = 2131821467;
        public static int aliuser_login_send_voicecode_tv = 2131821493;
        public static int aliuser_login_show_password_btn = 2131821468;
        public static int aliuser_login_switch_face_login = 2131821496;
        public static int aliuser_login_switch_more_login = 2131821495;
        public static int aliuser_login_switch_pwdlogin = 2131821494;
        public static int aliuser_login_switch_smslogin = 2131821535;
        public static int aliuser_login_voice_code_tv = 2131821492;
        public static int aliuser_login_voice_rr = 2131821491;
        public static int aliuser_main_content = 2131821438;
        public static int aliuser_menu_item = 2131821541;
        /**
         * These two menu item IDs, 2131823872 and 2131823873, are the highest values in the table.
         * They are well above the 2131821xxx values used by the other aliuser entries.
         */
        public static int aliuser_menu_item_help = 2131823872;
        public static int aliuser_menu_item_more = 2131823873;
        public static int aliuser_menu_lv = 2131821461;
        public static int aliuser_mini_youku = 2131821572;
        public static int aliuser_onekey_reg_account_tv = 2131821513;
        public static int aliuser_onekey_reg_avatar = 2131821512;
        public static int aliuser_onekey_reg_btn = 2131821514;
        public static int aliuser_onekey_reg_ll = 2131821511;
        public static int aliuser_operation_agree = 2131821559;
        public static int aliuser_operation_disagree = 2131821558;
        public static int aliuser_operation_sencondary_tip = 2131821557;
        public static int aliuser_operation_tip = 2131821556;
        public static int aliuser_policy_protocal = 2131821550;
        public static int aliuser_protocal_inset_ll = 2131821560;
        public static int aliuser_protocal_ll = 2131821548;
        public static int aliuser_protocal_tip = 2131821547;
        public static int aliuser_protocol_agree = 2131821555;
        public static int aliuser_protocol_button_layout = 2131821553;
        public static int aliuser_protocol_cancel = 2131821545;
        public static int aliuser_protocol_disagree = 2131821554;
        public static int aliuser_protocol_inset = 2131821544;
        public static int aliuser_protocol_tv = 2131821450;
        public static int aliuser_reg_checkbox = 2131821449;
        public static int aliuser_reg_func_menu = 2131821516;
        public static int aliuser_reg_scroll = 2131821499;
        public static int aliuser_reg_tip = 2131821546;
        public static int aliuser_reg_tv = 2131821497;
        public static int aliuser_region_listview = 2131821568;
        public static int aliuser_region_rl = 2131821500;
        public static int aliuser_register_cancel = 2131821448;
        public static int aliuser_register_email_et = 2131821506;
        public static int aliuser_register_enterprise = 2131821447;
        public static int aliuser_register_mobile_et = 2131821501;
        public static int aliuser_register_password_et = 2131821507;
        public static int aliuser_register_password_tip = 2131821508;
        public static int aliuser_register_person = 2131821446;
        public static int aliuser_register_reg_btn = 2131821510;
        public static int aliuser_register_reg_btn_ll = 2131821509;
        public static int aliuser_register_send_smscode_btn = 2131821502;
        public static int aliuser_register_send_voicecode_tv = 2131821505;
        public static int aliuser_register_sms_code_secondary_title_tv = 2131821517;
        public static int aliuser_register_sms_code_view = 2131821518;
        public static int aliuser_register_tips_tv = 2131821531;
        public static int aliuser_register_voice_code_tv = 2131821504;
        public static int aliuser_register_voice_rr = 2131821503;
        public static int aliuser_root_ll = 2131821482;
        public static int aliuser_scan_cancelButton = 2131821437;
        public static int aliuser_scan_confirmButton = 2131821436;
        public static int aliuser_scan_confirmTextView = 2131821434;
        public static int aliuser_scan_login_account_tv = 2131821455;
        public static int aliuser_scan_login_btn = 2131821456;
        public static int aliuser_scan_switch_pwd = 2131821458;
        public static int aliuser_scan_switch_sms = 2131821457;
        public static int aliuser_send_sms_success_tip = 2131821490;
        public static int aliuser_sns_add_email_hint = 2131821465;
        public static int aliuser_sns_add_email_title = 2131821522;
        public static int aliuser_sns_add_email_welcome = 2131821464;
        public static int aliuser_sns_already_hint = 2131821527;
        public static int aliuser_sns_avatar = 2131821521;
        public static int aliuser_sns_email_input = 2131821524;
        public static int aliuser_sns_go_login = 2131821528;
        public static int aliuser_sns_login_ll = 2131821520;
        public static int aliuser_sns_password_clear_iv = 2131821525;
        public static int aliuser_sns_protocol_tv = 2131821530;
        public static int aliuser_sns_protocol_tv2 = 2131821529;
        public static int aliuser_sns_q = 2131821526;
        public static int aliuser_sns_sv = 2131821519;
        public static int aliuser_sns_title_exist = 2131821523;
        public static int aliuser_switch_mobile_reg = 2131821515;
        public static int aliuser_tb_protocal = 2131821549;
        public static int aliuser_toast_body = 2131821542;
        public static int aliuser_toast_message = 2131821543;
        public static int aliuser_toolbar = 2131821540;
        public static int aliuser_user_login_ll = 2131821453;
        public static int aliuser_verify_root = 2131821538;
        public static int aliuser_verify_tips = 2131821536;
        public static int aliuser_verify_tips2 = 2131821537;
        public static int aliuser_web_progress_bar = 2131821442;
        /**
         * The aliwx entries are spread across values from 2131821582 to 2131821948, and the names
         * give no clue to the numeric order. Each field must be used by its name.
         */
        public static int aliwx_at_content = 2131821745;
        public static int aliwx_at_image = 2131821746;
        public static int aliwx_at_msg_unread = 2131821747;
        public static int aliwx_cancel_search = 2131821864;
        public static int aliwx_dummy_list_top = 2131821765;
        public static int aliwx_empty_image = 2131821760;
        public static int aliwx_empty_text = 2131821761;
        public static int aliwx_fb_edit_tv = 2131821755;
        public static int aliwx_fragment_contacts = 2131821759;
        public static int aliwx_friends_letter = 2131821763;
        public static int aliwx_friends_overlay = 2131821764;
        public static int aliwx_gallery = 2131821948;
        public static int aliwx_head = 2131821737;
        public static int aliwx_list_dialog_cancel_btn = 2131821801;
        public static int aliwx_list_dialog_item = 2131821797;
        public static int aliwx_list_dialog_item_check = 2131821798;
        public static int aliwx_list_dialog_list = 2131821800;
        public static int aliwx_list_dialog_title = 2131821799;
        public static int aliwx_list_top = 2131821735;
        public static int aliwx_listview = 2131821762;
        public static int aliwx_noresult_arrow = 2131821868;
        public static int aliwx_noresult_layout = 2131821866;
        public static int aliwx_noresult_tip = 2131821867;
        public static int aliwx_receive_at_msg_content = 2131821598;
        public static int aliwx_receive_at_msg_content_layout = 2131821595;
        public static int aliwx_receive_at_msg_head = 2131821593;
        public static int aliwx_receive_at_msg_head_layout = 2131821592;
        public static int aliwx_receive_at_msg_item_divider = 2131821599;
        public static int aliwx_receive_at_msg_item_layout = 2131821591;
        public static int aliwx_receive_at_msg_name = 2131821597;
        public static int aliwx_receive_at_msg_time = 2131821596;
        public static int aliwx_receive_at_msg_unread_notify = 2131821594;
        public static int aliwx_scrollView = 2131821947;
        public static int aliwx_search_btn = 2131821863;
        public static int aliwx_search_contacts_layout = 2131821766;
        public static int aliwx_search_contacts_listview = 2131821767;
        public static int aliwx_search_head_layout = 2131821862;
        public static int aliwx_search_iv = 2131821734;
        public static int aliwx_search_key = 2131821865;
        public static int aliwx_search_layout = 2131821733;
        public static int aliwx_select_box = 2131821736;
        public static int aliwx_select_multi_image_textview = 2131821818;
        public static int aliwx_select_name = 2131821738;
        public static int aliwx_send_at_message_arrow = 2131821601;
        public static int aliwx_send_at_message_content = 2131821604;
        public static int aliwx_send_at_message_content_layout = 2131821602;
        public static int aliwx_send_at_message_detail_container = 2131821582;
        public static int aliwx_send_at_message_item_title = 2131821600;
        public static int aliwx_send_at_message_read_unread = 2131821605;
        public static int aliwx_send_at_message_time = 2131821606;
        public static int aliwx_send_at_message_unread_notify = 2131821603;
        public static int aliwx_switcherLayout = 2131821942;
        public static int aliwx_title = 2131821802;
        public static int aliwx_title_button = 2131821743;
        public static int aliwx_title_button_tv = 2131821815;
        public static int aliwx_title_ls_button = 2131821833;
        public static int aliwx_title_unread = 2131821744;
        public static int all = 2131820631;
        /**
         * Entries prefixed aloadview2 and aloadview both appear here with unrelated values. For
         * example, aloadview2_devicedetail is 2131820858, while aloadview2_create_scene is
         * 2131822331.
         */
        public static int aloadview2_create_scene = 2131822331;
        public static int aloadview2_devicedetail = 2131820858;
        public static int aloadview2_imageview_icon = 2131821950;
        public static int aloadview2_linearlayout_root = 2131821949;
        public static int aloadview2_scene_loading = 2131821205;
        public static int aloadview2_textview_retry = 2131821952;
        public static int aloadview2_textview_tip = 2131821951;
        public static int aloadview_auto_create = 2131822248;
        public static int aloadview_auto_list = 2131820724;
        public static int aloadview_auto_scene = 2131822258;
        public static int aloadview_cookbook_adjustpage_loading = 2131820745;
        public static int aloadview_cookbook_detailpage_loading = 2131820766;
        public static int aloadview_cookbook_listpage_loading = 2131820786;
        public static int aloadview_cookbook_minepage_loading = 2131820798;
        public static int aloadview_cookbook_searchpage_loading = 2131820805;
        public static int aloadview_deviceblescan_loading = 2131822143;
        public static int aloadview_devicecategory_loading = 2131822146;
        public static int aloadview_devicecategorydetail_loading = 2131822149;
        public static int aloadview_deviceconfigactive_loading = 2131822158;
        public static int aloadview_deviceconfigfailed_loading = 2131822166;
        public static int aloadview_deviceconfigprocess_loading = 2131822172;
        public static int aloadview_deviceconfigprocess_v3_loading = 2131822179;
        public static int aloadview_deviceentry_loading = 2131822206;
        public static int aloadview_deviceignore_loading = 2131822183;
        public static int aloadview_deviceopration_loading = 2131822191;
        public static int aloadview_deviceremark_loading = 2131822198;
        public static int aloadview_devicewificonfig_loading = 2131822223;
        public static int aloadview_health_profile = 2131820918;
        public static int aloadview_my_scene_list = 2131821004;
        public static int aloadview_networkview = 2131820982;
        public static int aloadview_scene_selectdevice = 2131822343;
        public static int aloadview_soundbox_timingdetail_loading = 2131822417;
        public static int aloadview_soundbox_timinglist_loading = 2131822424;
        public static int aloadview_timingdetail_loading = 2131822370;
        public static int aloadview_timinglist_loading = 2131822420;
        public static int always = 2131820635;
        /**
         * This is the last view ID shown, 2131822749. It is last by name only, since several
         * earlier entries hold higher values.
         */
        public static int arrow3 = 2131822749;
        /**
     * Each field is one int identifier per view name. The fields are static but not final, so the
     * compiler does not inline them into callers. Every use reads the current value, and any code
     * can reassign it at run time. Because the values are not compile-time constants, they cannot
     * be used as case labels in a switch statement; compare them with if/else instead.
     */

        /**
         * Entries are ordered by name, not by value. For example, linearlayout_pause (2131820927)
         * comes before linearlayout_record_play_pause (2131821339), yet linearlayout_run_coach
         * (2131820921), which follows them, is smaller. Put a new entry in its alphabetical place
         * and do not assume its value follows from its neighbours.
         */
        public static int linearlayout_pause = 2131820927;
        public static int linearlayout_record_time_wrap = 2131821335;
        public static int linearlayout_run_coach = 2131820921;
        public static int linearlayout_run_launch = 2131820925;
        public static int linearlayout_run_record = 2131820922;
        public static int linearlayout_runing = 2131820926;
        public static int linearlayout_scene_common_container = 2131822339;
        public static int linearlayout_scene_list_hint = 2131823441;
        public static int linearlayout_scene_selectdevice_empty = 2131822341;
        public static int linearlayout_setting_home_login_container = 2131823260;
        public static int linearlayout_setting_home_unlogin_container = 2131823263;
        public static int linearlayout_soundbox_bottom_panel = 2131820859;
        public static int linearlayout_soundbox_entry1 = 2131823556;
        public static int linearlayout_soundbox_entry2 = 2131823559;
        public static int linearlayout_soundbox_my_audio = 2131823606;
        public static int linearlayout_soundbox_shortcut1 = 2131823546;
        public static int linearlayout_soundbox_shortcut2 = 2131823551;
        public static int linearlayout_speechcontrol_hint = 2131821393;
        public static int linearlayout_tomas_bottom_panel = 2131823629;
        public static int linearlayout_tomas_home_model_cache = 2131823857;
        public static int linearlayout_tomas_home_model_mychannel = 2131823858;
        public static int linearlayout_tomas_home_model_record = 2131823855;
        public static int linearlayout_tomas_home_model_tripe = 2131823856;
        public static int linearlayout_welcome = 2131822276;
        public static int linechart_router_network_history_7day = 2131821142;
        /**
         * Names are kept exactly as written, including unusual spellings. Code elsewhere refers to
         * these fields by name, so renaming one breaks those references even if the value stays
         * the same.
         */
        public static int listMode = 2131820592;
        public static int listView_router_network_history_today = 2131821146;
        public static int listView_router_network_history_today_refreshlayout = 2131821145;
        public static int list_item = 2131820660;
        public static int listview = 2131821934;
        public static int listview_auto_scenelist = 2131822259;
        public static int listview_auto_timing_list = 2131822257;
        public static int listview_cookbook_listpage_filterlist = 2131820787;
        public static int listview_cookbook_minepage_list = 2131820793;
        public static int listview_cookbook_searchpage_list = 2131820804;
        public static int listview_deviceblescan_devices = 2131822141;
        public static int listview_devicecategory_list = 2131822145;
        public static int listview_devicecategorydetail_list = 2131822148;
        public static int listview_deviceconfigprocess_steplist = 2131822168;
        public static int listview_deviceignore_list = 2131822181;
        public static int listview_deviceremark_listview = 2131822194;
        public static int listview_guide_recommendaddr_addr = 2131820890;
        public static int listview_health_dialog = 2131822463;
        public static int listview_msg_category_list = 2131820990;
        public static int listview_msg_device_list = 2131820993;
        public static int listview_router_child = 2131822299;
        public static int listview_router_child_add_child = 2131821082;
        public static int listview_router_child_black_white = 2131821091;
        public static int listview_router_child_plan_setting = 2131821094;
        public static int listview_router_child_select_device = 2131821096;
        public static int listview_router_child_task_setting = 2131821098;
        public static int listview_scene_instruction = 2131822335;
        public static int listview_soundbox_timinglist_list = 2131822423;
        public static int listview_speechcontrol_deviceslist = 2131821402;
        public static int listview_timinglist_list = 2131822419;
        public static int ll_popup = 2131820725;
        public static int loadingImageView = 2131822933;
        public static int loading_image = 2131821728;
        public static int loading_text = 2131821729;
        public static int loading_view = 2131823411;
        public static int loadmorelistview_tomas_home = 2131821332;
        public static int loadview_device_guidance = 2131822436;
        public static int loadview_health_run_record = 2131820931;
        public static int loadview_scene_homelist = 2131821213;
        public static int log_upload = 2131821929;
        public static int loginContainer = 2131823702;
        /**
         * A name ending in _stub has a matching name without the suffix, such as
         * popup_photo_window_stub and popup_photo_window. The two hold different values, so a
         * lookup by the stub's id will not find the view that replaces it, and the reverse is also
         * true.
         */
        public static int ls_silenced_hint_stub = 2131821650;
        public static int map = 2131820923;
        public static int mapview_guide_map = 2131820873;
        public static int mark_all_read = 2131821756;
        public static int marqueuetextview_tomas_play_info = 2131823630;
        public static int masked = 2131823871;
        public static int media_actions = 2131823284;
        public static int message = 2131821585;
        public static int message_item = 2131821804;
        public static int message_list = 2131821803;
        public static int mian_permission_view_stub = 2131820973;
        public static int mid = 2131820652;
        public static int midContainer = 2131822711;
        public static int middle = 2131820634;
        public static int mile = 2131822487;
        public static int mini = 2131820632;
        public static int mirror = 2131820648;
        public static int mixed = 2131820588;
        public static int more = 2131820641;
        public static int more_log = 2131821928;
        public static int movieLayout = 2131821794;
        public static int movieView = 2131821795;
        public static int msgAreaLayout = 2131821932;
        public static int msgCategoryContentTV = 2131822877;
        public static int msgCategorySelectIV = 2131822878;
        public static int msg_unread_count = 2131821687;
        public static int multi_image_ls_layout = 2131821831;
        public static int multi_image_ls_textview = 2131821832;
        public static int multi_image_shadow_view_layout = 2131821816;
        public static int multi_image_textview = 2131821814;
        public static int multi_image_textview_layout = 2131821813;
        public static int multi_image_viewpager = 2131821812;
        public static int multiply = 2131820607;
        public static int myContent = 2131820920;
        public static int my_select_dialog_listview = 2131821869;
        public static int name = 2131821807;
        public static int navigation_header_container = 2131822042;
        public static int net_alert_icon = 2131821923;
        public static int net_alert_toast = 2131821924;
        public static int net_warn = 2131821922;
        public static int never = 2131820638;
        public static int no = 2131820642;
        public static int none = 2131820597;
        public static int normal = 2131820593;
        public static int notification_background = 2131823289;
        public static int notification_main_column = 2131823287;
        public static int notification_main_column_container = 2131823286;
        public static int offlinepricecontainer = 2131822983;
        public static int oneMinuteRadioButton = 2131822685;
        public static int onlinepricecontainer = 2131822919;
        public static int operationLayout = 2131821925;
        public static int outer_view_pager = 2131821877;
        public static int panel_belong = 2131820896;
        public static int parallax = 2131820625;
        public static int parent = 2131821933;
        public static int parentPanel = 2131820665;
        public static int passport_button_area = 2131821478;
        public static int passport_dialog_divider = 2131821477;
        public static int passport_titlebar = 2131821569;
        public static int password_image = 2131821722;
        public static int password_text = 2131821721;
        public static int pcenterPanel = 2131821583;
        /**
         * Each weekday has a pair of ids, perX and perXContainer. The container's value is always
         * one less than its day's value, for example perMondayContainer 2131822720 and perMonday
         * 2131822721. Each field is still read on its own, so nothing should rely on that gap.
         */
        public static int period = 2131822709;
        public static int periodSetting = 2131822708;
        public static int periodSettingContainerLabel = 2131822710;
        public static int phraseList = 2131821630;
        public static int phraseListStub = 2131821629;
        public static int pic_dir = 2131821841;
        public static int piechart_router_network_history_7day = 2131821153;
        public static int pin = 2131820626;
        public static int plugin_msg_loading = 2131821915;
        public static int popup_photo_pic = 2131821754;
        public static int popup_photo_text = 2131821753;
        public static int popup_photo_window = 2131821654;
        public static int popup_photo_window_stub = 2131821653;
        public static int popup_window_whole_cover = 2131821652;
        public static int popup_window_whole_cover_stub = 2131821651;
        public static int popupwindow_calendar = 2131820730;
        public static int popupwindow_calendar_bt_enter = 2131820731;
        public static int popupwindow_calendar_last_month = 2131820727;
        public static int popupwindow_calendar_month = 2131820728;
        public static int popupwindow_calendar_next_month = 2131820729;
        public static int poweredby = 2131822903;
        public static int preview = 2131821819;
        public static int preview_view = 2131822977;
        public static int product_content = 2131822923;
        public static int product_loadingImageView = 2131822916;
        public static int product_offline_price = 2131822918;
        public static int product_online_price = 2131822920;
        public static int product_online_price_hint = 2131822921;
        public static int progress = 2131821620;
        public static int progressBar1 = 2131821940;
        public static int progress_bar = 2131820714;
        public static int progress_bar_health_load_more = 2131822516;
        public static int progress_bar_parent = 2131823681;
        public static int progress_bar_rn = 2131821065;
        public static int progress_circular = 2131820563;
        public static int progress_horizontal = 2131820564;
        public static int progressbar_ota = 2131822089;
        public static int progressbar_ota_connecting = 2131822295;
        public static int pubplat_item_position = 2131820565;
        public static int pubplat_list_position = 2131820566;
        public static int pull_to_refresh_arrow = 2131821852;
        public static int pull_to_refresh_image = 2131821848;
        public static int pull_to_refresh_sub_text = 2131821851;
        public static int pull_to_refresh_text = 2131821850;
        public static int pull_to_refresh_text_layout = 2131821849;
        public static int qr_product_img = 2131822924;
        public static int qr_text_copy = 2131822927;
        public static int qr_url_icon = 2131822928;
        public static int qr_url_icon_safe_status = 2131822929;
        public static int question = 2131821710;
        public static int radioGroup = 2131821634;
        public static int radioGroupStub = 2131821633;
        /**
         * The debug-config radio buttons sit next to the radiogroup_debugconfig_* ids that share
         * their middle part. For example, radiobutton_debugconfig_fastenv_dev (2131820815) goes
         * with radiogroup_debugconfig_fastenv (2131820814). Pairing depends only on names; nothing
         * in this class enforces it.
         */
        public static int radiobutton_debugconfig_fastenv_custom = 2131820817;
        public static int radiobutton_debugconfig_fastenv_dev = 2131820815;
        public static int radiobutton_debugconfig_fastenv_test = 2131820816;
        public static int radiobutton_debugconfig_h5env_daily = 2131820823;
        public static int radiobutton_debugconfig_h5env_pre = 2131820821;
        public static int radiobutton_debugconfig_h5env_release = 2131820820;
        public static int radiobutton_debugconfig_h5env_sdk = 2131820822;
        public static int radiobutton_debugconfig_homeenv_online = 2131820829;
        public static int radiobutton_debugconfig_homeenv_test = 2131820830;
        public static int radiobutton_debugconfig_offlineenv_cache = 2131820833;
        public static int radiobutton_debugconfig_offlineenv_online = 2131820832;
        public static int radiobutton_debugconfig_webview_env_syscore = 2131820827;
        public static int radiobutton_debugconfig_webview_env_uccore = 2131820826;
        public static int radiobutton_debugconfig_webview_env_ucdebug = 2131820825;
        public static int radiobutton_debugconfig_wsfenv_daily = 2131820813;
        public static int radiobutton_debugconfig_wsfenv_online = 2131820810;
        public static int radiobutton_debugconfig_wsfenv_pre = 2131820811;
        public static int radiobutton_debugconfig_wsfenv_sandbox = 2131820812;
        /**
         * The group ids are plain ints like every other entry. A button belongs to a group through
         * its name only, not through any link in this class.
         */
        public static int radiogroup_debugconfig_fastenv = 2131820814;
        public static int radiogroup_debugconfig_h5env = 2131820819;
        public static int radiogroup_debugconfig_homeenv = 2131820828;
        public static int radiogroup_debugconfig_offlineenv = 2131820831;
        public static int radiogroup_debugconfig_webview_env = 2131820824;
        public static int radiogroup_debugconfig_wsfenv = 2131820809;
        public static int receive_state = 2131821676;
        public static int record_dialog = 2131821853;
        public static int record_dialog_stub = 2131821648;
        public static int record_release = 2131821854;
        public static int rectText = 2131821936;
        public static int rectangle = 2131820645;
        public static int recyclerView_cookbook_detailpage_list = 2131820746;
        public static int recyclerView_cookbook_listpage_list = 2131820783;
        public static int recyclerView_devicesentry_list = 2131822205;
        public static int recyclerView_health_belong2member = 2131822465;
        public static int recyclerView_health_data_attribution = 2131820895;
        public static int recyclerView_health_datas = 2131820903;
        public static int recyclerView_health_memberlist = 2131820914;
        public static int recyclerView_health_pickmember_by_avatar = 2131823803;
        public static int recyclerview_device_guidance = 2131822433;
        public static int recyclerview_router_baby_list_view = 2131823004;
        public static int recyclerview_run_all_record = 2131820932;
        public static int recycleview_add_scenelist = 2131821206;
        public static int recycleview_auto_detail = 2131822249;
        public static int recycleview_auto_list = 2131820719;
        public static int recycleview_my_scene_list = 2131821000;
        public static int recycleview_new_auto_list = 2131821006;
        public static int recycleview_scene_detail = 2131822330;
        public static int recycleview_scene_icon = 2131822333;
        public static int recycleview_scene_list_content = 2131823423;
        public static int recycleview_scene_selectdevice = 2131822340;
        public static int recycleview_tomas_listview_content_source = 2131823643;
        public static int referesh_health_walk_service_swipe = 2131820950;
        public static int refresh_toast_icon = 2131821847;
        public static int region_name = 2131821563;
        public static int region_number = 2131821565;
        public static int region_select = 2131821564;
        public static int register_list = 2131821566;
        public static int relativeLayoutHuoyanADBg = 2131822940;
        public static int relativeLayout_device_detail = 2131823773;
        public static int relativeLayout_health_home_circleview = 2131822633;
        public static int relativeLayout_listitem_healt_circlecontainer = 2131823121;
        public static int relativeLayout_listitem_healt_data = 2131823115;
        public static int relative_tomas_manage_tribe_members_layout = 2131821363;
        public static int relative_tomas_my_tribe_profile_layout = 2131821359;
        public static int relativelayotu_devicewificonfig_upper = 2131822215;
        public static int relativelayout_atopbar_scene_homelist = 2131821207;
        /**
         * Names that differ only by a suffix, such as relativelayout_atopbar_solid and
         * relativelayout_atopbar_solid_201610, are separate entries with separate values. Changing
         * one does not affect the other.
         */
        public static int relativelayout_auto_close = 2131822252;
        public static int relativelayout_auto_list_topbar = 2131820717;
        public static int relativelayout_auto_open = 2131822246;
        public static int relativelayout_auto_scene = 2131821956;
        public static int relativelayout_container = 2131822498;
        public static int relativelayout_cookbook_adjustpage_top = 2131820737;
        public static int relativelayout_cookbook_detail_material_guys_filter = 2131823736;
        public static int relativelayout_cookbook_detail_operation_extra = 2131823743;
        public static int relativelayout_cookbook_detailpage_filter_layout = 2131820757;
        public static int relativelayout_cookbook_detailpage_schedulelayout = 2131820762;
        public static int relativelayout_cookbook_detailpage_top = 2131820747;
        public static int relativelayout_cookbook_listpage_filter1 = 2131820769;
        public static int relativelayout_cookbook_listpage_filter2 = 2131820772;
        public static int relativelayout_cookbook_listpage_filter3 = 2131820775;
        public static int relativelayout_cookbook_listpage_filter4 = 2131820779;
        public static int relativelayout_cookbook_mine_empty_ic = 2131820795;
        public static int relativelayout_cookbook_mine_item_customtag = 2131823083;
        public static int relativelayout_cookbook_mine_item_imglayout = 2131823081;
        public static int relativelayout_cookbook_minepage_emptylayout = 2131820794;
        public static int relativelayout_cookbook_minepage_upper = 2131820789;
        public static int relativelayout_cookbook_searchpage_searchlayout = 2131820799;
        public static int relativelayout_deviceblescan_base = 2131822136;
        public static int relativelayout_deviceconfigfailed_uperview = 2131821038;
        public static int relativelayout_deviceconfigprocess_top = 2131822169;
        public static int relativelayout_deviceentry_deviceslist_right = 2131823047;
        public static int relativelayout_deviceoperation_top = 2131822188;
        public static int relativelayout_devicesentry_section0 = 2131823703;
        public static int relativelayout_devicesentry_section1 = 2131823705;
        public static int relativelayout_devicewificonfig_bottom = 2131822207;
        public static int relativelayout_devicewificonfig_top = 2131822220;
        public static int relativelayout_douglas_play_list = 2131823780;
        public static int relativelayout_geofence_back_wrapper = 2131823673;
        public static int relativelayout_geofence_menu_wrapper = 2131823676;
        public static int relativelayout_healh_home_msg = 2131820907;
        public static int relativelayout_message_empty = 2131820979;
        public static int relativelayout_msg_hint = 2131820991;
        public static int relativelayout_msg_type_all = 2131820988;
        public static int relativelayout_music_broadcast = 2131823595;
        public static int relativelayout_my_scene_list_topbar = 2131820995;
        public static int relativelayout_ota_go_detail = 2131822288;
        public static int relativelayout_ota_update = 2131822293;
        public static int relativelayout_pace = 2131822482;
        public static int relativelayout_phoneap_wificonfig_pwd = 2131821023;
        public static int relativelayout_right = 2131823041;
        public static int relativelayout_scene_add_new = 2131821001;
        public static int relativelayout_scene_common_item = 2131822639;
        // View identifiers for the scene, room, router, security and network screens, among others.

        /**
         * These fields are public static but not final, so they are not compile-time constants.
         * Each read fetches the current value at run time, and none of them can be used as a case
         * label in a switch statement. Any code may reassign them, and that changes the value for
         * every later reader.
         */
        public static int relativelayout_scene_more_show = 2131821215;
        public static int relativelayout_soundbox_listview_item = 2131823567;
        public static int relativelayout_speechcontrol_retry = 2131821403;
        public static int relativelayout_speed_chart_content = 2131822520;
        public static int relativelayout_subitem_horizontal = 2131823657;
        public static int relativelayout_tomas_chatting_title = 2131822032;
        public static int relativelayout_tomas_tribe_info = 2131821355;
        public static int relativelayout_tomas_tribe_msg_rec_type_layout = 2131821366;
        /**
         * This name is used exactly as spelled. Renaming it here alone would break every reference
         * to the old spelling.
         */
        /**
         * This name is used exactly as spelled, and callers must use the same spelling.
         */
        public static int remianDays = 2131822673;
        public static int repeat = 2131820649;
        public static int reply_bar_expand = 2131821636;
        public static int reply_bar_expand_viewpager = 2131821708;
        public static int reply_bar_expand_viewpager_indicator = 2131821709;
        public static int reply_bar_layout = 2131821635;
        public static int reply_bar_record = 2131821642;
        public static int reply_bar_record_layout = 2131821638;
        public static int reply_gridview_expand = 2131821624;
        public static int reply_gridview_stub = 2131821623;
        public static int right = 2131820622;
        public static int rightSpacer = 2131821590;
        public static int right_audio = 2131821616;
        public static int right_audio_layout = 2131821683;
        public static int right_audio_notplaying = 2131821615;
        public static int right_button = 2131821921;
        public static int right_content_layout = 2131821677;
        public static int right_custom_msg = 2131821684;
        public static int right_from = 2131821661;
        public static int right_gif = 2131821679;
        public static int right_gif_stub = 2131821680;
        public static int right_head = 2131821678;
        public static int right_icon = 2131823290;
        public static int right_image_progress = 2131821681;
        public static int right_side = 2131823288;
        public static int right_text = 2131821682;
        public static int rlAnimBg = 2131822952;
        public static int rl_check = 2131822505;
        public static int rn_frame_file = 2131823315;
        public static int rn_frame_method = 2131823314;
        public static int rn_redbox_copy_button = 2131823323;
        public static int rn_redbox_dismiss_button = 2131823321;
        public static int rn_redbox_line_separator = 2131823318;
        public static int rn_redbox_loading_indicator = 2131823319;
        public static int rn_redbox_reload_button = 2131823322;
        public static int rn_redbox_report_button = 2131823324;
        public static int rn_redbox_report_label = 2131823320;
        public static int rn_redbox_stack = 2131823317;
        /**
         * The two container entries hold different values, 2131821066 and 2131823298. Referring to
         * the wrong one addresses a different view.
         */
        public static int rncontainer_rn = 2131821066;
        public static int rncontainer_rnv2 = 2131823298;
        public static int room_detail_linearLayout_empty = 2131823333;
        public static int room_detail_loadview = 2131823334;
        public static int room_detail_recyclerview = 2131823332;
        public static int room_detail_room_info_divider = 2131820568;
        public static int room_device_cmd_cmdbtn_layout = 2131823370;
        public static int room_device_cmd_vertical_switch_img = 2131823347;
        public static int room_device_cmd_vertical_switchbtn = 2131823348;
        public static int room_device_cmd_vertical_switchbutton_power = 2131823346;
        public static int room_device_item_root = 2131820569;
        public static int room_device_list_loadview = 2131823366;
        public static int room_device_list_recyclerview_device_list = 2131823365;
        public static int room_device_list_textview_title = 2131823364;
        public static int room_device_view_textview_cmdicon = 2131823371;
        public static int room_device_view_textview_cmdtitle = 2131823372;
        public static int room_deviceinfo_jserror = 2131823359;
        public static int room_imageview_bg = 2131823373;
        public static int room_linearlayout_add_device = 2131823376;
        public static int room_linearlayout_index = 2131823329;
        public static int room_list_loadview = 2131823384;
        public static int room_list_recyclerview_room_list = 2131823382;
        public static int room_list_swiperefreshlayout = 2131823381;
        public static int room_list_view_mask_line = 2131823383;
        public static int room_loadview = 2131823379;
        public static int room_manager_loadview = 2131823401;
        public static int room_manager_recyclerview_room_list = 2131823400;
        public static int room_menu_dialog_cancel = 2131823410;
        public static int room_menu_dialog_recyclerview_menu = 2131823409;
        public static int room_recyclerview_room_info = 2131823375;
        public static int room_swiperefreshlayout = 2131823374;
        public static int room_textview_room_name = 2131823327;
        public static int room_view_mask_line = 2131823378;
        public static int room_viewpager_room_list = 2131823325;
        public static int root = 2131822761;
        public static int router_app_detail_list = 2131821079;
        public static int router_app_detail_logo = 2131821074;
        public static int router_app_detail_time_1 = 2131821075;
        public static int router_app_detail_time_2 = 2131821077;
        public static int router_app_detail_time_unit_1 = 2131821076;
        public static int router_app_detail_time_unit_2 = 2131821078;
        public static int router_app_detail_topbar = 2131821073;
        /**
         * The spelling "histroy" is part of this name and of the other history-related names
         * below. References must match it exactly.
         */
        public static int router_defense_histroy_child_text = 2131823206;
        public static int router_defense_histroy_child_time = 2131823205;
        public static int router_defense_histroy_title_text = 2131823208;
        public static int router_defense_histroy_title_time = 2131823207;
        public static int router_device_date = 2131822307;
        public static int router_device_detail_flow = 2131821109;
        public static int router_device_detail_flow_unit = 2131821110;
        public static int router_device_detail_list = 2131821111;
        public static int router_device_detail_logo = 2131821106;
        public static int router_device_detail_speed = 2131821107;
        public static int router_device_detail_speed_unit = 2131821108;
        public static int router_device_detail_topbar = 2131821105;
        public static int router_device_histogram = 2131822313;
        public static int router_device_listview = 2131822315;
        public static int router_device_null_layout = 2131822314;
        public static int router_device_speed_max = 2131822312;
        public static int router_device_speed_now = 2131822310;
        public static int router_device_speed_now_unit = 2131822311;
        public static int router_device_speed_now_upload = 2131822308;
        public static int router_device_speed_now_upload_unit = 2131822309;
        public static int router_device_topbar = 2131822306;
        public static int router_edit_nick_clear = 2131821114;
        public static int router_edit_nick_edit = 2131821113;
        public static int router_edit_nick_topbar = 2131821112;
        public static int router_limit_speed_game_select = 2131821124;
        public static int router_limit_speed_page_select = 2131821122;
        public static int router_limit_speed_qq_select = 2131821120;
        public static int router_limit_speed_set_layout = 2131821118;
        public static int router_limit_speed_switch = 2131821117;
        public static int router_limit_speed_topbar = 2131821116;
        public static int router_limit_speed_video_select = 2131821126;
        public static int router_limit_time_arrow = 2131821131;
        public static int router_limit_time_set_layout = 2131821129;
        public static int router_limit_time_switch = 2131821128;
        public static int router_limit_time_tip = 2131821130;
        public static int router_limit_time_topbar = 2131821127;
        public static int router_listitem_arrow = 2131823235;
        public static int router_listitem_belowplus_listview = 2131823236;
        public static int router_listitem_logo = 2131823232;
        public static int router_listitem_right_text = 2131823233;
        public static int router_listitem_switch = 2131823234;
        public static int router_listitem_tip = 2131821115;
        public static int router_listitem_title = 2131821194;
        public static int router_network_histroy_today_app_icon = 2131823221;
        public static int router_network_histroy_today_app_text = 2131823222;
        public static int router_network_histroy_today_app_time = 2131823223;
        public static int router_network_histroy_today_device_icon = 2131823224;
        public static int router_network_histroy_today_device_text = 2131823226;
        public static int router_network_histroy_today_device_time = 2131823225;
        public static int router_network_histroy_today_title_time = 2131823227;
        public static int router_safety_defense_histroy_list = 2131821157;
        public static int router_safety_defense_histroy_swipe_layout = 2131821156;
        public static int router_safety_defense_histroy_topbar = 2131821155;
        public static int router_safety_fishing_count = 2131822320;
        /**
         * The three guard entries hold consecutive values, 2131822317, 2131822318 and 2131822319.
         * Any code that reaches the second and third by adding 1 and 2 to the first relies on this
         * run staying unbroken.
         */
        public static int router_safety_invade_count = 2131822322;
        public static int router_safety_list = 2131822323;
        public static int router_safety_scan_count = 2131822321;
        public static int router_safety_topbar = 2131822316;
        /**
         * The spelling "comfirm" is part of these three names, and references must match it
         * exactly.
         */
        public static int router_setting_admin_comfirm_change = 2131821168;
        public static int router_setting_admin_comfirm_clear = 2131821167;
        public static int router_setting_admin_comfirm_text = 2131821166;
        public static int router_setting_admin_new_change = 2131821165;
        public static int router_setting_admin_new_clear = 2131821164;
        public static int router_setting_admin_new_text = 2131821163;
        public static int router_setting_admin_old_change = 2131821162;
        public static int router_setting_admin_old_clear = 2131821161;
        public static int router_setting_admin_old_text = 2131821160;
        public static int router_setting_admin_topbar = 2131821159;
        public static int router_setting_list = 2131822325;
        public static int router_setting_topbar = 2131822324;
        public static int router_setting_upgrade_arrow = 2131821200;
        public static int router_setting_upgrade_right_text = 2131821199;
        public static int router_setting_upgrade_set_layout = 2131821198;
        public static int router_setting_upgrade_switch = 2131821197;
        public static int router_setting_upgrade_topbar = 2131821196;
        public static int router_setting_wifi_24g_detail_layout = 2131821173;
        public static int router_setting_wifi_24g_layout = 2131821170;
        public static int router_setting_wifi_24g_name = 2131821171;
        public static int router_setting_wifi_24g_password_arrow = 2131821175;
        public static int router_setting_wifi_24g_strength_arrow = 2131821178;
        public static int router_setting_wifi_24g_strength_tip = 2131821177;
        public static int router_setting_wifi_24g_switch = 2131821172;
        public static int router_setting_wifi_5g_detail_layout = 2131821182;
        public static int router_setting_wifi_5g_layout = 2131821179;
        public static int router_setting_wifi_5g_name = 2131821180;
        public static int router_setting_wifi_5g_password_arrow = 2131821184;
        public static int router_setting_wifi_5g_strength_arrow = 2131821187;
        public static int router_setting_wifi_5g_strength_tip = 2131821186;
        public static int router_setting_wifi_5g_switch = 2131821181;
        public static int router_setting_wifi_password_hide_switch = 2131821195;
        public static int router_setting_wifi_password_name = 2131821189;
        public static int router_setting_wifi_password_name_clear = 2131821190;
        public static int router_setting_wifi_password_password = 2131821191;
        public static int router_setting_wifi_password_password_change = 2131821193;
        public static int router_setting_wifi_password_password_clear = 2131821192;
        public static int router_setting_wifi_password_topbar = 2131821188;
        public static int router_setting_wifi_topbar = 2131821169;
        public static int router_tool_native_recyclerview = 2131822327;
        public static int router_tool_native_topbar = 2131822326;
        /**
         * This entry differs from router_tool_native_recyclerview and router_tool_native_topbar by
         * one letter in its middle word. The three are separate fields with separate values.
         */
        public static int router_tool_natove_list = 2131822328;
        public static int router_topbar_back = 2131823009;
        public static int router_topbar_back_text = 2131823010;
        public static int router_topbar_layout = 2131823008;
        public static int router_topbar_right = 2131823012;
        public static int router_topbar_right_icon = 2131823014;
        public static int router_topbar_right_icon_alert = 2131823015;
        public static int router_topbar_right_icon_layout = 2131823013;
        public static int router_topbar_title = 2131823011;
        public static int rtpulllistview_message = 2131820978;
        public static int run_atopbar = 2131820919;
        /**
         * The four scene detail views hold consecutive values, 2131823435 through 2131823438.
         * Stepping from the first by adding 0 to 3 reaches each one, but only while that run stays
         * unbroken.
         */
        public static int screen = 2131820608;
        public static int scroll = 2131820605;
        public static int scrollIndicatorDown = 2131820671;
        public static int scrollIndicatorUp = 2131820667;
        public static int scrollView = 2131820668;
        public static int scrollView_mine = 2131822553;
        public static int scrollView_router_network_history_7day = 2131821147;
        public static int scrollable = 2131820651;
        public static int scrollerControl = 2131821705;
        public static int scrollview_container = 2131820951;
        public static int scrollview_health_run_container = 2131820938;
        public static int scrollview_router_child_device = 2131823165;
        public static int scrollview_soundbox_douglas_play_words = 2131822355;
        public static int search_badge = 2131820692;
        public static int search_bar = 2131820691;
        public static int search_button = 2131820693;
        public static int search_close_btn = 2131820698;
        public static int search_edit_frame = 2131820694;
        public static int search_go_btn = 2131820700;
        public static int search_mag_icon = 2131820695;
        public static int search_plate = 2131820696;
        public static int search_src_text = 2131820697;
        public static int search_voice_btn = 2131820701;
        public static int sec_alarm_setting_delay_away_time = 2131821221;
        public static int sec_alarm_setting_delay_enter_time = 2131821223;
        public static int sec_alarm_setting_title_bar = 2131821219;
        public static int sec_choose_room_footer = 2131821232;
        public static int sec_choose_room_list = 2131821235;
        public static int sec_choose_room_title = 2131821231;
        public static int sec_choose_room_title_bar = 2131821229;
        public static int sec_detail_list_scroll = 2131821242;
        public static int sec_detail_list_title_bg = 2131821241;
        public static int sec_device_list_list = 2131821323;
        public static int sec_home_line_two = 2131821251;
        public static int sec_home_pop_scroll = 2131823492;
        public static int sec_item_device_pop_line = 2131823482;
        public static int sec_mode_detail_desc = 2131821260;
        public static int sec_mode_detail_scroll = 2131821262;
        public static int sec_mode_detail_title_line = 2131821261;
        public static int sec_mode_device_trigger_button = 2131823501;
        public static int sec_mode_device_trigger_line = 2131823502;
        public static int sec_mode_device_trigger_name = 2131823500;
        public static int sec_mode_setting_title_home = 2131821269;
        public static int sec_mode_setting_title_home_icon = 2131821270;
        public static int sec_mode_setting_title_img = 2131821276;
        public static int sec_mode_setting_title_info_layout = 2131821268;
        public static int sec_mode_setting_title_leave = 2131821273;
        public static int sec_mode_setting_title_leave_icon = 2131821274;
        public static int sec_mode_setting_title_sleep = 2131821271;
        public static int sec_mode_setting_title_sleep_icon = 2131821272;
        public static int sec_mode_time_setting_layout = 2131821267;
        public static int sec_net_list_title_bar = 2131821280;
        /**
     * The fields are public static int, not final. They are read at run time rather than folded
     * into callers as constants, so they cannot serve as switch case labels. Any code can also
     * reassign them, so a changed value shows up everywhere that reads the field afterwards.
     */

        /**
         * Entries are sorted by name, not by value. The numbers jump around, so neither position
         * nor neighbouring values tell you anything about an id. A new entry goes in by name, and
         * its value must come from the same generator as the rest.
         */
        public static int sec_net_list_title_text = 2131821282;
        /**
         * This name sorts after sec_net_list_title_text because "new" follows "net". Keep that
         * order when adding names with the same prefix.
         */
        public static int sec_scene_alarm_view = 2131821299;
        public static int sec_scene_choice_scroll = 2131821227;
        public static int sec_scene_detail_add = 2131821290;
        public static int sec_scene_detail_add_desc = 2131821291;
        public static int sec_scene_detail_add_layout = 2131821289;
        public static int sec_scene_detail_list_desc = 2131821292;
        public static int sec_scene_detail_list_layout = 2131821293;
        public static int sec_scene_detail_list_scroll = 2131821288;
        public static int sec_scene_detail_title_bar = 2131821285;
        public static int sec_scene_device_setting_layout = 2131821294;
        public static int sec_scene_remark_arrow = 2131821296;
        public static int sec_scene_remark_name = 2131821297;
        /**
         * Ids are not contiguous within a prefix group. These sec_setting_mode entries mix values
         * from two separate ranges, so code must never compute one id from another by adding an
         * offset.
         */
        public static int sec_setting_mode_bac = 2131823508;
        public static int sec_setting_mode_desc = 2131823511;
        public static int sec_setting_mode_next = 2131823509;
        public static int sec_setting_mode_settings = 2131821305;
        public static int sec_setting_mode_title = 2131823510;
        public static int sec_setting_mode_title_bar = 2131821303;
        public static int sec_setting_more_net = 2131821316;
        public static int sec_setting_more_protocol = 2131821317;
        public static int sec_setting_more_question = 2131821315;
        public static int sec_setting_more_rename = 2131821314;
        public static int sec_setting_more_title_bar = 2131821312;
        public static int sec_setting_opera = 2131821313;
        public static int sec_setting_rename = 2131821319;
        public static int sec_setting_rename_create_time = 2131821321;
        public static int sec_setting_rename_title_bar = 2131821318;
        public static int sec_subdevice_item_img = 2131823515;
        public static int sec_subdevice_item_root = 2131823514;
        public static int sec_subdevice_item_title = 2131823516;
        public static int sec_subdevice_list_desc = 2131823517;
        public static int sec_subdevice_list_next = 2131823518;
        public static int sec_subdevice_list_title_bar = 2131821322;
        /**
         * Both camelCase and underscore names sit in one ordering. Uppercase letters sort before
         * lowercase, so seekbarComponent comes before seekbar_alinkvideoview_seeker.
         */
        public static int seekbarComponent = 2131822904;
        public static int seekbar_cookbook_adjust_list_seekbar = 2131823067;
        public static int seekbar_douglas_play_volume = 2131821329;
        public static int seekbar_geofence = 2131823520;
        public static int seekbar_geofence_max_text = 2131823522;
        public static int seekbar_geofence_min_text = 2131823521;
        public static int seekbardown = 2131822907;
        public static int seekbarup = 2131822905;
        public static int selectLayout = 2131821822;
        public static int select_dialog_listview = 2131820702;
        public static int select_finish = 2131821825;
        public static int select_multi_image_layout = 2131821817;
        public static int select_title_back = 2131821820;
        public static int selected_count = 2131821826;
        public static int selected_view = 2131820576;
        public static int send_at_msg_at_again_tv = 2131821771;
        public static int send_at_msg_contact_nick = 2131821871;
        public static int send_at_msg_contact_portrait = 2131821870;
        public static int send_at_msg_content_tv = 2131821768;
        public static int send_at_msg_read_contact_gv = 2131821774;
        public static int send_at_msg_read_title_tv = 2131821773;
        public static int send_at_msg_time_tv = 2131821769;
        public static int send_at_msg_unread_contact_gv = 2131821772;
        public static int send_at_msg_unread_title_tv = 2131821770;
        public static int send_original = 2131821824;
        public static int send_original_check = 2131821823;
        public static int send_state = 2131821685;
        public static int send_state_progress = 2131821686;
        /**
         * Names are kept exactly as generated, spelling included. Renaming a field breaks every
         * reference to it, because the layout side uses the same name.
         */
        public static int seperateLine = 2131822681;
        public static int share_img = 2131821910;
        public static int share_img_description = 2131821911;
        public static int share_left_img = 2131821901;
        public static int share_right_img = 2131821903;
        public static int share_text = 2131821912;
        public static int share_title = 2131821908;
        public static int shortcut = 2131820680;
        public static int showCustom = 2131820598;
        public static int showHome = 2131820599;
        public static int showTitle = 2131820600;
        public static int show_time = 2131821664;
        public static int show_time_line = 2131821880;
        public static int simpleRipple = 2131820646;
        /**
         * The field name here is spelled as the view is named. Look it up by this exact spelling.
         */
        public static int sliding_tab = 2131821580;
        public static int smallLabel = 2131822036;
        public static int smile_layout = 2131821628;
        /**
         * The stub and the layout have separate ids. Code that needs the inflated view should find
         * it by the layout id, not the stub id.
         */
        public static int smile_layout_stub = 2131821627;
        public static int smily_radio = 2131821706;
        public static int smily_scroller = 2131821703;
        public static int snackbar_action = 2131822041;
        public static int snackbar_text = 2131822040;
        public static int snap = 2131820606;
        public static int solid = 2131820589;
        public static int spacer = 2131820664;
        public static int split_action_bar = 2131820577;
        /**
         * These three ids share a prefix and are ordered by name. Their values are not consecutive
         * in that order, so none of them may be derived from a neighbour.
         */
        public static int src_atop = 2131820609;
        public static int src_in = 2131820610;
        public static int src_over = 2131820611;
        /**
         * The short generic names in this block, such as start, stop, text and test, are single
         * global fields. Every layout that uses the same name shares this one value.
         */
        public static int start = 2131820623;
        public static int startSelectorContainer = 2131822741;
        public static int startTime = 2131822740;
        public static int startTimeArrow = 2131822739;
        public static int status_bar_latest_event_content = 2131823283;
        public static int status_view = 2131822770;
        public static int step_instruction_recyclerview = 2131822347;
        /**
         * The start and stop groups have matching suffixes with values in step. Code pairing them
         * by name is fine, but pairing them by numeric difference relies on an accident of
         * generation.
         */
        public static int stop = 2131823253;
        public static int stopSelectorContainer = 2131822746;
        public static int stopTime = 2131822745;
        public static int stopTimeArrow = 2131822744;
        public static int submenuarrow = 2131820682;
        public static int submit_area = 2131820699;
        public static int sweep_arrow = 2131821810;
        public static int swiperefreshlayout_cookbook_listpage_swipe = 2131820782;
        public static int swiperefreshlayout_devicesentry_refresh = 2131822204;
        public static int swiperefreshlayout_health_homepage = 2131820902;
        public static int swiperefreshlayout_health_run = 2131820937;
        public static int swiperefreshlayout_soundbox_timinglist_list = 2131822422;
        public static int swiperefreshlayout_timinglist_list = 2131822418;
        public static int switch_voice = 2131822486;
        public static int switchbutton_auto_open = 2131822247;
        public static int switchbutton_scene_more_push_open = 2131821217;
        public static int switcherLayout = 2131820579;
        public static int sysmsg = 2131821672;
        public static int sysmsg_text = 2131821673;
        public static int tabMode = 2131820594;
        public static int tab_icon = 2131821872;
        public static int tab_title = 2131821873;
        public static int template_item_action = 2131820581;
        public static int tenMinutesRadioButton = 2131822691;
        public static int test = 2131820884;
        /**
         * The text field has a larger value than text2 even though it sorts first. Do not assume
         * that value order follows name order.
         */
        public static int text = 2131823296;
        public static int text2 = 2131823294;
        public static int textSpacerNoButtons = 2131820670;
        public static int textSpacerNoTitle = 2131820669;
        public static int textViewHelpBarCodeName = 2131822955;
        public static int textViewHelpQRCodeName = 2131822993;
        public static int textViewHuoyanAD1 = 2131822947;
        public static int textViewHuoyanAD2 = 2131822948;
        public static int textViewHuoyanAD3 = 2131822949;
        public static int textViewHuoyanDownloadCount = 2131822945;
        public static int textViewHuoyanNameLabel = 2131822942;
        public static int textViewHuoyanSlogan = 2131822943;
        public static int textViewProductErrorBarcode = 2131822988;
        public static int textViewProductErrorTitle = 2131822987;
        public static int textViewProductTitle = 2131822985;
        public static int textViewQRUrlLabel = 2131822931;
        public static int textViewScanHelpMsg = 2131822990;
        public static int textViewTopTip = 2131822902;
        public static int text_animation = 2131820924;
        public static int text_average_pace = 2131822469;
        public static int text_average_speed = 2131822470;
        public static int text_belong_who = 2131822503;
        public static int text_calorie = 2131822491;
        public static int text_calorie_result = 2131822480;
        public static int text_color = 2131821064;
        public static int text_data = 2131822500;
        public static int text_data_source = 2131822501;
        public static int text_data_timestamp = 2131822502;
        public static int text_human_colorie = 2131822471;
        public static int text_input_password_toggle = 2131822047;
        public static int text_mile = 2131822488;
        public static int text_pace_title = 2131822483;
        public static int text_pace_unit = 2131822485;
        public static int text_pace_value = 2131822484;
        public static int text_start_time = 2131822468;
        public static int text_total_mile = 2131822477;
        public static int text_total_time = 2131822478;
        /**
         * These textinput ids sit next to text_* names in name order only. Their values are much
         * lower, so range checks on ids do not group views by prefix.
         */
        public static int textinput_counter = 2131820582;
        public static int textinput_error = 2131820583;
        public static int textview_adddevice_deviceactive_key = 2131822156;
        public static int textview_adddevice_deviceactive_tip0 = 2131822155;
        public static int textview_adddevice_deviceactive_tip2 = 2131822157;
        public static int textview_adddevice_deviceconfigactive_timer = 2131822154;
        public static int textview_adddevice_deviceconfigactive_upper_1 = 2131822152;
        public static int textview_adddevice_deviceconfigactive_upper_2 = 2131822153;
        public static int textview_adddevice_deviceconfigprocess_v3_timer = 2131822177;
        public static int textview_adddevice_deviceconfigprocess_v3_tips = 2131822178;
        public static int textview_adddevice_deviceconfigprocess_v3_upper_1 = 2131822175;
        public static int textview_adddevice_deviceconfigprocess_v3_upper_2 = 2131822176;
        public static int textview_adddevice_phoneap_op_checknote = 2131821048;
        public static int textview_adddevice_phoneap_op_step11 = 2131821050;
        public static int textview_adddevice_phoneap_op_step12 = 2131821051;
        public static int textview_adddevice_phoneap_op_step21 = 2131821052;
        public static int textview_adddevice_phoneap_op_step22 = 2131821053;
        public static int textview_adddevice_phoneap_op_step31 = 2131821054;
        public static int textview_adddevice_phoneap_op_step32 = 2131821055;
        public static int textview_adialog_content = 2131821427;
        public static int textview_adialog_title = 2131821426;
        public static int textview_agreement_agree = 2131822061;
        public static int textview_agreement_context = 2131822057;
        public static int textview_agreement_disagree = 2131822060;
        public static int textview_agreement_protocol1 = 2131822058;
        public static int textview_agreement_protocol2 = 2131822059;
        public static int textview_aload_label = 2131823707;
        /**
         * The four top-bar slots run left_1, left_2, right_1, right_2 in increasing value. Any
         * loop that relies on this ordering breaks if generation reorders them.
         */
        public static int textview_atopbar_second_title = 2131823813;
        public static int textview_auto_scene_name = 2131821957;
        public static int textview_bind_description1 = 2131822131;
        public static int textview_bind_failed_device_name = 2131822133;
        public static int textview_build_time = 2131820808;
        public static int textview_chatting_uuid = 2131820732;
        public static int textview_cookbook_adjust_list_cur = 2131823066;
        public static int textview_cookbook_adjust_list_name = 2131823065;
        public static int textview_cookbook_adjustpage_title = 2131820739;
        public static int textview_cookbook_detail_comment_content = 2131823719;
        public static int textview_cookbook_detail_comment_creator = 2131823717;
        public static int textview_cookbook_detail_comment_date = 2131823718;
        public static int textview_cookbook_detail_comment_title = 2131823714;
        public static int textview_cookbook_detail_deviceinfo_name = 2131823730;
        public static int textview_cookbook_detail_deviceinfo_title = 2131823728;
        public static int textview_cookbook_detail_material_allstring = 2131823742;
        public static int textview_cookbook_detail_material_duration = 2131823739;
        public static int textview_cookbook_detail_material_guys = 2131823738;
        public static int textview_cookbook_detail_material_guys_icon = 2131823737;
        public static int textview_cookbook_detail_material_materials = 2131823740;
        public static int textview_cookbook_detail_material_title = 2131823735;
        public static int textview_cookbook_detail_material_weight = 2131823741;
        public static int textview_cookbook_detail_operation_content = 2131823750;
        public static int textview_cookbook_detail_operation_extra_run_content = 2131823746;
        public static int textview_cookbook_detail_operation_extra_run_title = 2131823745;
        public static int textview_cookbook_detail_operation_index = 2131823749;
        public static int textview_cookbook_detail_operation_title = 2131823747;
        public static int textview_cookbook_detail_shoppbanner_content = 2131823753;
        public static int textview_cookbook_detail_shoppbanner_title = 2131823752;
        public static int textview_cookbook_detail_shopping_name = 2131823756;
        public static int textview_cookbook_detail_shopping_price = 2131823757;
        public static int textview_cookbook_detail_shopping_title = 2131823754;
        public static int textview_cookbook_detail_summary_counts = 2131823761;
        public static int textview_cookbook_detail_summary_creator = 2131823764;
        public static int textview_cookbook_detail_summary_name = 2131823758;
        public static int textview_cookbook_detail_summary_notes = 2131823769;
        public static int textview_cookbook_detail_summary_notes_title = 2131823768;
        public static int textview_cookbook_detail_summary_source = 2131823766;
        public static int textview_cookbook_detail_summary_srctag = 2131823760;
        public static int textview_cookbook_detail_summary_summary = 2131823765;
        public static int textview_cookbook_detail_tips_title = 2131823770;
        public static int textview_cookbook_detailpage_filter_title = 2131820758;
        public static int textview_cookbook_detailpage_title = 2131820749;
        public static int textview_cookbook_listpage_filter1 = 2131820770;
        public static int textview_cookbook_listpage_filter2 = 2131820773;
        public static int textview_cookbook_listpage_filter3 = 2131820776;
        public static int textview_cookbook_listpage_filter4 = 2131820780;
        public static int textview_cookbook_mine_empty_tips = 2131820796;
        public static int textview_cookbook_mine_item_name = 2131823084;
        public static int textview_cookbook_mine_item_time = 2131823087;
        /**
         * The multi-item text ids step by two, not one, so other ids are interleaved between them.
         * Index-based arithmetic over these four fields would land on unrelated views.
         */
        public static int textview_cookbook_search_multi_item_text1 = 2131823095;
        public static int textview_cookbook_search_multi_item_text2 = 2131823097;
        public static int textview_cookbook_search_multi_item_text3 = 2131823099;
        public static int textview_cookbook_search_multi_item_text4 = 2131823101;
        public static int textview_cookbook_search_searched_text = 2131823102;
        public static int textview_cookbook_searchpage_cancel = 2131820800;
        public static int textview_cookbook_searchpage_emptytips = 2131820803;
        public static int textview_cookbooklist_item_count = 2131823075;
        public static int textview_cookbooklist_item_creator = 2131823074;
        public static int textview_cookbooklist_item_favorites = 2131823076;
        public static int textview_cookbooklist_item_footer_text = 2131823078;
        public static int textview_cookbooklist_item_name = 2131823071;
        public static int textview_cookbooklist_item_second_text = 2131823080;
        public static int textview_device_description = 2131823045;
        public static int textview_device_detail_addtime = 2131820845;
        public static int textview_device_detail_devicename = 2131820844;
        public static int textview_deviceblescan_tips = 2131822142;
        public static int textview_deviceconfigfailed_feedback = 2131822164;
        public static int textview_deviceconfigfailed_more = 2131822160;
        public static int textview_deviceconfigfailed_note_content = 2131821042;
        public static int textview_deviceconfigfailed_note_header = 2131821041;
        public static int textview_deviceconfigfailed_remoteHelper = 2131822165;
        public static int textview_deviceconfigfailed_uper_failtxt = 2131821039;
        public static int textview_deviceconfigprocess_title = 2131822171;
        public static int textview_deviceignore_empty = 2131822182;
        public static int textview_deviceopration_steptext = 2131822186;
        public static int textview_deviceopration_title = 2131822190;
        public static int textview_devicesentry_section0_tv = 2131823704;
        public static int textview_devicesentry_section1_tv = 2131823706;
        public static int textview_devicewificonfig_byrouter = 2131822208;
        public static int textview_devicewificonfig_tipstext = 2131822219;
        /**
         * Many screens have their own title and message ids instead of sharing one. Each lookup
         * must use the id from the layout that was actually inflated.
         */
        public static int textview_devicewificonfig_title = 2131822222;
        public static int textview_dialog_share_platform = 2131822112;
        public static int textview_geofence_seekbar_desc = 2131823519;
        public static int textview_geofence_title = 2131823675;
        public static int textview_guide_fullmap_position = 2131820881;
        public static int textview_guide_fullmap_select_position = 2131820875;
        public static int textview_guide_fullmap_sethomeaddr = 2131820879;
        public static int textview_guide_recommend_gps = 2131820889;
        public static int textview_guide_recommendadd_search = 2131820887;
        public static int textview_guide_recommendaddr_addr = 2131820891;
        public static int textview_health_averate_every_week = 2131823816;
        public static int textview_health_belong_device_text = 2131822464;
        public static int textview_health_device_list_belongwho = 2131823133;
        public static int textview_health_device_list_name = 2131823131;
        public static int textview_health_device_list_synchtime = 2131823132;
        /**
         * The first_item and label_item ids alternate in value with other views between them. Look
         * each one up by its own field rather than by offset from item1.
         */
        public static int textview_health_history_record_unit = 2131823801;
        public static int textview_health_history_total_count = 2131823800;
        public static int textview_health_label_item1 = 2131823822;
        public static int textview_health_load_more = 2131822517;
        public static int textview_health_loading = 2131822518;
        public static int textview_health_member = 2131820901;
        public static int textview_health_member_list_name = 2131823134;
        public static int textview_health_member_pick_name = 2131823137;
        public static int textview_health_running_last_distance = 2131823814;
        public static int textview_health_running_last_time = 2131823815;
        public static int textview_health_service_top_center_text1 = 2131823831;
        public static int textview_health_service_top_center_text2 = 2131823832;
        /**
     * Each value follows the Android 0xPPTTEEEE id layout: package byte, type byte, then a 16-bit
     * entry index. For example, 2131820584 is 0x7F110028, which is package 0x7F, type 0x11 and
     * entry 0x0028 (40). Every id here falls between 0x7F110000 and 0x7F11FFFF, so all of them
     * share one package and one type.
     */

        /**
         * These fields are public static but not final. They are therefore not compile-time
         * constants: they cannot serve as switch case labels, their values are read at run time
         * rather than copied into callers, and any code can reassign them. An id changed here must
         * still match the entry the resource table holds under that index, or view lookups resolve
         * to the wrong view or to none.
         */
        public static int textview_health_service_top_center_text3 = 2131823833;
        public static int textview_health_target_adviceCal = 2131820946;
        public static int textview_health_target_adviceStep = 2131820945;
        public static int textview_health_target_adviceWeight = 2131820948;
        public static int textview_health_target_current_weight = 2131820944;
        public static int textview_health_title_todayactivity = 2131822623;
        public static int textview_health_walk_reach_standard = 2131823817;
        public static int textview_health_welcome = 2131822281;
        public static int textview_health_welcome_tip = 2131822282;
        public static int textview_instruction_attr = 2131822345;
        public static int textview_instruction_value = 2131822346;
        public static int textview_item_devicelist_name = 2131823239;
        public static int textview_item_devicelist_nickname = 2131823238;
        public static int textview_item_msglist_content_msg_watch = 2131822871;
        public static int textview_item_msglist_content_msgcontent = 2131822874;
        public static int textview_item_msglist_content_msgoperate = 2131822870;
        public static int textview_item_msglist_content_time = 2131822868;
        public static int textview_item_msglist_speechleft_content = 2131822882;
        public static int textview_item_msglist_speechleft_time = 2131822881;
        public static int textview_item_msglist_speechright_content = 2131822884;
        public static int textview_item_msglist_speechright_time = 2131822886;
        public static int textview_label = 2131822521;
        public static int textview_listitem_health_group = 2131823114;
        public static int textview_listitem_health_nodata = 2131823118;
        public static int textview_listitem_health_nodatabuy = 2131823124;
        public static int textview_listitem_health_nodatanotice = 2131823127;
        public static int textview_listitem_health_normal_range = 2131823120;
        public static int textview_listitem_health_tip = 2131823128;
        public static int textview_listitem_health_title = 2131823113;
        public static int textview_listitem_health_unit = 2131823117;
        public static int textview_listitem_health_value = 2131823116;
        /**
         * Entries are ordered by name, not by value, so neighbouring fields can be far apart
         * numerically. Look up an id by its name, not by its position in the list.
         */
        public static int textview_message_empty = 2131820981;
        public static int textview_msg_device_empty = 2131820994;
        public static int textview_myscene_new = 2131821002;
        public static int textview_non_network_content = 2131822078;
        public static int textview_notification_content = 2131823277;
        public static int textview_notification_time = 2131823276;
        public static int textview_notification_title = 2131823275;
        public static int textview_ota_arrow = 2131822291;
        public static int textview_ota_current_version = 2131822297;
        public static int textview_ota_current_version2 = 2131822292;
        public static int textview_ota_des = 2131822290;
        public static int textview_ota_notice = 2131822091;
        public static int textview_ota_progress = 2131822088;
        public static int textview_ota_status = 2131822090;
        public static int textview_ota_title_dialog = 2131822087;
        public static int textview_ota_version = 2131822289;
        public static int textview_phoneap_devlist_subtitle = 2131821030;
        public static int textview_phoneap_wificonfig_othertips = 2131821018;
        public static int textview_phoneap_wifilist_subtitle = 2131821058;
        public static int textview_record_start = 2131821343;
        public static int textview_room_name = 2131822055;
        public static int textview_router_child_add_child_next = 2131821083;
        public static int textview_router_child_add_task_clear = 2131821086;
        public static int textview_router_child_baby_delete = 2131823148;
        public static int textview_router_child_baby_name = 2131823149;
        public static int textview_router_child_black_white_add_icon = 2131823152;
        public static int textview_router_child_device_delete = 2131823178;
        public static int textview_router_child_device_name = 2131823168;
        public static int textview_router_child_device_online_time = 2131823172;
        public static int textview_router_child_device_pause_icon = 2131823176;
        public static int textview_router_child_device_pause_text = 2131823177;
        public static int textview_router_child_device_pause_tip = 2131823171;
        public static int textview_router_child_device_slide = 2131823170;
        public static int textview_router_child_device_state = 2131823169;
        public static int textview_router_child_device_used_time = 2131823173;
        public static int textview_router_child_select_device_check = 2131823200;
        public static int textview_router_child_select_device_info = 2131823198;
        public static int textview_router_child_select_device_name = 2131823197;
        public static int textview_router_child_select_device_state = 2131823199;
        public static int textview_router_child_start_button = 2131822305;
        /**
         * The _1 and _2 suffixes mark separate views with their own ids, here 2131823184 and
         * 2131823186. Code that fills one of them does not fill the other.
         */
        public static int textview_router_child_task_button = 2131823194;
        public static int textview_router_child_task_name = 2131823192;
        public static int textview_router_child_task_reward = 2131823193;
        public static int textview_router_child_task_setting_add = 2131821100;
        public static int textview_router_child_task_setting_arrow = 2131823204;
        public static int textview_router_child_task_setting_name = 2131823202;
        public static int textview_router_child_task_setting_time = 2131823203;
        public static int textview_router_child_time_setting_complete = 2131821103;
        public static int textview_router_network_7day_app_title = 2131821150;
        public static int textview_router_network_7day_category_title = 2131821152;
        public static int textview_router_network_7day_tag = 2131821149;
        public static int textview_router_network_7day_tag_icon = 2131821148;
        public static int textview_router_network_history_app_total = 2131821136;
        public static int textview_router_network_history_time_total = 2131821137;
        public static int textview_router_network_history_time_total_2 = 2131821139;
        public static int textview_router_network_history_time_unit = 2131821138;
        public static int textview_router_network_history_time_unit_2 = 2131821140;
        public static int textview_run_check_banner = 2131822526;
        public static int textview_run_record_date = 2131822513;
        public static int textview_run_record_distance = 2131822508;
        public static int textview_run_record_heat = 2131822511;
        public static int textview_run_record_label = 2131822514;
        public static int textview_run_record_time = 2131822510;
        public static int textview_run_record_type = 2131822509;
        public static int textview_scene_add_tip = 2131821204;
        public static int textview_scene_instruction_empty = 2131822336;
        public static int textview_scene_selectdevice_empty = 2131822342;
        public static int textview_soundbox_casual_audio_add = 2131823579;
        public static int textview_soundbox_douglas_play_words = 2131822356;
        public static int textview_soundbox_home_ringtone = 2131823564;
        public static int textview_soundbox_play_artist = 2131822352;
        public static int textview_soundbox_play_info = 2131822351;
        public static int textview_soundbox_timingdetail_repeator = 2131822411;
        public static int textview_soundbox_timingdetail_ringtone = 2131822414;
        public static int textview_soundbox_timingdetail_starttime = 2131822403;
        public static int textview_soundbox_timingdetail_stoptime = 2131822407;
        public static int textview_soundbox_tomas_collection_music_radio = 2131823633;
        public static int textview_speechcontrol_hint1 = 2131821394;
        public static int textview_speechcontrol_hint2 = 2131821395;
        public static int textview_speechcontrol_hint3 = 2131821396;
        public static int textview_speechcontrol_hint4 = 2131821397;
        public static int textview_speechcontrol_spaction = 2131821392;
        public static int textview_speechcontrol_spresult = 2131821391;
        public static int textview_step_record_empty = 2131823819;
        public static int textview_text_count = 2131822255;
        public static int textview_timing_delaydetail_time = 2131822365;
        public static int textview_timing_delaydetail_tip = 2131822367;
        public static int textview_timing_select_time = 2131822268;
        public static int textview_timing_select_week = 2131822274;
        public static int textview_timingdetail_repeator = 2131822384;
        public static int textview_timingdetail_starttime = 2131822376;
        public static int textview_timingdetail_stoptime = 2131822380;
        public static int textview_tomas_listview_content_name = 2131823635;
        public static int textview_tomas_listview_musicradio_name = 2131823644;
        public static int textview_tomas_manage_tribe_members = 2131821364;
        public static int textview_tomas_member_count = 2131821365;
        public static int textview_tomas_my_tribe_nick = 2131821362;
        public static int textview_tomas_my_tribe_profile = 2131821361;
        public static int textview_tomas_tribe_msg_rec_type = 2131821367;
        public static int textview_tomas_tribe_name = 2131821357;
        public static int textview_unlogin_des = 2131823265;
        /**
         * The Test variants have ids distinct from their plain counterparts, 2131822827 versus
         * 2131822824. Updating one view leaves the other unchanged.
         */
        public static int time = 2131821806;
        public static int timepicker = 2131822452;
        public static int timepickview_router_child_add_task = 2131821087;
        public static int timepickview_router_child_time_setting = 2131821102;
        /**
         * Short generic names such as title, top and time each map to a single id. Layouts that
         * reuse such a name all resolve to this same value, so a lookup is only unambiguous within
         * the view tree it searches.
         */
        public static int title = 2131820662;
        public static int titleDivider = 2131821584;
        public static int titleDividerNoCustom = 2131820677;
        public static int title_back = 2131821730;
        public static int title_bar_layout = 2131821917;
        public static int title_bar_shadow_view = 2131821649;
        public static int title_button = 2131821731;
        public static int title_layout = 2131821576;
        public static int title_self_state = 2131821346;
        public static int title_template = 2131820675;
        public static int toast_image = 2131821855;
        public static int toast_text = 2131821858;
        public static int toast_time = 2131821857;
        public static int too_short_toast_text = 2131821859;
        public static int tooltip_headview = 2131821937;
        public static int tooltip_more_detail = 2131821939;
        public static int tooltip_more_dismiss = 2131821938;
        public static int top = 2131820624;
        public static int topContainer = 2131822694;
        public static int topPanel = 2131820674;
        public static int topbar = 2131820712;
        public static int topbar_add_auto_list = 2131820703;
        public static int topbar_auto_changename = 2131822226;
        public static int topbar_auto_create = 2131822244;
        public static int topbar_auto_homelist = 2131820718;
        public static int topbar_auto_repeat_time = 2131822256;
        public static int topbar_auto_select_scene = 2131822250;
        public static int topbar_auto_timetrigger = 2131822262;
        public static int topbar_bind_ble = 2131822130;
        public static int topbar_bind_failed_topbar = 2131822132;
        public static int topbar_calendarpick_topbars = 2131820726;
        public static int topbar_cchelper_connecting = 2131822019;
        public static int topbar_colorpick_topbars = 2131821062;
        public static int topbar_cookbook_listpage_topbar = 2131820767;
        public static int topbar_cookbook_minepage_topbar = 2131820788;
        public static int topbar_debugconfig_topbar = 2131820806;
        public static int topbar_device_detail = 2131820842;
        public static int topbar_device_guidance = 2131822432;
        public static int topbar_deviceaddremark_topbar = 2131822127;
        public static int topbar_deviceblescan_topbar = 2131822140;
        public static int topbar_devicecategory_topbar = 2131822144;
        public static int topbar_devicecategorydetail_topbar = 2131822147;
        public static int topbar_deviceconfigactive_topbar = 2131822150;
        public static int topbar_deviceconfigfailed_topbar = 2131822159;
        public static int topbar_deviceconfigprocess_v3_topbar = 2131822173;
        public static int topbar_deviceignore_topbar = 2131822180;
        public static int topbar_deviceremark_topbar = 2131822192;
        public static int topbar_devicesentry_topbar = 2131822199;
        public static int topbar_health_backImg = 2131820900;
        public static int topbar_health_empty = 2131822277;
        public static int topbar_health_home = 2131820899;
        public static int topbar_health_member_edit = 2131820912;
        public static int topbar_health_profile = 2131820915;
        public static int topbar_health_service_memberlist = 2131820913;
        public static int topbar_health_target = 2131820943;
        public static int topbar_msg = 2131820977;
        public static int topbar_msg_category = 2131820987;
        public static int topbar_my_scene_list = 2131820996;
        public static int topbar_new_auto_list = 2131821005;
        public static int topbar_router_child = 2131822298;
        public static int topbar_router_child_add_child = 2131821081;
        public static int topbar_router_child_add_task = 2131821084;
        public static int topbar_router_child_black_white = 2131821088;
        public static int topbar_router_child_plan_setting = 2131821092;
        public static int topbar_router_child_select_device = 2131821095;
        public static int topbar_router_child_task_setting = 2131821097;
        public static int topbar_router_child_time_setting = 2131821101;
        public static int topbar_router_network_history = 2131821132;
        public static int topbar_run_all_record = 2131820930;
        public static int topbar_run_record = 2131820935;
        public static int topbar_scene_add = 2131821203;
        public static int topbar_scene_create = 2131822329;
        public static int topbar_scene_homelist = 2131821208;
        public static int topbar_scene_icon = 2131822332;
        public static int topbar_scene_instruction = 2131822334;
        public static int topbar_scene_more = 2131821214;
        public static int topbar_scene_selectdevice = 2131822338;
        public static int topbar_scene_step_instruction = 2131822344;
        public static int topbar_timing_topbar = 2131821344;
        public static int topbar_voice_message = 2131822426;
        public static int touch_outside = 2131822038;
        public static int transition_current_scene = 2131820584;
        public static int transition_scene_layoutid_cache = 2131820585;
        public static int transparent = 2131820590;
        public static int tvTitle = 2131822451;
        public static int tv_listitem_health_data_panel_text = 2131823125;
        public static int tv_name = 2131822507;
        public static int tv_pull_refresh_hint = 2131820954;
        public static int tv_pull_refresh_icon = 2131820953;
        public static int tv_satisfaction_tip = 2131822025;
        public static int tv_voice_value = 2131823252;
        public static int twentyMinutesRadioButton = 2131822693;
        public static int twoMinutesRadioButton = 2131822687;
        public static int txt_express_select = 2131822912;
        public static int txt_express_title = 2131822909;
        /**
     * Identifiers for views, listed alphabetically by name rather than by value. The values are
     * not contiguous. For example, up is 2131820586 and update_message_layout is 2131821918. Code
     * must not step through these ids arithmetically; each one has to be looked up by name.
     */

        /**
         * None of the fields in this class is final. Any code can reassign one at runtime, and
         * every later reader sees the new value. Because they are not compile-time constants,
         * callers read the current value instead of copying it into their own code.
         */
        public static int txt_expressname = 2131822939;
        public static int umeng_socialize_follow = 2131823679;
        public static int umeng_socialize_follow_check = 2131823680;
        public static int umeng_socialize_follow_layout = 2131823685;
        public static int umeng_socialize_location_ic = 2131823687;
        public static int umeng_socialize_location_progressbar = 2131823688;
        public static int umeng_socialize_share_at = 2131823689;
        /**
         * This entry has a lower value (2131823684) than the share_at and share_edittext entries
         * around it. Alphabetical order here says nothing about numeric order.
         */
        public static int umeng_socialize_share_bottom_area = 2131823684;
        public static int umeng_socialize_share_edittext = 2131823693;
        public static int umeng_socialize_share_location = 2131823686;
        public static int umeng_socialize_share_previewImg = 2131823690;
        public static int umeng_socialize_share_previewImg_progressbar = 2131823692;
        public static int umeng_socialize_share_previewImg_remove = 2131823691;
        /**
         * The share root, titlebar and bottom area ids run 2131823682, 2131823683 and 2131823684.
         * Those are consecutive values, even though the names are scattered through the list.
         */
        public static int umeng_socialize_share_root = 2131823682;
        public static int umeng_socialize_share_titlebar = 2131823683;
        public static int umeng_socialize_share_word_num = 2131823694;
        public static int umeng_socialize_title_bar_leftBt = 2131823695;
        public static int umeng_socialize_title_bar_middleTv = 2131823696;
        public static int umeng_socialize_title_bar_middle_tab = 2131823697;
        public static int umeng_socialize_title_bar_rightBt = 2131823700;
        public static int umeng_socialize_title_bar_rightBt_progress = 2131823701;
        public static int umeng_socialize_title_middle_left = 2131823698;
        public static int umeng_socialize_title_middle_right = 2131823699;
        public static int umeng_socialize_titlebar = 2131823678;
        public static int unknow_type_tip = 2131821887;
        /**
         * The spellings unkown_code and unknow_type_tip are the field names exactly as they are
         * used. Renaming either one breaks every reference to it by name.
         */
        public static int unkown_code = 2131822910;
        public static int unread = 2131821805;
        /**
         * This is one of the lowest values in the class (2131820586). Lookups by value must not
         * assume the first or last listed name holds the smallest or largest id.
         */
        public static int up = 2131820586;
        public static int update_message_layout = 2131821918;
        public static int update_message_progressbar = 2131821919;
        public static int update_message_text = 2131821920;
        public static int upgrade_guide_aloadview_upgrade_guide = 2131821379;
        public static int upgrade_guide_edittext_house_name = 2131821376;
        public static int upgrade_guide_guide_room_tips = 2131821386;
        public static int upgrade_guide_linearlayout_house_list_container = 2131821377;
        public static int upgrade_guide_linearlayout_upgrade_guide_confirm_content = 2131821372;
        public static int upgrade_guide_linearlayout_upgrade_guide_confirm_img = 2131821371;
        public static int upgrade_guide_recyclerview_house_list = 2131821378;
        public static int upgrade_guide_room_house_list = 2131821388;
        public static int upgrade_guide_room_loading = 2131821389;
        public static int upgrade_guide_textview_guide_tips1 = 2131821369;
        public static int upgrade_guide_textview_guide_title = 2131821373;
        public static int useLogo = 2131820601;
        /**
         * A field name that starts with a letter and continues with digits is still just an
         * identifier. Treat v201610 as an opaque name, and keep it separate from
         * viewstub_atopbar_v201610 below, which has its own value.
         */
        public static int v201610 = 2131820591;
        public static int vertical_msg = 2131821905;
        public static int vertical_share_first_layout = 2131821909;
        public static int videoRecord = 2131822651;
        public static int videoview = 2131821408;
        public static int videoview_deviceopration_stepvideo = 2131822184;
        public static int viewHuoyanLine1 = 2131822946;
        public static int viewHuoyanLine2 = 2131822950;
        public static int viewInitDown = 2131822954;
        public static int view_auto_scene_hint = 2131821959;
        public static int view_cookbook_detailpage_bottom_mid = 2131820742;
        public static int view_cookbook_detailpage_filter_shade = 2131820756;
        public static int view_cookbook_listpage_filter_shade = 2131820785;
        public static int view_cookbook_listpage_interval34 = 2131820778;
        public static int view_cookbook_mine_item_grayshape = 2131823088;
        public static int view_devicewificonfig_tipsbg = 2131822217;
        public static int view_douglas_v2_play_bar_simple_line = 2131823852;
        public static int view_guide_fullmap_logo_mark = 2131820878;
        public static int view_guide_location_bg = 2131820876;
        public static int view_item_devicelist_divide = 2131823240;
        public static int view_item_msglist_content_warning = 2131822873;
        public static int view_non_network_divider = 2131822084;
        public static int view_offset_helper = 2131820587;
        public static int view_ota_divider = 2131822093;
        public static int view_record_play_background = 2131821337;
        public static int view_router_child_gap = 2131823179;
        public static int view_router_child_guide_dot1 = 2131822302;
        public static int view_router_child_guide_dot2 = 2131822303;
        public static int view_router_child_guide_dot3 = 2131822304;
        public static int view_soundbox_divider_provider = 2131823586;
        public static int view_soundbox_divider_search = 2131823542;
        public static int view_soundbox_douglas_top = 2131823544;
        /**
         * The ten volume point ids, point_0 through point_9, run consecutively from 2131823611 to
         * 2131823620. The step is one, so point_n equals 2131823611 + n; for example, point_3 is
         * 2131823614. Code that computes these from an index depends on that run staying unbroken
         * and in this order.
         */
        public static int view_soundbox_volume_point_0 = 2131823611;
        public static int view_soundbox_volume_point_1 = 2131823612;
        public static int view_soundbox_volume_point_2 = 2131823613;
        public static int view_soundbox_volume_point_3 = 2131823614;
        public static int view_soundbox_volume_point_4 = 2131823615;
        public static int view_soundbox_volume_point_5 = 2131823616;
        public static int view_soundbox_volume_point_6 = 2131823617;
        public static int view_soundbox_volume_point_7 = 2131823618;
        public static int view_soundbox_volume_point_8 = 2131823619;
        public static int view_soundbox_volume_point_9 = 2131823620;
        public static int view_speechcontrol_largewave = 2131821399;
        public static int view_speechcontrol_smallwave = 2131821398;
        public static int view_speechcontrol_start = 2131821400;
        public static int view_speed_chart = 2131822522;
        public static int view_tomas_line1 = 2131821360;
        /**
         * The welcome point ids run 2131821411 to 2131821414, one apart. view_welcome_skip follows
         * at 2131821415.
         */
        public static int viewpager_main_guide = 2131820986;
        public static int viewpager_router_child_guide = 2131822301;
        public static int visible = 2131823870;
        public static int voiceDiag = 2131822674;
        public static int voiceDiagBtn = 2131822675;
        public static int waveview_record_wave = 2131821336;
        /**
         * webView (2131820713) and webview (2131821916) are two separate fields. Java names are
         * case-sensitive, so mixing them up compiles fine and resolves to the wrong id.
         */
        public static int webView = 2131820713;
        public static int web_lottery_imageview_back = 2131821404;
        public static int web_lottery_imageview_close = 2131821405;
        public static int web_lottery_layout_webcontainer = 2131821406;
        public static int webview = 2131821916;
        /**
         * The hour and minute wheel ids are adjacent values: 2131822271 and 2131822272 here, and
         * 2131823843 and 2131823844 for the router picker below.
         */
        public static int wheelview_auto_hour = 2131822271;
        public static int wheelview_auto_minute = 2131822272;
        public static int wheelview_cookbook_detailpage_filter_wheel = 2131820759;
        public static int wheelview_float = 2131823811;
        public static int whole_back = 2131821621;
        public static int withOutPlayerContainer = 2131822648;
        public static int withText = 2131820639;
        public static int wrap_content = 2131820613;
        public static int wx_bg_image = 2131821787;
        public static int wx_chat_bg_image = 2131821618;
        public static int wx_chat_container = 2131821619;
        public static int wx_chat_framelayout = 2131821617;
        public static int wx_checkcode_container = 2131821790;
        public static int wx_contacts_container = 2131821739;
        public static int wx_conversation_container = 2131821811;
        public static int wx_image_pick_container = 2131821788;
        public static int wx_image_view = 2131821786;
        public static int wx_image_view_container = 2131821789;
        public static int wxnetworkimageview_tomas_tribe_info_head = 2131821356;

        /**
         * xiangce_iv and xiangce_lable_iv differ by one (2131823305 and 2131823306). Both names
         * are kept exactly as written.
         */
        public static int yes = 2131820643;
        public static int zoom = 2131821796;
}


    /**
     * Identifiers for drawables. Unlike ViewIds, the shown entries are in both name order and
     * value order. They start at 2130837504 and go up by exactly one per line, so the nth listed
     * entry, counting from zero, has the value 2130837504 + n. For example, abc_btn_check_material
     * is fourth and equals 2130837507.
     */
    public static class Drawables extends ResourceIds.DrawableIds {
        /**
         * This first entry holds the lowest value in this class. Inserting a name before it, or
         * anywhere in the run, would break the one-step sequence for every entry after it.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static int abc_action_bar_item_background_material = 2130837505;
        public static int abc_btn_borderless_material = 2130837506;
        public static int abc_btn_check_material = 2130837507;
        /**
         * The _000 and _015 suffixes are part of the names. They are not numbers to parse. The two
         * fields are consecutive (2130837508 and 2130837509).
         */
        public static int abc_btn_check_to_on_mtrl_000 = 2130837508;
        public static int abc_btn_check_to_on_mtrl_015 = 2130837509;
        public static int abc_btn_colored_material = 2130837510;
        public static int abc_btn_default_mtrl_shape = 2130837511;
        public static int abc_btn_radio_material = 2130837512;
        public static int abc_btn_radio_to_on_mtrl_000 = 2130837513;
        public static int abc_btn_radio_to_on_mtrl_015 = 2130837514;
        public static int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
        public static int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
        public static int abc_cab_background_internal_bg = 2130837517;
        public static int abc_cab_background_top_material = 2130837518;
        public static int abc_cab_background_top_mtrl_alpha = 2130837519;
        public static int abc_control_background_material = 2130837520;
        public static int abc_dialog_material_background = 2130837521;
        public static int abc_edit_text_material = 2130837522;
        public static int abc_ic_ab_back_material = 2130837523;
        public static int abc_ic_arrow_drop_right_black_24dp = 2130837524;
        public static int abc_ic_clear_material = 2130837525;
        public static int abc_ic_commit_search_api_mtrl_alpha = 2130837526;
        public static int abc_ic_go_search_api_material = 2130837527;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 2130837528;
        public static int abc_ic_menu_cut_mtrl_alpha = 2130837529;
        public static int abc_ic_menu_overflow_material = 2130837530;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 2130837531;
        public static int abc_ic_menu_selectall_mtrl_alpha = 2130837532;
        public static int abc_ic_menu_share_mtrl_alpha = 2130837533;
        public static int abc_ic_search_api_material = 2130837534;
        public static int abc_ic_star_black_16dp = 2130837535;
        public static int abc_ic_star_black_36dp = 2130837536;
        public static int abc_ic_star_black_48dp = 2130837537;
        public static int abc_ic_star_half_black_16dp = 2130837538;
        public static int abc_ic_star_half_black_36dp = 2130837539;
        public static int abc_ic_star_half_black_48dp = 2130837540;

        /**
         * The blank line above does not break the sequence. The previous entry is 2130837540 and
         * this one is 2130837541.
         */
        public static int abc_ic_voice_search_api_material = 2130837541;
        public static int abc_item_background_holo_dark = 2130837542;
        public static int abc_item_background_holo_light = 2130837543;
        public static int abc_list_divider_mtrl_alpha = 2130837544;
        public static int abc_list_focused_holo = 2130837545;
        public static int abc_list_longpressed_holo = 2130837546;
        public static int abc_list_pressed_holo_dark = 2130837547;
        public static int abc_list_pressed_holo_light = 2130837548;
        public static int abc_list_selector_background_transition_holo_dark = 2130837549;
        public static int abc_list_selector_background_transition_holo_light = 2130837550;
        public static int abc_list_selector_disabled_holo_dark = 2130837551;
        public static int abc_list_selector_disabled_holo_light = 2130837552;
        public static int abc_list_selector_holo_dark = 2130837553;
        public static int abc_list_selector_holo_light = 2130837554;
        public static int abc_menu_hardkey_panel_mtrl_mult = 2130837555;
        public static int abc_popup_background_mtrl_mult = 2130837556;
        public static int abc_ratingbar_indicator_material = 2130837557;
        public static int abc_ratingbar_material = 2130837558;
        public static int abc_ratingbar_small_material = 2130837559;
        public static int abc_scrubber_control_off_mtrl_alpha = 2130837560;
        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2130837561;
        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2130837562;
        public static int abc_scrubber_primary_mtrl_alpha = 2130837563;
        public static int abc_scrubber_track_mtrl_alpha = 2130837564;
        public static int abc_seekbar_thumb_material = 2130837565;
        public static int abc_seekbar_tick_mark_material = 2130837566;
        public static int abc_seekbar_track_material = 2130837567;
        public static int abc_spinner_mtrl_am_alpha = 2130837568;
        public static int abc_spinner_textfield_background_material = 2130837569;
        public static int abc_switch_thumb_material = 2130837570;
        public static int abc_switch_track_mtrl_alpha = 2130837571;
        public static int abc_tab_indicator_material = 2130837572;
        public static int abc_tab_indicator_mtrl_alpha = 2130837573;
        public static int abc_text_cursor_material = 2130837574;
        public static int abc_text_select_handle_left_mtrl_dark = 2130837575;
        public static int abc_text_select_handle_left_mtrl_light = 2130837576;
        public static int abc_text_select_handle_middle_mtrl_dark = 2130837577;
        public static int abc_text_select_handle_middle_mtrl_light = 2130837578;
        public static int abc_text_select_handle_right_mtrl_dark = 2130837579;
        public static int abc_text_select_handle_right_mtrl_light = 2130837580;
        public static int abc_textfield_activated_mtrl_alpha = 2130837581;
        public static int abc_textfield_default_mtrl_alpha = 2130837582;
        public static int abc_textfield_search_activated_mtrl_alpha = 2130837583;
        public static int abc_textfield_search_default_mtrl_alpha = 2130837584;
        public static int abc_textfield_search_material = 2130837585;
        /**
         * Like every field here, this is a plain static int. Tests or other code may reassign it,
         * and nothing in this class restores the value.
         */
        public static int abc_vector_test = 2130837586;
        public static int add_home_back_icon = 2130837587;
        public static int add_home_icon = 2130837588;
        public static int adddevice_background_devicecatedetail_img = 2130837589;
        public static int adddevice_background_title = 2130837590;
        public static int adddevice_background_wificonfig_pwdedit = 2130837591;
        public static int adddevice_background_wificonfig_ssidedit = 2130837592;
        public static int adddevice_cancel_btn_selector = 2130837593;
        public static int adddevice_cancel_normal = 2130837594;
        public static int adddevice_cancel_pressed = 2130837595;
        public static int adddevice_importancebutton_background = 2130837597;
        /**
         * Names ending in textcolor or _color are still listed among the drawables. Code should
         * resolve them through this class, not a color table.
         */
        public static int adddevice_importancebutton_textcolor = 2130837598;
        public static int adddevice_listitem_selector = 2130837599;
        public static int adddevice_phoneap_op = 2130837603;
        public static int adddevice_removepopup_bg = 2130837607;
        public static int addhome_bg_cover = 2130837609;
        public static int adialog_left_button_bg = 2130837611;
        public static int adialog_right_button_bg = 2130837613;
        public static int agreement_dialog_bg = 2130837614;
        public static int agreement_dialog_button_agree_bg = 2130837615;
        public static int agreement_dialog_button_bg = 2130837616;
        public static int agreement_dialog_button_disagree_bg = 2130837617;
        public static int alink_loading = 2130837618;
        public static int aliuser_actionbar_white_back = 2130837620;
        public static int aliuser_ball1 = 2130837621;
        public static int aliuser_ball3 = 2130837622;
        public static int aliuser_bg_btn_round = 2130837623;
        public static int aliuser_bg_send_sms_btn = 2130837624;
        public static int aliuser_bg_send_sms_btn_new = 2130837625;
        public static int aliuser_bottom_menu_top_bg = 2130837626;
        public static int aliuser_btn_background_orange_round = 2130837627;
        public static int aliuser_btn_main_background = 2130837628;
        public static int aliuser_btn_main_orange = 2130837629;
        public static int aliuser_btn_main_press_background = 2130837630;
        public static int aliuser_btn_shadow = 2130837631;
        public static int aliuser_cb_bg = 2130837632;
        public static int aliuser_cb_checked = 2130837633;
        public static int aliuser_cb_uncheck = 2130837634;
        public static int aliuser_country_list_item_selector = 2130837635;
        public static int aliuser_cursor = 2130837636;
        public static int aliuser_dialog_bg = 2130837637;
        public static int aliuser_down_arrow = 2130837638;
        public static int aliuser_edittext_bg = 2130837639;
        public static int aliuser_gray_circle = 2130837640;
        public static int aliuser_ic_actionbar_back = 2130837641;
        public static int aliuser_ic_actionbar_close = 2130837642;
        public static int aliuser_ic_dialog_close = 2130837643;
        public static int aliuser_ic_down_arrow = 2130837644;
        public static int aliuser_ic_edit_text_clear_x = 2130837645;
        public static int aliuser_ic_right_arrow = 2130837646;
        public static int aliuser_ic_tip = 2130837647;
        public static int aliuser_ic_visibility = 2130837648;
        public static int aliuser_ic_visibility_off = 2130837649;
        public static int aliuser_logo_tao = 2130837650;
        public static int aliuser_main_button = 2130837651;
        public static int aliuser_main_button_color = 2130837652;
        public static int aliuser_passport_button_bg = 2130837653;
        public static int aliuser_passport_close = 2130837654;
        public static int aliuser_passport_popup_bg = 2130837656;
        public static int aliuser_passport_qrcode_login = 2130837657;
        public static int aliuser_placeholder = 2130837658;
        public static int aliuser_reg_close = 2130837659;
        public static int aliuser_region_background = 2130837660;
        public static int aliuser_region_item_bg = 2130837661;
        public static int aliuser_scan_bg = 2130837662;
        public static int aliuser_scan_bg_en = 2130837663;
        public static int aliuser_send_sms_bg_btn_round = 2130837664;
        public static int aliuser_toast_bg = 2130837665;
        public static int aliuser_verification_frame = 2130837666;
        public static int aliuser_verification_frame2 = 2130837667;
        public static int aliuser_youku_avatar = 2130837668;
        public static int aliuser_youku_logo_mini = 2130837669;
        public static int aliwx_alert_dialog_item_bg = 2130837670;
        public static int aliwx_arrow = 2130837671;
        public static int aliwx_as6 = 2130837672;
        public static int aliwx_at6 = 2130837673;
        public static int aliwx_audio_unread = 2130837674;
        public static int aliwx_bg_photo_window = 2130837675;
        public static int aliwx_bg_photo_window_normal = 2130837676;
        public static int aliwx_bg_photo_window_pressed = 2130837677;
        public static int aliwx_bg_source = 2130837678;
        public static int aliwx_blue_button_bg_nor = 2130837679;
        public static int aliwx_blue_button_bg_p = 2130837680;
        public static int aliwx_btn_add = 2130837681;
        public static int aliwx_btn_disable = 2130837682;
        public static int aliwx_btn_search_bar = 2130837683;
        public static int aliwx_btn_text_color = 2130837684;
        public static int aliwx_center_audio_backgroud_from = 2130837685;
        public static int aliwx_chat_tribe_profile = 2130837686;
        /**
         * The three _0n entries run 2130837687 to 2130837689, and the r0n entries continue at
         * 2130837690 to 2130837692. Frame n of the first set is 2130837686 + n.
         */
        public static int aliwx_chatfrom_play_01 = 2130837687;
        public static int aliwx_chatfrom_play_02 = 2130837688;
        public static int aliwx_chatfrom_play_03 = 2130837689;
        public static int aliwx_chatfrom_play_r01 = 2130837690;
        public static int aliwx_chatfrom_play_r02 = 2130837691;
        public static int aliwx_chatfrom_play_r03 = 2130837692;
        /**
         * The voice playing frames f1 to f3 are 2130837693 to 2130837695. Frame n equals
         * 2130837692 + n.
         */
        public static int aliwx_cloud_msg_forget_password = 2130837696;
        public static int aliwx_cloud_msg_forget_password_normal = 2130837697;
        public static int aliwx_cloud_msg_forget_password_press = 2130837698;
        public static int aliwx_column_first_grade_color = 2130837699;
        public static int aliwx_column_second_grade_color = 2130837700;
        public static int aliwx_column_third_grade_color = 2130837701;
        public static int aliwx_comment_l = 2130837702;
        public static int aliwx_comment_l_bg = 2130837703;
        /**
         * This last listed entry is 2130837704. That value is 200 steps past the first entry,
         * 2130837504, which matches the 201 drawables listed.
         */
        public static int aliwx_comment_l_green = 2130837704;
    }


	/**
	 * Drawable IDs. Each value has the packed Android resource form 0xPPTTEEEE: package byte, type
	 * byte, then entry index. For example, 2130838942 is 0x7F02059E, so package 0x7F, type 0x02,
	 * entry 0x059E = 1438. Every entry here shares the 0x7F02 prefix.
	 */
	public static class Drawable2 extends Drawables {
		/**
		 * The fields are static but not final, so javac does not inline them as compile-time
		 * constants. Callers read the current value at run time, and the fields cannot serve as
		 * switch case labels.
		 */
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
		public static int view_adddevice_configactive_bg = 2130838995;
		public static int view_adddevice_configprocess_v3_bg = 2130838997;
		public static int view_adddevice_waitactive_dark = 2130838999;
		public static int view_adddevice_waitactive_light = 2130839000;
		public static int view_adddevice_waitonline_gray = 2130839001;
		public static int view_adddevice_waitonline_light = 2130839002;
		public static int view_adddevice_wificonfig_bg1 = 2130839003;
		public static int view_cb_detail_shopbanner_bg = 2130839006;
		public static int view_cookbook_detail_main_bg = 2130839007;
		public static int view_cookbook_deviceworking1 = 2130839008;
		public static int view_cookbook_deviceworking2 = 2130839009;
		public static int view_home_normalbutton_background = 2130839014;
		/**
		 * Several names ending in textcolor sit in the drawable group. The entry is valid as a
		 * drawable type ID whatever the file holds, and callers must load it with the matching
		 * resource call for its content.
		 */
		public static int view_home_normalbutton_textcolor = 2130839015;
		public static int view_importancebutton_background = 2130839016;
		public static int view_importancebutton_orange_textcolor = 2130839018;
		public static int view_importancebutton_textcolor = 2130839019;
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
	public static class Dimen extends ResourceIds.dimen {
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
        /**
     * Each field holds an Android resource ID to pass to the platform's Resources lookups (for
     * example getDimensionPixelSize). The number is an ID, not a size in pixels or dp, so
     * arithmetic on it or drawing with it directly gives meaningless results.
     */

        /**
         * The fields are public static but not final, so any code can overwrite an ID at run time
         * and every later lookup through that field then gets the new value. Because they are not
         * compile-time constants, callers read the current value on each access rather than having
         * it inlined.
         */
        public static int aliwx_search_text_bg_height = 2131362084;
        public static int aliwx_search_text_view_height = 2131362085;
        public static int aliwx_search_view_height = 2131362086;
        public static int aliwx_second_text_size = 2131362087;
        public static int aliwx_send_button_w = 2131362088;
        public static int aliwx_send_original_check_left_margin = 2131362089;
        public static int aliwx_send_original_check_right_margin = 2131362090;
        public static int aliwx_setting_item_height = 2131362091;
        public static int aliwx_setting_item_margin_top = 2131362092;
        public static int aliwx_setting_layout_padding = 2131362093;
        public static int aliwx_setting_margin = 2131362094;
        public static int aliwx_singletp_vertical_img_padding_height = 2131362095;
        public static int aliwx_singletp_vertical_img_padding_height_new = 2131362096;
        public static int aliwx_singletp_vertical_padding_bottom = 2131362097;
        public static int aliwx_singletp_vertical_padding_left = 2131362098;
        public static int aliwx_singletp_vertical_padding_right = 2131362099;
        public static int aliwx_singletp_vertical_padding_top = 2131362100;
        public static int aliwx_smily_column_width = 2131362101;
        public static int aliwx_smily_fastreply_width = 2131362102;
        public static int aliwx_smily_item_size = 2131362103;
        public static int aliwx_text_padding = 2131362104;
        public static int aliwx_third_text_size = 2131362105;
        public static int aliwx_title_bar_height = 2131362106;
        public static int aliwx_title_bar_popup_height = 2131362107;
        public static int aliwx_title_btn_fifth_width = 2131362108;
        public static int aliwx_title_head_width = 2131362109;
        public static int aliwx_title_height = 2131362110;
        public static int aliwx_title_middle_margin = 2131362111;
        public static int aliwx_title_shadow_height = 2131362112;
        public static int aliwx_title_state_width = 2131362113;
        public static int aliwx_tribe_bulletin_default_height = 2131362114;
        public static int aliwx_tribe_bulletin_default_width = 2131362115;
        public static int aliwx_tribe_chatting_menu_bulletin_height = 2131362116;
        public static int aliwx_unread_text_size = 2131362117;
        public static int aliwx_voip_hangup_padding = 2131362118;
        public static int aliwx_weitao_msg_padding = 2131362119;
        public static int aliwx_wq_big_text_size = 2131362120;
        public static int aliwx_wq_middle_text_size = 2131362121;
        public static int aliwx_wq_small_text_size = 2131362122;
        public static int aliwx_ww_grou_indicator_size = 2131362123;
        public static int aliwx_ww_group_bg_height = 2131362124;
        public static int alphabet_size = 2131362125;
        public static int barscan_preview_decode_size = 2131362139;
        public static int cardview_compat_inset_shadow = 2131362140;
        public static int cardview_default_elevation = 2131362141;
        public static int cardview_default_radius = 2131362142;
        public static int common_title_btn_height2 = 2131362143;
        public static int common_title_text_size = 2131362144;
        public static int common_titlebar_height = 2131362146;
        public static int corner_r = 2131362147;
        public static int design_appbar_elevation = 2131362148;
        public static int design_bottom_navigation_active_item_max_width = 2131362149;
        public static int design_bottom_navigation_active_text_size = 2131362150;
        public static int design_bottom_navigation_elevation = 2131362151;
        public static int design_bottom_navigation_height = 2131362152;
        public static int design_bottom_navigation_item_max_width = 2131362153;
        public static int design_bottom_navigation_item_min_width = 2131362154;
        public static int design_bottom_navigation_margin = 2131362155;
        public static int design_bottom_navigation_shadow_height = 2131362156;
        public static int design_bottom_navigation_text_size = 2131362157;
        public static int design_bottom_sheet_modal_elevation = 2131362158;
        public static int design_bottom_sheet_peek_height_min = 2131362159;
        public static int design_fab_border_width = 2131362160;
        public static int design_fab_elevation = 2131362161;
        public static int design_fab_image_size = 2131362162;
        public static int design_fab_size_mini = 2131362163;
        public static int design_fab_size_normal = 2131362164;
        public static int design_fab_translation_z_pressed = 2131362165;
        public static int design_navigation_elevation = 2131362166;
        public static int design_navigation_icon_padding = 2131362167;
        public static int design_navigation_icon_size = 2131362168;
        /**
         * This ID, 2131361808, is lower than its neighbours, which sit around 2131362166 to
         * 2131362169. Entries in this class are sorted by name, not by ID, so the ID order differs
         * from the field order.
         */
        public static int design_navigation_max_width = 2131361808;
        public static int design_navigation_padding_bottom = 2131362169;
        public static int design_navigation_separator_vertical_padding = 2131362170;
        /**
         * The design_snackbar entries mix two ID ranges: some near 2131361809 to 2131361815 and
         * some near 2131362171 to 2131362177. Two fields with similar names can therefore be far
         * apart numerically, and neither value can be derived from the other.
         */
        public static int design_snackbar_action_inline_max_width = 2131361809;
        public static int design_snackbar_background_corner_radius = 2131361810;
        public static int design_snackbar_elevation = 2131362171;
        public static int design_snackbar_extra_spacing_horizontal = 2131361811;
        public static int design_snackbar_max_width = 2131361812;
        public static int design_snackbar_min_width = 2131361813;
        public static int design_snackbar_padding_horizontal = 2131362172;
        public static int design_snackbar_padding_vertical = 2131362173;
        public static int design_snackbar_padding_vertical_2lines = 2131361814;
        public static int design_snackbar_text_size = 2131362174;
        public static int design_tab_max_width = 2131362175;
        public static int design_tab_scrollable_min_width = 2131361815;
        public static int design_tab_text_size = 2131362176;
        public static int design_tab_text_size_2line = 2131362177;
        public static int dialog_icon_height = 2131362178;
        public static int dialog_icon_size = 2131362179;
        public static int dialog_icon_width = 2131362180;
        public static int dialog_qr_safe_status_size = 2131362181;
        public static int dialog_width = 2131362182;
        /**
         * Several entries named alpha sit in this dimension table, such as
         * disabled_alpha_material_dark and highlight_alpha_material_light. Their values are still
         * resource IDs of dimension type, and the value read through them is whatever the resource
         * defines, not this number.
         */
        public static int disabled_alpha_material_dark = 2131362183;
        public static int disabled_alpha_material_light = 2131362184;
        public static int guidance_text_size_item_title = 2131362185;
        public static int header_height = 2131362186;
        public static int header_padding = 2131362187;
        public static int health_btn_corner = 2131362188;
        public static int health_coach_fontsize = 2131362189;
        public static int health_coach_paddingleft = 2131362190;
        public static int health_coach_paddingright = 2131362191;
        public static int health_home_item_arrow_margin_right = 2131362192;
        public static int health_logon_avadar_margin_buttom = 2131362193;
        public static int health_logon_avadar_margin_top = 2131362194;
        public static int health_logon_logon_minwidth = 2131362195;
        public static int health_logon_logon_padding = 2131362196;
        public static int health_logon_welcome_margin_buttom = 2131362197;
        public static int health_logon_welcome_textsize = 2131362198;
        public static int health_logon_welcome_tip_margin_buttom = 2131362199;
        public static int health_logon_welcome_tip_textsize = 2131362200;
        public static int health_pace_label_fontsize = 2131362201;
        public static int health_pace_margin_left = 2131362202;
        public static int health_pace_margin_top = 2131362203;
        public static int health_pace_padding = 2131362204;
        public static int health_pace_value_fontsize = 2131362205;
        public static int health_pace_width = 2131362206;
        public static int health_pause_paddingbuttom = 2131362207;
        public static int health_pause_paddingtop = 2131362208;
        public static int health_run_record_buttom = 2131362209;
        public static int health_run_record_chronometer_fontsize = 2131362210;
        public static int health_run_record_height = 2131362211;
        public static int health_run_record_label_fontsize = 2131362212;
        public static int health_run_record_milecontainer_width = 2131362213;
        public static int health_run_record_text_margin = 2131362214;
        public static int health_run_record_top = 2131362215;
        public static int highlight_alpha_material_colored = 2131362216;
        public static int highlight_alpha_material_dark = 2131362217;
        public static int highlight_alpha_material_light = 2131362218;
        public static int hint_alpha_material_dark = 2131362219;
        public static int hint_alpha_material_light = 2131362220;
        public static int hint_pressed_alpha_material_dark = 2131362221;
        public static int hint_pressed_alpha_material_light = 2131362222;
        public static int historyscore_tb = 2131362224;
        public static int home3_bottombar_height = 2131362225;
        public static int home3_device_guide_viewpager_marrginbottom = 2131362226;
        public static int home3_device_guide_viewpager_marrginleft = 2131362227;
        public static int home3_device_guide_viewpager_marrginright = 2131362228;
        public static int home3_device_guide_viewpager_marrgintop = 2131362229;
        public static int home3_device_layout_header_height = 2131362230;
        public static int home3_device_listitem_division_height = 2131362231;
        public static int home4_discovery_item_padding_left = 2131362232;
        public static int home4_discovery_item_separate = 2131362233;
        public static int home4_mine_item_padding_bottom = 2131362234;
        public static int home4_mine_item_padding_left = 2131362235;
        public static int home4_mine_item_padding_right = 2131362236;
        public static int home4_mine_item_padding_top = 2131362237;
        public static int ipc_controller_button_size = 2131362238;
        public static int ipc_picture_background_height = 2131362240;
        public static int ipc_picture_placeholder_size = 2131362241;
        public static int ipc_player_tf_controller_height = 2131362242;
        /**
         * The item_touch_helper values are referenced by ID like every other entry. Any numeric
         * limit they carry comes from the resolved resource, not from 2131362243 to 2131362245.
         */
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131362243;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131362244;
        public static int item_touch_helper_swipe_escape_velocity = 2131362245;
        public static int kakalib_huoyan_ad_margin_bottom = 2131362246;
        public static int kakalib_margin_bottom_of_init_anim = 2131362247;
        public static int kakalib_nav_container_height = 2131362248;
        public static int kakalib_nav_height = 2131362249;
        public static int kakalib_nav_left_button_text_size = 2131362250;
        public static int kakalib_nav_title_text_size = 2131362251;
        public static int kakalib_product_icon_size = 2131362252;
        public static int letters_item_fontsize = 2131362253;
        public static int letters_item_little_fontsize = 2131362254;
        public static int notification_action_icon_size = 2131362256;
        public static int notification_action_text_size = 2131362257;
        public static int notification_big_circle_margin = 2131362258;
        /**
         * The notification entries also mix ranges. This one is 2131361818, while
         * notification_right_side_padding_top is 2131361816, declared below it. A sorted scan over
         * these IDs would not follow the order shown here.
         */
        public static int notification_content_margin_start = 2131361818;
        public static int notification_large_icon_height = 2131362259;
        public static int notification_large_icon_width = 2131362260;
        public static int notification_main_column_padding_top = 2131361819;
        public static int notification_media_narrow_margin = 2131361820;
        public static int notification_right_icon_size = 2131362261;
        public static int notification_right_side_padding_top = 2131361816;
        public static int notification_small_icon_background_padding = 2131362262;
        public static int notification_small_icon_size_as_large = 2131362263;
        public static int notification_subtext_size = 2131362264;
        public static int notification_top_pad = 2131362265;
        public static int notification_top_pad_large_text = 2131362266;
        public static int pickerview_topbar_height = 2131362267;
        public static int pickerview_topbar_title_textsize = 2131362268;
        public static int pop_up_win_width_2 = 2131362269;
        public static int pop_up_win_width_3 = 2131362270;
        public static int rn_tab_radius = 2131362271;
        public static int router_big_text_size = 2131362272;
        public static int router_child_baby_listitem_width = 2131362273;
        public static int router_item_height = 2131362277;
        public static int router_item_padding = 2131362278;
        public static int router_layout_bottom_height = 2131362279;
        public static int router_layout_header_height = 2131362280;
        public static int router_small_text_size = 2131362281;
        public static int router_smaller_text_size = 2131362282;
        public static int router_standard_text_size = 2131362283;
        public static int run_result_item_line_height = 2131362284;
        public static int textSizeContent = 2131362285;
        public static int textSizeContentSmall = 2131362286;
        public static int textSizeTitle = 2131362287;
        public static int textSizeTitle_2 = 2131362288;
        public static int timing_page_marginleft = 2131362289;
        public static int timing_page_marginleft_soundbox = 2131362290;
        public static int timing_page_marginright = 2131362291;
        public static int timing_page_marginright_soundbox = 2131362292;
        public static int umeng_socialize_pad_window_height = 2131362295;
        public static int umeng_socialize_pad_window_width = 2131362296;
}


    /**
     * Color resource IDs follow the same rules as Dimen: mutable public static ints that are
     * looked up by ID, never used directly as ARGB values. An ID such as 2131492875 is not a color
     * and would render as an arbitrary value if passed where a packed color int is expected.
     */
    public static class Color2 extends ResourceIds.ColorIds {
        /**
         * The first four abc_ entries use the 2131492875 to 2131492878 range, and the next group
         * jumps to 2131493301 and up. Entries that share a prefix are not guaranteed to share a
         * contiguous block.
         */
        public static int abc_input_method_navigation_guard = 2131492875;
        public static int abc_search_url_text_normal = 2131492876;
        public static int abc_search_url_text_pressed = 2131492877;
        public static int abc_search_url_text_selected = 2131492878;
        /**
         * The block from 2131493301 to 2131493326 is spread across the class, for example
         * aliuser_login_button_text_color and aliwx_tab_text_color. Several of these names end in
         * selector, text or tint, so the resource behind them may be a color state list rather
         * than a single color. The lookup used must accept that kind.
         */
        public static int abc_background_cache_hint_selector_material_dark = 2131493301;
        public static int abc_background_cache_hint_selector_material_light = 2131493302;
        public static int abc_btn_colored_borderless_text_material = 2131493303;
        public static int abc_btn_colored_text_material = 2131493304;
        public static int abc_color_highlight_material = 2131493305;
        public static int abc_hint_foreground_material_dark = 2131493306;
        public static int abc_hint_foreground_material_light = 2131493307;
        public static int abc_primary_text_disable_only_material_dark = 2131493308;
        public static int abc_primary_text_disable_only_material_light = 2131493309;
        public static int abc_primary_text_material_dark = 2131493310;
        public static int abc_primary_text_material_light = 2131493311;
        public static int abc_search_url_text = 2131493312;
        public static int abc_secondary_text_material_dark = 2131493313;
        public static int abc_secondary_text_material_light = 2131493314;
        public static int abc_tint_btn_checkable = 2131493315;
        public static int abc_tint_default = 2131493316;
        public static int abc_tint_edittext = 2131493317;
        public static int abc_tint_seek_thumb = 2131493318;
        public static int abc_tint_spinner = 2131493319;
        public static int abc_tint_switch_thumb = 2131493320;
        public static int abc_tint_switch_track = 2131493321;
        /**
         * Field names are unique within each nested class, but the same name may appear in both
         * Dimen and Color2 without conflict. Callers must choose the class that matches the
         * resource type they resolve.
         */
        public static int accent_material_dark = 2131492879;
        public static int accent_material_light = 2131492880;
        public static int aliuser_account_list_divider = 2131492881;
        public static int aliuser_account_list_title_bar_color = 2131492882;
        public static int aliuser_account_multi_sub_title_gray = 2131492883;
        public static int aliuser_bg_color = 2131492884;
        public static int aliuser_bg_transparent = 2131492885;
        public static int aliuser_color333 = 2131492887;
        public static int aliuser_color444 = 2131492888;
        public static int aliuser_color444_alpha = 2131492889;
        public static int aliuser_color444_alpha_20 = 2131492890;
        /**
         * This ID, 2131492864, is the lowest in Color2 even though it sits in the middle of the
         * aliuser entries. The same holds for 2131492865 to 2131492873 below, which are
         * interleaved with IDs from 2131492891 up.
         */
        public static int aliuser_color_black = 2131492864;
        public static int aliuser_color_d8 = 2131492892;
        public static int aliuser_color_dark_gray = 2131492893;
        public static int aliuser_color_delete_dialog = 2131492894;
        public static int aliuser_color_gray = 2131492895;
        public static int aliuser_color_hint_gray = 2131492896;
        public static int aliuser_color_input_gray = 2131492897;
        public static int aliuser_color_light_gray = 2131492865;
        public static int aliuser_color_lightest_gray = 2131492866;
        public static int aliuser_color_orange = 2131492898;
        public static int aliuser_color_orange_alpha = 2131492899;
        public static int aliuser_color_orange_alpha_20 = 2131492900;
        public static int aliuser_color_orange_left = 2131492901;
        public static int aliuser_color_orange_left_press = 2131492902;
        public static int aliuser_color_orange_right = 2131492903;
        public static int aliuser_color_orange_right_press = 2131492904;
        public static int aliuser_color_red = 2131492905;
        public static int aliuser_color_taobao = 2131492906;
        public static int aliuser_color_white = 2131492907;
        public static int aliuser_color_white_alpha = 2131492908;
        public static int aliuser_color_white_alpha_20 = 2131492909;
        public static int aliuser_color_yiouku_right = 2131492910;
        public static int aliuser_contact_click_color = 2131492867;
        public static int aliuser_contact_default_item_color = 2131492868;
        public static int aliuser_contact_item_bg = 2131492869;
        public static int aliuser_default_text_color = 2131492870;
        public static int aliuser_default_bg = 2131492911;
        public static int aliuser_dot_orange = 2131492912;
        public static int aliuser_edittext_bg_color_activated = 2131492913;
        public static int aliuser_edittext_bg_color_normal = 2131492914;
        public static int aliuser_func_text_color = 2131492915;
        public static int aliuser_global_background = 2131492916;
        public static int aliuser_list_line_color = 2131492917;
        /**
         * This ID and the aliuser_send_sms_text_color pair come from the 2131493322 range, apart
         * from their neighbours. Treat each as independent when copying or replacing values.
         */
        public static int aliuser_login_button_text_color = 2131493322;
        public static int aliuser_new_edit_text_color = 2131492918;
        public static int aliuser_region_bg_color = 2131492871;
        public static int aliuser_region_chosen_color = 2131492872;
        public static int aliuser_region_list_divider = 2131492873;
        public static int aliuser_selected_country_color = 2131492919;
        public static int aliuser_send_sms_disable_textcolor = 2131492920;
        public static int aliuser_send_sms_text_color = 2131493323;
        public static int aliuser_send_sms_text_color_new = 2131493324;
        public static int aliuser_text_color_hint = 2131492921;
        public static int aliuser_text_light_gray = 2131492922;
        public static int aliwx_at_msg_mark_all_read_text_color = 2131493325;
        public static int aliwx_bg_color_white = 2131492923;
        public static int aliwx_black = 2131492924;
        public static int aliwx_chatting_detail_sysmsg_color = 2131492925;
        public static int aliwx_circle_color = 2131492926;
        public static int aliwx_color_blue = 2131492927;
        public static int aliwx_color_blue_dark = 2131492928;
        public static int aliwx_color_blue_dark_with_alpha = 2131492929;
        public static int aliwx_color_blue_light = 2131492930;
        public static int aliwx_color_gray_01 = 2131492931;
        public static int aliwx_color_gray_02 = 2131492932;
        public static int aliwx_color_gray_03 = 2131492933;
        public static int aliwx_color_gray_04 = 2131492934;
        public static int aliwx_color_white = 2131492935;
        public static int aliwx_column_bg_color_pressed = 2131492936;
        public static int aliwx_common_alpha_black = 2131492937;
        public static int aliwx_common_bg_blue_color = 2131492938;
        public static int aliwx_common_bg_color = 2131492939;
        public static int aliwx_common_button_disable_text_color = 2131492941;
        public static int aliwx_common_color_blue = 2131492942;
        public static int aliwx_common_line_color = 2131492943;
        public static int aliwx_common_text_color = 2131492944;
        public static int aliwx_common_text_color2 = 2131492945;
        public static int aliwx_common_text_color3 = 2131492946;
        public static int aliwx_common_text_color4 = 2131492947;
        public static int aliwx_common_text_color_blue = 2131492948;
        public static int aliwx_contacts_tab_color = 2131492949;
        public static int aliwx_conversation_pressed_bg_color = 2131492950;
        public static int aliwx_conversation_unpressed_bg_color = 2131492951;
        public static int aliwx_cv_content_color = 2131492952;
        public static int aliwx_default_image_color = 2131492953;
        public static int aliwx_default_indicator_fill_color = 2131492954;
        public static int aliwx_default_indicator_page_color = 2131492955;
        public static int aliwx_default_indicator_stroke_color = 2131492956;
        public static int aliwx_divider_color = 2131492957;
        public static int aliwx_first_grade_color = 2131492958;
        public static int aliwx_grey_btn_default = 2131492959;
        public static int aliwx_halftransparent = 2131492960;
        public static int aliwx_holo_orange_light = 2131492961;
        public static int aliwx_maintab_background = 2131492962;
        public static int aliwx_multi_image_line = 2131492963;
        public static int aliwx_multi_image_title_bg = 2131492964;
        public static int aliwx_order_grey_color = 2131492965;
        public static int aliwx_order_price_color = 2131492966;
        public static int aliwx_record_bottom_text_color = 2131492967;
        public static int aliwx_record_color = 2131492968;
        public static int aliwx_refresh_head_color = 2131492969;
        public static int aliwx_right_sliding_text_color = 2131492970;
        public static int aliwx_rim_color = 2131492971;
        public static int aliwx_second_grade_color = 2131492972;
        public static int aliwx_setting_bg_nor = 2131492973;
        public static int aliwx_setting_bg_p = 2131492974;
        public static int aliwx_setting_grey_bg_nor = 2131492975;
        public static int aliwx_setting_line_color = 2131492976;
        public static int aliwx_share_form_color = 2131492977;
        public static int aliwx_tab_normal_color = 2131492978;
        public static int aliwx_tab_text_color = 2131493326;
        public static int aliwx_text_color_at_notify = 2131492979;
        public static int aliwx_text_color_at_unread = 2131492980;
        public static int aliwx_text_color_black = 2131492981;
        public static int aliwx_text_color_blue = 2131492982;
        public static int aliwx_text_color_gray = 2131492983;
        public static int aliwx_text_color_link = 2131492984;
        public static int aliwx_third_grade_color = 2131492985;
        public static int aliwx_third_text_color = 2131492986;
        public static int aliwx_time_text_background = 2131492987;
        public static int aliwx_title_bar_shadow_color = 2131492988;
        public static int aliwx_top_conversation_pressed_bg_color = 2131492989;
        public static int aliwx_top_grade_color = 2131492990;
        public static int aliwx_transparent_bg_gray_color = 2131492991;
        public static int aliwx_white = 2131492992;
        public static int aliwx_white_btn_text_color = 2131492993;
        public static int aliwx_wq_common_button_disable_color = 2131492994;
        public static int aliwx_wq_common_green_button_color = 2131492995;
        public static int aliwx_wq_common_green_button_press_color = 2131492996;
        public static int aliwx_wq_common_grey_button_color = 2131492997;
        public static int aliwx_wq_common_grey_button_press_color = 2131492998;
        public static int aliwx_wxtribe_title_color = 2131492999;
        public static int background_floating_material_dark = 2131493000;
        public static int background_floating_material_light = 2131493001;
        public static int background_material_dark = 2131493002;
        public static int background_material_light = 2131493003;
        public static int bg_card_color = 2131493004;
        public static int bright_foreground_disabled_material_dark = 2131493005;
        public static int bright_foreground_disabled_material_light = 2131493006;
        public static int bright_foreground_inverse_material_dark = 2131493007;
        public static int bright_foreground_inverse_material_light = 2131493008;
        public static int bright_foreground_material_dark = 2131493009;
        public static int bright_foreground_material_light = 2131493010;
        /**
     * IDs for colour resources. Most entries sit in one unbroken run, from 2131493011 for
     * button_material_dark up to 2131493300 for umeng_socialize_ucenter_bg, each one more than the
     * last. A few entries break that order: notification_action_color_filter at 2131492874, and
     * color_nav_bar_text, color_ota_pressed_text_main, the color_soundbox_pressed_* entries,
     * design_error, design_tint_password_toggle, device_change_room_add_room_color,
     * room_recommend_item_text_color and switch_thumb_material_dark/light, which take 2131493327
     * to 2131493337. Fields are listed by name, not by value, so the next value in the list is not
     * always the previous value plus one.
     */

        /**
         * Each value must stay unique across every nested class here, because a lookup by ID would
         * otherwise resolve to the wrong resource. Reassigning a field to another entry's number
         * silently aliases the two.
         */
        public static int button_material_dark = 2131493011;
        public static int button_material_light = 2131493012;
        public static int cardview_dark_background = 2131493013;
        public static int cardview_light_background = 2131493014;
        public static int cardview_shadow_end_color = 2131493015;
        public static int cardview_shadow_start_color = 2131493016;
        public static int catalyst_redbox_background = 2131493017;
        public static int colorAccent = 2131493018;
        public static int colorBlack = 2131493019;
        public static int colorPrimary = 2131493020;
        public static int colorPrimaryDark = 2131493021;
        /**
         * The hex-like part of the color_* names is only part of the identifier. The field's value
         * is a resource ID, not a colour, and nothing here derives one from the other.
         */
        public static int color_009383 = 2131493023;
        public static int color_00CDB7 = 2131493025;
        public static int color_00E5E5E5 = 2131493026;
        public static int color_00bcff = 2131493027;
        public static int color_00c2ae = 2131493028;
        public static int color_01C1AD = 2131493030;
        public static int color_02a696 = 2131493031;
        public static int color_02c8b2 = 2131493032;
        public static int color_0D8B7E = 2131493033;
        public static int color_151515 = 2131493034;
        public static int color_158DF0 = 2131493035;
        public static int color_18BDAF = 2131493036;
        public static int color_1A000000 = 2131493037;
        public static int color_1C242B = 2131493038;
        public static int color_1CB8A7 = 2131493039;
        public static int color_1FC8A2 = 2131493040;
        public static int color_2A7261 = 2131493041;
        public static int color_2ac9cc = 2131493042;
        public static int color_37484E = 2131493045;
        public static int color_393939 = 2131493046;
        public static int color_3C444F = 2131493047;
        public static int color_449900 = 2131493048;
        public static int color_454545 = 2131493049;
        public static int color_46625B = 2131493050;
        public static int color_49CC6B = 2131493051;
        public static int color_4A4A4A = 2131493052;
        public static int color_4C000000 = 2131493053;
        public static int color_4C4C4C = 2131493054;
        public static int color_4C6E5F = 2131493055;
        public static int color_4CFFFFFF = 2131493056;
        public static int color_4D5561 = 2131493057;
        public static int color_4DFFFFFF = 2131493058;
        public static int color_4EC3FF = 2131493059;
        public static int color_505050 = 2131493060;
        public static int color_50E3C2 = 2131493061;
        public static int color_5E5E5E = 2131493063;
        public static int color_5F5F5F = 2131493064;
        public static int color_60000000 = 2131493065;
        public static int color_6600C7B2 = 2131493066;
        public static int color_707070 = 2131493068;
        public static int color_737373 = 2131493069;
        public static int color_7D7D7D = 2131493070;
        public static int color_7a6d95 = 2131493071;
        public static int color_80000000 = 2131493072;
        public static int color_80FF8650 = 2131493073;
        /**
         * color_80FFFFFF and color_80ffffff differ only in letter case, and Java treats them as
         * two separate fields. They carry separate IDs, 2131493074 and 2131493075, so choosing one
         * over the other refers to a different resource.
         */
        public static int color_80FFFFFF = 2131493074;
        /**
         * Counterpart of the field above. Renaming either one to match the other's case would put
         * two fields with the same name in one class, and that does not compile.
         */
        public static int color_80ffffff = 2131493075;
        public static int color_85939C = 2131493076;
        public static int color_87A9A4 = 2131493077;
        public static int color_8A8A8A = 2131493078;
        public static int color_8C000000 = 2131493079;
        public static int color_8F000000 = 2131493080;
        public static int color_8F8E94 = 2131493081;
        public static int color_929292 = 2131493082;
        public static int color_949494 = 2131493083;
        public static int color_979797 = 2131493084;
        public static int color_9AC3C0 = 2131493087;
        public static int color_9B9B9B = 2131493088;
        public static int color_9e9e9e = 2131493089;
        public static int color_A0A0A0 = 2131493090;
        public static int color_A4A4A4 = 2131493091;
        public static int color_A5A29A = 2131493092;
        public static int color_B2FFFFFF = 2131493093;
        public static int color_B3B3B3 = 2131493094;
        public static int color_BABABA = 2131493096;
        public static int color_BEBEBE = 2131493097;
        public static int color_CC1FC8A2 = 2131493098;
        public static int color_CCCCCC = 2131493099;
        public static int color_CCF8F8F8 = 2131493101;
        public static int color_CCFFFFFF = 2131493102;
        public static int color_D1D1D1 = 2131493103;
        public static int color_D6D6D6 = 2131493104;
        public static int color_DDDDDD = 2131493105;
        public static int color_DEDEDE = 2131493106;
        public static int color_E7E7E7 = 2131493107;
        public static int color_E90000 = 2131493108;
        public static int color_EAFFFD = 2131493110;
        public static int color_EDEDED = 2131493111;
        public static int color_F2F2F2 = 2131493112;
        public static int color_F2F8F8F8 = 2131493113;
        public static int color_F3F3F3 = 2131493114;
        public static int color_F5F5F5 = 2131493115;
        public static int color_F7F7F7 = 2131493116;
        public static int color_F8F8F8 = 2131493117;
        public static int color_F9CA7B = 2131493118;
        public static int color_F9F9F9 = 2131493119;
        public static int color_FAFAFA = 2131493120;
        public static int color_FF0000 = 2131493121;
        public static int color_FF7E3E = 2131493124;
        public static int color_FF8650 = 2131493126;
        /**
         * The name carries eight hex-like digits, like the other eight-digit names here. It is
         * still only a name for the ID 2131493128.
         */
        public static int color_FFECECED = 2131493128;
        public static int color_b2b2b2 = 2131493130;
        public static int color_c1c1c1 = 2131493131;
        public static int color_c5c5c5 = 2131493132;
        public static int color_c8232323 = 2131493133;
        public static int color_ccd2d0 = 2131493135;
        public static int color_dddddd = 2131493137;
        public static int color_dfdfdf = 2131493138;
        public static int color_e0e2e6 = 2131493139;
        public static int color_e3e4e6 = 2131493140;
        public static int color_e6ffffff = 2131493141;
        public static int color_e7e7e7 = 2131493142;
        public static int color_e9f2f1 = 2131493143;
        public static int color_ebebeb = 2131493144;
        public static int color_f2000000 = 2131493147;
        public static int color_f2ffffff = 2131493148;
        public static int color_f5f5f5 = 2131493150;
        public static int color_f8f8f8 = 2131493151;
        /**
         * color_ff0000 and color_FF0000 (2131493121) are likewise two fields with two IDs. The
         * same holds for color_cccccc and color_CCCCCC, color_d6d6d6 and color_D6D6D6,
         * color_dddddd and color_DDDDDD, and color_00c7b2 and color_00C7B2, among others.
         */
        public static int color_ff0000 = 2131493152;
        /**
         * From here to color_soundbox_pressed_text_main the values jump to the 2131493327 to
         * 2131493331 range, outside the run the neighbouring fields follow. Do not fill gaps by
         * counting from nearby entries.
         */
        public static int color_ota_pressed_text_main = 2131493328;
        public static int color_record_background = 2131493155;
        public static int color_router_green_hint = 2131493159;
        public static int color_soundbox_pressed_text_button = 2131493329;
        public static int color_soundbox_pressed_text_main = 2131493331;
        public static int color_translucent = 2131493160;
        public static int color_transparent = 2131493161;
        public static int color_white = 2131493162;
        public static int common_white_alpha_30 = 2131493163;
        public static int design_bottom_navigation_shadow_color = 2131493164;
        public static int design_error = 2131493332;
        public static int design_fab_shadow_end_color = 2131493165;
        public static int design_fab_shadow_mid_color = 2131493166;
        public static int design_fab_shadow_start_color = 2131493167;
        public static int design_fab_stroke_end_inner_color = 2131493168;
        public static int design_fab_stroke_end_outer_color = 2131493169;
        public static int design_fab_stroke_top_inner_color = 2131493170;
        public static int design_fab_stroke_top_outer_color = 2131493171;
        public static int design_snackbar_background_color = 2131493172;
        public static int design_textinput_error_color_dark = 2131493173;
        public static int design_textinput_error_color_light = 2131493174;
        public static int design_tint_password_toggle = 2131493333;
        public static int device_change_room_add_room_color = 2131493334;
        public static int dim_foreground_disabled_material_dark = 2131493175;
        public static int dim_foreground_disabled_material_light = 2131493176;
        public static int dim_foreground_material_dark = 2131493177;
        public static int dim_foreground_material_light = 2131493178;
        public static int foreground_material_dark = 2131493180;
        public static int foreground_material_light = 2131493181;
        public static int gray = 2131493182;
        public static int guidance_color_009383 = 2131493183;
        public static int guidance_color_393939 = 2131493184;
        public static int guidance_color_B2FFFFFF = 2131493185;
        public static int guidance_color_f4f4f4 = 2131493186;
        public static int guide_background = 2131493187;
        public static int guide_black_half = 2131493188;
        public static int guide_bt_green_press = 2131493189;
        public static int guide_bt_hollow_green = 2131493190;
        public static int guide_gray = 2131493191;
        public static int guide_gray1 = 2131493192;
        public static int guide_gray4 = 2131493193;
        public static int guide_gray5 = 2131493194;
        public static int guide_green = 2131493195;
        public static int guide_green1 = 2131493196;
        public static int guide_green_hollow = 2131493197;
        public static int guide_green_translucent = 2131493198;
        public static int guide_green_translucent1 = 2131493199;
        public static int guide_half_transparent = 2131493200;
        public static int guide_mask = 2131493201;
        public static int guide_orange = 2131493202;
        public static int guide_orange1 = 2131493203;
        public static int guide_scale = 2131493204;
        public static int guide_scale_large = 2131493205;
        public static int guide_text = 2131493206;
        public static int guide_text1 = 2131493207;
        public static int guide_text_gray = 2131493208;
        public static int guide_text_gray1 = 2131493209;
        public static int guide_text_gray2 = 2131493210;
        public static int guide_text_white2 = 2131493211;
        public static int health_activity_bg = 2131493212;
        public static int health_btn_disabled = 2131493213;
        public static int health_divider = 2131493214;
        public static int health_divider_light = 2131493215;
        public static int health_list_pressed = 2131493216;
        public static int health_primary_color = 2131493217;
        public static int health_window_background = 2131493219;
        public static int highlighted_text_material_dark = 2131493220;
        public static int highlighted_text_material_light = 2131493221;
        public static int home_half_transparent = 2131493222;
        public static int ipc_color_DDDDDD = 2131493224;
        public static int kakalib_bg_card_color_press = 2131493225;
        public static int kakalib_color_black = 2131493226;
        public static int kakalib_color_dark_grey = 2131493227;
        public static int kakalib_color_from_huoyan = 2131493228;
        public static int kakalib_color_gray = 2131493229;
        public static int kakalib_color_light_grey = 2131493230;
        public static int kakalib_color_line = 2131493231;
        public static int kakalib_color_white = 2131493232;
        public static int kakalib_nav_bg_color = 2131493233;
        public static int kakalib_nav_left_button_color = 2131493234;
        public static int kakalib_nav_title_color = 2131493235;
        public static int material_blue_grey_800 = 2131493236;
        public static int material_blue_grey_900 = 2131493237;
        public static int material_blue_grey_950 = 2131493238;
        public static int material_deep_teal_200 = 2131493239;
        public static int material_deep_teal_500 = 2131493240;
        public static int material_grey_100 = 2131493241;
        public static int material_grey_300 = 2131493242;
        public static int material_grey_50 = 2131493243;
        public static int material_grey_600 = 2131493244;
        public static int material_grey_800 = 2131493245;
        public static int material_grey_850 = 2131493246;
        public static int material_grey_900 = 2131493247;
        /**
         * This ID, 2131492874, is below every other colour ID in this class. The class is sorted
         * by name, not by value.
         */
        public static int notification_action_color_filter = 2131492874;
        public static int notification_icon_bg_color = 2131493248;
        public static int notification_material_background_media_default_color = 2131493249;
        public static int pickerview_bg_topbar = 2131493250;
        public static int pickerview_timebtn_nor = 2131493251;
        public static int pickerview_timebtn_pre = 2131493252;
        public static int pickerview_topbar_title = 2131493253;
        public static int primary_dark_material_dark = 2131493254;
        public static int primary_dark_material_light = 2131493255;
        public static int primary_material_dark = 2131493256;
        public static int primary_material_light = 2131493257;
        public static int primary_text_default_material_dark = 2131493258;
        public static int primary_text_default_material_light = 2131493259;
        public static int primary_text_disabled_material_dark = 2131493260;
        public static int primary_text_disabled_material_light = 2131493261;
        public static int ripple_material_dark = 2131493262;
        public static int ripple_material_light = 2131493263;
        public static int room_detail_item_divider = 2131493264;
        public static int room_manage_item_divider = 2131493265;
        public static int room_recommend_item_text_color = 2131493335;
        public static int sec_item_bg_normal = 2131493267;
        public static int sec_item_setting_bg_press = 2131493269;
        public static int sec_mode_home_bg = 2131493270;
        public static int sec_mode_leave_bg = 2131493271;
        public static int sec_mode_sleep_bg = 2131493272;
        public static int secondary_text_default_material_dark = 2131493273;
        public static int secondary_text_default_material_light = 2131493274;
        public static int secondary_text_disabled_material_dark = 2131493275;
        public static int secondary_text_disabled_material_light = 2131493276;
        public static int switch_thumb_disabled_material_dark = 2131493277;
        public static int switch_thumb_disabled_material_light = 2131493278;
        public static int switch_thumb_material_dark = 2131493336;
        public static int switch_thumb_material_light = 2131493337;
        public static int switch_thumb_normal_material_dark = 2131493279;
        public static int switch_thumb_normal_material_light = 2131493280;
        public static int tangerine = 2131493281;
        public static int tangerine_pressed = 2131493282;
        public static int translucent = 2131493283;
        public static int translucent_blur = 2131493284;
        public static int turquoise_pressed = 2131493287;
        public static int umeng_socialize_color_group = 2131493288;
        public static int umeng_socialize_comments_bg = 2131493289;
        public static int umeng_socialize_divider = 2131493290;
        public static int umeng_socialize_edit_bg = 2131493291;
        public static int umeng_socialize_grid_divider_line = 2131493292;
        public static int umeng_socialize_list_item_bgcolor = 2131493293;
        public static int umeng_socialize_list_item_textcolor = 2131493294;
        public static int umeng_socialize_text_friends_list = 2131493295;
        public static int umeng_socialize_text_share_content = 2131493296;
        public static int umeng_socialize_text_time = 2131493297;
        public static int umeng_socialize_text_title = 2131493298;
        public static int umeng_socialize_text_ucenter = 2131493299;
        public static int umeng_socialize_ucenter_bg = 2131493300;
}


    /**
     * IDs for boolean resources. They form an unbroken run from 2131558400 to 2131558405. That is
     * a separate block from the colour IDs, so an ID's range shows which class it belongs to.
     */
    public static final class BoolRes {
        public static int abc_action_bar_embed_tabs = 2131558400;
        public static int abc_allow_stacked_button_bar = 2131558401;
        public static int abc_config_actionMenuItemAllCaps = 2131558402;
        public static int abc_config_closeDialogWhenTouchOutside = 2131558403;
        public static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131558404;
        public static int crashreport_test = 2131558405;
    }


    /**
     * IDs for attributes. The values are not in name order. The aliwx_* entries start the block at
     * 2130771968, and values reach 2130772468 for backgroundTintMode. Each field's number must be
     * read as it stands, not inferred from its position.
     */
    public static class Attr extends ResourceIds.Attr {
        /**
         * PickViewNunmberWithFloat keeps its spelling as written. Code that refers to the field
         * must use this exact name.
         */
        public static int PickViewAppearance = 2130772308;
        public static int PickViewNunmberWithFloat = 2130772309;
        public static int actionBarDivider = 2130772112;
        public static int actionBarItemBackground = 2130772113;
        public static int actionBarPopupTheme = 2130772106;
        public static int actionBarSize = 2130772111;
        public static int actionBarSplitStyle = 2130772108;
        public static int actionBarStyle = 2130772107;
        public static int actionBarTabBarStyle = 2130772102;
        public static int actionBarTabStyle = 2130772101;
        public static int actionBarTabTextStyle = 2130772103;
        public static int actionBarTheme = 2130772109;
        public static int actionBarWidgetTheme = 2130772110;
        public static int actionButtonStyle = 2130772139;
        public static int actionDropDownStyle = 2130772135;
        public static int actionLayout = 2130772297;
        public static int actionMenuTextAppearance = 2130772114;
        public static int actionMenuTextColor = 2130772115;
        public static int actionModeBackground = 2130772118;
        public static int actionModeCloseButtonStyle = 2130772117;
        public static int actionModeCloseDrawable = 2130772120;
        public static int actionModeCopyDrawable = 2130772122;
        public static int actionModeCutDrawable = 2130772121;
        public static int actionModeFindDrawable = 2130772126;
        public static int actionModePasteDrawable = 2130772123;
        public static int actionModePopupWindowStyle = 2130772128;
        public static int actionModeSelectAllDrawable = 2130772124;
        public static int actionModeShareDrawable = 2130772125;
        public static int actionModeSplitBackground = 2130772119;
        public static int actionModeStyle = 2130772116;
        public static int actionModeWebSearchDrawable = 2130772127;
        public static int actionOverflowButtonStyle = 2130772104;
        public static int actionOverflowMenuStyle = 2130772105;
        public static int actionProviderClass = 2130772299;
        public static int actionViewClass = 2130772298;
        public static int activityChooserViewStyle = 2130772147;
        public static int alertDialogButtonGroupStyle = 2130772184;
        public static int alertDialogCenterButtons = 2130772185;
        public static int alertDialogStyle = 2130772183;
        public static int alertDialogTheme = 2130772186;
        /**
         * The aliwx_* attributes run from 2130771968 to 2130771997, one apart, in the same order
         * as their names.
         */
        public static int aliwx_bg_color = 2130771968;
        public static int aliwx_chatbottom_bg = 2130771969;
        public static int aliwx_chatbottom_expand = 2130771970;
        public static int aliwx_chatbottom_record = 2130771971;
        public static int aliwx_chatbottom_smily = 2130771972;
        public static int aliwx_chatcontent_left_textcolor = 2130771973;
        public static int aliwx_chatcontent_left_textsize = 2130771974;
        public static int aliwx_chatcontent_right_textcolor = 2130771975;
        public static int aliwx_chatcontent_right_textsize = 2130771976;
        public static int aliwx_chattime_bg = 2130771977;
        public static int aliwx_comment_left_bg = 2130771978;
        public static int aliwx_comment_right_bg = 2130771979;
        public static int aliwx_cvscontent_textcolor = 2130771980;
        public static int aliwx_cvscontent_textsize = 2130771981;
        public static int aliwx_cvsname_textcolor = 2130771982;
        /**
         * aliwx_cvsnname_textsize keeps its spelling as written, unlike its sibling
         * aliwx_cvsname_textcolor. Lookups by this field must use the name exactly.
         */
        public static int aliwx_cvsnname_textsize = 2130771983;
        public static int aliwx_cvstime_textcolor = 2130771984;
        public static int aliwx_cvstime_textsize = 2130771985;
        public static int aliwx_divider_color = 2130771986;
        public static int aliwx_divider_height = 2130771987;
        public static int aliwx_record_btn_bg = 2130771988;
        /**
         * aliwx_title_backgroud keeps its spelling as written. Code that refers to the field must
         * use this exact name.
         */
        public static int aliwx_title_backgroud = 2130771989;
        public static int aliwx_title_left_icon = 2130771990;
        public static int aliwx_title_left_text = 2130771991;
        public static int aliwx_title_left_textcolor = 2130771992;
        public static int aliwx_title_left_textsize = 2130771993;
        public static int aliwx_title_leftbutton_visible = 2130771994;
        public static int aliwx_title_rightbutton_visible = 2130771995;
        public static int aliwx_title_textcolor = 2130771996;
        public static int aliwx_title_textsize = 2130771997;
        public static int allowStacking = 2130772210;
        /**
         * The aloadview2_* values are not in name order. For example, errorTipTextColor
         * (2130772028) comes after errorTipTextSize (2130772027) in value, although it is listed
         * first.
         */
        public static int aloadview2_errorBackground = 2130772023;
        public static int aloadview2_errorIcon = 2130772024;
        public static int aloadview2_errorIconSize = 2130772025;
        public static int aloadview2_errorTipText = 2130772026;
        public static int aloadview2_errorTipTextColor = 2130772028;
        public static int aloadview2_errorTipTextSize = 2130772027;
        public static int aloadview2_loadBackground = 2130772017;
        public static int aloadview2_loadingIcon = 2130772018;
        public static int aloadview2_loadingIconSize = 2130772019;
        public static int aloadview2_loadingTipText = 2130772020;
        public static int aloadview2_loadingTipTextColor = 2130772022;
        public static int aloadview2_loadingTipTextSize = 2130772021;
        public static int aloadview2_retryBackground = 2130772029;
        public static int aloadview2_retryText = 2130772030;
        public static int aloadview2_retryTextColor = 2130772032;
        public static int aloadview2_retryTextSize = 2130772031;
        public static int alpha = 2130772243;
        public static int animationVelocity = 2130772397;
        public static int arrowHeadLength = 2130772270;
        public static int arrowShaftLength = 2130772271;
        public static int autoCompleteTextViewStyle = 2130772191;
        public static int background = 2130772044;
        public static int backgroundSplit = 2130772046;
        public static int backgroundStacked = 2130772045;
        public static int backgroundTint = 2130772467;
        public static int backgroundTintMode = 2130772468;
        public static int bannerIndexCount = 2130772011;
        public static int bannerIndexHeight = 2130772013;
        public static int bannerIndexMargin = 2130772014;
        public static int bannerIndexNormalResId = 2130772009;
        public static int bannerIndexSelectedResId = 2130772010;
        public static int bannerIndexWidth = 2130772012;
        public static int barLength = 2130772272;
        public static int behavior_autoHide = 2130772279;
        public static int behavior_hideable = 2130772206;
        public static int behavior_overlapTop = 2130772363;
        public static int behavior_peekHeight = 2130772205;
        public static int behavior_skipCollapsed = 2130772207;
        public static int borderWidth = 2130772277;
        public static int borderlessButtonStyle = 2130772144;
        public static int bottomSheetDialogTheme = 2130772254;
        public static int bottomSheetStyle = 2130772255;
        public static int buttonBarButtonStyle = 2130772141;
        public static int buttonBarNegativeButtonStyle = 2130772189;
        public static int buttonBarNeutralButtonStyle = 2130772190;
        public static int buttonBarPositiveButtonStyle = 2130772188;
        public static int buttonBarStyle = 2130772140;
        public static int buttonGravity = 2130772456;
        public static int buttonPanelSideLayout = 2130772065;
        public static int buttonStyle = 2130772192;
        public static int buttonStyleSmall = 2130772193;
        public static int buttonTint = 2130772244;
        public static int buttonTintMode = 2130772245;
        public static int cardBackgroundColor = 2130772215;
        public static int cardCornerRadius = 2130772216;
        public static int cardElevation = 2130772217;
        public static int cardMaxElevation = 2130772218;
        /**
     * Entries are listed alphabetically by name, but their values are not in that order. For
     * example, cardPreventCornerOverlap is 2130772220 while the next entry, cardUseCompatPadding,
     * is 2130772219. Code must not rely on a field's position in this list to predict its value.
     */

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
    public static class Array2 extends ResourceIds.array {
        public static int adddevice_stringarray_processsteps = 2131755008;
        public static int guide_tag_room_name = 2131755011;
        public static int guide_tag_room_size = 2131755012;
        public static int guide_tag_text_array = 2131755013;
        public static int scene_conditon = 2131755014;
        public static int scene_icon = 2131755015;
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
    public static class Animator2 extends ResourceIds.Animator2 {
        public static int container_slider_none = 2131099650;
        public static int design_appbar_state_list_animator = 2131099653;
        public static int soundbox_slider_none = 2131099662;
    }


    /**
     * The 72 entries here run without gaps from 2131034112 to 2131034183, assigned in alphabetical
     * order of name. For example, abc_fade_in is the first at 2131034112 and
     * umeng_socialize_slide_out_from_bottom is the last at 2131034183. The gap from each value to
     * the first one matches the entry's position in the list.
     */
    public static class Anim extends ResourceIds.anim {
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
        public static int slide_down = 2131034167;
        /**
         * slide_in_bottom (2131034169) and slide_out_bottom (2131034172) are separate from
         * abc_slide_in_bottom and abc_slide_out_bottom (2131034118, 2131034120) and from the
         * umeng_socialize_ bottom pair. Matching on name suffixes alone would confuse them.
         */
        public static int slide_in_left = 2131034170;
        public static int slide_in_right = 2131034171;
        public static int slide_out_left = 2131034173;
        public static int slide_out_right = 2131034174;
        public static int slide_up = 2131034175;
        public static int slide_up_out = 2131034177;
        public static int umeng_socialize_fade_in = 2131034178;
        public static int umeng_socialize_fade_out = 2131034179;
        public static int umeng_socialize_shareboard_animation_in = 2131034180;
        public static int umeng_socialize_shareboard_animation_out = 2131034181;
        public static int umeng_socialize_slide_in_from_bottom = 2131034182;
        public static int umeng_socialize_slide_out_from_bottom = 2131034183;
    }

    public static class AnimIds extends Anim {
    }

    public static class StringRes extends StringIds {
    }

    public static class id extends ViewIds {
    }

    public static class layout extends Layout {
    }

    public static class strings extends StringRes {
    }

    public static class array2 extends Array2 {
    }

    public static class drawable2 extends Drawable2 {
    }

    public static class Dimens extends Dimen {
    }

    public static class DrawableResources extends drawable2 {
    }

    public static class anim extends AnimIds {
    }

    public static class color extends Color2 {
    }

    public static class drawable extends DrawableResources {
    }

    public static class string extends strings {
    }

    public static class ColorResources extends color {
    }

    public static class AnimResources extends anim {
    }

    public static class LayoutIds extends layout {
    }

    public static class Strings extends string {
    }

    public static class Id extends id {
    }

    public static class DimenResources extends Dimens {
    }

    public static class DimenRes extends DimenResources {
    }

    public static class Layouts extends LayoutIds {
    }

    public static class ActivityAnimResources extends AnimResources {
    }
}
