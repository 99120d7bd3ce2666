package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.home.message.MessageFragment;
import com.aliyun.alink.page.home.message.MessageSettingActivity;

/**
 * The older home's message tab, right of its title: opens the message settings.
 */
public class RightTitleClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    public RightTitleClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageFragment.getHostActivity(fragment).startActivity(
                new Intent(MessageFragment.getHostActivity(fragment), MessageSettingActivity.class));
    }
}
