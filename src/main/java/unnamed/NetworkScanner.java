package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.zalnolio.smartsdk.wifi.HostBean;
import com.zalnolio.smartsdk.wifi.HostScanTask;

import java.net.InetAddress;

/**
 * Scans the phone's Wi-Fi /24 network for hosts that answer, for the remote-help session's
 * "hosts on this LAN" count. Without a Wi-Fi address nothing is scanned (the count is 0).
 */
public class NetworkScanner {
    private static final int TIMEOUT_MS = 300;
    private final Context context;
    private HostScanTask task;

    public NetworkScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(HostScanTask.ScanListener listener) {
        stop();
        final String subnet = subnet();
        task = new HostScanTask(listener) {
            @Override
            protected Void scanInBackground(Void... v) {
                for (long i = startIp; i <= endIp && !cancelled && !isCancelled(); i++) {
                    String ip = subnet + "." + i;
                    try {
                        if (InetAddress.getByName(ip).isReachable(TIMEOUT_MS)) {
                            publishProgress(new HostBean(ip, 1));
                        }
                    } catch (Exception e) {
                        SmartLog.logDebug("scan " + ip + " " + e);
                    }
                }
                return null;
            }
        };
        if (subnet == null) {
            task.setRange(0, 1, 0);
        } else {
            task.setRange(0, 1, 254);
        }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void stop() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private String subnet() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        return ip == 0 ? null : (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff);
    }
}
