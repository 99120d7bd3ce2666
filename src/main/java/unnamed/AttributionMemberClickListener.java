package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.health.adapter.SingleMemberSelectAdapter;
import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.services.dataattribution.DataAttributionActivity;

/**
 * A member in the data attribution page's panel: the header (no member) gives the device's data to
 * no one at once; a member is picked for the belong button; the last entry adds a member.
 */
public class AttributionMemberClickListener implements RecyclerItemClickListener.OnItemClickListener {
    private final DataAttributionActivity activity;

    public AttributionMemberClickListener(DataAttributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        SingleMemberSelectAdapter adapter = DataAttributionActivity.getMembersAdapter(activity);
        if (position >= adapter.getItemCount()) {
            return;
        }
        if (position == 0 && TextUtils.isEmpty(adapter.getItemData(position).getMemberID())) {
            DataAttributionActivity.setSelectUUID(activity, null);
            DataAttributionActivity.getPresenter(activity).belong2Member(DataAttributionActivity.getSelDevice(activity), "");
        } else if (position < adapter.getItemCount() - 1) {
            Person person = adapter.getItemData(position);
            if (person != null) {
                DataAttributionActivity.setSelectUUID(activity, person.getMemberID());
            }
        } else {
            activity.toActivity(MemberEditActivity.class);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
