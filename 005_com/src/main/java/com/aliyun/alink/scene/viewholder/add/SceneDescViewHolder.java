/*
 * Binds either a recommended scene or an existing scene into a row with icon, name and
 * description, and turns a tap into a SceneRecommendDetailClickEvent carrying the bind position.
 * Icons resolve first to a bundled drawable named from the icon string. They fall back to a remote
 * image load only when no such drawable exists. Both scene kinds share the icon and name rules and
 * differ only in the description line.
 */
package com.aliyun.alink.scene.viewholder.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.data.SceneRecommendDataDetail;
import com.aliyun.alink.scene.event.SceneRecommendDetailClickEvent;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class SceneDescViewHolder extends AbsViewHolder {
    private ImageView iconIV;
    private TextView sceneDescTV;
    private TextView sceneNameTV;
    private RelativeLayout sceneRL;

    /**
     * Captures the position at bind time, so the posted index is the one passed to update, not one
     * looked up when the click happens.
     */
    class RecommendClickListener implements View.OnClickListener {
        int index;

        public RecommendClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View view) {
            SceneRecommendDetailClickEvent sceneRecommendDetailClickEvent = new SceneRecommendDetailClickEvent();
            sceneRecommendDetailClickEvent.index = this.index;
            AlinkApplication.postEvent(SceneDescViewHolder.this.channelId, sceneRecommendDetailClickEvent);
        }
    }

    public SceneDescViewHolder(View view, int i) {
        super(view, i);
        this.iconIV = (ImageView) view.findViewById(ResourceIds.id.imageview_scene_desc_icon);
        this.sceneNameTV = (TextView) view.findViewById(ResourceIds.id.textview_scene_desc_name);
        this.sceneDescTV = (TextView) view.findViewById(ResourceIds.id.textview_scene_desc);
        this.sceneRL = (RelativeLayout) view.findViewById(ResourceIds.id.relativelayout_scene_desc);
    }

    /**
     * Any load still pending from an earlier bind is cancelled first so it cannot overwrite the
     * icon chosen now. An empty icon string gives a default bundled drawable without any lookup.
     */
    private void setSceneIcon(ImageView imageView, String str) {
        if (imageView != null) {
            if (imageView.getTag() != null && imageView.getTag() instanceof ImageTicket) {
                ((ImageTicket) imageView.getTag()).cancel();
            }
            if (TextUtils.isEmpty(str)) {
                imageView.setImageResource(ResourceIds.drawable.ic_scene_0008_1);
                return;
            }
            // Looks up a drawable named ic_scene_<str>_1 in the app's own package, so str "0004"
            // resolves ic_scene_0004_1. getIdentifier returns 0 when no such resource exists,
            // which sends the icon down the remote path.
            int identifier = imageView.getResources().getIdentifier(new StringBuilder().append("ic_scene_").append(str).append("_1").toString(), "drawable", imageView.getContext().getPackageName());
            if (identifier == 0) {
                // No bundled drawable for this icon, load it remotely
                if (!TextUtils.isEmpty(str)) {
                    int validImageSize = ImageUrlUtils.getValidImageSize(140, true);
                    // The ticket is kept in the tag so the next call can cancel it. Placeholder
                    // and error share one bundled drawable.
                    imageView.setTag(ImageLoader3.instance().with(AlinkApplication.getInstance()).load(ImageUrlUtils.picUrlProcessWithQX(str, validImageSize, "100")).placeholder(ResourceIds.drawable.ic_scene_0000_1).error(ResourceIds.drawable.ic_scene_0000_1).into(imageView));
                    return;
                }
                imageView.setImageResource(ResourceIds.drawable.ic_scene_0008_1);
                return;
            }
            imageView.setImageResource(identifier);
        }
    }

    @Override
    public void update(IInfoData iInfoData, int i) {
        // A recommended scene shows a fixed description text instead of item data, while an
        // existing scene shows its own description. In both cases an empty name is replaced by a
        // fixed fallback text.
        if (iInfoData instanceof SceneRecommendDataDetail) {
            SceneRecommendDataDetail sceneRecommendDataDetail = (SceneRecommendDataDetail) iInfoData;
            setSceneIcon(this.iconIV, sceneRecommendDataDetail.icon);
            if (TextUtils.isEmpty(sceneRecommendDataDetail.name)) {
                this.sceneNameTV.setText("未命名场景");
            } else {
                this.sceneNameTV.setText(sceneRecommendDataDetail.name);
            }
            this.sceneDescTV.setText("未启用");
        } else if (iInfoData instanceof SceneDataDetail) {
            SceneDataDetail sceneDataDetail = (SceneDataDetail) iInfoData;
            setSceneIcon(this.iconIV, sceneDataDetail.icon);
            if (TextUtils.isEmpty(sceneDataDetail.name)) {
                this.sceneNameTV.setText("未命名场景");
            } else {
                this.sceneNameTV.setText(sceneDataDetail.name);
            }
            this.sceneDescTV.setText(sceneDataDetail.description);
        }
        // Set for every call, including data matched by neither branch, whose views keep their
        // previous content.
        this.sceneRL.setOnClickListener(new RecommendClickListener(i));
    }
}
