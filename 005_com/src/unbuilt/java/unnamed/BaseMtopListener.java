/*
 * Base MTop listener that logs each callback with the request context and API name. It records in
 * the protected succeeded flag whether the latest callback carried a successful response. A null
 * request or response is logged as "null" instead of being dereferenced. needUISafety returns
 * true.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

public class BaseMtopListener implements MTopBusiness.IListener {

    protected boolean succeeded = false;

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.i("BaseListener", "onSuccess, request context is " + (request == null ? "null" : request.getRequestContext()) + "::API=" + (response == null ? "null" : response.getApi()));

        // A success callback alone is not enough: response.isSuccess() decides, and a null
        // response counts as a failure.
        if (response != null && response.isSuccess()) {
            succeeded = true;
        } else {
            succeeded = false;
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.i("BaseListener", "onFailed, request context is " + (request == null ? "null" : request.getRequestContext()) + "::API=" + (response == null ? "null" : response.getApi()));

        // In the failure callback, the flag is always set to false.
        if (response != null && !response.isSuccess()) {
            succeeded = false;
        } else {
            succeeded = false;
        }
    }

    // 判断请求是否因网络错误而失败
    public boolean isNetworkError(MTopResponse response) {
        // A null response is not counted as a network error.
        return response != null && response.isNetworkError();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
