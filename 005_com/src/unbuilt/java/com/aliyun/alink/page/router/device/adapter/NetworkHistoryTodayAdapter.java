/*
 * Builds today's network history timeline from device and app online and offline events. A morning
 * or afternoon title row is inserted where the events reach each half of the day, and a void entry
 * follows a short page. Each row's objectType string is parsed as its view type, which picks the
 * layout and holder in getView. update() appends pages and carries a state value across calls, so
 * each title is added at most once until the next refresh.
 */
package com.aliyun.alink.page.router.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.AdjustTimeData;
import com.aliyun.alink.page.router.common.data.NetworkHistoryTodayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.RouterUtils;

public class NetworkHistoryTodayAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows in display order: fetched events mixed with generated title and void entries.
     */
    private List<NetworkHistoryTodayData.ListData> data;

    public NetworkHistoryTodayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public NetworkHistoryTodayData.ListData getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // objectType must parse to an int from 0 to 4 to fit getViewTypeCount; a non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(data.get(position).objectType);
    }

    @Override
    public int getViewTypeCount() {
        // Five view types: 0 spacer, 1 device event, 2 app event, 3 morning title, 4 afternoon
        // title.
        return 5;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        switch (getItemViewType(position)) {

            // Type 0 is a plain empty view 20dp high, with no data bound.
            case 0:
                if (view == null) {
                    view = new View(context);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, (int) DisplayUtils.convertDp2Px(context, 20));
                    view.setLayoutParams(layoutParams);
                }
                break;
            case 1:
                DeviceItemHolder deviceHolder = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(ResourceIds.Layout.listitem_router_network_history_today_device, parent, false);
                    deviceHolder = new DeviceItemHolder(view);
                    view.setTag(deviceHolder);
                } else if(view.getTag() instanceof DeviceItemHolder) {
                    deviceHolder = (DeviceItemHolder)view.getTag();
                }
                if(deviceHolder != null) {
                    deviceHolder.bindView(getItem(position));
                }
                break;
            case 2:
                AppItemHolder appHolder = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(ResourceIds.Layout.listitem_router_network_history_today_app, parent, false);
                    appHolder = new AppItemHolder(view);
                    view.setTag(appHolder);
                } else if(view.getTag() instanceof AppItemHolder) {
                    appHolder = (AppItemHolder)view.getTag();
                }
                if(appHolder != null) {
                    appHolder.bindView(getItem(position));
                }
                break;
            case 3:
            case 4:
                TitleItemHolder titleHolder = null;
                if(view == null) {
                    view = LayoutInflater.from(context).inflate(ResourceIds.Layout.listitem_router_network_history_today_title, parent, false);
                    titleHolder = new TitleItemHolder(view);
                    view.setTag(titleHolder);
                } else if(view.getTag() instanceof TitleItemHolder) {
                    titleHolder = (TitleItemHolder)view.getTag();
                }
                if(titleHolder != null) {
                    // The title holder is given the type rather than the item, since the type
                    // alone picks morning or afternoon.
                    titleHolder.bindView(getItemViewType(position));
                }
                break;
            default:
                break;

        }

        return view;

    }

    /**
     * A null page does nothing. Request mode 1 clears existing rows and resets state; the first
     * call only creates the list.
     */
    public void update(List<NetworkHistoryTodayData.ListData> data, int requestMode, int pageSize) {
        if (data != null) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            } else if (requestMode == 1) {
                this.data.clear();
                state = 0;
            }
            // Noon today in the default time zone is the split point for the section titles.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // state 0 means no title yet, 1 means the morning title was added, and 2 means the
            // afternoon title was added. Example page with events at 09:00, 10:30 and 14:00: 09:00
            // adds the morning title and then itself, 10:30 is appended, and 14:00 adds the
            // afternoon title and then itself. An event exactly at noon or with an empty when is
            // appended with no title, and once state is 2 no titles follow.
            for (NetworkHistoryTodayData.ListData listData : data) {
                if(listData != null) {
                    if (state == 0 && !TextUtils.isEmpty(listData.when) && new Date(Long.valueOf(listData.when)).before(calendar.getTime())) {
                        state = 1;
                        this.data.add(NetworkHistoryTodayData.createBeforenoonData());
                        this.data.add(listData);
                    } else if ((state == 0 || state == 1) && !TextUtils.isEmpty(listData.when) && new Date(Long.valueOf(listData.when)).after(calendar.getTime())) {
                        state = 2;
                        this.data.add(NetworkHistoryTodayData.createAfternoonData());
                        this.data.add(listData);
                    } else {
                        this.data.add(listData);
                    }
                }
            }
            // A page with fewer items than pageSize gets a void entry appended after it.
            if(data.size() < pageSize) {
                this.data.add(NetworkHistoryTodayData.createVoidData());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Section state kept between update calls, so later pages continue after the titles already
     * added.
     */
    int state = 0;

    class DeviceItemHolder {
        private ImageView deviceIcon;
        private TextView deviceText;
        private TextView deviceTime;

        public DeviceItemHolder(View itemView) {
            deviceIcon = (ImageView) itemView.findViewById(ResourceIds.ViewIds.router_network_histroy_today_device_icon);
            deviceText = (TextView) itemView.findViewById(ResourceIds.ViewIds.router_network_histroy_today_device_text);
            deviceTime = (TextView) itemView.findViewById(ResourceIds.ViewIds.router_network_histroy_today_device_time);

        }

        /**
         * The device icon is loaded at 40dp in pixels, with the default router image as
         * placeholder and error image.
         */
        public void bindView(NetworkHistoryTodayData.ListData listData) {
            if(listData!=null){

                double w = ImageUrlUtils.getValidImageSize((int)DisplayUtils.convertDp2Px(context, 40), true);
                String url = ImageUrlUtils.picUrlProcessWithQ75(listData.iconUrl, (int)w);

                ImageLoader3.instance().with(context).load(url).error(ResourceIds.Drawable2.router_image_default).placeholder(ResourceIds.Drawable2.router_image_default).into(deviceIcon);

                if (!TextUtils.isEmpty(listData.when)) {
                    // when is read as milliseconds through Long.valueOf, and getAbsoluteTime is
                    // called with false.
                    deviceTime.setText(RouterUtils.getAbsoluteTime(new Date(Long.valueOf(listData.when)), false));
                }

                // Action "1" is an online event and "2" an offline event; for offline, a non-empty
                // surfingTime is converted by adjustTimeData and its dump() text is appended as
                // the total time.
                if ("1".equals(listData.actionType)) { // 上线
                    deviceText.setText("终端上线");
                } else if ("2".equals(listData.actionType)) { // 下线
                    if (!TextUtils.isEmpty(listData.surfingTime)) {
                        AdjustTimeData adjustTimeData = RouterUtils.adjustTimeData(Long.valueOf(listData.surfingTime));
                        deviceText.setText("终端下线，总共" + adjustTimeData.dump());
                    } else {
                        deviceText.setText("终端下线");
                    }
                }
            }
       }
    }

    class AppItemHolder {
        private ImageView appIcon;
        private TextView appText;
        private TextView appTime;

        public AppItemHolder(View itemView) {
            appIcon = (ImageView) itemView.findViewById(ResourceIds.ViewIds.router_network_histroy_today_app_icon);
            appText = (TextView) itemView.findViewById(ResourceIds.ViewIds.router_network_histroy_today_app_text);
            appTime = (TextView) itemView.findViewById(ResourceIds.ViewIds.router_network_histroy_today_app_time);
        }

        public void bindView(NetworkHistoryTodayData.ListData listData) {
            if(listData!=null){

                // App icons load straight from iconUrl, without the size processing used for
                // device icons.
                ImageLoader3.instance().with(context).load(listData.iconUrl)
                        .error(ResourceIds.Drawable2.router_image_default)
                        .placeholder(ResourceIds.Drawable2.router_image_default)
                        .into(appIcon);

                if (!TextUtils.isEmpty(listData.when)) {
                    appTime.setText(RouterUtils.getAbsoluteTime(new Date(Long.valueOf(listData.when)), false));
                }

                // With a null name or an unknown action type the text is cleared, so a recycled
                // row does not show the previous app's text.
                if ("1".equals(listData.actionType) && listData.name != null) { // 上线
                    appText.setText(listData.name + "上线");
                } else if ("2".equals(listData.actionType) && listData.name != null) { // 下线
                    if (!TextUtils.isEmpty(listData.surfingTime)) {
                        AdjustTimeData adjustTimeData = RouterUtils.adjustTimeData(Long.valueOf(listData.surfingTime));
                        // The total is built from the two value and unit pairs of AdjustTimeData:
                        // time1 and unit1, then time2 and unit2.
                        appText.setText(listData.name + "下线，总共" + adjustTimeData.time1 + adjustTimeData.unit1 + adjustTimeData.time2 + adjustTimeData.unit2);
                    } else {
                        appText.setText(listData.name + "下线");
                    }
                } else {
                    appText.setText("");
                }

                // The text width is capped at the screen width minus 90dp minus the time view's
                // width; before the first layout getWidth() returns 0, so a new row subtracts only
                // the 90dp.
                appText.setMaxWidth((int) (DisplayUtils.getScreenWidth(context) - DisplayUtils.convertDp2Px(context,90) - appTime.getWidth()));

            }
        }
    }

    class TitleItemHolder {

        private TextView titleTimeText;
        public TitleItemHolder(View itemView) {

            titleTimeText = (TextView) itemView.findViewById(ResourceIds.ViewIds.router_network_histroy_today_title_time);

        }

        /**
         * Type 4 sets the afternoon title and type 3 the morning title; any other type leaves the
         * text unchanged.
         */
        public void bindView(int type) {

            switch (type) {
                case 4:
                    titleTimeText.setText("下午");
                    break;
                case 3:
                    titleTimeText.setText("上午");
                    break;
                default:
                    break;
            }

        }
    }
}
