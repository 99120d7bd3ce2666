/*
 * Click handler that marks the message screen as loaded through MsgActivity.setLoaded and then
 * opens MessageSettingActivity. The flag is set before the start call, and the behaviour matches
 * MsgOpenSettingListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.home3.message.MessageSettingActivity;
import com.aliyun.alink.page.home3.message.MsgActivity;

public class MsgOpenSettingAltListener implements View.OnClickListener {

    final MsgActivity activity;

    public MsgOpenSettingAltListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MsgActivity.setLoaded(activity, true);
        Intent intent = new Intent(activity, MessageSettingActivity.class);
        activity.startActivity(intent);
    }
}
