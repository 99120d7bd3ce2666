/*
 * Keeps a registry that maps each module id, which is matched against an item's type, to the
 * ViewType that renders it, and hands out view type ids in the order types are added. The manager
 * has two phases: addViewType works only before ready() is called. getViewTypeCount and item
 * lookups work only after it. Calling either side in the wrong phase throws a RuntimeException.
 */
package unnamed;

import android.util.SparseArray;

import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CasualViewTypeManager {
    private SparseArray<ViewType> viewTypes = new SparseArray<ViewType>();
    private AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * The id is the count before insertion, so three distinct module ids registered in turn get
     * ids 0, 1 and 2.
     */
    public void addViewType(int moduleId, ViewType viewType) {
        checkNotReady();
        viewType.setViewTypeId(viewTypes.size());
        viewTypes.put(moduleId, viewType);
    }

    public void ready() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        ready.set(true);
    }

    private void checkReady() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (!ready.get()) {
            throw new RuntimeException("CasualViewTypeManager is not ready, please call ready first");
        }
    }

    private void checkNotReady() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (ready.get()) {
            throw new RuntimeException("CasualViewTypeManager is ready, operation failed");
        }
    }

    public int getViewTypeCount() {
        checkReady();
        return viewTypes.size();
    }

    /**
     * This needs no ready() call. SparseArray keeps its keys sorted, so the list comes out in
     * ascending module id order, not in registration order.
     */
    public List<ViewType> getAllViewType() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        List<ViewType> viewTypes = new ArrayList<>(this.viewTypes.size());
        for (int i = 0; i < this.viewTypes.size(); i++) {
            viewTypes.add(this.viewTypes.valueAt(i));
        }
        return viewTypes;
    }

    /**
     * Only LovableItem data can be resolved; any other DougItem subtype is rejected before the
     * lookup.
     */
    public ViewType getViewType(DougItem data) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (!(data instanceof LovableItem)) {
            throw new RuntimeException("data is invalid");
        }
        return getViewType((LovableItem) data);
    }

    public ViewType getViewType(LovableItem data) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        checkReady();
        // A null item and an item type with no registered module both throw, so callers never get
        // a null ViewType back.
        if (null == data || null == viewTypes.get(data.getItemType())) {
            throw new RuntimeException("module is invalid");
        }
        return viewTypes.get(data.getItemType());
    }
}
