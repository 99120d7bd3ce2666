package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationManager;

/**
 * Once the first request succeeds, starts the unread-@ check, which reports to the given callback.
 */
public class CheckUnreadAtMsgsCallback implements com.alibaba.mobileim.channel.event.IWxCallback {

    private static final String logTag = CheckUnreadAtMsgsCallback.class.getSimpleName() + "@tribe";
    private Conversation conversation;
    private YWConversationManager conversationManager;
    private IWxCallback callback;
    private Context context;
    
    public CheckUnreadAtMsgsCallback(Context context,Conversation conversation, YWConversationManager conversationManager, IWxCallback callback) {
        this.context = context;
        this.conversation = conversation;
        this.conversationManager = conversationManager;
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(Object... result) {
        // result[0] is read before any length check, so an empty result throws here.
        Logger3.logDebug(logTag, "result:" + result[0] + "  result.length:" + result.length);
        conversationManager.checkHasUnreadAtMsgs(context,conversation, callback);
    }

    /**
     * Errors are swallowed, so callback hears nothing if the first request fails.
     */
    @Override
    public void onError(int arg0, String arg1) {
    }

    @Override
    public void onProgress(int arg0) {
        
    }

}
