/*
 * Lets callers query a download thread's state and cancel its task, either interrupting it or
 * waiting for it to finish.
 */
package android.taobao.windvane.packageapp.zipdownload;

public interface IDownLoader {

	/**
	 * 获取下载线程的状态
	 */
	public Thread.State getDownLoaderStatus();
	
	/**
	 * @param mayInterruptRunnig
	 * true:试图中断正在执行的下载任务的线程
	 * false:等待正在执行的下载任务下载完成
	 */
	public void cancelTask(boolean mayInterruptRunnig);
}
