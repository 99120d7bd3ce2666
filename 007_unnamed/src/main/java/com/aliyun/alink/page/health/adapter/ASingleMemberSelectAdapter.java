/*
 * Lists members with an avatar and a name, plus a header and a footer item, and keeps one of them
 * selected. getItemViewType puts a header at position 0 when hasHeader is set and a footer at the
 * last index of getDataList(), so both are entries in the data list itself rather than extra
 * positions. Normal entries get SingleSelectViewHolder, while header and footer share
 * SingleSelectOtherViewHolder and its layout. Each holder asks the adapter to select its layout
 * position on click when isEnableSelect is set. The selected normal item shows its check mark and
 * a colored name.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppResources;
import unnamed.DensityUtils;
import unnamed.ImageLoader3;

public abstract class ASingleMemberSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T> {
    /**
     * Distinct view type ids returned by getItemViewType; the values only need to differ from each
     * other.
     */
    private static final int IS_NORMAL = 0x00001;
    private static final int IS_HEADER = 0x00002;
    private static final int IS_FOOTER = 0x00003;

    /**
     * When false, position 0 gets no special case and is a normal item unless it is also the last
     * index.
     */
    protected boolean hasHeader = true;

    public ASingleMemberSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == IS_NORMAL) {
            return new SingleSelectViewHolder(mLayoutInflater.inflate(unnamed.R.layout.item_member_single_select, parent, false), ASingleMemberSelectAdapter.this);
        } else if (viewType == IS_FOOTER || viewType == IS_HEADER) {
            return new SingleSelectOtherViewHolder(mLayoutInflater.inflate(unnamed.R.layout.item_member_single_select_other, parent, false), ASingleMemberSelectAdapter.this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SingleSelectViewHolder) {
            SingleSelectViewHolder holder1 = (SingleSelectViewHolder) holder;
            String imageUrlMore = getItemImage(position);
            String titleMore = getItemTitle(position);
            holder1.bindViewData(imageUrlMore, titleMore, position);
            // The first normal item gets a 10dp left margin and all others get none. The margin is
            // written back only when it differs, because a recycled view can still carry the
            // margin of a position it showed earlier.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            final int dp10 = DensityUtils.dp2px(mContext, 10);
            if(position == 0){
                if(lp.leftMargin != dp10){
                    lp.leftMargin = dp10;
                    holder.itemView.setLayoutParams(lp);
                }
            }
            else{
                if(lp.leftMargin != 0){
                    lp.leftMargin = 0;
                    holder.itemView.setLayoutParams(lp);
                }
            }
        } else if (holder instanceof SingleSelectOtherViewHolder) {
            // Header and footer share one holder class, so the position decides which one is
            // bound: position 0 is bound as the header, with its title, the member header drawable
            // and a 10dp left inset.
            if(position == 0){
                SingleSelectOtherViewHolder holder1 = (SingleSelectOtherViewHolder) holder;
                String titleMore = getItemTitle(position);
                holder1.bindViewData(titleMore, unnamed.R.drawable.ic_member_header);

                View view = holder.itemView;
                // The right padding is reset to 0 because a holder last used as the footer may be
                // reused here.
                view.setPadding(DensityUtils.dp2px(mContext,10),view.getPaddingTop(),0,view.getPaddingBottom());
            }
            else {
                // footer view
                View view = holder.itemView;
                // The footer binds no text or image; only its padding changes, and the left
                // padding is cleared so a holder last used as the header loses that inset.
                view.setPadding(0,view.getPaddingTop(),DensityUtils.dp2px(mContext,10),view.getPaddingBottom());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(hasHeader) {
            if (position == 0) {
                return IS_HEADER;
            }
        }
        // Example: with hasHeader true and five data items, position 0 is the header, 4 is the
        // footer and 1 to 3 are normal. With a single item, position 0 is the header, because that
        // check runs first.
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


        SingleSelectViewHolder(View view, ASingleMemberSelectAdapter adapter) {
            super(view);
            mAdapter = adapter;
            mFL_check = (RelativeLayout) view.findViewById(unnamed.R.id.member_check_container);
            mTvName = (TextView) view.findViewById(AppResources.id.tv_name);
            mIvCheck = (ImageView) view.findViewById(AppResources.id.iv_check);
            mIvAvatar = (ImageView) view.findViewById(AppResources.id.iv_avatar);
            mFL_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelected();
                }
            });
        }

        /**
         * The selected item shows the check icon and a colored name; every other item hides the
         * check and uses opaque black text.
         */
        public void bindViewData(String imageUrlMore, String titleMore, final int position) {
            mIvCheck.setVisibility(position == mAdapter.mCurrentSelect ? View.VISIBLE : View.GONE);
            mTvName.setTextColor(position == mAdapter.mCurrentSelect ? 0xff4bd5c8 : 0xff000000);
            mTvName.setText(titleMore);
            // With a null URL no load is started, and the avatar view is cleared.
            if (imageUrlMore != null) {
                try {
                    ImageLoader3.instance().with(mIvAvatar.getContext())
                            .load(imageUrlMore)
                            .into(mIvAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mIvAvatar.setImageDrawable(null);
            }
        }

        /**
         * Changes the selection only when the adapter allows it; otherwise a click has no effect
         * here.
         */
        public void onSelected() {
            if (mAdapter.isEnableSelect) {
                mAdapter.setCurrentSelect(getLayoutPosition());
            }
        }
    }

    public static class SingleSelectOtherViewHolder extends RecyclerView.ViewHolder {
        ASingleMemberSelectAdapter mAdapter;
        View mFL_check;
        public TextView tvName;
        public ImageView ivAvator;


        public SingleSelectOtherViewHolder(View view, ASingleMemberSelectAdapter adapter) {
            super(view);
            mFL_check = view.findViewById(unnamed.R.id.member_check_container);
            tvName = (TextView) view.findViewById(AppResources.id.tv_name);
            ivAvator = (ImageView) view.findViewById(AppResources.id.iv_avatar);
            mAdapter = adapter;
            mFL_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelected();
                }
            });
        }

        /**
         * The first argument is set as the name text, and the drawable resource is decoded into a
         * new bitmap on every bind.
         */
        public void bindViewData(String imageUrlMore, final int res) {

            tvName.setText(imageUrlMore);
            Resources resources = ivAvator.getContext().getResources();
            ivAvator.setImageBitmap(BitmapFactory.decodeResource(resources, res));

        }

        /**
         * Header and footer route their clicks here too, so with selection enabled they can also
         * become the selected position.
         */
        public void onSelected() {
            if (mAdapter.isEnableSelect) {
                mAdapter.setCurrentSelect(getLayoutPosition());
            }
        }
    }
}
