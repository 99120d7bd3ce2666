/*
 * Adapts the Play command to an IDlnaQueryListener, reporting failures under "Play" and forwarding
 * the invocation's output map once the base class's success has run.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

final class PlayAction extends PlayInvocation {
    final IDlnaQueryListener listener;

    PlayAction(UpnpService serr, IDlnaQueryListener listener) {
        super(serr);
        this.listener = listener;
    }

    @Override
    public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

        DlnaResultHelper.onFailure("Play", operation, defaultMsg, listener);

    }

    @Override
    public void success(ActionInvocation invocation) {
        // The base success runs before the listener is told.
        super.success(invocation);
        DlnaResultHelper.onSuccess(invocation.getOutputMap(), listener);
    }

}
