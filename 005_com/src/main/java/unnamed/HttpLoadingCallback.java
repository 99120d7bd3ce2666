package unnamed;

/**
 * 用于http请求回调。
 *
 *
 */
public abstract class HttpLoadingCallback<T> {
	/**
	 * 请求开始回调，该方法运行在主线程。
	 */
	public void onHttpLoadingStarted() {
	}

	/**
	 * 更新进度。
	 *
	 * @param urlStr
	 * @param downloadSize
	 * @param totalSize
	 */
	public void onProgress(String urlStr, int downloadSize, int totalSize) {
	}

	/**
	 * 解析结束，该方法运行在主线程。
	 *
	 * @param result
	 * @param errorMsg
	 */
	public abstract void onHttpLoadingEnded(T result, String errorMsg);

	/**
	 * 请求处理异常回调，该方法运行在主线程。
	 *
	 * @param e
	 */
	public void onHttpLoadingFailed(Throwable e) {
	}

	/**
	 * 请求被中止，该方法运行在主线程。
	 */
	public void onHttpLoadingCancelled() {
	}
}
