/*
 * Wraps a caller's callback to interpret the server's reply to a captcha verification. Only a
 * single MiscRspGetRequest result is understood. Return code 0 becomes a success with no
 * arguments. A failure whose payload unpacks to a session id passes that id on as error 5.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.AuthCodeRsp;
import com.alibaba.mobileim.channel.itf.mimsc.MiscRspGetRequest;

final class CheckCodeCallback2 implements IWxCallback {
    final IWxCallback callback;

    CheckCodeCallback2(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length == 1 && result[0] instanceof MiscRspGetRequest) {
            MiscRspGetRequest rsp = (MiscRspGetRequest) result[0];
            int retCode = rsp.getRetcode();
            if (retCode == 0) {

                Logger2.d(CaptchaManager.TAG, "验证码验证成功");
                callback.onSuccess();
                return;
            } else {
                AuthCodeRsp authCodeRsp = new AuthCodeRsp();
                // unpackData returns 0 when the payload parses, and only then is the session id
                // read.
                int errCode = authCodeRsp.unpackData(rsp.getResult());
                if (errCode == 0) {
                    String sessionId = authCodeRsp.getSessionId();
                    if (sessionId != null) {
                        // 验证码失败
                        callback.onError(5, sessionId);
                        return;
                    }
                }
            }
        }
        // Every other result shape falls through to error 5 with an empty description, including
        // an unparsable payload or a null session id.
        onError(5, "");
    }

    @Override
    public void onError(int errCode, String description) {
        // Errors pass through unchanged, while progress updates are dropped.
        callback.onError(errCode, description);
    }

    @Override
    public void onProgress(int progress) {

    }
}
