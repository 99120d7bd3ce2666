/*
 * Registers view types under item type keys and, once sealed by ready, finds the one for each
 * item. Registration works only before ready, and the count and item lookups only after it; each
 * check throws otherwise.
 */
package unnamed;

import android.util.SparseArray;

import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewTypeManager {
    private AtomicBoolean ready = new AtomicBoolean(false);

    private SparseArray<ViewType> viewTypes = new SparseArray<>();

    /**
     * Each view type gets the current size as its id, so distinct keys get 0, 1, 2 in insertion
     * order; reusing a key replaces the earlier entry without growing the size, so a later id can
     * repeat.
     */
    public void addViewType(int type, ViewType viewType) {
        checkNotReady();
        viewType.setViewTypeId(viewTypes.size());
        viewTypes.put(type, viewType);
    }

    public void ready() {
        ready.set(true);
    }

    private void checkReady() {
        if (!ready.get()) {
            throw new RuntimeException("CasualViewTypeManager is not ready, please call ready first");
        }
    }

    private void checkNotReady() {
        if (ready.get()) {
            throw new RuntimeException("CasualViewTypeManager is ready, operation failed");
        }
    }

    public int getViewTypeCount() {
        checkReady();
        return viewTypes.size();
    }

    /**
     * Not gated by ready; values come in ascending key order, which can differ from insertion
     * order and so from id order.
     */
    public List<ViewType> getAllViewType() {
        List<ViewType> result = new ArrayList<ViewType>(viewTypes.size());
        for (int i = 0; i < viewTypes.size(); i++) {
            result.add(viewTypes.valueAt(i));
        }
        return result;
    }

    /**
     * Null or any item that is not a LovableItem throws with data is invalid.
     */
    public ViewType getViewType(DougItem casualItem) {
        if (!(casualItem instanceof LovableItem)) {
            throw new RuntimeException("data is invalid");
        }
        return getViewType((LovableItem) casualItem);
    }

    public ViewType getViewType(LovableItem lovableItem) {
        checkReady();
        // Null or an item type with no registered view type throws with module is invalid.
        if (null == lovableItem || null == viewTypes.get(lovableItem.getItemType())) {
            throw new RuntimeException("module is invalid");
        }
        return viewTypes.get(lovableItem.getItemType());
    }
}
