/*
 * Runs the fragment's UI reactions for the message codes the album callbacks send. 2 ends a
 * download (hide loading, toast, refresh adapter). 3 shows the download-failed toast. 4 clears the
 * selection. 5 refreshes the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

public class AlbumMessageHandler
    implements Handler.Callback
{
    final RemoteAlbumFragment fragment;

    public AlbumMessageHandler(RemoteAlbumFragment f) {
        fragment = f;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        boolean processed = true;
        int what = message.what;
        switch (what) {
            case 2:
                RemoteAlbumFragment.invokeHideLoading(fragment);
                RemoteAlbumFragment.invokeShowToast(fragment, RemoteAlbumFragment.contextOf(fragment).getString(ResourceIds.string.ipc_download_success));
                RemoteAlbumFragment.invokeRefreshAdapter(fragment);
                break;

            case 3:
                RemoteAlbumFragment.invokeShowToast(fragment, RemoteAlbumFragment.contextOf(fragment).getString(ResourceIds.string.ipc_download_failed));
                break;

            case 4:
                RemoteAlbumFragment.invokeClearSelection(fragment);
                break;

            case 5:
                RemoteAlbumFragment.invokeRefreshList(fragment);
                break;

            default:
                // Returning false for unknown codes lets the Handler fall back to its own
                // handleMessage, as Handler.Callback specifies.
                processed = false;
                break;
        }
        return processed;
    }
}
