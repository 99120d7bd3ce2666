/*
 * Turns the JSON reply of a finished upload into a MessageItem for the wrapped callback. A nonzero
 * securityCode becomes error 206 with the server's securityTips or a fixed notice; otherwise
 * biztype picks the form: "WX_S" yields a URL item, anything else a file-server item carrying the
 * hash given earlier through setFileHash. Parse failures become code 255, and onError rewrites 403
 * into the same 206 security notice.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传结果回调处理
 */
public class UploadResultCallback implements IWxCallback {
    private static final String LOG_TAG = UploadResultCallback.class.getSimpleName();

    private IWxCallback callback;
    /**
     * Must be set before onSuccess runs, since parseFileItem copies it into the item as it stands.
     */
    private String fileHash;

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public UploadResultCallback(IWxCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0) {
            String strResult = (String) result[0];
            LogUploader2.d(LOG_TAG, strResult);

            MessageItem messageItem = null;
            try {
                JSONObject jsonObject = new JSONObject(strResult);
                if(jsonObject.has("securityCode")){
                    int securityCode = jsonObject.getInt("securityCode");
                    
                    if(securityCode != 0){
                        String securityTip = "您上传的数据可能由于安全规则被过滤了，请勿再次发送!";

                        if(jsonObject.has("securityTips")){
                            securityTip = jsonObject.getString("securityTips");
                        }

                        // With no callback the security case does not return here, so parsing
                        // continues.
                        if(callback != null){
                            LogUploader2.d(LOG_TAG, "您上传的数据可能由于安全规则被过滤了，请勿再次发送!");
                            callback.onError(206,securityTip);
                            return;
                        }
                    }
                }

                // A missing biztype or data object throws JSONException and ends as error 255 with
                // the exception message.
                String bizType = jsonObject.getString("biztype");

                // biztype == WX_S
                if ("WX_S".equals(bizType)) {
                    messageItem = parseUrlItem(jsonObject.getJSONObject("data"));
                } else {
                    messageItem = parseFileItem(jsonObject.getJSONObject("data"));
                }

                // When parsing yields no item, the callback is told of the error.
                if (messageItem != null) {
                    callback.onSuccess(messageItem);
                } else if (callback != null) {
                    callback.onError(255, "");
                }

            } catch (JSONException e) {
                LogUploader2.w(LOG_TAG, e);
                LogUploader2.e("WxException", e.getMessage(), e);
                if(callback != null){
                    callback.onError(255, e.getMessage());
                }

                return;
            }
        }
        else callback.onError(0,"");
    }

    private MessageItem parseUrlItem(JSONObject data) {
        MessageItem messageItem = null;

        // If type or url is missing, the catch returns null, because the item is created only
        // after both are read.
        try {
            int type = data.getInt("type");
            String content = data.getString("url");
            String tn = "";

            if (content != null) {
                content = ProcessUtils.checkHttpUrl(content);
            }

            // The thumbnail is optional: when absent tn stays empty, and the miss is logged only
            // for type 1.
            try {
                tn = data.getString("thumbnail");
            } catch (JSONException e) {
                if (type == 1)
                    LogUploader2.w(LOG_TAG, e);
            }
            if (tn != null) {
                tn = ProcessUtils.checkHttpUrl(tn);
            }

            messageItem = new MessageItem();
            messageItem.setContent(content);
            messageItem.setPreviewUrl(tn);

        } catch (JSONException e) {
            LogUploader2.w(LOG_TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
            return messageItem;
        }

        return messageItem;
    }

    private MessageItem parseFileItem(JSONObject data) {
        MessageItem messageItem = null;
        String ftsip = null;
        int ftsport = 0;
        String ssession = null;

        // ftsip, ftsport and ssession are all required; if any is missing the item is never built
        // and null is returned, which onSuccess reports as 255.
        try {
            ftsip = data.getString("ftsip");
            ftsport = data.getInt("ftsport");
            ssession = data.getString("ssession");

            messageItem = new MessageItem();
            messageItem.setFtsip(ftsip);
            messageItem.setFtsport(ftsport);
            messageItem.setSsession(ssession);
            messageItem.setFileHash(fileHash);
            // filesize is optional, but if present and not an int the exception returns the
            // already-filled item without a size.
            if (data.has("filesize"))
                messageItem.setFileSize(data.getInt("filesize"));

        } catch (JSONException e) {
            LogUploader2.w(LOG_TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
            return messageItem;
        }

        return messageItem;
    }

    @Override
    public void onError(int errCode, String description) {
        // Code 403 is treated as the same security rejection that a nonzero securityCode gives in
        // onSuccess.
        if(errCode == 403){
            LogUploader2.d(LOG_TAG, "您上传的数据可能由于安全规则被过滤了，请勿再次发送!");
            errCode = 206;
            description = "您上传的数据可能由于安全规则被过滤了，请勿再次发送!";

        }
        callback.onError(errCode, description);
    }

    @Override
    public void onProgress(int value) {
        callback.onProgress(value);
    }

}
