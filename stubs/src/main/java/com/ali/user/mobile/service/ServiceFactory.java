// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.service;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

/** The sign-in SDK's services by their type: the fingerprint service reads the phone's sensor. */
public class ServiceFactory {
    private static final FingerprintService FINGERPRINT = new FingerprintService() {
        private CancellationSignal signal;

        @Override
        public synchronized void authenticate(FingerprintManager.AuthenticationCallback callback) {
            Context context = DataProviderFactory.getApplicationContext();
            FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                throw new IllegalStateException("no fingerprint on this phone");
            }
            signal = new CancellationSignal();
            manager.authenticate(null, signal, 0, callback, null);
        }

        @Override
        public synchronized void cancelIdentify() {
            if (signal != null) {
                signal.cancel();
                signal = null;
            }
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == FingerprintService.class) {
            return (T) FINGERPRINT;
        }
        throw new IllegalArgumentException("no service " + type.getName());
    }
}
