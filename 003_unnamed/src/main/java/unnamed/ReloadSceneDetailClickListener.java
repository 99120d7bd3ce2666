/*
 * Retry click handler for the scene-detail load view. It switches the view to its loading state,
 * then queries the scene detail again with the channel plus the id and creator from the fragment
 * arguments. The id is passed before the creator here.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class ReloadSceneDetailClickListener implements View.OnClickListener {
    final CreateSceneFragment fragment;
    public ReloadSceneDetailClickListener(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }
    @Override
    public void onClick(View view) {
        CreateSceneFragment.getLoadView(this.fragment).showLoading(0, 0);
        SceneBusiness.querySceneDetail(this.fragment.getChannelID(), this.fragment.getArguments().getString("KEY_SCENE_DETAIL_ID"), this.fragment.getArguments().getString("KEY_SCENE_DETAIL_CREATOR"));
    }
}
