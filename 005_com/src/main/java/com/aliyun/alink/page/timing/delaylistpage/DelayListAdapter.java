/*
 * Backs a ListView of delay timers: the TimingData list is either set as a whole or edited one
 * entry at a time, with entries matched by trimmed id, and each visible row is drawn by a recycled
 * view holder. The add, remove and update methods, getCount and getItem lock on the adapter
 * instance; setListData and getListData do not. A row shows a checkbox for the enabled state and a
 * DelayLabel whose time depends on template and state. Tapping the checkbox changes the entry's
 * state and posts a TimingUpdateEvent on the adapter's channel. None of the edit methods call
 * notifyDataSetChanged, so callers must do it after editing.
 */
package com.aliyun.alink.page.timing.delaylistpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.timing.business.TimingData;
import com.aliyun.alink.page.timing.event.TimingUpdateEvent;
import com.aliyun.alink.page.timing.view.DelayLabel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlinkConfig;
import unnamed.ResourceIds;

// 定时列表页面当中辅助显示定时列表数据的适配器
public class DelayListAdapter extends BaseAdapter {

    private static final String TAG = "TimingListAdapter";
    private Context context = null;
    private int channelId = 0;

    /**
     * Null until a list is set. setListData keeps the caller's list by reference, so addData and
     * removeData change that same list.
     */
    private List<TimingData> listData = null;

    public boolean hasData() {
        return listData != null && listData.size() > 0;
    }

    public void setListData(List<TimingData> listData) {
        this.listData = listData;
    }

    public List<TimingData> getListData() {
        return this.listData;
    }

