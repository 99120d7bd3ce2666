/*
 * Feeds a profile reply string to AccountProfileParser, handing it the session so that settings
 * flags are applied, and passes the resulting ProfileAccount to the wrapped callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class AccountProfileCallback implements IWxCallback {
    private static final String TAG = AccountProfileCallback.class.getSimpleName();
    private IWxCallback callback;
    private ImAccountSession config;

    public AccountProfileCallback(IWxCallback cb, ImAccountSession cfg) {
        this.callback = cb;
        this.config = cfg;
    }

    public void onError(int arg0, String arg1) {
        if(this.callback != null) {
            this.callback.onError(arg0, arg1);
        }

    }

    public void onProgress(int progress) {
    }

    public void onSuccess(Object... arg0) {
        if(arg0 != null && arg0.length == 1) {
            String result = (String)arg0[0];
            if(result != null) {
                LogUploader2.debug(TAG, "AccountProfileJsonInterpret:" + result);
                // A new parser is made for each reply, since the parser keeps its last account as
                // state.
                AccountProfileParser parser = new AccountProfileParser(this.config);
                int err = parser.unpackData(result);
                if(err == 0) {
                    if(this.callback != null) {
                        this.callback.onSuccess(new Object[]{parser.getAccount()});
                    }

                    return;
                }
            }
        }

        // Reached for a wrong argument count, a null string or a parse result other than 0. Each
        // of these reports code 11 with an empty message.
        this.onError(11, "");
    }
}
