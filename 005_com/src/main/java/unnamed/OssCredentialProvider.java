/*
 * Fetches temporary OSS credentials by sending a credential request through the Alink router, then
 * blocks the calling thread until the shared listener completes a future or 30 seconds pass. On a
 * response, the listener checks four fields and either builds a Credential or fails the future
 * with an exception. On a request failure, it also shows the server's description as a toast.
 * getFederationToken returns null when the wait times out or the future fails.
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

public class OssCredentialProvider extends FederationTokenProvider {

    /**
     * Replaced on every getFederationToken call; the listener completes whichever future this
     * field holds when its callback runs.
     */
    SettableFuture<Credential> tokenFuture;

    // 通过 Alink服务，获取OSS Token
    @Override
    public Credential getFederationToken() {
        Credential credential = null;
        try {
            // The future is created before the request is sent, so a fast callback cannot complete
            // a stale future.
            tokenFuture = new SettableFuture<Credential>();
            GetCredentialRequest request = new GetCredentialRequest();
            new AlinkRequestRouter(listener).request(request);
            // A timeout, or an exception set by the listener (surfaced by get as an exception), is
            // caught below, so the method returns null instead of throwing.
            return tokenFuture.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            ALog.e("OSSCredentialProvider", e.getMessage());
            e.printStackTrace();
        }
        return credential;
    }

    ALinkBusiness.IListener listener = new ALinkBusiness.IListener() {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // A null or non-JSONObject result throws here, and the catch below forwards that
                // exception to the waiting caller.
                JSONObject data = (JSONObject) response.getResult().data;
                String accessKeyId = data.getString("accessKeyId");
                String accessKeySecrect = data.getString("accessKeySecret");
                String securityToken = data.getString("securityToken");
                String expiration = data.getString("expiration");
                // An empty or missing value in any of the four fields fails the future, so the
                // caller never receives a partly filled Credential.
                if (TextUtils.isEmpty(accessKeyId)) {
                    throw new RuntimeException("accessKeyId is empty");
                }
                if (TextUtils.isEmpty(accessKeySecrect)) {
                    throw new RuntimeException("accessKeySecret is empty");
                }
                if (TextUtils.isEmpty(securityToken)) {
                    throw new RuntimeException("securityToken is empty");
                }
                if (TextUtils.isEmpty(expiration)) {
                    throw new RuntimeException("expiration is empty");
                }
                Credential federationToken = new Credential(accessKeyId, accessKeySecrect, securityToken, expiration);
                tokenFuture.set(federationToken);
            } catch (Exception e) {
                tokenFuture.setException(e);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {

            // The toast is shown before the future fails, so the description appears even after
            // the waiting caller has timed out.
            String description = response.getResult().description;
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), description);
            tokenFuture.setException(new RuntimeException(description));
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };
}