    /**
     * Appends only when no entry has the same trimmed id, so " 7" counts as a duplicate of "7".
     * Null data or an empty id is ignored, and a null list is replaced by a new ArrayList holding
     * data. The stored entry keeps its untrimmed id.
     */
    public void addData(TimingData data) {
        if (data != null && !TextUtils.isEmpty(data.id)) {
            synchronized (this) {
                if (this.listData != null) {
                    String id = null;
                    String oldId = null;
                    boolean found = false;
                    id = data.id.trim();
                    for (TimingData oldData : listData) {
                        oldId = (oldData != null && oldData.id != null) ? oldData.id.trim() : null;
                        if (id.equals(oldId)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        this.listData.add(data);
                    }
                } else {
                    this.listData = new ArrayList<TimingData>();
                    this.listData.add(data);
                }
            }
        }

    }

    /**
     * Removes the first entry whose trimmed id matches. The break right after remove is required:
     * advancing the for-each iterator after changing the list would throw
     * ConcurrentModificationException.
     */
    public void removeData(String id) {
        if (!TextUtils.isEmpty(id)) {
            id = id.trim();
            synchronized (this) {
                if (hasData()) {
                    String oldId = null;
                    for (TimingData oldData : listData) {
                        oldId = (oldData != null && oldData.id != null) ? oldData.id.trim() : null;
                        if (id.equals(oldId)) {
                            this.listData.remove(oldData);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the fields of the matching entry in place instead of replacing the object, so the row
     * keeps its list position. data.id is trimmed and written back before the emptiness check, and
     * a null id is ignored.
     */
    public void updateData(TimingData data) {
        if (data != null) {
            data.id = (data.id != null) ? data.id.trim() : null;
            if (!TextUtils.isEmpty(data.id)) {
                synchronized (this) {
                    if (hasData()) {
                        String oldId = null;
                        TimingData oldData = null;
                        // Scans from the end, so when ids are duplicated the last matching entry
                        // is the one changed.
                        for (int i = this.listData.size() - 1; i >= 0; --i) {
                            oldData = this.listData.get(i);
                            oldId = (oldData != null && oldData.id != null) ? oldData.id.trim() : null;
                            if (oldId != null && data.id.equals(oldId)) {
                                oldData.id = data.id;
                                oldData.templateId = data.templateId;
                                oldData.creator = data.creator;
                                oldData.state = data.state;
                                oldData.name = data.name;
                                oldData.sceneGroup = data.sceneGroup;
                                oldData.jsonValues = data.jsonValues;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public DelayListAdapter(Context context, int channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return (listData != null) ? listData.size() : 0;
        }
    }

    @Override
    public TimingData getItem(int position) {
        synchronized (this) {
            // A position at or past the count gives null instead of an index error. The nested
            // lock in getCount is reentrant.
            return (position < getCount()) ? listData.get(position) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        TimingData data = null;
        synchronized (this) {
            // Reentrant lock; getItem takes the same monitor again.
            data = getItem(position);
        }
        ItemViewHolder viewHolder = null;
        if (reuseView != null) {
            // The holder is stored as the row's tag. A recycled view without one gets a newly
            // inflated row.
            viewHolder = (ItemViewHolder) reuseView.getTag();
        }
        if (viewHolder == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            reuseView = inflater.inflate(ResourceIds.Layout.listitem_timinglist_delay, null);
            viewHolder = new ItemViewHolder(channelId, reuseView);
            reuseView.setTag(viewHolder);
        }
        // Runs on every bind. For a null item it only clears timingData, so the row keeps the
        // texts and check state from its last bind.
        viewHolder.setData(data);
        return reuseView;
    }

    /**
     * Binds one row and keeps the current TimingData so the checkbox listener can change that same
     * object.
     */
    class ItemViewHolder {

        /**
         * A value of -1 means unknown. All three fields stay -1 when the template is not a delay
         * template or the state is neither "1" nor "0".
         */
        class DelayTime {
            public long hours = -1;
            public long minutes = -1;
            public long seconds = -1;
        }

        // timing list item view holder
        private int channelId = 0;
        private TimingData timingData = null;
        private View itemView = null;
        // internal view holder
        private CheckBox enableCheckBox = null;
        private DelayLabel delayLabel = null;
        // checkbox click listener
        private CheckBoxClickListener checkBoxListener = new CheckBoxClickListener();

        public ItemViewHolder(int channelId, View itemView) {
            this.channelId = channelId;
            this.itemView = itemView;

            this.enableCheckBox = (CheckBox) this.itemView
                    .findViewById(ResourceIds.ViewIds.checkbox_timinglistitem_enable);
            this.enableCheckBox.setOnClickListener(checkBoxListener);
            this.delayLabel = (DelayLabel) this.itemView
                    .findViewById(ResourceIds.ViewIds.delaylabel_timinglistitem_delay);
        }

        public void setData(TimingData data) {
            this.timingData = data;
            if (data != null) {
                DelayTime delayTime = computeDelayTime(data);
                // judge enabled state
                boolean enable = "1".equals(data.state);
                applyEnabledState(enable);
                // set time to delay label view
                this.delayLabel.setTime(delayTime.hours, delayTime.minutes, delayTime.seconds);
                // set type to delay label view
                this.delayLabel.setType("1000205".equalsIgnoreCase(data.templateId));
            }
        }

        /**
         * Works only for templates "1000205" and "1000204". jsonValues is turned into a JSON
         * string and parsed back into a JSONObject. A parse failure is logged and treated as
         * having no values, which leaves every field at -1.
         */
        private DelayTime computeDelayTime(TimingData item){
            DelayTime delayTime = new DelayTime();
            if (item != null) {
                if ("1000205".equals(item.templateId)
                        || "1000204".equals(item.templateId)) {
                    JSONObject valueObject = null;
                    try {
                        valueObject = (item.jsonValues != null) ? JSON
                                .parseObject(JSONObject.toJSONString(item.jsonValues)) : null;
                    } catch (Exception e) {
                        ALog.e(TAG, "getLabelData()", e);
                        valueObject = null;
                    }
                    long delayHour = -1;
                    long delayMinute = -1;
                    long resultRunMilliSecond = -1;
                    if (valueObject != null) {
                        delayHour = valueObject.containsKey("delayHour") ? valueObject
                                .getInteger("delayHour") : -1;
                        delayMinute = valueObject.containsKey("delayMinute") ? valueObject
                                .getInteger("delayMinute") : -1;
                        resultRunMilliSecond = valueObject
                                .containsKey("resultRunMilliSecond") ? valueObject
                                .getLong("resultRunMilliSecond") : -1;
                    }
                    // remaining time until the run, split into hours:minutes:seconds
                    long result2 = resultRunMilliSecond - System.currentTimeMillis() - AlinkConfig.startTime * 1000L;
                    // Enabled state: result2 is split into parts. Example: result2 = 90061000
                    // gives seconds 90061 % 60 = 1, minutes 1501 % 60 = 1, hours 25 % 24 = 1, plus
                    // 1 whole day × 24, so 25:01:01. A negative result2 has its seconds clamped to
                    // 0, but its minutes and hours can stay negative.
                    if ("1".equalsIgnoreCase(item.state)) {
                        long seconds = result2 / (1000L) % 60L;
                        long minutes = result2 / (60000L) % 60L;
                        long hours = result2 / (3600000L) % 24L;

                        delayTime.hours = hours + (result2 / (86400000L)) * 24L;
                        delayTime.minutes = minutes;
                        delayTime.seconds = seconds < 0 ? 0 : seconds;
                    } else if ("0".equalsIgnoreCase(item.state)) {
                        delayTime.hours = delayHour;
                        delayTime.minutes = delayMinute;
                        delayTime.seconds = 0;
                    }
                }
            }

            return delayTime;
        }

        /**
         * The checkbox and the label colour both follow the enabled flag.
         */
        private void applyEnabledState(boolean enable) {
            int colorId = enable ? ResourceIds.Color2.color_00c7b2
                    : ResourceIds.Color2.color_999999;
            int color = AlinkApplication.getInstance().getResources().getColor(colorId);

            this.enableCheckBox.setChecked(enable);
            this.delayLabel.setTextColor(color);
        }

        class CheckBoxClickListener implements View.OnClickListener {

            private CheckBoxClickListener() {
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == ResourceIds.ViewIds.checkbox_timinglistitem_enable) {
                    // CheckBox toggles itself before calling its click listener, so isChecked
                    // already holds the requested state. That value is stored as "1" or "0", and
                    // the box is then flipped back, so it shows the old state until the row is
                    // bound again.
                    timingData.state = enableCheckBox.isChecked() ? "1" : "0";
                    enableCheckBox.setChecked(!enableCheckBox.isChecked());
                    // DelayListFragment.onTimingUpdateEvent receives this event and sends the
                    // changed entry to the server.
                    TimingUpdateEvent.post(channelId, timingData);
                }
            }
        }
    }
}
