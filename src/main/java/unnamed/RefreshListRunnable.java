package unnamed;

import com.aliyun.alink.page.home.message.MessageFragment;

/**
 * Redraws the older home's message list.
 */
public class RefreshListRunnable implements Runnable {
    final MessageFragment fragment;

    public RefreshListRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageFragment.getMessageAdapter(fragment).notifyDataSetChanged();
    }
}
