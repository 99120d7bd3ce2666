/*
 * Add-button handler for HealthFragment that shows the loading view and restarts whichever step
 * its flags name. When isLoadingFamily is true it calls loadFamilyFromCheck; otherwise, when
 * isRegistering is true, it calls checkHealthKitFromUi.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthFragment;

public class HealthAddClickListener implements View.OnClickListener {
    final HealthFragment fragment;

    public HealthAddClickListener(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The family flag is tested first, so it wins when both flags are set; with neither set,
        // the click does nothing.
        if (HealthFragment.isLoadingFamily(this.fragment)) {
            HealthFragment.getLoadView(this.fragment).showLoading(AppResources.DrawableIds.loading_image, 0);
            HealthFragment.loadFamilyFromCheck(this.fragment);
        } else if (HealthFragment.isRegistering(this.fragment)) {
            HealthFragment.getLoadView(this.fragment).showLoading(AppResources.DrawableIds.loading_image, 0);
            HealthFragment.checkHealthKitFromUi(this.fragment);
        }
    }
}
