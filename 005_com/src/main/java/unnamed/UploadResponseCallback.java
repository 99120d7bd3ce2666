/*
 * Wraps another IWxCallback to turn an upload server's JSON reply into a MessageItem before
 * passing it on. onSuccess reads the first result as a JSON string, maps a nonzero securityCode to
 * error 206, then parses the data object either as a link (biztype WX_S) or as file-server
 * details, and hands the item to the wrapped callback. The file hash must be set through
 * setFileHash before the reply arrives, since parseFileItem copies it into the item. Errors and
 * progress pass through, with 403 rewritten to 206.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResponseCallback implements IWxCallback {

    private static final String TAG = UploadResponseCallback.class.getSimpleName();
    private IWxCallback callback;
    private String fileHash;


    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public UploadResponseCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0) {
            String jsonString = (String) result[0];
            LogUploader2.d(TAG, jsonString);
            try {
                JSONObject ret = new JSONObject(jsonString);
                // A missing securityCode, or one equal to 0, lets the reply go on to parsing; for
                // example securityCode 3 with no securityTips reports 206 with the default text.
                if (ret.has("securityCode")) {
                    int securityCode = ret.getInt("securityCode");
                    if(securityCode != 0){
                        String securityTips = "您上传的数据可能由于安全规则被过滤了，请勿再次发送!";
                        if(ret.has("securityTips")){
                            securityTips =  ret.getString("securityTips");
                        }
                        // 安全校验不通过，回调错误码
                        if (callback != null) {
                            LogUploader2.d(TAG, "您上传的数据可能由于安全规则被过滤了，请勿再次发送!");
                            callback.onError(206, securityTips);
                            return;
                        }
                    }
                }

                // getString throws JSONException when biztype is missing, which the handler below
                // reports as error 255.
                String biztype = ret.getString("biztype");
                MessageItem messageItem = null;
                if ("WX_S".equals(biztype)) {
                    messageItem = parseLinkItem(ret.getJSONObject("data"));
                } else {
                    messageItem = parseFileItem(ret.getJSONObject("data"));
                }
                // A null item means the parse failed, which is reported as error 255 like other
                // parse errors.
                if (messageItem != null) {
                    callback.onSuccess(messageItem);
                } else if (callback != null) {
                    callback.onError(255, "");
                }
            } catch (JSONException e) {
                LogUploader2.w(TAG, e);
                LogUploader2.e("WxException", e.getMessage(), e);
                if (callback != null) {
                    callback.onError(255, e.getMessage());
                }
            }
        } else {
            // An empty or null result array is reported as error code 0 with empty info.
            callback.onError(0, "");
        }
    }

    /**
     * Builds a link item from type, url and an optional thumbnail; a missing type or url makes it
     * return null.
     */
    private MessageItem parseLinkItem(JSONObject jsonObject) {
        MessageItem messageItem = null;
        try {
            int linkTypeValue = jsonObject.getInt("type");
            String url = jsonObject.getString("url");
            url = ProcessUtils.checkHttpUrl(url);
            String previewUrl = "";
            // The thumbnail is optional: when it is absent the preview stays empty, and the
            // exception is logged only for link type 1.
            try {
                previewUrl = jsonObject.getString("thumbnail");
            } catch (JSONException e1) {
                if (linkTypeValue == 1) {
                    LogUploader2.w(TAG, e1);
                }
            }
            previewUrl = ProcessUtils.checkHttpUrl(previewUrl);
            messageItem = new MessageItem();
            messageItem.setContent(url);
            messageItem.setPreviewUrl(previewUrl);
        } catch (JSONException e) {
            LogUploader2.w(TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return messageItem;
    }

    /**
     * Requires ftsip, ftsport and ssession, returning null if any is missing; filesize is copied
     * only when present.
     */
    private MessageItem parseFileItem(JSONObject jsonObject) {
        MessageItem messageItem = null;
        try {
            String ftsip = jsonObject.getString("ftsip");
            int ftsPort = jsonObject.getInt("ftsport");
            String serialsession = jsonObject.getString("ssession");
            messageItem = new MessageItem();
            messageItem.setFtsip(ftsip);
            messageItem.setFtsport(ftsPort);
            messageItem.setSsession(serialsession);
            messageItem.setFileHash(fileHash);
            if(jsonObject.has("filesize")){
                messageItem.setFileSize(jsonObject.getInt("filesize"));
            }
        } catch (JSONException e) {
            LogUploader2.w(TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return messageItem;
    }

    @Override
    public void onError(int code, String info) {
        // A 403 from the upload layer reaches the wrapped callback as the same 206 security-filter
        // error that onSuccess raises.
        if (code == 403) {
            LogUploader2.d(TAG, "您上传的数据可能由于安全规则被过滤了，请勿再次发送!");
            code = 206;
            info = "您上传的数据可能由于安全规则被过滤了，请勿再次发送!";
        }
        callback.onError(code, info);
    }

    @Override
    public void onProgress(int progress) {
        callback.onProgress(progress);
    }

}
