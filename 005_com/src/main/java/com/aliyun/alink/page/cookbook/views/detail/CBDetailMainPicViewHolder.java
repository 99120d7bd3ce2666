/*
 * Binds the top of a cookbook detail page: the main picture, a customize badge for recipes whose
 * source is 2, and a video button. The button's click handler is a MainPicVideoClickListener built
 * from this holder and the model. A caller that wants the video click registers a
 * CBDetailMainPicHolderListner through setListner or the public field.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.MainPicVideoClickListener;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class CBDetailMainPicViewHolder extends AbsCBDetailViewHolder {

    private static final String TAG = "CookbookDetailMainPicViewHolder";

    public interface CBDetailMainPicHolderListner {
        void onVideoBtnClick(String url);
    }

    public void setListner(CBDetailMainPicHolderListner listner) {
        this.listner = listner;
    }

    /**
     * Public and null until set; setListner writes this same field.
     */
    public CBDetailMainPicHolderListner listner = null;

    public CBDetailMainPicViewHolder(View itemView) {
        super(itemView);
    }

    @InjectView("imageview_cookbook_detail_mainpic_img")
    ImageView mainImageView;
    @InjectView("imageview_cookbook_detail_mainpic_customize")
    ImageView customizeIV;
    @InjectView("button_cookbook_detail_mainpic_video")
    Button videoBtn;

    @Override
    public void loadData(Context context, final CookbookDetailModel detailModel) {
        // A null model changes nothing.
        if (detailModel != null) {
            // The placeholder goes in first, so an empty main_pic shows the loading image instead
            // of a recycled picture; otherwise the image is requested at the valid size for 960.
            mainImageView.setImageResource(ResourceIds.Drawable2.soundbox_ic_loading);
            if (detailModel != null && !TextUtils.isEmpty(detailModel.main_pic)) {
                try {
                    int imageSize = ImageUrlUtils.getValidImageSize(960, true);
                    ImageLoader3.instance().with(context).load(ImageUrlUtils.picUrlProcessWithQX(detailModel.main_pic, imageSize, "100")).into(mainImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (detailModel.source == 2) {
                customizeIV.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout.
                customizeIV.setVisibility(View.INVISIBLE);
            }

            // The button shows only when video_app is 1 and video_url is non-empty, and a new
            // click handler is attached on each bind.
            if (detailModel.video_app == 1 && !TextUtils.isEmpty(detailModel.video_url)) {
                videoBtn.setVisibility(View.VISIBLE);
                videoBtn.setOnClickListener(new MainPicVideoClickListener(this, detailModel));
            } else {
                videoBtn.setVisibility(View.GONE);
            }
        }
    }
}
