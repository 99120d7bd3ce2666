/*
 * Callback for loading history messages into the chatting fragment's list. It first ends any
 * pull-to-refresh animation, then either appends the messages and scrolls to the target @ message
 * or, during a pull-up load, extends the list and restores the scroll position. On failure the
 * target message itself is added so it still shows.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

import java.util.List;

public class HistoryLoadCallback implements IWxCallback {

    final ChattingFragment fragment;
    /**
     * Message to scroll to after a normal load; on error it is added to the list if absent.
     */
    final YWMessage message;
    final int position;
    final int offset;

    public HistoryLoadCallback(ChattingFragment fragment, YWMessage message, final int position, final int offset) {
        this.fragment = fragment;
        this.message = message;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void onSuccess(Object... result) {

        if (fragment.mPullRefreshListView != null && fragment.mPullRefreshListView.isRefreshing()) {
            fragment.mPullRefreshListView.onRefreshComplete(false, true);
        }
        // The first result element must be a List of YWMessage; a null first element leaves the
        // list unchanged.
        if(result!= null && result[0] != null) {
            List<YWMessage> tmpForHisMsgData = (List<YWMessage>) result[0];
            if (!fragment.isPullUpToLoad) {
                fragment.list.addAll(tmpForHisMsgData);
                fragment.adapter.notifyDataSetChangedWithAsyncLoad();
                fragment.scrollToAtMsgPosition(fragment.list, message);
            } else {
                // An empty pull-up result only shows a toast and leaves isPullUpToLoad set.
                if(tmpForHisMsgData.size() == 0) {
                    fragment.mUIHandler.post(new ShowNoMoreAtMsgToast(this));
                } else {
                    fragment.list.addAll(tmpForHisMsgData);

                    fragment.adapter.notifyDataSetChanged();
                    fragment.isPullUpToLoad = false;
                    Logger3.d(ChattingFragment.TAG, "mFooterViewHeight:" + fragment.mFooterViewHeight);

                    // Posting to the list view lets the restore run after the list has handled the
                    // data change; position and offset come from this callback.
                    fragment.listView.post(new RestoreScrollPositionTask(this));
                }

            }
        }

    }

    @Override
    public void onError(final int code,final String info) {
        if (fragment.mPullRefreshListView != null && fragment.mPullRefreshListView.isRefreshing()) {
            fragment.mPullRefreshListView.onRefreshComplete(false, true);
        }
        if(fragment.list != null && ! fragment.list.contains(message)) {
            fragment.list.add(message);
        }
        fragment.adapter.notifyDataSetChangedWithAsyncLoad();
    }

    @Override
    public void onProgress(int progress) {
    }
}
