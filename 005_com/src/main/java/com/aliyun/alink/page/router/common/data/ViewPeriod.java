/*
 * Turns a repeat-day string into a localized label by testing which of the digits 1 to 7 it
 * contains. The matching day names are joined with commas in digit order, and the list is replaced
 * by a single label when the digits form one of two known sets.
 */
package com.aliyun.alink.page.router.common.data;

import android.app.Application;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;

import unnamed.ResourceIds.StringIds;

public class ViewPeriod {
    public static String convertDayOfWeek(String weekRepetitionText) {
        String week = null;
        Application app = AlinkApplication.getInstance();

        // Empty, null or "?" input means no repetition, so the one-time label is returned.
        if (TextUtils.isEmpty(weekRepetitionText) || "?".equals(weekRepetitionText)) {
            week = app.getString(StringIds.timing_once);
            return week;
        }

        String weekCron = weekRepetitionText;
        // Bit mask of the digits found: 1 sets 0x40, and 2 through 7 set 0x01 through 0x20.
        // Because contains() is used, repeated digits count once and any other characters,
        // separators included, are ignored.
        int value = 0;
        if (weekCron.contains("1")) {
            week = app.getString(StringIds.timing_week_7);
            value += 0x40;
        }

        if (weekCron.contains("2")) {
            if (week == null) {
                week = app.getString(StringIds.timing_week_1);
            } else {
                week += ", " + app.getString(StringIds.timing_week_1);
            }
            value += 0x01;
        }

        if (weekCron.contains("3")) {
            if (week == null) {
                week = app.getString(StringIds.timing_week_2);
            } else {
                week += ", " + app.getString(StringIds.timing_week_2);
            }
            value += 0x02;
        }

        if (weekCron.contains("4")) {
            if (week == null) {
                week = app.getString(StringIds.timing_week_3);
            } else {
                week += ", " + app.getString(StringIds.timing_week_3);
            }
            value += 0x04;
        }

        if (weekCron.contains("5")) {
            if (week == null) {
                week = app.getString(StringIds.timing_week_4);
            } else {
                week += ", " + app.getString(StringIds.timing_week_4);
            }
            value += 0x08;
        }

        if (weekCron.contains("6")) {
            if (week == null) {
                week = app.getString(StringIds.timing_week_5);
            } else {
                week += ", " + app.getString(StringIds.timing_week_5);
            }
            value += 0x10;
        }

        if (weekCron.contains("7")) {
            if (week == null) {
                week = app.getString(StringIds.timing_week_6);
            } else {
                week += ", " + app.getString(StringIds.timing_week_6);
            }
            value += 0x20;
        }

        // 127 means all seven digits were present, e.g. "1,2,3,4,5,6,7". 31
        // (0x01+0x02+0x04+0x08+0x10) means exactly the digits 2 to 6. Adding digit 1 to that set
        // gives 95, so the joined list is kept.
        if (value == 127) {
            week = app.getString(StringIds.timing_everyday);
        } else if (value == 31) {
            week = app.getString(StringIds.timing_workday);
        }

        // Null if the text was non-empty but held none of the digits 1 to 7.
        return week;
    }
}
