/*
 * Receives the push service's reply for one ServiceCaller fetch: it stores a ResultMessage built
 * from the result code and the "data" string, with null data when no bundle came, then wakes the
 * caller waiting on its lock.
 */
package unnamed;

import android.os.Bundle;

import com.alibaba.tcms.client.LocalReceiver;
import com.alibaba.tcms.client.ResultMessage;

class ServiceFetchReceiver implements LocalReceiver {

    final ServiceFetchTask task;

    ServiceFetchReceiver(ServiceFetchTask task) {
        this.task = task;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultData == null) {
            // The result is stored before notify, so the woken fetch reads this reply.
            this.task.fetcher.result = new ResultMessage(resultCode, null);
            synchronized (this.task.fetcher.lock) {
                this.task.fetcher.lock.notify();
            }
        } else {
            String data = resultData.getString("data");

            this.task.fetcher.result = new ResultMessage(resultCode, data);

            synchronized (this.task.fetcher.lock) {
                this.task.fetcher.lock.notify();
            }
        }

    }
}
