/*
 * Builds one bottom-bar entry from an inflated layout holding a title, an icon-font glyph and a
 * numeric badge, configured from XML attributes. It keeps two glyph strings and two color lists,
 * one pair for the normal state and one for the selected state. setSelected picks the pair that
 * matches isSelected, so each glyph setter only redraws when its state is the current one. The
 * badge appears only when XML enabled it and the count is positive. init runs in every constructor
 * because the setters use the views it looks up.
 */
package com.aliyun.alink.page.home3.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;
import unnamed.HtmlUtils;
import unnamed.ResourceIds;

public class HomeBarItemView extends FrameLayout {

    private View rootLayout;
    private TextView titleView;
    private TextView iconfontView;
    private TextView countView;

    private boolean isSelected = false;
    private ColorStateList colorNormal;
    private ColorStateList colorSelected;
    /**
     * Boxed Boolean that is only set in init when attrs is non-null. With the one-argument
     * constructor it stays null, and setCountTag then treats it as false.
     */
    private Boolean enableCountTag; // 是否开启数字提醒标签
    private String iconfontNormal = null;
    private String iconfontSelected = null;

    public HomeBarItemView(Context context) {
        super(context);
        init(null);
    }

    public HomeBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HomeBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Stores the glyph for the normal state. The view only changes now if the item is not
     * selected; otherwise the glyph waits until setSelected(false).
     */
    public void setIconfontNormal(String iconfont) {
        iconfontNormal = iconfont;
        if (!isSelected) {
            updateIconfontView(iconfont);
        }
    }

    /**
     * Resolves a string resource id to the glyph text and delegates to the String overload.
     */
    public void setIconfontNormal(int iconfont) {
        setIconfontNormal(getContext().getString(iconfont));
    }

    public void setIconfontSelected(String iconfont) {
        iconfontSelected = iconfont;
        if (isSelected) {
            updateIconfontView(iconfont);
        }
    }

    public void setIconfontSelected(int iconfont) {
        setIconfontSelected(getContext().getString(iconfont));
    }

    /**
     * Applies the state's color to both title and glyph only when that color list exists, so a
     * missing colorSelected leaves the previous color in place. The glyph is rewritten on every
     * call.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        ColorStateList color = isSelected ? colorSelected : colorNormal;
        if (null != color) {
            titleView.setTextColor(color);
            iconfontView.setTextColor(color);
        }
        updateIconfontView(isSelected ? iconfontSelected : iconfontNormal);
    }

    public boolean getSelected() {
        return isSelected;
    }

    /**
     * 设置计数标签
     */
    public void setCountTag(int countTag) {
        // Example: with the badge enabled, 5 shows 5 and 150 shows 99. A count of 0 or below, or a
        // disabled badge, hides it.
        if (Boolean.TRUE.equals(enableCountTag) && countTag > 0) {
            countView.setVisibility(VISIBLE);
            countView.setText(String.valueOf(countTag > 99 ? 99 : countTag));
        } else {
            if (View.GONE != countView.getVisibility()) {
                countView.setVisibility(GONE);
            }
        }
    }

    private void init(AttributeSet attrs) {
        // Inflated without a parent, so the layout's root attributes are not turned into layout
        // params here. addView below then attaches it with this FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_home_baritem, null, false);
        rootLayout = view.findViewById(ResourceIds.ViewIds.relativelayout_homebaritem_rootlayout);
        titleView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_homebaritem_title);
        iconfontView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_homebaritem_iconfont);
        countView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_homebaritem_count);

        // Without attributes (the one-argument constructor), no colors, glyphs or sizes are read
        // and setSelected is not called, so the item shows no glyph until a setter is used.
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.HomeBottomBarItem);
            isSelected = typedArray.getBoolean(ResourceIds.Styleable.HomeBottomBarItem_isSelected, false);
            iconfontNormal = typedArray.getString(ResourceIds.Styleable.HomeBottomBarItem_iconfontNormal);
            iconfontSelected = typedArray.getString(ResourceIds.Styleable.HomeBottomBarItem_iconfontSelected);
            colorNormal = typedArray.getColorStateList(ResourceIds.Styleable.HomeBottomBarItem_colorNormal);
            colorSelected = typedArray.getColorStateList(ResourceIds.Styleable.HomeBottomBarItem_colorSelected);
            enableCountTag = typedArray.getBoolean(ResourceIds.Styleable.HomeBottomBarItem_enableCountTag, false);

            titleView.setText(typedArray.getString(ResourceIds.Styleable.HomeBottomBarItem_text));
            ColorStateList initialColor = isSelected ? colorSelected : colorNormal;
            if (null != initialColor) {
                titleView.setTextColor(initialColor);
            }
            // The pixel size read from XML (0 if absent) is passed through
            // DisplayUtils.convertPx2Dp and applied in DIP units.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) DisplayUtils.convertPx2Dp(getContext(), typedArray.getDimensionPixelSize(ResourceIds.Styleable.HomeBottomBarItem_textSize, 0)));
            // The title's params come from the inflated layout and may be null. The margin
            // attribute defaults to 0.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            if (null != params) {
                params.bottomMargin = (int) typedArray.getDimension(ResourceIds.Styleable.HomeBottomBarItem_margin, 0);
            }

            // Pre-colors the glyph with the normal colors. setSelected below then re-applies the
            // color and glyph for the state read from XML.
            if (null != colorNormal) {
                iconfontView.setTextColor(colorNormal);
            }
            iconfontView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) DisplayUtils.convertPx2Dp(getContext(), typedArray.getDimensionPixelSize(ResourceIds.Styleable.HomeBottomBarItem_iconfontSize, 0)));

            setSelected(isSelected);
            typedArray.recycle();
        }
        addView(view);
    }

    /**
     * Wraps the glyph in an iconfont tag naming the alink_iconfont face and renders it through
     * HtmlUtils.fromHtml. The null check makes a call before the view is looked up do nothing.
     */
    protected void updateIconfontView(String iconfont) {
        if (null != iconfontView) {
            String htmlText = "<iconfont face='alink_iconfont'>" + iconfont + "</iconfont>";
            iconfontView.setText(HtmlUtils.fromHtml(getContext(), htmlText));
        }
    }
}
