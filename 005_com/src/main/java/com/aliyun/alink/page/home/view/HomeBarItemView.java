/*
 * Builds one item of the home bottom bar from an inflated layout that holds a title text view and
 * an icon-font text view. Every constructor runs initLayout, which reads the styleable attributes
 * when XML supplies them, fills both views, sets the starting selection state and then adds the
 * inflated layout as a child. After that, setSelected switches both views between the selected and
 * unselected color lists. Both icon setters go through setIconHtml, so every icon string gets the
 * same icon-font markup.
 */
package com.aliyun.alink.page.home.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;
import unnamed.HtmlUtils;
import unnamed.ResourceIds;

/**
 * 主页的底部bar item view
 */
public class HomeBarItemView extends FrameLayout {

    private TextView titleView;
    private TextView iconView;

    private ColorStateList unselectedColor; // 颜色状态定义
    private ColorStateList selectedColor; // 颜色状态定义

    public HomeBarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 初始化
        initLayout(attrs);
    }

    public HomeBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化
        initLayout(attrs);
    }

    public HomeBarItemView(Context context) {
        super(context);

        // 初始化
        initLayout(null);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIconfont(String iconfont) {
        setIconHtml(iconfont);
    }

    public void setIconfont(int iconfontRes) {
        setIconHtml(getContext().getString(iconfontRes));
    }

    /**
     * Needs initLayout to have run first, because it writes to both text views. When no color list
     * exists for the new state, the views keep whatever color they already had.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ColorStateList color = selected ? selectedColor : unselectedColor;
        if (color != null) {
            titleView.setTextColor(color);
            iconView.setTextColor(color);
        }
    }

    private void initLayout(AttributeSet attrs) {
        // Inflated without a parent, so the result can be attached with addView at the end.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_home_baritem, null, false);

        titleView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_homebaritem_title);
        iconView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_homebaritem_iconfont);


        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.attrs);

            // Each index is a position in ResourceIds.Styleable.attrs: index 5 is read as the
            // unselected color list and index 4 as the selected one.
            unselectedColor = a.getColorStateList(5);
            selectedColor = a.getColorStateList(4);

            // 标题
            titleView.setText(a.getString(0));
            if (selectedColor != null) {
                titleView.setTextColor(selectedColor);
            }
            // The pixel size goes through convertPx2Dp because setTextSize(float) takes
            // scaled-pixel units; when the attribute is missing, 0 is passed in.
            titleView.setTextSize((float) DisplayUtils.convertPx2Dp(getContext(), a.getDimensionPixelSize(1, 0)));

            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) titleView.getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = (int) a.getDimension(7, 0f);
            }

            // 图标
            setIconHtml(a.getString(2));
            if (selectedColor != null) {
                iconView.setTextColor(selectedColor);
            }
            iconView.setTextSize((float) DisplayUtils.convertPx2Dp(getContext(), a.getDimensionPixelSize(3, 0)));

            // Runs after both views have been colored, so the color set above is replaced by the
            // one for the final state whenever that state's list exists.
            setSelected(a.getBoolean(6, false));

            a.recycle();
        }

        addView(view);
    }

    protected void setIconHtml(String html) {
        if (iconView != null) {
            html = "<iconfont face='alink_iconfont'>" + html + "</iconfont>";
            iconView.setText(HtmlUtils.fromHtml(getContext(), html));
        }
    }
}
