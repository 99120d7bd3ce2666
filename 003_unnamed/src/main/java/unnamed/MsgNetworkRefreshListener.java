/*
 * Click handler that reloads the message screen by calling requestMessages(true), but only when
 * NetworkStatusMonitor reports a connection; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.message.MsgActivity;

public class MsgNetworkRefreshListener implements View.OnClickListener {
    final MsgActivity activity;
    public MsgNetworkRefreshListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            activity.requestMessages(true);
        }
    }
}
