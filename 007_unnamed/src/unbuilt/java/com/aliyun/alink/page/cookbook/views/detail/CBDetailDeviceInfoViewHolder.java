/*
 * Binds the device section of a cookbook detail page: the device name, its picture, and an arrow
 * icon shown only when a buy URL exists. The static helpers let the caller decide whether the
 * section is shown (shouldShow) and whether a tap can navigate, and where to (isSupportToH5,
 * getURL). The arrow, isSupportToH5 and getURL all test the same device_buy_url, so the arrow
 * appears exactly when getURL returns non-null.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds2;

public class CBDetailDeviceInfoViewHolder extends AbsCBDetailViewHolder {
    private static final String TAG = "CBDetailDeviceInfoViewHolder";
    @InjectView("imageview_cookbook_detail_deviceinfo_image")
    ImageView deviceIV;
    @InjectView("textview_cookbook_detail_deviceinfo_name")
    TextView nameTV;
    @InjectView("imageview_cookbook_detail_deviceinfo_nexticon")
    ImageView nextIcon;

    public CBDetailDeviceInfoViewHolder(View view) {
        super(view);
    }

    /**
     * True only for a non-null model whose is_runnable is 1.
     */
    static boolean shouldShow(CookbookDetailModel model) {
        if (model != null && model.is_runnable == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void loadData(Context context, CookbookDetailModel model) {
        if (model != null) {
            // An empty name leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(model.device_name)) {
                nameTV.setText(model.device_name);
            }

            if (!TextUtils.isEmpty(model.device_buy_url)) {
                nextIcon.setVisibility(View.VISIBLE);
            } else {
                nextIcon.setVisibility(View.GONE);
            }

            if (model != null && !TextUtils.isEmpty(model.device_pic)) {
                // The placeholder is set in both branches; it stays when device_pic is empty or
                // the load request throws.
                deviceIV.setImageResource(ResourceIds2.DrawableConstants.imagePlaceholder);
                try {
                    int size = ImageUrlUtils.getValidImageSize(170, true);
                    ImageLoader4.instance().with(context)
                            .load(ImageUrlUtils.picUrlProcessWithQX(model.device_pic, size, "100"))
                            .into(deviceIV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                deviceIV.setImageResource(ResourceIds2.DrawableConstants.imagePlaceholder);
            }
        }
    }

    public static boolean isSupportToH5(CookbookDetailModel model) {
        if (model != null && !TextUtils.isEmpty(model.device_buy_url)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null under the same condition that makes isSupportToH5 false.
     */
    public static String getURL(CookbookDetailModel model) {
        if (model != null && !TextUtils.isEmpty(model.device_buy_url)) {
            return model.device_buy_url;
        }
        return null;
    }
}
