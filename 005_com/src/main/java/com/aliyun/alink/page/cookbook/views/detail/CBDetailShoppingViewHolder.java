/*
 * Fills the shopping-guide row of the cookbook detail list with the guide's title, listed price
 * and picture. The adapter counts the row only when shouldShow finds a shopping_guide and binds it
 * through loadData; getURL returns the guide's item_url.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;
import unnamed.ImageUrlUtils;
import unnamed.ImageLoader3;

public class CBDetailShoppingViewHolder extends AbsCBDetailViewHolder{

    private static final String TAG = "CBDetailShoppingViewHolder";

    @InjectView("imageview_cookbook_detail_shopping_img")
    ImageView shoppingIV;

    @InjectView("textview_cookbook_detail_shopping_name")
    TextView nameTV;

    @InjectView("textview_cookbook_detail_shopping_price")
    TextView priceTV;

    public CBDetailShoppingViewHolder(View itemView) {

        super(itemView);
    }

    @Override
    public void loadData(Context context, CookbookDetailModel detailData) {

        // Without a shopping_guide nothing is set; shouldShow keeps such rows out of the list, so
        // this is only a fallback.
        if(detailData == null || detailData.shopping_guide == null) return;

        nameTV.setText(detailData.shopping_guide.title);
        priceTV.setText(detailData.shopping_guide.listed_price);
        // The loading drawable is set first so a recycled row does not show the previous picture
        // while the new one loads, and it stays when there is no picture URL.
        shoppingIV.setImageResource(ResourceIds.drawable.soundbox_ic_loading);

        if(detailData != null && !TextUtils.isEmpty(detailData.shopping_guide.picturl_url)){

            // Any failure while building the sized URL or starting the load is only printed, which
            // leaves the loading drawable in place.
            try {
                int validImageSize = ImageUrlUtils.getValidImageSize(170, true);
                ImageLoader3
                        .instance()
                        .with(context)
                        .load(ImageUrlUtils.picUrlProcessWithQX(detailData.shopping_guide.picturl_url, validImageSize, "100"))
                        .into(shoppingIV);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static boolean shouldShow(CookbookDetailModel detailData){

        if(detailData == null || detailData.shopping_guide == null) {
            return false;
        }else {

            return true;
        }
    }

    public static String getURL(CookbookDetailModel detailData){

        String url = null;

        // Null when the model or its shopping_guide is missing.
        if(detailData != null && detailData.shopping_guide != null){

            url = detailData.shopping_guide.item_url;
        }

        return url;
    }
}
