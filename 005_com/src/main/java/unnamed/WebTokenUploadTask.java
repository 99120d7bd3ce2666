/*
 * Uploads a file chunk under a web token, built on BaseTokenRequest with the webToken type.
 * execute fetches the current token from TokenManager into the params map, then runs a
 * FileUploader with this task as its callback, so upload errors come back to onError. There a 410
 * asks the base class for a new token, and codes 997 and 205 rerun execute; other codes go to the
 * base onError.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.upload.ChunkPosition;

import java.io.File;
import java.util.Map;

public class WebTokenUploadTask extends BaseTokenRequest {
    private static final String TAG = WebTokenUploadTask.class.getSimpleName();
    private Map<String, String> params;
    private File file;
    private String fileKey;
    private ChunkPosition chunkPosition;
    private int retryCount;

    public WebTokenUploadTask(ImAccountSession account, String fileKey, File file, Map<String, String> params, ChunkPosition chunkPosition, IWxCallback callback) {
        super(account, WXType.WXAppTokenType.webToken, callback);
        this.chunkPosition = chunkPosition;
        this.fileKey = fileKey;
        this.file = file;
        this.params = params;
        // A placeholder token is put in when none is given, so the parameter is never empty;
        // execute overwrites it once a real token is available. The caller's map is changed in
        // place.
        if(TextUtils.isEmpty(this.params.get("wx_web_token"))){
            this.params.put("wx_web_token", "wrongWebToken");
        }
    }

    @Override
    protected byte[] execute() {
        if (account != null) {
            String token = TokenManager.getInstance().getWxWebToken(account);
            if(!TextUtils.isEmpty(token)){
                this.params.put("wx_web_token", token);
            }
        }
        // Each call, including every retry from onError, builds a fresh uploader with the same
        // file, params and chunkPosition.
        FileUploader fileUploader = new FileUploader(fileKey, file, this.params, chunkPosition, this);
        return fileUploader.upload();
    }


    @Override
    protected String getUrl() {
        return fileKey;
    }

    @Override
    public void onError(int code, String info) {
        if (code == 410) {
            // token失效,重新获取
            super.retryWithNewToken();
            LogUploader2.d(TAG, "token expiress, start retry.");
            return;
        }else{
            // 997 and 205 each allow three re-executions through the shared retryCount. Once
            // exhausted, both fall through to the error.
            if(code == 997){
                if(retryCount++ < 3){
                    LogUploader2.w(TAG, "reconnect for "+ retryCount);
                    execute();
                    return;
                }
            }else if(code == 205){
                if(retryCount++ < 3){
                    execute();
                    return;
                }
            }
        }
        super.onError(code, info);
    }
}
