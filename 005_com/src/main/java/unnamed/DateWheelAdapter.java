/*
 * Lists dayCount consecutive days centered on startMillis as short month-and-day labels. Index
 * (dayCount - 1) / 2 is startMillis itself; e.g. with 7 days, index 0 is three days earlier and
 * index 6 three days later. getItem, getItemValue and indexOf share one offset formula, and
 * indexOf falls back to the middle index when no label matches.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;

import java.util.Calendar;

public class DateWheelAdapter implements WheelAdapter {
    int dayCount = 365;
    Calendar calendar = Calendar.getInstance();
    long startMillis;

    public DateWheelAdapter(long startMillis, int dayCount) {
        this.startMillis = startMillis;
        this.dayCount = dayCount;
    }

    @Override
    public int getItemsCount() {
        return dayCount;
    }

    @Override
    public Object getItem(int index) {
        calendar.setTimeInMillis(startMillis + (index - (dayCount - 1) / 2) * 24 * 3600 * 1000L);
        return String.format("%tb %td日", calendar, calendar);
    }

    public long getItemValue(int index) {
        return startMillis + (index - (dayCount - 1) / 2) * 24 * 3600 * 1000L;
    }

    @Override
    public int indexOf(Object o) {
        Calendar temp = (Calendar) calendar.clone();
        for (int i = 0; i < dayCount; i++) {
            temp.setTimeInMillis(startMillis + (i - (dayCount - 1) / 2) * 24 * 3600 * 1000L);
            if (o.toString().equals(String.format("%tb %td日", temp, temp))) {
                return i;
            }
        }
        return (dayCount - 1) / 2;
    }

}
