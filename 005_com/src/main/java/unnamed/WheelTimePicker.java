/*
 * Drives a set of wheel views for picking a date and time. setPicker finds the wheels in the given
 * view, fills them from year, month, day, hour and minute, and hides the wheels the picker type
 * does not use. Listeners on the year and month wheels rebuild the day wheel so its length fits
 * the month and leap year. getTime reads the wheels back into a string. The year range is static
 * and shared by all instances, and setPicker must run before setCyclic or getTime, because it
 * assigns the wheel fields.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 滚轮时间选择器
 *
 */
public class WheelTimePicker {
    private View view;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView amPmWheel;
    private WheelView monthDayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Kept as a field so getTime can turn the selected monthday item back into a date.
     */
    private DateWheelAdapter monthDayAdapter;

    private TimePickerView.Type type;
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Static, so the setters below change the range for every picker. Year wheel indexes are
     * offsets from START_YEAR, and getTime adds the current value, so changing it after setPicker
     * shifts the year read back.
     */
    private static int START_YEAR = 1990, END_YEAR = 2100;

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    public static void setSTART_YEAR(int START_YEAR) {
        WheelTimePicker.START_YEAR = START_YEAR;
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int END_YEAR) {
        WheelTimePicker.END_YEAR = END_YEAR;
    }

    /**
     * Defaults to type ALL: date plus 24-hour time, with the am/pm and monthday wheels hidden.
     */
    public WheelTimePicker(View view) {
        super();
        this.view = view;
        type = TimePickerView.Type.ALL;
        setView(view);
    }

