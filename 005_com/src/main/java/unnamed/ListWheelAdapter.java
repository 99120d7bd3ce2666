/*
 * Wheel adapter over an ArrayList: out-of-range indexes give an empty string, and indexOf uses the
 * list's equals-based search, returning -1 when the item is absent.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;

public class ListWheelAdapter<T> implements WheelAdapter {

    /**
     * Held by reference, so later changes to the caller's list show up in getItemsCount and
     * getItem.
     */
    private ArrayList<T> items;
    private int visibleCount;

    public ListWheelAdapter(ArrayList<T> items, int visibleCount) {
        this.items = items;
        this.visibleCount = visibleCount;
    }

    public ListWheelAdapter(ArrayList<T> items) {
        this(items, 4);
    }

    @Override
    public Object getItem(int i) {
        return i >= 0 && i < items.size() ? items.get(i) : "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
