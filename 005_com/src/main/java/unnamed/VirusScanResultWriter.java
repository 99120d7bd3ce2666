/*
 * Writes a batch of app virus scan results to storage once a scan callback fires.
 */
package unnamed;

import android.content.ContentValues;

import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.callback.ResultCallback;
import com.pnf.dex2jar4;

import java.util.Iterator;
import java.util.Map;

class VirusScanResultWriter implements ResultCallback {
    final DatabaseManager storage;
    final Map scanResults;

    VirusScanResultWriter( DatabaseManager storage, Map scanResults) {
        this.storage = storage;
        this.scanResults = scanResults;
    }

    @Override
    public void onResult( Object o ) {
        dex2jar4.mark(dex2jar4.isActive() ? 1 : 0);

        for (Iterator i = scanResults.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry entry = (Map.Entry) i.next();
            // Raw casts: a key that is not a String, or a value that is not an AppVirusScanInfo,
            // throws ClassCastException and stops the loop.
            String pkgName = (String) entry.getKey();
            AppVirusScanInfo scanResult = (AppVirusScanInfo) entry.getValue();
            ContentValues values = storage.toContentValues(scanResult);
            if (values != null) {
                Logger3.log("MS-SDK", "insert value " + storage.insert("a", values));
            }
        }
    }

}
