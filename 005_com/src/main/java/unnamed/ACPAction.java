/*
 * Base for one configured step: the manager sets id, name, params and status from the JSON, makes
 * itself the listener, then calls onStart on a pool thread.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.action.IACPActionListner;

public abstract class ACPAction {
	public String id = "-1";
	protected IACPActionListner listener = null;
	public JSONObject status = null;
	
	public String name = null;
	public JSONObject params = null;
	/**
	 * Set by the manager only when a non-null result is passed on, so an earlier value stays
	 * otherwise.
	 */
	public Object eventData = null;  //前面一个事件的返回结果

	protected ACPAction() {
	}

	public abstract void onStart();
	public void setListner(IACPActionListner listner) {
		this.listener = listner;
	}
	public abstract void onStop();

}
