/*
 * Builds one bottom-bar item, a text label above an icon-font glyph, from a layout added as its
 * only child. XML attributes supply the normal and selected color lists, the text, the sizes, the
 * label's bottom margin, the glyph and the initial selected state. setSelected swaps both views
 * between the two color lists. An item created in code gets no attributes, so both color lists
 * stay null and selection changes the state only, not the colors.
 */
package com.aliyun.alink.page.router.common.view;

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

import unnamed.HtmlUtils;
import unnamed.R;

public class HomeBarItemView extends FrameLayout {
    private TextView textView;
    private TextView iconfontView;
    private ColorStateList colorNormal;
    private ColorStateList colorSelected;

    public HomeBarItemView(Context context) {
        super(context);
        init(null);
    }

    public HomeBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HomeBarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    public void setIconfont(String iconfont) {
        updateIconfontView(iconfont);
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        ColorStateList color = isSelected ? colorSelected : colorNormal;
        if (color != null) {
            textView.setTextColor(color);
            iconfontView.setTextColor(color);
        }
    }

    private void init(AttributeSet attrs) {
        // The layout is inflated without attaching, and addView at the end of init makes it this
        // frame's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_router_home_baritem, null, false);
        textView = (TextView)view.findViewById(R.id.textview_homebaritem_title);
        iconfontView = (TextView)view.findViewById(R.id.textview_homebaritem_iconfont);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RouterHomeBottomBarItem);
            colorNormal = ta.getColorStateList(R.styleable.RouterHomeBottomBarItem_colorNormal);
            colorSelected = ta.getColorStateList(R.styleable.RouterHomeBottomBarItem_colorSelected);

            textView.setText(ta.getString(R.styleable.RouterHomeBottomBarItem_text));
            // The selected color is applied first, and the setSelected call further down replaces
            // it with colorNormal when the item starts unselected. If colorNormal is missing, the
            // unselected item keeps the selected color.
            if (colorSelected != null) {
                textView.setTextColor(colorSelected);
            }
            // A missing textSize attribute gives a size of 0 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.RouterHomeBottomBarItem_textSize, 0));
            // These params come from the label's parent inside the inflated layout. They are
            // changed in place before the view is added, so the new margin applies at the first
            // layout.
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams)textView.getLayoutParams();
            if (params != null) {
                params.bottomMargin = (int)ta.getDimension(R.styleable.RouterHomeBottomBarItem_margin, 0);
            }

            updateIconfontView(ta.getString(R.styleable.RouterHomeBottomBarItem_iconfont));
            if (colorSelected != null) {
                iconfontView.setTextColor(colorSelected);
            }
            iconfontView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.RouterHomeBottomBarItem_iconfontSize, 0));

            setSelected(ta.getBoolean(R.styleable.RouterHomeBottomBarItem_isSelected, false));

            // The TypedArray is recycled only after the last attribute read.
            ta.recycle();
        }

        addView(view);
    }

    protected void updateIconfontView(String iconfont) {
        // The null check covers calls that arrive before init has found the glyph view.
        if (iconfontView != null) {
            // The glyph is wrapped in an iconfont tag that names the font face and turned into
            // styled text by HtmlUtils. A null argument becomes the literal text "null" inside the
            // tag.
            String html = "<iconfont face='alink_iconfont'>" + iconfont + "</iconfont>";
            iconfontView.setText(HtmlUtils.fromHtml(getContext(), html));
        }
    }
}
