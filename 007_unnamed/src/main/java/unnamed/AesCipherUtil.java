/*
 * Encrypts and decrypts raw byte arrays with AES in CBC mode without padding. Each call builds a
 * fresh Cipher from the given key and IV, and decrypting with the same key and IV undoes
 * encryption.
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

public class AesCipherUtil {

    /**
     * NoPadding adds nothing, so the input length must be a multiple of 16 bytes or doFinal throws
     * IllegalBlockSizeException. The IV must be 16 bytes and the key a valid AES length, and the
     * output is as long as the input: 32 bytes in, 32 out.
     */
    public static byte[] encryptCBCMode(byte[] rawKey, byte[] iv, byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE,skeySpec,ivSpec);
        byte[] cipherText = cipher.doFinal(input);
        return cipherText;
    }

    public static byte[] decryptCBCMode(byte[] rawKey, byte[] iv, byte[] encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE,skeySpec,ivSpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

}
