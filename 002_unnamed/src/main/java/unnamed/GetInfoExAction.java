/*
 * Adapts the GetInfoEx invocation to an IDlnaQueryListener. A failure is reported under the name
 * "GetInfoEx" with the response and message, and a success hands the invocation's output map to
 * the listener.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

final class GetInfoExAction extends GetInfoExInvocation {

    final IDlnaQueryListener listener;

    GetInfoExAction(UpnpService ser, IDlnaQueryListener listener) {
        super(ser);
        this.listener = listener;
    }

    @Override
    public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

        DlnaResultHelper.onFailure("GetInfoEx", operation, defaultMsg, listener);

    }

    @Override
    public void success(ActionInvocation invocation) {

        // The base success runs first, so any handling it does is done before the listener sees
        // the map.
        super.success(invocation);
        DlnaResultHelper.onSuccess(invocation.getOutputMap(), listener);


    }
}
