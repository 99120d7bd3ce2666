/*
 * Computes MD5 and SHA-256 digests of files and strings as lowercase hex, and checks a file
 * against the checksum in a BundleEntry. File hashes stream the file through a DigestInputStream.
 * valid picks SHA-256 when the entry has one, otherwise MD5. File hashing returns null for a
 * missing, empty or unreadable file, an empty string when reading fails, and the hex digest
 * otherwise.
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

public class FileHash {

    private String toHex(byte[] rb) {
        StringBuilder sb = new StringBuilder("");
        if (rb != null && rb.length > 0) {
            for (int i = 0; i < rb.length; i++) {
                // Masks the signed byte to 0–255 and left-pads to two digits, so byte 0x0A becomes
                // "0a" rather than "a". A null or empty array gives null.
                String hex = Integer.toHexString(rb[i] & 0xFF);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        return null;
    }

    public String hashMD5(File data) throws IOException, NoSuchAlgorithmException {
        String hash = null;
        if (data != null && data.exists() && data.length() != 0 && data.canRead()) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream fis = null;
            try {
                fis = new FileInputStream(data);
                DigestInputStream dis = new DigestInputStream(fis, digest);
                byte[] buffer = new byte[1024];
                // The loop body is empty because DigestInputStream feeds every byte it reads into
                // the digest. The loop ends when read returns -1 at end of file.
                while (dis.read(buffer) > 0) {
                }
                MessageDigest messageDigest = dis.getMessageDigest();

                hash = toHex(messageDigest.digest());
            } catch (Exception e) {
                // A read failure yields "" instead of null, which sets it apart from a file
                // skipped by the checks above. Closing may still throw IOException from the
                // finally block.
                hash = "";
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }

        }
        return hash;
    }

    public String hashSHA256(File data) throws IOException, NoSuchAlgorithmException {
        String hash = null;
        if (data != null && data.exists() && data.length() != 0 && data.canRead()) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            InputStream fis = null;
            try {
                fis = new FileInputStream(data);
                DigestInputStream dis = new DigestInputStream(fis, digest);
                byte[] buffer = new byte[1024];
                while (dis.read(buffer) > 0) {
                }
                MessageDigest messageDigest = dis.getMessageDigest();

                hash = toHex(messageDigest.digest());
            } catch (Exception e) {
                hash = "";
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }

        }
        return hash;
    }

    /**
     * A null entity throws NullPointerException, which is not caught here.
     */
    public boolean valid(File data, BundleEntry entity) {
        String hash = null;
        try {
            // SHA-256 wins when both checksums are present. A null hash from a missing or empty
            // file never equals a non-empty expected value, so such files fail.
            if (!TextUtils.isEmpty(entity.sha256)) {
                hash = hashSHA256(data);
                return TextUtils.equals(hash, entity.sha256);
            } else if (!TextUtils.isEmpty(entity.md5)) {
                hash = hashMD5(data);
                return TextUtils.equals(hash, entity.md5);
            } else {
                hash = hashMD5(data);
                return !TextUtils.isEmpty(hash) && TextUtils.equals(hash, entity.md5);
            }
        } catch (NoSuchAlgorithmException nae) {
            nae.printStackTrace();
            return false;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        }
    }

    public String hashMD5(String data) {
        String hash = null;
        if (data != null) {
            try {
                // Text is encoded as UTF-8 before hashing, so the same text gives the same digest
                // on any platform. A null string gives null.
                byte[] rb = data.getBytes("utf-8");

                MessageDigest digest = MessageDigest.getInstance("MD5");

                hash = toHex(digest.digest(rb));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException nae) {
                nae.printStackTrace();
            }

        }
        return hash;
    }

}
