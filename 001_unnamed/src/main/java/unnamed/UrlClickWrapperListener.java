/*
 * Handles a link tap in a message. It calls the fragment's onMessageClick first, then always calls
 * onUrlClick with the bound message, the url fixed at construction, and the presenter's
 * conversation fetched when the click happens.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class UrlClickWrapperListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;
    final String url;

    public UrlClickWrapperListener(final ChattingDetailAdapter adapter, final YWMessage message, final String url) {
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
