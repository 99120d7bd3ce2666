/*
 * Pull-to-refresh handler for the message list that starts a new background thread running
 * MsgRefreshTask, so the query never runs on the calling thread.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MsgActivity;
import com.aliyun.alink.page.message.view.RTPullListView;

public class MsgRefreshListener implements RTPullListView.OnRefreshListener {
    final MsgActivity activity;
    public MsgRefreshListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(new MsgRefreshTask(this)).start();
    }
}
