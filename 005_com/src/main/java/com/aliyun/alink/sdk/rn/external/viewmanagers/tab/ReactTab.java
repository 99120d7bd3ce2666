/*
 * A horizontal segmented tab bar for React Native. addViews builds one TextView per string, and
 * each segment is styled as selected or unselected with a first, middle or last background. A
 * click goes through setSelected, which repaints the new segment and then the old one, stores the
 * index and notifies the listener. The shared state is the field selected. While there are no
 * children, setSelected only stores the index, so addViews applies it when it builds the segments.
 */
package com.aliyun.alink.sdk.rn.external.viewmanagers.tab;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class ReactTab extends LinearLayout {
    /**
     * init sets this from a 0 dp conversion, so the bar gets no side padding.
     */
    private int PADDING_SIDE = 0;
    /**
     * -1 means nothing is selected; it can also hold an index stored before any children exist.
     */
    private int selected = -1;

    /**
     * These are resolved while fields initialise, which runs after super(context), so getResources
     * is already usable here.
     */
    private final int UNSELECTED_TEXT_COLOR = getResources().getColor(ResourceIds.Color2.color_00C7B2);
    private final int SELECTED_TEXT_COLOR = getResources().getColor(ResourceIds.Color2.color_FFFFFF);
    OnItemClickListener onItemClick;

    public ReactTab(Context context) {
        super(context);
        init();
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void init() {
        PADDING_SIDE = (int) DisplayUtils.convertDp2Px(getContext(), 0f);
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);
        this.setPadding(PADDING_SIDE, 0, PADDING_SIDE, 0);
    }

    public void addViews(ReadableArray array) {
        // Each call replaces all segments but keeps selected, so a stored index is applied by
        // position to the new labels.
        this.removeAllViews();
        for (int i = 0; i < array.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            // Every segment has weight 1, so the segments split the bar's width equally.
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tv.setText(array.getString(i));
            tv.setGravity(Gravity.CENTER);
            if (selected == i) {
                tv.setTextColor(SELECTED_TEXT_COLOR);
                // With three labels, index 0 gets the first style, 2 the last and 1 the middle; a
                // single label at index 0 takes the first branch.
                if (selected == 0) {
                    tv.setBackgroundResource(ResourceIds.Drawable2.rn_tab_first_selected);
                } else if (selected == array.size() - 1) {
                    tv.setBackgroundResource(ResourceIds.Drawable2.rn_tab_last_selected);
                } else if (selected > 0 && selected < array.size() - 1) {
                    tv.setBackgroundResource(ResourceIds.Drawable2.rn_tab_mid_selected);
                }


            } else {
                tv.setTextColor(UNSELECTED_TEXT_COLOR);
                if (i == 0) {
                    tv.setBackgroundResource(ResourceIds.Drawable2.rn_tab_first_not_selected);
                } else if (i == array.size() - 1) {
                    tv.setBackgroundResource(ResourceIds.Drawable2.rn_tab_last_not_selected);
                } else if (i > 0 && i < array.size() - 1) {
                    tv.setBackgroundResource(ResourceIds.Drawable2.rn_tab_mid_not_selected);
                }
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the segment that is already selected returns early in setSelected,
                    // so the listener is not called.
                    setSelected(index);
                }
            });
            this.addView(tv);
        }
    }

    public void setSelected(final int newSelected) {
        // Before addViews nothing is repainted and the listener is not called; the index is only
        // remembered.
        if (this.getChildCount() == 0) {
            this.selected = newSelected;
        } else {
            if (this.selected == newSelected) {
                return;
            }
            // newSelected must be a valid child index here, because the result is cast and used
            // without a check.
            TextView newSelectedTextView = (TextView) this.getChildAt(newSelected);
            newSelectedTextView.setTextColor(SELECTED_TEXT_COLOR);
            if (newSelected == 0) {
                newSelectedTextView.setBackgroundResource(ResourceIds.Drawable2.rn_tab_first_selected);
            } else if (newSelected == this.getChildCount() - 1) {
                newSelectedTextView.setBackgroundResource(ResourceIds.Drawable2.rn_tab_last_selected);
            } else if (newSelected > 0 && newSelected < this.getChildCount() - 1) {
                newSelectedTextView.setBackgroundResource(ResourceIds.Drawable2.rn_tab_mid_selected);
            }
            // The old segment is repainted after the new one; a stored index that lies beyond the
            // current children is skipped.
            if (this.selected != -1 && this.selected < this.getChildCount()) {
                TextView oldSelectedTextView = (TextView) this.getChildAt(this.selected);
                oldSelectedTextView.setTextColor(UNSELECTED_TEXT_COLOR);
                if (this.selected == 0) {
                    oldSelectedTextView.setBackgroundResource(ResourceIds.Drawable2.rn_tab_first_not_selected);
                } else if (this.selected == this.getChildCount() - 1) {
                    oldSelectedTextView.setBackgroundResource(ResourceIds.Drawable2.rn_tab_last_not_selected);
                } else if (this.selected > 0 && this.selected < this.getChildCount() - 1) {
                    oldSelectedTextView.setBackgroundResource(ResourceIds.Drawable2.rn_tab_mid_not_selected);
                }
            }
            // The listener runs only after the state is updated, and only on a real change with
            // children present, whether the change came from a click or from an outside call.
            this.selected = newSelected;
            if (onItemClick != null) {
                onItemClick.onItemClick(this.selected);
            }
        }
    }

    /**
     * Receives the index of the newly selected segment.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
