/*
 * Routes a long click on a message content view to the handler's onContentLongClick first, with
 * the tagged message. If the handler declines, the click falls back to the handler's general
 * long-click listener.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.chat.AbstractCustomHandler;

public class CustomHandlerContentLongClickListener implements View.OnLongClickListener {
    final AbstractCustomHandler handler;

    public CustomHandlerContentLongClickListener(AbstractCustomHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onLongClick(View v) {
        // This stays false, leaving the event unconsumed, when the view is null or has no message
        // tag.
        boolean ret = false;
        if (v != null && v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content")) != null) {
            YWMessage msg = (YWMessage) v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content"));
            ret = this.handler.onContentLongClick(msg);
            // The fallback listener receives the view only when onContentLongClick returns false.
            // Its answer then becomes the result.
            if (!ret) {
                ret = this.handler.mContentLongClickListener.onLongClick(v);
            }
        }
        return ret;
    }
}
