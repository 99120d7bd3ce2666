/*
 * Answers a command with the process's private channel number. The command string is passed
 * through unparsed, and process wraps the number from SysUtil in a code-0 result whose string form
 * goes to the ResultReceiver under "data" with result code 0.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.wxlib.util.SysUtil;

public class ChannelNoAction implements Action<String> {

    @Override
    public String parser(String command) {
        return command;
    }

    @Override
    public void process(String paramEntry, ResultReceiver rr) {
        String channelNo = SysUtil.getPrivateChannelNo();
        TCMResult<String> ret = new TCMResult();
        ret.setCode(0);
        ret.setData(channelNo);
        Bundle result = new Bundle();
        result.putString("data", ret.toString());
        rr.send(0, result);
    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public boolean checkLogin() {
        return false;
    }

}
