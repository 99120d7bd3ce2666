/*
 * Receives camera callbacks and relays them to CCHelperController: the pause state goes through
 * its handler, status goes to its listener and to the preview, frames go to the controller and to
 * CameraController, and saved pictures are only logged.
 */
package unnamed;

import android.os.Message;

import com.zalnolio.smartsdk.camera.CameraListener;

class CameraCallbackRelay implements CameraListener
{

    CameraCallbackRelay(CCHelperController cchelpercontroller)
    {
        owner = cchelpercontroller;
    }

    @Override
    public void notifyPauseState(boolean flag)
    {
        // The pause flag is sent as message 5 with arg1 set to 1 for paused and 0 otherwise, so
        // the owner's handler thread processes it.
        android.os.Message message = Message.obtain(owner.handler);
        message.what = 5;

        if(flag)
            message.arg1 = 1;
        else
            message.arg1 = 0;

        message.sendToTarget();
    }

    @Override
    public void onCameraStatus(int i, boolean flag)
    {
        if(owner.listener != null)
            owner.listener.onCameraStatus(i, flag);

        // A true flag shows the camera preview and a false flag closes it, after the listener has
        // been told.
        if(flag)
            owner.showCameraPreview();
        else
            owner.closeCameraPreview();
    }

    @Override
    public void onCameraPreviewFrame(byte abyte0[], int i, int j, int k, int l)
    {
        owner.pushFrame(abyte0, i, j);
        CameraController.getInstance().sendFrame(abyte0, i, j, k, l);
    }

    @Override
    public void onPictureSaved(boolean saved)
    {
        owner.logger.d("onPictureSaved " + saved);
    }

    final CCHelperController owner;
}
