/*
 * Listens to a tribe conversation only for the quit event, whose string it passes to the
 * presenter's kick dialog; item, arrival and input status events are ignored.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.conversation.ITribeConversation;

class TribeQuitListener implements ITribeConversation.ITribeConversationListener {
    final BaseChatPresenter presenter;

    TribeQuitListener(BaseChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemUpdated() {
    }

    @Override
    public void onInputStatus(byte arg0) {
    }

    @Override
    public void onItemComing() {
    }

    @Override
    public void onTribeQuit(String arg0) {
        presenter.showKickDialog(arg0);
    }
}
