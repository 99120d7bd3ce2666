/*
 * Fills the list's second row with a picture from the page config model when that config is
 * enabled, hiding the row's text label while the picture shows.
 */
package com.aliyun.alink.page.cookbook.views.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookListPageConfigModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class CookbookListSecondViewHolder extends AbsRecyclerViewHolder {

    @InjectView("imageview_cookbooklist_item_second_img")
    ImageView imageView;

    @InjectView("textview_cookbooklist_item_second_text")
    TextView textView;

    public CookbookListSecondViewHolder(View itemView) {
        super(itemView);
    }

    public void loadData(Context context, CookbookListPageConfigModel model) {
        // A null or disabled config only makes the text visible and leaves the image untouched;
        // the adapter sets the text itself in that case and calls here only for an enabled config.
        if (model==null || !model.enable){
            textView.setVisibility(View.VISIBLE);
            return;
        }

        textView.setVisibility(View.INVISIBLE);
        // The placeholder goes in first so a recycled row does not keep an old picture, and an
        // empty picUrl leaves it showing.
        imageView.setImageResource(ResourceIds.drawable2.soundbox_ic_loading);

        String url = model.picUrl;
        if (!TextUtils.isEmpty(url)) {
            // The request size is derived from 500, and errors while building or loading the URL
            // are printed, not thrown.
            try {
                int size = ImageUrlUtils.getValidImageSize(500, true);
                String imgUrl = ImageUrlUtils.picUrlProcessWithQX(url,size,"100");

                ImageLoader3.instance().with(context)
                        .load(imgUrl)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(ResourceIds.drawable2.soundbox_ic_loading);
        }
    }
}
