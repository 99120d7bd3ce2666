/*
 * Binds the header row of one picture section. It shows the day of the section's first picture and
 * either a picture count or a select-all toggle. In edit mode the toggle reads "unselect all" only
 * when every picture in the section is already selected. Each bind attaches a fresh click listener
 * to that toggle carrying the section's list and index. The listener is built with this holder, so
 * the callback stored on this holder can be reached from it.
 */
package com.aliyun.alink.page.ipc.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.PictureSectionClickListener;
import unnamed.ResourceIds;

public class IPCPictureHeaderViewHolder extends RecyclerView.ViewHolder{

    TextView date;
    TextView numbers;
    View select;
    /**
     * Inner, not static, class grouping the header's views. Its checked flag defaults to false and
     * is not changed anywhere in this class.
     */
    public class HeaderViewRefs {
        public TextView date;
        public TextView countLabel;
        public View selectButton;
        public boolean checked;
        public HeaderViewRefs(){
            this(false);
        }
        public HeaderViewRefs(boolean checked){
            this.checked =checked;
        }

    }

    public HeaderViewRefs viewHolder;

    public IPCPictureSectionClickListener pictureSectionClickListener;
    private boolean inEditMode;
    public interface  IPCPictureSectionClickListener{
        void onIPCPictureSectionClicked(ArrayList<PictureHolder> pictures, int section, HeaderViewRefs viewHolder);
    }

    public IPCPictureHeaderViewHolder(View itemView) {
        super(itemView);
        viewHolder = new HeaderViewRefs();
        viewHolder.date = (TextView)itemView.findViewById(ResourceIds.Id.ipc_picture_section_date);
        viewHolder.countLabel = (TextView)itemView.findViewById(ResourceIds.Id.ipc_picture_section_count);
        viewHolder.selectButton =  itemView.findViewById(ResourceIds.Id.ipc_picture_section_select);
        inEditMode = false;
        pictureSectionClickListener = null;
    }


    public void setPictureSectionClickListener(IPCPictureSectionClickListener listener){
        pictureSectionClickListener = listener;
    }


    public void setInEditMode(boolean is){
        inEditMode = is;
    }

    /**
     * The inEditMode argument, not the field, decides the layout here.
     */
    public void render( ArrayList<PictureHolder> ipcAlbumPictureHolders, int section, boolean inEditMode) {
        // A null or empty section returns before anything is set, so a recycled header keeps the
        // text and listener of its previous bind.
        if (ipcAlbumPictureHolders == null || ipcAlbumPictureHolders.isEmpty()) {
            return;
        }
        // The date comes from the first picture alone. MONTH is zero-based, so month index 0 is
        // shown as "1月".
        long timeStamp = ipcAlbumPictureHolders.get(0).timeStamp;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        String text = new String(""
                + year + "年"
                + (month + 1) +"月"
                + day +"日"
        );

        viewHolder.date.setText(text);
        // Rebuilt on every bind so a recycled header reports its current section and list, not the
        // ones it was created for.
        viewHolder.selectButton.setOnClickListener(new PictureSectionClickListener(this,ipcAlbumPictureHolders,section));
        // Shows the section size followed by a fixed label, e.g. 12 pictures gives "12条报警信息".
        String countLabel = new String("" + ipcAlbumPictureHolders.size() + "条报警信息");
        viewHolder.countLabel.setText(countLabel);

        if (inEditMode) {
            boolean checked = true;
            // Stops at the first unselected picture; the list is known to be non-empty here, so
            // checked stays true only if all are selected.
            for (PictureHolder picture : ipcAlbumPictureHolders) {
                if (!picture.selected) {
                    checked = false;
                    break;
                }
            }
            if (checked) {
                ((TextView) viewHolder.selectButton).setText(ResourceIds.Strings.ipc_picture_unselect_all);
            } else {
                ((TextView) viewHolder.selectButton).setText(ResourceIds.Strings.ipc_picture_select_all);
            }


            // INVISIBLE rather than GONE keeps both views' space, so the header layout does not
            // shift when edit mode toggles.
            viewHolder.countLabel.setVisibility(View.INVISIBLE);
            viewHolder.selectButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.countLabel.setVisibility(View.VISIBLE);
            viewHolder.selectButton.setVisibility(View.INVISIBLE);
        }


    }
}
