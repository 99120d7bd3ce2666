/*
 * Handles taps in the member panel. Position 0 with no member ID is the unassigned entry and at
 * once asks the presenter to clear the selected device's owner. The last position opens member
 * editing. Any other position only records that member's ID as pending on the activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;
import com.aliyun.alink.page.health.models.Person;

public class MemberItemClickListener2 implements RecyclerItemClickListener.OnItemClickListener {
    final DataAttributionActivity activity;

    public MemberItemClickListener2(DataAttributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The empty auid makes belong2Member send the change only when the device currently has an
        // owner.
        if ((pos == 0) && TextUtils.isEmpty(DataAttributionActivity.getMemberAdapter(activity).getItemData(pos).getMemberID())) {
            DataAttributionActivity.setPendingDeviceUuid(activity, null);
            ((DataAttributionPresenter) (DataAttributionActivity.getBelongPresenter(activity))).belong2Member(DataAttributionActivity.getSelectedDevice(activity), "");
            return;
        }
        // A missing adapter or an out-of-range position does nothing.
        if ((DataAttributionActivity.getMemberAdapter(activity) == null) || (DataAttributionActivity.getMemberAdapter(activity).getItemCount() <= pos)) {
            return;
        }
        // Example: with four items, positions 0 to 2 record a member and position 3, the add entry
        // appended by buildMemberOptions, opens MemberEditActivity.
        if (pos < DataAttributionActivity.getMemberAdapter(activity).getItemCount() - 1) {
            Person person = DataAttributionActivity.getMemberAdapter(activity).getItemData(pos);
            if (person != null) {
                DataAttributionActivity.setPendingDeviceUuid(activity, person.getMemberID());
            }
        } else {
            activity.toActivity(MemberEditActivity.class);
        }
    }

    @Override
    public void onItemLongClick(View view, int pos) {
    }
}
