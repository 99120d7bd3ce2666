/*
 * Callback for a tribe-nick request. On success with a non-empty result, it posts a
 * TribeNickUpdateRunnable to the main looper, carrying the result together with the adapter,
 * target id and message it was built with.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.conversation.ConversationAdapter;

public class TribeNickCallback implements IWxCallback {
    final ConversationAdapter adapter;
    final String targetId;
    final YWMessage message;

    public TribeNickCallback(ConversationAdapter adapter, String targetId, YWMessage message) {
        this.adapter = adapter;
        this.targetId = targetId;
        this.message = message;
    }

    @Override
    public void onSuccess(Object... result) {
        // A null or empty result posts nothing, so the adapter is not redrawn; errors and progress
        // are ignored as well.
        if (result != null && result.length > 0) {
            new Handler(Looper.getMainLooper()).post(new TribeNickUpdateRunnable(this, result));
        }
    }

    @Override
    public void onError(int code, String info) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
