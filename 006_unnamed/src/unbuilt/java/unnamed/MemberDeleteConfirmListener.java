/*
 * Listener for the delete-confirmation dialog. Only the positive button deletes the member whose
 * id was captured when the listener was built; any other button does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.health.family.MemberListActivity;

public class MemberDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MemberListActivity activity;
    final String memberId;

    public MemberDeleteConfirmListener(MemberListActivity activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            MemberListActivity.deleteMember(this.activity, memberId);
        }
    }
}
