/*
 * Feeds a sectioned RecyclerView of pictures grouped into sections. It creates and binds header,
 * item and optional footer holders. Edit mode, loading state and the load-more flag live here and
 * are passed down to holders on each bind. Click listeners are handed to holders only when they
 * are created, so they must be set before the list first builds its holders.
 */
package com.aliyun.alink.page.ipc.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

import unnamed.ResourceIds;

public class IPCPictureSectionAdapter extends SectionedRecyclerViewAdapter<IPCPictureHeaderViewHolder, IPCPictureItemViewHolder, IPCFooterViewHolder> {
    protected Context context = null;
    /**
     * Outer list is one entry per section, inner list is that section's pictures; the headers
     * label each section with its first picture's day.
     */
    private ArrayList<ArrayList<PictureHolder>> pictures = new ArrayList<ArrayList<PictureHolder>>();
    // 页面底部是否还有更多元素可以显示
    private boolean needLoadMore;
    // 是不是在进行load more中
    private boolean isInLoading;
    private boolean inEditMode;
    private IPCPictureHeaderViewHolder.IPCPictureSectionClickListener pictureSectionClickListener;
    private IPCPictureItemViewHolder.IPCPictureItemClickListener pictureItemClickListener;
    /**
     * Most recently created footer, kept so setIsInLoading can relabel it at once without a
     * rebind.
     */
    private IPCFooterViewHolder footerViewHolder;
    private IPCFooterViewHolder.LoadMoreClickListener loadMoreClickListener;

    public IPCPictureSectionAdapter(Context context) {
        super();
        this.context = context;

    }


    /**
     * No notifyDataSetChanged here; only the footer already created is relabelled, and others pick
     * up the flag when bound.
     */
    public void setIsInLoading(boolean isInLoading) {
        this.isInLoading = isInLoading;
        if (footerViewHolder != null){
            footerViewHolder.render(isInLoading);
        }
    }


    /**
     * Copies the section references into this adapter's own outer list. The inner lists are the
     * caller's objects, so later changes to them show up on the next bind.
     */
    public void updatePictures(ArrayList<ArrayList<PictureHolder>> update) {
        pictures.clear();
        pictures.addAll(update);
        notifyDataSetChanged();
    }


    /**
     * Takes effect only on the next notify or rebind, since nothing is refreshed here.
     */
    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }


    /**
     * Triggers a full rebind so every header and item re-renders in the new mode.
     */
    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }


    /**
     * Reaches only footers created after this call; an existing footer keeps its old listener.
     */
    public void setLoadMoreClickListener(IPCFooterViewHolder.LoadMoreClickListener loadMoreClickListener) {
        this.loadMoreClickListener = loadMoreClickListener;

    }


    public void setPictureSectionClickListener(IPCPictureHeaderViewHolder.IPCPictureSectionClickListener listener) {
        this.pictureSectionClickListener = listener;
    }


    public void setPictureItemClickListener(IPCPictureItemViewHolder.IPCPictureItemClickListener listener) {
        this.pictureItemClickListener = listener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section past the end counts as empty instead of throwing.
        if (pictures.size() <= section) {
            return 0;
        }
        return pictures.get(section).size();
    }

    @Override
    protected int getSectionCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Only the last section can get a footer; with no sections, size() - 1 is -1, so none gets
        // one.
        return needLoadMore && (section == pictures.size() - 1);
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected IPCPictureHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(ResourceIds.Layout.ipc_picture_section_header, parent, false);
        IPCPictureHeaderViewHolder dvh = new IPCPictureHeaderViewHolder(v);
        dvh.setPictureSectionClickListener(pictureSectionClickListener);
        return dvh;
    }

    @Override
    protected IPCFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(ResourceIds.Layout.ipc_picture_section_footer, parent, false);
        IPCFooterViewHolder dvh = new IPCFooterViewHolder(v);
        dvh.setLoadMoreClickListener(loadMoreClickListener);
        footerViewHolder = dvh;
        return dvh;
    }

    @Override
    protected IPCPictureItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(ResourceIds.Layout.ipc_picture_album_item_child, parent, false);

        IPCPictureItemViewHolder dvh = new IPCPictureItemViewHolder(v);
        dvh.setPictureItemClickListener(pictureItemClickListener);
        return dvh;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(IPCPictureHeaderViewHolder holder, int section) {
            // Assumes the section index is within the current list; the counts above only report
            // sections that exist.
            ArrayList<PictureHolder> picHolders = pictures.get(section);
            holder.render(picHolders, section, inEditMode);
    }

    @Override
    protected void onBindSectionFooterViewHolder(IPCFooterViewHolder holder, int section) {
        holder.render(isInLoading);
    }

    @Override
    protected void onBindItemViewHolder(IPCPictureItemViewHolder holder, int section, int position) {
        ArrayList<PictureHolder> picHolders = pictures.get(section);
        PictureHolder picHolder = picHolders.get(position);
        // The position within the section is passed as the item's grid index.
        holder.render(picHolder, context, inEditMode,position);
    }

}
