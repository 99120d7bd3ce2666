/*
 * Passes each DLNA query result and failure straight to a wrapped listener and does nothing when
 * that listener is null, so callers can pass an optional listener without checking it.
 */
package unnamed;

import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Map;

public final class ForwardingDlnaListener implements IDlnaQueryListener {
    final IDlnaQueryListener delegate;

    public ForwardingDlnaListener(IDlnaQueryListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onSuccess(Map result) {
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (delegate != null) {
            delegate.onFailure(error);
        }
    }
}
