/*
 * Closes the search activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchActivity;

public class SearchBackClickListener implements View.OnClickListener{
    final CookbookSearchActivity activity;
    public SearchBackClickListener(CookbookSearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
