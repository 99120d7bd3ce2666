/*
 * Adapts a raw profile reply for the caller. A single String result is unpacked by
 * ProfileUnpacker, and on return code 0 it is passed on as a BaseAccount. Any other result shape,
 * or a failed unpack, becomes error 11. Every forward is skipped when the wrapped callback is
 * null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class ProfileCallback implements IWxCallback {

    private IWxCallback callback;

    public ProfileCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String description) {
        if (callback != null) {
            callback.onError(errCode, description);
        }
    }

    @Override
    public void onSuccess(Object... result) {
        // Exactly one String argument is required. More arguments, or a non-String one, are
        // rejected as error 11.
        if (result != null && result.length == 1 && result[0] instanceof String) {
            String msgContent = (String) result[0];
            ProfileUnpacker profileUnpacker = new ProfileUnpacker();
            int errCode = profileUnpacker.unpackData(msgContent);
            if (errCode == 0) {
                BaseAccount wxAccount = profileUnpacker.getProfileContact();
                if (callback != null) {
                    callback.onSuccess(wxAccount);
                }
            } else {
                // This goes through the class's own onError, so the null check on the wrapped
                // callback still applies.
                onError(11, "");
            }
        } else {
            onError(11, "");
        }
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }
}
