/*
 * IWxCallback whose error, progress and success methods all do nothing. The ContactFeedbackView it
 * stores is never read in this class.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class EmptyWxCallback implements IWxCallback {
    final ContactFeedbackView owner;

    EmptyWxCallback(ContactFeedbackView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String info) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(Object... result) {
    }
}
