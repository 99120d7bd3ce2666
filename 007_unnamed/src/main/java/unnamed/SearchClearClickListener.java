/*
 * Empties the search box when clicked by setting its text to the empty string.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchActivity;

public class SearchClearClickListener implements View.OnClickListener {
    final CookbookSearchActivity activity;
    public SearchClearClickListener(CookbookSearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.searchEditText.setText("");
    }
}
