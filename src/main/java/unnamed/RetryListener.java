package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.family.PickMemberActivity;

/** The member picker's retry button: loads the family again. */
public class RetryListener implements View.OnClickListener {
    private final PickMemberActivity activity;

    public RetryListener(PickMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PickMemberActivity.reload(activity);
    }
}
