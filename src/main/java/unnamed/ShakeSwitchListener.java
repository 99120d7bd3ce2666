package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.page.home.message.MessageSettingActivity;

/**
 * The older home's message settings: keeps the shake switch's state in MessageConfigure until
 * the page stores it.
 */
public class ShakeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageSettingActivity activity;

    public ShakeSwitchListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MessageConfigure.shakeEnabled = isChecked;
    }
}
