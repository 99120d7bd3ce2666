/*
 * Sends every click on the attached view to the gender picker's toggleStatus; the view argument is
 * not used.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.view.PickerViewMaleFemale;

public class GenderPickerClickListener implements View.OnClickListener {
    final PickerViewMaleFemale picker;

    public GenderPickerClickListener(PickerViewMaleFemale pickerViewMaleFemale) {
        this.picker = pickerViewMaleFemale;
    }


    @Override
    public void onClick(View v) {
        picker.toggleStatus();
    }
}
