package unnamed;

import com.alibaba.mobileim.channel.service.InetIOInterface;

/**
 * Logs out on the handler thread; the logout log line is written even when io is null and no
 * logout happened.
 */
class LogoutTask implements Runnable {
    final ChannelRequestDispatcher f;
    final EgoAccountWrapper account;
    final int appId;

    LogoutTask(ChannelRequestDispatcher f, EgoAccountWrapper account, int appId) {
        this.f = f;
        this.account = account;
        this.appId = appId;
    }

    @Override
    public void run() {
        final InetIOInterface io = f.getIOInterface(account.getAccount());
        if (io != null) {
            io.logout(account.asInterface(), appId);
        } else {
            LogUploader2.w(ChannelRequestDispatcher.TAG, "io null");
        }
        LogUploader2.i(ChannelRequestDispatcher.TAG, "itfpack_logout");
    }
}
