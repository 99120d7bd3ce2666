/*
 * Runs a decoded Call on the local side and packages the outcome as a Reply. Subclasses supply
 * only invoke, which receives the unwrapped arguments. Arguments marked for write-back are sent
 * back after the call, so changes the callee made to them reach the caller.
 */
package unnamed;

import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.core.entity.Reply;
import com.taobao.aranger.core.handler.reply.IReplyHandler;
import com.taobao.aranger.core.wrapper.ParameterWrapper;
import com.taobao.aranger.exception.IPCException;

import java.util.ArrayList;
import java.util.List;

public abstract class CallReplyHandler implements IReplyHandler {

    protected final Call call;

    protected CallReplyHandler(Call call) {
        this.call = call;
    }

    @Override
    public Reply handleReply() throws IPCException {
        List<Integer> writeBackIndexList = new ArrayList<>();
        // unWrapperParameters fills writeBackIndexList with the positions of the arguments to
        // return.
        Object[] args = ParameterUtils.unWrapperParameters(call.getParameterWrappers(), writeBackIndexList);
        long startTime = System.currentTimeMillis();
        Object result = invoke(args);
        // invokeTime covers only the subclass call, not unwrapping or building the reply.
        long invokeTime = System.currentTimeMillis() - startTime;
        Reply reply = Reply.obtain().setResult(result).setInvokeTime(invokeTime);
        if (!writeBackIndexList.isEmpty()) {
            ParameterWrapper[] parameterWrappers = new ParameterWrapper[writeBackIndexList.size()];
            for (int i = 0; i < writeBackIndexList.size(); i++) {
                // Wrapping happens after invoke so the wrappers hold the mutated values; with
                // write-back indices [2], the reply carries one wrapper holding args[2].
                parameterWrappers[i] = ParameterWrapper.obtain().setData(args[writeBackIndexList.get(i)]);
            }
            reply.setFlowParameterWrappers(parameterWrappers);
        }
        return reply;
    }

    protected abstract Object invoke(Object[] args) throws IPCException;
}
