/*
 * X509TrustManager that passes every check to the platform's default X509 trust manager and
 * rebuilds that manager on each call. Certificate failures pass through unchanged. Other security
 * failures while obtaining the default manager are wrapped in CertificateException, since the
 * check methods declare only that checked exception. getAcceptedIssuers falls back to an empty
 * array when the default manager cannot be obtained.
 */
package com.aliyun.alink.business.provision.alicloudconfig.business;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.ACPHTTPHelper;

public class SystemTrustManager implements X509TrustManager {
    final ACPHTTPHelper.SSLSocketFactoryImp socketFactory;

    public SystemTrustManager(ACPHTTPHelper.SSLSocketFactoryImp socketFactory) {
        this.socketFactory = socketFactory;
    }

    // Certificates are validated by the platform's default trust manager.
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trust store.
        factory.init((KeyStore) null);
        // The first X509TrustManager the factory returns is used; if there is none, the
        // KeyStoreException is wrapped by the check methods.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager().checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (GeneralSecurityException e) {
            // Callers get no accepted issuers instead of an exception when the default manager
            // cannot be built.
            return new X509Certificate[0];
        }
    }
}
