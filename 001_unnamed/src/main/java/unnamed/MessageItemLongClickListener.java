/*
 * Long-press handler for a message row that lets the fragment's onMessageLongClick hook veto the
 * default. On a false result, the presenter's onItemLongClick gets the position and LinearLayout
 * stored at construction. True is returned either way, so no click follows the press.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class MessageItemLongClickListener implements View.OnLongClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;
    final int position;
    final LinearLayout layout;

    public MessageItemLongClickListener(final ChattingDetailAdapter adapter, final YWMessage message, final int position, final LinearLayout layout) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.layout = layout;
    }
    
    @Override
    public boolean onLongClick(final View view) {
        if (!this.adapter.mfragment.onMessageLongClick(this.adapter.mfragment, this.message)) {
            this.adapter.mPresenter.onItemLongClick(this.position, this.layout);
        }
        return true;
    }
}
