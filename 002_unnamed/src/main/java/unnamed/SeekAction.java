/*
 * Adapts the Seek command to an IDlnaQueryListener. The seek target is handed to the base
 * invocation, failures are reported under "Seek", and on success the output map is forwarded.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

final class SeekAction extends SeekInvocation {

    final IDlnaQueryListener listener;

    SeekAction(UpnpService con, String seek, IDlnaQueryListener listener) {
        // The seek string goes to SeekInvocation as given; this class neither reads nor checks it.
        super(con, seek);
        this.listener = listener;
    }

    @Override
    public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

        DlnaResultHelper.onFailure("Seek", operation, defaultMsg, listener);

    }

    @Override
    public void success(ActionInvocation invocation) {

        super.success(invocation);
        DlnaResultHelper.onSuccess(invocation.getOutputMap(), listener);


    }

}
