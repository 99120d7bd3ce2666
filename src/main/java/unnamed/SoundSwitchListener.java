package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.page.home.message.MessageSettingActivity;

/**
 * The older home's message settings: keeps the sound switch's state in MessageConfigure until
 * the page stores it.
 */
public class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageSettingActivity activity;

    public SoundSwitchListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MessageConfigure.soundEnabled = isChecked;
    }
}
