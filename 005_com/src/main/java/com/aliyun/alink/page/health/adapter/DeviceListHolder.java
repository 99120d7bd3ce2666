/*
 * Binds one Device to a list row. The name, owner and last-sync text go straight into the text
 * views. The avatar comes from a remote image URL, an explicit drawable id, or a drawable picked
 * from the device type. Each bind first cancels any image load still stored on the avatar's tag,
 * so a recycled row does not get a picture meant for an earlier device.
 */
package com.aliyun.alink.page.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.DensityUtils;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class DeviceListHolder extends BaseViewHolder<Device> {

    @InjectView("imageview_health_member_list_avatar")
    ImageView avatar;
    @InjectView("textview_health_device_list_name")
    TextView name;
    @InjectView("textview_health_device_list_belongwho")
    TextView belongwho;
    @InjectView("textview_health_device_list_synchtime")
    TextView synchtime;

    public DeviceListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Device data) {
        name.setText(data.getName());
        belongwho.setText(data.getBelongWho());
        String lastUpdateValue = data.lastUpdate;
        // A null or empty lastUpdate falls back to a fixed placeholder string, so the sync line
        // always shows text.
        if (TextUtils.isEmpty(data.lastUpdate)) {
            lastUpdateValue = "最近同步：--";
        }
        synchtime.setText(lastUpdateValue);
        // Set visible on every bind whatever the sync value; bindView never hides it.
        synchtime.setVisibility(View.VISIBLE);

        String deviceUrl = data.deviceUrl;
        int resId = getDefaultResId(data.devType);
        // The tag holds the ticket of the last load started from this holder. Cancelling it keeps
        // a slow earlier load from overwriting the new avatar.
        if (avatar.getTag() instanceof ImageTicket) {
            ((ImageTicket) avatar.getTag()).cancel();
        }
        if (!TextUtils.isEmpty(deviceUrl)) {
            // load image
            int size = DensityUtils.dp2px(avatar.getContext(), 35.0F);
            // The size starts as 35dp in pixels and is adjusted by ImageUrlUtils before it goes
            // into the processed URL.
            size = ImageUrlUtils.getValidImageSize(size, true);
            // load default image
            avatar.setImageResource(resId);

            ImageTicket ticket = ImageLoader3.instance().with(avatar.getContext())
                    .load(ImageUrlUtils.picUrlProcessWithQX(deviceUrl, size, "100"))
                    .into(avatar);
            // Stored so the next bind of this holder can cancel it.
            avatar.setTag(ticket);
        } else {
            // Without a URL the order is: imageResId when it is positive, then the type default,
            // then no image.
            if (data.imageResId > 0) {
                avatar.setImageResource(data.imageResId);
            } else {
                if (resId == -1) {
                    // resId is -1 when the type matched no known string. Clearing the bitmap
                    // removes a picture left by the row's previous device.
                    avatar.setImageBitmap(null);
                } else {
                    avatar.setImageResource(resId);
                }
            }

        }
    }

    /**
     * Maps three exact, case-sensitive type strings to bundled drawables. A null, empty or any
     * other string returns -1.
     */
    static int getDefaultResId(String devType) {
        int resId = -1;
        if (!TextUtils.isEmpty(devType)) {
            switch (devType) {
                case "BLOODPRESSUREMONITOR":
                    resId = ResourceIds.Drawable2.health_hemopiezometer;
                    break;
                case "BODYSCALES":
                    resId = ResourceIds.Drawable2.health_weighing_scale;
                    break;
                case "BLOODSUGAR":
                    resId = ResourceIds.Drawable2.health_glucometer;
                    break;
            }
        }
        return resId;
    }


}
