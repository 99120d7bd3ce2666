/*
 * Sends one statistics record, after first retrying any record saved by an earlier run. A stored
 * record is removed once its send returns non-null. If sending the new record throws IOException,
 * that record is saved for a later run, but only when no older record is still held.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

final class StatisticRecordTask implements Runnable {
    final Context context;
    final String record;

    StatisticRecordTask(Context context, String record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public final void run() {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        StatisticSender sender = new StatisticSender();
        boolean storedPending = false;
        try {
            String lastStoredRecord = StatisticStore.read(this.context, "alipay_cashier_statistic_record", null);
            storedPending = !TextUtils.isEmpty(lastStoredRecord);
            // storedPending stays true when the stored send returns null or throws, and that later
            // stops the new record from being saved.
            if (storedPending && sender.send(this.context, lastStoredRecord) != null) {
                StatisticStore.remove(this.context, "alipay_cashier_statistic_record");
                storedPending = false;
            }
        } catch (Throwable th) {
        }
        try {
            if (!TextUtils.isEmpty(this.record)) {
                sender.send(this.context, this.record);
            }
        } catch (IOException e) {
            // keep the record so it can be sent on a later run
            if (!storedPending) {
                StatisticStore.save(this.context, "alipay_cashier_statistic_record", this.record);
            }
        } catch (Throwable th) {
        }
    }
}
