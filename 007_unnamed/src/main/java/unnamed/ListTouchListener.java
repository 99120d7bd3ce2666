/*
 * Any touch on the view this is attached to closes the list activity's filter panel and consumes
 * the event by returning true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;

public class ListTouchListener implements View.OnTouchListener {
    final CookbookListActivity activity;
    public ListTouchListener(CookbookListActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        CookbookListActivity.closeFilterPanel(activity);
        return true;
    }
}
