/*
 * Stores the raw wheel index as the picker's realValue, shows getDisplayValue in the value text
 * and hides the alert icon. It then passes the same display text to the optional
 * mOnItemSelectListener.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.view.PickerViewMaleFemale;

public class GenderPickerSelectedListener implements OnItemSelectedListener {
    final PickerViewMaleFemale picker;

    public GenderPickerSelectedListener(PickerViewMaleFemale pickerViewMaleFemale) {
        this.picker = pickerViewMaleFemale;
    }

    @Override
    public void onItemSelected(int index) {
        picker.realValue = index;
        picker.value.setText(picker.getDisplayValue());
        picker.setAlertIconVisible(false);
        if (picker.mOnItemSelectListener != null) {
            picker.mOnItemSelectListener.onItemSelected(picker.getDisplayValue());
        }
    }
}
