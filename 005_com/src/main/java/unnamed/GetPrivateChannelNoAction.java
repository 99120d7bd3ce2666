/*
 * Answers a request for the private channel number by wrapping it in a TCMResult with code 0 and
 * sending that result's string form to the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.wxlib.util.SysUtil;
import com.pnf.dex2jar0;

public class GetPrivateChannelNoAction implements Action<String> {

	@Override
	public String parser(String actionParam) {
		// The raw parameter is passed through unchanged, and process never reads it.
		return actionParam;
	}

	@Override
	public void setContext(Context context) {
	}

	@Override
	public void process(String param, ResultReceiver result) {
		dex2jar0.b(dex2jar0.a()?1:0);

		String channel = SysUtil.getPrivateChannelNo();
		TCMResult<String> tresult = new TCMResult<String>();
		tresult.setCode(0);
		tresult.setData(channel);
		Bundle data = new Bundle();
		data.putString("data", tresult.toString());
		// The caller gets code 0 and the text under the key "data" even if the channel is null; a
		// null receiver would throw here.
		result.send(0, data);
	}

	@Override
	public boolean checkLogin() {
		return false;
	}

}
