/*
 * Image load task that, once a bitmap arrives, refreshes the adapter's list and then lets the base
 * class finish its own post-execute handling.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;

public class BitmapRefreshTask extends ImageLoadTask {

	private IWwAsyncBaseAdapter adapter;

	@Override
	protected void onPostExecute(Object result) {
		applyShape((Bitmap) result);
	}

	public BitmapRefreshTask(BitmapCache bitmapCache,
			IWwAsyncBaseAdapter adapter, String path) {
		super(bitmapCache, path);
		this.adapter = adapter;
	}

	protected void applyShape(Bitmap bitmap) {
		if (bitmap != null) {
			adapter.notifyDataSetChanged();
		}
		super.onPostExecute(bitmap);
	}

	/**
	 * Always returns false, so no path is ever reported as already loading.
	 */
	public static boolean isPathInLoading(String path) {
		return false;
	}

}
