/*
 * A debug-only exit. When SysUtil reports debug mode and a number was supplied, it unregisters the
 * default client id, pauses 300 ms, then ends the process. No reply is ever sent to the receiver.
 */
package unnamed;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.action.Action;
import com.alibaba.wxlib.util.SysUtil;

public class DebugExitAction implements Action<Integer> {

    private Context context;

    @Override
    public Integer parser(String string) {
        // Empty input yields null, which makes process do nothing; non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(string) ? null : Integer.parseInt(string);
    }

    @Override
    public void process(Integer p, ResultReceiver receiver) {
        if (SysUtil.isDebug() && p != null) {
            PushClient.getInstance().unRegDefaultClientId(context);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            System.exit(0);
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean checkLogin() {
        return false;
    }

}
