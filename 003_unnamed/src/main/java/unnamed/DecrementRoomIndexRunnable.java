/*
 * Scrolls the room picker of GuideRoomActivity to one less than the room-size entry at index 3, so
 * that array needs at least four entries. For example, a value of 5 there scrolls to position 4.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideRoomActivity;

public class DecrementRoomIndexRunnable implements Runnable {
    final GuideRoomActivity activity;

    public DecrementRoomIndexRunnable(GuideRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideRoomActivity.scrollPickerToPos(this.activity, GuideRoomActivity.getRoomSizes(this.activity)[3] - 1);
    }
}
