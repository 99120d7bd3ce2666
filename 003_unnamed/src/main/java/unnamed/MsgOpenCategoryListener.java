/*
 * Click handler that opens MessageCategoryActivity from the message screen. It sets the screen's
 * need-refresh flag before starting the new activity, so the flag is already set by the time the
 * category screen takes over.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.home3.message.MessageCategoryActivity;
import com.aliyun.alink.page.home3.message.MsgActivity;

public class MsgOpenCategoryListener implements View.OnClickListener {

    final MsgActivity activity;

    public MsgOpenCategoryListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MsgActivity.setNeedRefresh(activity, true);
        Intent intent = new Intent(activity, MessageCategoryActivity.class);
        activity.startActivity(intent);
    }
}
