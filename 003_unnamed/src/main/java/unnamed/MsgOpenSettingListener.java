/*
 * Click handler that sets the message screen's loaded flag through MsgActivity.setLoaded and then
 * starts MessageSettingActivity with an explicit intent from that screen. The flag is set before
 * the new screen starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.home3.message.MessageSettingActivity;
import com.aliyun.alink.page.home3.message.MsgActivity;

public class MsgOpenSettingListener implements View.OnClickListener {

    final MsgActivity activity;

    public MsgOpenSettingListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MsgActivity.setLoaded(activity, true);
        Intent intent = new Intent(activity, MessageSettingActivity.class);
        activity.startActivity(intent);
    }
}
