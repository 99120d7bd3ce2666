/*
 * Adapts the chat fragment to the list view callback interface, turning load, scroll and refresh
 * events from the presenter into changes on the fragment's list, pull-refresh view and flags.
 * Several callbacks read and write shared fragment fields such as previousItemHeight,
 * isMsgListEmpty and isLoadMoreFromGotoNewMsgClick, so their order matters: onloadMoreMsg records
 * the height of the first message row before older messages arrive, and setListToPosition later
 * uses it to keep the visible content from jumping. View work that follows a load is posted to the
 * fragment's UI handler.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.view.IListView;

public class ChattingListViewCallback implements IListView {

    final ChattingFragment fragment;

    public ChattingListViewCallback(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMsg() {
        if (fragment.progress == null &&
                fragment.getActivity() != null &&
                !fragment.getActivity().isFinishing() &&
                !this.fragment.isDetached()) {
        }
    }

    @Override
    public void finishLoadMsg() {
        // Skips the @ message handling when the activity is gone or finishing, but the empty-list
        // bookkeeping and refresh completion below still run.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.isAtEnable = AccountManager.getYWSDKGlobalConfig().enableTheTribeAtRelatedCharacteristic();
            // With an unread @ message the list scrolls to it; acknowledgements for visible @
            // messages are sent only for tribe conversations with a non-empty unread list.
            if (fragment.unReadAtMsg != null) {
                fragment.scrollToAtMsgPosition(fragment.list, fragment.unReadAtMsg);
                if (fragment.unreadAtMsgList != null && fragment.unreadAtMsgList.size() > 0) {
                    if (fragment.presenter.getConversation() instanceof TribeConversation2) {
                        fragment.sendAtMsgAckForVisibleItems(fragment.list, (TribeConversation2) fragment.presenter.getConversation());
                    }
                }
            }

            fragment.mUIHandler.post(new ShowGotoNewMsgTask(this));
        }
        // isMsgListEmpty is set by LoadMoreMessagesTask when the list was empty; the first load
        // that yields messages clears it and stores the last list entry as the conversation's
        // latest message, then saves the conversation.
        if (fragment.isMsgListEmpty && fragment.list != null && fragment.list.size() > 0) {
            fragment.isMsgListEmpty = false;
            Conversation conversation = fragment.presenter.getConversation();
            if (conversation != null && conversation instanceof ModelConversation) {
                ConversationModel model = ((ModelConversation) conversation).getConversationModel();
                if (model != null) {
                    YWMessage msg = (YWMessage) fragment.list.get(fragment.list.size() - 1);
                    if (msg != null) {
                        model.setLastestMessage(msg);
                        model.setLatestAuthorId(msg.getAuthorId());
                        model.setLatestAuthorName(msg.getAuthorUserName());
                        model.setContent(MessageContentFormatter.getContent(msg, ((ModelConversation) conversation).account.getSid(), model.getConversationType()));
                        ((ModelConversation) conversation).updateToDB();
                    }
                }
            }
        }
        fragment.mPullRefreshListView.onRefreshComplete(false, true);
        // Lists of more than 15 items jump straight to the top, smaller ones scroll smoothly; e.g.
        // 16 items use setSelection(0), 15 use smoothScrollToPosition(0).
        if (fragment.isLoadMoreFromGotoNewMsgClick) {
            if (fragment.list.size() > 15) {
                fragment.listView.setSelection(0);
            } else {
                fragment.listView.smoothScrollToPosition(0);
            }
            fragment.isLoadMoreFromGotoNewMsgClick = false;
        }
    }

    @Override
    public void scollListToPosition(int position) {
       fragment.scrollToBottom();
    }

    @Override
    public void onInvisibleItemComing() {
        if (fragment.messagesListCopy != null && fragment.list != null && fragment.list.size() > 0) {
            // Moves the newest message out of the shown list into the copy, so the shown list
            // shrinks by one.
            fragment.messagesListCopy.add(fragment.list.remove(fragment.list.size() - 1));
        }

        fragment.mUIHandler.post(new CheckScrollPositionTask(this));
    }

    @Override
    public void onloadMoreMsg() {
        // The index equal to the header count is the first message row; its height is kept for
        // setListToPosition.
        int firstVisiblePosition = fragment.listView.getHeaderViewsCount();
        fragment.previousItemHeight = this.fragment.getListItemHeight(firstVisiblePosition);
    }

    @Override
    public void hideCloudView() {
        fragment.mPullRefreshListView.setStartRefreshingOver();
        fragment.mPullRefreshListView.onRefreshComplete(false, true);
    }

    @Override
    public void showCloudView() {
        fragment.mPullRefreshListView.setStartRefreshing();
    }

    @Override
    public void setListToPosition(int position) {
        if (fragment.listView != null && fragment.listView.getAdapter() != null) {
            final int newHeaderHeight = fragment.getListItemHeight(position);
            // Offsetting by old height minus new height keeps the earlier top item in place; e.g.
            // previous 120 px, new 80 px and a 50 px header give a top offset of 90 px.
            final int diffHeaderHeight = fragment.previousItemHeight - newHeaderHeight;
            fragment.listView.setSelectionFromTop(position, diffHeaderHeight + fragment.mPullRefreshListView.getHeaderHeight());
        }
    }

    @Override
    public void setListAutoScroll(boolean enableAutoScroll) {
        fragment.mPullRefreshListView.setNeedAutoSetSelection(enableAutoScroll);
    }

    @Override
    public void onNoMoreMsg() {
        if (fragment.mPullRefreshListView != null) {
            fragment.mPullRefreshListView.setDisableRefresh(true);
            fragment.mPullRefreshListView.onRefreshComplete(false, true);
        }
    }

}
