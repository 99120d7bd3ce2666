/*
 * Exposes a native date or time picker to web pages as the JS bridge plugin "AlinkDateTimePicker".
 * executeShow parses the page's JSON arguments into a picker mode and labels, then builds and
 * shows a TimePickerView for that mode. When the user picks a value, the listener formats it by
 * mode and returns it as a JSON result through the stored callback context. The mode and callback
 * live in fields shared between executeShow and the select listener, so a later show call changes
 * where and how an earlier picker reports. executeHide dismisses the picker created last.
 */
package com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateTimePickerParams;
import unnamed.PluginBase;
import unnamed.PluginManager;

/**
 * 日期时间插件
 */
public class DateTimePickerPlugin extends PluginBase {

    Type pickType;
    /**
     * One params object is reused and overwritten on every show call.
     */
    DateTimePickerParams params = new DateTimePickerParams();
    TimePickerView pickerView = null;
    /**
     * Held per instance, so it goes away together with the page that owns this plugin.
     */
    private WVCallBackContext callBackContext;

    /**
     * 注册
     *
     * @param manager
     */
    @Override
    public void register(PluginManager manager) {
        // The name registered here is the one pages use to reach this plugin's execute methods.
        manager.registerPlugin("AlinkDateTimePicker", this);
    }

    /**
     * 显示
     *
     * @param params  params
     * @param context context
     * @return ret
     */
    public boolean executeShow(String params, WVCallBackContext context) {
        // Stored before parsing so the select listener, which runs later, can report to the page.
        callBackContext = context;
        try {
            // 获取参数
            JSONObject paramObj = JSON.parseObject(params);

            // The type is read as a string code; anything unrecognised falls back to a date
            // picker.
            pickType = toExecuteMethodName((paramObj.getString("type")));
            this.params.setType(pickType);
            // The casts throw if a value is not a string, which lands in the catch below and
            // reports an error.
            this.params.setTitle((String) paramObj.get("title"));
            this.params.setButtonOK((String) paramObj.get("ok"));
            this.params.setButtonCancel((String) paramObj.get("cancel"));
            this.params.setDefaultValue((String) paramObj.get("defaultValue"));

            // 调用日期时间选择
            showPicker(this.params);

        } catch (Exception ex) {
            // Parse errors are logged and reported to the page through the error callback.
            ALog.e("AlinkDateTimePicker", "executeShow()", ex);
            context.error();
        }
        // Returns true even after an error, which is reported through context.error() instead.
        return true;
    }

    private Type toExecuteMethodName(final String type) {
        // Codes "1" to "5" map in order to the five modes; null or any other code, such as "7",
        // gives DATE_PICK.
        if (type != null) {
            if (type.equals("1")) {
                return Type.DATE_PICK;
            }
            if (type.equals("2")) {
                return Type.TIME_PICK;
            }
            if (type.equals("3")) {
                return Type.TIME_PICK_12;
            }
            if (type.equals("4")) {
                return Type.TIME_PICK_MONTH_DAY_HOUR_MIN;
            }
            if (type.equals("5")) {
                return Type.MONTHDAY_HOUR_MIN;
            }
        }
        return Type.DATE_PICK;
    }

    /**
     * 隐藏
     *
     * @param params  params
     * @param context context
     * @return ret
     */
    public boolean executeHide(String params, WVCallBackContext context) {
        // Does nothing if no picker was created yet or it is already closed; always reports
        // success.
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                pickerView.dismiss();
            }
        }
        return true;
    }

    /**
     * 创建并显示选择框
     */
    private void showPicker(final DateTimePickerParams params) {
        switch (params.getType()) {
            case DATE_PICK: {
                pickerView = new TimePickerView(callBackContext.getWebview().getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                break;
            }
            // Both 24-hour and 12-hour time modes use the same 12-hour picker layout.
            case TIME_PICK:
            case TIME_PICK_12: {
                pickerView = new TimePickerView(callBackContext.getWebview().getContext(), TimePickerView.Type.HOURS_MINS_12);
                break;
            }
            case TIME_PICK_MONTH_DAY_HOUR_MIN: {
                pickerView = new TimePickerView(callBackContext.getWebview().getContext(), TimePickerView.Type.MONTH_DAY_HOUR_MIN);
                break;
            }
            case MONTHDAY_HOUR_MIN: {
                pickerView = new TimePickerView(callBackContext.getWebview().getContext(), TimePickerView.Type.MONTHDAY_HOUR_MIN);
                break;
            }
            default:
                return;
        }

        // The picker always starts at the current time; the default value from the params reaches
        // it only through setDateTimeParams.
        pickerView.setCyclic(true);
        pickerView.setTime(new Date());
        pickerView.setCancelable(true);
        pickerView.setDateTimeParams(params);
        //时间选择后回调
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Logs the selection in a fixed readable format before building the result string.
                Log.v("DateTimePickerPlugin", "onTimeSelect" + getTime(date));
                // Uses the default time zone, so the fields match the displayed local time.
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                // Both month-day-hour-minute modes report the same result format.
                switch (pickType) {
                    case DATE_PICK: {
                        // Calendar.MONTH is zero-based, hence the plus one; fields are not
                        // zero-padded, so January 5 gives month 1 and day 5.
                        String data = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                        callBackContext.success("{\"result\":\"" + data + "\"}");
                        break;
                    }
                    case TIME_PICK:
                    case TIME_PICK_12: {
                        // HOUR_OF_DAY gives a 24-hour value even for the 12-hour mode; 9:05 is
                        // sent as "9:5".
                        String data = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                        callBackContext.success("{\"result\":\"" + data + "\"}");
                        break;
                    }
                    case TIME_PICK_MONTH_DAY_HOUR_MIN:
                    case MONTHDAY_HOUR_MIN: {
                        // Produces month-day hour:minute with no year, for example "1-5 9:5".
                        String data = (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                        callBackContext.success("{\"result\":\"" + data + "\"}");
                        break;
                    }
                }
            }
        });
        pickerView.show();
    }

    public static String getTime(final Date date) {//可根据需要自行截取数据显示
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; it uses
        // the default locale and time zone.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public enum Type {
        DATE_PICK, TIME_PICK, TIME_PICK_12, TIME_PICK_MONTH_DAY_HOUR_MIN, MONTHDAY_HOUR_MIN
    }
}
