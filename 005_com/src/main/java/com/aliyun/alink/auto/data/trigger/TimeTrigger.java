/*
 * Models a timer trigger: hour, minute, repeat weeks and a type where 0 and 1 are shown with the
 * sunrise and sunset labels and other values as a clock time. The stored form is the data string
 * in quartz-like layout, and parseQuartzString fills the runtime fields from it. Those fields are
 * excluded from JSON, so parsing has to happen after loading and before descriptions are read.
 * Parcels carry only hour, minute, type and weeks, and getDisplayWeek turns week numbers into
 * names from a string array resource.
 */
package com.aliyun.alink.auto.data.trigger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.AlinkApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.ResourceIds;

public class TimeTrigger extends BaseTrigger implements Parcelable {
    @JSONField(serialize = false)
    public int hour;
    @JSONField(serialize = false)
    public int minute;
    @JSONField(serialize = false)
    public int second;
    @JSONField(serialize = false)
    public ArrayList<Integer> weeks;
    @JSONField(serialize = false)
    public int type;
    public String data;
    public String timeZone;


    /**
     * Defaults are 01:00:01 with no repeat days and type 0.
     */
    public TimeTrigger() {
        this.hour = 1;
        this.minute = 0;
        this.second = 1;
        this.weeks = new ArrayList<>();
        this.type = 0;
        this.triggerType = "unify_timer";
    }

