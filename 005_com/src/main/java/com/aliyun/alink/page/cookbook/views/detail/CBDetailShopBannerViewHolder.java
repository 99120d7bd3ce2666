/*
 * Shows the operating-info banner picture as one row of the cookbook detail list. The adapter asks
 * shouldShow whether to reserve the row and calls loadData to fetch the picture into the injected
 * ImageView; getURL exposes the operating-info product link.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageUrlUtils;
import unnamed.ImageLoader3;

public class CBDetailShopBannerViewHolder extends AbsCBDetailViewHolder{

    private static final String TAG = "CBDetailShopBannerViewHolder";

    @InjectView("imageview_cookbook_detail_shoppbanner_image")
    ImageView imageView;

    public CBDetailShopBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void loadData(Context context, CookbookDetailModel detailData) {

        if(detailData == null || detailData.operating_info == null) return;

        // shouldShow does not look at bannerUrl, so a counted row can arrive here with an empty
        // URL; the view then keeps whatever image it already had.
        if(TextUtils.isEmpty(detailData.operating_info.bannerUrl)) return;

        // The size lookup, URL building and loading all sit inside the try, so any failure is only
        // printed and the row stays as it was.
        try {
            int validImageSize = ImageUrlUtils.getValidImageSize(960, true);
            ImageLoader3
                    .instance()
                    .with(context)
                    .load(ImageUrlUtils.picUrlProcessWithQX(detailData.operating_info.bannerUrl, validImageSize, "100"))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static boolean shouldShow(CookbookDetailModel detailData){

        if(detailData == null || detailData.operating_info == null) {
            return false;
        }else {

            return true;
        }
    }

    public static String getURL(CookbookDetailModel detailData){

        String url = null;

        // Null unless both the model and operating_info exist; productUrl itself may still be
        // null.
        if(detailData != null && detailData.operating_info != null){

            url = detailData.operating_info.productUrl;
        }

        return url;
    }
}
