/*
 * Shared base for models: holds an application Context and offers static helpers that judge an
 * MTop or ALink response and report failures to a ResultCallBack.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.utils.ALog;

public class BaseModel {
    public static final String TAG = "Model";

    protected Context mContext;

    /**
     * Keeps the application context rather than the given one, so a model does not hold an
     * Activity; context must be non-null.
     */
    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Empty here; BasePresenter.release calls it.
     */
    public void release() {

    }

    /**
     * Defaults are code "6666" and a fixed message; when the response has data, both are taken
     * from it even if those values are null. callBack must be non-null.
     */
    protected static void invokeFailure(ResultCallBack callBack, MTopResponse mTopResponse) {
        String msg = "未知错误";
        String code = "6666";
        if (mTopResponse != null && mTopResponse.data != null) {
            code = mTopResponse.data.code;
        }
        if (mTopResponse != null && mTopResponse.data != null) {
            msg = mTopResponse.data.msg;
        }
        ALog.i(TAG, "result : code = " + code + " , msg = " + msg);
        callBack.onFailure(code, msg);
    }

    protected static void invokeFailure(ResultCallBack callBack, ALinkResponse aLinkResponse) {
        String msg = "未知错误";
        String code = "6666";
        if (aLinkResponse != null && aLinkResponse.getResult() != null) {
            code = aLinkResponse.getResult().code;
        }
        if (aLinkResponse != null && aLinkResponse.getResult() != null) {
            msg = aLinkResponse.getResult().msg;
        }
        ALog.i(TAG, "result : code = " + code + " , msg = " + msg);
        callBack.onFailure(code, msg);
    }

    /**
     * True only when the code equals "1000" ignoring case; a null response, null data or empty
     * code gives false.
     */
    protected static boolean hasResult(MTopResponse mTopResponse) {
        boolean hasResult = false;
        if (mTopResponse != null && mTopResponse.data != null && !TextUtils.isEmpty(mTopResponse.data.code)) {
            if (mTopResponse.data.code.equalsIgnoreCase("1000")) {
                hasResult = true;
            }
        }
        return hasResult;
    }

    /**
     * Same rule as above, applied to the ALinkResponse result code.
     */
    protected static boolean hasResult(ALinkResponse aLinkResponse) {
        boolean hasResult = false;
        if (aLinkResponse != null && aLinkResponse.getResult() != null) {
            if (!TextUtils.isEmpty(aLinkResponse.getResult().code)) {
                if (aLinkResponse.getResult().code.equalsIgnoreCase("1000")) {
                    hasResult = true;
                }
            }
        }
        return hasResult;
    }

}
