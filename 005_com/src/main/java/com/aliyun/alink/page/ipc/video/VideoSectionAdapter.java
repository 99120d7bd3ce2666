/*
 * Shows video items grouped into sections in a RecyclerView, built on the sectioned adapter
 * library. Each inner list of videos is one section with a header and its items, and only the last
 * section can get a load-more footer. Callers push data with updateVideos and change edit mode or
 * the footer's loading state through setters, and each bind reads the shared list and flags at
 * that moment. Click listeners reach holders only when a holder is created, so they should be set
 * before the list is first laid out.
 */
package com.aliyun.alink.page.ipc.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.ipc.album.IPCFooterViewHolder;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

import unnamed.ResourceIds;
import unnamed.VideoItem;

public class VideoSectionAdapter extends SectionedRecyclerViewAdapter<VideoHeaderViewHolder, VideoItemViewHolder, IPCFooterViewHolder> {
    private Context context;
    /**
     * The outer list holds sections and each inner list holds that section's items; the adapter
     * owns this outer list and only updateVideos refills it.
     */
    private ArrayList<ArrayList<VideoItem>> videos;
    private boolean inEditMode;
    private VideoItemViewHolder.VideoItemClickListener videoItemClickListener;
    private IPCFooterViewHolder.LoadMoreClickListener loadMoreClickListener;
    /**
     * The last footer holder created, kept so setIsInLoading can redraw its loading state at once
     * without a full rebind.
     */
    private IPCFooterViewHolder footerViewHolder;
    private VideoHeaderViewHolder.VideoHeaderClickListener videoHeaderClickListener;

    private boolean isInLoading;
    private boolean needLoadMore;

    public VideoSectionAdapter(Context context) {
        this.context = context;
        videos = new ArrayList<ArrayList<VideoItem>>();
        inEditMode = false;
    }

    public void setIsInLoading(boolean isInLoading) {
        this.isInLoading = isInLoading;
        if (footerViewHolder != null) {
            footerViewHolder.render(isInLoading);
        }
    }

    public void setLoadMoreClickListener(IPCFooterViewHolder.LoadMoreClickListener listener) {
        this.loadMoreClickListener = listener;
    }

    /**
     * 是否需要显示loadmore的按钮
     */
    public void setNeedLoadMore(boolean needLoadMore) {
        // Only stored here; the footer appears or disappears at the next rebind, such as the one
        // updateVideos or setInEditMode triggers.
        this.needLoadMore = needLoadMore;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    /**
     * Copies the caller's sections into the adapter's own outer list, so later changes to the
     * caller's outer list are not seen, though the inner lists are the same objects; then every
     * row is rebound.
     */
    public void updateVideos(ArrayList<ArrayList<VideoItem>> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public void setVideoItemClickListener(VideoItemViewHolder.VideoItemClickListener listener) {
        this.videoItemClickListener = listener;
    }

    public void setVideoHeaderClickListener(VideoHeaderViewHolder.VideoHeaderClickListener listener) {
        this.videoHeaderClickListener = listener;
    }

    @Override
    protected int getSectionCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section index past the end counts as empty instead of throwing.
        return videos.size() <= section ? 0 : videos.get(section).size();
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // With no sections, videos.size() - 1 is -1, which matches no section, so no footer shows;
        // with three sections and needLoadMore true, only section 2 gets one.
        return needLoadMore && section == (videos.size() - 1);
    }

    @Override
    protected VideoHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds.Layout.ipc_video_header, parent, false);
        VideoHeaderViewHolder viewHolder = new VideoHeaderViewHolder(view);
        viewHolder.setVideoHeaderClickListener(videoHeaderClickListener);
        return viewHolder;
    }

    @Override
    protected IPCFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds.Layout.ipc_picture_footer, parent, false);
        IPCFooterViewHolder viewHolder = new IPCFooterViewHolder(view);
        viewHolder.setLoadMoreClickListener(loadMoreClickListener);
        // Remembered so later loading changes can reach the footer directly.
        this.footerViewHolder = viewHolder;
        return viewHolder;
    }

    @Override
    protected VideoItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds.Layout.ipc_video_item, parent, false);
        VideoItemViewHolder viewHolder = new VideoItemViewHolder(view);
        viewHolder.setVideoItemClickListener(videoItemClickListener);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(VideoHeaderViewHolder holder, final int section) {
        holder.render(videos.get(section), section, inEditMode);
    }

    @Override
    protected void onBindSectionFooterViewHolder(IPCFooterViewHolder holder, int section) {
        holder.render(isInLoading);
    }

    @Override
    protected void onBindItemViewHolder(VideoItemViewHolder holder, int section, int position) {
        holder.render(videos.get(section).get(position), inEditMode, position);
    }

}
