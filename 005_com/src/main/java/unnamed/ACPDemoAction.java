package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.action.IACPActionListner;
import com.aliyun.alink.utils.ALog;

/**
 * Test action that logs ten counts half a second apart, about five seconds in all, then reports
 * onComplete with a fixed string; an interrupt ends it without reporting.
 */
public class ACPDemoAction extends ACPAction {

	@Override
	public void onStart() {
		int i = 0;
		try {
			while(i<10){
				ALog.d("ACPDemoAction","i = " + i);
				i ++;
				Thread.sleep(500);
			}
			if(listener != null)
			listener.onAction(id,IACPActionListner.ACPActionStatus.onComplete, "done from demo action!");
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onStop() {
	}

}
