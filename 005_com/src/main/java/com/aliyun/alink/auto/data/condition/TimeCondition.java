/*
 * Represents a time-window condition stored as begin and end schedule strings in quartz-like form.
 * parseCondition turns each string into a TimeTrigger so getDesc can print the window and the
 * repeat days. getConditionString writes only the two strings back to JSON.
 */
package com.aliyun.alink.auto.data.condition;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.data.trigger.TimeTrigger;

import java.util.Locale;

public class TimeCondition implements ConditionData.FormatCondition {
    public String begin;
    public String end;
    public TimeTrigger beginTrigger;
    public TimeTrigger endTrigger;

    public TimeCondition() {
        beginTrigger = new TimeTrigger();
        endTrigger = new TimeTrigger();
    }

    public void parseCondition(){
        if (beginTrigger == null) {
            beginTrigger = new TimeTrigger();
        }
        beginTrigger.data = begin ;
        // Type 2 marks a clock time; parseQuartzString may still reset it to 0 or 1 when the
        // string parses to 06:00 or 20:00.
        beginTrigger.type = 2 ;
        beginTrigger.parseQuartzString();

        if (endTrigger == null) {
            endTrigger = new TimeTrigger();
        }
        endTrigger.data = end ;
        endTrigger.type = 2 ;
        endTrigger.parseQuartzString();
    }

    public String getConditionString() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("begin" , begin);
        jsonObject.put("end" , end);
        return jsonObject.toJSONString();
    }

    @Override
    public String getDesc() {
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end) || beginTrigger == null || endTrigger == null) {
            return "";
        }
        String timeDesc;
        // Example: begin 00:00 and end 23:59 give the whole-day label; begin 08:30 and end 18:00
        // give "08:30至18:00", and then the begin trigger's week text is appended. Without
        // parseCondition both triggers keep their 01:00 defaults.
        if (beginTrigger.hour == 0 && beginTrigger.minute == 0 && endTrigger.hour ==23 && endTrigger.minute == 59)  {
            timeDesc = "全天";
        } else {
            timeDesc = String.format(Locale.getDefault(), "%02d:%02d" , beginTrigger.hour , beginTrigger.minute) + "至" +
                    String.format(Locale.getDefault(), "%02d:%02d" , endTrigger.hour , endTrigger.minute);
        }

        return (timeDesc + " " + beginTrigger.getDisplayWeek()).trim();
    }
}
