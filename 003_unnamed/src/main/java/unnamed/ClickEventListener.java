/*
 * Posts a fixed event id and payload through AlinkApplication.postEvent on each click, ignoring
 * the click when the id is 0 or the payload is null.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AlinkApplication;

public class ClickEventListener implements View.OnClickListener {
    private int eventId = 0;
    private BaseEvent eventData = null;

    public ClickEventListener(int eventId, BaseEvent eventData) {
        this.eventId = eventId;
        this.eventData = eventData;
    }

    @Override
    public void onClick(View view) {
        if(0 == this.eventId || null == this.eventData) return;
        AlinkApplication.postEvent(this.eventId, this.eventData);
    }
}
