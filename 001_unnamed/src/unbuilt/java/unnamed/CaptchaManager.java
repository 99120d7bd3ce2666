/*
 * Static entry points for the click-captcha flow: fetching a captcha, then checking the user's
 * answer. Both run on the shared thread pool, so callers return at once and hear back through
 * their IWxCallback. verifyAuthCode is the last step. CaptchaCheckTask reaches it once the SDK
 * issues a checkcode, and it sends that code through MessageSender for server verification.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.taobao.omeo.CaptchaSDK;

public class CaptchaManager {

    static final String TAG = CaptchaManager.class.getSimpleName();

    /**
     * Called by the static entry points so the environment is set before each request.
     */
    private CaptchaManager() {
        int domain = IMChannel.getDomain(IMChannel.getApplication()).getValue();
        // Domain values 1, 3 and 5 select SDK environment 1, and every other value selects 0.
        if (domain == 1 || domain == 3 || domain == 5) {
            CaptchaSDK.getInstance().setEnvironment(1);
        } else {
            CaptchaSDK.getInstance().setEnvironment(0);
        }
    }


    /**
     * 获取阿里滑块
     */
    public static void getAuthCaptcha(String appKey, IWxCallback callback) {
        new CaptchaManager();
        // 异步加载验证码
        WXThreadPoolMgr.getInstance().doAsyncRun(new CaptchaFetchTask(appKey, callback));

        Logger2.i(TAG, "getAuthCaptcha");
    }

    public static void authCheckCode(EgoAccountWrapper verifyParams, String token, String code, float x, float y, float width, float height, IWxCallback callback) {
        new CaptchaManager();
        // Setup runs on the caller's thread before the task is queued, so the environment is
        // already chosen when the task runs.
        WXThreadPoolMgr.getInstance().doAsyncRun(new CaptchaCheckTask(token, code, x, y, width, height, verifyParams, callback));
    }


    static void verifyAuthCode(EgoAccountWrapper verifyParams, String token, String code, IWxCallback callback) {
        // A fixed type of 10 is sent with the token and code. CheckCodeCallback2 turns the reply
        // into success or error 5 for the caller.
        int authCodeType = 10;
        CheckCodeCallback2 checkCodeCallback = new CheckCodeCallback2(callback);
        MessageSender.getInstance().verifyCheckCode(verifyParams, checkCodeCallback, token, code, authCodeType);
    }
}
