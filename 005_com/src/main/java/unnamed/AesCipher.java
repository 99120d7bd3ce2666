/*
 * Encrypts and decrypts raw byte arrays with AES in CBC mode without padding, using a key and IV
 * given by the caller. Each call builds its own Cipher, so the two static methods share no state
 * and need no call order.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static byte[] encryptCBCMode(byte[] key, byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // With NoPadding the data length must be a multiple of 16 bytes, or doFinal throws
        // IllegalBlockSizeException; the key must be 16, 24 or 32 bytes and the IV 16 bytes, or
        // init throws.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, skeySpec, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }

    public static byte[] decryptCBCMode(byte[] key, byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // 2 is Cipher.DECRYPT_MODE; no padding is stripped, so the output keeps whatever padding
        // the caller added before encryption.
        cipher.init(2, skeySpec, new IvParameterSpec(iv));
        byte[] decrypted = cipher.doFinal(data);
        return decrypted;
    }
}
