/*
 * Public entry points for talking to a client process; each one wraps an abstract transport call
 * with timing and a StatsReporter record, then rethrows any failure. Subclasses implement
 * internalRecycle and internalSendCallback. The final methods here fix the order of steps: run the
 * call, set the result code, set the cost time, commit, then throw.
 */
package unnamed;

import com.taobao.aranger.core.entity.Callback;
import com.taobao.aranger.core.entity.Reply;
import com.taobao.aranger.core.ipc.channel.IChannel;
import com.taobao.aranger.exception.IPCException;

import java.util.List;

import lombok.SneakyThrows;

public abstract class ClientChannel implements IChannel {

    @SneakyThrows
    public final void recycleClient(List<String> callerIdentifyList) {
        // The record is committed on both success and failure, with result 0 on success or the
        // exception's error code on failure.
        StatsReporter.Record record = new StatsReporter.Record(5);
        IPCException exception = null;
        long start = System.currentTimeMillis();
        try {
            // keeps the IPCException catch below legal
            if (false) {
                throw (IPCException) null;
            }
            internalRecycle(callerIdentifyList);
            record.setResult(0);
        } catch (IPCException e) {
            exception = e;
        }
        if (exception != null) {
            record.setResult(exception.getErrorCode());
        }
        record.setCostTime(System.currentTimeMillis() - start);
        record.commit();
        if (exception != null) {
            throw exception;
        }
    }

    @SneakyThrows
    public final Reply sendCallback(Callback callback) {
        IPCException exception = null;
        StatsReporter.Record record = new StatsReporter.Record(3);
        long start = System.currentTimeMillis();
        Reply reply = null;
        long invokeTime = 0;
        try {
            // keeps the IPCException catch below legal
            if (false) {
                throw (IPCException) null;
            }
            reply = internalSendCallback(callback);
            record.setDataSize(callback.getDataSize());
            // A reply that reports an error is turned into an IPCException carrying its code and
            // message, so callers see remote failures the same way as transport ones.
            record.setResult(reply.getErrorCode());
            invokeTime = reply.getInvokeTime();
            if (reply.isError()) {
                exception = new IPCException(reply.getErrorCode(), reply.getErrorMessage());
            }
        } catch (IPCException e) {
            exception = e;
        }
        if (exception != null) {
            record.setResult(exception.getErrorCode());
        }
        // Subtracting the reply's invokeTime leaves only the transport overhead: a 50 ms round
        // trip whose callee ran for 30 ms records 20 ms. When the call throws, invokeTime stays 0
        // and the full time is recorded.
        record.setCostTime(System.currentTimeMillis() - start - invokeTime);
        record.commit();
        if (exception != null) {
            throw exception;
        }
        return reply;
    }

    /**
     * 子类连接客户端进程回调
     * @param callback 回调参数
     */
    abstract Reply internalSendCallback(Callback callback);
}
