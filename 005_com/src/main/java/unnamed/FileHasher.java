/*
 * Computes lowercase hex MD5 or SHA-256 digests of files, and MD5 of strings, and checks a file
 * against the hash stored in a BundleEntry. The file methods stream the file through a
 * DigestInputStream in 1024-byte reads and pass the digest bytes to toHex. valid uses SHA-256 when
 * the entry has that hash and MD5 otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.acache.ocache.bean.BundleEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/***
 * 问题排查：
 * 计算的hash值不一致？
 * valid时，传入的entry值是否准确
 */
public class FileHasher {

    /**
     * Each byte is masked to 0..255 and padded to two digits, so the bytes {5, -1} give "05ff"; a
     * null or empty array yields null, not an empty string.
     */
    private String toHex(byte[] array) {
        String mmsg = null;
        StringBuilder mSb = new StringBuilder("");
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                String hex = Integer.toHexString(array[i] & 0xFF);
                if (hex.length() < 2) {
                    mSb.append(0);
                }
                mSb.append(hex);
            }
            mmsg = mSb.toString();
        }
        return mmsg;
    }

    /**
     * 获取MD5
     */
    public String hashMD5(File file) throws IOException,
            NoSuchAlgorithmException {
        String res = null;
        // A null, missing, empty or unreadable file is not hashed and the method returns null; any
        // exception while reading returns "" instead, so callers can get two different failure
        // values.
        if (file != null && file.exists() && file.length() != 0 && file.canRead()) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream input = null;
            try {
                input = new FileInputStream(file);
                DigestInputStream digestInputStream = new DigestInputStream(
                        input, digest);
                byte[] buffer = new byte[1024];
                // Reading through the DigestInputStream updates the digest as it goes; the loop
                // ends at end of stream, when read returns -1.
                while (digestInputStream.read(buffer) > 0)
                    ;
                digest = digestInputStream.getMessageDigest();
                byte[] resultByteArray = digest.digest();
                res = toHex(resultByteArray);
            } catch (Exception e) {
                res = "";
            } finally {
                if (input != null) {
                    // close can still throw an IOException out of the method, because the catch
                    // above does not cover the finally block.
                    input.close();
                }
            }
        }
        return res;
    }

    /**
     * 获取MD5
     */
    public String hashMD5(String info) {
        String res = null;

        if (info != null) {
            try {
                // Hashes the UTF-8 bytes of the string; null input, or an encoding or algorithm
                // failure, returns null.
                byte[] bytes = info.getBytes("utf-8");
                byte[] input = bytes;
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] md = messageDigest.digest(input);

                res = toHex(md);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * 获取SHA256
     */
    public String hashSHA256(File file) throws IOException,
            NoSuchAlgorithmException {
        String res = null;
        // Uses the same guards and return values as the MD5 file method: null when the file is
        // skipped, "" when reading fails.
        if (file != null && file.exists() && file.length() != 0 && file.canRead()) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            InputStream input = null;
            try {
                input = new FileInputStream(file);
                DigestInputStream digestInputStream = new DigestInputStream(
                        input, digest);
                byte[] buffer = new byte[1024];
                while (digestInputStream.read(buffer) > 0)
                    ;
                digest = digestInputStream.getMessageDigest();
                byte[] resultByteArray = digest.digest();
                res = toHex(resultByteArray);
            } catch (Exception e) {
                res = "";
            } finally {
                if (input != null) {
                    input.close();
                }
            }
        }
        return res;
    }

    public boolean valid(File file, BundleEntry entry) {
        boolean res;
        try {
            // SHA-256 wins when both hashes are present. The stored value must be lowercase hex to
            // equal toHex output, and an entry with neither hash is invalid. entry itself must not
            // be null, because its fields are read before any check.
            if (!TextUtils.isEmpty(entry.sha256)) {
                res = TextUtils.equals(hashSHA256(file), entry.sha256);
            }else if(!TextUtils.isEmpty(entry.md5)){
                res = TextUtils.equals(hashMD5(file), entry.md5);
            }else {
                res = false;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            res = false;
        } catch (IOException e) {
            e.printStackTrace();
            res = false;
        }

        return res;

    }

}
