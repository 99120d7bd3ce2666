/*
 * Any touch on the view this is attached to closes the detail activity's filter panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class HideFilterTouchListener implements View.OnTouchListener {
    final CookbookDetailActivity activity;
    public HideFilterTouchListener(CookbookDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        CookbookDetailActivity.hideFilterPanel(activity);
        // Returning true consumes the touch, so the view's own touch handling never runs.
        return true;
    }
}
