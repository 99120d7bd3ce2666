/*
 * Passes a long press on a message straight to the fragment's onMessageLongClick hook and returns
 * its result. The press is therefore consumed only when the hook reports it handled.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class MessageLongClickListener implements View.OnLongClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;

    public MessageLongClickListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    @Override
    public boolean onLongClick(final View view) {
        return this.adapter.mfragment.onMessageLongClick(this.adapter.mfragment, this.message);
    }
}
