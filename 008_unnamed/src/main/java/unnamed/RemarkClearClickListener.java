/*
 * Tap handler that empties the nickname field of the editor. It sends nothing and does not close
 * the screen.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.device.detail.EditNickActivity;

public class RemarkClearClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final EditNickActivity activity;

    public RemarkClearClickListener(EditNickActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        EditNickActivity.getNickEdit(activity).setText("");
    }

}
