/*
 * Receives the ALink reply to a TF recording list request without reading any records from it. A
 * reply counts as valid only when its result code is "1000", and a valid reply does nothing more,
 * so any queued what 1 timeout stays in place. An invalid reply or a failure removes that timeout
 * and sends what 2 to the fragment's handler. The failure path also attaches the error text as
 * msg.obj.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.video.TFVideoListFragment;

/**
 * TF录像列表的alink请求回调
 */
public class TFVideoRecordsAlinkListener implements ALinkBusiness.IListener {
    final TFVideoListFragment fragment;

    public TFVideoRecordsAlinkListener(TFVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        fragment.isLoading = false;

        boolean valid = false;
        try {
            final ALinkResponse.Result result = aLinkResponse != null ? aLinkResponse.getResult() : null;
            boolean success = false;
            // A null response or result is treated as invalid instead of throwing.
            if (result != null && "1000".equals(result.code)) {
                Logger2.i("IPCLog", "fetchTFVideoRecords" + " session" + TFVideoListFragment.getSessionId(fragment));
                success = true;
            }
            Logger2.i("IPCLog", "fetchTFVideoRecords" + " onSuccess" + (result != null ? result.code : ""));
            // 只有日志全部输出成功后才算有效
            valid = success;
        } catch (Exception e) {

        }

        // valid is set only after logging, so if a log call throws, the reply is handled as
        // invalid.
        if (!valid) {
            if (null != TFVideoListFragment.getTimeoutHandler(fragment)) {
                TFVideoListFragment.getTimeoutHandler(fragment).removeMessages(1);
            }

            Message msg = Message.obtain();
            msg.what = 2;
            fragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (null != TFVideoListFragment.getTimeoutHandler(fragment)) {
            TFVideoListFragment.getTimeoutHandler(fragment).removeMessages(1);
        }

        String errorReason = aLinkResponse.getResult().description;
        if (TextUtils.isEmpty(errorReason)) {
            // Falls back to a fixed message when the server gives no description.
            errorReason = "请求失败";
        }

        fragment.isLoading = false;
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = errorReason;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
