/*
 * Shows an operating banner image for a cookbook. shouldShow is true whenever operating_info is
 * present, and getURL returns the banner's productUrl so the caller can navigate on a tap.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;

public class CBDetailShopBannerViewHolder extends AbsCBDetailViewHolder {
    private static final String TAG = "CBDetailShopBannerViewHolder";
    @InjectView("imageview_cookbook_detail_shoppbanner_image")
    ImageView imageView;

    public CBDetailShopBannerViewHolder(View view) {
        super(view);
    }

    static boolean shouldShow(CookbookDetailModel model) {
        if (model != null && model.operating_info != null) {
            return true;
        }
        return false;
    }

    @Override
    public void loadData(Context context, CookbookDetailModel model) {
        // With no operating_info or an empty bannerUrl, the image view is left untouched.
        if (model != null && model.operating_info != null && !TextUtils.isEmpty(model.operating_info.bannerUrl)) {
            try {
                int size = ImageUrlUtils.getValidImageSize(960, true);
                ImageLoader4.instance().with(context)
                        .load(ImageUrlUtils.picUrlProcessWithQX(model.operating_info.bannerUrl, size, "100"))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getURL(CookbookDetailModel model) {
        if (model != null && model.operating_info != null) {
            // productUrl is returned without an emptiness check, so it may be null or empty even
            // when operating_info exists.
            return model.operating_info.productUrl;
        }
        return null;
    }
}
