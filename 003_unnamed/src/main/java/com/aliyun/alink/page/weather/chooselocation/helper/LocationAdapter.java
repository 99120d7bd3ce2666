/*
 * Feeds a list of saved locations to an Android list view, one row per location showing its name
 * and a default or not-default icon. setData replaces the list and restarts the placeholder
 * counter. getView reuses rows through a tagged ItemViewHolder, names unnamed locations and binds
 * the item. Tapping a row's icon makes its holder post a WeatherChooseDefaultLocationEvent for the
 * bound location on the adapter's channel.
 */
package com.aliyun.alink.page.weather.chooselocation.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.weather.chooselocation.data.LocationData;
import com.aliyun.alink.page.weather.chooselocation.event.WeatherChooseDefaultLocationEvent;

import java.util.List;

import unnamed.ResourceIds3;

public class LocationAdapter extends BaseAdapter {

    private Context context;
    private List<LocationData> data;
    /**
     * Counts the unnamed locations given a placeholder name since the last setData; each new
     * placeholder takes the next number.
     */
    private int unknowAddressId = 0;
    private int channelID;

    public LocationAdapter(Context context, int channelID) {
        this.channelID = channelID;
        this.context = context;
    }

    public List<LocationData> getData() {
        return data;
    }

    public void setData(List<LocationData> data) {
        this.data = data;
        // Restarting at zero numbers the new list's unnamed locations from 01 again.
        unknowAddressId = 0;
    }

    @Override
    public int getCount() {
        // A null list behaves as empty, so no rows show before setData is called.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow row positions rather than locations.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder = null;
        LocationData item = null;

        synchronized (this) {
            item = (LocationData) getItem(position);
        }

        if (convertView != null) {
            // A reused row carries its holder in its tag; a row without one falls through to
            // inflation below.
            holder = (ItemViewHolder) convertView.getTag();
        }

        if (holder == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds3.layout.weather_chooself_push_device_action_item, null);

            TextView tvDeviceName = (TextView) convertView.findViewById(ResourceIds3.id.weather_choose_location_item_text_name);
            ImageView isDefaultImageView = (ImageView) convertView.findViewById(ResourceIds3.id.weather_choose_location_item_status_isdefault);
            holder = new ItemViewHolder(channelID, tvDeviceName, isDefaultImageView);
            convertView.setTag(holder);
        }

        // unnamed locations get a numbered placeholder name
        if (item != null && TextUtils.isEmpty(item.name)) {
            // The name is written back into the item, so each location is numbered once, on its
            // first display, and the numbers follow display order.
            unknowAddressId ++;
            // Numbers below 10 are zero-padded: the third unnamed item gets suffix 03, the twelfth
            // gets 12.
            item.name = AlinkApplication.getInstance().getString(ResourceIds3.string.weather_tips_address_unknown) + (unknowAddressId > 9 ? unknowAddressId : "0" + unknowAddressId);
        }

        holder.updateData(item);
        return convertView;
    }

    /**
     * Caches a row's two views and the location last bound to it, and acts as the click listener
     * for the default icon.
     */
    static class ItemViewHolder implements View.OnClickListener {
        private int channelId;
        private TextView nameView;
        private ImageView iconView_default;
        private LocationData boundItem;

        public ItemViewHolder(int channelID, TextView nameView, ImageView defaultTip) {
            this.channelId = channelID;
            this.nameView = nameView;
            this.iconView_default = defaultTip;
            // The listener is registered once per inflated row. onClick reads boundItem at tap
            // time, so a recycled row posts the location it currently shows.
            this.iconView_default.setOnClickListener(this);
        }

        public void updateData(LocationData element) {
            this.boundItem = element;
            // A null element shows no name and the unselected icon.
            boolean isDefault = element != null ? element.isDefault : false;
            String elementName = element != null ? element.name : null;
            nameView.setText(elementName);
            iconView_default.setImageResource(isDefault ? ResourceIds3.drawable.ic_weather_selected_location : ResourceIds3.drawable.ic_weather_unselect_location);
        }

        @Override
        public void onClick(View v) {
            WeatherChooseDefaultLocationEvent.post(channelId, boundItem);
        }
    }
}
