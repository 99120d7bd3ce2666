/*
 * Turns a room conversation's input status events into presenter actions, and ignores them once
 * the activity is finishing.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWMessageListener;

class InputStatusListener implements IYWMessageListener {
    final RoomChattingPresenter presenter;

    InputStatusListener(RoomChattingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemUpdated() {
    }


    @Override
    public void onItemComing() {

    }

    @Override
    public void onInputStatus(final byte status) {
        if(presenter.activity.isFinishing())return;
        Logger3.logDebug(RoomChattingPresenter.logTag, "onInputStatus" + status);
        // Incoming codes map as 0 to a trade focus message, 1 to posted status 0, 2 to 2 and 4 to
        // 1; other codes do nothing.
        switch (status) {
            case 0:
                presenter.sendTradeFocusMessageIfNeeded();
                break;
            case 1:
                presenter.postInputStatus(0, presenter.conversationId);
                break;
            case 2:
                presenter.postInputStatus(2, presenter.conversationId);
                break;
            case 4:
                presenter.postInputStatus(1, presenter.conversationId);
            default:
        }
    }
}
