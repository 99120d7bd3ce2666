/*
 * Adapts the GetTransportSettings invocation to an IDlnaQueryListener, reporting failures under
 * "GetTransportSettings" and forwarding the output map on success.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

final class GetTransportSettingsAction extends GetTransportSettingsInvocation {

    final IDlnaQueryListener listener;

    GetTransportSettingsAction(UpnpService con, IDlnaQueryListener listener) {
        super(con);
        this.listener = listener;
    }

    @Override
    public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

        DlnaResultHelper.onFailure("GetTransportSettings", operation, defaultMsg, listener);

    }

    @Override
    public void success(ActionInvocation invocation) {
        // The base class's success handling runs before the map is passed on, so it finishes
        // first.
        super.success(invocation);
        DlnaResultHelper.onSuccess(invocation.getOutputMap(), listener);
    }

}
