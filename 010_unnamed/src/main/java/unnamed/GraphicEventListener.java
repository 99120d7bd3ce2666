/*
 * Relays graphic manager events to the controller. A video connect result goes both to the
 * controller and to the session manager, and a disconnect is handled as a video timeout. Close
 * camera tears down the camera preview and stream, and take picture triggers a capture.
 */
package unnamed;

import com.zalnolio.smartsdk.server.OnGraphicManagerListener;

class GraphicEventListener
        implements OnGraphicManagerListener
{

    GraphicEventListener(CCHelperController cchelpercontroller)
    {
        owner = cchelpercontroller;
    }

    @Override
    public void onVideoConnectResult(short word0)
    {
        owner.logger.d(" OnGraphicManagerListener onVideoConnectResult result  = " + word0);
        owner.onVideoConnectResult(word0);
        RemoteSessionManager.getSessionManager().handleVideoConnectResult(word0, false);
    }

    @Override
    public void onDisconnected()
    {
        owner.logger.i("onDisconnected");
        owner.handleVideoTimeout();
    }

    @Override
    public void onCloseCamera()
    {
        owner.logger.d("close camera");
        CameraPreviewManager.getInstance().stopPreview(owner.context);
        CameraController.getInstance().stopCameraStream();

        // When the session is paused, streaming stops with the camera and does not fall back to
        // the screen stream.
        if(!RemoteSessionManager.getSessionManager().isPaused())
            CameraController.getInstance().startScreenStream();
    }

    @Override
    public void onCameraTakePicture()
    {
        owner.logger.d("take picture");
        CameraPreviewManager.getInstance().takePicture2();
    }

    @Override
    public void onCameraInfoRespond()
    {
        owner.logger.d("onCameraInfoRespond");
    }

    final CCHelperController owner;
}
