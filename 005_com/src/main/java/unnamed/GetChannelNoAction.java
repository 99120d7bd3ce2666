/*
 * Returns the private channel number held by SysUtil and ignores its input string. The value is
 * wrapped in a code-0 TCMResult and sent with result code 0 under the "data" key. No login is
 * needed, since checkLogin returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.wxlib.util.SysUtil;

public class GetChannelNoAction implements Action<String> {

    @Override
    public String parser(String string) {
        return string;
    }

    @Override
    public void process(String info, ResultReceiver receiver) {
        String result = SysUtil.getPrivateChannelNo();
        TCMResult<String> res = new TCMResult<String>();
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
        return false;
    }

}
