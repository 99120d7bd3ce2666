/*
 * Click handler that closes the message screen by finishing the MsgActivity it was created with.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.message.MsgActivity;

public class MsgCloseListener implements View.OnClickListener {

    final MsgActivity activity;

    public MsgCloseListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
