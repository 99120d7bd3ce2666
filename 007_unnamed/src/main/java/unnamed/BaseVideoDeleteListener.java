/*
 * Receives the result of a request to delete recordings from a video list fragment. On success it
 * shows a confirmation toast and then calls removeDeletedVideos so the list drops the deleted
 * entries. On failure it only shows a toast and leaves the list as it was.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;

/**
 * 删除录像的回调
 */
public class BaseVideoDeleteListener implements ALinkBusiness.IListener {
    final BaseVideoListFragment fragment;

    public BaseVideoDeleteListener(BaseVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        Toast.makeText(fragment.getActivity(), ResourceIds.StringIds.ipc_picture_delete_success, Toast.LENGTH_SHORT).show();
        fragment.removeDeletedVideos();
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        Toast.makeText(fragment.getActivity(), ResourceIds.StringIds.ipc_picture_delete_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
