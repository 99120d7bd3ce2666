/*
 * Relays the material IDs chosen in the materials row to the detail adapter's listener as a filter
 * click, passing the array as given; ignored while no listener is set.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailMaterialViewHolder;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailAdapter;

public class MaterialFilterListener implements CBDetailMaterialViewHolder.CBDetailMaterialViewHolderListner {
    final CookbookDetailAdapter  adapter;
    public MaterialFilterListener(CookbookDetailAdapter adapter){
        this.adapter =adapter;
    }
    @Override
    public void filter(String[] filterMaterialIds) {
        if (adapter.listner != null) {
            adapter.listner.materialFilterClick(filterMaterialIds);
        }
    }
}
