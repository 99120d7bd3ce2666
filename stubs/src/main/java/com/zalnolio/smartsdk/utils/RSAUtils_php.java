// Stand-in for the remote-assistance SDK's RSA helper: loads the service's public key certificate that an earlier
// download left in the app's files ("cc_rsa_public.cert"); without one there is no key.
package com.zalnolio.smartsdk.utils;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

public class RSAUtils_php {
    private static volatile String publicKey;

    public static void initRSAPublicKey(Context context) {
        File dir = context == null ? null : context.getExternalFilesDir(null);
        File cert = dir == null ? null : new File(dir, "cc_rsa_public.cert");
        try {
            publicKey = cert != null && cert.isFile() ? new String(Files.readAllBytes(cert.toPath()), "UTF-8") : null;
        } catch (Exception e) {
            publicKey = null;
        }
    }
}
