/*
 * Pairs a Wi-Fi scan result with the time it was wrapped, so callers can drop entries older than
 * five seconds.
 */
package unnamed;

import android.net.wifi.ScanResult;

public class CacheScanResult {
    private static String className = "CacheScanResult";
    public ScanResult scanResult = null;
    public long createTime = System.currentTimeMillis();  //创建时间

    public CacheScanResult(ScanResult scanResult) {
        super();
        this.scanResult = scanResult;
    }

    /**
     * Age is measured from construction. For example, an entry created at 1000 ms is valid at 5999
     * ms and invalid from 6000 ms.
     */
    public boolean isValid() {
        return ((System.currentTimeMillis() - createTime) < 5000L); // valid for 5 seconds
    }


    @Override
    public String toString() {
        // Reads scanResult.SSID, so this throws if the wrapper holds a null result.
        return   className+"{" +
                "mCreateTime=" + createTime +
                ", mScanResult=" + scanResult.SSID +
                ", SystemTime=" + System.currentTimeMillis() +
                '}';
    }
}
