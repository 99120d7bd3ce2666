/*
 * On click, restores the fragment's message list and then scrolls to the bottom. The scroll comes
 * second so that it acts on the restored list.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class RestoreListClickListener implements View.OnClickListener {
    final ChattingFragment fragment;

    public RestoreListClickListener(final ChattingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        this.fragment.restoreMessageList();
        this.fragment.scrollToBottom();
    }
}
