/*
 * Singleton that moves channel work (login, logout, packed sends and listener registration) onto
 * the handler taken from WxThreadHandler. Calls into the InetIOInterface therefore run on that
 * handler's thread, in post order. A packed request enters through dispatchPacked, which leaves
 * the main thread before packing, and sendAsync then posts the asyncCall. Failures are reported
 * through the callback's ResponseFail or the login listener's loginFail rather than thrown to the
 * caller. Each operation obtains its InetIOInterface through getInetIO.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.itf.ItfPacker;
import com.alibaba.mobileim.channel.service.DataNetworkManager;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.IIChannelCallback;
import com.alibaba.mobileim.channel.service.IWXSysListener;
import com.alibaba.mobileim.channel.service.InetIOInterface;

public class IoChannelDispatcher {
    private static final String TAG = IoChannelDispatcher.class.getSimpleName();


    /**
     * Fetched once at construction. Every posted Runnable runs on its looper, in the order posted.
     */
    private Handler handler;
    /**
     * Created eagerly when the class loads, so the handler is taken at that moment.
     */
    private static IoChannelDispatcher instance = new IoChannelDispatcher();

    private IoChannelDispatcher() {
        handler = WxThreadHandler.getInstance().getHandler();
    }



    public static IoChannelDispatcher getInstance() {
        return instance;
    }

    protected void dispatchPacked(final IEgoAccount account, final int bizType, final ItfPacker itfPacker, final int timeout, final int method, final int retrys, final int t, final IIChannelCallback callback) {
        // On the main thread, packing is posted to the handler because packAndSend sleeps. On any
        // other thread it runs inline, blocking the caller.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            handler.post(new Runnable() {
                public void run() {
                    packAndSend(account, bizType, itfPacker, timeout, method, retrys, t, callback);
                }
            });
        } else {
            packAndSend(account,bizType, itfPacker, timeout, method, retrys, t, callback);
        }
    }

    private void packAndSend(final IEgoAccount account, final int bizType, final ItfPacker itfPacker, final int timeout, final int method, final int retrys, final int t, final IIChannelCallback callback) {
        byte[] contend;
        try {
            // Waits two seconds before packing, on whichever thread runs this. An interruption is
            // only logged and packing goes ahead.
            Thread.sleep(2*1000);
        } catch (InterruptedException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        try {
            contend = itfPacker.packData();
            sendAsync(account, bizType, contend, timeout, method, retrys, t, callback);
        } catch (UnsatisfiedLinkError e) {
            throw e;
        }
    }

    protected void sendAsync(final IEgoAccount account, final int bizType, final byte[] content, final int timeout, final int method, final int retrys,final int t, final IIChannelCallback callback) {

        // Null content fails at once on the caller's thread with code 0, and nothing is posted.
        if (content == null) {
            if (callback != null) {
                try {
                    callback.ResponseFail(bizType, 0, content);
                } catch (Exception e) {
                    LogUploader2.w(TAG, e);
                }
            }
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                int realTimeout = timeout;
                // A non-positive timeout becomes 10. For example, 0 or -5 gives 10, while 30 stays
                // 30.
                if (realTimeout <= 0) {
                    realTimeout = 10;
                }
                try {
                    // A missing io yields ResponseFail with code 0. Any exception from the lookup
                    // or asyncCall is logged and also reported through ResponseFail.
                    InetIOInterface io = getInetIO(account.getAccount());
                    if (io != null) {
                        io.asyncCall(account, bizType, content, realTimeout, method, retrys, t, callback);
                    } else {

                        if (callback != null)
                            callback.ResponseFail(bizType, 0, content);
                    }
                } catch (Exception e) {
                    LogUploader2.w(TAG, e);
                    if (callback != null) {
                        try {
                            callback.ResponseFail(bizType, 0, content);
                        } catch (Exception e2) {
                            LogUploader2.w(TAG, e2);
                        }
                    }
                }
            }
        });
    }

    protected void logoutAsync(final ImAccountSession session, final int action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The account name is used only to look up io. A missing io is only logged, and
                // the caller gets no signal.
                InetIOInterface io = getInetIO(session.getAccount());
                if (io != null) {
                    io.logout(session.asInterface(), action);
                } else {
                    LogUploader2.w(TAG, "io null");
                }
                LogUploader2.i(TAG, "itfpack_logout");
            }
        });
    }


    /**
     * Runs synchronously and builds a new ImAccountSession on each successful call. With a null io
     * or a RemoteException, it reports twice under event 65144 (the cause, then the null return)
     * and returns null. A null account from io makes the ImAccountSession constructor throw, and
     * that is not caught here.
     */
    public ImAccountSession getEgoAccount(InetIOInterface io, String hostAccount) {
        try {
            if (io != null) {
                IEgoAccount egoAccount = io.getEgoAccount(hostAccount);
                return new ImAccountSession(egoAccount);
            } else {
                String msg = "io=null";
                TbsReporter.commitTBSEvent(65144, "getEgoAccount", msg);
            }
        } catch (RemoteException e) {
            TbsReporter.commitTBSEvent(65144, "getEgoAccount", "RemoteException" + e.getMessage());
            LogUploader2.w(TAG, e);
        }
        TbsReporter.commitTBSEvent(65144, "getEgoAccount", "getEgoAccount return null");
        return null;
    }


    protected void loginAsync(final IEgoAccount egoAccount, final LoginParam loginParam) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    InetIOInterface io = getInetIO(egoAccount.getAccount());
                    if (io != null) {
                        io.login(egoAccount, loginParam);
                    } else if (loginParam.getListener() != null) {
                        loginParam.getListener().loginFail(egoAccount.getAccount(), -4, null, null, null);
                    }
                } catch (NullPointerException e) {
                    LogUploader2.w(TAG, e);
                    try {
                        loginParam.getListener().loginFail(egoAccount.getAccount(), -6, null, null, null);
                    } catch (Exception e1) {
                    }
                }
            }
        });
    }

    public void addSysListener(final IWXSysListener isyncSys, final InetIOInterface io, final int accountFlag, final DataNetworkManager dataNetworkManager) {
        // Dereferences isyncSys on the caller's thread, so a null listener throws here before
        // anything is posted.
        LogUploader2.d(TAG, "listener hash" + isyncSys.hashCode());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null io makes registration a silent no-op. Exceptions are only logged.
                    if (io != null) {
                        io.addWXSysListener(isyncSys, accountFlag, dataNetworkManager);
                    }
                } catch (Exception e) {
                    LogUploader2.w(TAG, e);
                }
            }
        });
    }


    protected InetIOInterface getInetIO(String hostAccount) {
        // hostAccount is not consulted. Every account gets the same IMChannel.a() result.
        return IMChannel.a();
    }



}
