/*
 * Long-press handler for message rows, where the view's tag holds the row position. Out-of-range
 * positions return false so the press is not consumed; valid ones give the fragment's
 * onMessageLongClick hook the first chance, fall back to the presenter's item long click when it
 * returns false, and mark the content touch listener as long-clicked.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class MessageLongClickListener2 implements View.OnLongClickListener {

    final ChattingFragment fragment;

    public MessageLongClickListener2(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (Integer) view.getTag();
        if (position >= 0 && position < fragment.list.size()) {
            // When IMChannel.a_3 is set, messages of sub type 1 or 4 have their body read as an
            // image body and its original and thumbnail addresses logged.
            if (IMChannel.a_3) {
                YWMessage msg = (YWMessage) fragment.list.get(position);
                if ((msg != null && msg.getSubType() == 1) ||
                        msg.getSubType() == 4) {
                    if (msg != null) {
                        YWImageMessageBody body = (YWImageMessageBody) msg
                                .getMessageBody();
                        if (body != null) {
                            Logger3.logDebug(ChattingFragment.TAG + "@OriginalPic", "image position: " + position);
                            Logger3.logDebug(ChattingFragment.TAG + "@OriginalPic", "image 默认图片地址: " + body.getOriContent());
                            Logger3.logDebug(ChattingFragment.TAG + "@OriginalPic", "image 缩略图地址: " + body.getContent());
                        }
                    }
                }
            }

            if (!fragment.onMessageLongClick(fragment, (YWMessage) fragment.list.get(position))) {
                fragment.presenter.onItemLongClick(position, view);
            }
            // Set on both branches above, so the touch listener is told a long press happened.
            fragment.contentTouchListener.setIsLongClick(true);
        } else {
            return false;
        }
        return true;
    }
}
