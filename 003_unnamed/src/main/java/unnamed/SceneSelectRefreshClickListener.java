/*
 * Retry handler: it puts the load view back into its loading state and queries device attributes
 * again for the fragment's channel, passing null as the second argument.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.scene.fragment.SceneSelectMissionFragment;

public class SceneSelectRefreshClickListener implements View.OnClickListener {
    final SceneSelectMissionFragment fragment;

    public SceneSelectRefreshClickListener(SceneSelectMissionFragment sceneSelectMissionFragment) {
        this.fragment = sceneSelectMissionFragment;
    }

    @Override
    public void onClick(View v) {
        SceneSelectMissionFragment.getLoadView(this.fragment).showLoading(0, 0);
        SceneBusiness.queryDeviceAttribute(this.fragment.getChannelID(), null);
    }
}
