/*
 * Shows router devices in a ListView; each row has an icon, name, link and speed text, and a
 * horizontal RecyclerView of the device's apps fed by its own RouterAppListAdapter. update gathers
 * pages into cacheDataList and, under the conditions it checks, copies them into the displayed
 * list, carrying over saved scroll offsets and then removing devices whose MAC is in the stored
 * black list. Each row remembers the device it shows. Before a recycled row is rebound, the
 * adapter saves that row's horizontal offset into the matching device and then scrolls the row to
 * the new device's saved offset, so every device keeps its own scroll position.
 */
package com.aliyun.alink.page.router.device.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.router.common.data.RouterDeviceData;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.R;
import unnamed.RouterUtils;
import unnamed.DeviceItemClickListener;
import unnamed.ImageUrlUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class RouterDeviceListAdapter extends BaseAdapter {

    public Context context;
    private List<RouterDeviceData> data = null;
    /**
     * Accumulates every page received since the last page 1; data is the filtered copy actually
     * shown.
     */
    private List<RouterDeviceData> cacheDataList = null;
    /**
     * Set to false after the first display of an incomplete page; while it is true, a page whose
     * size equals total is also displayed.
     */
    boolean isFirstShow = true;   // 是否是第一次展示

    /**
     * Kept so that update can reapply the filter to each new copy of the data.
     */
    private List<String> blackList;

    public RouterDeviceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.router_device_list_item, parent, false);
            holder = new DeviceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every view inflated here gets a DeviceViewHolder tag, so the cast holds for views
            // this adapter created.
            holder = (DeviceViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    private void bindView(DeviceViewHolder holder, int position) {
        //要把该元素的偏移量保存下来，给回收的View用
        if (holder.boundDevice != null) {
            // Every entry with the row's previous deviceUuid receives the offset, before the row
            // switches to its new device.
            for (RouterDeviceData device : data) {
                if (device != null && TextUtils.equals(device.deviceUuid, holder.boundDevice.deviceUuid)) {
                    device.scrollOffset = holder.appList.computeHorizontalScrollOffset();
                }
            }
        }

        // boundPosition is set before the null check; a null entry returns early and leaves the
        // holder showing its previous device.
        holder.boundPosition = position;
        RouterDeviceData deviceData = data.get(position);

        if (deviceData == null) {
            return;
        }

        holder.bindView(deviceData);

        //当有新数据的时候，需要矫正偏移量，不超出可滑动范围
        if (deviceData.scrollOffset > holder.appList.computeHorizontalScrollRange()) {
            deviceData.scrollOffset = holder.appList.computeHorizontalScrollRange();
        }

        // scrollBy is relative, so the difference is used: a saved 250 with a current 0 scrolls
        // right by 250.
        int distance = deviceData.scrollOffset - holder.appList.computeHorizontalScrollOffset();
        holder.appList.scrollBy(distance, 0);
    }

    /**
     * list must be non-null because it is added directly to the cache; page 1 starts a new
     * accumulation.
     */
    public void update(List<RouterDeviceData> list, int currentPage, int total) {
        if (cacheDataList == null) {
            cacheDataList = new ArrayList<>();
        }

        if (currentPage == 1) {
            cacheDataList.clear();
        }

        cacheDataList.addAll(list);

        // 设备没有获取完,返回
        if(list.size() != total){
            // Reached when this page's size differs from total, for example 20 of 35. Each cached
            // device copies the offset of the shown device with the same deviceUuid, so rows keep
            // their scroll across pages.
            for (RouterDeviceData cacheData : cacheDataList) {
                if(this.data == null){
                    break;
                }

                for (RouterDeviceData reallyData : this.data) {
                    if (TextUtils.equals(cacheData.deviceUuid, reallyData.deviceUuid)) {
                        cacheData.scrollOffset = reallyData.scrollOffset;
                        break;
                    }
                }
            }

            if (data == null) {
                data = new ArrayList<>();
            }

            if (data != null) {
                data.clear();
            }

            data.addAll(cacheDataList);
            // Reapplied because data was just replaced with the unfiltered cache.
            setBlackList(blackList);
            notifyDataSetChanged();
            isFirstShow = false;
            return;
        }

        // 第一次展示数据,展示
        if(isFirstShow) {
            if (data == null) {
                data = new ArrayList<>();
            }
            if (data != null) {
                data.clear();
                data.addAll(cacheDataList);
            }
            setBlackList(blackList);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the list even when null; with a null list or no data it only stores. Matching uses
     * TextUtils.equals, so a null entry matches a device whose mac is null.
     */
    public void setBlackList(List<String> list) {
        blackList = list;

        if (list != null && this.data != null) {
            //把在黑名单里面的终端过滤掉不显示
            Iterator<RouterDeviceData> it = this.data.iterator();
            while (it.hasNext()) {
                RouterDeviceData deviceData = it.next();

                String deviceMac = deviceData.mac;
                for (String mac : list) {
                    if (TextUtils.equals(mac, deviceMac)) {
                        // Stops at the first matching entry so a device is removed only once.
                        it.remove();
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public class DeviceViewHolder {
        ImageView iconView;
        TextView speedView;

        TextView modeIconView;
        LinearLayout itemLayout;
        TextView nameView;
        TextView localMarkView;// 本机mac标记
        TextView bandView;

        LinearLayout appListContainer;// 应用列表容器
        RecyclerView appList;
        TextView childModeView;
        RouterAppListAdapter appListAdapter;

        public RouterDeviceData boundDevice;
        int boundPosition;

        public DeviceViewHolder(View itemView) {
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_device_headlist_item);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_device_name_item);

            this.localMarkView = (TextView) itemView.findViewById(R.id.tv_localdevice_tag_item);
            this.bandView = (TextView) itemView.findViewById(R.id.tv_device_band_item);
            this.speedView = (TextView) itemView.findViewById(R.id.tv_device_speed);
            this.modeIconView = (TextView) itemView.findViewById(R.id.top_speed_icon);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_root_item);
            this.appListContainer = (LinearLayout) itemView.findViewById(R.id.child_item_layout);

            this.appList = (RecyclerView) itemView.findViewById(R.id.int_list_item);
            this.childModeView = (TextView) itemView.findViewById(R.id.tv_child_mode_flag);

            // Every holder gets its own horizontal layout manager and nested adapter, created once
            // per inflated row and reused on each rebind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            this.appListAdapter = new RouterAppListAdapter(context);
            this.appList.setLayoutManager(layoutManager);
            this.appList.setAdapter(appListAdapter);
            // Tells the RecyclerView that adapter content changes do not change its own size.
            this.appList.setHasFixedSize(true);

            // 点击条目的 listener
            this.itemLayout.setOnClickListener(new DeviceItemClickListener(this, RouterDeviceListAdapter.this));

            RouterUtils.setIconfont(modeIconView);
            RouterUtils.setIconfont(childModeView);
            // -1 means no position bound yet.
            boundPosition = -1;
        }

        public void bindView(RouterDeviceData data) {
            //设置图标
            if (boundDevice == null || TextUtils.isEmpty(boundDevice.iconUrl) || !boundDevice.iconUrl.equals(data.iconUrl)) {
                if (!TextUtils.isEmpty(data.iconUrl)) {
                    int iconViewSize = 70;
                    double imageSize = ImageUrlUtils.getValidImageSize((int) DensityUtils.convertDp2Px(context, iconViewSize), true);
                    String newPicUrl = ImageUrlUtils.picUrlProcessWithQ75(data.iconUrl, (int) imageSize);
                    ImageLoader2.instance().with(context).load(newPicUrl).error(
                            R.drawable.ic_img_loading_fail).placeholder(R.drawable.ic_img_loading_fail).into(iconView);
                }
            }

            // Null name, dlSpeed and band are replaced with defaults directly on the data object,
            // not just for display.
            if (data.name == null) {
                data.name = "";
            }
            this.nameView.setText(data.name);

            // The child-mode mark needs both the flag "1" and RouterUtils.isChildUiModel().
            if ("1".equals(data.childrenPlanFlag) && RouterUtils.isChildUiModel()) {
                childModeView.setVisibility(View.VISIBLE);
            } else {
                childModeView.setVisibility(View.GONE);
            }

            // 是否是本机
            if (!TextUtils.isEmpty(data.mac) && data.mac.equalsIgnoreCase(RouterUtils.getLocalMac(context))) {
                localMarkView.setVisibility(View.VISIBLE);
                // The 135 dp limit leaves room for the local-device mark; the other branch sets
                // 999999 px to lift the limit on recycled rows.
                nameView.setMaxWidth((int) DensityUtils.convertDp2Px(context, 135));
            } else {
                localMarkView.setVisibility(View.GONE);
                nameView.setMaxWidth(999999);
            }

            if (data.dlSpeed == null) {
                data.dlSpeed = "0";
            }

            // surfingMode "0" shows the icon-font limit glyph in APK_color instead of the
            // formatted download speed.
            if ("0".equals(data.surfingMode)) {
                speedView.setText(R.string.icon_device_limit);
                speedView.setTextColor(AlinkApplication.getInstance().getResources().getColor(R.color.APK_color));
            } else {
                String dlSpeed = RouterUtils.adjustSpeed(data.dlSpeed);
                speedView.setText(dlSpeed);
                speedView.setTextColor(AlinkApplication.getInstance().getResources().getColor(R.color.font_dark));
            }

            // 有线还是无线接入
            if (data.band == null) {
                data.band = "";
            }
            // 0 shows wired, 1 shows 2.4G and 2 shows 5G; other values give empty text, and
            // onlineState "0" then replaces it with the offline text.
            bandView.setText(data.band.equals("0") ? "有线设备接入" : data.band.equals("1") ? "2.4G接入" : data.band.equals("2") ? "5G接入" : "");

            if (data.onlineState != null && data.onlineState.equals("0")) {
                bandView.setText("离线");
            }

            //更新时间
            if (!TextUtils.isEmpty(data.when)) {
                // when is first parsed as a date string; if that throws, it is read as epoch
                // milliseconds. The relative time is then appended after a space.
                try {
                    bandView.setText(bandView.getText() + " " + RouterUtils.getRelativeTime(new Date(data.when)));
                } catch (Exception e) {
                    e.printStackTrace();
                    bandView.setText(bandView.getText() + " " + RouterUtils.getRelativeTime(new Date(Long.valueOf(data.when))));
                }
            }

            // 如果设备app不存在,就不显示 appList

            if (data.appList == null || data.appList.size() == 0) {
                appListContainer.setVisibility(View.GONE);
            } else {
                appListContainer.setVisibility(View.VISIBLE);
                // The nested adapter compares the list with its current one and redraws only on a
                // change.
                appListAdapter.update(data.appList);
            }

            appListAdapter.setDevice(data.deviceUuid);
            // Assigned last so that the icon check above compares against the previous device, and
            // the adapter can save this device's offset on the next rebind.
            boundDevice = data;
        }


    }
}
