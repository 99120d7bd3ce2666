/*
 * Starts paging when the last adapter row scrolls into view. The listener is asked to start a
 * load; if it does, a loading footer is added and further triggers are blocked until the caller
 * reports the result through onRefreshComplete. Success removes the footer, while failure turns it
 * into a tap-to-retry prompt that asks the listener again. The footer TextView is created once and
 * reused across loads.
 */
package com.aliyun.alink.page.soundbox.uikit.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ResourceIds;
import unnamed.DisplayUtils;

public class LoadMoreListView extends ListView {
	/**
	 * True from a started load until a successful completion or a declined retry; while it is set,
	 * scrolling never asks for more.
	 */
	private boolean loading;
	private TextView bottomIndicator;
	private OnLoadMoreListener loadMoreListener;

	public LoadMoreListView(Context context) {
		super(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OnLoadMoreListener getLoadMoreListener() {
		return loadMoreListener;
	}

	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Built lazily and then reused, so removeFooterView gets the same instance that was added.
	 */
	private TextView getBottomIndicator() {
		if (bottomIndicator == null) {
			bottomIndicator = new TextView(getContext());
			bottomIndicator.setText(ResourceIds.StringIds.text_soundbox_loading_fetching);
			bottomIndicator.setGravity(Gravity.CENTER);
			bottomIndicator.setTextColor(Color.argb(0xff,0x99,0x99,0x99));
			bottomIndicator.setPadding(0, (int)DisplayUtils.convertDp2Px(getContext(), 8)
					, 0, (int)DisplayUtils.convertDp2Px(getContext(), 8));
			bottomIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		return bottomIndicator;
	}

	public void onRefreshComplete() {
		onRefreshComplete(true);
	}

	/**
	 * Ignored when no load is in progress. On failure loading stays true, so only the retry prompt
	 * can restart a load.
	 */
	public void onRefreshComplete(boolean success) {
		if (loading) {
			if (success) {
				loading = false;
				try {
					// Any error from removal is printed and swallowed.
					removeFooterView(getBottomIndicator());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				TextView bottomIndicator = getBottomIndicator();
				bottomIndicator.setText(ResourceIds.StringIds.text_soundbox_click_to_reload);
				bottomIndicator
						.setOnClickListener(new BottomIndicatorClickListener());
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// With rows from 10 onward shown and 5 children, range is 15; an adapter count of 15 means
		// the last row is on screen.
		int range = getFirstVisiblePosition() + getChildCount();
		// Without an adapter there is nothing to load. The listener returning false means
		// nothing was started, so no footer is added.
		if (getAdapter() != null && getAdapter().getCount() == range && !loading
				&& loadMoreListener != null && loadMoreListener.onLoadMore(this)) {
			loading = true;
			addFooterView(getBottomIndicator());
		}
	}

	public interface OnLoadMoreListener {
		boolean onLoadMore(LoadMoreListView view);
	}

	class BottomIndicatorClickListener implements OnClickListener {
		private BottomIndicatorClickListener() {
		}

		@Override
		public void onClick(View v) {
			// A started retry keeps the footer and restores its fetching text. A declined one
			// clears loading and removes the footer, so scrolling can trigger again.
			if (LoadMoreListView.this.loadMoreListener != null
					&& LoadMoreListView.this.loadMoreListener.onLoadMore(LoadMoreListView.this)) {
				TextView indicator = LoadMoreListView.this
						.getBottomIndicator();
				indicator.setText(ResourceIds.StringIds.text_soundbox_loading_fetching);
				indicator.setOnClickListener(null);
			} else {
				loading = false;
				TextView indicator = LoadMoreListView.this
						.getBottomIndicator();
				indicator.setText(ResourceIds.StringIds.text_soundbox_loading_fetching);
				indicator.setOnClickListener(null);
				LoadMoreListView.this
						.removeFooterView(indicator);
			}
		}
	}
}
