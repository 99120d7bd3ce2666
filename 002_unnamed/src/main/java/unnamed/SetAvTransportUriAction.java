/*
 * Adapts the SetAVTransportURI command to an IDlnaQueryListener. The URI and data go to the base
 * invocation, failures are reported under "SetAVTransportURI", and on success the output map is
 * forwarded.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

final class SetAvTransportUriAction extends SetUriInvocation {
    final IDlnaQueryListener listener;

    SetAvTransportUriAction(UpnpService serr, String uri, String data,
                            IDlnaQueryListener listener) {
        // uri and data go straight to SetUriInvocation; this class keeps no copy of either.
        super(serr, uri, data);
        this.listener = listener;
    }

    @Override
    public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        DlnaResultHelper.onFailure("SetAVTransportURI", operation, defaultMsg, listener);
    }

    @Override
    public void success(ActionInvocation invocation) {
        super.success(invocation);
        DlnaResultHelper.onSuccess(invocation.getOutputMap(), listener);
    }

}
