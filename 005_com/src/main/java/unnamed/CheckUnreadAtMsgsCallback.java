/*
 * Chains two steps: when the earlier operation this callback is attached to succeeds, it logs the
 * first result and asks the conversation manager to check the conversation for unread @-messages.
 * The wrapped callback is passed to that check, so the check reports straight to the caller.
 * onError and onProgress do nothing, so the wrapped callback hears only from the check.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.pnf.dex2jar2;

public class CheckUnreadAtMsgsCallback implements IWxCallback {

    private static final String TAG = CheckUnreadAtMsgsCallback.class.getSimpleName() + "@tribe";

    private Context context;

    private BaseConversation conversation;

    private YWConversationManager conversationManager;

    private IWxCallback callback;

    public CheckUnreadAtMsgsCallback(Context context, BaseConversation conversation,
            YWConversationManager conversationManager, IWxCallback callback) {
        this.context = context;
        this.conversation = conversation;
        this.conversationManager = conversationManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        LogUtils.d(TAG, "result:" + result[0] + "  result.length:" + result.length);
        conversationManager.checkHasUnreadAtMsgs(context, conversation, callback);
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int i) {
    }
}
