/*
 * Turns a raw JSON reply into a MessageItem that describes a file-transfer endpoint (ftsip,
 * ftsport, ssession, optional size) and forwards it to the wrapped callback. Errors and progress
 * pass through unchanged. Call setFileHash before the reply arrives for its value to be used. A
 * "filename" field in the reply replaces that hash.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FileTransferCallback implements IWxCallback {

    private IWxCallback callback;
    private String fileHash;
    private static final String logTag = FileTransferCallback.class.getSimpleName();

    public FileTransferCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... arg) {
        // Needs exactly one non-null argument. That, or a missing ftsip, ftsport or ssession, ends
        // in onError(254, "") below.
        if (arg != null && 1 == arg.length && null != arg[0]) {
            String sRet = (String) arg[0];
            LogUploader2.debug(logTag, sRet);

            MessageItem item = null;
            try {
                JSONObject jo = new JSONObject(sRet);
                item = new MessageItem();
                item.setFtsip(jo.getString("ftsip"));
                item.setFtsport(jo.getInt("ftsport"));
                item.setSsession(jo.getString("ssession"));
                if (jo.has("filesize")) {
                    item.setFileSize(jo.getInt("filesize"));

                }
                item.setFileHash(fileHash);
                if(jo.has("filename")){
                    String filename = jo.optString("filename");
                    if(null != filename){
                        // Splits at the first dot: "abc.tar.gz" gives hash "abc" and mime type
                        // "tar.gz". With no dot, the hash stays as fileHash and no mime type is
                        // set.
                        int index = filename.indexOf(".");
                        if(index >= 0){
                            try {
                                item.setFileHash(filename.substring(0, index));
                                item.setMimeType(filename.substring(index + 1));
                            } catch (Exception e) {
                                LogUploader2.error("WxException", e.getMessage(), e);
                            }
                        }
                    }
                }
                // Returning here skips the onError(254) that every failed path reaches.
                callback.onSuccess(item);
                return;
            } catch (JSONException e) {
                LogUploader2.warn(logTag, e);
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }
        callback.onError(254, "");
    }

    @Override
    public void onProgress(int arg0) {
        callback.onProgress(arg0);
    }

    /**
     * Only read inside onSuccess, so it must be set before the reply comes in.
     */
    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    @Override
    public void onError(int arg0, String arg1) {
        callback.onError(arg0, arg1);
    }

}
