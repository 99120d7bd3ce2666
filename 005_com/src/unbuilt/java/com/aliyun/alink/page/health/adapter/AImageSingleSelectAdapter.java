/*
 * Single-selection list of images built on BaseSingleSelectStatusAdapter, which holds the current
 * selection and the enable flag read here. Each row is a SingleSelectViewHolder that loads the
 * image URL the subclass returns from getItemImage. The row styles itself by whether its position
 * equals the adapter's current selection. A click on a row's container asks the adapter to select
 * that row, then reports to the optional item-click listener.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public abstract class AImageSingleSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T> {

    /**
     * Each adapter instance holds its own listener.
     */
    public OnRecyclerViewItemClickListener listener;

    public void setListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        AImageSingleSelectAdapter mAdapter;
        FrameLayout mContainer;
        ImageView mImageViewAvatar;
        ImageView mImageViewUpperLayout;


        SingleSelectViewHolder(View view, AImageSingleSelectAdapter adapter) {
            super(view);
            mAdapter = adapter;
            mContainer = view.findViewById(ResourceIds.ViewIds.fl_check);
            mImageViewAvatar = view.findViewById(ResourceIds.ViewIds.imageview_avatar);
            mImageViewUpperLayout = view.findViewById(ResourceIds.ViewIds.imageview_upperlayout);
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection runs before the listener, so the position passed on is the
                    // adapter's selection after the update. When selection is disabled the
                    // listener still fires, with whatever was selected before.
                    onSelected();
                    if (mAdapter.listener != null) {
                        mAdapter.listener.onClick(view, mAdapter.mCurrentSelect);
                    }
                }
            });

        }

        public void bindViewData(String url, int index) {
            // The selected row hides its overlay image and gets the ring background; every other
            // row shows the overlay and gets the null-drawable background.
            if (index == mAdapter.mCurrentSelect) {
                mImageViewUpperLayout.setVisibility(View.GONE);
                mContainer.setBackgroundResource(ResourceIds.Drawable2.health_view_util_ring);
            } else {
                mImageViewUpperLayout.setVisibility(View.VISIBLE);
                mContainer.setBackgroundResource(ResourceIds.Drawable2.health_null_drawable);
            }
            // Image loading errors are printed and swallowed so one bad URL does not abort
            // binding.
            try {
                ImageUrlUtils.getValidImageSize(40, true);
                ImageLoader3.instance()
                        .with(mImageViewAvatar.getContext())
                        .load(url)
                        .into(mImageViewAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void onSelected() {
            if (mAdapter.isEnableSelect) {
                // getLayoutPosition gives the row's position in the current layout, the same index
                // that binding compares against mCurrentSelect.
                mAdapter.setCurrentSelect(getLayoutPosition());
            }
        }
    }

    public AImageSingleSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleSelectViewHolder(mLayoutInflater.inflate(ResourceIds.Layout.health_item_avatar_select, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleSelectViewHolder) {
            SingleSelectViewHolder vh = (SingleSelectViewHolder) holder;
            vh.bindViewData(getItemImage(position), position);
        }
    }

    public abstract String getItemImage(int position);


    public interface OnRecyclerViewItemClickListener {
        void onClick(View view, int position);
    }
}
