/*
 * Logs the outcome of a turn command at debug level under the IPCPlay tag. Each line is built from
 * the request context and the response code.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

class TurnResponseListener implements MTopBusiness.IListener {

    final TurnClickListener parent;

    TurnResponseListener(TurnClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse iMTopResponse) {
        // A null request gives an empty prefix. A null response or null data logs the word null in
        // place of the code.
        Logger2.d("IPCPlay", (iMTopRequest != null ? iMTopRequest.getRequestContext() : "") + "turn response" + (iMTopResponse != null ? (iMTopResponse.data == null ? "null" : iMTopResponse.data.code) : "null"));
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse iMTopResponse) {
        Logger2.d("IPCPlay", (iMTopRequest != null ? iMTopRequest.getRequestContext() : "") + "turn onFailed" + (iMTopResponse != null ? (iMTopResponse.data == null ? "null" : iMTopResponse.data.code) : "null"));
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
