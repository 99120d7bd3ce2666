/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding. The string overloads turn the
 * text into UTF-8 bytes and the key string into bytes in the platform default charset, then call
 * the byte overloads. Encryption output is hex-encoded in upper case, and decryption input is
 * hex-decoded first. Every method catches any exception, prints the stack trace and returns null
 * instead of throwing.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher2 {

	/**
	 * Built once at class load: the seed text is Base32-encoded and that text is then parsed as
	 * hex.
	 */
	public static final byte[] key = Utils.hexStringToBytes(Base32Util.encode32("YOUR_AES_KEY_SEED"));

	public static String encode(String value, String key) {
		String encrypted = null;
		try {
			encrypted = Utils.bytesToUcHexString(encode(value.getBytes("utf-8"), key.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	public static String decode(String value, String key) {
		String decrypted = null;
		try {
			// The plaintext is rebuilt with the platform default charset, not the UTF-8 used by
			// encode. A null from the byte decode makes the String constructor throw, so the
			// result is null.
			decrypted = new String(decode(Utils.hexStringToBytes(value), key.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

	public static byte[] encode(byte[] value, byte[] key) {
		byte[] encrypted = null;
		try {
			// The key must be 16, 24 or 32 bytes long; any other length makes init throw, and the
			// method returns null.
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			encrypted = cipher.doFinal(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	public static byte[] decode(byte[] value, byte[] key) {
		byte[] decrypted = null;
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// doFinal throws when the input length is not a multiple of 16 or the padding does not
			// check out, and the method then returns null.
			decrypted = cipher.doFinal(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

}
