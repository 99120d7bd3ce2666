/*
 * Binds the header row of one picture group: a date title, a count of items and a select-all
 * control. render takes the date from the group's first picture. In edit mode it swaps the count
 * for the select-all control, whose label depends on whether every picture in the group is
 * selected. Clicks on that control go to a PictureSectionClickListener built with this holder, the
 * group and its position.
 */
package com.aliyun.alink.page.ipc.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.PictureSectionClickListener;
import unnamed.ResourceIds;

public class IPCPictureHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the header's views and a checked flag, which is false unless the one-argument
     * constructor is given true.
     */
    public class HeaderViews {
        public TextView title;
        public TextView numbers;
        public View selectAll;
        public boolean checked;

        public HeaderViews() {
            this(false);
        }

        public HeaderViews(boolean check) {
            checked = check;
        }
    }
    public HeaderViews viewHolder;
    private boolean inEditMode;
    TextView date;
    TextView numbers;
    View select;

    public interface IPCPictureSectionClickListener {
        void onIPCPictureSectionClicked(ArrayList<PictureHolder> pictures, int position, HeaderViews holder);
    }
    public IPCPictureSectionClickListener pictureSectionClickListener;

    public IPCPictureHeaderViewHolder(View headerView) {
        super(headerView);
        viewHolder = new HeaderViews();
        viewHolder.title = (TextView) headerView.findViewById(ResourceIds.ViewIds.ipc_picture_title);
        viewHolder.numbers = (TextView) headerView.findViewById(ResourceIds.ViewIds.ipc_picture_numbers);
        viewHolder.selectAll = headerView.findViewById(ResourceIds.ViewIds.ipc_picture_selectAll);

        inEditMode = false;
        pictureSectionClickListener = null;
    }

    public void setPictureSectionClickListener(IPCPictureSectionClickListener listener) {
        pictureSectionClickListener = listener;
    }

    public void setInEditMode(boolean edit) {
        inEditMode = edit;
    }

    /**
     * The inEditMode parameter, not the field set by setInEditMode, decides the layout here. A
     * null or empty group returns early and leaves the views as they were from any earlier bind.
     */
    public void render(final ArrayList<PictureHolder> pictures, final int position, boolean inEditMode) {
        if (pictures == null || pictures.isEmpty()) {
            return;
        }

        long timeStamp = pictures.get(0).timeStamp;
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timeStamp);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        String datetime = new String(year + "年" + (month+1) + "月" + day + "日");
        viewHolder.title.setText(datetime);
        viewHolder.selectAll.setOnClickListener(new PictureSectionClickListener(this, pictures, position));
        String numbers = new String(pictures.size() + "条报警信息");
        viewHolder.numbers.setText(numbers);

        if (inEditMode) {
            // Example: with three pictures of which one is unselected, the loop stops there and
            // the control offers select-all. With all three selected, it offers cancel.
            boolean selectedAll = true;
            for (PictureHolder ph : pictures) {
                if (!ph.selected) {
                    selectedAll = false;
                    break;
                }
            }

            // selectAll must be a TextView in the layout for these casts to hold.
            if (selectedAll) {
                ((TextView)viewHolder.selectAll).setText(ResourceIds.StringIds.ipc_picture_cancel_selectAll);
            } else {
                ((TextView)viewHolder.selectAll).setText(ResourceIds.StringIds.ipc_picture_selectAll);
            }
            // INVISIBLE keeps the hidden view's space, so the row's layout does not shift between
            // modes.
            viewHolder.numbers.setVisibility(View.INVISIBLE);
            viewHolder.selectAll.setVisibility(View.VISIBLE);
        } else {
            viewHolder.numbers.setVisibility(View.VISIBLE);
            viewHolder.selectAll.setVisibility(View.INVISIBLE);
        }
    }
}
