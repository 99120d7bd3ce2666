/*
 * Wraps the platform's default X.509 trust manager and checks server chains against a clock
 * shifted by a stored time offset. checkServerTrusted first checks each certificate's validity
 * window at that corrected date, then delegates to the default manager. If the default manager
 * fails with an expiry or not-yet-valid cause, it re-runs PKIX path validation at the corrected
 * date, using the default manager's accepted issuers as anchors, and accepts the chain if that
 * passes. getCorrectedDate feeds both steps.
 */
package anetwork.channel.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;

import unnamed.AppStateHelper;

public class ANetX509TrustManager implements X509TrustManager {
    private static final String TAG = "ANetX509TrustManager";

    X509TrustManager myX509TrustManager;


    public ANetX509TrustManager() throws KeyStoreException, NoSuchAlgorithmException {
        // A null KeyStore makes the factory use the system's default trust store.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);

        TrustManager[] trustManagers = tmf.getTrustManagers();

        // Keeps the first X509TrustManager found; if there is none the field stays null.
        for (int i = 0; i < trustManagers.length; i++) {
            if (trustManagers[i] instanceof X509TrustManager) {
                myX509TrustManager = (X509TrustManager) trustManagers[i];
                break;
            }
        }

    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

    }


    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // Each certificate must be valid at the corrected time, so an out-of-window certificate
        // throws here before the default manager is asked.
        Date calculatedDate = getCorrectedDate();
        for (int i = 0; i < x509Certificates.length; i++) {
            x509Certificates[i].checkValidity(calculatedDate);
        }

        try{
            myX509TrustManager.checkServerTrusted(x509Certificates, s);
        }catch (CertificateException e){
            TBSdkLog.w(TAG,"CertificateException",e);

            // The loop tests causes only, never e itself, and acts on the first expiry or
            // not-yet-valid cause; if the re-validation fails, the original exception is rethrown.
            Throwable cause = e;
            while (cause.getCause()!=null){
                cause = cause.getCause();
                if(cause instanceof CertificateExpiredException || cause instanceof CertificateNotYetValidException){
                    if (validateChain(Arrays.asList(x509Certificates))) {
                        return;
                    }
                    break;
                }
            }

            throw e;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return myX509TrustManager.getAcceptedIssuers();
    }

    /**
     * The offset is in seconds, so "3600" gives a date one hour ahead; a blank or unparsable value
     * leaves the offset at 0, which is the device time.
     */
    private Date getCorrectedDate() {
        Calendar cal = Calendar.getInstance();
        long time_offset = 0l;
        String tOffset = AppStateHelper.getTimeOffset();
        if (StringUtils.isNotBlank(tOffset)) {
            try {
                time_offset = Long.parseLong(tOffset);
            } catch (NumberFormatException e) {
                TBSdkLog.e(TAG, "[getTimeOffset] parse t_offset failed");
            }
        }
        cal.add(Calendar.SECOND, (int) time_offset);
        return cal.getTime();
    }

    private Boolean validateChain(List<X509Certificate> certchain) {
        Boolean result = false;

        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");

            final CertPath certPath = cf.generateCertPath(certchain);

            // If the issuer array is empty, the PKIXParameters constructor throws on the empty
            // anchor set, which is caught below and yields false.
            X509Certificate[] ancors = getAcceptedIssuers();
            List list = new ArrayList();
            if (ancors != null) {
                for (int i = 0; i < ancors.length; i++) {
                    list.add(new TrustAnchor(ancors[i], null));
                }
            }
            HashSet set = new HashSet(list);

            PKIXParameters parm = new PKIXParameters(set);
            parm.setRevocationEnabled(false);
            parm.setDate(getCorrectedDate());
            // This sets a process-wide security property, not one scoped to this validation.
            Security.setProperty("ocsp.enable", "true");
            PKIXCertPathValidatorResult cpvr = (PKIXCertPathValidatorResult) CertPathValidator.getInstance(CertPathValidator.getDefaultType()).validate(certPath, parm);
            // validate throws when the path fails, so reaching this line means the chain passed.
            if (cpvr != null) {
                result = true;
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, "validateChain exception", e);
        }
        return result;
    }
}
