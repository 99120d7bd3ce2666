/*
 * Dialog button handler that closes the home's scene dialog and opens the scene-choice screen for
 * the stored scene id and name.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.aliyun.alink.page.security.activity.SecChoiceSceneActivity;
import com.aliyun.alink.page.security.models.SecHome;

public class ChooseSceneClickListener implements DialogInterface.OnClickListener {
    private final SecHome home;
    private final Activity activity;
    private final String sceneId;
    private final String sceneName;
    public ChooseSceneClickListener(SecHome home, Activity activity, String sceneId, String sceneName) {
        this.home = home;
        this.activity = activity;
        this.sceneId = sceneId;
        this.sceneName = sceneName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog held on SecHome rather than the dialog argument, so
        // mShowSceneDialog must still be set when the button is clicked.
        home.mShowSceneDialog.dismiss();
        SecChoiceSceneActivity.launch(activity, sceneId, sceneName);
    }
}
