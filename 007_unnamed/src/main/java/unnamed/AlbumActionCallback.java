/*
 * Reports the outcome of a remote picture-delete request on a RemoteAlbumFragment. On success it
 * shows a short toast and then removes the selected pictures from the fragment. On failure it only
 * shows a failure toast and leaves the selection as it is.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

public class AlbumActionCallback
    implements ALinkBusiness.IListener
{
    final RemoteAlbumFragment fragment;

    public AlbumActionCallback(RemoteAlbumFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse rsp)
    {
        Toast.makeText(RemoteAlbumFragment.contextOf(fragment), ResourceIds.string.ipc_picture_delete_success, Toast.LENGTH_SHORT).show();
        // Runs after the success toast, so local removal happens only once the request has
        // reported success.
        RemoteAlbumFragment.invokeDeleteSelected(fragment);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response)
    {
        Toast.makeText(RemoteAlbumFragment.contextOf(fragment), ResourceIds.string.ipc_picture_delete_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean needUISafety()
    {
        return true;
    }
}
