/*
 * Carries one auth-check request onto the presenter's handler and passes its id, url and referer,
 * in the listener's order, to the chat detail view.
 */
package unnamed;

class AuthCheckRunnable implements Runnable {
    final AuthCheckListener outer;
    final long msgId;
    final String authParam1;
    final String authParam2;

    AuthCheckRunnable(AuthCheckListener outer, long msgId, String authParam1, String authParam2) {
        this.outer = outer;
        this.msgId = msgId;
        this.authParam1 = authParam1;
        this.authParam2 = authParam2;
    }

    @Override
    public void run() {
        outer.presenter.chattingDetailView.onNeedAuthCheck(msgId, authParam1, authParam2);
    }
}
