package unnamed;

import android.view.View;

import com.aliyun.alink.page.home.message.MessageFragment;

/**
 * The older home's message tab, its retry button under the network error: asks for the messages
 * again.
 */
public class RetryClickListener4 implements View.OnClickListener {
    final MessageFragment fragment;

    public RetryClickListener4(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageFragment.callQueryMessages(fragment);
    }
}
