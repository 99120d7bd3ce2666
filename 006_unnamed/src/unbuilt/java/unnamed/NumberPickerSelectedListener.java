/*
 * Maps the wheel index onto the number range by adding minValue, so minValue 30 and index 5 give
 * 35. It then updates the shown text, hides the alert icon and notifies the optional listener with
 * the display text.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.view.PickerViewNumber;

public class NumberPickerSelectedListener implements OnItemSelectedListener {
    final PickerViewNumber picker;

    public NumberPickerSelectedListener(PickerViewNumber pickerViewNumber) {
        this.picker = pickerViewNumber;
    }


    @Override
    public void onItemSelected(int index) {
        picker.realValue = picker.minValue + index;
        picker.value.setText(picker.getDisplayValue());
        picker.setAlertIconVisible(false);
        if (picker.mOnItemSelectListener != null) {
            picker.mOnItemSelectListener.onItemSelected(picker.getDisplayValue());
        }
    }
}
