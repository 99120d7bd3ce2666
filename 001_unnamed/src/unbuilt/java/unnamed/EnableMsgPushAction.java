/*
 * Turns message push on or off for an app key through TcmsPushClient, taking the flag from bool1
 * of the parsed CallTcmsParam. An empty appKey yields a code-2 error result sent with result code
 * -1. Before the single retry, the refreshed client id is broadcast as a CLIENTID_UPDATE.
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

    /**
     * Set only by the constructor, because setContext leaves it unchanged; it sends the client id
     * broadcast.
     */
    private Context context;

    public EnableMsgPushAction(Context context) {
        this.context = context;
    }

    @Override
    public CallTcmsParam parser(String command) {
        return CallTcmsParam.parse(command);
    }

    @Override
    public void process(CallTcmsParam paramEntry, ResultReceiver rr) {
        String appKey = paramEntry.appKey;
        boolean enable = paramEntry.bool1;
        int ret;
        Bundle result = new Bundle();
        if (TextUtils.isEmpty(appKey)) {
            result.putString("data", new TCMResult(2, "参数非法或缺失").toString());
            rr.send(-1, result);
        } else {
            ret = TcmsPushClient.getInstance().enableMsgPush(appKey, enable);
            // On these codes the client id is refreshed and the call retried once
            if (ret == 203 || ret == 310) {
                TCMResult<String> tcmResult = TcmsPushClient.getInstance().getClientId(paramEntry.appKey, null);
                // Only a client id refresh with code 0 leads to the broadcast and second call;
                // otherwise the first code stands.
                if (tcmResult.getCode() == 0) {
                    Intent intent = new Intent("com.alibaba.tcms.TCMSRECEIVER");
                    intent.putExtra("xpush_type", "com.alibaba.tcms.CLIENTID_UPDATE");
                    intent.putExtra("xpush_data", tcmResult.getData());
                    context.sendBroadcast(intent);
                    ret = TcmsPushClient.getInstance().enableMsgPush(
                            appKey, enable);
                }
            }
            // The data flag is true only for code 0, so code 310 reports false; result code 0 is
            // sent whether the switch worked or not.
            TCMResult<Boolean> tcmResult = new TCMResult<Boolean>();
            tcmResult.setCode(ret);
            tcmResult.setData(ret == 0);
            result.putString("data", tcmResult.toString());
            rr.send(0, result);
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
