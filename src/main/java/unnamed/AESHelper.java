package unnamed;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the Wi-Fi password that the phone hands to a device in access-point set-up: AES in CBC
 * mode with PKCS#5 padding and a zero IV, under a key of 256 or 128 bits taken from the SHA-256 of
 * the secret that app and device share; the result travels as Base64.
 */
public class AESHelper {
    public static final String SHARED_SECRET = "alink-phoneap";

    public static String encryptPWD256(String passwd) throws Exception {
        return encrypt(passwd, 32);
    }

    public static String encryptPWD128(String passwd) throws Exception {
        return encrypt(passwd, 16);
    }

    public static byte[] key(int length) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(SHARED_SECRET.getBytes("UTF-8"));
        byte[] key = new byte[length];
        System.arraycopy(digest, 0, key, 0, length);
        return key;
    }

    private static String encrypt(String passwd, int keyLength) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(keyLength), "AES"), new IvParameterSpec(new byte[16]));
        return Base64.encodeToString(cipher.doFinal(passwd.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
