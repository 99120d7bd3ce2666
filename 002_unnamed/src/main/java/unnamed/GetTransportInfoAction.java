/*
 * Adapts the GetTransportInfo invocation to an IDlnaQueryListener, reporting failures under
 * "GetTransportInfo" and forwarding the output map on success.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

final class GetTransportInfoAction extends GetTransportInfoInvocation {

    final IDlnaQueryListener listener;

    GetTransportInfoAction(UpnpService ser, IDlnaQueryListener listener) {
        super(ser);
        this.listener = listener;
    }

    @Override
    public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        DlnaResultHelper.onFailure("GetTransportInfo", operation, defaultMsg, listener);


    }

    @Override
    public void success(ActionInvocation invocation) {
        // The base class's success runs before the listener, so it finishes first.
        super.success(invocation);
        DlnaResultHelper.onSuccess(invocation.getOutputMap(), listener);

    }

    /**
     * Transport-info events are ignored; only the one reply to the request is reported.
     */
    @Override
    public void received(ActionInvocation invocation, TransportInfoEvent event) {

    }

}
