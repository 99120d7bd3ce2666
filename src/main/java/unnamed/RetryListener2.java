package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.spec.PickSpecListActivity;

/** The spec list's retry button: lists the specs again. */
public class RetryListener2 implements View.OnClickListener {
    private final PickSpecListActivity activity;

    public RetryListener2(PickSpecListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadView.hide();
        PickSpecListActivity.reloadSpecs(activity);
    }
}
