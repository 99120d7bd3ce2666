/*
 * On success, posts a refresh of the conversation adapter to the main looper, so the adapter is
 * touched on the UI thread whatever thread reports success. Errors and progress are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.conversation.ConversationAdapter;

public class ConversationRefreshCallback implements IWxCallback {
    final ConversationAdapter conversationAdapter;

    public ConversationRefreshCallback(ConversationAdapter conversationAdapter) {
        this.conversationAdapter = conversationAdapter;
    }

    @Override
    public void onSuccess(Object... result) {
        new Handler(Looper.getMainLooper()).post(new ConversationRefreshRunnable(this));

    }

    @Override
    public void onError(int code, String info) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
