/*
 * Refreshes the download task's adapter when run; the task posts it on the main looper after an
 * error.
 */
package unnamed;

class NotifyAdapterAfterError implements Runnable {
    final FileDownloadTask task;

    NotifyAdapterAfterError(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.notifyDataSetChanged();
    }
}
