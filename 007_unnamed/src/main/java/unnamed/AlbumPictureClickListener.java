/*
 * Handles a tap on one album picture. In edit mode it updates the fragment's selected set to match
 * the picture's selected flag and refreshes the edit bar count. Otherwise it opens a full picture
 * page for the tapped picture. A null picture is ignored.
 */
package unnamed;

import android.content.Intent;

import com.aliyun.alink.page.ipc.album.IPCPictureItemViewHolder;
import com.aliyun.alink.page.ipc.album.PictureHolder;
import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;
import com.aliyun.alink.page.ipc.view.PictureActivity;

public class AlbumPictureClickListener
    implements IPCPictureItemViewHolder.IPCPictureItemClickListener
{
    final RemoteAlbumFragment fragment;

    public AlbumPictureClickListener(RemoteAlbumFragment f) {
        fragment = f;
    }

    @Override
    public void onIPCPictureItemClicked(PictureHolder holder) {
        if (null == holder) {
            return;
        }

        if (RemoteAlbumFragment.isEditMode(fragment)) {
            // The flag is read, not flipped, so the set always follows the holder's current
            // selected value.
            if (false == holder.selected) {
                (RemoteAlbumFragment.getSelectedPictures(fragment)).remove(holder);
            } else {
                (RemoteAlbumFragment.getSelectedPictures(fragment)).add(holder);
            }
            RemoteAlbumFragment.invokeUpdateEditBar(fragment, 0, (RemoteAlbumFragment.getSelectedPictures(fragment)).size());
        } else {
            // Each version's picture panel opens its own version's picture page.
            Class<?> page = fragment.getActivity() instanceof com.aliyun.alink.page.livePlayer.view.PicturePanelActivity
                    ? com.aliyun.alink.page.livePlayer.view.PictureActivity.class : PictureActivity.class;
            Intent intent = new Intent(fragment.getActivity(), page);
            intent.putExtra("uuid", RemoteAlbumFragment.getUuid4(fragment));
            intent.putExtra("pictureHolder", holder);
            // The picture page gets the device uuid and the tapped holder. Request code 2 lets the
            // activity's result handler recognise it.
            fragment.getActivity().startActivityForResult(intent, 2);
        }
    }
}
