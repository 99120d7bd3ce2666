/*
 * Fills a recommended-scene card with a template's icon, name and shortened description, and posts
 * a RecommendSceneViewClickedEvent carrying the template and its position when the recommend
 * layout is tapped. Each update replaces the template and position that onClick reads.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.home3.device.event.RecommendSceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateData;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.R;

public class SceneRecommendViewHolder extends AbsViewHolder implements View.OnClickListener {
    private View mSceneAddView;

    private TextView mSceneCardNameTV;

    private TextView mSceneCardDescriptionTV;

    private ImageView mSceneCardLogoIV;

    private SceneTemplateData templateData;

    private View mLine;

    private View mSceneRecommend;

    private int position;

    public SceneRecommendViewHolder(int channelId, View itemView) {
        super(channelId, itemView);
        mSceneAddView = itemView.findViewById(R.id.home3_device_listitem_add_scene_layout);

        mSceneCardNameTV = (TextView) itemView.findViewById(R.id.home3_device_listitem_scene_recommend_name_tv);
        mSceneCardDescriptionTV = (TextView) itemView.findViewById(R.id.home3_device_listitem_scene_recommend_description_tv);

        mSceneCardLogoIV = (ImageView) itemView.findViewById(R.id.home3_device_listitem_scene_recommend_logo_iv);


        mLine = itemView.findViewById(R.id.home3_device_listitem_scene_line);

        mSceneRecommend = itemView.findViewById(R.id.home3_device_recommend_scene_layout);

    }

    @Override
    public void update(IViewData viewData, int position) {

        this.position = position;

        // Non-template data leaves templateData null, which gives the default image, the
        // placeholder name "未命名", an empty description and taps that do nothing.
        templateData = viewData instanceof SceneTemplateData ? (SceneTemplateData) viewData : null;

        String image = "";

        if (templateData != null) {
            image = templateData.icon;
        }

        // A null or empty icon falls back to a local drawable instead of a network load.
        if (TextUtils.isEmpty(image)) {
            mSceneCardLogoIV.setImageResource(R.drawable.default_list_image_wrapper);
        } else {
            // The width request starts at 140 and is adjusted by ImageUrlUtils before the URL is
            // rewritten with it; mSceneAddView only supplies the context for the load.
            int imageWidthPx = ImageUrlUtils.getValidImageSize(140, true);
            ImageLoader3.instance()
                    .with((mSceneAddView.getContext().getApplicationContext()))
                    .load(ImageUrlUtils.picUrlProcessWithQX(image, imageWidthPx, "100"))
                    .into(mSceneCardLogoIV);
        }
        if (templateData != null) {
            mSceneCardNameTV.setText(templateData.name);
        } else {
            mSceneCardNameTV.setText("未命名");
        }
        String description = "";
        if (templateData != null) {
            description = templateData.description;
        }
        // Descriptions of 26 characters or more keep the first 26 and get "..." appended, so a
        // 26-character text becomes 29 characters while a 25-character one is left as is.
        if (!TextUtils.isEmpty(description) && description.length() >= 26) {
            description = description.substring(0, 26) + "...";
        }
        mSceneCardDescriptionTV.setText(description);
        // The listener is set on every update, so it stays attached across rebinds.
        mSceneRecommend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (templateData != null) {
            RecommendSceneViewClickedEvent.post(channelId, templateData, position);
        }
    }
}
