/*
 * Handles the fractional wheel: the chosen floatSet entry is stored as realFloatValue before any
 * check, so it is kept even when the choice is rejected. While realValue is -1, a short toast asks
 * for the integer part first, and neither the text nor the listener is updated. The index must lie
 * within floatSet.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.view.PickerViewNumber;

public class NumberPickerFloatSelectedListener implements OnItemSelectedListener {
    final PickerViewNumber picker;

    public NumberPickerFloatSelectedListener(PickerViewNumber pickerViewNumber) {
        this.picker = pickerViewNumber;
    }


    @Override
    public void onItemSelected(int index) {
        picker.realFloatValue = picker.floatSet[index];
        if (picker.realValue == -1) { //没有选择整数项，不允许选择小数点
            Toast.makeText(picker.context, "请先选择整数部分", Toast.LENGTH_SHORT).show();
        } else {
            picker.value.setText(picker.getDisplayValue());
            if (picker.mOnItemSelectListener != null) {
                picker.mOnItemSelectListener.onItemSelected(picker.getDisplayValue());
            }
        }
    }
}
