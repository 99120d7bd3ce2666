/*
 * Binds one grid cell of the picture album: a thumbnail loaded through ImageLoader3, a mask shown
 * when the picture is selected, and a click handler built from the current edit mode and picture.
 * The load ticket is kept in the image view's tag, so the next bind of a recycled cell can cancel
 * the previous load before starting its own.
 */
package com.aliyun.alink.page.ipc.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.PictureItemClickListener;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ResourceIds;

public class IPCPictureItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView picture;
    private TextView text;
    private View mask;
    private boolean inEditMode;
    private int picRes = ResourceIds.Drawable2.ipc_picture_small;
    private int picResFailed = ResourceIds.Drawable2.ipc_picture_failed_small;
    View ipc_album_gridview_item_container;


    public interface IPCPictureItemClickListener {
        void onIPCPictureItemClicked(PictureHolder pictureHolder);
    }
    public IPCPictureItemClickListener pictureItemClickListener;

    public IPCPictureItemViewHolder(View itemView) {
        super(itemView);
        ipc_album_gridview_item_container = itemView.findViewById(ResourceIds.ViewIds.ipc_album_gridview_item_container);
        picture = (ImageView) itemView.findViewById(ResourceIds.ViewIds.ipc_album_gridview_item_image);
        text = (TextView) itemView.findViewById(ResourceIds.ViewIds.ipc_album_gridview_item_text);
        mask = itemView.findViewById(ResourceIds.ViewIds.ipc_album_gridview_item_mask);
        inEditMode = false;
    }

    public void setInEditMode(boolean edit) {
        inEditMode = edit;
    }

    public void render(final PictureHolder holder, Context context, final boolean editMode, int position) {
        setInEditMode(editMode);
        String url = holder.thumbnailUrl;

        // The placeholder is set before any load, so an empty URL or a pending load shows it
        // rather than the previous item's image.
        picture.setImageResource(picRes);
        // The previous ticket is cancelled here. The new one replaces it in the tag.
        ImageTicket ticket = (ImageTicket)picture.getTag();
        if (ticket != null) {
            ticket.cancel();
            picture.setTag(null);
        }
        // With no URL the tag stays null and the placeholder remains. picResFailed is passed as
        // the error image for a started load.
        if (!TextUtils.isEmpty(url)) {
            ImageTicket newTicket = ImageLoader3.instance().with(picture.getContext())
                    .load(url)
                    .error(picResFailed)
                    .into(picture);
            picture.setTag(newTicket);
        }

        // A new listener is made on each bind so it captures this bind's editMode and picture.
        ipc_album_gridview_item_container.setOnClickListener(new PictureItemClickListener(this, editMode, holder));
        showSelected(holder);
    }

    /**
     * The mask is INVISIBLE rather than GONE, keeping its space in the cell.
     */
    public void showSelected(PictureHolder holder) {
        if (holder.selected) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.INVISIBLE);
        }
    }

    public void setPictureItemClickListener(IPCPictureItemClickListener listener) {
        pictureItemClickListener = listener;
    }
}
