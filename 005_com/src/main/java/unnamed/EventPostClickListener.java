/*
 * A click listener that posts a fixed event id and payload through AlinkApplication.postEvent; an
 * id of 0 or a null payload makes every click do nothing.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AlinkApplication;

public class EventPostClickListener implements View.OnClickListener {

    private int eventId = 0;
    private BaseEvent eventData = null;

    public EventPostClickListener(int pEventId, BaseEvent pEventData) {
        this.eventId = pEventId;
        this.eventData = pEventData;
    }

    public void onClick(View v) {
        do {

            if (0 == eventId) break;
            if (null == eventData) break;

            AlinkApplication.postEvent(eventId, eventData);

        } while (false);
    }
}
