/*
 * Shows one selectable scene icon, looked up by resource name at bind time, and reports a tap as a
 * SelectIconEvent carrying the item's index on the holder's channel.
 */
package com.aliyun.alink.scene.viewholder.icon;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.event.SelectIconEvent;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.ViewIds;

public class SceneIconViewHolder extends AbsViewHolder{

    private ImageView mIconIV;
    private View mIconRL;

    public SceneIconViewHolder(View itemView, int channelId) {
        super(itemView, channelId);

        mIconIV=(ImageView) itemView.findViewById(ViewIds.imageview_scene_icon);
        mIconRL = itemView.findViewById(ViewIds.relativelayout_scene_icon);

    }

    @Override
    public void update(IInfoData data, int mIconId) {

    }

    public void update(String iconData,final int index) {

        // A null or empty iconData changes nothing, so the image and click listener from an
        // earlier bind stay in place.
        if (!TextUtils.isEmpty(iconData)) {
            // Looks up a drawable named "ic_scene_" plus iconData in the app's own package;
            // getIdentifier returns 0 when none exists, and that selects the default icon below.
            int resId = mIconIV.getResources().getIdentifier("ic_scene_"+iconData, "drawable", mIconIV.getContext().getPackageName());
            if (0 != resId) {
                mIconIV.setImageResource(resId);
            }else {
                mIconIV.setImageResource(Drawable2.ic_scene_0008_1);
            }
            mIconRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlinkApplication.postEvent(channelId, new SelectIconEvent(index));
                }
            });

        }

    }
}
