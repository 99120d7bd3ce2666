// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.service;

import android.hardware.fingerprint.FingerprintManager;

/** Reads a finger on the phone's sensor. */
public interface FingerprintService {
    void authenticate(FingerprintManager.AuthenticationCallback callback);

    void cancelIdentify();
}
