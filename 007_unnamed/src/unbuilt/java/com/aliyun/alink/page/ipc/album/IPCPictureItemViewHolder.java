/*
 * Binds one thumbnail cell of the album grid. Each bind resets the image to a placeholder and
 * cancels any load still attached to the view. It then starts a new load for the thumbnail URL,
 * attaches the click handler for the current edit mode, and shows or hides a selection mask. The
 * pending load task is stored in the ImageView's tag, so it can be found and cancelled when a
 * recycled cell is bound again.
 */
package com.aliyun.alink.page.ipc.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ImageLoadTask;
import unnamed.ImageLoader4;
import unnamed.PictureItemClickListener;
import unnamed.ResourceIds;

public class IPCPictureItemViewHolder extends RecyclerView.ViewHolder{
    View ipc_album_gridview_item_container;
    private ImageView picture;
    private TextView text;
    private View mask;
    /**
     * Placeholder drawable shown while a thumbnail loads or when there is no URL; picResFailed is
     * shown when loading fails.
     */
    private int picRes = ResourceIds.DrawableConstants.ipc_picture_default;
    private int picResFailed = ResourceIds.DrawableConstants.ipc_picture_failed;

    private boolean inEditMode;
    public interface IPCPictureItemClickListener {
        void onIPCPictureItemClicked(PictureHolder ipcAlbumPictureHolder);
    }

    public IPCPictureItemClickListener pictureItemClickListener;


    public IPCPictureItemViewHolder(View itemView) {
        super(itemView);
        ipc_album_gridview_item_container = itemView.findViewById(ResourceIds.Id.ipc_album_gridview_item_container);
        picture = (ImageView) itemView.findViewById(ResourceIds.Id.ipc_album_gridview_item_picture);
        text = (TextView) itemView.findViewById(ResourceIds.Id.ipc_album_gridview_item_text);
        mask = itemView.findViewById(ResourceIds.Id.ipc_album_gridview_item_mask);
        inEditMode = false;
    }


    public void setInEditMode(boolean isInEditMode) {
        inEditMode = isInEditMode;
    }


    public void render(PictureHolder ipcAlbumPictureHolder, Context context, boolean inEditMode, int itemInGridView) {
        setInEditMode(inEditMode);
        String url = ipcAlbumPictureHolder.thumbnailUrl;
        // Resetting first stops a recycled cell from showing the previous picture while the new
        // one loads.
        picture.setImageResource(picRes);
        ImageLoadTask ipcAlbumAsyncTask = (ImageLoadTask) picture.getTag();
        // Cancelling the earlier load keeps a slow, older request from overwriting the picture
        // just requested.
        if (ipcAlbumAsyncTask != null) {
            ipcAlbumAsyncTask.cancel(true);
        }

        // With an empty URL no load starts and the placeholder stays; the tag still holds the
        // cancelled earlier task, and a later cancel on it does no new work.
        if (!TextUtils.isEmpty(url)) {
            ipcAlbumAsyncTask = ImageLoader4.instance()
                    .with(picture.getContext())
                    .load(url)
                    .error(picResFailed)
                    .into(picture);
            picture.setTag(ipcAlbumAsyncTask);
        }
        // Rebuilt on each bind so the listener sees this cell's current picture and edit mode.
        ipc_album_gridview_item_container.setOnClickListener(new PictureItemClickListener(this,inEditMode,ipcAlbumPictureHolder));
        showSelected(ipcAlbumPictureHolder);

    }

    /**
     * Mask visibility follows only the picture's selected flag, so this can be called again to
     * refresh selection without reloading the image.
     */
    public final void showSelected(PictureHolder ipcAlbumPictureHolder) {
        if (ipcAlbumPictureHolder.selected) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.INVISIBLE);
        }
    }
    public void setPictureItemClickListener(IPCPictureItemClickListener pictureItemClickListener) {
        this.pictureItemClickListener = pictureItemClickListener;
    }

}
