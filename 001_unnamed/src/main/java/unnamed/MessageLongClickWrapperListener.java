/*
 * Handles a long press on a custom message. The generic onMessageLongClick hook runs first, and
 * onCustomMessageLongClick runs only when it returns false. True is returned either way, so the
 * press is always consumed.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class MessageLongClickWrapperListener implements View.OnLongClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;

    public MessageLongClickWrapperListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    @Override
    public boolean onLongClick(final View view) {
        if (!this.adapter.mfragment.onMessageLongClick(this.adapter.mfragment, this.message)) {
            this.adapter.mfragment.onCustomMessageLongClick(this.adapter.mfragment, this.message);
        }
        return true;
    }
}
