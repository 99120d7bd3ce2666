/*
 * Presenter message listener that keeps the chat at the bottom: a change scrolls only while the
 * last row is visible, and every update scrolls. Each callback returns false.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.lib.presenter.message.IMessagePresenter;

public class ScrollingMessageListener implements IMessagePresenter.IMessageListener {

    final ChattingFragment fragment;

    public ScrollingMessageListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemComing() {
        return false;
    }

    @Override
    public boolean onItemChanged() {
        // Tribe chats skip the scroll while an unread @ message is set or isFirstItemChanged is
        // true; other conversation types scroll whenever the last row is visible.
        if (fragment.presenter.isLastVisible()) {
            if(fragment.presenter.getConversation().getConversationType() == YWConversationType.Tribe) {
                if(fragment.unReadAtMsg != null || fragment.isFirstItemChanged)
                    return false;
                fragment.isFirstItemChanged = false;
                fragment.mUIHandler.post(new ScrollToBottomTribeTask(this));
            } else {
                fragment.mUIHandler.post(new ScrollToBottomChatTask(this));
            }
        }

        return false;
    }

    @Override
    public boolean onItemUpdated() {
        fragment.mUIHandler.post(new ScrollToBottomUpdateTask(this));
        return false;
    }
}
