/*
 * Static entry points for the AVTransport queries and playback commands of a UPnP device. Each
 * method looks up the device's AVTransport service, wraps it with the caller's listener in the
 * matching action object, and hands that object to DlnaResultHelper.execute. The device's answer
 * later reaches the listener through the action's success or failure override. If the lookup
 * returns null, the listener gets onFailure with an Exception named after the method. Exceptions
 * thrown while looking up or dispatching are caught and also sent to onFailure, not thrown to the
 * caller. The listener may be null, since DlnaResultHelper skips callbacks for it.
 */
package unnamed;

import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

/**
 * 1。封装Cling的底层调用。 2。对所有的查询结果使用回调返回。 3。查询失败的时候，通过onFailure返回。 4。查询结果回调，使用IDlnaQueryListener接口返回。
 */
public class AvTransportActions extends DlnaResultHelper {

    /**
     * Queries GetInfoEx; on success the listener receives the invocation's output map unchanged.
     */
    public static void GetInfoEx(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            // A null service means no action is built or sent, and only the failure callback runs.
            if (avTranportService == null) {
                onFailure(new Exception("getInfoEx Error"), listener);
            } else {
                execute(new GetInfoExAction(avTranportService, listener));
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Queries GetMediaInfo; on success the listener gets the output map, and events that arrive
     * through received are dropped by the action.
     */
    public static void GetMediaInfo(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;

            UpnpService avTranportService = locator.findAVTranportService(controlDevice);

            if (avTranportService == null) {
                onFailure(new Exception("GetMediaInfo Error"), listener);
            } else {
                execute(new GetMediaInfoAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Queries GetPositionInfo; the output map is passed on as returned, with no parsing of
     * position values here.
     */
    public static void GetPositionInfo(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("GetPositionInfo Error"), listener);
            } else {
                execute(new GetPositionInfoAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Queries GetTransportInfo and passes the resulting output map to the listener.
     */
    public static void GetTransportInfo(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("GetTransportInfo Error"), listener);
            } else {
                execute(new GetTransportInfoAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Queries GetTransportSettings; it follows the same lookup, null check and dispatch as the
     * other queries.
     */
    public static void GetTransportSettings(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;

            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("GetTransportSettings Error"), listener);
            } else {
                execute(new GetTransportSettingsAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Sends the Next command; on success the listener gets the output map of the command, which
     * may carry no values.
     */
    public static void Next(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("Next Error"), listener);
            } else {
                execute(new NextAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Sends Pause through the same lookup-and-execute path; failures are reported as "Pause Error"
     * or the caught exception.
     */
    public static void Pause(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("Pause Error"), listener);
            } else {
                execute(new PauseAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Sends Play; the action object sets any command arguments, because this method only supplies
     * the service and listener.
     */
    public static void Play(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("Play Error"), listener);
            } else {
                execute(new PlayAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Sends Previous; it mirrors Next in every step except the action class.
     */
    public static void Previous(UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;

            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("Previous Error"), listener);
            } else {
                execute(new PreviousAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * seek is passed unchanged to SeekAction and then to SeekInvocation. It is not checked here,
     * so a badly formed target only shows up as a device failure.
     */
    public static void Seek(String seek, UpnpDevice controlDevice, IDlnaQueryListener listener) {

        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("Seek Error"), listener);
            } else {
                execute(new SeekAction(avTranportService, seek, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * uri and data are passed unchanged to SetAvTransportUriAction and are not checked here. A
     * null or rejected value is reported through the listener's onFailure, not thrown.
     */
    public static void SetAVTransportURI(String uri, String data, UpnpDevice controlDevice, IDlnaQueryListener listener) {
        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("SetAVTransportURI Error"), listener);
            } else {
                execute(new SetAvTransportUriAction(avTranportService, uri, data, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }

    }

    /**
     * Sends Stop. Like every method here, it returns as soon as the action is handed to execute,
     * before the device replies.
     */
    public static void Stop(UpnpDevice controlDevice, IDlnaQueryListener listener) {
        try {
            DlnaServiceProvider.ServiceLocator locator = null;
            UpnpService avTranportService = locator.findAVTranportService(controlDevice);
            if (avTranportService == null) {
                onFailure(new Exception("Stop Error"), listener);
            } else {
                execute(new StopAction(avTranportService, listener));
            }

        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

}
