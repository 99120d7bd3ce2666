/*
 * Holds view providers in the order they were added and picks, for a module, the first one whose
 * tryMatch accepts it. That provider's index in the list serves as the view type id. The last
 * module and the provider found for it are cached, so asking again for the same object skips the
 * scan.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

import java.util.ArrayList;
import java.util.List;

public class ViewProviderManager {


    /**
     * Order matters because the first match wins, so more specific providers have to be added
     * before general ones.
     */
    private List<ViewProvider<? extends TModule>> providers;

    private TModule lastModule;
    private ViewProvider<? extends TModule> lastProvider;

    public ViewProviderManager() {
        this.providers = new ArrayList<>();
    }

    public void addViewProvider(ViewProvider<? extends TModule> dViewProvider) {
        if (dViewProvider == null) {
            return;
        }
        // Skipping duplicates keeps each provider at a single index, so the ids it hands out stay
        // fixed.
        if (providers.contains(dViewProvider)) {
            return;
        }
        providers.add(dViewProvider);
    }

    public int getViewProviderCount() {
        return providers.size();
    }

    public List<ViewProvider<? extends TModule>> getAllViewProvider() {
        // Returning a copy keeps callers from changing the registered list.
        return new ArrayList<>(providers);
    }

    public ViewProvider<? extends TModule> findViewProvider(TModule item) {
        ViewProvider<? extends TModule> selectProvider;
        // The cache compares by reference, so an equal but distinct module object causes a fresh
        // scan.
        if (lastModule == item
                && lastProvider != null) {
            selectProvider = lastProvider;
        } else {
            selectProvider = null;
            for (ViewProvider<? extends TModule> provider : providers) {
                if (provider.tryMatch(item)) {
                    selectProvider = provider;
                    break;
                }
            }
            if (selectProvider == null) {
                // Throwing here instead of returning null means callers never receive a null
                // provider.
                throw new RuntimeException("module is invalid, \r\nplease check you has override method:BaseListViewFragment.prepareViewProviderManager(DViewTypeManager manager)");
            }
            lastModule = item;
            lastProvider = selectProvider;
        }
        return selectProvider;
    }

    public int getViewProviderId(TModule item) {
        ViewProvider<? extends TModule> selectProvider;
        selectProvider = findViewProvider(item);


        // With providers [P0, P1] and an item matched by P1, the id is 1; ids stay fixed as long
        // as providers are only appended.
        return providers.indexOf(selectProvider);
    }

    public void onDestroy() {
        // After this, a fresh scan finds no provider and throws.
        providers.clear();
    }
}
