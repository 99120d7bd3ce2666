/*
 * Binds a row of a scene's detail list that is either a device action or an automation, filling
 * name, detail text and icon and wiring click and long-click on the row. Binding goes through the
 * three-argument update, since the inherited two-argument one does nothing. Taps post a
 * SelectDeviceEvent or SelectAutoEvent on the holder's channelId, and the long-press variant sets
 * its boolean to true. Views used by both kinds (dividers, the op label, the image tag) are set in
 * each branch because a recycled row may have shown the other kind.
 */
package com.aliyun.alink.scene.viewholder.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.SceneActionData;
import com.aliyun.alink.scene.event.SelectAutoEvent;
import com.aliyun.alink.scene.event.SelectDeviceEvent;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.SceneUtils;

public class SceneDetailActionViewHolder extends AbsViewHolder {
    TextView mAutoActionOpTV;
    TextView mDevcieNameTV;
    TextView mDeviceActionTV;
    ImageView mDeviceImgIV;
    View mDeviceRL;
    View mDivider1;
    View mDivider2;

    public SceneDetailActionViewHolder(View view, int i) {
        super(view, i);
        this.mDevcieNameTV = (TextView) view.findViewById(ResourceIds.id.textview_scene_action_devicename);
        this.mDeviceActionTV = (TextView) view.findViewById(ResourceIds.id.textview_scene_action_instruction);
        this.mDeviceImgIV = (ImageView) view.findViewById(ResourceIds.id.imageview_scene_action_device);
        this.mDivider1 = view.findViewById(ResourceIds.id.view_scene_action_divider1);
        this.mDivider2 = view.findViewById(ResourceIds.id.view_scene_action_divider2);
        this.mDeviceRL = view.findViewById(ResourceIds.id.relativelayout_scene_selectdevice);
        this.mAutoActionOpTV = (TextView) view.findViewById(ResourceIds.id.textview_auto_action_op);
    }

    /**
     * Left empty, so a row is filled only when the overload below is called.
     */
    @Override
    public void update(IInfoData iInfoData, int i) {
    }

    /**
     * Data of any other type leaves the row as it was, listeners included. The boolean argument is
     * not read by either branch.
     */
    public void update(final IInfoData iInfoData, int i, boolean z) {
        if (iInfoData instanceof SceneActionData) {
            final SceneActionData sceneActionData = (SceneActionData) iInfoData;
            this.mDevcieNameTV.setText(sceneActionData.getShowDeviceName());
            this.mDeviceActionTV.setText(sceneActionData.deviceAction);
            this.mDivider2.setVisibility(View.GONE);
            this.mDivider1.setVisibility(View.VISIBLE);
            // A tap posts the action's device UUID, channel and propId with the flag false.
            this.mDeviceRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlinkApplication.postEvent(SceneDetailActionViewHolder.this.channelId, new SelectDeviceEvent(sceneActionData.deviceUUID, sceneActionData.deviceChannel, false, ((SceneActionData) iInfoData).propId));
                }
            });
            // Returning true consumes the long press, so Android does not also deliver a click and
            // only the true-flag event is posted.
            this.mDeviceRL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlinkApplication.postEvent(SceneDetailActionViewHolder.this.channelId, new SelectDeviceEvent(sceneActionData.deviceUUID, sceneActionData.deviceChannel, true, ((SceneActionData) iInfoData).propId));
                    return true;
                }
            });
            // Cancels a load still running from a previous bind so it cannot paint an old device
            // image over this one.
            if (this.mDeviceImgIV.getTag() != null && this.mDeviceImgIV.getTag() instanceof ImageTicket) {
                ((ImageTicket) this.mDeviceImgIV.getTag()).cancel();
            }
            int validImageSize = ImageUrlUtils.getValidImageSize(140, true);
            // The new ticket is stored in the tag once the load is started, so the next bind of
            // either kind can cancel it.
            ImageTicket ticket = ImageLoader3.instance().with(AlinkApplication.getInstance()).load(ImageUrlUtils.picUrlProcessWithQX(sceneActionData.deviceImg, validImageSize, "100")).placeholder(ResourceIds.drawable.ic_svg_default).error(ResourceIds.drawable.ic_svg_default).into(this.mDeviceImgIV);
            // Hidden here because the automation branch shows it; without this a recycled row
            // would keep the old label.
            this.mAutoActionOpTV.setVisibility(View.GONE);
            this.mDeviceImgIV.setTag(ticket);
        } else if (iInfoData instanceof AutoDataDetail) {
            final AutoDataDetail autoDataDetail = (AutoDataDetail) iInfoData;
            this.mDevcieNameTV.setText(autoDataDetail.name);
            this.mDeviceActionTV.setText(autoDataDetail.description);
            this.mDivider2.setVisibility(View.GONE);
            this.mDivider1.setVisibility(View.VISIBLE);
            this.mDeviceRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlinkApplication.postEvent(SceneDetailActionViewHolder.this.channelId, new SelectAutoEvent(autoDataDetail, false));
                }
            });
            this.mDeviceRL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlinkApplication.postEvent(SceneDetailActionViewHolder.this.channelId, new SelectAutoEvent(autoDataDetail, true));
                    return true;
                }
            });
            // Cancels a device image ticket that may still be loading into this view from an
            // earlier bind, then sets the icon.
            if (this.mDeviceImgIV.getTag() instanceof ImageTicket) {
                ((ImageTicket) this.mDeviceImgIV.getTag()).cancel();
                this.mDeviceImgIV.setTag(null);
            }
            // Passes ic_svg_default as the fallback drawable, the same default the device branch
            // uses for placeholder and error.
            SceneUtils.setSceneIcon(this.mDeviceImgIV, autoDataDetail.icon, "normal", ResourceIds.drawable.ic_svg_default);
            this.mAutoActionOpTV.setVisibility(View.VISIBLE);
            // Shows the first fixed label when selectedStatus is 0 and the second for any other
            // value.
            this.mAutoActionOpTV.setText(autoDataDetail.selectedStatus == 0 ? "开启" : "关闭");
        }
    }
}
