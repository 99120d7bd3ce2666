/*
 * Handles a minute-wheel selection by storing the index directly as the picker's min with no
 * offset, then calling the picker's updateValue.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.view.PickerViewDateTime;

public class DateTimeMinuteSelectedListener implements OnItemSelectedListener {
    final PickerViewDateTime picker;

    public DateTimeMinuteSelectedListener(PickerViewDateTime pickerViewDateTime) {
        this.picker = pickerViewDateTime;
    }

    @Override
    public void onItemSelected(int index) {
        picker.min = index;
        picker.updateValue();
    }
}
