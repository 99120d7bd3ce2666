/*
 * Second step of PresenterResultCallback: forwards the latest-messages result, error or progress
 * to the parent's wrapped callback, logging success and failure under the parent's tag.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class LatestMessagesCallback implements IWxCallback {
    final PresenterResultCallback parent;

    LatestMessagesCallback(PresenterResultCallback parent) {
        this.parent = parent;
    }

    public void onError(int code, String info) {
        Logger3.logDebug(this.parent.tag, "getLatestConversationMessages失败");
        this.parent.callback.onError(code, info);
    }

    public void onProgress(int progress) {
        this.parent.callback.onProgress(progress);
    }

    public void onSuccess(Object... results) {
        Logger3.logDebug(this.parent.tag, "getLatestConversationMessages成功");
        this.parent.callback.onSuccess(results);
    }
}
