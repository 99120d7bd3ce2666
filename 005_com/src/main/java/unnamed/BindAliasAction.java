/*
 * Handles a bind-alias request. It parses the raw string into a CallTcmsParam, asks PushClient to
 * bind the alias in str1 to the app key, and answers through the ResultReceiver with a serialized
 * TCMResult under the "data" key. A bind that returns 203 or 310 leads to one client-id fetch, a
 * CLIENTID_UPDATE broadcast on the constructor's context, and a single retry.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.tcms.action.param.CallTcmsParam;

public class BindAliasAction implements Action<CallTcmsParam> {

    private Context context;

    public BindAliasAction(Context context) {
        this.context = context;
    }

    @Override
    public void process(CallTcmsParam p, ResultReceiver receiver) {
        Bundle data = new Bundle();
        // If either field is empty, the receiver gets result code -1 with a code-2 TCMResult, and
        // PushClient is never called.
        if (TextUtils.isEmpty(p.appKey) || TextUtils.isEmpty(p.str1)) {
            data.putString("data", new TCMResult<Object>(2, "参数非法或缺失").toString());
            receiver.send(-1, data);
        } else {
            int ret = PushClient.getInstance().bindAlias(p.appKey, p.str1);
            // Only one retry is made, and only when the client-id fetch returned code 0; otherwise
            // the first bind code stands.
            if (ret == 203 || ret == 310) {
                // 发消息去拿client id
                TCMResult<String> result = PushClient.getInstance().getClientId(p.appKey, null);
                if (result.getCode() == 0) {
                    Intent intent = new Intent("com.alibaba.tcms.TCMSRECEIVER");
                    intent.putExtra("xpush_type", "com.alibaba.tcms.CLIENTID_UPDATE");
                    intent.putExtra("xpush_data", result.getData());
                    context.sendBroadcast(intent);
                    // 再请求一次
                    ret = PushClient.getInstance().bindAlias(p.appKey, p.str1);
                }
            }

            TCMResult<Boolean> result = new TCMResult<Boolean>();
            result.setCode(ret);
            // Data is true only for code 0. The receiver still gets result code 0 when the bind
            // failed, so callers must read the embedded code.
            result.setData(ret == 0 ? true : false);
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
