/*
 * A collapsible date/time picker: a title row shows the current value or a grey hint, and tapping
 * it expands wheels for year, month, day, hour and minute, with the visible wheels chosen by Type.
 * State lives in year, month (0-based, as in Calendar), day, hour, min and isSetDate; setValue
 * parses text into them and moves the wheels, setDate and setTime update them directly, and
 * updateValue marks the value set, redraws the text and notifies mOnItemSelectListener. setExpand
 * shows or hides the wheels, prefilling a default or current value on first expand; getValue
 * returns null until a value is set.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

import unnamed.AppResources;
import unnamed.DateFormatUtils;
import unnamed.ExpandClickListener;
import unnamed.DayItemSelectListener;
import unnamed.HourItemSelectListener;
import unnamed.MinuteItemSelectListener;
import unnamed.MonthItemSelectListener;
import unnamed.NumberWheelAdapter;
import unnamed.TitleClickListener;
import unnamed.YearItemSelectListener;

public class PickerViewDateTime extends PickerViewBase {
    /**
     * Lower bound of the year wheel; setValue turns a year into a wheel position by subtracting
     * it, e.g. 2024 becomes 124, so it must match the bound the adapter was built with in init.
     */
    public static int START_YEAR = 1900;
    private static int END_YEAR = 2100;
    public int year, month, day;
    public int hour, min;
    public WheelView wv_year;
    public WheelView wv_month;
    public WheelView wv_day;
    RelativeLayout relativeLayoutTitle;
    TextView textExpandControllIcon;
    /**
     * Stays ALL unless the two-argument constructor reads type_picker_type.
     */
    private Type type = Type.ALL;
    /**
     * Set to true only in updateValue and never cleared; getValue and setValueColor depend on it.
     */
    private boolean isSetDate;
    /**
     * 本控件中需要展示的view变量
     */
    private TextView title, value;
    private WheelView wv_hours;
    private WheelView wv_mins;
    private ImageView imageviewAlert;
    private LinearLayout datetimeContainer;
    int mType;
    String defaultDate;

    public PickerViewDateTime(Context context) {
        super(context);
        init();
    }

    public PickerViewDateTime(Context context, AttributeSet attrs) {
        // The base constructor reads appearance, title and hint from attrs before init uses them.
        super(context, attrs);

        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.PickView, 0, 0);

            mType = a.getInt(
                    AppResources.styleable.PickView_type_picker_type, 0);
            defaultDate = a.getString(
                    AppResources.styleable.PickView_type_picker_default_date);

            // Attribute value 0 maps to ALL, 1 to YEAR_MONTH_DAY, 2 to HOURS_MINS; any other value
            // falls back to ALL.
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
            a.recycle();

        }

        // init runs after type and defaultDate are read, because it hides wheels according to
        // type.
        init();
    }

    /**
     * The base three-argument constructor reads no attributes, so type stays ALL and title and
     * hint stay null until init fills the hint.
     */
    public PickerViewDateTime(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // Fields start at the current date and time; month is 0-based from Calendar, hence the +1
        // when it is compared below.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);

        // Month numbers as strings for 31-day and 30-day months; February is the remaining case.
        // Both lists are also handed to the year and month wheel listeners.
        String[] longMonths = new String[]{"1", "3", "5", "7",
                "8", "10", "12"};
        String[] shortMonths = new String[]{"4", "6", "9", "11"};
        List<String> longMonthList = Arrays.asList(longMonths);
        List<String> shortMonthList = Arrays.asList(shortMonths);

        View view = LayoutInflater.from(context).inflate(
                AppResources.layout.datetime_picker_view, this);

        relativeLayoutTitle = (RelativeLayout) view
                .findViewById(AppResources.id.relativeLayoutTitle);
        title = (TextView) view.findViewById(AppResources.id.textViewTitle);
        value = (TextView) view.findViewById(AppResources.id.textViewValue);
        imageviewAlert = (ImageView) view.findViewById(AppResources.id.imageviewAlert);
        datetimeContainer = (LinearLayout) findViewById(AppResources.id.datetimeContainer);
        textExpandControllIcon = (TextView) view.findViewById(AppResources.id.textExpandControllIcon);

        // 展开图标只在APPEARANCE_MORE样式下显示
        if (appearance == APPEARANCE_MORE) {
            textExpandControllIcon.setVisibility(View.VISIBLE);
            textExpandControllIcon.setOnClickListener(new ExpandClickListener(this));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Keeps the value text to the left of the expand icon in the title row.
            lp.addRule(RelativeLayout.LEFT_OF, textExpandControllIcon.getId());
            value.setLayoutParams(lp);
        }

        title.setText(mTitle);

        // 年
        wv_year = (WheelView) (Object) view.findViewById(AppResources.id.year);
        // Year wheel covers 1900 to 2100 inclusive.
        NumberWheelAdapter numericWheelAdapter1 = new NumberWheelAdapter(START_YEAR, END_YEAR);
        wv_year.setAdapter(numericWheelAdapter1);
        wv_year.setLabel("年");
        // 月
        wv_month = (WheelView) (Object) view.findViewById(AppResources.id.month);
        NumberWheelAdapter numericWheelAdapter2 = new NumberWheelAdapter(1, 12);
        wv_month.setAdapter(numericWheelAdapter2);
        wv_month.setLabel("月");
        // 日
        wv_day = (WheelView) (Object) view.findViewById(AppResources.id.day);
        // The day wheel range is chosen only for the month current at init time: e.g. month index
        // 3 is April, "4", giving 1..30.
        if (longMonthList.contains(String.valueOf(month + 1))) {
            NumberWheelAdapter numericWheelAdapter3 = new NumberWheelAdapter(1, 31);
            wv_day.setAdapter(numericWheelAdapter3);
        } else if (shortMonthList.contains(String.valueOf(month + 1))) {
            NumberWheelAdapter numericWheelAdapter3 = new NumberWheelAdapter(1, 30);
            wv_day.setAdapter(numericWheelAdapter3);
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                // Gregorian leap rule: 2024 gives 29 days, 1900 gives 28 as a century not
                // divisible by 400, 2000 gives 29.
                NumberWheelAdapter numericWheelAdapter3 = new NumberWheelAdapter(1, 29);
                wv_day.setAdapter(numericWheelAdapter3);
            } else {
                NumberWheelAdapter numericWheelAdapter3 = new NumberWheelAdapter(1, 28);
                wv_day.setAdapter(numericWheelAdapter3);
            }
        }
        wv_day.setLabel("日");

        // 时
        wv_hours = (WheelView) (Object) view.findViewById(AppResources.id.hour);
        NumberWheelAdapter numericWheelAdapter4 = new NumberWheelAdapter(0, 23);
        wv_hours.setAdapter(numericWheelAdapter4);
        wv_hours.setLabel("时");

        // 分
        wv_mins = (WheelView) (Object) view.findViewById(AppResources.id.mins);
        NumberWheelAdapter numericWheelAdapter5 = new NumberWheelAdapter(
                0, 59);
        wv_mins.setAdapter(numericWheelAdapter5);
        wv_mins.setLabel("分");
        YearItemSelectListener wheelListener_year = new YearItemSelectListener(
                this, longMonthList, shortMonthList);
        MonthItemSelectListener wheelListener_month = new MonthItemSelectListener(
                this, longMonthList, shortMonthList);
        DayItemSelectListener wheelListener_day = new DayItemSelectListener(
                this);
        HourItemSelectListener wheelListener_hour = new HourItemSelectListener(this);
        MinuteItemSelectListener wheelListener_minute = new MinuteItemSelectListener(this);
        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);
        wv_day.setOnItemSelectedListener(wheelListener_day);
        wv_hours.setOnItemSelectedListener(wheelListener_hour);
        wv_mins.setOnItemSelectedListener(wheelListener_minute);

        // Base size 6 is doubled to 12 for ALL, which shows all five wheels; the partial layouts
        // use 18 and hide the unused wheels.
        int textSize = 6;
        switch (type) {
            case HOURS_MINS:
                textSize = 18;
                wv_year.setVisibility(GONE);
                wv_month.setVisibility(GONE);
                wv_day.setVisibility(GONE);
                break;
            case ALL:
                textSize = textSize * 2;
                break;
            case YEAR_MONTH_DAY:
                textSize = 18;
                wv_hours.setVisibility(GONE);
                wv_mins.setVisibility(GONE);
                break;
            default:
                //nothing to do
                break;
        }
        // Every wheel gets the size, hidden ones included.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);

        //为picker的标题栏添加点击监听
        relativeLayoutTitle.setOnClickListener(new TitleClickListener(this));

        // Repeated here because the one- and three-argument constructors never run the base hint
        // fallback.
        if (hint == null || hint.length() == 0) {
            hint = "hit me to expand";
        }
        // Grey placeholder colour until a value is set; setValueColor replaces it.
        value.setTextColor(0xFFB3B3B3);
        value.setText(hint);
    }

    /**
     * Accepts year-month-day text for ALL and YEAR_MONTH_DAY and hour:minute text for HOURS_MINS,
     * as checked by DateFormatUtils. E.g. "2023-7-15" gives year 2023, month 6, day 15 and wheel
     * positions 123, 6, 14. For ALL only the date is read, so hour and min keep their values. Text
     * that fails the check shows the hint and moves the wheels to the stored fields without
     * marking the value set.
     */
    public void setValue(String valuetoSet) {
        switch (type) {
            case YEAR_MONTH_DAY:
            case ALL:
                if (DateFormatUtils.isDateFormat(valuetoSet)) {
                    String[] dates = valuetoSet.split("-");
                    year = Integer.parseInt(dates[0].trim());
                    month = Integer.parseInt(dates[1].trim()) - 1;
                    day = Integer.parseInt(dates[2].trim());

                    // Marks the value set, refreshes the text and notifies the listener before the
                    // wheels are moved.
                    updateValue();

                    wv_year.setCurrentItem(year - START_YEAR);
                    wv_month.setCurrentItem(month);
                    wv_day.setCurrentItem(day - 1);
                } else {
                    if (hint == null || hint.length() == 0) {
                        hint = "hit me to expand";
                    }
                    value.setTextColor(0xFFB3B3B3);
                    value.setText(hint);
                    wv_year.setCurrentItem(year - START_YEAR);
                    wv_month.setCurrentItem(month);
                    wv_day.setCurrentItem(day - 1);
                }
                break;
            case HOURS_MINS:
                if (DateFormatUtils.isTimeFormat(valuetoSet)) {
                    String[] time = valuetoSet.split(":");
                    hour = Integer.parseInt(time[0].trim());
                    min = Integer.parseInt(time[1].trim());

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
            default:
                //nothing to do
                break;
        }
        // Recolours the text for the current expanded state after either branch.
        setValueColor(isExpand());

    }

    /**
     * Goes through setExpand so the listener and colours update as well.
     */
    public final void toggleStatus() {
        if (isExpand) {
            setExpand(false);
        } else {
            setExpand(true);
        }
    }

    public void setTitle(String valuetoSet) {
        title.setText(valuetoSet);
    }

    /**
     * 本接口为picker子视图的输出（获取）接口
     */
    public String getValue() {
        String value = null;
        // Null until a value has been set. Numbers are not zero-padded: 8:05 comes back as "8:5"
        // and 15 July 2023 as "2023-7-15", with month turned back to 1-based.
        if (isSetDate) {
            switch (type) {
                case HOURS_MINS:
                    value = hour + ":" + min;
                    break;
                case ALL:
                    value = year + "-" + (month + 1) + "-" + day + " " + hour + ":" + min;
                    break;
                case YEAR_MONTH_DAY:
                    value = year + "-" + (month + 1) + "-" + day;
                    break;
                default:
                    //nothing to do
                    break;
            }
        }

        return value;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    /**
     * 由picker的expand方法引入的子视图的显隐
     *
     * @param valuetoSet 要展示picker的expand
     *
     *                    the status to be set: expand or hide
     */
    public void setExpand(final boolean valuetoSet) {
        // Only an expand while no value is set prefills: a valid defaultDate wins, otherwise the
        // current time or date. ALL gets no prefill here.
        if (valuetoSet) {
            if (!isSetDate) {
                switch (type) {
                    case HOURS_MINS:
                        // The fallback uses %tR, the 24-hour hours:minutes form, which setValue
                        // then parses as a time.
                        if (DateFormatUtils.isTimeFormat(defaultDate)) {
                            setValue(defaultDate);
                        } else {
                            //今天
                            setValue((String.format("%tR", new Date())));
                        }
                        break;
                    case YEAR_MONTH_DAY:
                        // The fallback uses %tF, the zero-padded year-month-day form, e.g.
                        // 2023-07-15.
                        if (DateFormatUtils.isDateFormat(defaultDate)) {
                            setValue(defaultDate);
                        } else {
                            //今天
                            setValue(String.format("%tF", new Date()));
                        }
                        break;
                    default:
                        //nothing to do
                        break;
                }
            }
            if (appearance == APPEARANCE_MORE) {
                textExpandControllIcon.setText(AppResources.string.picker_expanded_icon);
            }
            datetimeContainer.setVisibility(View.VISIBLE);
            isExpand = true;
        } else {
            if (appearance == APPEARANCE_MORE) {
                textExpandControllIcon.setText(AppResources.string.picker_collapsed_icon);
            }
            datetimeContainer.setVisibility(View.GONE);
            isExpand = false;
        }
        // Called on every call, even when the state did not change, and after isExpand has been
        // updated.
        if (null != this.mOnExpandListener) {
            this.mOnExpandListener.onExpand(this, valuetoSet);
        }
        setValueColor(isExpand);
    }

    /**
     * Expanded always uses the highlight colour; collapsed switches to the set-value colour only
     * once a value is set, otherwise the grey hint colour stays.
     */
    private void setValueColor(boolean isExpand) {
        if (isExpand) {
            value.setTextColor(0xFF00C6B1);
        } else if (isSetDate) {
            value.setTextColor(0xFF343434);
        }
    }

    @Override
    public void setAlertIconVisible(boolean visibility) {
        // Only the APPEARANCE_ALERT layout uses the alert image; in other appearances this does
        // nothing.
        if (appearance == APPEARANCE_ALERT) {
            if (visibility) {
                imageviewAlert.setVisibility(View.VISIBLE);
            } else {
                imageviewAlert.setVisibility(View.GONE);
            }
        }
    }

    /**
     * m is 0-based like Calendar.MONTH, since the display adds 1. Only the fields and text change;
     * the wheels are not moved.
     */
    public void setDate(int y, int m, int d) {
        this.year = y;
        this.month = m;
        this.day = d;
        updateValue();
    }

    public void setTime(int h, int m) {
        this.hour = h;
        this.min = m;
        updateValue();
    }

    /**
     * Display form with Chinese unit labels, e.g. 2023, month 6, day 15 gives "2023年7月15日"; ALL
     * appends " hour:min", unpadded.
     */
    private String getDisplayValue() {
        String value = null;
        switch (type) {
            case HOURS_MINS:
                value = hour + ":" + min;
                break;
            case ALL:
                value = year + "年" + (month + 1) + "月" + day + "日 " + hour + ":" + min;
                break;
            case YEAR_MONTH_DAY:
                value = year + "年" + (month + 1) + "月" + day + "日";
                break;
            default:
                //nothing to do
                break;
        }
        return value;
    }

    public final void updateValue() {
        // Set first so getValue and setValueColor see a value from here on.
        isSetDate = true;

        value.setText(getDisplayValue());
        // A set value hides the alert indicator.
        setAlertIconVisible(false);
        if (null != mOnItemSelectListener) {
            // The listener receives the display string, not the getValue format.
            mOnItemSelectListener.onItemSelected(getDisplayValue());
        }
    }

    @Override
    public void setOnExpandListener(OnExpandListener l) {
        mOnExpandListener = l;
    }

    /**
     * Type to descripe the pattern of the datetime wheels
     *
     */
    public enum Type {
        /**
         * The constructor's switch selects these from attribute values 0, 1 and 2.
         */
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }
}
