package unnamed;

import android.graphics.Bitmap;

import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;

public class GifImageTask extends AsyncImageTask {

	private IWwAsyncBaseAdapter adapter;

	public GifImageTask(ImSessionManager imSessionManager, IWwAsyncBaseAdapter adapter, String url) {
		super(imSessionManager,url);
		this.adapter = adapter;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}

	protected void showBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			adapter.notifyDataSetChanged();
		}
		super.onPostExecute(bitmap);	
	}

	public static boolean isPathInLoading(String path) {
		return false;
	}

}
