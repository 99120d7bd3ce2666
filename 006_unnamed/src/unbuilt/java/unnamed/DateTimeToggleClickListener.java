/*
 * Calls the date-time picker's toggleStatus on any click; the clicked view argument is ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.view.PickerViewDateTime;

public class DateTimeToggleClickListener implements View.OnClickListener {
    final PickerViewDateTime picker;

    public DateTimeToggleClickListener(PickerViewDateTime pickerViewDateTime) {
        this.picker = pickerViewDateTime;
    }


    @Override
    public void onClick(View v) {
        picker.toggleStatus();
    }
}
