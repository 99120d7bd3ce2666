/*
 * Dialog button handler that asks the home to save a new scene for the stored uuid and name,
 * passing null as the bind target, and then closes the home's scene dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.security.models.SecHome;

public class SaveSceneClickListener2 implements DialogInterface.OnClickListener {
    private final SecHome home;
    private final String uuid;
    private final String name;
    private final SecHome.AddSceneCallback callback;
    public SaveSceneClickListener2(SecHome home, String uuid, String name, SecHome.AddSceneCallback callback) {
        this.home = home;
        this.uuid = uuid;
        this.name = name;
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // saveScene is started before the dismiss, so the dialog is still open while the save
        // begins.
        home.saveScene(null, uuid, name, callback);
        home.mShowSceneDialog.dismiss();
    }
}
