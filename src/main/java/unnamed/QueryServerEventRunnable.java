package unnamed;

import com.aliyun.alink.page.home.message.MessageFragment;
import com.aliyun.alink.page.message.event.QueryServerEvent;

/**
 * The cloud's answer to the older home's message query, on the UI thread: new messages (0, a page
 * 1, 4) are shown from the cache, none (3) and a failure (2) say so.
 */
public class QueryServerEventRunnable implements Runnable {
    final MessageFragment fragment;
    final QueryServerEvent event;

    public QueryServerEventRunnable(MessageFragment fragment, QueryServerEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        MessageFragment.getMessageListView(fragment).onRefreshComplete();
        int flag = event.getQueryFlag();
        if (flag == 2) {
            MessageFragment.getStatusText(fragment).setText("消息加载失败");
            return;
        }
        MessageFragment.callLoadMessagesFromCache(fragment, MessageConfigure.selectedCategory);
        MessageFragment.callGroupMessages(fragment);
        MessageFragment.getMessageAdapter(fragment).notifyDataSetChanged();
        MessageFragment.callUpdateTitle(fragment);
        if (MessageFragment.getGroupedMessages(fragment).isEmpty()) {
            MessageFragment.getStatusText(fragment).setText("暂无消息");
        }
    }
}
