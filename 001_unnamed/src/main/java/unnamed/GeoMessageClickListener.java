/*
 * Handles a tap on a location message. The fragment's generic onMessageClick runs first, and
 * onGeoMessageClick runs only when it returns false, so a true return replaces the location
 * handling entirely.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class GeoMessageClickListener implements View.OnClickListener {
    final ChattingDetailAdapter adapter;
    final YWMessage message;

    public GeoMessageClickListener(final ChattingDetailAdapter adapter, final YWMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    @Override
    public void onClick(final View view) {
        if (!this.adapter.mfragment.onMessageClick(this.adapter.mfragment, this.message)) {
            this.adapter.mfragment.onGeoMessageClick(this.adapter.mfragment, this.message);
        }
    }
}
