/*
 * Command handler that starts log collection on a new thread and replies at once with a code-0,
 * true result, so the reply means the upload began, not that it finished.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;

public class LogUploadAction implements Action<String> {

    Context context;

    @Override
    public void setContext(Context context) {
        // DelayedLogUploadTask reads this context to run logcat, so setContext must come before
        // process.
        this.context = context;
    }

    @Override
    public String parser(String command) {
        return command;
    }

    @Override
    public void process(String paramEntry, ResultReceiver rr) {
        (new Thread(new DelayedLogUploadTask(this))).start();
        TCMResult<Boolean> ret = new TCMResult();
        ret.setCode(0);
        ret.setData(true);
        Bundle result = new Bundle();
        result.putString("data", ret.toString());
        rr.send(0, result);
    }

    @Override
    public boolean checkLogin() {
        return false;
    }

}
