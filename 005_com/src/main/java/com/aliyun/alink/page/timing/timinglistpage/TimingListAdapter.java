/*
 * Backs the timing list: it holds the TimingData entries and binds each one to a row with an
 * enable checkbox, a period text and begin and end time labels. A checkbox click becomes a
 * TimingUpdateEvent. The fragment feeds the adapter through setListData, removeData and
 * updateData, and calls notifyDataSetChanged itself after those; only setIs24hour redraws on its
 * own. removeData, updateData, getCount and getItem lock on the adapter. Each row's times are read
 * from the entry's jsonValues according to its templateId.
 */
package com.aliyun.alink.page.timing.timinglistpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.timing.business.TimingData;
import com.aliyun.alink.page.timing.event.TimingUpdateEvent;
import com.aliyun.alink.page.timing.view.TimingLabel;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.TimingWeekUtil;

public class TimingListAdapter extends BaseAdapter {
    private static final String TAG = "TimingListAdapter";
    private Context context = null;
    private int channelId = 0;
    // 显示24小时制、还是12小时制
    private boolean is24hour = false;
    // 定时数据（置为null，则表示处于加载中状态）
    private List<TimingData> listData = null;

    public TimingListAdapter(Context context, int channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Redraws only when the value actually changes, so repeated resumes with the same clock format
     * cause no extra redraw.
     */
    public void setIs24hour(boolean is24hour) {
        if (is24hour != this.is24hour) {
            this.is24hour = is24hour;
            this.notifyDataSetChanged();
        }
    }

    /**
     * False for both a null list (loading) and an empty one; callers use it to choose between the
     * list view and the loading, empty or error views.
     */
    public boolean hasData() {
        return listData != null && listData.size() > 0;
    }

    /**
     * Keeps the caller's list object as is, so removeData and updateData later edit that same
     * list; it does not redraw, so callers must call notifyDataSetChanged.
     */
    public void setListData(List<TimingData> data) {
        listData = data;
    }

    public List<TimingData> getListData() {
        return listData;
    }

    /**
     * Ids are compared after trimming both sides, and a null or empty id does nothing. Only the
     * first match is removed, and the loop breaks right after the remove so the for-each iterator
     * is never advanced on a changed list, which would throw ConcurrentModificationException.
     */
    public void removeData(String id) {
        if (!TextUtils.isEmpty(id)) {
            final String targetId = id.trim();
            synchronized (this) {
                if (hasData()) {
                    for (TimingData code : listData) {
                        // A null entry or an entry without an id yields null, which never equals
                        // the trimmed target.
                        final String temp = (code != null && code.id != null) ? code.id.trim() : null;
                        if (targetId.equals(temp)) {
                            listData.remove(code);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the new fields into the matching entry in place, keeping its position in the list;
     * a null id is ignored.
     */
    public void updateData(TimingData data) {
        if (data != null) {
            // Trims the incoming id in place, so the caller's object is changed too; for example "
            // 42 " becomes "42" and then matches an entry whose id is "42 ".
            data.id = (data.id != null) ? data.id.trim() : null;
            if (!TextUtils.isEmpty(data.id)) {
                synchronized (this) {
                    if (hasData()) {
                        // Scans from the end, so if ids repeat, the last matching entry is the one
                        // updated.
                        for (int i = listData.size() - 1; i >= 0; --i) {
                            TimingData code = listData.get(i);
                            final String id = (code != null && code.id != null) ? code.id.trim() : null;
                            if (id != null && data.id.equals(id)) {
                                // Fields are copied into the existing object rather than replacing
                                // it, so its position stays the same and any row holder bound to
                                // it sees the new values; jsonValues is shared by reference.
                                code.id = data.id;
                                code.templateId = data.templateId;
                                code.creator = data.creator;
                                code.state = data.state;
                                code.name = data.name;
                                code.sceneGroup = data.sceneGroup;
                                code.jsonValues = data.jsonValues;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return listData != null ? listData.size() : 0;
        }
    }

    @Override
    public TimingData getItem(int position) {
        synchronized (this) {
            // A position at or past the end returns null instead of throwing; getView then leaves
            // the row's previous content in place.
            return position < getCount() ? listData.get(position) : null;
        }
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply the position.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        final TimingData data;
        // getItem takes the same lock again; Java monitors are reentrant, so nesting the two locks
        // is fine.
        synchronized (this) {
            data = getItem(position);
        }
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A recycled view without a ViewHolder tag is treated like a missing view and a fresh row
        // is inflated.
        if (holder == null) {
            // 重新创建 view 和 ViewHolder
            final LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(ResourceIds.layout.listitem_timinglist_timing, null);
            holder = new ViewHolder(channelId, view);
            view.setTag(holder);
        }
        holder.setData(is24hour, data);
        return view;
    }

    /**
     * Caches one row's views together with the entry it shows. The click listener reads timingData
     * when the click happens, so it always acts on the entry the row currently displays.
     */
    class ViewHolder {
        private int channelId = 0;
        private TimingData timingData = null;
        private View itemView = null;
        private CheckBox enableCheckBox = null;
        private TextView periodView = null;
        private TimingLabel beginLabel = null;
        private TimingLabel endLabel = null;
        private CheckBoxClickListener clickListener = new CheckBoxClickListener();

        public ViewHolder(int channelId, View itemView) {
            this.channelId = channelId;
            this.itemView = itemView;
            this.enableCheckBox = (CheckBox) this.itemView.findViewById(ResourceIds.id.checkbox_timinglistitem_enable);
            this.enableCheckBox.setOnClickListener(clickListener);
            this.periodView = (TextView) this.itemView.findViewById(ResourceIds.id.textview_timinglistitem_period);
            this.beginLabel = (TimingLabel) this.itemView.findViewById(ResourceIds.id.timinglabel_timinglistitem_begin);
            this.endLabel = (TimingLabel) this.itemView.findViewById(ResourceIds.id.timinglabel_timinglistitem_end);
            this.beginLabel.setLabel(ResourceIds.string.timing_begin);
            this.endLabel.setLabel(ResourceIds.string.timing_end);
        }

        public void setData(boolean is24hour, TimingData data) {
            this.timingData = data;
            // With null data nothing is updated, and the row keeps whatever it showed before.
            if (data != null) {
                final ParsedViewData viewData = parseViewData(data);
                final String week = TimingWeekUtil.convertDayOfWeek(viewData.week);
                // A state of "1" means enabled; any other value, null included, shows the box
                // unchecked with the other time colour.
                updateCheckState("1".equals(data.state));
                // 时间小于0的时候，默认隐藏
                this.beginLabel.setVisibility((viewData.beginHour >= 0 && viewData.beginMinute >= 0) ? View.VISIBLE : View.GONE);
                this.endLabel.setVisibility((viewData.endHour >= 0 && viewData.endMinute >= 0) ? View.VISIBLE : View.GONE);
                // setTime still receives -1 values for hidden labels; visibility alone keeps them
                // off screen.
                this.beginLabel.setTime(is24hour, viewData.beginHour, viewData.beginMinute);
                this.endLabel.setTime(is24hour, viewData.endHour, viewData.endMinute);
                this.periodView.setText(week);
            }
        }

        /**
         * Example: templateId "1000202" with hour 22 and minute 30 sets only endHour 22 and
         * endMinute 30, so the begin label stays at -1 and is hidden while the end label shows
         * 22:30.
         */
        private ParsedViewData parseViewData(TimingData timingData) {
            final ParsedViewData viewData = new ParsedViewData();
            try {
                // Round-trips jsonValues through a fastjson string to get a JSONObject whatever
                // its original type. getIntValue returns 0 for a missing key, so a matched
                // template with a missing field shows 00:00 rather than being hidden.
                final JSONObject json = JSON.parseObject(JSONObject.toJSONString(timingData.jsonValues));

                final String week = json.getString("week");
                final int hour = json.getIntValue("hour");
                final int minute = json.getIntValue("minute");
                final int firstHour = json.getIntValue("firstHour");
                final int firstMinute = json.getIntValue("firstMinute");
                final int secondHour = json.getIntValue("secondHour");
                final int secondMinute = json.getIntValue("secondMinute");
                // Only the two-time templates use the first and second fields; the single-time
                // templates below read hour and minute into either the begin or the end slot.
                if ("1000203".equals(timingData.templateId) || "1000501".equals(timingData.templateId)) {
                    // 开关策略 | app开关策略
                    viewData.beginHour = firstHour;
                    viewData.beginMinute = firstMinute;
                    viewData.endHour = secondHour;
                    viewData.endMinute = secondMinute;
                } else if ("1000201".equals(timingData.templateId)
                        || "1000502".equals(timingData.templateId)
                        || "1000503".equals(timingData.templateId)) {
                    // 开启策略 | 升级策略 | 重启策略
                    viewData.beginHour = hour;
                    viewData.beginMinute = minute;
                } else if ("1000202".equals(timingData.templateId)) {
                    // 关闭策略
                    viewData.endHour = hour;
                    viewData.endMinute = minute;
                }
                // Other template ids, such as the 1000204 and 1000205 the fragment can request,
                // keep all four times at -1, so both labels are hidden and only the week is shown.
                viewData.week = week;
            } catch (Exception e) {
                ALog.e(TAG, "parseViewData()", e);
            }
            return viewData;
        }

        private void updateCheckState(boolean enable) {
            // The same colour, picked by the enabled state, is applied to both time labels so they
            // read as active or inactive along with the checkbox.
            final int timeColor = AlinkApplication.getInstance().getResources().getColor(enable ? ResourceIds.color.color_00c7b2 : ResourceIds.color.color_999999);
            this.enableCheckBox.setChecked(enable);
            this.beginLabel.setTextColor(timeColor);
            this.endLabel.setTextColor(timeColor);
        }

        /**
         * -1 marks that no time is available; setData hides any label with a negative hour or
         * minute.
         */
        class ParsedViewData {
            public String week = null;
            public int beginHour = -1;
            public int beginMinute = -1;
            public int endHour = -1;
            public int endMinute = -1;

            private ParsedViewData() {}
        }

        class CheckBoxClickListener implements View.OnClickListener {
            private CheckBoxClickListener() {}

            @Override
            public void onClick(View v) {
                if (v.getId() == ResourceIds.id.checkbox_timinglistitem_enable) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already gives the new state. That new state is written into the entry, the
                    // box is flipped back to its old look, and the entry is posted; the box then
                    // shows the new state only when the row is next bound through setData.
                    timingData.state = enableCheckBox.isChecked() ? "1" : "0";
                    enableCheckBox.setChecked(!enableCheckBox.isChecked());
                    TimingUpdateEvent.post(channelId, timingData);
                }
            }
        }
    }
}
