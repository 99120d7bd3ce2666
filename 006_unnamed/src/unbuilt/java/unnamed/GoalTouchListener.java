/*
 * Touch handler that returns true while the goal image is visible, consuming each touch on the
 * view. Otherwise it returns false and the view handles the touch normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class GoalTouchListener implements View.OnTouchListener {

    final HealthHomePageActivity activity;

    public GoalTouchListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        //禁止滑动
        return activity.mImageViewGoal.getVisibility() == View.VISIBLE;

    }
}
