/*
 * Button handler for the exit dialog: it dismisses that dialog and then calls popFragmentOf, so
 * the user leaves the scene screen and no save request is sent.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    final CreateSceneFragment fragment;
    public DialogDismissListener(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CreateSceneFragment.getExitDialog(this.fragment).dismiss();
        CreateSceneFragment.popFragmentOf(this.fragment);
    }
}
