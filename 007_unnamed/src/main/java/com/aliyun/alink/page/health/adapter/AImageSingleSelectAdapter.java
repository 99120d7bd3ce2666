/*
 * Shows a list of images with one of them marked as selected, and reports clicks on each image.
 * onBindViewHolder asks the subclass for each position's image URL through getItemImage and passes
 * it to the holder. The holder styles the item as selected or not by comparing its position with
 * the adapter's mCurrentSelect. A click on the holder's container first asks the adapter to move
 * the selection there, if selection is enabled, and then calls the adapter's listener with the
 * layout position.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.AppResources;
import unnamed.ImageUrlUtils;
import unnamed.ImageLoader3;

public abstract class AImageSingleSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T> {

    /**
     * Per instance, so each adapter keeps its own listener. Setting it on one adapter does not
     * affect the others.
     */
    public OnRecyclerViewItemClickListener listener;

    public void setListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public AImageSingleSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses this one holder type, and the holder keeps a reference back to this
        // adapter so it can read the selection state and the listener.
        return new SingleSelectViewHolder(mLayoutInflater.inflate(unnamed.R.layout.item_image_single_select, parent, false), AImageSingleSelectAdapter.this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SingleSelectViewHolder) {
            SingleSelectViewHolder holder1 = (SingleSelectViewHolder) holder;
            String imageUrlMore = getItemImage(position);
            holder1.bindViewData(imageUrlMore, position);

        }
    }

    /**
     * Supplies the image URL for a position; the string is handed straight to the image loader.
     */
    public abstract String getItemImage(int position);


    public static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        public AImageSingleSelectAdapter mAdapter;
        ImageView mImageViewAvatar, mImageViewUpperLayout;
        FrameLayout mContainer;

        SingleSelectViewHolder(View view, AImageSingleSelectAdapter adapter) {
            super(view);
            mAdapter = adapter;
            mContainer = (FrameLayout) view.findViewById(unnamed.R.id.single_select_container);
            mImageViewAvatar = (ImageView) view.findViewById(unnamed.R.id.image_avatar);
            mImageViewUpperLayout = (ImageView) view.findViewById(unnamed.R.id.image_upper_layout);
            // The click handler is attached once per holder, so it reads the position at click
            // time through getLayoutPosition rather than using one fixed at bind time.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelected();
                    if (mAdapter.listener != null) {
                        // The listener is called even when selection is disabled, and only after
                        // the selection change has been requested.
                        mAdapter.listener.onClick(v, getLayoutPosition());
                    }
                }
            });
        }

        public void bindViewData(String imageUrl, final int position) {

            // Both branches set the overlay visibility and the background, so a recycled holder
            // never keeps the look of the position it showed before.
            if(position == mAdapter.mCurrentSelect){
                mImageViewUpperLayout.setVisibility(View.GONE);
                mContainer.setBackgroundResource(unnamed.R.drawable.bg_image_selected);
            }
            else{
                mImageViewUpperLayout.setVisibility(View.VISIBLE);
                mContainer.setBackgroundResource(unnamed.R.drawable.bg_image_unselected);
            }

            // A failure while loading is printed and swallowed, so binding still finishes with the
            // selection styling already applied.
            try {
                ImageUrlUtils.getValidImageSize(40, true);
                ImageLoader3.instance().with(mImageViewAvatar.getContext())
                        .load(imageUrl)
                        .into(mImageViewAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onSelected() {
            if (mAdapter.isEnableSelect) {
                mAdapter.setCurrentSelect(getLayoutPosition());
            }
        }
    }


    public interface OnRecyclerViewItemClickListener {
        void onClick(View view, int position);
    }
}
