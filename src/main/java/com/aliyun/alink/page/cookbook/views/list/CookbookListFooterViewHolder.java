package com.aliyun.alink.page.cookbook.views.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.sdk.injector.InjectView;

/** The last row of the cookbook list: a spinner while more pages may load, else the end-of-list tip. */
public class CookbookListFooterViewHolder extends AbsRecyclerViewHolder {
    @InjectView("imageview_cookbooklist_item_footer_img")
    public ImageView loadingImageView;
    @InjectView("textview_cookbook_list_footer_tips")
    public TextView tipsTextView;

    public CookbookListFooterViewHolder(View itemView) {
        super(itemView);
    }
}
