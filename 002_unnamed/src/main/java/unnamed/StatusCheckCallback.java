/*
 * Handles one status poll reply for an UpdatePoller and decides whether polling goes on. Failures
 * are retried through execute until ten come in a row. A success resets that count, parses the
 * body and maps it to a listener result. Only statuses other than completed, failed or timed out
 * lead to another execute call.
 */
package unnamed;

class StatusCheckCallback extends BaseResponseHandler {
    final FirmwareUpdater.UpdatePoller task;

    StatusCheckCallback(FirmwareUpdater.UpdatePoller task) {
        super();
        this.task = task;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        DebugLog2.i("onUpdteStart doGetUpdateStatus onFailure");
        task.retryCount++;
        // retryCount reaches 10 on the tenth failure in a row. With a null listener the check is
        // skipped and polling continues.
        if (task.retryCount >= 10 && task.listener != null) {
            task.listener.onUpdateFailed(null, null);
            return;
        }
        task.execute();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        DebugLog2.i("onUpdteStart doGetUpdateStatus onSuccess");
        task.retryCount = 0;
        UpdateStatus status = UpdateStatus.convertFromJson(response);
        DebugLog2.i(String.valueOf(status));
        // A body that is not JSON, such as the "unknown command" reply, is reported as
        // onUpdateNocmd and ends polling.
        if (status == null || (response != null && response.trim().toLowerCase().equals("unknown command"))) {
            if (task.listener != null) {
                task.listener.onUpdateNocmd();
            }
            return;
        }

        // A previous reply with a positive count that was fully downloaded, followed by a reply
        // with count 0, counts as completed.
        if (task.previous != null && task.previous.count > 0) {
            if (task.previous.count == task.previous.downloadCount) {
                if (status.count == 0) {
                    if (task.listener != null) {
                        task.listener.onCompleted();
                    }
                    return;
                }
            }

        }
        // When count alone is 0, two minutes after lastCheckTime it reports a timeout and stops.
        // Before that it waits three seconds on this thread and then goes on.
        if (status.count == 0) {
            task.nowTime = System.currentTimeMillis();
            if (task.nowTime - task.lastCheckTime >= task.timeoutMillis) {
                task.lastCheckTime = System.currentTimeMillis();
                if (task.listener != null) {
                    task.listener.onTimout();
                }
                return;
            }

            try {
                Thread.sleep(3000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // previous takes the old current before the new status is stored. The completion check
        // above uses it on the next reply.
        task.previous = task.current;
        task.current = status;
        if (task.current.status == 6) {
            if (task.listener != null) {
                task.listener.onCompleted();
            }
            return;
        } else if (task.current.status == 2) {
            if (task.listener != null) {
                task.listener.onUpdateFailed(status, response);
            }
            return;
        } else if (task.current.status == 5) {
            if (task.listener != null) {
                task.listener.onUpdateFailed(status, response);
            }
            return;
        } else {
            if (task.listener != null) {
                task.listener.onUpdate(status, response);
            }
            task.execute();
        }
    }
}
