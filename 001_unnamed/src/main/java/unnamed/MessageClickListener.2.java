package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

/**
 * Tap on a message row: the fragment hook runs first, then the presenter.
 */
public class MessageClickListener implements View.OnClickListener {

    final ChattingFragment fragment;

    public MessageClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int i = ((Integer) view.getTag()).intValue();
        YWMessage msg = null;
        // Taps whose row index falls outside the list are ignored.
        if ((i >= 0) && (i < fragment.list.size())) {
            msg = (YWMessage) fragment.list.get(i);
            // If the hook returns true, the tap is consumed and the presenter is skipped.
            if (fragment.onMessageClick(fragment, msg))
                return;
            fragment.presenter.onItemClick(i, view);
        }
    }

}