    /**
     * Reads in the order writeToParcel writes: hour, minute, type, then the week array, which is
     * null when there are no repeat days; second, data and timeZone keep their defaults.
     */
    protected TimeTrigger(Parcel in) {
        hour = 1;
        minute = 0;
        second = 1;
        weeks = new ArrayList<>();
        this.type = 0;
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.type = in.readInt();
        this.weeks = new ArrayList<>();
        int[] array = in.createIntArray();
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                this.weeks.add(array[i]);
            }
        }

    }

    /**
     * Copies every field into a weeks list of its own, so later edits to one trigger's days do not
     * touch the other; trigger.weeks must be non-null.
     */
    public TimeTrigger(TimeTrigger trigger) {
        this.hour = 1;
        this.minute = 0;
        this.second = 1;
        this.weeks = new ArrayList<>();
        this.type = 0;
        this.hour = trigger.hour;
        this.minute = trigger.minute;
        this.second = trigger.second;
        this.weeks.addAll(trigger.weeks);
        this.type = trigger.type;
        this.data = trigger.data;
        this.timeZone = trigger.timeZone;
        this.state = trigger.state;
        this.triggerType = trigger.triggerType;
    }

    /**
     * Copies schedule fields only; second, state and triggerType stay as they are, and a null
     * source weeks list leaves this list untouched.
     */
    public void update(TimeTrigger trigger) {
        this.hour = trigger.hour;
        this.minute = trigger.minute;
        this.type = trigger.type;
        this.timeZone = trigger.timeZone;
        this.data = trigger.data;
        if (trigger.weeks != null) {
            this.weeks.clear();
            this.weeks.addAll(trigger.weeks);
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(this.type);

        if (this.weeks != null && !this.weeks.isEmpty()) {
            int[] array = new int[this.weeks.size()];
            for (int i = 0 ; i < this.weeks.size() ; i++) {
                array[i] = this.weeks.get(i);
            }
            dest.writeIntArray(array);
        } else {
            // keep the parcel layout aligned with createIntArray() in the reading constructor
            dest.writeIntArray(null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeTrigger> CREATOR = new Creator<TimeTrigger>() {
        @Override
        public TimeTrigger createFromParcel(Parcel in) {
            return new TimeTrigger(in);
        }

        @Override
        public TimeTrigger[] newArray(int size) {
            return new TimeTrigger[size];
        }
    };


    @JSONField(serialize = false)
    public String getTimerTriggerDescription() {
        String timerDesc = null;
        if (type == 0) {
            timerDesc = "日出";
        } else if (type == 1) {
            timerDesc = "日落";
        } else {
            // Any type other than 0 or 1 is shown as zero-padded clock time, e.g. hour 7 and
            // minute 5 give "07:05", followed by the week text.
            timerDesc = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        }
        timerDesc = timerDesc + " " + getDisplayWeek();
        return timerDesc;
    }

    @Override
    @JSONField(serialize = false)
    public String getTriggerName() {
        return "执行时间";
    }

    @Override
    @JSONField(serialize = false)
    public String getTriggerDesc() {
        return getTimerTriggerDescription();
    }

    @Override
    @JSONField(serialize = false)
    public int getType() {
        return 0;
    }

    /**
     * the qz is like:"0 25 16 ? * 1,2,3,4,5"
     * in the qz , the minute/hour is at index 1 and index 2 ; the day of week is at 5 .
     */
    public void parseQuartzString() {
        if (!TextUtils.isEmpty(data)) {
            // Expects at least six space-separated fields. Example: "0 25 16 ? * 1,2,3,4,5" gives
            // minute 25, hour 16 and, after the -1 offset, weeks [0, 1, 2, 3, 4]; a "?" day field
            // clears weeks.
            String[] quartzSplit = data.split(" ");

            String hourString = quartzSplit[2];

            String minuteString = quartzSplit[1];

            String weeksString = quartzSplit[5];
            if ("?".equals(weeksString)) {
                weeksString = "";
            }
            if (this.weeks == null) {
                this.weeks = new ArrayList<>();
            }
            this.weeks.clear();
            List<Integer> weekList = getWeekListFromListString(weeksString, -1);
            if (weekList != null && weekList.size() > 0) {
                Collections.sort(weekList);
                this.weeks.addAll(weekList);
            }

            // A non-numeric hour or minute is swallowed after weeks were already replaced, leaving
            // the earlier hour, minute and type. Exactly 06:00 sets type 0 and exactly 20:00 sets
            // type 1, so those times are then shown with the sunrise and sunset labels instead of
            // a clock time.
            try {
                this.hour = Integer.parseInt(hourString);
                this.minute = Integer.parseInt(minuteString);
                if (this.hour == 6 && this.minute == 0) {
                    this.type = 0;
                } else if (this.hour == 20 && this.minute == 0) {
                    this.type = 1;
                } else {
                    this.type = 2;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * @param listString current weeks-data, like: 1,2,3
     * @param weekOffset offset added to each parsed week value
     * @return the parsed week list, or null when listString is empty
     */
    @JSONField(serialize = false)
    public List<Integer> getWeekListFromListString(final String listString, int weekOffset) {
        if (TextUtils.isEmpty(listString)) {
            return null;
        }
        String[] weeksString = listString.split(",");
        List<Integer> retList = new ArrayList<>();
        for (int i = 0; i < weeksString.length; i++) {
            // A non-numeric entry makes parseInt throw out of this method. Example: "1,3" with
            // offset -1 gives [0, 2].
            retList.add(Integer.parseInt(weeksString[i]) + weekOffset);
        }
        return retList;
    }


    @JSONField(serialize = false)
    public String getDisplayWeek() {
        boolean isDayOfWeek = false;
        boolean isEveryDay = false;
        boolean isWeekend = false;
        String displayString = "";
        String[] arrWeek = AlinkApplication.getInstance().getResources().getStringArray(ResourceIds.array.auto_week);

        // Week values index the resource array, so each must be within its bounds. Seven entries
        // give the every-day label and exactly [0, 6] gives the weekend label. [1, 2, 3, 4, 5] is
        // the only list that keeps isDayOfWeek true and gives the workday label; otherwise the
        // names are joined with commas.
        if (weeks != null && !weeks.isEmpty()) {
            isDayOfWeek = true;
            if (weeks.size() == 7) {
                isEveryDay = true;
            } else if (weeks.size() == 2 && weeks.get(0) == 0 && weeks.get(1) == 6) {
                isWeekend = true;
            }

            for (int i = 0; i < weeks.size(); i++) {
                displayString += arrWeek[weeks.get(i)];

                if (i != weeks.size() - 1) {
                    displayString += ",";
                }
                isDayOfWeek = isDayOfWeek && (weeks.size() == 5  && weeks.get(i) -1 == i) ;
            }
        }

        // Runs before the special labels are chosen, so it only affects the joined names; an empty
        // result, as with no repeat days, falls back to the once-only label.
        displayString = displayString.replaceAll("每", "");

        if (isEveryDay) {
            displayString = "每天";
        } else if (isWeekend) {
            displayString = "周末";
        }else if (isDayOfWeek) {
            displayString = "工作日";
        }

        if (TextUtils.isEmpty(displayString)) {
            displayString = "仅一次";
        }

        return displayString;
    }

    /**
     * Gives the copy its own weeks list; second is not copied and stays at the constructor default
     * of 1.
     */
    public TimeTrigger deepClone() {

        TimeTrigger trigger = new TimeTrigger();
        trigger.data = this.data;
        trigger.hour = this.hour;
        trigger.minute = this.minute;
        trigger.state = this.state;
        trigger.timeZone = this.timeZone;
        trigger.type = this.type;
        trigger.triggerType = this.triggerType;
        trigger.weeks = new ArrayList<>();
        trigger.weeks.addAll(this.weeks);

        return trigger;
    }
}
