/*
 * Picks the handler for an incoming Call from its service wrapper's type: 0 builds a new instance,
 * 1 obtains one through a static factory or proxy class, and 3 uses one already cached.
 */
package unnamed;

import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.core.handler.reply.IReplyHandler;
import com.taobao.aranger.exception.IPCException;

public class ReplyHandlerFactory {

    public static IReplyHandler createReplyHandler(Call call) throws IPCException {
        CallReplyHandler replyHandler;
        switch (call.getServiceWrapper().getType()) {
            case 0:
                replyHandler = new NewInstanceHandler(call);
                break;
            case 1:
                replyHandler = new StaticServiceHandler(call);
                break;
            case 3:
                replyHandler = new ExistingServiceHandler(call);
                break;
            // Any other type, 2 included, fails with code 13 and a message naming the type.
            default:
                throw new IPCException(13, "Type " + call.getServiceWrapper().getType() + " is not supported.");
        }
        return replyHandler;
    }
}
