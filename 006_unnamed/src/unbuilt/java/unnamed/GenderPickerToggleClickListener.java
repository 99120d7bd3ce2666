/*
 * Calls the gender picker's toggleStatus for each click on the view it is registered on, ignoring
 * the view argument.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.view.PickerViewMaleFemale;

public class GenderPickerToggleClickListener implements View.OnClickListener {
    final PickerViewMaleFemale picker;

    public GenderPickerToggleClickListener(PickerViewMaleFemale pickerViewMaleFemale) {
        this.picker = pickerViewMaleFemale;
    }


    @Override
    public void onClick(View v) {
        picker.toggleStatus();
    }
}
