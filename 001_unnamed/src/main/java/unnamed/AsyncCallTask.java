/*
 * Runnable, posted by sendBytes once the payload is packed, that performs one asynchronous send on
 * the dispatcher's handler thread. It looks up the IO interface for the account and calls
 * asyncCall. When there is no interface or the call throws, a non-null callback gets ResponseFail
 * with the same async id and payload.
 */
package unnamed;

import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.IIChannelCallback;
import com.alibaba.mobileim.channel.service.InetIOInterface;

class AsyncCallTask implements Runnable {
    final ChannelRequestDispatcher dispatcher;
    final int timeout;
    final IEgoAccount account;
    final int asyncId;
    final byte[] itfData;
    final int op;
    final int responseType;
    final int compressFlag;
    final IIChannelCallback callback;

    AsyncCallTask(ChannelRequestDispatcher dispatcher, int timeout, IEgoAccount account, int asyncId, byte[] itfData, int op, int responseType, int compressFlag, IIChannelCallback callback) {
        this.dispatcher = dispatcher;
        this.timeout = timeout;
        this.account = account;
        this.asyncId = asyncId;
        this.itfData = itfData;
        this.op = op;
        this.responseType = responseType;
        this.compressFlag = compressFlag;
        this.callback = callback;
    }

    @Override
    public void run() {
        int t = timeout;
        // A timeout of 0 or below is replaced with 10 before it is passed on, so 0 and -5 both
        // become 10, while 30 stays 30.
        if (t <= 0) {
            t = 10;
        }
        try {
            InetIOInterface io = dispatcher.getIOInterface(account.getAccount());
            if (io != null) {
                io.asyncCall(account, asyncId, itfData, t, op, responseType, compressFlag, callback);
            } else {
                if (callback != null) {
                    callback.ResponseFail(asyncId, 0, itfData);
                }
            }
        } catch (Exception e) {
            LogUploader2.w(ChannelRequestDispatcher.TAG, e);
            if (callback != null) {
                // ResponseFail is wrapped again so an exception from the callback is logged
                // instead of escaping onto the shared handler thread.
                try {
                    callback.ResponseFail(asyncId, 0, itfData);
                } catch (Exception e2) {
                    LogUploader2.w(ChannelRequestDispatcher.TAG, e2);
                }
            }
        }
    }
}
