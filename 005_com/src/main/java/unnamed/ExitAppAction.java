/*
 * Handles an exit request: only in debug builds and with a parsed parameter does it unregister the
 * default push client id and end the process.
 */
package unnamed;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.action.Action;
import com.alibaba.wxlib.util.SysUtil;
import com.pnf.dex2jar0;

public class ExitAppAction implements Action<Integer> {
	
	private Context context;

	@Override
	public Integer parser(String actionParam) {
		// Null or empty text gives null, which makes process do nothing; non-numeric text throws
		// NumberFormatException.
		return TextUtils.isEmpty(actionParam) ? null : Integer.parseInt(actionParam);
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void process(Integer param, ResultReceiver result) {
		dex2jar0.b(dex2jar0.a()?1:0);

		if(!SysUtil.isDebug()){
			return;
		}
		if(param == null){
			return;
		}
		PushManager.getInstance().unRegDefaultClientId(context);
		try {
			// An interrupt only shortens the 300 ms wait; System.exit still runs afterwards.
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}
		System.exit(0);
	}

	@Override
	public boolean checkLogin() {
		return false;
	}

}
