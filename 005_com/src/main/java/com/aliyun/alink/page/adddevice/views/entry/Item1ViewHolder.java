/*
 * Shows one marketing device row with the picture and name the adapter binds, and reports a tap
 * anywhere on the row to the listener together with the bound model.
 */
package com.aliyun.alink.page.adddevice.views.entry;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.adddevice.models.MarketingDeviceModel;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

class Item1ViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public MarketingDeviceModel data = null;

    public ImageView image = null;
    public TextView nameTV = null;

    private Context context = null;

    private IItem1ViewHolder listener = null;

    public Item1ViewHolder(
            final Context context,
            final View itemView,
            IItem1ViewHolder listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;

        image = (ImageView) itemView.findViewById(ResourceIds.Id.imageview_deviceentry_marketinglist_img);
        nameTV = (TextView) itemView.findViewById(ResourceIds.Id.textview_deviceentry_marketinglist_name);

        // The whole row is clickable from construction on, so a tap before any binding passes a
        // null model.
        itemView.setOnClickListener(this);
    }

    /**
     * A null or empty url shows the loading drawable; an exception while building the image
     * request is printed, and the previous image stays.
     */
    public void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                int imageSize = ImageUrlUtils.getValidImageSize(140, true);
                ImageLoader3.instance().with(context).load(ImageUrlUtils.picUrlProcessWithQX(url, imageSize, "100")).into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            image.setImageResource(ResourceIds.Drawable.ic_adddevice_loading);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.itemOnclick(data);
        }
    }

    /**
     * Implemented by the adapter, which passes the model on through onMaretingDeviceClick.
     */
    interface IItem1ViewHolder {
        void itemOnclick(MarketingDeviceModel data);
    }
}
