/*
 * Runs the first step of a two-step load. When the first result's list is non-empty, it asks the
 * account's conversation manager for the latest conversation messages through a
 * LatestMessagesCallback, which later answers the wrapped callback. Otherwise the results go to
 * the wrapped callback at once.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public class PresenterResultCallback implements IWxCallback {
    IWxCallback callback;
    AccountImpl presenter;
    String tag;

    public PresenterResultCallback(IWxCallback callback, AccountImpl account) {
        this.tag = PresenterResultCallback.class.getSimpleName();
        this.callback = callback;
        this.presenter = account;
    }

    public void onError(int errCode, String errInfo) {
        // Errors go straight to the wrapped callback, which is never null-checked here.
        Logger3.logDebug(this.tag, "PresenterResultCallBack失败");
        this.callback.onError(errCode, errInfo);
    }

    /**
     * Progress from the first step is dropped.
     */
    public void onProgress(int i) {
    }

    public void onSuccess(Object... results) {
        Logger3.logDebug(this.tag, "PresenterResultCallBack成功");
        if (results != null && results.length > 0) {
            // results[0] must be a List or null; any other type throws ClassCastException to the
            // caller.
            List list = (List) results[0];
            if (list == null || list.size() <= 0) {
                Logger3.logDebug(this.tag, "getLatestConversationMessages成功");
                this.callback.onSuccess(results);
                return;
            }
            // The original results are not forwarded on this path; the wrapped callback receives
            // the latest-messages results instead.
            this.presenter.getConversationManager().getLatestConversationMessages(new LatestMessagesCallback(this));
            return;
        }
        Logger3.logDebug(this.tag, "getLatestConversationMessages成功");
        this.callback.onSuccess(results);
    }
}
