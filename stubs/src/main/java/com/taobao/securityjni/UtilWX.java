// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.securityjni;

import android.content.ContextWrapper;
import android.util.Base64;

import com.taobao.securityjni.tools.DataContext;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts data for the app's private stores (AES with a key from the package and the context data; Base64). */
public class UtilWX {
    private final String packageName;

    public UtilWX(ContextWrapper context) {
        packageName = context.getPackageName();
    }

    private SecretKeySpec key(DataContext dc) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(packageName.getBytes("UTF-8"));
        if (dc != null && dc.extData != null) {
            md.update(dc.extData);
        }
        byte[] k = new byte[16];
        System.arraycopy(md.digest(), 0, k, 0, 16);
        return new SecretKeySpec(k, "AES");
    }

    public String Put(String data, DataContext dc) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key(dc));
            return Base64.encodeToString(c.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String Get(String data, DataContext dc) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key(dc));
            return new String(c.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public String Put(String data) {
        return Put(data, null);
    }

    public String Get(String data) {
        return Get(data, null);
    }
}
