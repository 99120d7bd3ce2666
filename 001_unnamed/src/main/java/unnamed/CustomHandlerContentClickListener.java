/*
 * Forwards a click on a message content view to the custom handler's onContentClick. The message
 * is read from the view's tag, stored under the resource id named "content".
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.chat.AbstractCustomHandler;

public class CustomHandlerContentClickListener implements View.OnClickListener {
    final AbstractCustomHandler handler;

    public CustomHandlerContentClickListener(AbstractCustomHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // A null view, or a view with no tag under that id, is ignored. The id is looked up by
        // name again on every click.
        if (v != null && v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content")) != null) {
            YWMessage msg = (YWMessage) v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content"));
            this.handler.onContentClick(msg);
        }
    }
}
