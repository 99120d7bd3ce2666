/*
 * Binds a Device into a list row showing name, owner, last sync text and an avatar. The avatar
 * comes from the image URL when one is present. Otherwise it uses the device's own drawable id,
 * then a default icon chosen by device type in getDefaultResId. Pending image loads are kept in
 * the avatar's tag so a recycled row can cancel them.
 */
package com.aliyun.alink.page.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AppResources;
import unnamed.DensityUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageUrlUtils;

public class DeviceListHolder extends BaseViewHolder<Device> {
    @InjectView("textview_health_device_list_name")
    TextView name;
    @InjectView("textview_health_device_list_belongwho")
    TextView belongwho;
    @InjectView("textview_health_device_list_synchtime")
    TextView synchtime;
    @InjectView("imageview_health_member_list_avatar")
    ImageView avatar;

    public DeviceListHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bindView(Device device) {
        name.setText(device.getName());
        belongwho.setText(device.getBelongWho());
        String lastUpdate = device.lastUpdate;
        // A null or empty sync time falls back to a placeholder text with dashes.
        if (TextUtils.isEmpty(lastUpdate)) {
            lastUpdate = "最近同步：--";
        }
        synchtime.setText(lastUpdate);
        synchtime.setVisibility(View.VISIBLE);
        String imageUrl = device.deviceUrl;
        //设置类型默认的图片
        int defaultImageResId = getDefaultResId(device.devType);
        // Rows are recycled, so a load started for an earlier device is cancelled here. Otherwise
        // it could finish later and overwrite this device's avatar.
        if (avatar.getTag() instanceof ImageRequest) {
            ((ImageRequest) avatar.getTag()).cancel();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageRequest imageRequest;
            // The requested size starts at 35dp in pixels and is adjusted by getValidImageSize.
            // The type icon shows until the download arrives.
            int round = DensityUtils.dp2px(avatar.getContext(), 35.0F);
            round = ImageUrlUtils.getValidImageSize(round, true);
            avatar.setImageResource(defaultImageResId);
            imageRequest = ImageLoader.instance().with(avatar.getContext())
                    .load(ImageUrlUtils.picUrlProcessWithQX(imageUrl, round, "100"))
                    .into(avatar);
            avatar.setTag(imageRequest);
        } else {
            // Without a URL, a positive imageResId wins. A type with no default icon clears the
            // image instead of keeping a recycled row's picture.
            if (device.imageResId > 0) {
                avatar.setImageResource(device.imageResId);
            } else {
                if (defaultImageResId == -1) {
                    avatar.setImageBitmap(null);
                } else {
                    avatar.setImageResource(defaultImageResId);
                }
            }
        }

    }

    /**
     * Matches exact, case-sensitive strings. Null, empty or unknown types such as "bodyscales"
     * give -1.
     */
    static int getDefaultResId(String type) {
        int res = -1;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "BLOODPRESSUREMONITOR":
                    res = AppResources.drawable.deviceBloodPressureIcon;
                    break;
                case "BODYSCALES":
                    res = AppResources.drawable.deviceBodyScalesIcon;
                    break;
                case "BLOODSUGAR":
                    res = AppResources.drawable.deviceBloodSugarIcon;
                    break;
            }
        }
        return res;
    }
}
