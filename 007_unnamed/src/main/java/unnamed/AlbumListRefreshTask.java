/*
 * Posted three seconds after a page loads. It hides the loading indicator and re-checks the empty
 * state of the owning callback's fragment.
 */
package unnamed;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

class AlbumListRefreshTask
    implements Runnable
{
    final AlbumListCallback owner;

    AlbumListRefreshTask(AlbumListCallback c) {
        owner = c;
    }

    @Override
    public void run() {
        RemoteAlbumFragment.invokeHideLoading(owner.fragment);
        RemoteAlbumFragment.invokeUpdateEmptyState(owner.fragment);
    }
}
