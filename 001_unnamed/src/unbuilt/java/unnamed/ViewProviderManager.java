/*
 * Keeps an ordered, duplicate-free list of view providers and finds the first one that matches a
 * module, remembering the last hit. A provider's index in the list is returned as its id, so the
 * order in which providers are added fixes these ids.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

import java.util.ArrayList;
import java.util.List;

public class ViewProviderManager {

    private List<ViewProvider<? extends TModule>> viewProviders = new ArrayList<>();
    private TModule lastModule;
    private ViewProvider<? extends TModule> lastProvider;


    public void addViewProvider(ViewProvider<? extends TModule> viewProvider) {
        if (viewProvider != null && !viewProviders.contains(viewProvider)) {
            viewProviders.add(viewProvider);
        }
    }

    /**
     * 获取已注册的 view provider 数量
     */
    public int getViewProviderCount() {
        return viewProviders.size();
    }

    public List<ViewProvider<? extends TModule>> getAllViewProvider() {
        // Returns a copy, so changes to the returned list do not alter the registered providers.
        return new ArrayList<>(viewProviders);
    }

    public ViewProvider<? extends TModule> findViewProvider(TModule module) {

        // The cache compares by identity, so a repeat lookup of the same module object skips the
        // scan, while a different module object is scanned again.
        if (lastModule == module && lastProvider != null) {
            return lastProvider;
        }

        for (ViewProvider<? extends TModule> provider : viewProviders) {
            boolean bMatch = provider.matchModule(module);
            if (bMatch) {
                lastModule = module;
                lastProvider = provider;
                return provider;
            }
        }
        // When no provider matches, this throws instead of returning null.
        throw new RuntimeException("module is invalid, \r\nplease check you has override method:BaseListViewFragment.prepareViewProviderManager(DViewTypeManager manager)");
    }


    public int getViewProviderId(TModule module) {
        ViewProvider provider = this.findViewProvider(module);
        int i = this.viewProviders.indexOf(provider);
        return i;
    }

    public void onDestroy() {
        viewProviders.clear();
    }


}
