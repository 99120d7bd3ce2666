/*
 * Adapts a list of sections, each a list of VideoItem, to a sectioned RecyclerView: one header and
 * its item cells per section, and a load-more footer only on the last section while needLoadMore
 * is set. Changing edit mode or the data rebinds every row. The last footer created is kept, so
 * setIsInLoading can update it without a rebind.
 */
package com.aliyun.alink.page.ipc.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.ipc.album.IPCFooterViewHolder;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

import unnamed.ResourceIds2;
import unnamed.VideoItem;

public class VideoSectionAdapter extends SectionedRecyclerViewAdapter<VideoHeaderViewHolder, VideoItemViewHolder, IPCFooterViewHolder>{

    private Context context;
    /**
     * updateVideos copies the outer list, but the inner lists are shared with the caller.
     */
    private ArrayList<ArrayList<VideoItem>> videos;

    private boolean inEditMode;
    private boolean isInLoading;
    private boolean needLoadMore;

    /**
     * At most one footer exists, because only the last section has one.
     */
    private IPCFooterViewHolder footerViewHolder;
    private IPCFooterViewHolder.LoadMoreClickListener loadMoreClickListener;

    private VideoItemViewHolder.VideoItemClickListener videoItemClickListener;
    private VideoHeaderViewHolder.VideoHeaderClickListener videoHeaderClickListener;

    public VideoSectionAdapter(Context context) {
        this.context = context;
        this.videos = new ArrayList<ArrayList<VideoItem>>();
        this.inEditMode = false;
    }

    public void setIsInLoading(boolean isInLoading) {
        this.isInLoading = isInLoading;
        if (footerViewHolder != null) {
            // Updates the visible footer directly, without notifying the adapter.
            footerViewHolder.render(isInLoading);
        }
    }

    public void setLoadMoreClickListener(IPCFooterViewHolder.LoadMoreClickListener listener) {
        this.loadMoreClickListener = listener;
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        // Does not notify; it takes effect at the next rebind.
        this.needLoadMore = needLoadMore;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    public void updateVideos(ArrayList<ArrayList<VideoItem>> items) {
        // Clearing first keeps repeated updates from appending duplicates.
        this.videos.clear();
        this.videos.addAll(items);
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
        // A section index out of range gives 0 items instead of throwing.
        if (videos.size() <= section) {
            return 0;
        }
        return videos.get(section).size();
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this.context);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Example: with 3 sections only section 2 gets a footer; an empty list gives -1, which no
        // section matches.
        return needLoadMore && section == videos.size() - 1;
    }

    @Override
    protected VideoHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds2.layout.video_section_header, parent, false);
        VideoHeaderViewHolder viewHolder = new VideoHeaderViewHolder(view);
        // Listeners are handed over only at creation, so they must be set before holders are
        // created.
        viewHolder.setVideoHeaderClickListener(this.videoHeaderClickListener);
        return viewHolder;
    }

    @Override
    protected IPCFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds2.layout.video_section_footer, parent, false);
        IPCFooterViewHolder viewHolder = new IPCFooterViewHolder(view);
        viewHolder.setLoadMoreClickListener(loadMoreClickListener);
        this.footerViewHolder = viewHolder;
        return viewHolder;
    }

    @Override
    protected VideoItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ResourceIds2.layout.video_section_item, parent, false);
        VideoItemViewHolder viewHolder = new VideoItemViewHolder(view);
        viewHolder.setVideoItemClickListener(videoItemClickListener);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(VideoHeaderViewHolder holder, int section) {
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
