/*
 * Finishes the certificate download that RsaCertFetchListener starts. It reads the expected MD5
 * and the target file from that owner and reports through the manager's listener. The downloaded
 * file is accepted only when its MD5 matches the server's value, ignoring case. Otherwise the file
 * is deleted and onFailed fires. On a match the RSA public key is loaded before onSuccess, so
 * listeners are told only after loading.
 */
package unnamed;

import com.zalnolio.smartsdk.cert.RsaCertManager;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.FileDownloader;
import com.zalnolio.smartsdk.utils.RSAUtils_php;

/**
 * 证书文件下载回调
 */
class RsaCertDownloadListener implements FileDownloader.Listener {
    final RsaCertFetchListener owner;
    
    RsaCertDownloadListener(RsaCertFetchListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDownloadSuccess(String data) {
        RsaCertManager.getLogger(owner.manager).d("download onSuccess");
        //下载的证书文件md5值须与服务器给出的一致
        String fileMd5 = owner.certFile != null ? CChelperToolUtil.getFileMD5(owner.certFile) : null;
        // A missing file, a null digest or a missing expected value all count as a mismatch. For
        // example, a digest of null fails here even when certMd5 is set.
        if (fileMd5 == null || owner.certMd5 == null || !fileMd5.equalsIgnoreCase(owner.certMd5)) {
            RsaCertManager.getLogger(owner.manager).d("download md5 mismatch, locMd5 = " + fileMd5);
            if (owner.certFile != null) {
                // With the bad file gone, the next fetch finds no local digest and downloads
                // again.
                owner.certFile.delete();
            }
            if (RsaCertManager.getListener(owner.manager) != null) {
                RsaCertManager.getListener(owner.manager).onFailed();
            }
            return;
        }
        //成功下载证书后立刻初始化到RsaUtil工具类中
        RSAUtils_php.initRSAPublicKey(RsaCertManager.getContext(owner.manager));
        if (RsaCertManager.getListener(owner.manager) != null) {
            RsaCertManager.getListener(owner.manager).onSuccess();
        }
    }

    @Override
    public void onDownloadFailed(String msg) {
        RsaCertManager.getLogger(owner.manager).d("download failed " + msg);
        if (RsaCertManager.getListener(owner.manager) != null) {
            RsaCertManager.getListener(owner.manager).onFailed();
        }
    }

}
