/*
 * Looks up the push client id for the parsed app key and returns the string form of the
 * TcmsPushClient result under "data". An empty appKey gets a code-2 error sent with result code
 * -1, while any lookup result, failing or not, is sent with result code 0.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.tcms.action.param.CallTcmsParam;

public class GetClientIdAction implements Action<CallTcmsParam> {

    @Override
    public void process(CallTcmsParam paramEntry, ResultReceiver rr) {
        if (TextUtils.isEmpty(paramEntry.appKey)) {
            Bundle result = new Bundle();
            result.putString("data", new TCMResult(2, "参数非法或缺失").toString());
            rr.send(-1, result);
        } else {
            TCMResult<String> ret = TcmsPushClient.getInstance().getClientId(paramEntry.appKey, null);
            Bundle result = new Bundle();
            result.putString("data", ret.toString());
            rr.send(0, result);
        }
    }

    @Override
    public CallTcmsParam parser(String command) {
        return CallTcmsParam.parse(command);
    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public boolean checkLogin() {
        return true;
    }

}
