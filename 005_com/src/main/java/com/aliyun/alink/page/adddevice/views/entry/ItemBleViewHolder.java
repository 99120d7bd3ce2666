/*
 * Shows the Bluetooth row with the model's name and, depending on canAdd, either an add button or
 * a text saying the device can't be added. Only the button is clickable, and a tap reports the
 * model last passed to updateView.
 */
package com.aliyun.alink.page.adddevice.views.entry;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.alink.page.adddevice.models.BluetoothModel;

import unnamed.ResourceIds;

/**
 * 蓝牙设备item内容设置
 */
class ItemBleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public BluetoothModel data = null;
    //名称
    public TextView nameTV = null;
    //添加设备/联网
    public Button addDeviceBtn = null;
    //无法添加设备的提示
    public TextView unableAddDeviceTV = null;

    private Context context = null;
    private OnViewHolderClickListener listener = null;


    public ItemBleViewHolder(Context context, final View itemView, OnViewHolderClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        nameTV = (TextView) itemView.findViewById(ResourceIds.Id.textview_device_name);
        addDeviceBtn = (Button) itemView.findViewById(ResourceIds.Id.button_add_device);
        // The click listener is attached once here; the visibility set in updateView decides
        // whether the button can be tapped at all.
        addDeviceBtn.setOnClickListener(this);
        unableAddDeviceTV = (TextView) itemView.findViewById(ResourceIds.Id.textview_unable_add_device);
    }

    @Override
    public void onClick(View v) {
        //回调listener和数据都不为空的情况下才回调
        if(listener != null && data != null) {
            listener.onAddDeviceClick(data);
        }
    }

    /**
     * A null model is ignored, so the row keeps the name, state and click data from the previous
     * call.
     */
    public void updateView(BluetoothModel data) {
        if(data != null) {
            this.data = data;
            nameTV.setText(this.data.name);
            //设备状态处于添加状态；
            if(this.data.canAdd) {
                //展示添加按钮，添加状态的按钮
                addDeviceBtn.setVisibility(View.VISIBLE);
                unableAddDeviceTV.setVisibility(View.GONE);
            } else {
                //不可添加时展示提示文本
                addDeviceBtn.setVisibility(View.GONE);
                unableAddDeviceTV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the adapter, which forwards the model to onBleDeviceClick.
     */
    interface OnViewHolderClickListener {
        void onAddDeviceClick(BluetoothModel data);
    }
}
