/*
 * Shows a hint text with an optional dashed separator line below it. The dash drawable is built
 * once in the constructor and attached on every bind. Callers must use update(String, boolean),
 * since the generic update(IInfoData, int) does nothing.
 */
package com.aliyun.alink.auto.viewholder.create;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ResourceIds;
import unnamed.TrackDrawable;
import unnamed.TrackShapeFactory;

public class AutoHintViewHolder extends AbsViewHolder {
    TextView mHintTV;
    View mLineView;
    View mLineLL;
    TrackDrawable dashDrawable;

    public AutoHintViewHolder(View itemView, int channelId) {
        super(itemView, channelId);
        mHintTV = (TextView) itemView.findViewById(ResourceIds.id.textview_auto_list_hint);
        mLineView = itemView.findViewById(ResourceIds.id.view_auto_hint_line);
        mLineLL = itemView.findViewById(ResourceIds.id.linearlayout_auto_lint);
        dashDrawable = TrackShapeFactory.createTrackShapeDrawable(itemView.getContext(), null);
    }

    @Override
    public void update(IInfoData info, int channel_id) {

    }

    /**
     * The background is set again on each bind so the line keeps the dash drawable. When hidden,
     * the container collapses (GONE) while the line itself is only INVISIBLE.
     */
    public void update(String hint, boolean isVisible) {
        mLineView.setBackground(dashDrawable);
        mHintTV.setText(hint);
        if(isVisible) {
            mLineLL.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
        } else {
            mLineLL.setVisibility(View.GONE);
            mLineView.setVisibility(View.INVISIBLE);
        }
    }

}
