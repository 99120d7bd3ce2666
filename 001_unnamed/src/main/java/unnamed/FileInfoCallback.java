/*
 * Turns a JSON string from a lower layer into a MessageItem with file server address, port,
 * session, size, hash and mime type, then passes it to the wrapped callback. setFileHash must be
 * called before onSuccess for a hash to be set when no usable filename arrives. Parse failures and
 * unusable results become error 254. Progress and errors pass straight through, and the wrapped
 * callback must be non-null because it is used without a check.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FileInfoCallback implements IWxCallback {

    private IWxCallback callback;
    private String fileHash;
    private final static String TAG = FileInfoCallback.class.getSimpleName();

    public FileInfoCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        // A null array, a length other than one, or a null element skips parsing and goes to the
        // 254 error.
        if (result != null && 1 == result.length && null != result[0]) {
            String str = (String) result[0];
            LogUploader2.debug(TAG, str);
            JSONObject json;
            try {
                json = new JSONObject(str);
                MessageItem fileMsg = new MessageItem();
                // ftsip, ftsport and ssession are required: a missing key throws JSONException and
                // ends in error 254, while filesize and filename are optional.
                fileMsg.setFtsip(json.getString("ftsip"));
                fileMsg.setFtsport(json.getInt("ftsport"));
                fileMsg.setSsession(json.getString("ssession"));
                if (json.has("filesize")) {
                    fileMsg.setFileSize(json.getInt("filesize"));
                }
                fileMsg.setFileHash(fileHash);
                if (json.has("filename")) {
                    String filename = json.optString("filename");
                    if (filename != null) {
                        // The name is split at its first dot: "abc.tar.gz" gives hash "abc" and
                        // mime type "tar.gz", replacing the hash from setFileHash; a name without
                        // a dot keeps that hash.
                        int i = filename.indexOf(".");
                        if (i >= 0) {
                            try {
                                fileMsg.setFileHash(filename.substring(0, i));
                                fileMsg.setMimeType(filename
                                        .substring(i + 1));
                            } catch (Exception e) {
                                LogUploader2.error("WxException", e.getMessage(),
                                        e);
                            }
                        }
                    }
                }
                // Returning here skips the error call below, so the wrapped callback gets exactly
                // one of success or error 254.
                callback.onSuccess(fileMsg);
                return;
            } catch (JSONException e) {
                LogUploader2.warn(TAG, e);
                LogUploader2.error("WxException", e.getMessage(), e);
            }

        }
        callback.onError(254, "");
    }

    @Override
    public void onProgress(int process) {
        callback.onProgress(process);

    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    @Override
    public void onError(int code, String info) {
        callback.onError(code, info);

    }
}
