/*
 * Click handler that posts its stored event object, under its stored id, through
 * AlinkApplication.postEvent whenever the view is clicked.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.pnf.dex2jar2;

public class EventClickListener implements View.OnClickListener {
    private PluginBase2 event = null;
    private int eventId = 0;

    public EventClickListener(int eventId, PluginBase2 event) {
        this.eventId = eventId;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // A zero id or a null event leaves nothing to post, so such clicks are ignored.
        if (!(this.eventId == 0 || this.event == null)) {
            AlinkApplication.postEvent(this.eventId, this.event);
        }
    }
}
