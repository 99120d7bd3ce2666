/*
 * Shows a titled row that expands into year, month, day, hour and minute wheels and writes the
 * picked date or time into its value text. init inflates the layout, gives each wheel a numeric
 * range and attaches listeners. Each listener copies its wheel index into the year, month, day,
 * hour and min fields and calls updateValue, which marks the view as set, refreshes the text and
 * passes the display string to mOnItemSelectListener. The year and month listeners also rebuild
 * the day wheel so its range fits the month, including leap-year February. setValue, setDate and
 * setTime write values in the other direction, and the Type chosen at construction decides which
 * wheels show and which string formats are read and produced.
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
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.listener.OnExpandListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateTimeFormatUtil;
import unnamed.NumericWheelAdapter;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.StringIds;
import unnamed.ResourceIds.ViewIds;

public class PickerViewDateTime extends PickerViewBase {

    /**
     * Decides which wheels are visible and which formats are accepted and returned; the XML
     * integer 0, 1 or 2 maps to these in declaration order, and any other value maps to ALL.
     */
    public enum Type {
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINS
    }

    /**
     * Raw integer from the type attribute; only the two-argument constructor reads it, to choose
     * the Type.
     */
    int mType; // 用于 xml 解析
    /**
     * Date or time string from the defaultDate attribute, used by setExpand on the first expand if
     * it passes the format check; it stays null when the attribute is absent or another
     * constructor was used.
     */
    String defaultDate; // 用于 xml 解析
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    /**
     * Current selection; month is zero-based like Calendar.MONTH (0 = January) while day is
     * one-based, so the month and day wheel indices are month and day - 1.
     */
    int year, month, day, hour, min;

    /**
     * Year wheel range; a year sits at wheel index year - START_YEAR, so 2016 is index 116, and
     * every year conversion in this class relies on this offset.
     */
    private static int START_YEAR = 1900;
    private static int END_YEAR = 2100;
    // general componenets
    RelativeLayout relativeLayoutTitle;
    TextView textExpandControllIcon;
    private TextView title, value;
    private ImageView imageviewAlert;
    private LinearLayout datetimeContainer;
    /**
     * Set to true by the first updateValue call and never cleared; until then getValue returns
     * null and setExpand fills in a default value.
     */
    private boolean isSetDate;
    /**
     * Defaults to ALL; only the two-argument constructor changes it, and it must be set before
     * init runs because init hides wheels according to it.
     */
    private Type type = Type.ALL;

    public PickerViewDateTime(final Context context) {
        super(context);
        init();
    }

    public PickerViewDateTime(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before init so that type is already known when init lays out the
        // wheels.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, unnamed.R.styleable.PickValueView, 0, 0);
            mType = typedArray.getInt(unnamed.R.styleable.PickValueView_type, 0);
            defaultDate = typedArray.getString(unnamed.R.styleable.PickValueView_defaultDate);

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
                    break;
            }

            // Recycled once its values have been copied into fields, as TypedArray requires.
            typedArray.recycle();
        }

        init();
    }

    public PickerViewDateTime(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Assigns context before init, which inflates the layout from it; this constructor leaves
        // type at ALL.
        this.context = context;
        init();
    }

    private void init() {
        // Every field starts at the current date and time, so an untouched picker, and setValue's
        // fallback branch, both point at now.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);


        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };

        // Months are kept as one-based strings, so each check is contains(String.valueOf(month +
        // 1)); February is in neither list and falls through to the leap-year test.
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to the picker, so the following
        // findViewById calls find its children.
        View view = inflater.inflate(Layout.view_health_datetime_picker, this);

        relativeLayoutTitle = (RelativeLayout) view.findViewById(ViewIds.relativelayout_title);
        title = (TextView) view.findViewById(ViewIds.text_title);
        value = (TextView) view.findViewById(ViewIds.text_value);
        imageviewAlert = (ImageView) view.findViewById(ViewIds.imageview_alert);
        datetimeContainer = (LinearLayout) findViewById(ViewIds.linearlayout_datetime_picker);
        textExpandControllIcon = (TextView) view.findViewById(ViewIds.textview_expand);

        // Only with appearance 0 is the expand arrow shown and clickable, with the value text
        // moved to its left; other appearances keep the layout's own positions.
        if(appearance == 0){
            /**
             * 底部为 ▽ ▲ iconfont 形式
             */
            textExpandControllIcon.setVisibility(View.VISIBLE);
            textExpandControllIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleStatus();
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.LEFT_OF, textExpandControllIcon.getId());
            value.setLayoutParams(params);
        }

        title.setText(mTitle);

        // 年
        wv_year = (WheelView) view.findViewById(ViewIds.year);
        // Covers 1900 to 2100 inclusive, so index 0 is 1900.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR)); // 设置"年"的显示数据
        wv_year.setLabel("年"); // 添加文字

        // 月
        wv_month = (WheelView) view.findViewById(ViewIds.month);
        // Index 0 is January, matching the zero-based month field.
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setLabel("月");

        // 日
        wv_day = (WheelView) view.findViewById(ViewIds.day);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            // The initial day range follows the current month, e.g. April (month 3, checked as
            // "4") gets 1..30 and March gets 1..31.
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        }
        else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        }
        else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel("日");

        // 时
        wv_hours = (WheelView) view.findViewById(ViewIds.hour);
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setLabel("时");

        // 分
        wv_mins = (WheelView) view.findViewById(ViewIds.min);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setLabel("分");

        // 添加"年"监听
        final OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The month comes from the month wheel, not the month field, so the day range
                // follows what is on screen.
                int year_num = index + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                int maxDay = 31;
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    maxDay = 31;
                }
                else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                }
                else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    }
                    else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        maxDay = 28;
                    }
                }
                // 防止日期溢出
                if (wv_day.getCurrentItem() > maxDay - 1) {
                    // After the range change the day wheel may point past the month's end, e.g. 29
                    // February 2024 moved to 2023 gives maxDay 28, so index 28 is clamped to 27
                    // and day becomes 28.
                    wv_day.setCurrentItem(maxDay - 1);
                    PickerViewDateTime.this.day = maxDay;
                }
                PickerViewDateTime.this.year = year_num;
                updateValue();
            }
        };

        // 添加"月"监听
        final OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheel index 0 is January, so month_num is one-based here and is turned back into
                // a zero-based month when stored.
                int month_num = index + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                int maxDay = 31;
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    maxDay = 31;
                }
                else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                }
                else {
                    // The year is the year wheel's index plus START_YEAR.
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() + START_YEAR)
                            % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    }
                    else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        maxDay = 28;
                    }
                }
                // 防止日期溢出
                if (wv_day.getCurrentItem() > maxDay - 1) {
                    // Example: 31 March (index 30) moved to April gives maxDay 30, so the wheel
                    // drops to index 29 and day becomes 30.
                    wv_day.setCurrentItem(maxDay - 1);
                    PickerViewDateTime.this.day = maxDay;
                }
                PickerViewDateTime.this.month = month_num - 1;
                updateValue();
            }
        };

        // 添加"日"监听
        final OnItemSelectedListener wheelListener_day = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day wheel starts at 1, so index 0 is day 1.
                PickerViewDateTime.this.day = index + 1;
                updateValue();
            }
        };

        // 添加"时"监听
        final OnItemSelectedListener wheelListener_hours = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Hour and minute wheels start at 0, so the index is the value itself.
                PickerViewDateTime.this.hour = index;
                updateValue();
            }
        };

        // 添加"分"监听
        final OnItemSelectedListener wheelListener_mins = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                PickerViewDateTime.this.min = index;
                updateValue();
            }
        };

        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);
        wv_day.setOnItemSelectedListener(wheelListener_day);
        wv_hours.setOnItemSelectedListener(wheelListener_hours);
        wv_mins.setOnItemSelectedListener(wheelListener_mins);

        // Size depends on type: 12 when all five wheels share the row, 18 when only two or three
        // are visible; hidden wheels stay in the layout and keep their listeners.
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

        relativeLayoutTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleStatus();
            }
        });

        // 没有设置 hint 就用这个默认的
        if (hint == null || hint.length() == 0) hint = "hit me to expand";
        // Until a value is chosen the text shows the hint in the hint colour; setValueColor leaves
        // the colour unchanged while the picker is collapsed and unset.
        value.setTextColor(0xffb3b3b3);
        value.setText(hint);
    }

    /**
     * 根据 type ,接受不同的格式
     * type=ALL / YEAR_MONTH_DAY：日期，如 “2016-03-24”
     * type=HOURS_MINS：时间，如 “15:16”
     */
    public void setValue(String value) {
        // A string that fails the format check shows the hint and moves the wheels to the stored
        // fields; a valid one is split, stored, shown through updateValue and then applied to the
        // wheels.
        switch (type) {
            case ALL:
            case YEAR_MONTH_DAY:
                if (!DateTimeFormatUtil.isDateFormat(value)) {
                    // 没有设置 hint 就用这个默认的
                    if (hint == null || hint.length() == 0) hint = "hit me to expand";
                    this.value.setTextColor(0xffb3b3b3);
                    this.value.setText(hint);
                    wv_year.setCurrentItem(this.year - START_YEAR);
                    wv_month.setCurrentItem(this.month);
                    wv_day.setCurrentItem(this.day - 1);
                } else {
                    // Example: 2016-03-24 gives year 2016, month 2 and day 24, so the wheels go to
                    // indices 116, 2 and 23.
                    String[] ymd = value.split("-");
                    this.year = Integer.parseInt(ymd[0].trim());
                    this.month = Integer.parseInt(ymd[1].trim()) - 1;
                    this.day = Integer.parseInt(ymd[2].trim());
                    updateValue();
                    wv_year.setCurrentItem(this.year - START_YEAR);
                    wv_month.setCurrentItem(this.month);
                    wv_day.setCurrentItem(this.day - 1);
                }
                break;
            case HOURS_MINS:
                if (!DateTimeFormatUtil.isTimeFormat(value)) {
                    // 没有设置 hint 就用这个默认的
                    if (hint == null || hint.length() == 0) hint = "hit me to expand";
                    this.value.setText(hint);
                    wv_hours.setCurrentItem(this.hour);
                    wv_mins.setCurrentItem(this.min);
                } else {
                    // Example: 15:16 gives hour 15 and min 16, which are also the wheel indices.
                    String[] hm = value.split(":");
                    this.hour = Integer.parseInt(hm[0].trim());
                    this.min = Integer.parseInt(hm[1].trim());
                    updateValue();
                    wv_hours.setCurrentItem(this.hour);
                    wv_mins.setCurrentItem(this.min);
                }
            default:
                break;
        }
        // Reapplies the colour for the current expand state, since the branches above may have set
        // the hint colour or left it alone.
        setValueColor(isExpand());

    }

    /**
     * Shared by the title row and the arrow, so clicking either one flips the expanded state.
     */
    private void toggleStatus() {
        if (isExpand) setExpand(false);
        else setExpand(true);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * 根据 type ,返回不同的格式，未设置过日期时返回 null
     * type=ALL：如 “2016-3-24 15:16”
     * type=YEAR_MONTH_DAY：如 “2016-3-24”
     * type=HOURS_MINS：如 “15:16”
     */
    public String getValue() {
        // Month is printed one-based and numbers are not padded, e.g. year 2016, month 2, day 24,
        // hour 15, min 6 under ALL gives 2016-3-24 15:6.
        if (isSetDate) switch (type) {
            case ALL:
                return year + "-" + (month + 1) + "-" + day + " " + hour + ":" + min;
            case YEAR_MONTH_DAY:
                return year + "-" + (month + 1) + "-" + day;
            case HOURS_MINS:
                return hour + ":" + min;
            default:
                break;
        }
        return null;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        if (isExpand) {
            // On the first expand with no value set, YEAR_MONTH_DAY and HOURS_MINS load
            // defaultDate if it is valid, otherwise today via %tF (yyyy-MM-dd) or the current time
            // via %tR (HH:mm); ALL matches no case and keeps the values from init.
            if (!isSetDate) {
                switch (type) {
                    case YEAR_MONTH_DAY:
                        if (DateTimeFormatUtil.isDateFormat(defaultDate)) {
                            setValue(defaultDate);
                        } else {
                            setValue(String.format("%tF", new Date()));
                        }
                        break;
                    case HOURS_MINS:
                        if (DateTimeFormatUtil.isTimeFormat(defaultDate)) {
                            setValue(defaultDate);
                        } else {
                            setValue(String.format("%tR", new Date()));
                        }
                        break;
                }
            }

            if(appearance == 0){
                textExpandControllIcon.setText(StringIds.health_iconfont_expand);
            }

            datetimeContainer.setVisibility(View.VISIBLE);
            this.isExpand = true;
        } else {
            if(appearance == 0){
                textExpandControllIcon.setText(StringIds.health_iconfont_collapse);
            }
            datetimeContainer.setVisibility(View.GONE);
            this.isExpand = false;
        }
        // The listener is called after the container visibility and flag have changed, and it
        // receives the new state.
        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand(this, isExpand);
        }
        setValueColor(isExpand());
    }

    /**
     * When expanded the text always takes the active colour; when collapsed it switches to the
     * value colour only once a value is set, otherwise the hint colour remains.
     */
    private void setValueColor(boolean isExpand) {
        if (isExpand) this.value.setTextColor(0xff00c6b1);
        else {
            if (isSetDate) this.value.setTextColor(0xff343434);
        }
    }

    @Override
    public void setAlertIconVisible(boolean isShow) {
        // Only appearance 1 shows or hides the alert icon; with any other appearance this does
        // nothing, including the call from updateValue.
        if(appearance == 1) {
            if (isShow) imageviewAlert.setVisibility(View.VISIBLE);
            else imageviewAlert.setVisibility(View.GONE);
        }
    }

    /**
     * Month is zero-based (0 = January) and day is one-based; only the fields and the text change,
     * and the wheels keep their positions.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        updateValue();
    }

    public void setTime(int hour, int min) {
        this.hour = hour;
        this.min = min;
        updateValue();
    }

    /**
     * Builds the year-month-day text with Chinese unit labels, e.g. 2016年3月24日 15:16 under ALL;
     * the same string is sent to the item listener.
     */
    private String getDisplayValue() {
        String display = null;
        switch (type) {
            case ALL:
                display = this.year + "年" + (this.month + 1) + "月" + (this.day) + "日 " + this.hour + ":" + this.min;
                break;
            case YEAR_MONTH_DAY:
                display = this.year + "年" + (this.month + 1) + "月" + (this.day) + "日";
                break;
            case HOURS_MINS:
                display = this.hour + ":" + this.min;
                break;
        }
        return display;
    }

    /**
     * Runs after every wheel change and after setValue, setDate and setTime; it is the only place
     * where isSetDate becomes true, and it hides the alert icon because a value now exists.
     */
    private void updateValue() {
        isSetDate = true;
        this.value.setText(getDisplayValue());
        this.setAlertIconVisible(false);
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onItemSelected(getDisplayValue());
        }
    }


    @Override
    public void setOnExpandListener(OnExpandListener mOnExpandListener) {
        this.mOnExpandListener = mOnExpandListener;
    }
}
