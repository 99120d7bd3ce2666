/*
 * Shared reporting and dispatch helpers for the command classes. Outcomes go to an
 * IDlnaQueryListener and are dropped when it is null. Actions and subscriptions go to the control
 * point of UpdateManager.upnpService, which must be non-null before execute is called.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Map;

import org.teleal.cling.model.message.UpnpResponse;

public abstract class DlnaQueryHelper {

    public static void onFailure(String actionName, UpnpResponse response, String strMsg, final IDlnaQueryListener listener) {

        // Example: "Play", a null response and "busy" give "Play failure ---->,busy"; a null name
        // becomes "none-func".
        onFailure(new IllegalStateException((null == actionName ? "none-func" : actionName) + " failure ---->" + (null == response ? "" : response.toString()) + "," + (null == strMsg ? "" : strMsg)), listener);
    }

    public static void onFailure(Throwable throwable, final IDlnaQueryListener listener) {

        if (null != listener) {
            listener.onFailure(throwable);
        }
    }

    public static void onSuccess(Map map, final IDlnaQueryListener listener) {

        if (null != listener) {
            listener.onSuccess(map);
        }
    }

    public static void execute(ActionCallback req) {

        UpdateManager.upnpService.getControlPoint().execute(req);
    }

    public static void execute(SubscriptionRequest req) {

        UpdateManager.upnpService.getControlPoint().execute(req);
    }

}
