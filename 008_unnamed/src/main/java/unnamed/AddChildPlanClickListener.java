/*
 * Click handler that logs a tracking event and then opens the add-child screen from the fragment
 * it was given.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.router.child.RouterChildFragment;
import com.aliyun.alink.page.router.child.detail.AddChildActivity;

public class AddChildPlanClickListener implements View.OnClickListener {

    final RouterChildFragment fragment;

    public AddChildPlanClickListener(RouterChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the Intent is built, so the event is logged even if starting the
        // activity then throws.
        RouterUtils.track("clickStartChildPlanBtn");
        // The fragment's host activity serves as the Intent context.
        Intent intent = new Intent(fragment.getActivity(), AddChildActivity.class);
        fragment.startActivity(intent);
    }

}
