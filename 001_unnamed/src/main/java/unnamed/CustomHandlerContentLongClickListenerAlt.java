/*
 * Sends a long click on a tagged content view to the handler's onContentLongClick. If that returns
 * false, it asks the handler's stored long-click listener instead.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.chat.AbstractCustomHandler;

public class CustomHandlerContentLongClickListenerAlt implements View.OnLongClickListener {
    final AbstractCustomHandler handler;

    public CustomHandlerContentLongClickListenerAlt(AbstractCustomHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onLongClick(View v) {
        // The default false means a null or untagged view leaves the long click unconsumed.
        boolean ret = false;
        if (v != null && v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content")) != null) {
            YWMessage msg = (YWMessage) v.getTag(ResourceIdHelper.getIdByName(this.handler.mContext, "id", "content"));
            ret = this.handler.onContentLongClick(msg);
            // Example: if the handler returns true, the fallback listener is never called and true
            // is returned.
            if (!ret) {
                ret = this.handler.mContentLongClickListener.onLongClick(v);
            }
        }
        return ret;
    }
}
