/*
 * Static bridge between control-point action callbacks and IDlnaQueryListener: failures become
 * Throwables, successes pass the output map, and both skip a null listener.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Map;

import org.teleal.cling.model.message.UpnpResponse;

/**
 * 将{@link org.teleal.cling.controlpoint.ControlPoint} 通过维护{@link IDlnaQueryListener}，让调用者直接使用监听。
 */
public abstract class DlnaResultHelper {

    /**
     * Turns a UPnP failure into an IllegalStateException; nulls become "" and a missing name
     * becomes "none-func". Example: (null, null, "timeout") gives "none-func failure
     * ---->,timeout".
     */
    public static void onFailure(String methodName, UpnpResponse responseStatus, String s, IDlnaQueryListener listener) {

        String from = responseStatus == null ? "" : responseStatus.toString();
        String where = s == null ? "" : s;
        String w = methodName == null ? "none-func" : methodName;
        onFailure(new IllegalStateException(w + " failure ---->" + from + "," + where), listener);
    }

    /**
     * @param listener can be null。
     */
    public static void onFailure(Throwable e, IDlnaQueryListener listener) {
        if (listener != null) listener.onFailure(e);
    }

    /**
     * outputMap is passed as received, even when null or empty.
     */
    public static void onSuccess(Map outputMap, IDlnaQueryListener listener) {
        if (listener != null) listener.onSuccess(outputMap);
    }

    /**
     * Both execute overloads need UpdateManager.upnpService to be set, which happens only after
     * the UPnP service connects.
     */
    public static void execute(ActionCallback action) {
        UpdateManager.upnpService.getControlPoint()
                .execute(action);
    }

    public static void execute(ActionListenerCallback action) {
        UpdateManager.upnpService.getControlPoint()
                .execute(action);
    }


}
