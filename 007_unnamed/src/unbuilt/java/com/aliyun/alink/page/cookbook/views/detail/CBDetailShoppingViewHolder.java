/*
 * Shows a cookbook's shopping-guide entry: its title, its listed price and a picture loaded from a
 * resized URL. The adapter uses shouldShow to decide whether a shopping row exists and attaches a
 * click listener to the row. getURL exposes the guide's item link, or null when there is no guide.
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

public class CBDetailShoppingViewHolder extends AbsCBDetailViewHolder {
    private static final String TAG = "CBDetailShoppingViewHolder";
    @InjectView(value = "imageview_cookbook_detail_shopping_img")
    ImageView shoppingIV;
    @InjectView(value = "textview_cookbook_detail_shopping_name")
    TextView nameTV;
    @InjectView(value = "textview_cookbook_detail_shopping_price")
    TextView priceTV;

    public CBDetailShoppingViewHolder(View v) {
        super(v);
    }

    /**
     * Only a non-null shopping_guide is required here; its title, price and picture fields may
     * still be empty.
     */
    static boolean shouldShow(CookbookDetailModel data) {
        boolean shouldShow = false;
        if (data != null) {
            if (data.shopping_guide != null) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    @Override
    public void loadData(Context context, CookbookDetailModel data) {
        if (data == null
                || data.shopping_guide == null) {
            return;
        }

        nameTV.setText(data.shopping_guide.title);
        priceTV.setText(data.shopping_guide.listed_price);

        // The default drawable is set first, so a recycled row does not keep the previous item's
        // picture while the new one loads. It also stays in place when the URL is empty or loading
        // throws.
        shoppingIV.setImageResource(ResourceIds2.drawable.cookbook_shopping_default_img);
        if (data != null && (!TextUtils.isEmpty(data.shopping_guide.picturl_url))) {
            try {
                int item_img_width = 170;
                // The base width of 170 passes through getValidImageSize before it is put into the
                // URL, together with the fixed "100" argument.
                item_img_width = ImageUrlUtils.getValidImageSize(item_img_width, true);
                String url = data.shopping_guide.picturl_url;
                url = ImageUrlUtils.picUrlProcessWithQX(url, item_img_width, "100");

                ImageLoader4.instance().with(context)
                        .load(url)
                        .into(shoppingIV);
            } catch (Exception e) {
                // A failure here only logs, and the default image set above stays in place.
                e.printStackTrace();
                return;
            }
        }
    }

    public static String getURL(CookbookDetailModel data) {
        String shopURL = null;
        if (data != null && data.shopping_guide != null) {
            shopURL = data.shopping_guide.item_url;
        }
        return shopURL;
    }

}
