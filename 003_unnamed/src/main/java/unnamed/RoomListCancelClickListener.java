/*
 * Cancel handler for the room list. It sets result code 1, the value of
 * Activity.RESULT_FIRST_USER, before finishing, so the calling activity receives that code instead
 * of a plain cancel.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideRoomListActivity;

public class RoomListCancelClickListener implements View.OnClickListener {
    final GuideRoomListActivity activity;

    public RoomListCancelClickListener(GuideRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
