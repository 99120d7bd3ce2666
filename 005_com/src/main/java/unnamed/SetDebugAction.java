/*
 * Passes a parsed integer straight to PushClient.setDebug and sends nothing back to the receiver.
 */
package unnamed;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.action.Action;

public class SetDebugAction implements Action<Integer> {

    @Override
    public Integer parser(String string) {
        // Empty input becomes null, which is handed to setDebug unchanged.
        return TextUtils.isEmpty(string) ? null : Integer.parseInt(string);
    }

    @Override
    public void process(Integer d, ResultReceiver receiver) {
        PushClient.setDebug(d);
    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public boolean checkLogin() {
        return false;
    }

}
