/*
 * On click, when selection is enabled, flips the picture's selected flag and redraws the item. It
 * then reports the click to the holder's item listener in every case.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.album.IPCPictureItemViewHolder;
import com.aliyun.alink.page.ipc.album.PictureHolder;

public class PictureItemClickListener implements View.OnClickListener {
    final PictureHolder pictureHolder;
    final IPCPictureItemViewHolder holder;
    final boolean selectable;

    public PictureItemClickListener(IPCPictureItemViewHolder holder, boolean selectable, PictureHolder pictureHolder) {
        this.holder = holder;
        this.selectable = selectable;
        this.pictureHolder = pictureHolder;
    }

    @Override
    public void onClick(View view) {
        if (selectable) {
            // Flips the flag on the picture object itself, so the selection lasts as long as that
            // object does.
            pictureHolder.selected = !pictureHolder.selected;
            holder.showSelected(pictureHolder);
        }

        // Called whether or not selection is enabled, and the result of the toggle above is
        // already visible to it.
        holder.pictureItemClickListener.onIPCPictureItemClicked(pictureHolder);
    }
}
