/*
 * Refreshes the channel session id, then restarts login with null parameters, which loginImpl
 * treats as an openID login.
 */
package unnamed;

class RefreshSessionTask implements Runnable {
    final LoginCallback2 parent;

    RefreshSessionTask(LoginCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LogUploader2.d("YWAccount", "call refreshSId()");
        YWChannelManager.refreshSessionId();
        parent.owner.login(null, parent.callback);
    }
}
