package unnamed;

import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;

public class GenderWheelAdapter implements WheelAdapter {
    @Override
    public int getItemsCount() {
        return 2;
    }

    @Override
    public Object getItem(int index) {
        // Index 0 is "女"; every other index yields "男".
        return index == 0 ? "女" : "男";
    }

    @Override
    public int indexOf(Object o) {
        // Null or unrecognised values fall back to index 0.
        if (o != null && o.toString().equals("男")) {
            return 1;
        } else {
            return 0;
        }
    }
}
