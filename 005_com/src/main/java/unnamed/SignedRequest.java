/*
 * Counterpart of AesRequest built from TokenParams: it signs from the same host, URI, parameters
 * and app key inputs but through CryptoUtils, and encrypts and decrypts with the app key alone, so
 * the access token plays no part in the body cipher. Failures in sign, encrypt and decrypt are
 * logged and yield null.
 */
package unnamed;

public abstract class SignedRequest extends ApiRequest {
    public SignedRequest(TokenParams params) {
        accessToken = params.accessToken;
        appId = params.appId;
        appKey = params.appKey;
        src = params.src;
        // The credentials are copied here, so a later setAccessToken on the TokenParams does not
        // reach this request.
        LogUtil3.debug(logTag, "create request : "+toString());
    }

    protected String sign() {
        String sign = null;
        try {
            sign = CryptoUtils.requestSign(getHost(), getURI(), getParams(), appKey);
        } catch (com.huawei.ihap.common.encryption.SecurityException e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "sign failed : "+e.toString());
        }
        return sign;
    }


    protected String encrypt(final String data) {
        String result = null;
        try {
            result = CryptoUtils.encrypt(data, appKey);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "AES128 encrypt failed : " + e.toString());
        }
        return result;
    }

    protected String decrypt(final String data) {
        String result = null;
        try {
            result = CryptoUtils.decrypt(data, appKey);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "AES128 decrypt failed : " + e.toString());
        }
        return result;
    }

}
