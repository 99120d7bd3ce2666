/*
 * Receives the result of a load-more request from AtMessageRefreshListener2. Every outcome ends
 * the pull-to-refresh through runnables posted to the fragment's UI handler.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class LoadAtMessagesCallback implements IWxCallback {
    final AtMessageRefreshListener2 listener;

    LoadAtMessagesCallback(AtMessageRefreshListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object... result) {
        // Exactly one result value counts as success. The fragment's list is then reloaded from
        // the conversation for its userId and sorted, and the refresh completes after 500 ms. Null
        // or any other length ends the refresh as empty.
        if (result != null && result.length == 1) {
            listener.fragment.messageList = listener.fragment.mConversation.getAtMsgInConversation(listener.fragment.userId, 0);
            listener.fragment.sortMessageList(listener.fragment.messageList);
            listener.fragment.mUIHandler.postDelayed(new RefreshCompleteSuccessRunnable(this), 500);
        } else {
            listener.fragment.mUIHandler.post(new RefreshCompleteEmptyRunnable(this));
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int code, String info) {
        // An error only ends the refresh. The message list is left unchanged.
        listener.fragment.mUIHandler.post(new RefreshCompleteErrorRunnable(this));
    }
}
