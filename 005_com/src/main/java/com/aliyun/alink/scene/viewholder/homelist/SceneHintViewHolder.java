/*
 * Holds one text view in a list row and shows a hint string in it; the row is filled only through
 * update(String), because the IInfoData overload does nothing.
 */
package com.aliyun.alink.scene.viewholder.homelist;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.scene.data.IInfoData;

import unnamed.ResourceIds.ViewIds;

public class SceneHintViewHolder extends AbsViewHolder{
    TextView mHintTV;

    public SceneHintViewHolder(View itemView, int channelId) {
        super(itemView, channelId);

        mHintTV=(TextView) itemView.findViewById(ViewIds.textview_scene_list_hint);

    }

    @Override
    public void update(IInfoData data, int position) {

    }

    public void update(String hint) {

        mHintTV.setText(hint);

    }

}
