/*
 * Binds the device card of a cookbook detail page: the device name, its picture, and an arrow that
 * shows only when the recipe has a purchase URL. shouldShow limits the card to runnable recipes.
 * isSupportToH5 and getURL apply the same test, so getURL returns non-null exactly when
 * isSupportToH5 is true, which lets a caller open the URL when the card is tapped.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class CBDetailDeviceInfoViewHolder extends AbsCBDetailViewHolder {

    private static final String TAG = "CBDetailDeviceInfoViewHolder";

    public CBDetailDeviceInfoViewHolder(View itemView) {
        super(itemView);
    }

    @InjectView("imageview_cookbook_detail_deviceinfo_image")
    ImageView deviceIV;
    @InjectView("textview_cookbook_detail_deviceinfo_name")
    TextView nameTV;
    @InjectView("imageview_cookbook_detail_deviceinfo_nexticon")
    ImageView nextIcon;

    /**
     * True only for a non-null model with is_runnable 1; unlike the comment holder, source is not
     * checked.
     */
    static boolean shouldShow(CookbookDetailModel detailModel) {
        if (detailModel != null && detailModel.is_runnable == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void loadData(Context context, CookbookDetailModel detailModel) {
        // A null model changes nothing, so a recycled view keeps its old content.
        if (detailModel != null) {
            // An empty name leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(detailModel.device_name)) {
                nameTV.setText(detailModel.device_name);
            }
            if (!TextUtils.isEmpty(detailModel.device_buy_url)) {
                nextIcon.setVisibility(View.VISIBLE);
            } else {
                nextIcon.setVisibility(View.GONE);
            }
            // The loading drawable goes in first either way, so an empty picture field shows only
            // the placeholder; otherwise the picture is requested at the valid size for 170.
            if (detailModel == null || TextUtils.isEmpty(detailModel.device_pic)) {
                deviceIV.setImageResource(ResourceIds.Drawable2.soundbox_ic_loading);
            } else {
                deviceIV.setImageResource(ResourceIds.Drawable2.soundbox_ic_loading);
                try {
                    int imageSize = ImageUrlUtils.getValidImageSize(170, true);
                    ImageLoader3.instance().with(context).load(ImageUrlUtils.picUrlProcessWithQX(detailModel.device_pic, imageSize, "100")).into(deviceIV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isSupportToH5(CookbookDetailModel detailModel) {
        if (detailModel != null && !TextUtils.isEmpty(detailModel.device_buy_url)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when there is no model or the URL is empty.
     */
    public static String getURL(CookbookDetailModel detailModel) {
        if (detailModel != null && !TextUtils.isEmpty(detailModel.device_buy_url)) {
            return detailModel.device_buy_url;
        }
        return null;
    }
}
