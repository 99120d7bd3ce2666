/*
 * Handles a tap on a section header: it passes the section's pictures and index to the header's
 * listener, then flips the header's checked flag.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.album.IPCPictureHeaderViewHolder;

import java.util.ArrayList;

public class PictureSectionClickListener implements View.OnClickListener {
    final IPCPictureHeaderViewHolder holder;
    final int index;
    final ArrayList sectionPictures;

    public PictureSectionClickListener(IPCPictureHeaderViewHolder holder, ArrayList sectionPictures, int index) {
        this.holder = holder;
        this.sectionPictures = sectionPictures;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (holder.pictureSectionClickListener != null) {
            holder.pictureSectionClickListener.onIPCPictureSectionClicked(sectionPictures, index, holder.viewHolder);
        }
        // The flag is flipped after the callback, so the listener sees the value from before the
        // tap. It flips even when no listener is set.
        holder.viewHolder.checked = !holder.viewHolder.checked;
    }
}
