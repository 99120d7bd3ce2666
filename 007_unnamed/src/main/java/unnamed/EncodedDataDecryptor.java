/*
 * Decrypts image bytes in place just before they are decoded. It looks up per-URL settings in
 * EncryptInfoCache. If there is no entry, any of the four values is empty, or the version is not
 * "1.0", the bytes pass through unchanged. Otherwise only the leading run of bytes is replaced by
 * its AES-CBC decryption, and the same data object is returned in every case.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;
import com.taobao.phenix.decode.EncodedDataInspector;

import java.util.HashMap;

public class EncodedDataDecryptor implements EncodedDataInspector {

    final ALiveVideoActivity activity;

    public EncodedDataDecryptor(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public EncodedImageData inspectEncodedData(String url, EncodedImageData data) {
        EncryptInfoCache cache = EncryptInfoCache.getInstance();
        HashMap<String, String> encryptInfoMap = cache.getEncryptInfo(url);
        try {
            // No cached entry means the image is treated as unencrypted.
            if (encryptInfoMap == null || encryptInfoMap.isEmpty()) {
                return data;
            }

            String encryptVersion = encryptInfoMap.get("encryptVersion");
            String encryptKey = encryptInfoMap.get("encryptKey");
            String encryptIv = encryptInfoMap.get("encryptIv");
            String encryptByteStr = encryptInfoMap.get("encryptBytes");
            if (TextUtils.isEmpty(encryptVersion) || TextUtils.isEmpty(encryptKey) || TextUtils.isEmpty(
                    encryptIv) || TextUtils.isEmpty(encryptByteStr)) {
                return data;
            }

            if (!"1.0".equals(encryptVersion)) {
                return data;
            }

            // Only the leading encryptByteLen bytes are encrypted; they are decrypted in place
            int encryptByteLen = Integer.parseInt(encryptByteStr);
            // The comparison is strict, so an image exactly encryptByteLen bytes long, or shorter,
            // is left undecrypted.
            if (data.length > encryptByteLen) {
                byte[] src = new byte[encryptByteLen];
                System.arraycopy(data.bytes, 0, src, 0, encryptByteLen);
                // The key and IV are the raw bytes of the cached strings, in the platform's
                // default charset.
                byte[] dst = AesCipher.decryptCBCMode(encryptKey.getBytes(), encryptIv.getBytes(), src);
                // Only the first encryptByteLen bytes of the output are copied back. If the output
                // is shorter, arraycopy throws before writing anything and the bytes stay as they
                // were.
                System.arraycopy(dst, 0, data.bytes, 0, encryptByteLen);
            }
        } catch (Exception ignore) {
        }

        return data;
    }
}
