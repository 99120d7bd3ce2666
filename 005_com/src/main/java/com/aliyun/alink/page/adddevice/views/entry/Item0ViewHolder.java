/*
 * Binds one first-section row for an enrollee, local or order device and turns taps into typed
 * callbacks. The adapter sets type and data, then calls deviceBtnAdd or deviceEnrolleeStatus.
 * These switch the row between add mode, where only the button is clickable, and status mode,
 * where the button is hidden, colored status text appears and the whole row is clickable. onClick
 * casts data according to type, so the two must be set together; onLongClick reports a delete only
 * for an enrollee in START status.
 */
package com.aliyun.alink.page.adddevice.views.entry;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeStatus;
import com.aliyun.alink.page.adddevice.models.MarketingDeviceModel;

import unnamed.DeviceEnrolleeConfigStatus;
import unnamed.DeviceEnrolleeManager;
import unnamed.DeviceSelection;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

class Item0ViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Row kinds the adapter picks from the runtime class of data; onClick uses them to choose the
     * cast and the callback.
     */
    public static final int TYPE_Enrollee = 0;
    public static final int TYPE_Order = 1;
    public static final int TYPE_Local = 2;

    public ImageView image = null;
    public TextView nameTV = null;
    public Button btn = null;
    public TextView nextTV = null;
    public ImageView nextGreenIV = null;
    public ImageView nextRedIV = null;

    /**
     * -1 matches no row kind, so a click on a holder that was never bound reports nothing.
     */
    public int type = -1;
    public Object data = null;

    private Context context = null;

    private IItem0ViewHolder listener = null;

    public Item0ViewHolder(
            final Context context,
            final View itemView,
            IItem0ViewHolder listener
    ) {
        super(itemView);
        this.context = context;
        this.listener = listener;

        image = (ImageView) itemView.findViewById(ResourceIds.Id.imageview_deviceentry_deviceslist_img);
        nameTV = (TextView) itemView.findViewById(ResourceIds.Id.textview_deviceentry_deviceslist_name);
        btn = (Button) itemView.findViewById(ResourceIds.Id.button_deviceentry_deviceslist_btn);
        nextTV = (TextView) itemView.findViewById(ResourceIds.Id.textview_deviceentry_nexttips);
        nextGreenIV = (ImageView) itemView.findViewById(ResourceIds.Id.imageview_deviceentry_deviceslist_greenimg);
        nextRedIV = (ImageView) itemView.findViewById(ResourceIds.Id.imageview_deviceentry_deviceslist_redimg);
    }

    /**
     * A null or empty url shows the loading drawable instead; an exception while building the
     * image request is printed, and the view keeps whatever image it had.
     */
    public void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                int imageSize = ImageUrlUtils.getValidImageSize(140, true);
                ImageLoader3.instance().with(context)
                        .load(ImageUrlUtils.picUrlProcessWithQX(url, imageSize, "100"))
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            image.setImageResource(ResourceIds.Drawable.ic_adddevice_loading);
        }
    }

    /**
     * In add mode only the button reacts to taps; clearing the row listener undoes an earlier
     * nextStatue call on a recycled holder.
     */
    public void deviceBtnAdd() {
        btn.setVisibility(View.VISIBLE);
        nextTV.setVisibility(View.GONE);
        nextGreenIV.setVisibility(View.GONE);
        nextRedIV.setVisibility(View.GONE);
        btn.setText(context.getString(ResourceIds.Strings.adddevice_button_title_add));
        btn.setOnClickListener(this);
        itemView.setOnClickListener(null);
    }

    /**
     * In status mode, isOK picks the green color and icon and false picks the red ones; with the
     * button hidden, the whole row becomes the click target.
     */
    public void nextStatue(boolean isOK, final String nextTVStr) {
        btn.setVisibility(View.GONE);
        nextTV.setVisibility(View.VISIBLE);
        nextTV.setText(nextTVStr);
        itemView.setOnClickListener(this);

        if (isOK) {
            nextTV.setTextColor(context.getResources().getColor(ResourceIds.Colors.color_00C7B2));
            nextGreenIV.setVisibility(View.VISIBLE);
            nextRedIV.setVisibility(View.GONE);
        }
        else {
            nextTV.setTextColor(context.getResources().getColor(ResourceIds.Colors.color_record_red));
            nextGreenIV.setVisibility(View.GONE);
            nextRedIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses add or status mode from the enrollee status; a status no branch matches leaves the
     * views as the previous binding set them.
     */
    public void deviceEnrolleeStatus(DeviceEnrolleeStatus status) {
        if (status == DeviceEnrolleeStatus.START) {
            deviceBtnAdd();
            // The long-press listener stays attached when the holder is later rebound to another
            // state, so onLongClick checks for START again before reporting a delete.
            itemView.setOnLongClickListener(this);
        }
        else if (status == DeviceEnrolleeStatus.TOBEACTIVE) {
            deviceBtnAdd();
            btn.setText(context.getString(ResourceIds.Strings.adddevice_active));

        }
        else if (status == DeviceEnrolleeStatus.ONLINING) {
            final String onliningStr = context.getString(ResourceIds.Strings.adddeivce_onlining);
            nextStatue(
                    true,
                    onliningStr);
        }
        else if (status == DeviceEnrolleeStatus.ONLINEFAILURE) {
            final String onlineFailureStr = context.getString(ResourceIds.Strings.adddeivce_onlinefailure);
            nextStatue(
                    false,
                    onlineFailureStr);
        }
        else if (status == DeviceEnrolleeStatus.ACTIVING) {
            final String activingStr = context.getString(ResourceIds.Strings.adddeivce_activing);
            nextStatue(
                    true,
                    activingStr);
        }
        else if (status == DeviceEnrolleeStatus.ACTIVEFAILURE) {
            // The retry budget comes from the TOBEACTIVE status configuration; if that config is
            // null, the row always falls through to the failure text.
            DeviceEnrolleeConfigStatus tobeActiveStatusConfig = DeviceEnrolleeManager.getInstance().getStatusConfig(DeviceEnrolleeStatus.TOBEACTIVE);
            int configActiveFailTimes = 0;
            if (((DeviceEnrolleeData) data).statusExtra != null) {
                // A missing "activeFailTimes" key counts as zero failures.
                configActiveFailTimes = ((DeviceEnrolleeData) data).statusExtra.getIntValue("activeFailTimes");
            }

            // 激活失败次数未超过重试次数时，仍可再次激活
            if(tobeActiveStatusConfig != null && tobeActiveStatusConfig.retryTimes + 1 > configActiveFailTimes) {
                // Example: with retryTimes 2, the activate button stays for 0, 1 or 2 recorded
                // failures (3 > count), and at 3 failures the failure text is shown.
                deviceBtnAdd();
                btn.setText(context.getString(ResourceIds.Strings.adddevice_active));
            } else {
                final String activeFailureStr = context.getString(ResourceIds.Strings.adddeivce_activefailure);
                nextStatue(
                        false,
                        activeFailureStr);
            }
        }
        else if (status == DeviceEnrolleeStatus.ACTIVED) {
            final String activedStr = context.getString(ResourceIds.Strings.adddevice_actived);
            nextStatue(
                    true,
                    activedStr);
        }
    }

    @Override
    public void onClick(View view) {
        // Each cast matches what the adapter stored for that type; with a null listener the tap is
        // ignored.
        if (listener != null) {
            if (type == TYPE_Enrollee) {
                listener.onEnrolleeDeviceClick((DeviceEnrolleeData) data);
            } else if (type == TYPE_Local) {
                listener.onLocalDeviceClick((DeviceSelection) data);
            } else if (type == TYPE_Order) {
                listener.onOrderDeviceClick((MarketingDeviceModel) data);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unhandled, so nothing is reported for local or
        // order rows or for enrollees past START.
        boolean isLongClicked = false;
        if (listener != null && type == TYPE_Enrollee && data != null) {
            if (((DeviceEnrolleeData) data).status == DeviceEnrolleeStatus.START) {
                listener.onEnrolleeDeviceDelete((DeviceEnrolleeData) data);
                isLongClicked = true;
            }
        }
        return isLongClicked;
    }

    /**
     * Implemented by the adapter, which forwards each call to its own listener.
     */
    interface IItem0ViewHolder {
        void onEnrolleeDeviceClick(DeviceEnrolleeData data);

        void onLocalDeviceClick(DeviceSelection data);

        void onOrderDeviceClick(MarketingDeviceModel data);

        void onEnrolleeDeviceDelete(DeviceEnrolleeData data);
    }

}
