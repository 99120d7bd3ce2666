/*
 * Refreshes the download task's adapter when run; posted on the main looper after onPostExecute
 * reports success.
 */
package unnamed;

class NotifyAdapterAfterLoad implements Runnable {
    final FileDownloadTask task;

    NotifyAdapterAfterLoad(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.notifyDataSetChanged();
    }
}
