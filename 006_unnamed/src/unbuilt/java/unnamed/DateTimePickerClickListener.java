/*
 * Routes every click on the view it is attached to into the date-time picker's toggleStatus,
 * without checking which view was clicked.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.view.PickerViewDateTime;

public class DateTimePickerClickListener implements View.OnClickListener {
    final PickerViewDateTime picker;

    public DateTimePickerClickListener(PickerViewDateTime pickerViewDateTime) {
        this.picker = pickerViewDateTime;
    }


    @Override
    public void onClick(View v) {
        picker.toggleStatus();
    }
}
