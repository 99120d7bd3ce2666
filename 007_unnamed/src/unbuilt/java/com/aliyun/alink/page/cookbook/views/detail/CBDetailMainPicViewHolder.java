/*
 * Binds the top picture block of a cookbook detail page. It loads the main picture over a
 * placeholder, shows a badge when source is 2, and shows a video button when video_app is 1 and a
 * video URL exists. Button clicks go to a MainPicVideoClickListener built from this holder and the
 * model. The public listner field and the interface's onVideoBtnClick(String) are the hook for the
 * host.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.MainPicVideoClickListener;
import unnamed.ResourceIds2;

public class CBDetailMainPicViewHolder extends AbsCBDetailViewHolder {
    private static final String TAG = "CookbookDetailMainPicViewHolder";

    @InjectView("imageview_cookbook_detail_mainpic_img")
    ImageView mainImageView;
    @InjectView("button_cookbook_detail_mainpic_video")
    Button videoBtn;
    @InjectView("imageview_cookbook_detail_mainpic_customize")
    ImageView customizeIV;

    public CBDetailMainPicHolderListner listner = null;

    public CBDetailMainPicViewHolder(View view) {
        super(view);
    }

    public void setListner(CBDetailMainPicHolderListner listner) {
        this.listner = listner;
    }

    @Override
    public void loadData(Context context, CookbookDetailModel model) {
        if (model != null) {
            // The placeholder is set first so a recycled holder never keeps an earlier picture. It
            // remains if main_pic is empty or the load request throws.
            mainImageView.setImageResource(ResourceIds2.DrawableConstants.imagePlaceholder);
            if (model != null && !TextUtils.isEmpty(model.main_pic)) {
                try {
                    int size = ImageUrlUtils.getValidImageSize(960, true);
                    ImageLoader4.instance().with(context)
                            .load(ImageUrlUtils.picUrlProcessWithQX(model.main_pic, size, "100"))
                            .into(mainImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (model.source == 2) {
                customizeIV.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space, so the layout does not shift between
                // cookbooks.
                customizeIV.setVisibility(View.INVISIBLE);
            }
            if (model.video_app == 1 && !TextUtils.isEmpty(model.video_url)) {
                videoBtn.setVisibility(View.VISIBLE);
                // A new click listener is built on every bind with the current model, so a
                // recycled button never acts on an earlier cookbook.
                videoBtn.setOnClickListener(new MainPicVideoClickListener(this, model));
            } else {
                // GONE removes the button entirely when video_app is not 1 or video_url is empty.
                videoBtn.setVisibility(View.GONE);
            }
        }
    }

    public interface CBDetailMainPicHolderListner {
        void onVideoBtnClick(String url);
    }
}
