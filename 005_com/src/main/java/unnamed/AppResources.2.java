package unnamed;

/**
 * Each int[] array lists attribute ids for one styleable group, and the int fields named with that
 * group's prefix are positions within that array. An index must stay below its array's length and
 * match the element it names. Moving an element without updating its index makes a lookup read a
 * different attribute.
 */
public final class AppResources {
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
}
