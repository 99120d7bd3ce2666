package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

/**
 * Two listeners under one name. Made with an adapter and a message: onMessageClick goes first; the
 * custom-message handler runs only if it returns false. Made with a fragment alone: tap on a
 * message row: the fragment hook runs first, then the presenter.
 */
public class MessageClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;
    final ChattingFragment fragment;

    public MessageClickListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
        this.fragment = null;
    }

    public MessageClickListener(ChattingFragment fragment) {
        this.adapter = null;
        this.message = null;
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        if (fragment != null) {
            onRowClick(view);
            return;
        }
        if (!this.adapter.mfragment.onMessageClick(this.adapter.mfragment, this.message)) {
            this.adapter.mfragment.onCustomMessageClick(this.adapter.mfragment, this.message);
        }
    }

    private void onRowClick(View view) {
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
