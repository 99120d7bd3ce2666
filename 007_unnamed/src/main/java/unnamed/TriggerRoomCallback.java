/*
 * Receives a looked-up room name and shows it on a trigger item, placed in front of the trigger's
 * name.
 */
package unnamed;

import com.aliyun.alink.page.security.models.SecDeviceTrigger;
import com.aliyun.alink.page.security.presenters.SecModeDetailPresenter;
import com.aliyun.alink.page.security.view.TriggerItem;

public class TriggerRoomCallback implements SecModeDetailPresenter.GetRoomCallback {
    final TriggerItem item;
    final SecDeviceTrigger trigger;
    final SecModeDetailPresenter presenter;

    public TriggerRoomCallback(SecModeDetailPresenter presenter, TriggerItem triggerItem, SecDeviceTrigger secDeviceTrigger) {
        this.presenter = presenter;
        this.item = triggerItem;
        this.trigger = secDeviceTrigger;
    }

    @Override
    public void getRoom(String roomName) {
        // No separator is added: room "Hall" and trigger "Door" give "HallDoor". A null room name
        // gives "nullDoor", by Java string concatenation.
        this.item.setName(roomName + this.trigger.name);
    }
}
