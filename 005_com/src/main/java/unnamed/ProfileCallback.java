/*
 * Wraps another IWxCallback so that a raw HTTP reply string reaches it already parsed into a
 * BaseProfileAccount by ProfileParser, while errors and progress pass straight through. A null
 * wrapped callback is allowed, and every event is then dropped.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Http请求获取的联系人信息回调接口。
 *
 */
public class ProfileCallback implements IWxCallback {

    private IWxCallback callback;

    public ProfileCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {


        // Only a single String result is parsed; any other shape, or a parser status other than 0,
        // is reported through onError with code 11.
        if (result != null && result.length == 1 && result[0] instanceof String) {
            String httpResult = (String) result[0];
            ProfileParser profileParser = new ProfileParser();

            if (profileParser.unpackData(httpResult) == 0) {
                BaseProfileAccount profileContact = profileParser.getProfileContact();
                if (callback != null)
                    callback.onSuccess(profileContact);
                return;
            }
        }
        onError(11, "");


    }

    @Override
    public void onError(int errorCode, String description) {
        if (callback != null)
            callback.onError(errorCode, description);
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null)
            callback.onProgress(progress);
    }

}
