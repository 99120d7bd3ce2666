/*
 * Builds a bar item from an inflated layout that holds a title, an icon-font glyph and a count
 * badge. Its appearance is read from XML attributes once, in init, and changed later through the
 * setters. The selection state drives the text colors, which glyph is shown and the background.
 * Each glyph setter stores its text but redraws only when it matches the current selection, so the
 * other glyph waits for the next setSelected.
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
import unnamed.ResourceIds3;

public class HomeBarItemView extends FrameLayout {

    private View rootLayout;
    private TextView titleView;
    private TextView iconfontView;
    private TextView countView;

    /**
     * Tracked separately from the View's own selected flag, because setSelected below does not
     * call super.
     */
    private boolean isSelected = false;

    private String iconfontNormal = null;
    private String iconfontSelected = null;
    private ColorStateList colorNormal;
    private ColorStateList colorSelected;
    private Boolean enableCountTag;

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

    public void setIconfontNormal(String iconfont) {
        iconfontNormal = iconfont;

        if (!isSelected) {
            updateIconfontView(iconfontNormal);
        }
    }

    public void setIconfontNormal(int iconfontId) {
        setIconfontNormal(getContext().getString(iconfontId));
    }

    public void setIconfontSelected(String iconfont) {
        iconfontSelected = iconfont;

        if (isSelected) {
            updateIconfontView(iconfontSelected);
        }
    }

    public void setIconfontSelected(int iconfontId) {
        setIconfontSelected(getContext().getString(iconfontId));
    }

    /**
     * The framework's selected state and drawable states are left unchanged. A null color keeps
     * the existing text colors, and background resource 0 removes the background when the item is
     * unselected.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        ColorStateList color = selected ? colorSelected : colorNormal;
        if (null != color) {
            titleView.setTextColor(color);
            iconfontView.setTextColor(color);
        }
        updateIconfontView(selected ? iconfontSelected : iconfontNormal);
        rootLayout.setBackgroundResource(selected ? ResourceIds3.drawable.home3_bar_item_selected_bg : 0);
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setCountTag(int count) {
        // enableCountTag stays null when the view is created without attributes
        if (Boolean.TRUE.equals(enableCountTag) && count > 0) {
            countView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 150 shows "99".
            int showCount = count > 99 ? 99 : count;
            countView.setText(String.valueOf(showCount));
        } else if (View.GONE != countView.getVisibility()) {
            countView.setVisibility(View.GONE);
        }
    }

    private void init(AttributeSet attrs) {
        // Inflating with no parent ignores the root's XML layout params, and addView at the end of
        // init attaches the root with FrameLayout's default params.
        View rootView = LayoutInflater.from(getContext()).inflate(ResourceIds3.layout.home3_bar_item, null, false);
        rootLayout = rootView.findViewById(ResourceIds3.id.home3_bar_item_root);
        titleView = (TextView) rootView.findViewById(ResourceIds3.id.home3_bar_item_title);
        iconfontView = (TextView) rootView.findViewById(ResourceIds3.id.home3_bar_item_iconfont);
        countView = (TextView) rootView.findViewById(ResourceIds3.id.home3_bar_item_count);

        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds3.styleable.HomeBarItemView);

            isSelected = ta.getBoolean(ResourceIds3.styleable.HomeBarItemView_selected, false);
            iconfontNormal = ta.getString(ResourceIds3.styleable.HomeBarItemView_iconfont_normal);
            iconfontSelected = ta.getString(ResourceIds3.styleable.HomeBarItemView_iconfont_selected);
            colorNormal = ta.getColorStateList(ResourceIds3.styleable.HomeBarItemView_color_normal);
            colorSelected = ta.getColorStateList(ResourceIds3.styleable.HomeBarItemView_color_selected);
            enableCountTag = ta.getBoolean(ResourceIds3.styleable.HomeBarItemView_enable_count_tag, false);

            titleView.setText(ta.getString(ResourceIds3.styleable.HomeBarItemView_title));
            if (null != (isSelected ? colorSelected : colorNormal)) {
                titleView.setTextColor(isSelected ? colorSelected : colorNormal);
            }
            // The pixel size is converted back to dp and applied with the DIP unit. A missing
            // attribute yields 0.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.convertPx2Dp(getContext(), ta.getDimensionPixelSize(ResourceIds3.styleable.HomeBarItemView_title_fontsize, 0) //
            ));
            // The bottom margin is written into the title's existing params object, which is then
            // used at the next layout.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            if (null != params) {
                params.bottomMargin = (int) ta.getDimension(ResourceIds3.styleable.HomeBarItemView_title_bottom_margin, 0);
            }

            // The icon starts with the normal color; setSelected just below switches it to the
            // selected color when the attribute says selected.
            if (null != colorNormal) {
                iconfontView.setTextColor(colorNormal);
            }
            iconfontView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, //
                    DisplayUtils.convertPx2Dp(getContext(), ta.getDimensionPixelSize(ResourceIds3.styleable.HomeBarItemView_iconfont_fontsize, 0) //
                    ) //
            );

            // Applies the attribute-driven selection to colors, glyph and background in one place.
            setSelected(isSelected);

            // The array is recycled only after every attribute has been read.
            ta.recycle();
        }

        addView(rootView);
    }

    protected void updateIconfontView(String iconfontText) {
        if (iconfontView != null) {
            // The glyph text is embedded in markup naming the icon font face and rendered through
            // HtmlUtils.
            String html = "<iconfont face='alink_iconfont'>" + iconfontText + "</iconfont>";
            iconfontView.setText(HtmlUtils.fromHtml(getContext(), html));
        }
    }
}
