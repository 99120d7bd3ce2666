/*
 * Avatar picker click handler for the member edit screen. It turns the picked position into a URL
 * with FamilyGroup.AvatarSet.getAvatarUrl and stores it in the activity's avatarUrl field.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.adapter.AImageSingleSelectAdapter;
import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;

public class MemberAvatarClickListener implements AImageSingleSelectAdapter.OnRecyclerViewItemClickListener {
    final MemberEditActivity activity;

    public MemberAvatarClickListener(MemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        this.activity.avatarUrl = FamilyGroup.AvatarSet.getAvatarUrl(position);
    }
}
