/*
 * Handles the mark-all-read button. For tribe conversations it sends one batch read
 * acknowledgement for the fragment's whole message list, and MarkReadCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.ui.atmessage.ReceiveAtMsgListFragment;

public class ReceiveAtMsgMarkReadClickListener implements View.OnClickListener {
    final ReceiveAtMsgListFragment fragment;

    public ReceiveAtMsgMarkReadClickListener(ReceiveAtMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // For any conversation that is not a TribeConversation2, the click does nothing.
        if (this.fragment.mConversation instanceof TribeConversation2) {
            fragment.mConversation.sendAtMsgReadAckBatch(fragment.messageList, new MarkReadCallback(this));
        }
    }
}
