package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

/**
 * onMessageClick goes first; the custom-message handler runs only if it returns false.
 */
public class MessageClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;

    public MessageClickListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    @Override
    public void onClick(final View view) {
        if (!this.adapter.mfragment.onMessageClick(this.adapter.mfragment, this.message)) {
            this.adapter.mfragment.onCustomMessageClick(this.adapter.mfragment, this.message);
        }
    }
}
