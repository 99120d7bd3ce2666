/*
 * Controls the goal image on the health home page around its animation. At the start it marks the
 * animation as not cancelable and hides the image. At the end it clears and hides the image again,
 * and may show a one-time target-done animation and send an analytics hit.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.utils.ALog;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class GoalAnimationListener implements Animation.AnimationListener {
    final HealthHomePageActivity activity;

    public GoalAnimationListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ALog.d("HealthHomePageActivity", "onAnimationStart,isAnimationCancelable=false");
        activity.isAnimationCancelable = false;
        activity.mImageViewGoal.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ALog.d("HealthHomePageActivity", "onAnimationEnd");
        activity.mImageViewGoal.clearAnimation();
        activity.mImageViewGoal.setVisibility(View.GONE);

        //体重达到新的目标时显示一次达标动画
        if (FamilyGroup.currentWeight <= activity.mTargetWeight
                && activity.mTargetWeight != CacheUtils.getFloat(activity.mContext, "preTargetWeight", 0)) {
            // The cached ifLoseWeightGoal value must also read "yes". A missing value defaults to
            // "no", which skips the animation without storing the target.
            if ("yes".equals(CacheUtils.getString(activity.getApplicationContext(), "ifLoseWeightGoal", "no"))) {
                // The target is stored before the animation is shown, so later animation ends skip
                // this block for the same target.
                CacheUtils.setFloat(activity.mContext, "preTargetWeight", activity.mTargetWeight);
                activity.showTargetDoneAnimation(AppResources.DrawableIds.targetDone);
                UTHitBuilders.UTCustomHitBuilder uTCustomHitBuilder = new UTHitBuilders.UTCustomHitBuilder("my_health");
                uTCustomHitBuilder.setProperty("uiaction", "weight_target_done");
                UTAnalytics.getInstance().getDefaultTracker().send(uTCustomHitBuilder.build());
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
