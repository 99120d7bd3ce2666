package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.spec.PickSpecListActivity;

/** The spec list's confirm button: sends the checked specs. */
public class PickSpecConfirmListener implements View.OnClickListener {
    private final PickSpecListActivity activity;

    public PickSpecConfirmListener(PickSpecListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PickSpecListActivity.submitSelection(activity);
    }
}
