/*
 * Forwards a click on a custom message to the fragment's onCustomMessageClick hook. It passes the
 * fragment itself and the message bound when the row was built; the view is ignored.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class CustomMessageClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;

    public CustomMessageClickListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    @Override
    public void onClick(final View view) {
        this.adapter.mfragment.onCustomMessageClick(this.adapter.mfragment, this.message);
    }
}
