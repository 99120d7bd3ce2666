package com.ali.user.mobile.ui.widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ClassRefAnchor;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

	public RecyclingPagerAdapter() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	/**
	 * Similar to {@link android.widget.BaseAdapter#getView(int, View, android.view.ViewGroup)}
	 */
	public abstract View getView(int position, View convertView, ViewGroup container);

	/**
	 * Override if you have different types of views Note.do not forget to also
	 * override #getViewTypeCount()
	 *
	 * @param position pos
	 * @return type
	 */
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Override if you have different types of views Note.if you override
	 * getItemViewType then override this as well
	 *
	 * @return type count
	 */
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// convertView is always null here, so getView must build a new view for every page; no
		// view is reused despite the class name.
		View view = getView(position, null, container);

		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view that instantiateItem added and returned, so this cast matches
		// whatever getView produced.
		View view = (View) object;
		container.removeView(view);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so an identity check is enough to match a page to its
		// view.
		return view == object;
	}
}
