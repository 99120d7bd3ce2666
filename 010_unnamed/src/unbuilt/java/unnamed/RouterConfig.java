/*
 * Holds one shared WifiRouterBean in a lazily created singleton.
 */
package unnamed;

import com.zalnolio.smartsdk.bean.WifiRouterBean;
import com.zalnolio.smartsdk.utils.Logger;

public class RouterConfig {

	private static RouterConfig instance = null;
	private WifiRouterBean routerBean;
	private Logger logger = Logger.getInstance();

	public static RouterConfig getInstance() {
		// Taking the class lock makes concurrent first calls create only one instance.
		synchronized (RouterConfig.class) {
			if (instance == null) {
				instance = new RouterConfig();
			}
			return instance;
		}
	}

	private RouterConfig() {

	}

	public WifiRouterBean getRouterBean() {
		return routerBean;
	}

	public void setRouterBean(WifiRouterBean routerBean) {
		this.routerBean = routerBean;
	}

}
