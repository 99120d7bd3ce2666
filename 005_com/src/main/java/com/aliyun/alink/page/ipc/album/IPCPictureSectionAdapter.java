/*
 * Feeds day-grouped pictures into a sectioned RecyclerView grid, with one section per inner list,
 * a header for each section and an optional load-more footer on the last section. The owning
 * fragment pushes data in through updatePictures and pushes edit-mode and loading flags through
 * their setters. Each bind reads those fields, so a flag change shows only on the next bind; the
 * loading flag can also reach the kept footer holder directly. Click listeners are handed to each
 * holder when it is created, so they must be set before the RecyclerView starts making holders.
 */
package com.aliyun.alink.page.ipc.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

import unnamed.ResourceIds;

public class IPCPictureSectionAdapter
        extends SectionedRecyclerViewAdapter<IPCPictureHeaderViewHolder, IPCPictureItemViewHolder, IPCFooterViewHolder> {

    protected Context context = null;
    /**
     * Read by every footer bind; setIsInLoading also pushes it straight into the last created
     * footer.
     */
    private boolean isInLoading = false;
    private boolean needLoadMore = false;
    /**
     * The adapter's own outer list: updatePictures refills it, so the caller's outer list can
     * change without effect until the next update, while the inner lists themselves are shared.
     */
    private ArrayList<ArrayList<PictureHolder>> pictures = new ArrayList<ArrayList<PictureHolder>>();

    private IPCPictureHeaderViewHolder.IPCPictureSectionClickListener pictureSectionClickListener;
    private IPCFooterViewHolder.LoadMoreClickListener loadMoreClickListener;
    private IPCPictureItemViewHolder.IPCPictureItemClickListener pictureItemClickListener;
    /**
     * The most recently created footer holder, kept so the loading state can be re-rendered
     * without a full rebind; it stays null until the first footer is made.
     */
    private IPCFooterViewHolder footerViewHolder;

    private boolean inEditMode;

    public IPCPictureSectionAdapter(Context context) {
        this.context = context;
    }

    public void setIsInLoading(boolean loading) {
        this.isInLoading = loading;
        // Before any footer exists, only the field changes and the next footer bind picks it up.
        if (footerViewHolder != null) {
            footerViewHolder.render(isInLoading);
        }
    }

    /**
     * Replaces every section and rebinds everything; an empty list gives zero sections and so no
     * footer.
     */
    public void updatePictures(ArrayList<ArrayList<PictureHolder>> pics) {
        this.pictures.clear();
        this.pictures.addAll(pics);
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here, so the footer appears or goes only on the next rebind.
     */
    public void setNeedLoadMore(boolean need) {
        this.needLoadMore = need;
    }

    public void setInEditMode(boolean isEditMode) {
        this.inEditMode = isEditMode;
        notifyDataSetChanged();
    }

    public void setLoadMoreClickListener(IPCFooterViewHolder.LoadMoreClickListener listener) {
        this.loadMoreClickListener = listener;
    }

    public void setPictureSectionClickListener(IPCPictureHeaderViewHolder.IPCPictureSectionClickListener listener) {
        this.pictureSectionClickListener = listener;
    }

    public void setPictureItemClickListener(IPCPictureItemViewHolder.IPCPictureItemClickListener listener) {
        this.pictureItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The flat adapter position serves as the id, so ids shift whenever sections change.
        return position;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section index past the end yields 0 items instead of throwing.
        return pictures.size() <= section ? 0 : pictures.get(section).size();
    }

    @Override
    protected int getSectionCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Only the last section can carry a footer: with 3 sections and needLoadMore true, section
        // 2 gets it and sections 0 and 1 don't.
        return needLoadMore && (section == pictures.size() - 1);
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected IPCPictureHeaderViewHolder onCreateSectionHeaderViewHolder(
            ViewGroup parent,
            int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds.layout.ipc_picture_header, parent, false);
        IPCPictureHeaderViewHolder vh = new IPCPictureHeaderViewHolder(view);
        // The listener is fixed at creation; a later setter call doesn't reach holders already
        // made.
        vh.setPictureSectionClickListener(pictureSectionClickListener);
        return vh;
    }

    @Override
    protected IPCFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds.layout.ipc_picture_footer, parent, false);
        IPCFooterViewHolder vh = new IPCFooterViewHolder(view);
        vh.setLoadMoreClickListener(loadMoreClickListener);
        footerViewHolder = vh;
        return vh;
    }

    @Override
    protected IPCPictureItemViewHolder onCreateItemViewHolder(
            ViewGroup parent,
            int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds.layout.ipc_album_gridview_item, parent, false);
        IPCPictureItemViewHolder vh = new IPCPictureItemViewHolder(view);
        vh.setPictureItemClickListener(pictureItemClickListener);
        return vh;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(
            IPCPictureHeaderViewHolder holder,
            int section) {
        // The header gets the whole day list, its section index and the edit mode.
        holder.render(pictures.get(section), section, inEditMode);
    }

    @Override
    protected void onBindSectionFooterViewHolder(IPCFooterViewHolder holder, int section) {
        holder.render(isInLoading);
    }

    @Override
    protected void onBindItemViewHolder(IPCPictureItemViewHolder holder, int section,
                                        int position) {
        // position here is the index inside the section, not the flat adapter position.
        holder.render(pictures.get(section).get(position), context, inEditMode, position);
    }

}
