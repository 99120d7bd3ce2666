/*
 * Base for requests whose body is encrypted with both the access token and the app key. It is
 * built from SessionParams, so each request also carries a session id. Subclasses supply host, URI
 * and parameters; sign hashes these with the app key.
 */
package unnamed;

import com.huawei.ihap.common.encryption.OppSecurityUtils;

public abstract class AesRequest extends ApiRequest {
    protected String sessionId;

    public AesRequest(SessionParams params) {
        accessToken = params.accessToken;
        appId = params.appId;
        appKey = params.appKey;
        src = params.src;
        sessionId = params.mSessionId;
        // Runs before subclass field initializers, so an overriding toString sees subclass fields
        // at their defaults here.
        LogUtil3.debug(logTag, "create request: "+toString());
    }

    protected String sign() {
        String sign = null;
        try {
            // A SecurityException is logged and null is returned, so callers must handle a null
            // signature.
            sign = OppSecurityUtils.requestSign(getHost(), getURI(), getParams(), appKey);
        } catch (com.huawei.ihap.common.encryption.SecurityException e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "sign failed : "+e.toString());
        }
        return sign;
    }

    protected String encrypt(final String data) {
        String result = null;
        try {
            // Any exception ends in a logged null result rather than a throw; decrypt below
            // behaves the same.
            result = OppSecurityUtils.formalEncrypt(data, accessToken, appKey);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "AES128 encrypt failed : " + e.toString());
        }
        return result;
    }

    protected String decrypt(final String data) {
        String result = null;
        try {
            result = OppSecurityUtils.formalDecrypt(data, accessToken, appKey);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "AES128 decrypt failed : " + e.toString());
        }
        return result;
    }

    public String toString() {
        return super.toString()+"'sessionId='" + sessionId + '\'';
    }
}
