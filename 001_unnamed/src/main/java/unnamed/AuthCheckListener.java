/*
 * Receives security auth-check requests for messages, records each message id, and hands only the
 * first pending request to the UI thread.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWSecurityListener;

class AuthCheckListener implements IYWSecurityListener {
    final BaseChatPresenter presenter;

    AuthCheckListener(BaseChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNeedAuthCheck(long msgId, String url, String referer) {
        Logger3.logDebug(BaseChatPresenter.logTag, "onNeedAuthCheck msgId:" + msgId);
        presenter.checkcodeMsgIds.add(msgId);
        // Every id is queued above, but while checkcodeFlag is true later requests post nothing;
        // the flag is set just after the first post.
        if (!presenter.checkcodeFlag) {
            presenter.handler.post(new AuthCheckRunnable(this, msgId, url, referer));
            presenter.checkcodeFlag = true;
        }
    }
}
