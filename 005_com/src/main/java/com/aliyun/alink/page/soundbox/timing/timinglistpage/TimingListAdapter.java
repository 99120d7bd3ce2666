/*
 * Feeds a list of timing records to a ListView and draws each row as a time string, a name and an
 * on/off switch. The hosting page hands in the list with setListData and later edits it in place
 * through removeData and updateData, which lock on the adapter just as getCount and getItem do.
 * None of these three calls notifyDataSetChanged, so the caller must; setIs24hour is the only
 * setter that redraws by itself. Each row keeps a ViewHolder in its tag, and flipping a row's
 * switch writes the new state into the shared record, posts an update event on the adapter's
 * channel and redraws the list.
 */
package com.aliyun.alink.page.soundbox.timing.timinglistpage;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.soundbox.timing.business.TimingData;
import com.aliyun.alink.page.soundbox.timing.event.TimingUpdateEvent;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.ResourceIds;

/**
 * 定时列表数据适配器
 */
public class TimingListAdapter extends BaseAdapter{
    
    private static final String TAG = "TimingListAdapter";
    
    private Context context = null;                 //上下文环境引用
    /**
     * Passed to every ViewHolder and used as the channel of the update events they post.
     */
    private int channelId = 0;
    
    private boolean is24hour = false;               //时间是否使用24小时制
    /**
     * setListData stores the reference as given, so removeData and updateData change the caller's
     * list itself.
     */
    private List<TimingData> listData = null;       //用于展示的列表数据

    public TimingListAdapter(Context context, int channelId) {
        
        this.context = context;
        this.channelId = channelId;
    }
    
    /**
     * 外部模块设置是否使用24小时时间制
     */
    public void setIs24hour(boolean is24hour) {

        // Only a real change redraws, so calling this again with the same value, as the page does
        // on every resume, costs nothing.
        if(is24hour != this.is24hour) {
            
            this.is24hour = is24hour;
            notifyDataSetChanged();
        }
    }
    
    /**
     * 识别当前是否有定时数据
     */
    public boolean hasData() {
        
        // A null list and an empty list both count as no data.
        return (null != listData && listData.size() > 0);
    }
    
    /**
     * 设置列表列表数据
     */
    public void setListData(List<TimingData> listInput) {
        
        this.listData = listInput;
    }
    
    /**
     * 获取列表列表数据
     */
    public List<TimingData> getListData() {

        return this.listData;
    }
    
