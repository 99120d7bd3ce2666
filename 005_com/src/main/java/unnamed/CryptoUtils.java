/*
 * Encrypts and decrypts strings with AES and builds SHA-256 hex signatures for requests and
 * responses, all through static helpers with no shared state beyond a buffer size. encrypt and
 * decrypt turn the caller's secret into a 16-character key with deriveKey and exchange ciphertext
 * as lowercase hex through toHex and fromHex. requestSign sorts the parameters, joins them with
 * fromScopeString and hashes them after the path from joinPath and before the secret. responseSign
 * hashes the path, body and key the same way. The public methods return an empty string when a
 * required argument is null or empty, and wrap checked crypto failures in SecurityException.
 */
package unnamed;

import com.huawei.ihap.common.encryption.SecurityException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils
{
  /**
   * Only the starting size of the hex builder, which grows past it as needed; a 32-byte digest
   * yields 64 characters.
   */
  private static int initialCapacity = 20;
	/**
	 * Hashes the UTF-8 bytes of the secret, hex-encodes the digest and keeps the first 16
	 * characters. With MD5 the 16-byte digest gives 32 hex characters, so 16 remain, and their
	 * bytes form a 128-bit AES key. Any exception, including one from a null secret, becomes
	 * SecurityException.
	 */
	private static String deriveKey(String secretKey, String algorithm)
  throws SecurityException
{
  String result = null;
  try
  {
    byte[] raw = secretKey.getBytes("utf-8");
    MessageDigest md = MessageDigest.getInstance(algorithm);
    md.update(raw);
    result = toHex(md.digest());
    if ((result != null) && (result.length() > 16)) {
      result = result.substring(0, 16);
    }
  }
  catch (Exception e)
  {
    throw new SecurityException("Get date key error!", e);
  }
  return result;
}

  /**
   * Returns the full lowercase hex digest of the UTF-8 message with no truncation, so SHA-256
   * gives 64 characters.
   */
  private static String digestHex(String message, String algorithm)
  throws SecurityException
{
  String digestString = null;
  
  byte[] byteMessage = (byte[])null;
  MessageDigest md = null;
  try {
    byteMessage = message.getBytes("UTF-8");
    md = MessageDigest.getInstance(algorithm);
    md.update(byteMessage);
    byte[] signature = md.digest();
    digestString = toHex(signature);
  } catch (UnsupportedEncodingException e) {
    throw new SecurityException("Algorithm Exception!", e);
  } catch (NoSuchAlgorithmException e) {
    throw new SecurityException("Algorithm Exception!", e);
  }
  
  
  return digestString;
}

	private static String joinPath(String baseuri, String uri)
  {
    String scope = baseuri;
    int dot = baseuri.lastIndexOf("/");
    if (-1 != dot) {
      scope = baseuri.substring(dot, baseuri.length());
    }

    if (uri.startsWith("/")) {
      scope = scope + uri;
    } else {
      scope = scope + "/" + uri;
    }
    return scope;
  }

	/**
	 * Joins entries in the map's iteration order as key=value pairs separated by "&", without
	 * encoding. {a=1, b=2} gives "a=1&b=2", and an empty map gives "".
	 */
	private static String fromScopeString(Map<String, String> params)
  {
    StringBuilder sb = new StringBuilder();
    Iterator iter = params.entrySet().iterator();

    if (iter.hasNext()) {
      while (true) {
        Map.Entry entry = (Map.Entry)iter.next();

        sb.append(entry.getKey());
        sb.append("=");
        sb.append(entry.getValue());
        if (!iter.hasNext()) {
          break;
        }
        sb.append("&");
      }

      return sb.toString();
    }

    return "";
  }

	/**
	 * Masks each byte to 0–255 and writes two hex digits, zero-padded, so -1 gives "ff" and 5
	 * gives "05". The output is twice the input length.
	 */
	private static String toHex(byte[] raw)
  {
    StringBuilder sb = new StringBuilder(initialCapacity);
    for (int i = 0; i < raw.length; i++) {
      String glyph = Integer.toHexString(raw[i] & 0xFF);
      if (glyph.length() == 1) {
        glyph = '0' + glyph;
      }
      sb.append(glyph.toLowerCase(Locale.US));
    }
    return sb.toString();
  }

  /**
   * Parses consecutive digit pairs as high*16+low. "0aff" gives {10, -1}, since 255 cast to byte
   * is -1. An empty string returns null, an odd trailing digit is ignored, and a non-hex character
   * throws NumberFormatException.
   */
  private static byte[] fromHex(String hexstr)
  {
    if (hexstr.length() < 1) {
      return null;
    }
    byte[] result = new byte[hexstr.length() / 2];
    for (int i = 0; i < hexstr.length() / 2; i++) {
      int high = 
      Integer.parseInt(hexstr.substring(i * 2, i * 2 + 1), 16);
      int low = 
      Integer.parseInt(hexstr.substring(i * 2 + 1, i * 2 + 2), 16);
      result[i] = ((byte)(high * 16 + low));
    }
    return result;
  }

  private static boolean isNotEmpty(String str) {
    return (str != null) && (!"".equals(str));
  }





    public static String encrypt(String content, String key) throws SecurityException {
        String sign = "";
        Cipher cipher;
        if (isNotEmpty(content) && isNotEmpty(key)) {
            String password = deriveKey(key, "MD5");
            // Key bytes come from the 16 hex digits through the platform default charset.
            SecretKeySpec skc = new SecretKeySpec(password.getBytes(), "AES");

            try {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                byte[] byteContent = content.getBytes("UTF-8");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, skc);
                // PKCS5 padding rounds up to a whole 16-byte block, so 5 bytes of content become
                // 16 bytes and 32 hex characters.
                sign = toHex(cipher.doFinal(byteContent));

            } catch (NoSuchAlgorithmException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (NoSuchPaddingException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (UnsupportedEncodingException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (InvalidKeyException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (IllegalBlockSizeException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (BadPaddingException e) {
                throw new SecurityException("Algorithm Exception!", e);
            }
        }
        return sign;
    }

    public static String decrypt(String content, String key) throws SecurityException {
        String sign = "";
        Cipher cipher;
        if (isNotEmpty(content) && isNotEmpty(key)) {
            String password = deriveKey(key, "MD5");
            // This runs outside the try block, so a NumberFormatException from malformed hex
            // reaches the caller unwrapped.
            byte[] byteContent = fromHex(content);
            SecretKeySpec skc = new SecretKeySpec(password.getBytes(), "AES");

            try {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE; the same derived key must have been used by
                // encrypt.
                cipher.init(2, skc);
                byte[] result = cipher.doFinal(byteContent);
                sign = new String(result, "UTF-8");
            } catch (NoSuchAlgorithmException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (NoSuchPaddingException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (InvalidKeyException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (IllegalBlockSizeException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (BadPaddingException e) {
                throw new SecurityException("Algorithm Exception!", e);
            } catch (UnsupportedEncodingException e) {
                throw new SecurityException("Algorithm Exception!", e);
            }
        }

        return sign;
    }

    public static String requestSign(String url, String httpMethod, Map<String, String> params, String secretKey)
            throws SecurityException {
        String sign = "";
        if (isNotEmpty(url) && isNotEmpty(httpMethod) && isNotEmpty(secretKey)) {
            // Copying into a TreeMap puts the query in ascending key order, whatever order the
            // caller's map uses.
            TreeMap<String, String> paramsTree = new TreeMap(params);
            String queryString = fromScopeString(paramsTree);
            String baseString = joinPath(url, httpMethod);
            baseString = baseString + queryString + secretKey;
            sign = digestHex(baseString, "SHA-256");
        }
        return sign;
    }

    public static String responseSign(String uri, String method, String body, String key)
            throws SecurityException {
        String sign = "";
        MessageDigest hasher;
        if (isNotEmpty(uri) && isNotEmpty(method) && isNotEmpty(key)) {
            String baseString = joinPath(uri, method);
            // body is not checked, so a null body is appended as the text "null".
            baseString = (new StringBuffer(baseString)).append(body).append(key).toString();

            try {
                hasher = MessageDigest.getInstance("SHA-256");
                if (hasher != null) {
                    // getBytes() here uses the platform default charset.
                    hasher.update(baseString.getBytes());
                    sign = toHex(hasher.digest());
                }
            } catch (NoSuchAlgorithmException e) {
                throw new SecurityException("Algorithm Exception!", e);
            }
        }

        return sign;
    }
}
