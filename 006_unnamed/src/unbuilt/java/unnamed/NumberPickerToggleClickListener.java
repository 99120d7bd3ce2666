/*
 * Forwards every click on the view it is attached to into the number picker's toggleStatus,
 * regardless of which view fired it.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.view.PickerViewNumber;

public class NumberPickerToggleClickListener implements View.OnClickListener {
    final PickerViewNumber picker;

    public NumberPickerToggleClickListener(PickerViewNumber pickerViewNumber) {
        this.picker = pickerViewNumber;
    }


    @Override
    public void onClick(View v) {
        picker.toggleStatus();
    }
}
