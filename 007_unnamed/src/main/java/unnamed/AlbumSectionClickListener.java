/*
 * Selects or deselects every picture under an album section header in one tap. It sets each
 * picture's selected flag, adds it to or removes it from the fragment's selected set, then redraws
 * the grid and the edit bar count.
 */
package unnamed;

import com.aliyun.alink.page.ipc.album.IPCPictureHeaderViewHolder;
import com.aliyun.alink.page.ipc.album.PictureHolder;
import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class AlbumSectionClickListener
    implements IPCPictureHeaderViewHolder.IPCPictureSectionClickListener
{
    final RemoteAlbumFragment fragment;

    public AlbumSectionClickListener(RemoteAlbumFragment f) {
        fragment = f;
    }

    @Override
    public void onIPCPictureSectionClicked(ArrayList<PictureHolder> pictures, int position, IPCPictureHeaderViewHolder.HeaderViews holder)
    {
        Iterator iterator;
        // The header's current checked state decides the direction: unchecked selects all, checked
        // deselects all.
        if (false == holder.checked) {
            for (iterator = pictures.iterator(); iterator.hasNext();) {
                PictureHolder pictureHolder = (PictureHolder)iterator.next();
                pictureHolder.selected = true;
                (RemoteAlbumFragment.getSelectedPictures(fragment)).add(pictureHolder);
            }

        } else {
            for (iterator = pictures.iterator(); iterator.hasNext();) {
                PictureHolder pictureHolder = (PictureHolder)iterator.next();
                pictureHolder.selected = false;
                (RemoteAlbumFragment.getSelectedPictures(fragment)).remove(pictureHolder);
            }

        }
        // The adapter is refreshed once after the loop so the grid redraws all changed flags
        // together.
        RemoteAlbumFragment.getAdapter(fragment).notifyDataSetChanged();
        // Reports the new size of the whole selected set, not just this section's.
        RemoteAlbumFragment.invokeUpdateEditBar(fragment, 0, (RemoteAlbumFragment.getSelectedPictures(fragment)).size());
    }
}
