/*
 * Click handler that scrolls the room picker of the GuideRoomActivity it holds back to position 0,
 * its first item.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideRoomActivity;

public class ScrollToTopClickListener implements View.OnClickListener {
    final GuideRoomActivity activity;

    public ScrollToTopClickListener(GuideRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GuideRoomActivity.getRoomPicker(this.activity).scrollToPosition(0);
    }
}