    /**
     * 删除数据删除
     */
    public void removeData(final String idRemove) {
        
        if(TextUtils.isEmpty(idRemove)) {
            
            return;
        }

        // Both ids are trimmed before the comparison, so " a1 " matches "a1"; null entries and
        // entries with a null id never match.
        String idRemoveTemp = idRemove.trim();
        synchronized (this) {
            if(hasData()) {
                for (TimingData item : listData) {

                    String idTemp = (null == item || null == item.id ? null : item.id.trim());
                    if(idRemoveTemp.equals(idTemp)) {

                        // Only the first match is removed, and the break right after the removal
                        // ends the for-each before its iterator is used again.
                        listData.remove(item);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * 更新数据
     */
    public void updateData(final TimingData dataUpdate) {
        
        if(null == dataUpdate) {
            
            return;
        }
        
        // The incoming id is trimmed in place before the empty check, so the caller's object keeps
        // the trimmed id. A null id is ignored.
        dataUpdate.id = (dataUpdate.id != null) ? dataUpdate.id.trim() : null;
        if(TextUtils.isEmpty(dataUpdate.id)) {
            
            return;
        }

        synchronized (this) {
            if(hasData()) {
                
                // The search runs from the end, so if two entries share an id the later one is the
                // one updated.
                for (int i = listData.size() - 1; i >= 0; i--) {

                    TimingData item = listData.get(i);
                    String idTemp = (null == item || null == item.id ? null : item.id.trim());
                    if(null != idTemp && dataUpdate.id.equals(idTemp)) {

                        // Values are copied into the existing object instead of swapping it out,
                        // so the list keeps its object and a row holder bound to it sees the new
                        // values; fields not listed here keep their old values.
                        item.id = dataUpdate.id;
                        item.templateId = dataUpdate.templateId;
                        item.creator = dataUpdate.creator;
                        item.state = dataUpdate.state;
                        item.name = dataUpdate.name;
                        item.sceneGroup = dataUpdate.sceneGroup;
                        item.jsonValues = dataUpdate.jsonValues;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {

        synchronized (this) {
            
            // A null list reports zero rows.
            return (null == listData ? 0 : listData.size());
        }
    }

    @Override
    public TimingData getItem(int position) {

        synchronized (this) {
            
            // A position at or past the end yields null instead of throwing; setData then leaves
            // that row's widgets as they were.
            return (position < getCount() ? listData.get(position) : null);
        }
    }

    @Override
    public long getItemId(int position) {
        
        // The row position serves as the id, so ids shift whenever an entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        TimingData data;
        synchronized (this) {

            data = getItem(position);
        }
        
        ViewHolder holder = null;
        View viewRtn = convertView;
        if(null != viewRtn) {
            
            // A recycled row carries its holder in the tag; a view with no holder is replaced by a
            // freshly inflated one.
            holder = (ViewHolder)viewRtn.getTag();
        }
        
        if(null == holder) {

            viewRtn = LayoutInflater.from(context).inflate(ResourceIds.Layout.listitem_timinglist_timing_soundbox, parent, false);
            holder = new ViewHolder(channelId, viewRtn);
            viewRtn.setTag(holder);
        }

        // The clock format is handed over at bind time, so a change made through setIs24hour
        // reaches every row on its next redraw.
        holder.setData(is24hour, data);

        return viewRtn;
    }
    
    /**
     * 列表项的视图持有者
     */
    class ViewHolder {

        private int channelId = 0;
        /**
         * The record bound by the last setData; the switch listener reads and writes it.
         */
        private TimingData timing = null;
        private TextView timeView = null;                                       //定时时间（时-分）
        private TextView nameView = null;                                       //定时名称
        private SwitchCompat switchView = null;                                 //定时状态开关
        private View itemView = null;                                           //当前持有视图
        /**
         * One listener per holder, attached once in the constructor; it always acts on whichever
         * record setData bound last.
         */
        private CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangedListener();
        
        // ---------------------------------------- class CheckedChangedListener begin ----------------------------------------
        class CheckedChangedListener implements CompoundButton.OnCheckedChangeListener {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                
                // True only when the switch disagrees with the stored state. Stored "1" and
                // unchecked: !true == false, so state becomes "0". Stored "1" and checked: !true
                // == true is false, so nothing happens. This is why setChecked in setData, which
                // makes the switch match the state, posts no event.
                if(!timing.state.equals("1") == isChecked) {
                    
                    // The record is changed before posting, so the event carries the new state.
                    timing.state = (isChecked ? "1" : "0");
                    TimingUpdateEvent.post(channelId, timing);
                    notifyDataSetChanged();
                }
            }
        }
        // ----------------------------------------- class CheckedChangedListener end -----------------------------------------

        // ------------------------------------------ class TimingTime begin ------------------------------------------
        class TimingTime {

            /**
             * -1 means not set; setData tests hour < 0 to pick the fallback time or a blank.
             */
            public String week = null;
            public int hour = -1;
            public int minute = -1;
            public int secondHour = -1;
            public int secondMinute = -1;
        }
        // ------------------------------------------- class TimingTime end -------------------------------------------

        public ViewHolder(int channelId, View view) {
            
            this.channelId = channelId;
            itemView = view;
            timeView = (TextView)view.findViewById(ResourceIds.ViewIds.textview_soundbox_timing_time);
            nameView = (TextView)view.findViewById(ResourceIds.ViewIds.textview_soundbox_timing_name);
            switchView = (SwitchCompat)view.findViewById(ResourceIds.ViewIds.switchcompat_timing);
            switchView.setOnCheckedChangeListener(checkedListener);
        }
        
        /**
         * 设置数据
         */
        public void setData(boolean is24hour, TimingData timing) {
            
            this.timing = timing;
            if(null != timing) {

                // The first time is preferred; the second time fills in only when the template
                // gave no first time.
                TimingTime time = parseTiming(timing);
                if(time.hour < 0) {
                    time.hour = time.secondHour;
                    time.minute = time.secondMinute;
                }
                // In 12-hour form, 0 shows as "上午 12" and 12 as "下午 12"; 13:05 becomes "下午 1:05".
                // In 24-hour form, 9:05 becomes "09:05". If the template set no first time, the
                // second time is shown; if it set neither, the time is left blank.
                String timeStr = time.hour < 0 ? "" : (
                            !is24hour ? 
                                ((time.hour < 12 ? "上午 " : "下午 ") + (time.hour == 0 ? 12 : time.hour < 13 ? time.hour : (time.hour - 12)) + ":" + (time.minute < 10 ? ("0" + time.minute) : (time.minute + ""))) :
                                ((time.hour < 10 ? ("0" + time.hour) : (time.hour + "")) + ":" + (time.minute < 10 ? ("0" + time.minute) : (time.minute + ""))));
                timeView.setText(timeStr);
                nameView.setText(timing.name);
                switchView.setChecked("1".equals(timing.state));
            }
        }

        /**
         * 私有方法：解析定时的jsonValues
         */
        private TimingTime parseTiming(TimingData timing) {
            

            TimingTime result = new TimingTime();
            try {

                // jsonValues is written out as JSON text and parsed back, so whatever object holds
                // it can be read as a JSONObject. fastjson's getIntValue returns 0 for a missing
                // key, so a template that uses a key the record lacks shows 00:00, not a blank.
                JSONObject values = JSON.parseObject(JSONObject.toJSONString(timing.jsonValues));
                String week = values.getString("week");
                int hour = values.getIntValue("hour");
                int minute = values.getIntValue("minute");
                int firstHour = values.getIntValue("firstHour");
                int firstMinute = values.getIntValue("firstMinute");
                int secondHour = values.getIntValue("secondHour");
                int secondMinute = values.getIntValue("secondMinute");
                // Template ids choose which keys are read. The first group fills both the first
                // and second time, the second group fills only the first time from hour and
                // minute, and "1000202" puts hour and minute into the second slot, which setData
                // shows through its fallback. Any other template id leaves both unset, so the row
                // shows no time.
                if("1000203".equals(timing.templateId) || "1000501".equals(timing.templateId)) {
                    
                    result.hour = firstHour;
                    result.minute = firstMinute;
                    result.secondHour = secondHour;
                    result.secondMinute = secondMinute;
                }
                else if("1000201".equals(timing.templateId) || "1000502".equals(timing.templateId) || "1000503".equals(timing.templateId)) {
                    
                    result.hour = hour;
                    result.minute = minute;
                }
                else if("1000202".equals(timing.templateId)) {

                    result.secondHour = hour;
                    result.secondMinute = minute;
                }

                result.week = week;
                return result;
            }
            catch (Exception e) {
                ALog.e(TAG, "parseViewData()", e);
            }

            return result;
        }


    }
}
// ---------------------------------------------------- class TimingListAdapter end ----------------------------------------------------
