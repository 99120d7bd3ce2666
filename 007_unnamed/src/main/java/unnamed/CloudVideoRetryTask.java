/*
 * Hides the cloud list fragment's loading view, reaching the fragment through the listener that
 * posted it.
 */
package unnamed;

/**
 * 隐藏加载状态
 */
class CloudVideoRetryTask implements Runnable {
    final CloudVideoRecordsListener listener;

    CloudVideoRetryTask(CloudVideoRecordsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.hideLoading();
    }
}
