/*
 * Forwards a long press on a custom message to the fragment's onCustomMessageLongClick hook. It
 * always returns true, so the press is consumed and no click follows, whatever the hook does.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class CustomMessageLongClickListener implements View.OnLongClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;

    public CustomMessageLongClickListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    @Override
    public boolean onLongClick(final View view) {
        this.adapter.mfragment.onCustomMessageLongClick(this.adapter.mfragment, this.message);
        return true;
    }
}
