/*
 * Sends IMTopRequest objects through one MTopBusiness that reports back to this object. Each
 * response goes to a shared callback and, if one was registered, to a per-request callback. Each
 * send tags the request with the next sequence number as a string; the response carries it back in
 * reqContext, which is the key for removing and calling the matching callback. Failures may also
 * show the server message as a long toast, and after destory sends and responses are ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.page.health.main.request.HIRequest;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

public class MTopRequestSender implements MTopBusiness.IListener, HIRequest {

    private MTopBusiness mtopBusiness = null;

    private HMTopReqestCallBack callBack = null;

    private boolean destroyed = false;

    /**
     * Per-request callbacks keyed by the decimal string of the contextSeq value used for the send,
     * e.g. "1" for the first request.
     */
    private Map<String, HMTopReqestCallBack> callBacks = null;

    /**
     * 任务唯一凭证
     */
    public int contextSeq = 0;

    private boolean uiSafety = false;

    private Context context = null;

    /**
     * 是否显示请求失败的错误信息（Toast的形式显示错误信息）
     */
    private boolean showFailedMsg = true;

    public MTopRequestSender(Context context, HMTopReqestCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        uiSafety = true; // 默认在ui线程运行
        mtopBusiness = new MTopBusiness(this);
        destroyed = false;
        callBacks = new HashMap<>();
        // Overrides the field initializer, so the first request is tagged "1".
        contextSeq = 1;
    }

    public MTopRequestSender(Context context) {
        this(context, null);
    }

    /**
     * 在需要判断是哪个请求的回调时，可以使用次方法，返回时，会调用注入的callback
     */
    public void sendRequest(IMTopRequest request, HMTopReqestCallBack callBack) {
        if (destroyed) {
            return;
        }
        if (request == null || callBack == null) {
            return;
        }
        // The callback is stored before the request goes out, so it is in place even if the
        // response comes back at once.
        String contextStr = String.valueOf(this.contextSeq++);
        this.callBacks.put(contextStr, callBack);
        this.mtopBusiness.request(request, contextStr);
    }

    /**
     * 请求在子线程还是ui线程中回调
     *
     * @param uiSafety true，表示再ui线程中执行
     */
    public void setUISafety(boolean uiSafety) {
        this.uiSafety = uiSafety;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        if (destroyed) {
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(iMTopRequest, mTopResponse);
        }

        // Responses without reqContext reach only the shared callback; removing the entry means a
        // second response with the same tag finds nothing.
        if (mTopResponse.reqContext != null) {
            String reqContext = (String) mTopResponse.reqContext;
            HMTopReqestCallBack reqCallBack = callBacks.remove(reqContext);
            if (reqCallBack != null) {
                reqCallBack.onSuccess(iMTopRequest, mTopResponse);
            }

        }
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        if (destroyed) {
            return;
        }

        // The toast is skipped when the message equals "success"; any exception while reading it,
        // such as data that is not MTopResponseData, is only logged and the callbacks still run.
        if (showFailedMsg) {
            try {
                ToastHelper toastHelper = new ToastHelper();

                MTopResponseData mTopResponseData = (MTopResponseData) mTopResponse.getData();
                String toastMessage = mTopResponseData.msg;
                if (!"success".equals(toastMessage)) {
                    toastHelper.toast(context, toastMessage, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                ALog.e("Health_HMTopBusiness", "MTop request failed, but didnot has failed msg.");
            }
        }
        if (callBack != null) {
            callBack.onFailed(iMTopRequest, mTopResponse);
        }
        if (mTopResponse.reqContext != null) {
            String reqContext = (String) mTopResponse.reqContext;
            HMTopReqestCallBack reqCallBack = callBacks.remove(reqContext);
            if (reqCallBack != null) {
                reqCallBack.onFailed(iMTopRequest, mTopResponse);
            }
        }
    }

    /**
     * False turns off the failure toast; callbacks are unaffected.
     */
    public void setFailed(boolean showFailedMsg) {
        this.showFailedMsg = showFailedMsg;
    }

    @Override
    public boolean needUISafety() {
        return uiSafety;
    }

    /**
     * destroyed is set before callBacks becomes null, and every send and response method checks it
     * first.
     */
    @Override
    public void destory() {
        this.callBack = null;
        this.destroyed = true;

        callBacks.clear();
        callBacks = null;

        mtopBusiness.setListener(null);
        mtopBusiness = null;
    }

}
