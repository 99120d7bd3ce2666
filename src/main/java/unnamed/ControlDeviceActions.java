package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

/**
 * The speakers' own RenderingControl action GetControlDeviceInfo: whether the speaker leads a group
 * (MultiType), its group members (SlaveList) and its status (Status, JSON).
 */
public class ControlDeviceActions extends DlnaResultHelper {

    public static void GetControlDeviceInfo(UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService service = device.findService(new ServiceType("RenderingControl"));
            if (service == null) {
                onFailure(new Exception("GetControlDeviceInfo Error"), listener);
                return;
            }
            execute(new ActionListenerCallback(new ActionInvocation(service, "GetControlDeviceInfo")
                    .setInput("InstanceID", "0")) {
                @Override
                public void success(ActionInvocation invocation) {
                    onSuccess(invocation.getOutputMap(), listener);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    onFailure("GetControlDeviceInfo", operation, defaultMsg, listener);
                }
            });
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }
}
