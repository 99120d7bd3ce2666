/*
 * Device list for SimpleListAdapter in which each Device's type field selects its row: type 0 is a
 * text label built in code, and type 1 is a device row inflated from a layout. bindView styles
 * labels by position before handing off to the base bindView.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.health.models.Device;

import unnamed.DensityUtils2;
import unnamed.ResourceIds;

public class DeviceListAdapter extends SimpleListAdapter<Device> {

    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                holder = new LableHolder(tv);
                break;
            case 1:
                View itemView = inflate(ResourceIds.Layout.listitem_health_device_list, viewGroup);
                holder = new DeviceListHolder(itemView);
                break;
        }
        // Any type other than 0 or 1 yields a null holder.
        return holder;
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof LableHolder) {
            int count = getItemCount();
            TextView tv = (TextView) holder.getRootView();
            int lpStart = DensityUtils2.dp2px(mContext, 15);
            int topAndPu = DensityUtils2.dp2px(mContext, 10);
            // Padding and color depend on position. With 6 rows, a label at position 5 gets no top
            // padding, 10dp bottom padding and a different color. A label at 4 gets 10dp top and
            // bottom. Earlier labels get 10dp top and 5dp bottom. Left padding is always 15dp.
            if (position == count - 1) {
                tv.setPadding(lpStart, 0, 0, topAndPu);
                tv.setTextColor(0xFF4B8DD0);
            } else {
                // count is reused as the second-to-last index.
                count -= 2;
                if (count == position) {
                    tv.setPadding(lpStart, topAndPu, 0, topAndPu);
                    tv.setTextColor(0xFF9F9F9F);
                } else {
                    tv.setPadding(lpStart, topAndPu, 0, DensityUtils2.dp2px(mContext, 5));
                    tv.setTextColor(0xFF9F9F9F);
                }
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


    public static class LableHolder extends BaseViewHolder<Device> {
        public LableHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void bindView(Device data) {
            TextView tv = (TextView) getRootView();
            tv.setText(data.name);
        }
    }
}
