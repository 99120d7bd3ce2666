/*
 * Shows one week as seven equal-width day cells in a row, Monday first, each labelled with its
 * two-digit day of month. setCalendar rolls the given date back to Monday, formats seven
 * consecutive days into m7DaysList and copies them into the cells. setChecked keeps at most one
 * cell highlighted by remembering its index in mCheckedIndex.
 */
package com.aliyun.alink.page.health.spec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DayClickListener;

public class Calendar7DaysView extends LinearLayout {

    /**
     * Week start used by makeDate; changing it shifts which weekday lands in cell 0.
     */
    public static final int FIRST_DAY = Calendar.MONDAY;

    private List<CalendarItemView> mItemViewList;
    private List<String> m7DaysList;
    private int mCheckedIndex = -1;

    public Calendar7DaysView(Context context) {
        super(context);
        init();
    }

    public Calendar7DaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mItemViewList = new ArrayList<>();

        // One params object is shared by all seven cells: width 0 with weight 1 splits the row
        // equally.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        for (int i = 0; i < 7; i++) {
            CalendarItemView itemView = new CalendarItemView(getContext());
            itemView.setLayoutParams(lp);
            // Each cell's listener gets its own position 0..6, the same index setChecked uses.
            itemView.setOnClickListener(new DayClickListener(this, i));
            addView(itemView);
            mItemViewList.add(itemView);
        }

        mCheckedIndex = -1;
        m7DaysList = new ArrayList<>();
    }

    /**
     * Modifies the passed Calendar: for a Wednesday the 10th, makeDate steps back to Monday the
     * 8th, labels 08..14 and leaves the calendar on Monday the 15th, so callers needing the
     * original date should pass a copy.
     */
    public void setCalendar(Calendar calendar) {
        makeDate(calendar);
        for (int i = 0; i < 7; i++) {
            mItemViewList.get(i).setText(m7DaysList.get(i));
        }
    }

    private void makeDate(Calendar calendar) {
        m7DaysList.clear();
        while (calendar.get(Calendar.DAY_OF_WEEK) != FIRST_DAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        for (int i = 0; i < 7; i++) {
            m7DaysList.add(formatDay(calendar));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Repeating the current index returns early; otherwise the previous cell is unchecked before
     * the new one is checked. index must be 0..6, or the list lookup throws.
     */
    public void setChecked(int index) {
        if (index == mCheckedIndex) {
            return;
        }
        if (mCheckedIndex != -1) {
            mItemViewList.get(mCheckedIndex).setChecked(false);
        }
        mItemViewList.get(index).setChecked(true);
        mCheckedIndex = index;
    }

    private static String formatDay(Calendar calendar) {
        // A new formatter is built on each call; "dd" pads, so the 5th shows as 05.
        return new SimpleDateFormat("dd").format(calendar.getTime());
    }

}
