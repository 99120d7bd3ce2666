package unnamed;

/**
 * http请求侦听器,提供了网络请求地址的不同状态时的提示和回调
 */
public abstract class HttpLoadingListener<T> {
	
	/**
	 * 请求开始时的回调
	 */
	public void onHttpLoadingStarted() {
	}
	/**
	 * 请求的进度回调
	 */
	public void onProgress(String url, int progress, int total) {
		
	}
	
	/**
	 * 请求结束时的回调
	 */
	abstract public void onHttpLoadingEnded(T content,String url);
	/**
	 * 请求失败时的回调
	 */
	public void onHttpLoadingFailed(Throwable tx) {
	}
	/**
	 * 请求被取消时的回调
	 */
	public void onHttpLoadingCancelled() {
	}
}
