/*
 * Handles a month-wheel selection: it rebuilds the day wheel with as many days as that month has,
 * clamps the selected day if it no longer exists, then stores the 0-based month and calls
 * updateValue. The shared long and short month lists are searched with String values such as "4",
 * so they must hold month numbers as strings. A month found in neither list is treated as
 * February.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.view.PickerViewDateTime;

import java.util.List;

public class DateTimeMonthSelectedListener implements OnItemSelectedListener {

    final PickerViewDateTime picker;
    final List longMonths;
    final List shortMonths;

    public DateTimeMonthSelectedListener(PickerViewDateTime pickerViewDateTime, List longMonths, List shortMonths) {
        this.picker = pickerViewDateTime;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onItemSelected(int index) {
        int maxDate;
        int monthNum = index + 1;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longMonths.contains(String.valueOf(monthNum))) {
            picker.wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            maxDate = 31;
        } else if (shortMonths.contains(String.valueOf(monthNum))) {
            picker.wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            maxDate = 30;
        } else {
            // Applies the leap-year test to the year wheel's current year: 2024 and 2000 give 29
            // days, while 1900 gives 28.
            if ((picker.wv_year.getCurrentItem() + PickerViewDateTime.START_YEAR) % 4 == 0
                && (picker.wv_year.getCurrentItem() + PickerViewDateTime.START_YEAR) % 100 != 0
                || (picker.wv_year.getCurrentItem() + PickerViewDateTime.START_YEAR) % 400 == 0) {
                picker.wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                maxDate = 29;
            } else {
                picker.wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                maxDate = 28;
            }
        }

        // For example, day 31 (index 30) followed by choosing April moves the wheel to index 29
        // and sets day to 30.
        if (picker.wv_day.getCurrentItem() > maxDate - 1) {
            picker.wv_day.setCurrentItem(maxDate - 1);
            picker.day = maxDate;
        }

        picker.month = monthNum - 1;
        picker.updateValue();
    }
}
