package unnamed;

import android.view.View;

import com.aliyun.alink.page.home.message.MessageSettingActivity;

/**
 * Closes the older home's message settings.
 */
public class BackClickListener5 implements View.OnClickListener {
    final MessageSettingActivity activity;

    public BackClickListener5(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageSettingActivity.getHostActivity(activity).finish();
    }
}
