/*
 * Maps item classes to ViewType handlers in two phases. addViewType works only before ready() is
 * called, and getViewTypeCount and getViewType work only after it; each throws when called in the
 * wrong phase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewTypeRegistry {
    private AtomicBoolean ready = new AtomicBoolean(false);
    private Map<Class<? extends DougItem>, ViewType> viewTypes = new HashMap<>();

    public void addViewType(Class<? extends DougItem> clazz, ViewType viewType) {
        checkNotReady();
        // Ids follow the registration count, so the first three distinct classes get 0, 1 and 2.
        viewType.setViewTypeId(viewTypes.size());
        viewTypes.put(clazz, viewType);
    }

    public void ready() {
        ready.set(true);
    }

    private void checkReady() {
        if (!ready.get()) {
            throw new RuntimeException("ViewTypeRegistry is not ready, please call ready first");
        }
    }

    private void checkNotReady() {
        if (ready.get()) {
            throw new RuntimeException("ViewTypeRegistry is ready, operation failed");
        }
    }

    public int getViewTypeCount() {
        checkReady();
        return viewTypes.size();
    }

    /**
     * This method does not check ready, and its order follows HashMap iteration rather than
     * registration order.
     */
    public List<ViewType> getAllViewType() {
        List<ViewType> list = new ArrayList<>(viewTypes.size());
        for (Map.Entry<Class<? extends DougItem>, ViewType> entry : viewTypes.entrySet()) {
            list.add(entry.getValue());
        }

        return list;
    }

    public ViewType getViewType(DougItem module) {
        checkReady();
        // Lookup is by exact class, so a subclass of a registered class throws, as a null module
        // does.
        if (null == module || !viewTypes.containsKey(module.getClass())) {
            throw new RuntimeException("module is invalid, \r\n" +
                    "please check you has override method:BaseListViewFragment.prepareViewProviderManager(DViewTypeManager manager)");
        }

        return viewTypes.get(module.getClass());
    }

    public void onDestroy() {
        // The ready flag stays set, so addViewType still throws after this call.
        viewTypes.clear();
    }


}
