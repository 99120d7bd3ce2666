/*
 * Lists the router's connected devices in a ListView. Each row shows the device icon, name, band,
 * speed and a horizontal RecyclerView of that device's apps. update() collects paged results into
 * cacheDataList, rebuilds the displayed list from it, then drops devices whose MAC is on the
 * blacklist. The cache itself is not filtered, so each rebuild reapplies the blacklist. Rows are
 * recycled through a DeviceItemHolder kept in the view tag. Each device's app scroll position is
 * saved into its scrollOffset when its row is rebound and restored when it is shown again.
 */
package com.aliyun.alink.page.router.device.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.RouterUtils;
import unnamed.SubDeviceClickListener;

public class RouterDeviceListAdapter extends BaseAdapter {

    /**
     * Displayed devices: the cached objects after blacklist filtering.
     */
    private List<RouterDeviceData> data = null;
    public Context context;
    /**
     * Last blacklist of MAC strings, kept so every rebuild from the cache can apply it again.
     */
    private List<String> blackList;
    /**
     * Every device received since the last refresh (request mode 1), in arrival order and
     * unfiltered.
     */
    private List<RouterDeviceData> cacheDataList = null;
    public RouterDeviceListAdapter(Context context) {
        this.context = context;
    }



    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        DeviceItemHolder holder = null;
        // The holder is created once per inflated view and stored in its tag, so later calls reuse
        // its views and its nested app adapter.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout.listitem_router_device, parent, false);
            holder = new DeviceItemHolder(view);
            view.setTag(holder);

        } else {
            holder = (DeviceItemHolder)view.getTag();
        }

        bindView(holder, position);

        return view;

    }

    /**
     * Returns true when nothing is cached, either before the first update or after a refresh that
     * delivered an empty page.
     */
    public boolean judgecacheDataList(){
        if(cacheDataList == null || cacheDataList.size() <=0)
            return true;
        else
            return false;
    }
    private void bindView(DeviceItemHolder holder, int position) {
        // Before a recycled holder takes a new position, the scroll offset of the device it showed
        // is written back to every entry with that uuid, so the scrolling survives when that
        // device's row comes back.
        if(holder.deviceData != null) {
            for (RouterDeviceData device : data) {
                if (device != null && TextUtils.equals(device.deviceUuid, holder.deviceData.deviceUuid)) {
                    device.scrollOffset = holder.appRecyclerView.computeHorizontalScrollOffset();
                }
            }
        }
        holder.boundPosition = position;
        RouterDeviceData deviceData = data.get(position);
        if(deviceData != null) {
            holder.bindView(deviceData);
            // The stored offset is clamped to the row's current scroll range, then the strip
            // scrolls by its distance from the present offset. Example: stored 300, range 250,
            // current 100 clamps the offset to 250 and calls scrollBy(150, 0).
            if(deviceData.scrollOffset > holder.appRecyclerView.computeHorizontalScrollRange()) {
                deviceData.scrollOffset = holder.appRecyclerView.computeHorizontalScrollRange();
            }
            int offset = deviceData.scrollOffset - holder.appRecyclerView.computeHorizontalScrollOffset();
            holder.appRecyclerView.scrollBy(offset, 0);
        }
    }

    //判断是否需要缓存 cacheDataList需要过滤的拿到
    public void update(List<RouterDeviceData> deviceDataList,int mRequestMode,int total) {




        // deviceDataList must not be null; its items are appended to the cache, which is created
        // on first use.
        if(cacheDataList == null) {
            cacheDataList = new ArrayList<>();
        }

        // Request mode 1 empties the cache first, so the list restarts; any other mode appends the
        // page behind earlier ones.
        if(mRequestMode == 1) {
            cacheDataList.clear();
        }

        cacheDataList.addAll(deviceDataList);



        // A batch whose size differs from total rebuilds the visible list from the whole cache.
        // Example: total 30 in pages of 20 and 10, where both pages differ from 30, shows 20 rows
        // and then 30. A batch equal to total, say 12 of 12, rebuilds only while isFirstShow is
        // true; after that it only enters the cache.
        if(deviceDataList.size()!=total ){

            // Offsets move from the shown entries to the cached entries with the same uuid because
            // data is about to be replaced by the cache objects; without this, rows would jump
            // back to their start.
            for (RouterDeviceData cache:cacheDataList
                 ) {

                if(data == null) {
                    break;
                }

                for (RouterDeviceData deviceData: data
                     ) {
                    if(TextUtils.equals(cache.deviceUuid,deviceData.deviceUuid)) {
                        cache.scrollOffset = deviceData.scrollOffset;
                        break;
                    }

                }
            }

            if(data == null) {
                data = new ArrayList<>();

            }
            if(data != null) {
                data.clear();
            }

            // data now holds the same objects as the cache, so later scrollOffset writes reach
            // both lists.
            data.addAll(cacheDataList);

            setBlackList(blackList);
            notifyDataSetChanged();


            // After a partial-batch rebuild, a later batch equal to total no longer rebuilds the
            // list.
            isFirstShow =false;
        }else {
            if(isFirstShow) {
                if(data == null) {
                    data = new ArrayList<>();
                }
                if(data != null) {
                    data.clear();
                    data.addAll(cacheDataList);
                }

                setBlackList(blackList);
                notifyDataSetChanged();
            }
        }


    }
    /**
     * Starts true and is set false after the first partial-batch rebuild; nothing in this adapter
     * sets it back.
     */
    boolean isFirstShow =true;


    /**
     * Removes from data each device whose mac equals any blacklist string under TextUtils.equals,
     * so matching is case-sensitive and a null entry matches a null mac. With a null list or null
     * data, the list is only stored for the next rebuild.
     */
    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
        if(blackList == null || data == null) {
            return;
        }
        Iterator<RouterDeviceData> it = data.iterator();
        while (it.hasNext()) {
            RouterDeviceData deviceData = it.next();
            String mac = deviceData.mac;
            for(String str : blackList) {
                if(TextUtils.equals(str, mac)) {
                    it.remove();
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Views of one device row plus a nested app adapter that lives as long as the row view, so the
     * app adapter can compare each new app list with the last one.
     */
    public class DeviceItemHolder {
        /**
         * The outer adapter and deviceData are public for the SubDeviceClickListener, which
         * receives this holder and the adapter.
         */
        public final RouterDeviceListAdapter adapter = RouterDeviceListAdapter.this;
        public RouterDeviceData deviceData;

        ImageView deviceImage;
        TextView nameText;
        TextView ownerText;
        TextView timeText;
        TextView speedText;

        TextView arrowText;

        LinearLayout deviceLayout;
        LinearLayout appLayout;

        RecyclerView appRecyclerView;
        RouterAppListAdapter appListAdapter;

        TextView babyIcon;
        /**
         * Position last bound through the outer bindView; -1 until then.
         */
        int boundPosition;

        public DeviceItemHolder(View itemView) {
            deviceImage = (ImageView)itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_image);
            nameText = (TextView)itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_name);
            ownerText = (TextView)itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_owner);
            timeText = (TextView)itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_time);
            speedText = (TextView)itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_speed);
            arrowText = (TextView)itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_arrow);

            deviceLayout = (LinearLayout) itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_layout);
            appLayout = (LinearLayout) itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_app_layout);

            appRecyclerView = (RecyclerView) itemView.findViewById(ResourceIds.ViewIds.router_device_app_list);

            babyIcon = (TextView) itemView.findViewById(ResourceIds.ViewIds.router_device_listitem_device_baby_icon);

            // Each row gets its own horizontal layout manager and app adapter, and setHasFixedSize
            // tells the RecyclerView that its size does not depend on the adapter's contents.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            appListAdapter = new RouterAppListAdapter(context);
            appRecyclerView.setLayoutManager(linearLayoutManager);
            appRecyclerView.setAdapter(appListAdapter);
            appRecyclerView.setHasFixedSize(true);

            deviceLayout.setOnClickListener(new SubDeviceClickListener(this, RouterDeviceListAdapter.this));

            RouterUtils.setIconfont(arrowText);

            RouterUtils.setIconfont(babyIcon);
            boundPosition = -1;
        }

        public void bindView(RouterDeviceData deviceData) {

            // The icon loads only when the new entry has a non-empty address and the previous
            // entry was missing, had no address or had a different one; the default router image
            // serves as placeholder and error image, sized for 70dp.
            if ((this.deviceData == null || TextUtils.isEmpty(this.deviceData.iconUrl)
                    || !this.deviceData.iconUrl.equals(deviceData.iconUrl))
                    && !TextUtils.isEmpty(deviceData.iconUrl)) {

                double w = ImageUrlUtils.getValidImageSize((int)DisplayUtils.convertDp2Px(context, 70), true);
                String url = ImageUrlUtils.picUrlProcessWithQ75(deviceData.iconUrl, (int)w);

                ImageLoader3.instance().with(context).load(url).error(ResourceIds.Drawable2.router_image_default).placeholder(ResourceIds.Drawable2.router_image_default).into(deviceImage);
            }

            // A null name is replaced by "" in the data object itself.
            if(deviceData.name == null) {
                deviceData.name = "";
            }
            nameText.setText(deviceData.name);

            if("1".equals(deviceData.childrenPlanFlag) && RouterUtils.isChildUiModel()) {
                babyIcon.setVisibility(View.VISIBLE);
            } else {
                babyIcon.setVisibility(View.GONE);
            }

            // The owner label shows only for the device whose MAC matches this phone's local MAC,
            // ignoring case; the name is then capped at 135dp, and otherwise the cap is lifted
            // with a very large width.
            if (TextUtils.isEmpty(deviceData.mac) || !deviceData.mac.equalsIgnoreCase(RouterUtils.getLocalMac(context))) {
                ownerText.setVisibility(View.GONE);
                nameText.setMaxWidth(999999);
            } else {
                ownerText.setVisibility(View.VISIBLE);
                nameText.setMaxWidth((int)DisplayUtils.convertDp2Px(context, 135));
            }

            if (deviceData.dlSpeed == null) {
                deviceData.dlSpeed = "0";
            }
            // surfingMode "0" shows the network-limit text in the red colour resource; otherwise
            // the download speed, set to "0" in the data when null, goes through
            // RouterUtils.adjustSpeed.
            if ("0".equals(deviceData.surfingMode)) {
                speedText.setText(ResourceIds.StringIds.router_child_limit_network);
                speedText.setTextColor(AlinkApplication.getInstance().getResources().getColor(ResourceIds.Color2.color_FF5555));
            } else {
                speedText.setText(RouterUtils.adjustSpeed(deviceData.dlSpeed));
                speedText.setTextColor(AlinkApplication.getInstance().getResources().getColor(ResourceIds.Color2.color_999999));
            }

            if (deviceData.band == null) {
                deviceData.band = "";
            }

            // Band codes "0", "1" and "2" pick the wired, 2.4G and 5G labels; any other code,
            // including a null band first set to "", gives empty text.
            String src =
                    deviceData.band.equals("0") ? "有线设备接入" :
                    deviceData.band.equals("1") ? "2.4G接入" :
                    deviceData.band.equals("2") ? "5G接入" :
                    "";
            timeText.setText(src);

            // An offline device (onlineState "0") gets the offline label in place of the band
            // label.
            if(deviceData.onlineState != null && deviceData.onlineState.equals("0")) {
                timeText.setText("离线");
            }
            // when is first parsed with the Date(String) constructor; if that throws, it is read
            // as milliseconds through Long.valueOf. Either way the relative time is appended after
            // a space.
            if(!TextUtils.isEmpty(deviceData.when)) {
                try {
                    timeText.setText(timeText.getText() + " " + RouterUtils.getRelativeTime(new Date(deviceData.when)));
                } catch (Exception e) {
                    e.printStackTrace();
                    timeText.setText(timeText.getText()+ " " + RouterUtils.getRelativeTime(new Date(Long.valueOf(deviceData.when))));
                }
            }

            // A device with no apps hides the app strip; otherwise the nested adapter gets the
            // device's appList, which its update reorders in place.
            if(deviceData.appList == null || deviceData.appList.size() == 0) {
                appLayout.setVisibility(View.GONE);
            }else {
                appLayout.setVisibility(View.VISIBLE);
                appListAdapter.update(deviceData.appList);
            }
            // The uuid is set on every bind, even when the strip is hidden.
            appListAdapter.setDevice(deviceData.deviceUuid);
            this.deviceData = deviceData;
        }
    }

}
