/*
 * Handles a day-wheel selection by storing the 1-based day on the picker (index 0 becomes day 1)
 * and then calling updateValue.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.view.PickerViewDateTime;

public class DateTimeDaySelectedListener implements OnItemSelectedListener {

    final PickerViewDateTime picker;

    public DateTimeDaySelectedListener(PickerViewDateTime pickerViewDateTime) {
        this.picker = pickerViewDateTime;
    }

    @Override
    public void onItemSelected(int index) {
        picker.day = index + 1;
        picker.updateValue();
    }
}
