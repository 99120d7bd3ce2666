/*
 * Closes the group info screen on click by finishing the held activity, without setting a result.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeInfoCloseListener implements View.OnClickListener {

    final TribeInfoActivity activity;

    public TribeInfoCloseListener(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
