/*
 * Passes a click on a content view to the handler's onContentClick. It uses the message kept in
 * the view tag whose key is the resource id named "content".
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.chat.AbstractCustomHandler;

public class CustomHandlerContentClickListenerAlt implements View.OnClickListener {
    final AbstractCustomHandler handler;

    public CustomHandlerContentClickListenerAlt(AbstractCustomHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens for a null view or a missing tag. The tag's value must be a YWMessage,
        // or the cast throws.
        if (v != null && v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content")) != null) {
            YWMessage msg = (YWMessage) v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content"));
            this.handler.onContentClick(msg);
        }
    }
}
