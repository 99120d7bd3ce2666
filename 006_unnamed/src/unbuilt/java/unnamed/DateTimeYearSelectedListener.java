/*
 * Handles a year-wheel selection: it turns the index into a year by adding START_YEAR, resizes the
 * day wheel for the month currently shown, clamps the day, then stores the year and calls
 * updateValue. As in the month listener, the month lists must hold month numbers as strings.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.view.PickerViewDateTime;

import java.util.List;

public class DateTimeYearSelectedListener implements OnItemSelectedListener {

    final PickerViewDateTime picker;
    final List longMonths;
    final List shortMonths;

    public DateTimeYearSelectedListener(PickerViewDateTime pickerViewDateTime, List longMonths, List shortMonths) {
        this.picker = pickerViewDateTime;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onItemSelected(int index) {
        int maxDate;
        int year_num = index + PickerViewDateTime.START_YEAR;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longMonths.contains(String.valueOf(picker.wv_month.getCurrentItem() + 1))) {
            picker.wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            maxDate = 31;
        } else if (shortMonths.contains(String.valueOf(picker.wv_month.getCurrentItem() + 1))) {
            picker.wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            maxDate = 30;
        } else {
            // Gregorian rule: a year is a leap year if it is divisible by 4 but not by 100, or
            // divisible by 400.
            if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                picker.wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                maxDate = 29;
            } else {
                picker.wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                maxDate = 28;
            }
        }
        // Clamping covers February 29 when moving to a non-leap year: day index 28 becomes 27, and
        // day becomes 28.
        if (picker.wv_day.getCurrentItem() > maxDate - 1) {
            picker.wv_day.setCurrentItem(maxDate - 1);
            picker.day = maxDate;
        }

        picker.year = year_num;
        picker.updateValue();
    }
}
