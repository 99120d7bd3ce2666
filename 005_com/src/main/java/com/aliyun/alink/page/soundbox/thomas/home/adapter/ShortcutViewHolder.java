/*
 * Holds the three views of one shortcut row. They are looked up once from the inflated item view,
 * so binding can set the icon, the label and the click target without calling findViewById again.
 */
package com.aliyun.alink.page.soundbox.thomas.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ResourceIds;

public class ShortcutViewHolder extends RecyclerView.ViewHolder {

    ImageView mContentSouceIV;

    TextView mContentSouceTV;

    /**
     * This is the row container, and the adapter puts the click listener on it rather than on the
     * whole item view.
     */
    View mContentSourceLL;

    public ShortcutViewHolder(View itemView) {
        super(itemView);
        this.mContentSouceIV = (ImageView) itemView.findViewById(ResourceIds.ViewIds.imageview_recycleview_content_cource);
        this.mContentSouceTV = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_recycleview_content_cource);
        this.mContentSourceLL = itemView.findViewById(ResourceIds.ViewIds.linearlayout_recycleview_content_cource);
    }
}
