/*
 * Sizes the goal image view to match a frame layout once that layout has been laid out.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class GoalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final HealthHomePageActivity activity;
    final FrameLayout layout;

    public GoalLayoutListener(HealthHomePageActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the sizing runs only on the first global layout
        // pass and not on every later one.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.mImageViewGoal.getLayoutParams().width = layout.getWidth();
        activity.mImageViewGoal.getLayoutParams().height = layout.getHeight();
    }
}
