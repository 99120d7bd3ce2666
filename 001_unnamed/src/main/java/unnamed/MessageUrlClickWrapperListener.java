/*
 * Handles a tap on a link in a message. The fragment's onMessageClick hook is called first. Then,
 * whatever it returns, onUrlClick is called with the message, the bound url and the presenter's
 * conversation read at click time.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class MessageUrlClickWrapperListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;
    final String url;

    public MessageUrlClickWrapperListener(final ChattingDetailAdapter adapter, final YWMessage message, final String url) {
        this.adapter = adapter;
        this.message = message;
        this.url = url;
    }
    
    @Override
    public void onClick(final View view) {
        if (!this.adapter.mfragment.onMessageClick(this.adapter.mfragment, this.message)) {}
        this.adapter.mfragment.onUrlClick(this.message, this.url, this.adapter.mPresenter.getConversation());
    }
}
