/*
 * Dialog button listener whose onClick body is empty, so a click takes no action of its own here.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.health.family.MemberListActivity;

public class MemberDialogCancelListener implements DialogInterface.OnClickListener {
    final MemberListActivity activity;

    public MemberDialogCancelListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
