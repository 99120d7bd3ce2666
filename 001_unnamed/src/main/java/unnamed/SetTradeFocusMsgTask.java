/*
 * Asks the presenter to mark the given message as the trade focus message with argument 9; null or
 * empty ids are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class SetTradeFocusMsgTask implements Runnable {

    final ChattingFragment fragment;
    final String messageId;

    public SetTradeFocusMsgTask(ChattingFragment fragment, String messageId) {
        this.fragment = fragment;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        if(!TextUtils.isEmpty(messageId))
            fragment.presenter.setTradeFocusMsg(messageId, 9);
    }
}
