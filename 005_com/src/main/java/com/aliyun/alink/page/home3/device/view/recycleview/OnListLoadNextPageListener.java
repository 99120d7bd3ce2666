/*
 * Callback a list calls, with a view, to load its next page.
 */
package com.aliyun.alink.page.home3.device.view.recycleview;

import android.view.View;

public interface OnListLoadNextPageListener {

	/**
	 * 加载下一页需要执行的回调
	 */
	void onLoadNextPage(View view);
}
