/*
 * Loads a bitmap through BitmapLoadTask from a HeadImageCache and a path. When a bitmap arrives it
 * refreshes the adapter before the parent's onPostExecute runs. isPathInLoading always returns
 * false, so no path is ever reported as loading.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;

public class ImageLoadTask extends BitmapLoadTask {
	private IWwAsyncBaseAdapter adapter;

	@Override
	protected void onPostExecute(Bitmap result) {
		applyShape(result);
	}

	/**
	 * @param cache
	 * 图片缓存
	 * @param urlPath
	 * 图片的路径
	 */
	public ImageLoadTask(HeadImageCache cache, IWwAsyncBaseAdapter adapter, String urlPath) {
		super(cache, urlPath);
		this.adapter = adapter;
	}
	
	/**
	 * 图片加载成功后刷新列表
	 */
	protected void applyShape(Bitmap result) {
		if (result != null) {
			adapter.notifyDataSetChanged();
		}
		super.onPostExecute(result);
	}

	public static boolean isPathInLoading(String urlPath) {
		return false;
	}

}
