/*
 * Follows the same flow as the ALink listener, but for the MTOP reply. A reply is valid only when
 * the response and its data exist and isSuccess() holds, and a valid reply leaves the queued what
 * 1 timeout in place. An invalid reply or a failure removes that timeout and sends what 2 to the
 * fragment's handler. The failure path also adds the error text as msg.obj.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.video.TFVideoListFragment;

/**
 * mtop录像列表回调
 */
public class TFVideoRecordsMtopListener implements MTopBusiness.IListener {
    final TFVideoListFragment fragment;

    public TFVideoRecordsMtopListener(TFVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        fragment.isLoading = false;

        boolean valid = false;
        try {
            boolean success = false;
            if (mTopResponse != null && mTopResponse.data != null && mTopResponse.isSuccess()) {
                Logger2.i("IPCLog", "fetchTFVideoRecords" + " session" + TFVideoListFragment.getSessionId(fragment));
                success = true;
            }
            // A missing response or missing data is logged as the text "null", so building the log
            // line does not throw.
            Logger2.i("IPCLog", "fetchTFVideoRecords" + " onSuccess" + (mTopResponse != null ? (mTopResponse.data != null ? (mTopResponse.data.code) : "null") : "null"));
            // 只有日志全部输出成功后才算有效
            valid = success;
        } catch (Exception e) {

        }

        // valid is set only after both log calls, so an exception from either one leaves the reply
        // treated as invalid.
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
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        if (null != TFVideoListFragment.getTimeoutHandler(fragment)) {
            TFVideoListFragment.getTimeoutHandler(fragment).removeMessages(1);
        }

        // Starts empty, so a missing response or missing data ends up with the fixed fallback
        // below.
        String errorReason = "";
        if (mTopResponse != null && mTopResponse.data != null) {
            errorReason = mTopResponse.data.description;
        }

        if (TextUtils.isEmpty(errorReason)) {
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
