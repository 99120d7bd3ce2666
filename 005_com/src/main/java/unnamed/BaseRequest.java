/*
 * Defines the shared fields and steps of a signed HTTP request; subclasses supply signing, field
 * encryption, the parameter map, the post body, the endpoint and reply handling. Subclass
 * constructors fill the credential fields, buildParams sets the stamp, and signing and the post
 * body read them afterwards.
 */
package unnamed;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

abstract public class BaseRequest {

  protected final String tag = getClass().getSimpleName();
  protected String accessToken;
  protected String appId;
  protected String appKey;
  protected String src;
  protected String stamp;

  /**
   * Produces a 14-digit local-time stamp from year to second with a 24-hour hour, so a request at
   * 9:05:07 in the evening ends in 210507.
   */
  protected String createStamp() {
    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    return simpleDate.format(new Date(System.currentTimeMillis()));
  }

  abstract protected String createSign();

  abstract protected String encrypt(String content);

  abstract protected String decrypt(String content);

  // Sets the stamp and encrypts the sensitive fields in place; createSign() calls it before the post params are read.
  abstract protected Map<String, String> buildParams();

  abstract public RequestParams getPostParams();

  abstract public String getHost();

  abstract public String getURI();

  abstract public String getURL();

  abstract public void setResponse(String response, BindCallBack<Bundle> callback);

  @Override public String toString() {
    // The token and key print as *** when set and as null when unset.
    return ", mAccessToken='"
        + (accessToken != null ? "***" : null)
        + '\''
        + ", mAppId='"
        + appId
        + '\''
        + ", mAppKey='"
        + (appKey != null ? "***" : null)
        + '\''
        + ", mSrc='"
        + src
        + '\''
        + ", mStamp='"
        + stamp;
  }
}
