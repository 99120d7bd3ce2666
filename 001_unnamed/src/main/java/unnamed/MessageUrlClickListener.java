/*
 * Opens a link in a message by calling the fragment's onUrlClick. It passes the bound message, the
 * url captured at bind time, and the presenter's conversation read at click time.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class MessageUrlClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;
    final String url;

    public MessageUrlClickListener(final ChattingDetailAdapter adapter, final YWMessage message, final String url) {
        this.adapter = adapter;
        this.message = message;
        this.url = url;
    }
    
    @Override
    public void onClick(final View view) {
        this.adapter.mfragment.onUrlClick(this.message, this.url, this.adapter.mPresenter.getConversation());
    }
}
