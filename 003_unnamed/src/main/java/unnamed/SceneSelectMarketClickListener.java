/*
 * Click handler that opens the local market page from the mission-selection fragment's host
 * activity through the router.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.scene.fragment.SceneSelectMissionFragment;
import com.aliyun.alink.page.pageroutor.ARouter;

public class SceneSelectMarketClickListener implements View.OnClickListener {
    final SceneSelectMissionFragment fragment;

    public SceneSelectMarketClickListener(SceneSelectMissionFragment sceneSelectMissionFragment) {
        this.fragment = sceneSelectMissionFragment;
    }

    @Override
    public void onClick(View v) {
        ARouter.navigate(this.fragment.getActivity(), "alink://local/home3/market.html");
    }
}
