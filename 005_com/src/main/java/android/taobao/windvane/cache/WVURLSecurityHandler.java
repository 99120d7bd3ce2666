/*
 * Hooks that decide which URLs need checking, validate data with its headers, and handle failure.
 */
package android.taobao.windvane.cache;

import java.util.Map;

public interface WVURLSecurityHandler {

    boolean isSecurityRequest(String url);

    boolean isSecurity(byte[] data, Map<String, String> headers);

    void afterSecurityCheckerFailed();

}
