/*
 * Handles the server's reply to the RSA certificate request and decides whether the local
 * public-key certificate can be used or must be downloaded again. The reply's time field sets the
 * tool's clock. Its md5 field is then compared with the digest of a fixed-name file in the app's
 * external files directory. If they differ, the file is deleted and a FileDownloader with a
 * RsaCertDownloadListener fetches it again. If they match, the key is loaded at once. Every path
 * here reports onSuccess or onFailed to the manager's listener, if one is set, except the download
 * path, which leaves reporting to RsaCertDownloadListener.
 */
package unnamed;

import com.zalnolio.smartsdk.cert.RsaCertManager;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.FileDownloader;
import com.zalnolio.smartsdk.utils.HttpRequest;
import com.zalnolio.smartsdk.utils.RSAUtils_php;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化RSA证书请求的回调类
 * 
 */
public class RsaCertFetchListener implements HttpRequest.Callback {
    /**
     * Package-visible so that RsaCertDownloadListener can reach the same manager's logger, context
     * and listener.
     */
    final RsaCertManager manager;
    //服务器给出的证书文件md5值及本地证书文件
    String certMd5;
    /**
     * certMd5 and certFile are set just before a download starts and are read by
     * RsaCertDownloadListener when it completes. On the no-download path they stay null.
     */
    File certFile;
    public RsaCertFetchListener(RsaCertManager manager) {
        this.manager = manager;
    }
    @Override
    public void onHttpError(String error) {
        RsaCertManager.getLogger(manager).d("onHttpError initRsaCert error message = " + error);
        if (RsaCertManager.getListener(manager) != null) {
            RsaCertManager.getListener(manager).onFailed();
        }
    }

    @Override
    public void onHttpComplete(String data) {
        try {
            JSONObject newObject = new JSONObject(data);
            //重置服务器时间
            long serverTime = newObject.optLong("time");
            // optLong gives 0 when time is missing or not numeric, and that 0 is still passed to
            // setTime.
            CChelperToolUtil.setTime(serverTime);
            //当有公钥证书文件的地址时判断本地是否有对应的证书文件如果有就比较md5值，若
            //本地没有，就下载。
            if (newObject.has("md5")) {
                String md5 = newObject.optString("md5");
                final String url = newObject.optString("url");
                //证书公钥文件名
                final File file = new File(RsaCertManager.getContext(manager).getExternalFilesDir(null), "cc_rsa_public.cert");
                // An empty string stands for no local file or no readable digest. The equals check
                // below is case-sensitive, so a server value that differs from the local digest
                // only in letter case still starts a download.
                String lMD5 = "";
                if (file.exists()) {
                    //算出这个文件的md5值
                    lMD5 = CChelperToolUtil.getFileMD5(file);
                    if (lMD5 == null) {
                        lMD5 = "";
                    }
                }
                RsaCertManager.getLogger(manager).d("initRsaCert md5 = " + md5 + ", locMd5 = " + lMD5);
                //若本地的证书与服务器获取到的不同就进行证书文件的下载，反之直接初始化证书文件
                if (!md5.equals(lMD5)) {
                    //下载前先删除本地之前的证书文件
                    file.delete();
                    // Stored for RsaCertDownloadListener, which checks the new file against this
                    // expected value.
                    certMd5 = md5;
                    certFile = file;
                    String filePath = file.getPath();
                    // send starts the download. Its result arrives in RsaCertDownloadListener, not
                    // here.
                    FileDownloader loader = new FileDownloader(url, filePath, new RsaCertDownloadListener(this));
                    loader.send();
                } else {
                    // The local file already matches, so the key is loaded from it without
                    // downloading.
                    RSAUtils_php.initRSAPublicKey(RsaCertManager.getContext(manager));
                    if (RsaCertManager.getListener(manager) != null) {
                        RsaCertManager.getListener(manager).onSuccess();
                    }
                }
            } else {
                // A reply without md5 counts as a failure, even though its time has already been
                // applied above.
                RsaCertManager.getLogger(manager).d("onHttpComplete initRsaCert null");
                if (RsaCertManager.getListener(manager) != null) {
                    RsaCertManager.getListener(manager).onFailed();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            RsaCertManager.getLogger(manager).d("onHttpComplete initRsaCert failed");
            if (RsaCertManager.getListener(manager) != null) {
                RsaCertManager.getListener(manager).onFailed();
            }
        }
    }
}
