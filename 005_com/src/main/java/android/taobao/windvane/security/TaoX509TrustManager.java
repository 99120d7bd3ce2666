/*
 * An X509TrustManager that puts a check against a certificate loaded from an app asset in front of
 * the platform's default trust manager. The constructor loads that certificate and keeps the first
 * X509TrustManager from the default factory, and either may be null after a logged failure.
 * checkServerTrusted runs the custom chain walk only when the asset certificate loaded and the
 * leaf subject contains one of two domain fragments. Otherwise, and whenever the walk finds no
 * certificate signed by the asset key, it defers to the default manager and throws if that manager
 * is missing.
 */
package android.taobao.windvane.security;

import android.app.Application;
import android.taobao.windvane.util.TaoLog;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TaoX509TrustManager implements X509TrustManager {

    Certificate m_verisignCert = null;

    X509TrustManager m_defaultMgr = null;

    /**
     * Failures to load the certificate or the default manager are logged, not thrown. IOException
     * can come only from closing the asset stream.
     */
    public TaoX509TrustManager(Application app, String verisignAssetPath) throws IOException {

        // latest verisign cert
        InputStream inputstream = null;
        try {
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            inputstream = app.getAssets().open(verisignAssetPath);

            m_verisignCert = certificatefactory.generateCertificate(inputstream);
        } catch (Exception exception) {
            exception.printStackTrace();
            m_verisignCert = null;
            TaoLog.e("usertrack_data", "1,verisign.cer load fail");
        } finally {
            if (inputstream != null) {
                inputstream.close();
            }
        }

        // default trust manager
        try {
            TrustManagerFactory tm_factory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            // A null KeyStore initializes the factory with the platform's default trust store.
            tm_factory.init((KeyStore) null);
            TrustManager tm[] = tm_factory.getTrustManagers();
            for (int i = 0; i < tm.length; ++i) {
                if (tm[i] instanceof X509TrustManager) {
                    this.m_defaultMgr = (X509TrustManager) tm[i];
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            m_defaultMgr = null;
            TaoLog.e("usertrack_data", "6,got default trust fail");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate acceptedcert[], String s) {
        TaoLog.d("https", "checkClientTrusted");
    }

    @Override
    public void checkServerTrusted(X509Certificate acceptedcert[], String s) throws CertificateException {
        TaoLog.d("https", "https verify begin");
        boolean bTrustedHostCert = false;
        // An empty chain skips the custom check and goes straight to the default manager.
        if (this.m_verisignCert != null && acceptedcert.length > 0) {
            try {
                String altCert = acceptedcert[0].getSubjectX500Principal().getName();
                TaoLog.d("https", altCert);
                // This is a substring test on the full subject DN string. For example,
                // "CN=m.shop.example" contains ".shop.example" and enters the custom walk.
                bTrustedHostCert = (altCert.contains(".shop.example"));
                if (!bTrustedHostCert) {
                    bTrustedHostCert = altCert.contains(".pay.example");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!bTrustedHostCert) {
            // no custom check applies: use the platform verification
            if (this.m_defaultMgr == null) {
                throw new CertificateException("default trust manager unavailable");
            }
            try {
                this.m_defaultMgr.checkServerTrusted(acceptedcert, s);
            } catch (CertificateException exception) {
                throw exception;
            } catch (Exception e) {
                e.printStackTrace();
                throw new CertificateException(e);
            }
        } else {

            String error = "";
            X509Certificate passedCert = null;

            // The chain is walked leaf first. An expired or not-yet-valid certificate aborts the
            // whole check at once, while other validity errors are only logged.
            for (int i = 0; i < acceptedcert.length; ++i) {

                X509Certificate cert = acceptedcert[i];

                try {
                    cert.checkValidity();
                } catch (CertificateExpiredException exception) {
                    throw exception;
                } catch (CertificateNotYetValidException exception) {
                    throw exception;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each earlier certificate must verify under the next one's public key. A broken
                // link stops the walk, and the check falls back to the default manager.
                if (i > 0) {
                    try {
                        acceptedcert[i - 1].verify(cert.getPublicKey());
                    } catch (Exception e) {
                        error = e.getMessage();
                        break;
                    }
                }

                try {
                    // For example, with the chain [leaf, intermediate], the leaf fails against the
                    // asset key. The intermediate then signs the leaf and itself verifies under
                    // the asset key, so the check returns.
                    cert.verify(this.m_verisignCert.getPublicKey());
                    passedCert = cert;
                } catch (InvalidKeyException e) {
                    error = e.getMessage();
                } catch (NoSuchAlgorithmException e) {
                    error = e.getMessage();
                } catch (NoSuchProviderException e) {
                    error = e.getMessage();
                } catch (SignatureException e) {
                    error = e.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (passedCert != null) {
                    break;
                }
            }

            if (passedCert != null) {
                TaoLog.d("https", "--- verify success:" + passedCert.getSubjectDN());
                return;
            }

            // No certificate in the chain was signed by the asset key, so the default manager
            // makes the decision.
            TaoLog.d("https", " customize https verify failed:" + error);

            if (this.m_defaultMgr == null) {
                throw new CertificateException("default trust manager unavailable");
            }
            try {
                this.m_defaultMgr.checkServerTrusted(acceptedcert, s);
            } catch (CertificateException exception) {
                throw exception;
            } catch (Exception e) {
                e.printStackTrace();
                throw new CertificateException(e);
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array means no issuers are advertised to peers.
        return new X509Certificate[0];
    }

}
