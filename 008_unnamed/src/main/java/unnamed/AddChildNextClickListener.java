/*
 * Moves from choosing a child to setting times. When the activity has a selected auid, a click
 * records a tracking event and starts TimeSettingActivity in create mode with that auid, expecting
 * a result under request code 100.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.router.child.detail.AddChildActivity;
import com.aliyun.alink.page.router.child.detail.TimeSettingActivity;

public class AddChildNextClickListener implements View.OnClickListener {
    final AddChildActivity activity;

    public AddChildNextClickListener(AddChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no auid selected (null or empty), the click does nothing at all.
        if (!TextUtils.isEmpty(AddChildActivity.getSelectedAuid(activity))) {
            RouterUtils.track("clickFamilyMemberNextBtn");
            Intent intent2 = new Intent(this.activity, TimeSettingActivity.class);
            intent2.putExtra("mode", TimeSettingActivity.MODE_CREATE);
            intent2.putExtra("auid", AddChildActivity.getSelectedAuid(activity));
            this.activity.startActivityForResult(intent2, 100);
        }
    }
}
