/*
 * Handles a long press on a message row. The fragment's onMessageLongClick hook runs first. Only
 * if it returns false does the presenter's onItemLongClick receive the row position and layout
 * captured when the row was bound. The press is always consumed.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class ItemLongClickListener implements View.OnLongClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;
    final int position;
    final LinearLayout layout;

    public ItemLongClickListener(final ChattingDetailAdapter adapter, final YWMessage message, final int position, final LinearLayout layout) {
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
