/*
 * Completion callback for storing a recording file. On failure it shows a retry toast and closes
 * the progress dialog. On success it registers the uploaded file URL with the channel's audio
 * client, along with the user's nick, the formatted record date, the formatted record length and
 * the record name.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class RecordUploadCallback implements OSSCompletedCallback<OssPutRequest, OssPutResult> {
    final RecordActivity activity;
    final String fileUrl;

    public RecordUploadCallback(RecordActivity aActivity, String aFileUrl) {
        activity = aActivity;
        fileUrl = aFileUrl;
    }

    @Override
    public void onFailure(OssPutRequest request, ClientException clientException, ServiceException serviceException) {
        RecordActivity.showToast(activity, "上传完录音文件失败，请稍后重试！");
        RecordActivity.dismissProgressDialog(activity);
    }

    @Override
    public void onSuccess(OssPutRequest request, OssPutResult aResult) {
        // The progress dialog is left open on this path, unlike in onFailure.
        TomasAudioClient.getInstance(activity.getChannelID()).upLoadRecord(LoginBusiness.getNick(), AudioFileUtils.getFormatTimeString(RecordActivity.getRecordDate(activity)),
                AudioFileUtils.getSecondString(RecordActivity.getRecordLength(activity)), RecordActivity.getRecordName(activity), fileUrl);
    }
}
