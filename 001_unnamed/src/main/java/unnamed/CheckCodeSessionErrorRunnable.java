/*
 * Handles error code 5 from a check-code tap on the fragment's handler. A non-empty message is
 * stored as the new session id. The challenge image is then switched to the error layout.
 */
package unnamed;

import android.text.TextUtils;

class CheckCodeSessionErrorRunnable implements Runnable {
    final CheckCodeCallback callback;
    final String sessionId;

    CheckCodeSessionErrorRunnable(final CheckCodeCallback callback, final String sessionId) {
        this.callback = callback;
        this.sessionId = sessionId;
    }
    
    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.sessionId)) {
            this.callback.touchOwner.checkCodeFragment.setSessionId(this.sessionId);
        }
        this.callback.touchOwner.checkCodeFragment.changeCheckImage("error");
    }
}
