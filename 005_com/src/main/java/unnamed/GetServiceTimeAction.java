/*
 * Reads the service time from PushClient and ignores the input string. It always replies with
 * result code 0 and a code-0 TCMResult carrying that long. It requires login, since checkLogin
 * returns true.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;

public class GetServiceTimeAction implements Action<String> {

    @Override
    public String parser(String string) {
        return string;
    }

    @Override
    public void process(String info, ResultReceiver receiver) {
        // There is no error path: whatever value PushClient returns is reported as success.
        long result = PushClient.getInstance().getServiceTime();
        TCMResult<Long> res = new TCMResult<Long>();
        res.setCode(0);
        res.setData(result);
        Bundle resultData = new Bundle();
        resultData.putString("data", res.toString());
        receiver.send(0, resultData);
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public boolean checkLogin() {
        return true;
    }

}
