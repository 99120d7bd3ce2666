/*
 * Handler callback that routes message codes to the fragment: 1 calls onLoadSuccess, and 2 calls
 * onLoadError with obj cast to String, so obj must be a String or null. Any other code returns
 * false, which lets the Handler's own handleMessage run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;

public class VideoListMessageHandler implements Handler.Callback {
    final BaseVideoListFragment fragment;

    public VideoListMessageHandler(BaseVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = false;
        switch(message.what) {
        case 1:
            fragment.onLoadSuccess();
            handled = true;
            break;
        case 2:
            fragment.onLoadError((String)message.obj);
            handled = true;
            break;
        default:
            break;
        }

        return handled;
    }
}
