/*
 * Routes clicks by view id: the download button starts downloading the selected pictures, the
 * delete button opens delete confirmation, and any other view is ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

public class AlbumButtonClickListener
    implements View.OnClickListener
{
    final RemoteAlbumFragment fragment;

    public AlbumButtonClickListener(RemoteAlbumFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view)
    {
        if (ResourceIds.id.ipc_remoteAlbum_download == view.getId()) {
            RemoteAlbumFragment.invokeDownloadSelected(fragment);
        } else if (ResourceIds.id.ipc_remoteAlbum_delete == view.getId()) {
            RemoteAlbumFragment.invokeConfirmDelete(fragment);
        }
    }
}
