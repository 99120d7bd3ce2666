package unnamed;

/**
 * Signs with RequestCrypto and encrypts fields with the app key alone, taking its credentials from
 * a ThirdRequestConfig.
 */
public abstract class EncryptedRequest extends BaseRequest {

  public EncryptedRequest(ThirdRequestConfig requestInfo) {
    this.accessToken = requestInfo.accessToken;
    this.appId = requestInfo.appId;
    this.appKey = requestInfo.appKey;
    this.src = requestInfo.src;
    LogUtil.d(tag, "create request : " + this.toString());
  }

  /**
   * The signature covers host, URI and the parameter map; a signing failure is logged and yields
   * null.
   */
  @Override protected String createSign() {
    String sign = null;
    try {
      sign = RequestCrypto.requestSign(getHost(), getURI(), buildParams(), appKey);
    } catch (com.huawei.ihap.common.encryption.SecurityException e) {
      e.printStackTrace();
      LogUtil.e(tag, "sign failed : " + e.toString());
    }
    return sign;
  }

  /**
   * Any exception during encryption is logged and yields null instead of propagating.
   */
  @Override protected String encrypt(String content) {
    String encrypt = null;
    try {
      encrypt = RequestCrypto.encrypt(content, appKey);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.e(tag, "AES128 encrypt failed : " + e.toString());
    }
    return encrypt;
  }

  @Override protected String decrypt(String content) {
    String decrypt = null;
    try {
      decrypt = RequestCrypto.decrypt(content, appKey);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.e(tag, "AES128 decrypt failed : " + e.toString());
    }
    return decrypt;
  }
}
