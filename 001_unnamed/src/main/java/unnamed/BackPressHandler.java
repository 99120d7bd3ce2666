/*
 * Acts as the React Native default back-button handler for a SoundBoxRNActivity. When a back press
 * reaches this default path, the activity is finished.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.douglasv2.SoundBoxRNActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class BackPressHandler implements DefaultHardwareBackBtnHandler {

    final SoundBoxRNActivity activity;

    public BackPressHandler(SoundBoxRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        activity.finish();
    }
}
