/*
 * Single-selection member list on BaseSingleSelectStatusAdapter with an optional header row,
 * normal member rows and a footer row. getItemViewType picks each row's type from its position and
 * the data list size. onCreateViewHolder inflates a member layout for normal rows and a shared
 * layout for the header and footer. onBindViewHolder fills rows from the subclass's getItemImage
 * and getItemTitle. Clicking a row's check area selects it when selection is enabled; the selected
 * member row shows a check mark and a distinct name color.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DensityUtils2;
import unnamed.ImageLoader3;
import unnamed.ResourceIds;

public abstract class ASingleMemberSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T> {


    /**
     * View-type ids returned by getItemViewType and dispatched on in onCreateViewHolder.
     */
    private static final int IS_FOOTER = 3;
    private static final int IS_HEADER = 2;
    private static final int IS_NORMAL = 1;

    /**
     * When true, position 0 is always the header row; subclasses can clear it to make position 0
     * an ordinary row.
     */
    protected boolean hasHeader = true;

    public ASingleMemberSelectAdapter(Context context) {
        super(context);
    }

    static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        RelativeLayout mFL_check;
        ImageView mIvAvatar, mIvCheck;
        ASingleMemberSelectAdapter mAdapter;

        SingleSelectViewHolder(View view, ASingleMemberSelectAdapter adapter) {
            super(view);
            mAdapter = adapter;
            mFL_check = view.findViewById(ResourceIds.ViewIds.rl_check);
            mTvName = view.findViewById(ResourceIds.ViewIds.tv_name);
            mIvCheck = view.findViewById(ResourceIds.ViewIds.iv_check);
            mIvAvatar = view.findViewById(ResourceIds.ViewIds.iv_avatar);
            mFL_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelected();
                }
            });

        }

        public void bindViewData(String avatar, String name, int index) {
            if (index == mAdapter.mCurrentSelect) {
                mIvCheck.setVisibility(View.VISIBLE);
                mTvName.setTextColor(0xFF4BD5C8);
            } else {
                mIvCheck.setVisibility(View.GONE);
                mTvName.setTextColor(0xFF000000);
            }
            mTvName.setText(name);
            // A null avatar clears the image so a recycled holder does not keep the previous
            // member's picture.
            if (avatar != null) {
                try {
                    ImageLoader3.instance()
                            .with(mIvAvatar.getContext())
                            .load(avatar)
                            .into(mIvAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mIvAvatar.setImageDrawable(null);
            }
        }

        void onSelected() {
            if (mAdapter.isEnableSelect) {
                mAdapter.setCurrentSelect(getLayoutPosition());
            }
        }
    }

    static class SingleSelectOtherViewHolder extends RecyclerView.ViewHolder {
        View mFL_check;
        public TextView tvName;
        public ImageView ivAvator;
        ASingleMemberSelectAdapter mAdapter;

        public SingleSelectOtherViewHolder(View view, ASingleMemberSelectAdapter adapter) {
            super(view);
            mFL_check = view.findViewById(ResourceIds.ViewIds.rl_check);
            tvName = view.findViewById(ResourceIds.ViewIds.tv_name);
            ivAvator = view.findViewById(ResourceIds.ViewIds.iv_avatar);
            mAdapter = adapter;
            mFL_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelected();
                }
            });

        }

        public void bindViewData(String name, int iconId) {
            tvName.setText(name);
            // The icon is decoded from its resource id on every bind.
            ivAvator.setImageBitmap(BitmapFactory.decodeResource(ivAvator.getContext().getResources(), iconId));
        }

        void onSelected() {
            if (mAdapter.isEnableSelect) {
                mAdapter.setCurrentSelect(getLayoutPosition());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header wins over footer. With hasHeader and five items, position 0 is the header, 4 is
        // the footer and 1 to 3 are normal. With a single item and a header, that item is the
        // header.
        if (hasHeader && position == 0) {
            return IS_HEADER;
        } else if (position == getDataList().size() - 1) {
            return IS_FOOTER;
        } else {
            return IS_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == IS_NORMAL) {
            return new SingleSelectViewHolder(mLayoutInflater.inflate(ResourceIds.Layout.health_item_databelong_member_select, parent, false), this);
        } else if (viewType == IS_FOOTER || viewType == IS_HEADER) {
            return new SingleSelectOtherViewHolder(mLayoutInflater.inflate(ResourceIds.Layout.health_item_databelong_member_select_footer, parent, false), this);
        } else {
            // Not reached with the types getItemViewType returns.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams itemLayoutParams;
        int marginRight;
        if (holder instanceof SingleSelectViewHolder) {
            SingleSelectViewHolder vh = (SingleSelectViewHolder) holder;
            vh.bindViewData(getItemImage(position), getItemTitle(position), position);
            // The item's params are cast to MarginLayoutParams. The first normal row gets a 10dp
            // left margin and every other row none. The margin is set only when it differs, since
            // setLayoutParams starts a new layout pass. Position 0 is a normal row only when
            // hasHeader is false.
            itemLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginRight = DensityUtils2.dp2px(mContext, 10);
            if (position == 0) {
                if (itemLayoutParams.leftMargin != marginRight) {
                    itemLayoutParams.leftMargin = marginRight;
                    holder.itemView.setLayoutParams(itemLayoutParams);
                }
            } else {
                if (itemLayoutParams.leftMargin != 0) {
                    itemLayoutParams.leftMargin = 0;
                    holder.itemView.setLayoutParams(itemLayoutParams);
                }
            }
        } else if (holder instanceof SingleSelectOtherViewHolder) {  // header or footer
            SingleSelectOtherViewHolder vh = (SingleSelectOtherViewHolder) holder;
            // Position 0 here is the header, or the sole row of a one-item list without header. It
            // gets the title, a fixed icon and 10dp left padding; the footer branch only moves the
            // padding to the right side.
            if (position == 0) {
                vh.bindViewData(getItemTitle(position), ResourceIds.Drawable2.health_cannel_attribution);
                holder.itemView.setPadding(DensityUtils2.dp2px(mContext, 10), holder.itemView.getPaddingTop(), 0, holder.itemView.getPaddingBottom());
            } else {
                holder.itemView.setPadding(0, holder.itemView.getPaddingTop(), DensityUtils2.dp2px(mContext, 10), holder.itemView.getPaddingBottom());
            }
        }
    }

    public abstract String getItemImage(int position);

    public abstract String getItemTitle(int position);
}
