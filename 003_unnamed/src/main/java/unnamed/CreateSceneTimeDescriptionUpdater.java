/*
 * Runnable that puts a text summary of a timing-selection event's time list into the fragment's
 * condition text view.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.page.home3.scene.timing.event.SelectTimingListDataEvent;

public class CreateSceneTimeDescriptionUpdater implements Runnable {
    final SelectTimingListDataEvent event;
    final CreateSceneFragment fragment;

    public CreateSceneTimeDescriptionUpdater(CreateSceneFragment createSceneFragment, SelectTimingListDataEvent selectTimingListDataEvent) {
        this.fragment = createSceneFragment;
        this.event = selectTimingListDataEvent;
    }

    @Override
    public void run() {
        // The summary comes from SceneTimeUtils: a null or empty list gives empty text, two or
        // more entries give one fixed label, and one entry gives its week names and hour:minute.
        CreateSceneFragment.getConditionTextView(this.fragment).setText(SceneTimeUtils.getSelectConditionDescriptionFromTimeList(this.event.timeList));
    }
}
