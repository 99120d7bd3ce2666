/*
 * Save button handler for the name dialog. It copies the entered name into the scene name view
 * before buildSceneJsonOf runs. It then sends the JSON as an add in create mode and as an update
 * otherwise, and logs the JSON.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class SaveSceneClickListener implements DialogInterface.OnClickListener {
    final CreateSceneFragment fragment;
    public SaveSceneClickListener(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String editText = CreateSceneFragment.getEditNameDialog(this.fragment).getEditText();
        CreateSceneFragment.getSceneNameView(this.fragment).setText(editText);
        String buildSceneJsonOf = CreateSceneFragment.buildSceneJsonOf(this.fragment);
        if (CreateSceneFragment.isCreateMode(this.fragment)) {
            SceneBusiness.addScene(this.fragment.getChannelID(), buildSceneJsonOf);
        } else {
            SceneBusiness.updateScene(this.fragment.getChannelID(), buildSceneJsonOf);
        }
        CreateSceneFragment.logMessage(this.fragment, buildSceneJsonOf);
    }
}
