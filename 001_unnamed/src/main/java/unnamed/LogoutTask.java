/*
 * Runnable posted by logoutAsync that logs an account out through the IO interface on the handler
 * thread, passing the wrapper's interface form and the app id. A missing interface only logs a
 * warning, and the closing info line is written in either case.
 */
package unnamed;

import com.alibaba.mobileim.channel.service.InetIOInterface;

class LogoutTask implements Runnable {
    final ChannelRequestDispatcher dispatcher;
    final EgoAccountWrapper account;
    final int appId;

    LogoutTask(ChannelRequestDispatcher dispatcher, EgoAccountWrapper account, int appId) {
        this.dispatcher = dispatcher;
        this.account = account;
        this.appId = appId;
    }

    @Override
    public void run() {
        final InetIOInterface io = dispatcher.getIOInterface(account.getAccount());
        if (io != null) {
            io.logout(account.asInterface(), appId);
        } else {
            LogUploader2.w(ChannelRequestDispatcher.TAG, "io null");
        }
        LogUploader2.i(ChannelRequestDispatcher.TAG, "itfpack_logout");
    }
}
