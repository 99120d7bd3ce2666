package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.aliyun.alink.page.home3.settings.SettingsActivity;

public class SettingsAnimationStartListener extends AnimatorListenerAdapter {
    final SettingsActivity activity;

    public SettingsAnimationStartListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 0 is View.VISIBLE; both views appear when the animation starts so it plays visibly.
        SettingsActivity.getBackgroundView(this.activity).setVisibility(0);
        SettingsActivity.getContentView(this.activity).setVisibility(0);
    }
}