    public WheelTimePicker(View view, TimePickerView.Type type) {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Starts the time at 0:0.
     */
    public void setPicker(int year, int month, int day) {
        this.setPicker(year, month, day, 0, 0);
    }

    /**
     * month is zero-based, as in Calendar: it is used directly as the index into the 1-to-12 wheel
     * and as Calendar.set's month, while month + 1 is checked against the lists. For example,
     * month 1 means February. day is one-based and is stored as index day - 1.
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        final String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        final String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        view.getContext();

        // 年
        yearWheel = (WheelView) view.findViewById(ResourceIds.ViewIds.year);
        yearWheel.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        yearWheel.setLabel("年");// 添加文字
        // For example, year 2024 with START_YEAR 1990 gives index 34.
        yearWheel.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        // 月
        monthWheel = (WheelView) view.findViewById(ResourceIds.ViewIds.month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) view.findViewById(ResourceIds.ViewIds.day);
        // Long months get 31 days and short months 30. February, the only month in neither list,
        // gets 29 or 28 by the Gregorian rule: 2024 and 2000 are leap years, while 1900 and 2023
        // are not.
        if (list_big.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        dayWheel.setCurrentItem(day - 1);

        amPmWheel = (WheelView) view.findViewById(ResourceIds.ViewIds.am_pm);
        amPmWheel.setAdapter(new AmPmWheelAdapter());

        monthDayWheel = (WheelView) view.findViewById(ResourceIds.ViewIds.monthday);
        Calendar datetime1 = Calendar.getInstance();
        // Calendar.set leaves the time-of-day fields at the current clock time, so the millis
        // passed on carry today's hours and minutes.
        datetime1.set(year, month, day);

        monthDayAdapter = new DateWheelAdapter(datetime1.getTimeInMillis(), 366);
        monthDayWheel.setAdapter(monthDayAdapter);
        monthDayWheel.setCurrentItem(182);

        // 时
        hourWheel = (WheelView) view.findViewById(ResourceIds.ViewIds.hour);

        // 12-hour mode shows hours 0 to 12 plus an am/pm wheel. For example, h 15 selects pm
        // (index 1) and hour 3, while h 12 stays am with hour 12. getTime adds 12 only when pm is
        // selected, so 15 reads back as 15.
        if (type == TimePickerView.Type.HOURS_MINS_12) {
            hourWheel.setAdapter(new NumericWheelAdapter(0, 12));

            if (h > 12) {
                amPmWheel.setCurrentItem(1);
                hourWheel.setCurrentItem(h - 12);
            } else {
                amPmWheel.setCurrentItem(0);
                hourWheel.setCurrentItem(h);
            }
        } else {
            hourWheel.setCurrentItem(h);
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        }

        hourWheel.setLabel("时");

        // 分
        minuteWheel = (WheelView) view.findViewById(ResourceIds.ViewIds.min);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(m);

        // 日期"年"的监听事件
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int maxItem = 31;
                // The year comes from the selected index, while the month is read from the month
                // wheel's current item.
                int year_num = index + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    maxItem = 30;
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        maxItem = 29;
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        maxItem = 28;
                    }
                }
                // maxItem only drops below 31 for 30-day months or February, and it clamps the day
                // index so the selection stays within the new list.
                if (dayWheel.getCurrentItem() > maxItem - 1) {
                    dayWheel.setCurrentItem(maxItem - 1);
                }
            }
        };
        // 日期"月"的监听事件
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int maxItem = 31;
                int month_num = index + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    maxItem = 30;
                } else {
                    // The leap test uses the year wheel's current selection, since only the month
                    // changed here.
                    if (((yearWheel.getCurrentItem() + START_YEAR) % 4 == 0 && (yearWheel
                            .getCurrentItem() + START_YEAR) % 100 != 0)
                            || (yearWheel.getCurrentItem() + START_YEAR) % 400 == 0) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        maxItem = 29;
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        maxItem = 28;
                    }
                }
                // For example, with day 31 (index 30) selected, picking February in 2023 gives
                // maxItem 28, so the index is clamped to 27, which is day 28.
                if (dayWheel.getCurrentItem() > maxItem - 1) {
                    dayWheel.setCurrentItem(maxItem - 1);
                }
            }
        };
        // Only year and month changes rebuild the day wheel; the hour, minute and monthday wheels
        // have no listener.
        yearWheel.setOnItemSelectedListener(wheelListener_year);
        monthWheel.setOnItemSelectedListener(wheelListener_month);

        // 根据选择器类型指定字体的大小
        int textSize = 6;

        switch (type) {
            case ALL:
                textSize = 12;
                amPmWheel.setVisibility(View.GONE);
                monthDayWheel.setVisibility(View.GONE);
                break;
            case YEAR_MONTH_DAY:
                textSize = 18;
                amPmWheel.setVisibility(View.GONE);
                monthDayWheel.setVisibility(View.GONE);
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = 18;
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.GONE);
                dayWheel.setVisibility(View.GONE);
                amPmWheel.setVisibility(View.GONE);
                monthDayWheel.setVisibility(View.GONE);
                break;
            // This type keeps the separate month and day wheels, while MONTHDAY_HOUR_MIN below
            // uses the single monthday wheel instead.
            case MONTH_DAY_HOUR_MIN:
                textSize = 18;
                yearWheel.setVisibility(View.GONE);
                amPmWheel.setVisibility(View.GONE);
                monthDayWheel.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                textSize = 18;
                dayWheel.setVisibility(View.GONE);
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                amPmWheel.setVisibility(View.GONE);
                monthDayWheel.setVisibility(View.GONE);
                break;
            case HOURS_MINS_12:
                textSize = 18;
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.GONE);
                dayWheel.setVisibility(View.GONE);
                monthDayWheel.setVisibility(View.GONE);
                break;
            case MONTHDAY_HOUR_MIN:
                textSize = 18;
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.GONE);
                dayWheel.setVisibility(View.GONE);
                amPmWheel.setVisibility(View.GONE);
                break;
            default:
        }

        dayWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        yearWheel.setTextSize(textSize);
        monthDayWheel.setTextSize(textSize);
        amPmWheel.setTextSize(textSize);
        hourWheel.setTextSize(textSize);
        minuteWheel.setTextSize(textSize);
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
        monthDayWheel.setCyclic(cyclic);
        // The am/pm wheel is never cyclic, whatever the argument.
        amPmWheel.setCyclic(false);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    /**
     * 获取当前的时间
     *
     * @return 日期字符串
     */
    public String getTime() {

        // For example, year index 34, month index 2, day index 4, hour 9 and minute 7 give
        // "2024-3-5 9:7"; no field is zero-padded. For MONTHDAY_HOUR_MIN, the date comes instead
        // from the monthday adapter's item value, read as epoch millis.
        int year = yearWheel.getCurrentItem() + START_YEAR;
        int month = monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;
        if (type == TimePickerView.Type.MONTHDAY_HOUR_MIN) {
            Calendar datetime = Calendar.getInstance();
            datetime.setTimeInMillis(monthDayAdapter.getItemValue(monthDayWheel.getCurrentItem()));
            year = datetime.get(Calendar.YEAR);
            month = datetime.get(Calendar.MONTH) + 1;
            day = datetime.get(Calendar.DAY_OF_MONTH);
        }
        int hour = hourWheel.getCurrentItem();
        // In 12-hour mode, pm adds 12 to the wheel's 0-to-12 value, so pm with 3 gives 15.
        if (type == TimePickerView.Type.HOURS_MINS_12 && amPmWheel.getCurrentItem() == 1) {
            hour += 12;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-").append(month).append("-").append(day).append(" ").append(hour).append(":")
                .append(minuteWheel.getCurrentItem());
        return sb.toString();
    }
}
