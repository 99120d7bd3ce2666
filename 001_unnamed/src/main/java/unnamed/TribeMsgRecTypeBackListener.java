/*
 * Click listener that finishes the TribeMsgRecTypeSetActivity it holds, which closes that screen
 * whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeMsgRecTypeSetActivity;

public class TribeMsgRecTypeBackListener implements View.OnClickListener {
    final TribeMsgRecTypeSetActivity activity;

    public TribeMsgRecTypeBackListener(TribeMsgRecTypeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
