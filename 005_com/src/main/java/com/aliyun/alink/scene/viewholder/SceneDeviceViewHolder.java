/*
 * Binds one SceneSupportDevice into a list row: a display name, either a fixed scene icon or a
 * device logo loaded by URL, and a click handler on the row. The single-argument update rebuilds
 * the name, icons and listener on every call, so a recycled holder shows only the latest device.
 * The type field drives both the icon choice and what a click does. A click either posts a
 * SelectDeviceEvent on the holder's channelId or shows a toast when nothing can be set.
 */
package com.aliyun.alink.scene.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.event.SelectDeviceEvent;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

public class SceneDeviceViewHolder extends AbsViewHolder {
    private ImageView mDeviceIconIV;
    private TextView mDeviceNameTV;
    private View mDeviceRL;
    private ImageView mSceneIconIV;

    public SceneDeviceViewHolder(View view, int i) {
        super(view, i);
        this.mDeviceIconIV = (ImageView) view.findViewById(ResourceIds.id.imageview_scene_device);
        this.mDeviceNameTV = (TextView) view.findViewById(ResourceIds.id.textview_scene_devicename);
        this.mDeviceRL = view.findViewById(ResourceIds.id.relativelayout_scene_device);
        this.mSceneIconIV = (ImageView) view.findViewById(ResourceIds.id.imageview_scene_icon);
    }

    /**
     * This list-binding overload only sets the nickname as given, without trimming and without the
     * fallback chain of the other overload. It touches no icon or listener, and any data that is
     * not a SceneSupportDevice leaves the row unchanged.
     */
    @Override
    public void update(IInfoData iInfoData, int i) {
        if (iInfoData != null && (iInfoData instanceof SceneSupportDevice)) {
            SceneSupportDevice sceneSupportDevice = (SceneSupportDevice) iInfoData;
            this.mDeviceNameTV.setText(sceneSupportDevice.nickName);
        }
    }

    /**
     * Shows the first non-empty of nickName, displayName and name, trimmed. For example, nickName
     * "" and displayName " Lamp " shows "Lamp", and when all three are empty a fixed fallback text
     * is shown. A null device changes nothing, including the previous click listener.
     */
    public void update(final SceneSupportDevice sceneSupportDevice) {
        if (sceneSupportDevice != null) {
            if (!TextUtils.isEmpty(sceneSupportDevice.nickName)) {
                this.mDeviceNameTV.setText(sceneSupportDevice.nickName.trim());
            } else if (!TextUtils.isEmpty(sceneSupportDevice.displayName)) {
                this.mDeviceNameTV.setText(sceneSupportDevice.displayName.trim());
            } else if (!TextUtils.isEmpty(sceneSupportDevice.name)) {
                this.mDeviceNameTV.setText(sceneSupportDevice.name.trim());
            } else {
                this.mDeviceNameTV.setText("设备名称获取失败");
            }
            // Types 0, 1 and 2 each get a fixed bundled scene drawable and hide the device icon.
            // Every other type, including -1, shows the device logo instead. Both views'
            // visibility is set in every branch because a recycled row may still carry the other
            // state.
            if (sceneSupportDevice.type == 0) {
                this.mSceneIconIV.setVisibility(View.VISIBLE);
                this.mSceneIconIV.setImageResource(ResourceIds.drawable.ic_scene_0004_1);
                this.mDeviceIconIV.setVisibility(View.GONE);
            } else if (sceneSupportDevice.type == 1) {
                this.mSceneIconIV.setVisibility(View.VISIBLE);
                this.mSceneIconIV.setImageResource(ResourceIds.drawable.ic_scene_0020_1);
                this.mDeviceIconIV.setVisibility(View.GONE);
            } else if (sceneSupportDevice.type == 2) {
                this.mSceneIconIV.setVisibility(View.VISIBLE);
                this.mSceneIconIV.setImageResource(ResourceIds.drawable.ic_scene_0021_1);
                this.mDeviceIconIV.setVisibility(View.GONE);
            } else {
                this.mSceneIconIV.setVisibility(View.GONE);
                this.mDeviceIconIV.setVisibility(View.VISIBLE);
                // With an empty logo the device icon shows the default image, and a load still
                // pending from an earlier bind is cancelled so it cannot replace it.
                if (!TextUtils.isEmpty(sceneSupportDevice.logo)) {
                    // The ticket returned by the loader is kept in the view's tag so that a later
                    // bind with an empty logo can cancel it. Placeholder and error use the same
                    // default drawable.
                    this.mDeviceIconIV.setTag(ImageLoader3.instance().with(AlinkApplication.getInstance()).load(sceneSupportDevice.logo).placeholder(ResourceIds.drawable.ic_svg_default).error(ResourceIds.drawable.ic_svg_default).into(this.mDeviceIconIV));
                } else {
                    if (this.mDeviceIconIV.getTag() instanceof ImageTicket) {
                        ((ImageTicket) this.mDeviceIconIV.getTag()).cancel();
                        this.mDeviceIconIV.setTag(null);
                    }
                    this.mDeviceIconIV.setImageResource(ResourceIds.drawable.ic_svg_default);
                }
            }
            // The listener captures this device, so each bind replaces the listener from the
            // previous bind.
            this.mDeviceRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any type other than -1 posts an event whose only payload is the type as
                    // action_type. Type -1 selects the device by uuid and devChannel with a 0L
                    // property value when haveProps is true. Otherwise a toast is shown and
                    // nothing is posted.
                    if (sceneSupportDevice.type != -1) {
                        SelectDeviceEvent selectDeviceEvent = new SelectDeviceEvent();
                        selectDeviceEvent.action_type = sceneSupportDevice.type;
                        AlinkApplication.postEvent(SceneDeviceViewHolder.this.channelId, selectDeviceEvent);
                    } else if (sceneSupportDevice.haveProps()) {
                        AlinkApplication.postEvent(SceneDeviceViewHolder.this.channelId, new SelectDeviceEvent(sceneSupportDevice.uuid, sceneSupportDevice.devChannel, false, 0L));
                    } else {
                        new ToastHelper().toast(AlinkApplication.getInstance(), "该设备没有可以设置的属性哦");
                    }
                }
            });
        }
    }
}
