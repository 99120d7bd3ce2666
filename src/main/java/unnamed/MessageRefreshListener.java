package unnamed;

import com.aliyun.alink.page.home.message.MessageFragment;
import com.aliyun.alink.page.message.view.RTPullListView;

/**
 * The older home's message list, pulled down: asks the cloud for the newest messages of the
 * category shown, as a push does.
 */
public class MessageRefreshListener implements RTPullListView.OnRefreshListener {
    final MessageFragment fragment;

    public MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        int type = MessageFragment.callIsAllMessagesLoaded(fragment) ? 4 : 0;
        MessageRequestManager.getInstance(MessageFragment.getChannelId(fragment))
                .queryAllMessage(0, 0, type, MessageUtils.getCategoryDeviceUuid(), 2);
    }
}
