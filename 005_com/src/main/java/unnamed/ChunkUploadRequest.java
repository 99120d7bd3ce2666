/*
 * Uploads one chunk of a file, described by a ChunkPosition, through FileUploader, with this
 * request acting as that uploader's callback. Before each attempt it copies the account's current
 * web token into the shared params map, so a refreshed token reaches every retry. onError chooses
 * between a token refresh for code 410, bounded re-execution for codes 997 and 205, and passing
 * the error on to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.upload.ChunkPosition;

import java.io.File;
import java.util.Map;

/**
 * 分片上传请求
 */
public class ChunkUploadRequest extends TokenRequest {
    private static final String LOG_TAG2 = ChunkUploadRequest.class.getSimpleName();

    private File file;
    private Map<String, String> params;
    private ChunkPosition chunkPosition;
    /**
     * Shared by the 997 and 205 branches, so both codes together allow three re-executions: counts
     * 0, 1 and 2 retry, and the fourth failure sees 3 and is reported.
     */
    private int retryCount;
    private String fileId;

    /**
     * 构造函数
     *
     * @param account  账号实例
     * @param fileId   文件id
     * @param file     要上传的文件实例
     * @param params   参数表
     * @param callback 上传结果回调
     */
    public ChunkUploadRequest(ImAccountSession account, String fileId, File file, Map<String, String> params, ChunkPosition chunkPosition, IWxCallback callback) {
        super(account, WXType.WXAppTokenType.webToken, callback);
        this.chunkPosition = chunkPosition;
        this.fileId = fileId;
        this.file = file;
        this.params = params;

        // Keeps a non-empty wx_web_token in the map even when no account is set, since execute
        // only overwrites it when account is non-null; the caller's map is changed in place, so it
        // must be mutable.
        if (TextUtils.isEmpty(this.params.get("wx_web_token")))
            this.params.put("wx_web_token", "wrongWebToken");
    }

    @Override
    public void onError(int errCode, String description) {
        if (errCode == 410) {
            super.refreshToken();
            LogUploader2.d(LOG_TAG2, "token expiress, start retry.");
        } else if (errCode == 997) {
            if (retryCount++ < 3) {
                LogUploader2.w(LOG_TAG2, "reconnect for " + retryCount);
                execute();
                return;
            }
            super.onError(errCode, description);
        } else if (errCode==205) {
            if (retryCount++ < 3) {
                execute();
                return;
            }

            super.onError(errCode, description);
        } else {
            super.onError(errCode, description);
        }
    }

    @Override
    protected byte[] execute() {
        if (account != null) {
            params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(account));
        }
        FileUploader chunkUploader = new FileUploader(fileId, file, params, chunkPosition, this);
        return chunkUploader.upload();
    }

    @Override
    protected String getRequestId() {
        return fileId;
    }
}
