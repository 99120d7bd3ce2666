/*
 * Handles a tap on a link in a text message. The url is held in a StringBuilder read at click
 * time, so text appended after binding is used. onMessageClick is called first. onUrlClick then
 * runs only when the builder is non-empty and is not the literal text "null".
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class TextUrlClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;
    final StringBuilder builder;

    public TextUrlClickListener(final ChattingDetailAdapter adapter, final YWMessage message, final StringBuilder builder) {
        this.adapter = adapter;
        this.message = message;
        this.builder = builder;
    }
    
    @Override
    public void onClick(final View view) {
        if (!this.adapter.mfragment.onMessageClick(this.adapter.mfragment, this.message)) {}
        // StringBuilder.append with a null String writes "null", and this check skips that case.
        if (this.builder.toString().length() > 0 && !this.builder.toString().equals("null")) {
            this.adapter.mfragment.onUrlClick(this.message, this.builder.toString(), this.adapter.mPresenter.getConversation());
        }
    }
}
