/*
 * Refreshes the download task's adapter when run; posted on the main looper after a successful
 * download callback.
 */
package unnamed;

class NotifyAdapterAfterSuccess implements Runnable {
    final FileDownloadTask task;

    NotifyAdapterAfterSuccess(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.notifyDataSetChanged();
    }
}
