/*
 * Shows a list of text rows, each with a check icon, with one row selected at a time. Each row's
 * title comes from the subclass's getItemTitle. The row compares its position with the adapter's
 * mCurrentSelect to choose the checked or unchecked icon. Tapping a row's container asks the
 * adapter to select that row when isEnableSelect is set.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.R;

public abstract class ASingleSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T>{

    public ASingleSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type; the holder keeps the adapter so it can read the selection
        // and request changes.
        return new SingleSelectViewHolder(mLayoutInflater.inflate(R.layout.item_single_select, parent, false), ASingleSelectAdapter.this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SingleSelectViewHolder) {
            SingleSelectViewHolder holder1 = (SingleSelectViewHolder) holder;
            String titleString = getItemTitle(position);
            holder1.bindViewData(titleString, position);

        }
    }

    public abstract String getItemTitle(int position);

    public static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        ASingleSelectAdapter mAdapter;
        FrameLayout mFL_check;
        TextView mTvName;
        ImageView mIvCheck;

        SingleSelectViewHolder(View view, ASingleSelectAdapter adapter) {
            super(view);
            mAdapter = adapter;
            mFL_check = (FrameLayout) view.findViewById(R.id.single_select_container);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_check);
            mFL_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelected();
                }
            });
        }

        public void bindViewData(String titleMore, final int position) {
            
            // The icon is set in both branches, so a recycled row never keeps the checked state of
            // another position.
            if(position == mAdapter.mCurrentSelect) {
                mIvCheck.setImageResource(R.drawable.ic_checked);
            }
            else{
                mIvCheck.setImageResource(R.drawable.ic_unchecked);
            }
            mTvName.setText(titleMore);
        }

        public void onSelected() {
            if (mAdapter.isEnableSelect) {
                // Unlike the other single-select holders, this one reads its position with
                // getPosition.
                mAdapter.setCurrentSelect(getPosition());
            }
        }
    }
}
