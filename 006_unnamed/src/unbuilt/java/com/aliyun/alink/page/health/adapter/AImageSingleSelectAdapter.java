/*
 * Shows rows of images from which one can be picked, building on the selection state kept by
 * BaseSingleSelectStatusAdapter. Every row uses one layout. Binding asks the subclass for the
 * image url through getItemImage and paints the row as selected or not by comparing its position
 * with mCurrentSelect. Taps on a row's container go to a SingleImageSelectClickListener built
 * around the holder, and the holder's onSelected changes the selection only while isEnableSelect
 * is set.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.AppResources.Dimens;
import unnamed.AppResources.DrawableIds;
import unnamed.AppResources.LayoutIds2;
import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.SingleImageSelectClickListener;

public abstract class AImageSingleSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T> {

  /**
   * Each adapter instance holds its own listener.
   */
  public OnRecyclerViewItemClickListener listener;

  public void setListener(OnRecyclerViewItemClickListener listener) {
    this.listener = listener;
  }

  public AImageSingleSelectAdapter(Context context) {
    super(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = mLayoutInflater.inflate(LayoutIds2.image_single_select_item, viewGroup, false);
    SingleSelectViewHolder viewHolder = new SingleSelectViewHolder(view, this);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof SingleSelectViewHolder) {
      ((SingleSelectViewHolder) viewHolder).bindViewData(this.getItemImage(position), position);
    }
  }

  /**
   * Supplies the image url for a row; the url is passed straight to the image loader.
   */
  public abstract String getItemImage(int position);

  public static class SingleSelectViewHolder extends RecyclerView.ViewHolder {

    FrameLayout mContainer;
    public AImageSingleSelectAdapter mAdapter;
    ImageView mImageViewAvatar;
    ImageView mImageViewUpperLayout;

    /**
     * The click listener is attached once per holder; onSelected reads getLayoutPosition at tap
     * time, so the position stays right after the row is recycled or moved.
     */
    SingleSelectViewHolder(View itemView, AImageSingleSelectAdapter adapter) {
      super(itemView);
      mAdapter = adapter;
      mContainer = (FrameLayout) itemView.findViewById(Dimens.image_select_container);
      mImageViewAvatar = (ImageView) itemView.findViewById(Dimens.image_select_avatar);
      mImageViewUpperLayout = (ImageView) itemView.findViewById(Dimens.image_select_upper_layer);
      mContainer.setOnClickListener(new SingleImageSelectClickListener(this));
    }

    public void bindViewData(String url, int position) {
      // The selected row hides its overlay layer and takes the selected background; every other
      // row shows the overlay.
      if (position == mAdapter.mCurrentSelect) {
        mImageViewUpperLayout.setVisibility(View.GONE);
        mContainer.setBackgroundResource(DrawableIds.image_select_selected_bg);
      } else {
        mImageViewUpperLayout.setVisibility(View.VISIBLE);
        mContainer.setBackgroundResource(DrawableIds.image_select_normal_bg);
      }
      // Load errors are printed and swallowed, so one bad url cannot abort binding.
      try {
        ImageUrlUtils.getValidImageSize(40, true);
        ImageLoader4.instance().with(mImageViewAvatar.getContext()).load(url)
            .into(mImageViewAvatar);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void onSelected() {
      if (mAdapter.isEnableSelect) {
        this.mAdapter.setCurrentSelect(this.getLayoutPosition());
      }
    }

  }

  public interface OnRecyclerViewItemClickListener {

    void onClick(View view, int position);
  }

}
