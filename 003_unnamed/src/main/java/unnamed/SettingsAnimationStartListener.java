/*
 * Animator listener that makes the settings activity's background and content views visible when
 * the animation starts. Only the start of the animation is handled here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.aliyun.alink.page.home3.settings.SettingsActivity;

public class SettingsAnimationStartListener extends AnimatorListenerAdapter {
    final SettingsActivity activity;

    public SettingsAnimationStartListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Both views appear when the animation starts so it plays visibly.
        SettingsActivity.getBackgroundView(this.activity).setVisibility(View.VISIBLE);
        // Visibility is set in the callback rather than before start(), so the views stay hidden
        // until the animator actually begins.
        SettingsActivity.getContentView(this.activity).setVisibility(View.VISIBLE);
    }
}
