/*
 * Builds an SSLSocketFactory from a TLS context initialised with null key managers, trust managers
 * and random source, so the provider's defaults are used for each. Any failure is logged and the
 * method returns null, which callers must handle.
 */
package anetwork.channel.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import mtopsdk.common.util.TBSdkLog;

public class SSLTrustAllSocketFactory {
    public static SSLSocketFactory getSocketFactory() {
        SSLSocketFactory factory = null;
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            factory = context.getSocketFactory();
        } catch (Throwable e) {
            TBSdkLog.d("SSLTrustAllSocketFactory", e.getMessage());
            e.printStackTrace();
        }
        return factory;
    }

    static class SSLTrustAllManager implements X509TrustManager {
        private SSLTrustAllManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
