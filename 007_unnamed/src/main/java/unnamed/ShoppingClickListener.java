/*
 * Sends a click on the shopping row to the detail adapter's listener as a shopping click, with the
 * URL taken from the adapter's detail data.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailShoppingViewHolder;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailAdapter;

public class ShoppingClickListener implements View.OnClickListener {
    final CookbookDetailAdapter  adapter;
    public ShoppingClickListener(CookbookDetailAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listner != null) {
            adapter.listner.shoppingClick(CBDetailShoppingViewHolder.getURL(adapter.detailData));
        }
    }
}
