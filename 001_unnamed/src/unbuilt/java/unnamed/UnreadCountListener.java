/*
 * On each conversation update, shows the unread count of all other conversations: 12 unread
 * overall with 5 here shows 7. Without a conversation manager it shows 0.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWConversationListener;

class UnreadCountListener implements IYWConversationListener {
    final RoomChattingPresenter roomPresenter;

    UnreadCountListener(RoomChattingPresenter roomPresenter) {
        this.roomPresenter = roomPresenter;
    }

    @Override
    public void onItemUpdated() {

        int unreadCount = 0;
        if (roomPresenter.conversationManager != null) {
            unreadCount = roomPresenter.conversationManager
                    .getAllUnreadCount()
                    - roomPresenter.conversation.getUnreadCount();
        }
        roomPresenter.detailView.setUnReadCount(unreadCount);

    }
}
