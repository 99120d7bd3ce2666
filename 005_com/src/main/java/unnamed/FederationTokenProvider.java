/*
 * Supplies temporary storage credentials by turning an asynchronous ALink business request into a
 * blocking call. getFederationToken puts a fresh SettableFuture in the shared tokenFuture field,
 * sends a credential request whose callbacks go to the listener, and waits up to 30 seconds. The
 * listener completes that future with a token or an exception. A failure or timeout is logged and
 * yields null rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.record.requests.GetCredentialRequest;
import com.aliyun.alink.utils.ALog;

import java.util.concurrent.TimeUnit;

public class FederationTokenProvider extends CredentialProvider {

    /**
     * Replaced on every getFederationToken call; the listener completes whichever future is
     * current, so overlapping calls share this field.
     */
    SettableFuture<FederationToken> tokenFuture;

    ALinkBusiness.IListener listener = new ALinkBusiness.IListener() {
        // 业务请求成功回调
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // A cast failure here or a missing field below ends in the catch and fails the
                // future.
                JSONObject data = (JSONObject)response.getResult().data;

                String accessKeyId = data.getString("accessKeyId");
                String accessKeySecret = data.getString("accessKeySecret");
                String securityToken = data.getString("securityToken");
                String expiration = data.getString("expiration");

                // All four fields must be non-empty; the first empty one fails the future with a
                // message naming it.
                if (TextUtils.isEmpty(accessKeyId)) {
                    throw new RuntimeException("accessKeyId is empty");
                }

                if (TextUtils.isEmpty(accessKeySecret)) {
                    throw new RuntimeException("accessKeySecret is empty");
                }

                if (TextUtils.isEmpty(securityToken)) {
                    throw new RuntimeException("securityToken is empty");
                }

                if (TextUtils.isEmpty(expiration)) {
                    throw new RuntimeException("expiration is empty");
                }

                FederationToken token = new FederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                tokenFuture.set(token);

            } catch (Exception e) {
                tokenFuture.setException(e);
            }
        }

        // 业务请求失败回调
        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // The server description is shown as a toast and also becomes the failure message seen
            // by the waiting caller.
            String msg = response.getResult().description;
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), msg);
            tokenFuture.setException(new RuntimeException(msg));

        }

        // 是否需要UI线程安全
        @Override
        public boolean needUISafety() {
            return true;
        }
    };

    @Override
    public FederationToken getFederationToken() {

        FederationToken federationToken = null ;
        try {
            // The future must exist before the request is sent, since the listener completes
            // tokenFuture as soon as a reply arrives.
            tokenFuture = new SettableFuture<>();

            GetCredentialRequest request = new GetCredentialRequest();
            AlinkRequestRouter requestRouter = new AlinkRequestRouter(listener);
            requestRouter.request(request);

            // Blocks the calling thread up to 30 seconds; a timeout, an interruption or an
            // exception set by the listener lands in the catch below.
            federationToken = tokenFuture.get(30L, TimeUnit.SECONDS);

        } catch (Exception e) {
            ALog.e("OSSCredentialProvider", e.getMessage());
            e.printStackTrace();
        }

        // null means no usable token was obtained.
        return federationToken;

    }
}
