/*
 * Handles a long press on a location message. The generic onMessageLongClick runs first, and
 * onGeoMessageLongClick runs only when it returns false. True is returned in every case, so the
 * press is always consumed.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class GeoMessageLongClickListener implements View.OnLongClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;

    public GeoMessageLongClickListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    @Override
    public boolean onLongClick(final View view) {
        if (!this.adapter.mfragment.onMessageLongClick(this.adapter.mfragment, this.message)) {
            this.adapter.mfragment.onGeoMessageLongClick(this.adapter.mfragment, this.message);
        }
        return true;
    }
}
