/*
 * Dialog button handler that shows the settings screen's progress indicator. It then asks the
 * MessageQueryServer instance for the activity's channel ID to delete history messages, whichever
 * button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.home3.message.MessageSettingActivity;

public class MessageSettingClearListener implements DialogInterface.OnClickListener {
    final MessageSettingActivity activity;

    public MessageSettingClearListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageSettingActivity.showProgressOn(activity);
        MessageQueryServer.getInstance(activity.getChannelID()).deleteHistoryMessage();
    }
}
