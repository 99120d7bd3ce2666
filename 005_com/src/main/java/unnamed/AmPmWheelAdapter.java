/*
 * Supplies a fixed two-item wheel: index 0 is the morning label and any other index the afternoon
 * label, and only the afternoon text maps back to 1.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;

public class AmPmWheelAdapter implements WheelAdapter {
    @Override
    public int getItemsCount() {
        return 2;
    }

    @Override
    public Object getItem(int index) {
        return index == 0 ? "上午" : "下午";
    }

    @Override
    public int indexOf(Object o) {
        if (o != null && o.toString().equals("下午")) {
            return 1;
        } else {
            return 0;
        }
    }
}
