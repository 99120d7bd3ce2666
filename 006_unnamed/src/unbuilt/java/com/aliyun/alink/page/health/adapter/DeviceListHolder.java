/*
 * Binds a Device into a list row: name, owner, last sync text and an avatar. The avatar comes from
 * a remote url when one is set, otherwise from the device's own resource id, otherwise from a
 * default chosen by device type. Any image load still pending on the view is cancelled before a
 * new one starts; the pending load is tracked through the avatar's tag.
 */
package com.aliyun.alink.page.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AppResources.DrawableIds;
import unnamed.DensityUtils;
import unnamed.ImageLoader4;
import unnamed.ImageTarget;
import unnamed.ImageUrlUtils;

public class DeviceListHolder extends BaseViewHolder<Device> {

  @InjectView("imageview_health_member_list_avatar")
  ImageView avatar;

  @InjectView("textview_health_device_list_name")
  TextView name;

  @InjectView("textview_health_device_list_belongwho")
  TextView belongwho;

  @InjectView("textview_health_device_list_synchtime")
  TextView synchtime;

  public DeviceListHolder(View root) {
    super(root);
  }

  @Override
  public void bindView(Device deviceData) {
    name.setText(deviceData.getName());
    belongwho.setText(deviceData.getBelongWho());
    // An empty timestamp is replaced by fixed placeholder text.
    String lastUpdate = deviceData.lastUpdate;
    if (TextUtils.isEmpty(lastUpdate)) {
      lastUpdate = "最近同步：--";
    }
    synchtime.setText(lastUpdate);
    synchtime.setVisibility(View.VISIBLE);
    String deviceUrl = deviceData.deviceUrl;
    int defaultResId = getDefaultResId(deviceData.devType);
    // Cancels any load a recycled row may still have running, so an older image cannot land over
    // this device's avatar.
    if (avatar.getTag() instanceof ImageTarget)
      ((ImageTarget) avatar.getTag()).cancel();
    if (!TextUtils.isEmpty(deviceUrl)) {
      int validSize = ImageUrlUtils
          .getValidImageSize(DensityUtils.dp2px(avatar.getContext(), 35), true);

      // The default icon is shown while the remote image loads.
      this.avatar.setImageResource(defaultResId);
      ImageTarget target = ImageLoader4.instance().with(avatar.getContext())
          .load(ImageUrlUtils.picUrlProcessWithQX(deviceUrl, validSize, "100")).into(avatar);
      avatar.setTag(target);
    } else {
      if (avatar.getTag() instanceof ImageTarget)
        ((ImageTarget) avatar.getTag()).cancel();
      if (deviceData.imageResId > 0) {
        this.avatar.setImageResource(deviceData.imageResId);
      } else {
        if (defaultResId == -1) {
          avatar.setImageBitmap(null);
        } else {
          this.avatar.setImageResource(defaultResId);
        }
      }
    }
  }

  /**
   * Maps three known type strings to drawables; any other, null or empty type gives -1. The
   * isEmpty check also keeps a null from reaching the string switch, which would throw.
   */
  static int getDefaultResId(String type) {
    int resId = -1;
    if (!TextUtils.isEmpty(type)) {
      switch (type) {
        case "BLOODPRESSUREMONITOR":
          resId = DrawableIds.device_blood_pressure;
          break;
        case "BODYSCALES":
          resId = DrawableIds.device_body_scale;
          break;
        case "BLOODSUGAR":
          resId = DrawableIds.device_blood_sugar;
          break;
      }
    }
    return resId;
  }


}
