/*
 * Shows a single line of hint text above scene recommendations.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.scene.data.SceneHintData;

import unnamed.R;

public class SceneRecommendHintViewHolder extends AbsViewHolder {
    private TextView hintTV;

    SceneHintData data;

    public SceneRecommendHintViewHolder(int channelId, View itemView) {
        super(channelId, itemView);
        hintTV = (TextView) itemView.findViewById(R.id.home3_device_scene_recommend_hint_tv);
    }

    @Override
    public void update(IViewData viewData, int position) {
        // Data of any other type keeps the previously bound hint, so the text is not cleared on
        // such an update.
        if(viewData instanceof SceneHintData){
            data = (SceneHintData) viewData;
        }

        hintTV.setText(data.text);
    }
}
