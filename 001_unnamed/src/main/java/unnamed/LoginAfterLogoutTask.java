/*
 * Runs on a pool thread once logout has succeeded: creates a fresh account for the new user id,
 * then logs it in. Any exception becomes a tracking event plus error 9, but only when a callback
 * exists.
 */
package unnamed;

class LoginAfterLogoutTask implements Runnable {
    final LogoutThenLoginCallback parent;

    LoginAfterLogoutTask(LogoutThenLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                YWLoginServiceImpl.createWxAccountFor(parent.owner, parent.loginParam.getUserId());
            }
            parent.owner.loginAccount(parent.owner.wxAccount, parent.loginParam, parent.callback);
        } catch (Exception e) {
            if (parent.callback != null) {
                TbsReporter.commitTBSEvent(65144, "SERVICE_BIND_CASH", "caused by NP err1");
                parent.callback.onError(9, "caused by NP err");
            }
        }
    }
}
