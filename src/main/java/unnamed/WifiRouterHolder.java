package unnamed;

import com.zalnolio.smartsdk.bean.WifiRouterBean;

/**
 * Keeps the last Wi-Fi and router facts that the broker connection gathered.
 */
public class WifiRouterHolder {
    private static final WifiRouterHolder INSTANCE = new WifiRouterHolder();
    private volatile WifiRouterBean routerBean;

    public static WifiRouterHolder getInstance() {
        return INSTANCE;
    }

    public void setRouterBean(WifiRouterBean routerBean) {
        this.routerBean = routerBean;
    }
}
