/*
 * Draws a horizontal segmented tab bar from a ReadableArray of labels, making one TextView per
 * label, all with layout weight 1. The left, middle and right segments each get their own normal
 * and selected background drawables. addViews and setSelected share the selected index: called
 * before any children exist, setSelected only stores the index, and addViews paints it when it
 * builds the bar. Once the bar is built, setSelected restyles the new and previous segments and
 * reports the position to the OnItemClickListener. Each segment's TabClickListener is built with
 * this tab and that segment's index.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;
import unnamed.DimensionUtils;
import unnamed.TabClickListener;
import unnamed.TabColorResources;

/**
 * Tab 选项卡
 */
public class ReactTab extends LinearLayout{
    OnItemClickListener onItemClick;
    //选中与未选中的文字颜色
    private final int SELECTED_TEXT_COLOR;
    private final int UNSELECTED_TEXT_COLOR;
    /**
     * This is zero dp converted to pixels, so init adds no side padding; a different dp value
     * would pad both sides equally.
     */
    private final int PADDING_SIDE = (int) DimensionUtils.convertDp2Px(0);

    /**
     * -1 means no segment is selected; it may hold an index before any children exist, which
     * addViews then applies.
     */
    private int selected = -1;

    public ReactTab(Context context) {
        super(context);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }

        // Both colors are read in the constructor before init, so they are ready before any
        // segment is styled.
        UNSELECTED_TEXT_COLOR = getResources().getColor(TabColorResources.color.tab_text_normal);
        SELECTED_TEXT_COLOR = getResources().getColor(TabColorResources.color.tab_text_selected);

        init();
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void init() {
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);
        this.setPadding(PADDING_SIDE, 0, PADDING_SIDE, 0);
    }

    public void addViews(ReadableArray data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        removeAllViews();
        // Removes all existing segments first and then builds new ones, so each call replaces the
        // whole bar.
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, 1);
            textView.setLayoutParams(param);
            textView.setText(data.getString(i));
            textView.setGravity(Gravity.CENTER);
            // The first matching branch wins, so with a single label index 0 gets the left
            // drawable. For example, with 3 labels and selected 1, segment 1 gets the
            // middle-selected drawable and segments 0 and 2 get the left and right normal
            // drawables.
            if (selected == i) {
                textView.setTextColor(SELECTED_TEXT_COLOR);
                if (selected == 0) {
                    textView.setBackgroundResource(TabColorResources.drawable.tab_left_selected);
                } else if (selected == data.size() - 1) {
                    textView.setBackgroundResource(TabColorResources.drawable.tab_right_selected);
                } else if ((selected > 0) && (selected < (data.size() - 1))) {
                    textView.setBackgroundResource(TabColorResources.drawable.tab_middle_selected);
                }
            } else {
                textView.setTextColor(UNSELECTED_TEXT_COLOR);
                if (i == 0) {
                    textView.setBackgroundResource(TabColorResources.drawable.tab_left_normal);
                } else if (i == data.size() - 1) {
                    textView.setBackgroundResource(TabColorResources.drawable.tab_right_normal);
                } else if ((i > 0) && (i < (data.size() - 1))) {
                    textView.setBackgroundResource(TabColorResources.drawable.tab_middle_normal);
                }
            }
            textView.setOnClickListener(new TabClickListener(this, i));
            addView(textView);
        }
    }

    /**
     * Selecting the index that is already selected does nothing and fires no callback. Once
     * children exist, position must be between 0 and getChildCount()-1, because getChildAt returns
     * null outside that range and setTextColor would then throw.
     */
    public void setSelected(int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Before addViews runs, only the index is stored; addViews uses it to style the matching
        // segment.
        if (getChildCount() == 0) {
            selected = position;
        } else if (selected != position) {
            //设置当前View选中
            TextView selectedView = (TextView) getChildAt(position);
            selectedView.setTextColor(SELECTED_TEXT_COLOR);
            if (position == 0) {
                selectedView.setBackgroundResource(TabColorResources.drawable.tab_left_selected);
            } else if (position == this.getChildCount() - 1) {
                selectedView.setBackgroundResource(TabColorResources.drawable.tab_right_selected);
            } else if ((position > 0) && (position < (this.getChildCount() - 1))) {
                selectedView.setBackgroundResource(TabColorResources.drawable.tab_middle_selected);
            }
            //设置当前选中View之前选中的View置为未选中状态
            if (selected != -1 && selected < getChildCount()) {
                TextView unSelectedView = (TextView) getChildAt(selected);
                unSelectedView.setTextColor(UNSELECTED_TEXT_COLOR);
                if (selected == 0) {
                    unSelectedView.setBackgroundResource(TabColorResources.drawable.tab_left_normal);
                } else if (selected == this.getChildCount() - 1) {
                    unSelectedView.setBackgroundResource(TabColorResources.drawable.tab_right_normal);
                } else if ((selected > 0) && (selected < (this.getChildCount() - 1))) {
                    unSelectedView.setBackgroundResource(TabColorResources.drawable.tab_middle_normal);
                }
            }

            // The index is updated only after restyling, so the old value is still there when the
            // previous segment is unselected.
            selected = position;

            // The callback fires only on a real change in a built bar, never in the case where
            // only the index was stored.
            if (this.onItemClick != null) {
                this.onItemClick.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        void onItemClick(int position);
    }
}
