/*
 * Renders a member picker with single selection, using three row kinds: an optional header at
 * position 0, a footer at the last data position, and normal member rows in between.
 * getItemViewType picks the kind. onCreateViewHolder inflates the member layout for normal rows
 * and a shared other layout for the header and footer. onBindViewHolder fills each row from the
 * subclass's getItemImage and getItemTitle. Both holder types offer onSelected, which moves
 * mCurrentSelect in BaseSingleSelectStatusAdapter only while isEnableSelect is set.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppResources.Dimens;
import unnamed.AppResources.DrawableIds;
import unnamed.AppResources.LayoutIds2;
import unnamed.DensityUtils;
import unnamed.ImageLoader4;
import unnamed.SingleSelectClickListener;
import unnamed.SingleSelectOtherClickListener;

public abstract class ASingleMemberSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T> {

  private static final int IS_NORMAL = 1;
  private static final int IS_HEADER = 2;
  private static final int IS_FOOTER = 3;
  /**
   * When false, position 0 is no longer a header; it is bound as a normal member row, or as the
   * footer if it is the only item.
   */
  protected boolean hasHeader = true;

  public ASingleMemberSelectAdapter(Context context) {
    super(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

    RecyclerView.ViewHolder holder = null;
    View itemView;

    if (viewType == IS_NORMAL) {
      itemView = mLayoutInflater.inflate(LayoutIds2.member_select_item, viewGroup, false);
      holder = new SingleSelectViewHolder(itemView, this);
    } else if (viewType == IS_FOOTER || viewType == IS_HEADER) {
      itemView = mLayoutInflater.inflate(LayoutIds2.member_select_other_item, viewGroup, false);
      holder = new SingleSelectOtherViewHolder(itemView, this);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof SingleSelectViewHolder) {
      ((SingleSelectViewHolder) viewHolder).bindViewData(this.getItemImage(position),
          this.getItemTitle(position), position);
      // Only a normal row at position 0 gets a 10 dp left margin, which happens only when
      // hasHeader is false, since otherwise position 0 is the header.
      int defDp = 10;
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView
          .getLayoutParams();
      int dp10 = DensityUtils.dp2px(mContext, defDp);
      if (position == 0) {
        // Layout params are reassigned only when the margin actually differs, so rebinding an
        // unchanged row does not request a new layout.
        if (params.leftMargin != dp10) {
          params.leftMargin = dp10;
          viewHolder.itemView.setLayoutParams(params);
        }

      } else {
        if (params.leftMargin != 0) {
          params.leftMargin = 0;
          viewHolder.itemView.setLayoutParams(params);
        }
      }

    } else if (viewHolder instanceof SingleSelectOtherViewHolder) {
      // Position 0 (the header when hasHeader is set) gets the title, the header icon and left
      // padding; the other case, the footer, only has its right padding set.
      if (position == 0) {
        ((SingleSelectOtherViewHolder) viewHolder).bindViewData(this.getItemTitle(position),
            DrawableIds.member_select_header_icon);
        viewHolder.itemView.setPadding(DensityUtils.dp2px(mContext, 10),
            viewHolder.itemView.getPaddingTop(), 0, viewHolder.itemView.getPaddingBottom());
      } else {
        viewHolder.itemView.setPadding(0, viewHolder.itemView.getPaddingTop(),
            DensityUtils.dp2px(mContext, 10),
            viewHolder.itemView.getPaddingBottom());
      }
    }
  }

  /**
   * The header check runs first, so it wins at position 0. E.g. with 5 items and hasHeader true, 0
   * is the header, 4 is the footer and 1 to 3 are normal; with hasHeader false and 1 item,
   * position 0 is the footer.
   */
  public int getItemViewType(int position) {
    if (hasHeader && position == 0) {
      return IS_HEADER;
    }
    if (position == getDataList().size() - 1) {
      return IS_FOOTER;
    }
    return IS_NORMAL;
  }

  public abstract String getItemImage(int position);

  public abstract String getItemTitle(int position);

  public static class SingleSelectViewHolder extends RecyclerView.ViewHolder {

    ASingleMemberSelectAdapter mAdapter;
    RelativeLayout mFL_check;
    TextView mTvName;
    ImageView mIvCheck;
    ImageView mIvAvatar;

    SingleSelectViewHolder(View itemView, ASingleMemberSelectAdapter adapter) {
      super(itemView);
      mAdapter = adapter;

      mFL_check = (RelativeLayout) itemView.findViewById(Dimens.member_select_check);
      mTvName = (TextView) itemView.findViewById(Dimens.member_select_name);
      mIvCheck = (ImageView) itemView.findViewById(Dimens.member_select_check_icon);
      mIvAvatar = (ImageView) itemView.findViewById(Dimens.member_select_avatar);
      mFL_check.setOnClickListener(new SingleSelectClickListener(this));
    }

    public void bindViewData(String url, String title, int position) {
      // The selected row shows the check icon and a distinct text color; other rows hide the icon
      // and use opaque black.
      mIvCheck.setVisibility(position == mAdapter.mCurrentSelect ? View.VISIBLE : View.GONE);
      mTvName.setTextColor(
          position == mAdapter.mCurrentSelect ? 0xff4bd5c8 : 0xff000000);

      mTvName.setText(title);
      // A null url clears the image so a recycled holder does not keep the previous avatar.
      if (null != url) {
        // Loader errors are printed and swallowed so binding continues.
        try {
          ImageLoader4.instance().with(mIvAvatar.getContext()).load(url)
              .into(mIvAvatar);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        mIvAvatar.setImageDrawable(null);
      }
    }

    public void onSelected() {
      if (mAdapter.isEnableSelect) {
        this.mAdapter.setCurrentSelect(this.getLayoutPosition());
      }
    }
  }


  public static class SingleSelectOtherViewHolder extends RecyclerView.ViewHolder {

    View mFL_check;
    public TextView tvName;
    public ImageView ivAvator;
    ASingleMemberSelectAdapter mAdapter;

    /**
     * Through onSelected, header and footer rows can take the selection like member rows, subject
     * to the same isEnableSelect check.
     */
    public SingleSelectOtherViewHolder(View itemView, ASingleMemberSelectAdapter adapter) {
      super(itemView);
      mFL_check = itemView.findViewById(Dimens.member_select_check);
      tvName = (TextView) itemView.findViewById(Dimens.member_select_name);
      ivAvator = (ImageView) itemView.findViewById(Dimens.member_select_avatar);
      mAdapter = adapter;
      mFL_check.setOnClickListener(new SingleSelectOtherClickListener(this));
    }

    public void bindViewData(String title, int resId) {
      tvName.setText(title);
      // The icon is decoded from a drawable resource into a bitmap on each bind.
      Bitmap bitmap = BitmapFactory
          .decodeResource(ivAvator.getContext().getResources(), resId);
      ivAvator.setImageBitmap(bitmap);
    }

    public void onSelected() {
      if (mAdapter.isEnableSelect) {
        this.mAdapter.setCurrentSelect(this.getLayoutPosition());
      }
    }
  }
}
