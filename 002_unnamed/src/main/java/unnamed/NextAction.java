/*
 * Adapts the Next command to an IDlnaQueryListener, reporting failures under "Next" and forwarding
 * the invocation's output map once the base class's success has run.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

final class NextAction extends NextInvocation {

    final IDlnaQueryListener listener;

    NextAction(UpnpService con, IDlnaQueryListener listener) {
        super(con);
        this.listener = listener;
    }

    @Override
    public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        DlnaResultHelper.onFailure("Next", operation, defaultMsg, listener);

    }

    @Override
    public void success(ActionInvocation invocation) {
        // The base success runs before the listener is told.
        super.success(invocation);
        DlnaResultHelper.onSuccess(invocation.getOutputMap(), listener);

    }

}
