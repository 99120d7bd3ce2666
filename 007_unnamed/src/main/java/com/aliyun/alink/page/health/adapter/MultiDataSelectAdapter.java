/*
 * Shows titled rows with a check icon and lets the user toggle rows only while action mode is
 * marked as shown. Subclasses supply each row's text through getItemTitle. The nested holder reads
 * the adapter's private flags and callback directly and uses the base class's selection methods.
 * Outside action mode, a long press only asks the registered callback to show it, and the host
 * reports the state back through setIsActionModeShow.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppResources;
import unnamed.SelectClickListener;

public abstract class MultiDataSelectAdapter<T> extends BaseMultiSelectAdapter<T> {
    /**
     * Gates taps: while false, onSelected ignores clicks, and a long press requests action mode
     * instead of selecting.
     */
    private boolean isActionModeShow = false;
    private OnActionModeCallBack onActionModeCallBack;

    public MultiDataSelectAdapter(Context context) {
        super(context);
    }

    public void setOnActionModeCallBack(OnActionModeCallBack onActionModeCallBack) {
        this.onActionModeCallBack = onActionModeCallBack;
    }

    public interface OnActionModeCallBack {
        void showActionMode();
    }

    /**
     * Turning action mode off drops every selection so none carry into the next session; turning
     * it on keeps the current ones.
     */
    public void setIsActionModeShow(boolean actionModeShow) {
        this.isActionModeShow = actionModeShow;
        if (!actionModeShow) {
            clearAllSelect();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, whatever its viewType.
        return new MultiDataSelectViewHolder(mLayoutInflater.inflate(AppResources.layout.item_multi_select_layout, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MultiDataSelectViewHolder) {
            MultiDataSelectViewHolder viewHolder = (MultiDataSelectViewHolder) holder;
            viewHolder.bindViewData(getItemTitle(position), position);
        }
    }

    public static class MultiDataSelectViewHolder extends RecyclerView.ViewHolder {
        MultiDataSelectAdapter mAdapter;
        RelativeLayout mContainer;
        TextView mTvName;
        ImageView mIvCheck;

        MultiDataSelectViewHolder(View itemView, MultiDataSelectAdapter adapter) {
            super(itemView);
            this.mAdapter = adapter;
            mContainer = (RelativeLayout) itemView.findViewById(AppResources.id.containerLayout);
            mTvName = (TextView) itemView.findViewById(AppResources.id.nameText);
            mIvCheck = (ImageView) itemView.findViewById(AppResources.id.checkImage);
            mContainer.setOnClickListener(new SelectClickListener(this));
        }

        public void bindViewData(String title, int position) {
            mTvName.setText(title);
            if (!mAdapter.isSelected(position)) {
                mIvCheck.setImageResource(AppResources.drawable.unselectedIcon);
            } else {
                mIvCheck.setImageResource(AppResources.drawable.selectedIcon);
            }
        }

        public void onSelected() {
            // Two conditions must hold: selection enabled in the base adapter and action mode
            // shown. If either is false, a tap does nothing.
            if (!mAdapter.isSelectedEnable) {
                return;
            }

            //actionModer弹出的情况下，点击选中数据，否则无效果
            if (!mAdapter.isActionModeShow) {
                return;
            }
            // This toggles the row. A selected row at position 3 is removed from the selection and
            // an unselected one is added; then only that row is rebound, so bindViewData swaps its
            // icon.
            if (mAdapter.isSelected(getPosition())) {
                //已选择数据，先去掉选中，然后通知该条数据刷新状态
                mAdapter.removeSelectPosition(getPosition());
            } else {
                //未选择数据，先将数据选中，然后通知该条数据刷新状态
                mAdapter.addSelectPosition(getPosition());
            }
            mAdapter.notifyItemChanged(getPosition());
        }

        /**
         * Always returns true. In action mode a long press toggles like a tap; otherwise it only
         * calls the callback, if one is set, and selects nothing.
         */
        boolean onLongSelected() {

            //长按时，如果actionModer弹出，那么点击选择事件生效
            if (mAdapter.isActionModeShow) {
                onSelected();
            } else {
                if (null != mAdapter.onActionModeCallBack) {
                    mAdapter.onActionModeCallBack.showActionMode();
                }
            }
            return true;
        }
    }

    /**
     * Supplies the text bound into each row's name view.
     */
    public abstract String getItemTitle(int position);
}
