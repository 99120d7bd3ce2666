/*
 * Forwards a click to the search adapter's listener as a request to clean the search history;
 * while that listener is null the click does nothing.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;

public class ClearHistoryClickListener implements View.OnClickListener {
    final CookbookSearchListMultiAdapter adapter;
    public ClearHistoryClickListener(CookbookSearchListMultiAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        if (adapter.listner != null) {
            adapter.listner.cleanSearchHistory();
        }
    }
}
