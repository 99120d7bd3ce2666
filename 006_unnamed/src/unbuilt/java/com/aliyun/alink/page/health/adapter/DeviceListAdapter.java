/*
 * Lists devices mixed with label rows, choosing the row kind from each Device's type field: 0
 * builds a plain TextView label and 1 inflates the device layout with a DeviceListHolder. Label
 * rows get position-dependent padding and color before the shared binding in SimpleListAdapter
 * runs.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.health.models.Device;

import unnamed.AppResources.LayoutIds2;
import unnamed.DensityUtils;

public class DeviceListAdapter extends SimpleListAdapter<Device> {

  public DeviceListAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    BaseViewHolder holder = null;
    // Types other than 0 and 1 get no holder.
    switch (i) {
      // label row
      case 0:
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        holder = new LableHolder(textView);
        break;
      // device row
      case 1:
        View inflate = inflate(LayoutIds2.device_list_item, viewGroup);
        holder = new DeviceListHolder(inflate);
        break;
    }
    return holder;
  }

  @Override
  protected void bindView(BaseViewHolder holder, int position) {
    if (holder instanceof LableHolder) {
      int itemCount = getItemCount();
      TextView rootView = (TextView) holder.getRootView();

      int left = DensityUtils.dp2px(mContext, 15);
      int tb = DensityUtils.dp2px(mContext, 10);
      // The last row loses its top padding and uses a different color, the next-to-last row keeps
      // 10 dp top and bottom, and the rest have a 5 dp bottom; e.g. with 6 items, positions 5 and
      // 4 are those first two cases.
      if (position == itemCount - 1) {
        rootView.setPadding(left, 0, 0, tb);
        rootView.setTextColor(0xFF4B8DD0);
      } else if (itemCount - 2 == position) {
        rootView.setPadding(left, tb, 0, tb);
        rootView.setTextColor(0xFF9F9F9F);
      } else {
        rootView.setPadding(left, tb, 0, DensityUtils.dp2px(mContext, 5));
        rootView.setTextColor(0xFF9F9F9F);
      }
    }
    super.bindView(holder, position);
  }


  public int getItemViewType(int position) {
    return mDataList.get(position).type;
  }

  @Override
  public Device getItem(int position) {
    return mDataList.get(position);
  }

  public static class LableHolder extends BaseViewHolder<Device> {

    public LableHolder(View root) {
      super(root);
    }

    @Override
    public void bindView(Device data) {
      ((TextView) getRootView()).setText(data.name);
    }
  }
}
