/*
 * Turns a day-of-week string into a localised label. An empty string or "?" means once. Otherwise,
 * each digit 1 to 7 found anywhere in the string adds its day name, starting with Sunday and
 * separated by commas, and adds one bit to a mask. All seven days give the everyday label, and
 * exactly Monday to Friday give the workday label.
 */
package com.aliyun.alink.page.router.common.data;

import android.app.Application;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;

import unnamed.ResourceIds5.Id;

public class ViewPeriod {
    public static String convertDayOfWeek(String dayofWeek) {
        String result = null;
        Application context = AlinkApplication.getInstance();
        if (TextUtils.isEmpty(dayofWeek) || "?".equals(dayofWeek)) {
            return context.getString(Id.once);
        }
        // Bit mask of the selected days: "1" sets 64, "2".."7" set 1..32
        int checkSum = 0;
        if (dayofWeek.contains("1")) {
            result = context.getString(Id.sunday);
            checkSum = 0 + 64;
        }
        if (dayofWeek.contains("2")) {
            if (result == null) {
                result = context.getString(Id.monday);
            } else {
                result = result + ", " + context.getString(Id.monday);
            }
            checkSum++;
        }
        if (dayofWeek.contains("3")) {
            if (result == null) {
                result = context.getString(Id.tuesday);
            } else {
                result = result + ", " + context.getString(Id.tuesday);
            }
            checkSum += 2;
        }
        if (dayofWeek.contains("4")) {
            if (result == null) {
                result = context.getString(Id.wednesday);
            } else {
                result = result + ", " + context.getString(Id.wednesday);
            }
            checkSum += 4;
        }
        if (dayofWeek.contains("5")) {
            if (result == null) {
                result = context.getString(Id.thursday);
            } else {
                result = result + ", " + context.getString(Id.thursday);
            }
            checkSum += 8;
        }
        if (dayofWeek.contains("6")) {
            if (result == null) {
                result = context.getString(Id.friday);
            } else {
                result = result + ", " + context.getString(Id.friday);
            }
            checkSum += 16;
        }
        if (dayofWeek.contains("7")) {
            if (result == null) {
                result = context.getString(Id.saturday);
            } else {
                result = result + ", " + context.getString(Id.saturday);
            }
            checkSum += 32;
        }
        // 127 = 64+32+16+8+4+2+1, which is every day; 31 = 1+2+4+8+16, which is Monday through
        // Friday with no weekend day. Example: "23456" sums to 31 and returns the workday label,
        // while "234567" sums to 63 and returns the comma-joined names.
        if (checkSum == 127) {
            return context.getString(Id.everyday);
        }
        if (checkSum == 31) {
            return context.getString(Id.workday);
        }
        // contains ignores order and repeats, and a string with none of the digits 1 to 7, such as
        // "8", returns null.
        return result;
    }
}
