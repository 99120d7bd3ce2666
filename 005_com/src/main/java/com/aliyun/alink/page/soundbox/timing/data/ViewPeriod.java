/*
 * Turns a day-of-week code string into a display label. Empty or "?" means once; otherwise each
 * digit 1 to 7 adds a day name, always in the order 1, then 2 through 7. The full set is replaced
 * by the everyday label, and the set 2 to 6 by the workday label.
 */
package com.aliyun.alink.page.soundbox.timing.data;

import android.app.Application;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;

import unnamed.ResourceIds;

public class ViewPeriod {

    public static String convertDayOfWeek(String dayOfWeek) {
        Application context = AlinkApplication.getInstance();
        String period = null;
        // A null input also takes this branch, since TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(dayOfWeek) || "?".equals(dayOfWeek)) {
            period = context.getString(ResourceIds.string.timing_once);
        } else {
            // Bit mask of the days found: digit 1 (Sunday) is bit 6, and digits 2 to 7 are bits 0
            // to 5. For "23456" the sum is 1+2+4+8+16 = 31, the workday case; all seven digits
            // give 127.
            int fullWeekBinary = 0;
            // contains looks for the digit anywhere, so order and repeats in the input do not
            // matter: "3221" and "123" give the same label.
            if (dayOfWeek.contains("1")) {// sunday
                period = context.getString(ResourceIds.string.timing_week_7);
                fullWeekBinary += 1 << 6;
            }
            if (dayOfWeek.contains("2")) {
                if (period == null) {
                    period = context.getString(ResourceIds.string.timing_week_1);
                } else {
                    period += ", " + context.getString(ResourceIds.string.timing_week_1);
                }
                fullWeekBinary += 1;
            }

            if (dayOfWeek.contains("3")) {
                if (period == null) {
                    period = context.getString(ResourceIds.string.timing_week_2);
                } else {
                    period += ", " + context.getString(ResourceIds.string.timing_week_2);
                }
                fullWeekBinary += 1 << 1;
            }
            if (dayOfWeek.contains("4")) {
                if (period == null) {
                    period = context.getString(ResourceIds.string.timing_week_3);
                } else {
                    period += ", " + context.getString(ResourceIds.string.timing_week_3);
                }
                fullWeekBinary += 1 << 2;
            }
            if (dayOfWeek.contains("5")) {
                if (period == null) {
                    period = context.getString(ResourceIds.string.timing_week_4);
                } else {
                    period += ", " + context.getString(ResourceIds.string.timing_week_4);
                }
                fullWeekBinary += 1 << 3;
            }
            if (dayOfWeek.contains("6")) {
                if (period == null) {
                    period = context.getString(ResourceIds.string.timing_week_5);
                } else {
                    period += ", " + context.getString(ResourceIds.string.timing_week_5);
                }
                fullWeekBinary += 1 << 4;
            }

            if (dayOfWeek.contains("7")) {
                if (period == null) {
                    period = context.getString(ResourceIds.string.timing_week_6);
                } else {
                    period += ", " + context.getString(ResourceIds.string.timing_week_6);
                }
                fullWeekBinary += 1 << 5;
            }

            // If no digit 1 to 7 appears, period stays null and the mask stays 0, so the method
            // returns null.
            if (127 == fullWeekBinary) {
                period = context.getString(ResourceIds.string.timing_everyday);
            } else if (31 == fullWeekBinary) {
                period = context.getString(ResourceIds.string.timing_workday);
            }
        }
        return period;
    }
}
