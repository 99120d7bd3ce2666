/*
 * Turns download completion callbacks into messages for the fragment's handler: what 2 for success
 * and what 3 for failure. AlbumMessageHandler then does the UI work on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.aliyun.alink.page.ipc.album.DownloadTask;
import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

public class AlbumDownloadListener
    implements DownloadTask.DownloadListener
{
    final RemoteAlbumFragment fragment;

    public AlbumDownloadListener(RemoteAlbumFragment f) {
        fragment = f;
    }

    @Override
    public void onDownloadSuccess()
    {
        Message msg = Message.obtain();
        msg.what = 2;
        RemoteAlbumFragment.getHandler(fragment).sendMessage(msg);
    }

    @Override
    public void onDownloadFailed()
    {
        Message msg = Message.obtain();
        msg.what = 3;
        RemoteAlbumFragment.getHandler(fragment).sendMessage(msg);
    }
}
