/*
 * Keeps one process-wide WifiRouterBean in a lazily created singleton with a plain getter and
 * setter.
 */
package unnamed;

import com.zalnolio.smartsdk.bean.WifiRouterBean;
import com.zalnolio.smartsdk.utils.Logger;

public class RouterHolder {
	private Logger logger = Logger.getInstance();
	
	private static RouterHolder instance = null;
	
	private WifiRouterBean routerBean;
	
	
	private RouterHolder(){
	}
	
	public static RouterHolder getInstance(){
		// Locks on every call, so creation happens once even when first calls are concurrent.
		synchronized (RouterHolder.class) {
			if(instance == null){
				instance = new RouterHolder();
			}
		}
		return instance;
	}

	public WifiRouterBean getRouterBean() {
		return routerBean;
	}

	public void setRouterBean(WifiRouterBean routerBean) {
		this.routerBean = routerBean;
	}
}
