package unnamed;

import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.main.HealthFragment;
import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;

/**
 * Family-load callback for the health fragment; the loading flag is cleared on both success and
 * failure.
 */
public class HealthFragmentFamilyCallBack implements FamilyCallBack {
    final HealthFragment fragment;

    public HealthFragmentFamilyCallBack(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<Person> persons) {
        HealthFragment.setLoadingFamily(fragment, false);

        // Family data is loaded before the health-kit check, and the check runs only while the
        // fragment is not destroyed.
        HealthFragment.loadFamilyData(fragment);

        if (!fragment.destroyed) {
            HealthFragment.checkHealthKitFromUi(fragment);
        }
    }

    @Override
    public void onFail(String msg) {
        // On failure the loading flag is cleared, then the fragment shows its load error.
        HealthFragment.setLoadingFamily(fragment, false);
        fragment.showLoadError();
    }
}
