/*
 * Runnable that carries every argument of a send from the main thread onto the dispatcher's
 * handler thread, where it calls sendWithDelay. The two-second wait therefore blocks the handler
 * thread rather than the UI, and other tasks posted to that handler wait behind it. The
 * AsyncCallTask it posts runs only after this task returns.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.ItfPacker;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.IIChannelCallback;

class DelayedSendTask implements Runnable {
    final ChannelRequestDispatcher dispatcher;
    final IEgoAccount account;
    final int asyncId;
    final ItfPacker packer;
    final int timeout;
    final int op;
    final int responseType;
    final int compressFlag;
    final IIChannelCallback callback;

    DelayedSendTask(ChannelRequestDispatcher dispatcher, IEgoAccount account, int asyncId, ItfPacker packer, int timeout, int op, int responseType, int compressFlag, IIChannelCallback callback) {
        this.dispatcher = dispatcher;
        this.account = account;
        this.asyncId = asyncId;
        this.packer = packer;
        this.timeout = timeout;
        this.op = op;
        this.responseType = responseType;
        this.compressFlag = compressFlag;
        this.callback = callback;
    }

    @Override
    public void run() {
        dispatcher.sendWithDelay(account, asyncId, packer, timeout, op, responseType, compressFlag, callback);
    }
}
