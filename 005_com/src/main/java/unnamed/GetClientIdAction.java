/*
 * Looks up the client id for the given app key through PushClient and sends PushClient's own
 * TCMResult back serialized. Failure codes from the lookup therefore reach the caller unchanged,
 * under result code 0.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.tcms.action.param.CallTcmsParam;

/**
 * 获取ClientId
 *
 */
public class GetClientIdAction implements Action<CallTcmsParam> {

    @Override
    public void process(CallTcmsParam p, ResultReceiver receiver) {
        Bundle data = null;

        // An empty app key is rejected with result code -1 and a code-2 TCMResult before any
        // lookup is made.
        if (TextUtils.isEmpty(p.appKey)) {
            data = new Bundle();
            data.putString("data", new TCMResult<Object>(2, "参数非法或缺失").toString());
            receiver.send(-1, data);
        } else {
            TCMResult<String> result = PushClient.getInstance().getClientId(p.appKey, null);
            data = new Bundle();
            data.putString("data", result.toString());
            receiver.send(0, data);
        }

    }

    @Override
    public CallTcmsParam parser(String string) {
        return CallTcmsParam.parse(string);
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public boolean checkLogin() {
        return true;
    }

}
