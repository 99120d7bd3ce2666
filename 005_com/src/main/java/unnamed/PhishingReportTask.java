/*
 * Reports a URL and a related list to the cloud scan service on a worker thread. When logging is
 * off, reports are throttled through a timestamp shared on ClientInfoFactory.
 */
package unnamed;

import android.content.Context;

import java.util.List;

final class PhishingReportTask implements Runnable {
    final Context context;
    final String  url;
    final List    urls;

    PhishingReportTask(Context ctx, String url, List urls) {
        this.context = ctx;
        this.url = url;
        this.urls = urls;
    }

    @Override
    public void run() {
        CloudScanClient client = new CloudScanClient(this.context);
        // With SdkLog.enabled, every run reports with no throttling.
        if (SdkLog.enabled) {
            if (client.reportPhishingUrls(this.url, this.urls)) {
                SdkLog.print("MS-SDK", "phishing url report success");
            }
        } else {
            final long chk = System.currentTimeMillis();
            // For example, a last report at 10000 ms and now at 12500 ms gives a gap of 2500,
            // which is not over 3000, so the report is skipped.
            if ((chk - ClientInfoFactory.lastReportTime) > 3000L) {
                if (client.reportPhishingUrls(this.url, this.urls)) {
                    SdkLog.print("MS-SDK", "phishing url report success");
                }
            }
            // The time is stored even when the report was skipped, so runs kept under 3000 ms
            // apart stay skipped.
            ClientInfoFactory.lastReportTime = chk;
        }
    }
}
