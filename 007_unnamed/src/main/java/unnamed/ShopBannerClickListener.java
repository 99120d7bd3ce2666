/*
 * Sends a click on the shop banner row to the detail adapter's listener as a shopping click, with
 * the URL taken from the adapter's detail data.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailShopBannerViewHolder;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailAdapter;

public class ShopBannerClickListener implements View.OnClickListener {
    final CookbookDetailAdapter  adapter;
    public ShopBannerClickListener(CookbookDetailAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listner != null) {
            adapter.listner.shoppingClick(CBDetailShopBannerViewHolder.getURL(adapter.detailData));
        }
    }
}
