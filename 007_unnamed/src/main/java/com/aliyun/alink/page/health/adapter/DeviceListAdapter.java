/*
 * Shows devices as a list that mixes label rows and device rows, choosing the row kind from each
 * Device's type field. Label rows are plain TextViews built in code, and device rows come from the
 * item_device_list layout. bindView styles labels by their distance from the end of the list and
 * then hands over to the parent's binding. LableHolder sets the device's name as its text.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.health.models.Device;

import unnamed.AppResources;
import unnamed.DensityUtils;

public class DeviceListAdapter extends SimpleListAdapter<Device> {

    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<Device> holder = null;
        // Device.type is used directly as the view type, so it must be 0 for a label or 1 for a
        // device row.
        switch (viewType) {
            case 0:
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                holder = new LableHolder(tv);
                break;
            case 1:
                View view = inflate(unnamed.R.layout.item_device_list, parent);
                holder = new DeviceListHolder(view);
                break;
        }

        return holder;
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof LableHolder) {
            int size = getItemCount();
            TextView tv = (TextView) holder.getRootView();
            int left = DensityUtils.dp2px(mContext, 15);
            int top = DensityUtils.dp2px(mContext, 10);
            // Example: with 6 items, a label at index 5 gets no top padding and the blue color,
            // one at index 4 gets 10dp of top and bottom padding, and earlier ones get 10dp top
            // and 5dp bottom; all of these except the last are gray.
            if (position == size - 1) {
                tv.setPadding(left, 0, 0, top);

                tv.setTextColor(0xFF4B8DD0);
            } else if(size - 2 == position){
                tv.setPadding(left, top, 0, top);

                tv.setTextColor(0xFF9F9F9F);
            }
            else{
                tv.setPadding(left, top, 0, DensityUtils.dp2px(mContext, 5));
                tv.setTextColor(0xFF9F9F9F);
            }
        }
        super.bindView(holder, position);
    }

    @Override
    public int getItemViewType(int position) {

        return mDataList.get(position).type;
    }

    @Override
    public Device getItem(int position) {
        return mDataList.get(position);
    }

    public static class LableHolder extends BaseViewHolder<Device>{

        public LableHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(Device item) {
            ((TextView)getRootView()).setText(item.name);
        }
    }


}
