/*
 * Adds a session id to the base request and does all signing and field encryption through
 * OppSecurityUtils. Encryption and decryption take both the access token and the app key, while
 * signing uses only the app key with host, URI and the parameter map. Each of the three crypto
 * steps logs its exception and returns null.
 */
package unnamed;

import com.huawei.ihap.common.encryption.OppSecurityUtils;

public abstract class SessionRequest extends BaseRequest {

  protected String sessionId;

  public SessionRequest(RequestConfig requestConfig) {
    this.accessToken = requestConfig.accessToken;
    this.appId = requestConfig.appId;
    this.appKey = requestConfig.appKey;
    this.src = requestConfig.src;
    // sessionId is later posted and signed as the "sessionId" parameter by subclasses such as
    // DeviceBindRequest.
    this.sessionId = requestConfig.sessionId;
    LogUtil.d(tag, "create request: " + this.toString());
  }

  @Override protected String createSign() {
    String sign = null;
    try {
      sign = OppSecurityUtils.requestSign(getHost(), getURI(), buildParams(), appKey);
    } catch (com.huawei.ihap.common.encryption.SecurityException e) {
      e.printStackTrace();
      LogUtil.e(tag, "sign failed : " + e.toString());
    }
    return sign;
  }

  @Override protected String encrypt(String content) {
    String encrypt = null;
    try {
      encrypt = OppSecurityUtils.formalEncrypt(content, accessToken, appKey);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.e(tag, "AES128 encrypt failed : " + e.toString());
    }
    return encrypt;
  }

  @Override protected String decrypt(String content) {
    String decrypt = null;
    try {
      decrypt = OppSecurityUtils.formalDecrypt(content, accessToken, appKey);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.e(tag, "AES128 decrypt failed : " + e.toString());
    }
    return decrypt;
  }

  @Override public String toString() {
    // Appends the session id unmasked after the base fields.
    return super.toString() + "'mSessionId='" + sessionId + '\'';
  }
}
