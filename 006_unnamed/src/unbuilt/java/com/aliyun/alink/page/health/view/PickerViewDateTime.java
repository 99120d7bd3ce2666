/*
 * Builds a collapsible date and time picker from an inflated layout. A title row shows the chosen
 * value as text, and a container holds five wheels (year, month, day, hour, minute); the Type
 * decides which of them are visible. setValue, setDate and setTime write the public year, month,
 * day, hour and min fields and go through updateValue, which marks a value as chosen, refreshes
 * the text and notifies the item listener. setExpand shows or hides the wheel container and seeds
 * a value on expand if none is chosen yet. The text color follows the expanded state and whether a
 * value has been chosen.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.page.health.listener.OnExpandListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateTimeDaySelectedListener;
import unnamed.DateTimeHourSelectedListener;
import unnamed.DateTimeMinuteSelectedListener;
import unnamed.DateTimeMonthSelectedListener;
import unnamed.DateTimePickerClickListener;
import unnamed.DateTimeToggleClickListener;
import unnamed.DateTimeYearSelectedListener;
import unnamed.DateTimeFormatUtils;
import unnamed.NumericWheelAdapter;
import unnamed.R;

public class PickerViewDateTime extends PickerViewBase {

    public enum Type {
        /**
         * 全显示
         */
        ALL,
        /**
         * 只显示年月日
         */
        YEAR_MONTH_DAY,
        /**
         * 只显示小时分钟
         */
        HOURS_MINS,
    }

    /**
     * Public and mutable, and it is the first item of the year wheel. setValue indexes that wheel
     * by year - START_YEAR, so 2024 becomes item 124.
     */
    public static int START_YEAR = 1900;
    /**
     * Upper bound handed to the year wheel's adapter in init.
     */
    private static int END_YEAR = 2100;
    public WheelView wv_year;
    public WheelView wv_month;
    public WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    /**
     * The five fields start at the current clock. month is zero-based like Calendar.MONTH and the
     * display adds 1; day is one-based, so its wheel index is day - 1.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    /**
     * False until updateValue first runs. While false, getValue returns null, collapsed text keeps
     * its placeholder color, and setExpand seeds a value.
     */
    private boolean isSetDate;
    private LinearLayout datetimeContainer;

    /**
     * header controll
     */
    RelativeLayout relativeLayoutTitle;
    TextView textExpandControllIcon;
    private TextView title;
    private TextView value;
    private ImageView imageviewAlert;
    /**
     * Only the two-argument constructor changes this from ALL, and init reads it to hide wheels
     * and pick the text size.
     */
    private Type type = Type.ALL;

    public PickerViewDateTime(Context context) {
        super(context);
        init();
    }

    /**
     * Raw attribute value: 0, 1 and 2 map to ALL, YEAR_MONTH_DAY and HOURS_MINS; anything else
     * falls back to ALL.
     */
    int mType;
    /**
     * Read from XML and used only by setExpand. It is applied only if DateTimeFormatUtils accepts
     * it for the current type.
     */
    String defaultDate;

    /**
     * Only this constructor reads the type and defaultDate attributes; the other two keep the
     * default type ALL, and init then switches on it.
     */
    public PickerViewDateTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.PickerViewDateTime, 0, 0);
            mType = mTypedArray.getInt(
                    R.styleable.PickerViewDateTime_type, 0);
            defaultDate = mTypedArray.getString(R.styleable.PickerViewDateTime_defaultDate);
            switch (mType) {
            case 0:
                type = Type.ALL;
                break;
            case 1:
                type = Type.YEAR_MONTH_DAY;
                break;
            case 2:
                type = Type.HOURS_MINS;
                break;
            default:
                type = Type.ALL;
            }
            mTypedArray.recycle();
        }
        init();
    }

    public PickerViewDateTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigns the context field inherited from the base class before init inflates the layout
        // with it.
        this.context = context;
        init();
    }

    /**
     * Inflates the layout, looks up its views and fits each wheel with a numeric range and a
     * label. It then attaches selection listeners and applies the Type's visibility and text size.
     * Because it switches on type, every constructor must set type before calling it.
     */
    private void init() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        // One-based month numbers as strings: the 31-day months, then the 30-day months. Any other
        // month is February. They are compared against String.valueOf(month + 1) because month is
        // zero-based.
        String[] months_big = new String[] { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = new String[] { "4", "6", "9", "11" };
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        LayoutInflater.from(context).inflate(R.layout.view_picker_date_time, this);
        relativeLayoutTitle = (RelativeLayout) findViewById(R.id.relativelayout_title);
        title = (TextView) findViewById(R.id.textview_title);
        value = (TextView) findViewById(R.id.textview_value);
        imageviewAlert = (ImageView) findViewById(R.id.imageview_alert);
        datetimeContainer = (LinearLayout) findViewById(R.id.linearlayout_datetime_container);

        textExpandControllIcon = (TextView) findViewById(R.id.textview_expand_controll_icon);
        // With appearance 0, the expand icon is shown and clickable, and the value text is laid
        // out to the left of it.
        if (appearance == 0) {
            textExpandControllIcon.setVisibility(View.VISIBLE);
            textExpandControllIcon.setOnClickListener(new DateTimePickerClickListener(this));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, textExpandControllIcon.getId());
            value.setLayoutParams(layoutParams);
        }

        title.setText(mTitle);
        // 年
        wv_year = (WheelView) findViewById(R.id.wheelview_year);
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(START_YEAR, END_YEAR);
        wv_year.setAdapter(numericWheelAdapter);
        wv_year.setLabel("年");

        // 月
        wv_month = (WheelView) findViewById(R.id.wheelview_month);
        numericWheelAdapter = new NumericWheelAdapter(1, 12);
        wv_month.setAdapter(numericWheelAdapter);
        wv_month.setLabel("月");

        // 日
        wv_day = (WheelView) findViewById(R.id.wheelview_day);
        // The day range is fixed from the month at construction time. In February 2024, month is
        // 1, so "2" is in neither list, and 2024 is divisible by 4 but not 100, which gives 1 to
        // 29. February 1900 would get 1 to 28 because 1900 is divisible by 100 but not 400. The
        // year and month listeners receive the same lists for later changes.
        if (list_big.contains(String.valueOf(month + 1))) {
            numericWheelAdapter = new NumericWheelAdapter(1, 31);
        } else if (list_little.contains(String.valueOf(month + 1))) {
            numericWheelAdapter = new NumericWheelAdapter(1, 30);
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                numericWheelAdapter = new NumericWheelAdapter(1, 29);
            else
                numericWheelAdapter = new NumericWheelAdapter(1, 28);
        }
        wv_day.setAdapter(numericWheelAdapter);
        wv_day.setLabel("日");

        wv_hours = (WheelView) findViewById(R.id.wheelview_hours);
        numericWheelAdapter = new NumericWheelAdapter(0, 23);
        wv_hours.setAdapter(numericWheelAdapter);
        wv_hours.setLabel("时");

        wv_mins = (WheelView) findViewById(R.id.wheelview_mins);
        numericWheelAdapter = new NumericWheelAdapter(0, 59);
        wv_mins.setAdapter(numericWheelAdapter);
        wv_mins.setLabel("分");

        // 添加listener
        DateTimeYearSelectedListener year_listener = new DateTimeYearSelectedListener(this, list_big,
                list_little);

        DateTimeMonthSelectedListener month_selected = new DateTimeMonthSelectedListener(this, list_big,
                list_little);

        DateTimeDaySelectedListener day_selected = new DateTimeDaySelectedListener(this);

        DateTimeHourSelectedListener hour_selected = new DateTimeHourSelectedListener(this);

        DateTimeMinuteSelectedListener minute_selected = new DateTimeMinuteSelectedListener(this);

        wv_year.setOnItemSelectedListener(year_listener);
        wv_month.setOnItemSelectedListener(month_selected);
        wv_day.setOnItemSelectedListener(day_selected);

        wv_hours.setOnItemSelectedListener(hour_selected);
        wv_mins.setOnItemSelectedListener(minute_selected);

        // Every listed case overwrites the initial 6: 12 when all five wheels share the row, 18
        // when only the date or the time wheels are visible.
        int textSize = 6;
        switch (type) {
        case ALL:
            textSize = 12;
            break;
        case YEAR_MONTH_DAY:
            textSize = 18;
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
            break;
        case HOURS_MINS:
            textSize = 18;
            wv_year.setVisibility(View.GONE);
            wv_month.setVisibility(View.GONE);
            wv_day.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);

        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);

        relativeLayoutTitle.setOnClickListener(new DateTimeToggleClickListener(this));

        // The placeholder falls back to a fixed English text when no hint was set.
        if (hint == null || hint.length() == 0) {
            hint = "hit me to expand";
        }

        // This placeholder color is also applied by setValue's invalid-date branch. setValueColor
        // replaces it once the picker expands or a value is chosen.
        value.setTextColor(-5000269);
        value.setText(hint);
    }

    /**
     * Parses sDate for the current Type: HOURS_MINS splits on ':' and the other types split on
     * '-'. For example, "2024-03-05" sets year 2024, month 2, day 5 and moves the wheels to items
     * 124, 2 and 4. Type ALL parses only the date, so hour and min keep their values. Input that
     * fails the format check shows the hint and moves the wheels to the current field values,
     * leaving isSetDate unchanged.
     */
    public void setValue(String sDate) {
        switch (type) {
        case HOURS_MINS:
            if (DateTimeFormatUtils.isTimeFormat(sDate)) {
                String[] time = sDate.split(":");
                hour = Integer.parseInt(time[0].trim());
                min = Integer.parseInt(time[1].trim());
                // updateValue runs before the wheels move, so the text and the item listener get
                // the parsed value first.
                updateValue();
                wv_hours.setCurrentItem(hour);
                wv_mins.setCurrentItem(min);
            } else {
                if (hint == null || hint.length() == 0) {
                    hint = "hit me to expand";
                }
                value.setText(hint);
                wv_hours.setCurrentItem(hour);
                wv_mins.setCurrentItem(min);
            }
            break;
        case ALL:
        case YEAR_MONTH_DAY:
            if (DateTimeFormatUtils.isDateFormat(sDate)) {
                String[] date = sDate.split("-");
                year = Integer.parseInt(date[0].trim());
                month = Integer.parseInt(date[1].trim()) - 1;
                day = Integer.parseInt(date[2].trim());
                updateValue();
                wv_year.setCurrentItem(year - START_YEAR);
                wv_month.setCurrentItem(month);
                wv_day.setCurrentItem(day - 1);
            } else {
                if (hint == null || hint.length() == 0) {
                    hint = "hit me to expand";
                }
                value.setTextColor(-5000269);
                value.setText(hint);
                wv_year.setCurrentItem(year - START_YEAR);
                wv_month.setCurrentItem(month);
                wv_day.setCurrentItem(day - 1);
            }
            break;
        default:
            break;
        }
        // Recolors last so the text matches the expanded state after any color change above.
        setValueColor(isExpand());
    }

    /**
     * Goes through setExpand rather than flipping the flag, so seeding, the expand listener and
     * the recoloring all run.
     */
    public final void toggleStatus() {
        if (isExpand) {
            setExpand(false);
        } else {
            setExpand(true);
        }
    }

    public void setTitle(String sTitle) {
        title.setText(sTitle);
    }

    /**
     * Builds the value without zero padding, e.g. ALL with year 2024, month 2, day 5, hour 9, min
     * 7 gives "2024-3-5 9:7". Returns null until a value has been chosen.
     */
    public String getValue() {

        String time = null;
        if (isSetDate) {
            switch (type) {
            case ALL:
                time = year + "-" + (month + 1) + "-" + day + " "
                        + hour + ":" + min;
                break;
            case YEAR_MONTH_DAY:
                time = year + "-" + (month + 1) + "-" + day;
                break;
            case HOURS_MINS:
                time = hour + ":" + min;
                break;
            default:
                break;
            }
        }
        return time;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * On expand, a picker with no chosen value is seeded first: defaultDate if it passes the
     * format check, otherwise today as %tF (yyyy-MM-dd) or the current time as %tR (HH:mm). Type
     * ALL has no seeding case, so its value stays unset until a wheel or setter changes it.
     * isExpand is set only after the seeding, so setValue's own recolor sees the old state and the
     * final setValueColor call corrects it.
     */
    public void setExpand(boolean expand) {
        if (expand) {
            if (!isSetDate) {
                switch (type) {
                case YEAR_MONTH_DAY:
                    if (DateTimeFormatUtils.isDateFormat(defaultDate)) {
                        setValue(defaultDate);
                    } else {
                        setValue(String.format("%tF", new Date()));
                    }
                    break;
                case HOURS_MINS:
                    if (DateTimeFormatUtils.isTimeFormat(defaultDate)) {
                        setValue(defaultDate);
                    } else {
                        setValue(String.format("%tR", new Date()));
                    }
                    break;
                default:
                    break;
                }
            }
            if (appearance == 0) {
                textExpandControllIcon.setText(R.string.icon_expanded);
            }
            datetimeContainer.setVisibility(View.VISIBLE);
            isExpand = true;
        } else {
            if (appearance == 0) {
                textExpandControllIcon.setText(R.string.icon_collapsed);
            }
            datetimeContainer.setVisibility(View.GONE);
            isExpand = false;
        }

        // The listener gets the requested state, which always equals the new isExpand.
        if (null != mOnExpandListener) {
            mOnExpandListener.onExpand(this, expand);
        }
        setValueColor(isExpand());
    }

    /**
     * Expanded text gets the active color. Collapsed text switches to the chosen color only once
     * isSetDate is true; otherwise it keeps the color it already has.
     */
    private void setValueColor(boolean expand) {
        if (expand) {
            value.setTextColor(-16726351);
        } else {
            if (isSetDate) {
                value.setTextColor(-13355980);
            }
        }
    }

    @Override
    public void setAlertIconVisible(boolean visible) {
        // Only appearance 1 shows or hides the alert icon; other appearances ignore the call.
        if (appearance == 1) {
            if (visible) {
                imageviewAlert.setVisibility(View.VISIBLE);
            } else {
                imageviewAlert.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a zero-based month, unlike setValue's one-based string, so setDate(2024, 2, 5)
     * displays March. It updates the fields and text but does not move the wheels.
     */
    public void setDate(int _year, final int _month, final int _day) {
        this.year = _year;
        this.month = _month;
        this.day = _day;
        updateValue();
    }

    /**
     * Like setDate, this updates the fields, text and listener without moving the wheels.
     */
    public void setTime(int _hour, int _min) {
        hour = _hour;
        min = _min;
        updateValue();
    }

    /**
     * Human-readable form with Chinese unit characters and no zero padding, e.g. "2024年3月5日" for
     * YEAR_MONTH_DAY. Time parts read like "9:7".
     */
    private String getDisplayValue() {
        String time = null;
        switch (type) {
        case ALL:
            time = year + "年" + (month + 1) + "月" + day + "日" + " "
                    + hour + ":" + min;
            break;
        case YEAR_MONTH_DAY:
            time = year + "年" + (month + 1) + "月" + day+"日";
            break;
        case HOURS_MINS:
            time = hour + ":" + min;
            break;
        default:
            break;
        }
        return time;
    }

    /**
     * Every path that records a value ends here: it marks the value chosen, shows the display
     * text, and asks to hide the alert icon, which only takes effect with appearance 1. It then
     * gives the item listener the same display string, built a second time.
     */
    public final void updateValue() {
        isSetDate = true;
        value.setText(getDisplayValue());
        setAlertIconVisible(false);
        if (null != mOnItemSelectListener) {
            mOnItemSelectListener.onItemSelected(getDisplayValue());
        }
    }

    @Override
    public void setOnExpandListener(OnExpandListener mOnExpandListener) {
        this.mOnExpandListener = mOnExpandListener;
    }

}
