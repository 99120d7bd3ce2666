/*
 * Handles confirmation in the delete dialog. In template or create mode the fragment is closed
 * without sending any request. For an existing scene, SceneBusiness deletes it using the creator
 * and id from the fragment arguments. The dialog is dismissed in every case.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class DeleteSceneClickListener implements DialogInterface.OnClickListener {
    final CreateSceneFragment fragment;
    public DeleteSceneClickListener(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CreateSceneFragment.logMessage(this.fragment, "delete scene");
        if (CreateSceneFragment.isTemplateMode(this.fragment) || CreateSceneFragment.isCreateMode(this.fragment)) {
            CreateSceneFragment.popFragmentOf(this.fragment);
        } else {
            // The creator is passed before the id here, the reverse of the querySceneDetail call.
            SceneBusiness.deleteScene(this.fragment.getChannelID(), this.fragment.getArguments().getString("KEY_SCENE_DETAIL_CREATOR"), this.fragment.getArguments().getString("KEY_SCENE_DETAIL_ID"));
        }
        CreateSceneFragment.getConfirmDialog(this.fragment).dismiss();
    }
}
