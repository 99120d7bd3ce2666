/*
 * Initializes the YW SDK when run, passing AlinkApplication.getInstance() rather than the stored
 * SoundBoxApplication.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.SoundBoxApplication;

public class YwSdkInitTask implements Runnable {
    final SoundBoxApplication application;

    public YwSdkInitTask(SoundBoxApplication application){
        this.application = application;
    }

    @Override
    public void run() {
        IMSdkInitializer.initYWSDK(AlinkApplication.getInstance());
    }
}
