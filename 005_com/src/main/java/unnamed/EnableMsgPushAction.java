/*
 * Turns message push on or off for an app key. It validates the key, calls
 * PushClient.enableMsgPush with bool1, and returns a serialized TCMResult through the
 * ResultReceiver. Codes 203 or 310 lead to one client-id fetch, a CLIENTID_UPDATE broadcast on the
 * constructor's context, and a single retry.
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

public class EnableMsgPushAction implements Action<CallTcmsParam> {

    private Context context;

    public EnableMsgPushAction(Context context) {
        this.context = context;
    }

    @Override
    public CallTcmsParam parser(String string) {
        return CallTcmsParam.parse(string);
    }

    @Override
    public void process(CallTcmsParam p, ResultReceiver receiver) {
        String key = p.appKey;
        boolean enable = p.bool1;
        Bundle data = new Bundle();
        // Only the key is checked. An empty one sends result code -1 with a code-2 TCMResult and
        // skips PushClient.
        if (TextUtils.isEmpty(key)) {
            data.putString("data", new TCMResult<Object>(2, "参数非法或缺失").toString());
            receiver.send(-1, data);
        } else {
            int ret = PushClient.getInstance().enableMsgPush(key, enable);
            if (ret == 203 || ret == 310) {
                // 发消息去拿client id
                TCMResult<String> result = PushClient.getInstance().getClientId(p.appKey, null);
                if (result.getCode() == 0) {
                    Intent intent = new Intent("com.alibaba.tcms.TCMSRECEIVER");
                    intent.putExtra("xpush_type", "com.alibaba.tcms.CLIENTID_UPDATE");
                    intent.putExtra("xpush_data", result.getData());
                    context.sendBroadcast(intent);
                    // 再请求一次
                    ret = PushClient.getInstance().enableMsgPush(key, enable);
                }
            }

            TCMResult<Boolean> result = new TCMResult<Boolean>();
            result.setCode(ret);
            // Result code 0 means the request was handled, not that it succeeded. Data is true
            // only when ret is 0, so a retry that returns 310 again reports code 310 and false.
            result.setData(ret == 0 ? true : false);
            data.putString("data", result.toString());
            receiver.send(0, data);
        }
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public boolean checkLogin() {
        return true;
    }
}
