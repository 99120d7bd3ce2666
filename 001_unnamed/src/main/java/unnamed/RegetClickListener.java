/*
 * Click handler that asks the presenter to fetch a message again, taking the message from the
 * clicked view's tag; views whose tag is not a YWMessage, including a null tag, are ignored.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class RegetClickListener implements View.OnClickListener {

    final ChattingFragment fragment;


    public RegetClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof YWMessage) {
            YWMessage message = (YWMessage) v.getTag();
            fragment.presenter.regetMsg(message);
        }
    }
}
