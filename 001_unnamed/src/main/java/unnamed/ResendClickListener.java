/*
 * Click handler that resends the YWMessage stored as the clicked view's tag through the presenter;
 * a tag of any other type or null makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class ResendClickListener implements View.OnClickListener {

    private final ChattingFragment fragment;

    public ResendClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof YWMessage) {
            YWMessage message = (YWMessage) v.getTag();
            fragment.presenter.resendMsg(message);
        }
    }
}
