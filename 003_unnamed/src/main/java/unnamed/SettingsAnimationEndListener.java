/*
 * Closes the settings activity when the animation it listens to ends, so finish() waits until the
 * animation has played out.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.aliyun.alink.page.home3.settings.SettingsActivity;

public class SettingsAnimationEndListener extends AnimatorListenerAdapter {
    final SettingsActivity activity;

    public SettingsAnimationEndListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.finish();
    }
}
