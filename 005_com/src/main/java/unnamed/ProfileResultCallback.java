/*
 * Wraps a caller's IWxCallback. A success carrying exactly one String is parsed by
 * ContactInfoPacker, and the resulting AccountBase is passed on. Errors and progress pass straight
 * through. A null inner callback silently drops every event.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class ProfileResultCallback implements IWxCallback {

    private IWxCallback callback;

    public ProfileResultCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... objects) {
        // Code 11 is used both for an unexpected success payload and for a nonzero parse result.
        if (objects == null || objects.length != 1 || !(objects[0] instanceof String)) {
            onError(11, "");
            return;
        }

        ContactInfoPacker parser = new ContactInfoPacker();
        int retCode = parser.unpackData((String) objects[0]);
        if (retCode == 0) {
            AccountBase contact = parser.getProfileContact();
            if (callback != null) {
                callback.onSuccess(contact);
            }
            return;
        }
        onError(11, "");
    }

    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            callback.onError(code, info);
        }
    }

    @Override
    public void onProgress(int i) {
        if (callback != null) {
            callback.onProgress(i);
        }
    }
}
