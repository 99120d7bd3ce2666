/*
 * Sends an HTTP GET carrying command=EasyLinkResponseStop to the given host and logs up to the
 * first 100 bytes of the reply. If any step of that request throws, it logs the error,
 * disconnects, waits three seconds and tries the same request once more. A failure of the second
 * try is only logged, so the method never throws to its caller.
 */
package com.bravevan.library.smartlinkver2.matcheasylink.bc18983;

import com.bravevan.library.smartlinkver2.EzlinkLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class EasylinkStopHTTPProxy {

    public static void stopEasylink(String ip) {
        // A null address returns at once, with no request and no log line.
        if (ip == null)
            return;
        String url = "http://" + ip + "/httpapi.asp?command=EasyLinkResponseStop";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // Only the connect timeout is set here; reading the reply has no timeout set in this
            // method.
            connection.setConnectTimeout(3000);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            byte[] b = new byte[100];
            // A single read of at most 100 bytes; a longer reply is cut off, and unfilled slots
            // stay zero, which trim() later strips because it removes characters up to U+0020.
            inputStream.read(b);
            inputStream.close();
            EzlinkLog.fine("--------from ---stophttp---" + new String(b).trim());
        } catch (Exception ex) {
            ex.printStackTrace();
            EzlinkLog.fine(ip + "--------from ---stophttp--- failure:" + ex.getMessage());
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
            // Retry path: runs only after the first attempt threw, and uses a fresh connection
            // object so the failed one is not reused.
            HttpURLConnection connection3 = null;
            try {
                // If the sleep is interrupted, the trace is printed and the retry still goes
                // ahead.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                connection3 = (HttpURLConnection) new URL(url).openConnection();
                connection3.setRequestMethod("GET");
                connection3.setConnectTimeout(3000);
                connection3.connect();
                InputStream inputStream = connection3.getInputStream();
                byte[] b = new byte[100];
                inputStream.read(b);
                inputStream.close();
                EzlinkLog.fine("--------from ---stophttp---#3" + new String(b).trim());
            } catch (Exception e) {
                EzlinkLog.fine(ip + "--------from ---stophttp--- failure #3:" + ex.getMessage());
            } finally {
                if (connection3 != null) {
                    try {
                        connection3.disconnect();
                    } catch (Exception e) {
                    }
                }
            }

        } finally {
            // Runs on both paths, so after a failure the first connection is disconnected a second
            // time; each call is wrapped so neither can throw.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }
}
