/*
 * Runs ActivityScreenShotManager.takeScreenShot on this handler's looper thread when message 0
 * arrives; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ScreenShotHandler extends Handler
{

    ScreenShotHandler(ActivityScreenShotManager screenshotmanager)
    {
        owner = screenshotmanager;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 0:
            owner.takeScreenShot();
            break;
        }
    }

    final ActivityScreenShotManager owner;
}
