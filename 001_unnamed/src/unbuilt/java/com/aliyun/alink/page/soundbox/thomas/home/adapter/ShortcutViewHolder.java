/*
 * Holds the logo image, name text and clickable container of one shortcut item, found by id once
 * when the holder is created. ShortcutAdapter then sets the image and text and attaches its click
 * listener to the container on every bind.
 */
package com.aliyun.alink.page.soundbox.thomas.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AppResources;

public class ShortcutViewHolder extends RecyclerView.ViewHolder {

    ImageView mContentSouceIV;
    TextView mContentSouceTV;
    View     mContentSourceLL;

    public ShortcutViewHolder(View itemView) {
        super(itemView);
        mContentSouceIV = (ImageView) itemView.findViewById(AppResources.Ids.shortcut_logo);
        mContentSouceTV = (TextView) itemView.findViewById(AppResources.Ids.shortcut_name);
        mContentSourceLL = itemView.findViewById(AppResources.Ids.shortcut_container);
    }
}
