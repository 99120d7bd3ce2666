/*
 * Dialog button listener that keeps the activity it was made for but does nothing when its button
 * is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    final ThomasBaseActivity activity;

    public DialogCancelListener(ThomasBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
