package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.page.home.message.MessageSettingActivity;

/**
 * The older home's message settings: keeps the notify switch's state in MessageConfigure until
 * the page stores it.
 */
public class NotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageSettingActivity activity;

    public NotifySwitchListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MessageConfigure.notifyEnabled = isChecked;
        // The sound and shake rows show only while notify is on, as when the page opens.
        MessageSettingActivity.callSetOptionsVisible(activity, isChecked);
    }
}
