/*
 * Watches three device service types with JmDNS and passes each resolved service to one
 * ILocalMDNSListener. The constructor picks the Wi-Fi IP as the bind address and prepares a
 * reference-counted multicast lock. startDiscovery acquires the lock, creates JmDNS and adds the
 * watchers; stopDiscovery removes them, releases the lock and closes JmDNS. When a service
 * appears, ServiceWatcher requests its details, and its resolve callback turns the TXT record into
 * attributes before calling the listener. The started flag turns a repeated start or stop into a
 * no-op.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.devicediscovery.mdns.ILocalMDNSListener;
import com.aliyun.alink.utils.ALog;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;
import javax.jmdns.ServiceTypeListener;

public class MdnsDiscoverer {

    class ServiceWatcher implements ServiceListener {

        private ServiceWatcher() {}

        /**
         * An added event carries only the type and name. Requesting the info with persistent set
         * to true leads to serviceResolved, and to further calls when new information arrives. The
         * 200 ms sleep happens on the JmDNS callback thread before the request.
         */
        @Override
        public void serviceAdded(ServiceEvent event) {
            ALog.e("AlinkDCLocalMDNSExecutor", "serviceAdded,type=" + event.getType() + ",name=" + event.getName());
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                ALog.e("AlinkDCLocalMDNSExecutor", "serviceAdded,sleep error");
            }
            jmdns.requestServiceInfo(event.getType(), event.getName(), true);
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            ALog.e("AlinkDCLocalMDNSExecutor", "lost,type=" + event.getType());
        }

        /**
         * Only the first resolved address is passed on, and ip stays null when there is none.
         */
        @Override
        public void serviceResolved(ServiceEvent event) {
            String txtRecord = null;
            try {
                txtRecord = new String(event.getInfo().getTextBytes(), "UTF-8");
            } catch (Exception e) {
                // the text is only used for logging
            }
            ALog.e("AlinkDCLocalMDNSExecutor", "serviceResolved,type=" + event.getType() + ", name=" + event.getName() + ", txtRecord = " + txtRecord);

            // This is null when the TXT record is empty, and LocalDeviceManager drops records that
            // have no attributes.
            Map<String, String> attrs = parseTxtRecord(event.getInfo().getTextBytes());
            String ip = null;
            if (null != event.getInfo().getInetAddresses() && event.getInfo().getInetAddresses().length > 0) {
                ip = event.getInfo().getInetAddresses()[0].getHostAddress();
            }
            ALog.d("AlinkDCLocalMDNSExecutor", "serviceResolved(),name=" + event.getName()
                    + ", ip=" + ip + ",port=" + event.getInfo().getPort());
            if (null != listener) {
                listener.serviceResolved(event.getType(), event.getName(),
                        ip, event.getInfo().getPort(), attrs);
            }
        }

        /**
         * parse txt record
         * @param txtRecord txtRecord byte data
         * @return key/value pairs of the record, or null for an empty record
         */
        private Map<String, String> parseTxtRecord(byte[] txtRecord) {
            // TXT data is a run of entries, each a length byte followed by that many bytes of
            // key=value text. Example: the bytes 3,'a','=','b' give index 0 and len 3, so the text
            // "a=b" maps a to b; index then becomes 4 and the loop ends.
            if (txtRecord.length > 0) {
                Map<String, String> map = new HashMap<>();
                int index = 0;
                while (index < txtRecord.length) {
                    int len = 0xFF & txtRecord[index];
                    // A zero length, or an entry whose bytes would run past the end, stops
                    // parsing. Pairs already read are kept.
                    if (len == 0 || (index + len) >= txtRecord.length) {
                        break;
                    }
                    try {
                        String str = new String(txtRecord, index + 1, len, "UTF-8");
                        // Entries without '=' are skipped. Splitting with limit 2 keeps any
                        // further '=' inside the value.
                        if (str.contains("=")) {
                            String[] param = str.split("=", 2);
                            if (param.length == 2) {
                                map.put(param[0], param[1]);
                            }
                        }
                    } catch (Exception e) {
                        ALog.e("AlinkDCLocalMDNSExecutor", "parseTxtRecord,error", e);
                    }
                    // Moves past the length byte and the entry text.
                    index += (len + 1);
                }
                return map;
            } else {
                return null;
            }
        }
    }

    class ServiceTypeWatcher implements ServiceTypeListener {

        private ServiceTypeWatcher() {}

        /**
         * Service types are only logged; nothing is forwarded to the listener.
         */
        @Override
        public void serviceTypeAdded(ServiceEvent event) {
            ALog.d("AlinkDCLocalMDNSExecutor", "serviceTypeAdded,type=" + event.getType());
        }

        @Override
        public void subTypeForServiceTypeAdded(ServiceEvent event) {
            ALog.d("AlinkDCLocalMDNSExecutor", "subTypeForServiceTypeAdded,type=" + event.getType());
        }
    }

    private ServiceWatcher serviceWatcher = null;
    private ServiceTypeWatcher typeWatcher = null;

    private ILocalMDNSListener listener = null;

    private WifiManager.MulticastLock multicastLock;
    private JmDNS jmdns;
    private WifiManager wifiManager;
    /**
     * Set when a start created a JmDNS instance, even if adding the watchers then failed, and
     * cleared by stop. It blocks a second start and a stop with nothing to stop.
     */
    private boolean started = false;
    /**
     * This is the Wi-Fi address found by the constructor, or the alink.lan.bind system property
     * when that is set at start. If it stays null, JmDNS.create() is used without an address.
     */
    private InetAddress bindAddress;

    public MdnsDiscoverer(Context context) {
        serviceWatcher = new ServiceWatcher();
        typeWatcher = new ServiceTypeWatcher();
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        String ip = getWifiIpAddress(wifiManager);
        try {
            // An empty or unparsable Wi-Fi address leaves bindAddress null.
            if (!TextUtils.isEmpty(ip)) {
                bindAddress = InetAddress.getByName(ip);
            }
        } catch (Exception e) {
            ALog.e("AlinkDCLocalMDNSExecutor", "init,get bindingAddress error", e);
            bindAddress = null;
        }
        multicastLock = wifiManager.createMulticastLock("Alink");
        // Reference counted, so the lock is held until releases match acquires. Each start that
        // gets past the started check acquires once; a failed start and each stop release once,
        // and both check isHeld first.
        multicastLock.setReferenceCounted(true);
    }

    public void setLocalMDNSListener(ILocalMDNSListener listener) {
        this.listener = listener;
    }

    public void startDiscovery() {
        ALog.d("AlinkDCLocalMDNSExecutor", "startDiscovery(),call");
        if (started) {
            return;
        }
        ALog.d("AlinkDCLocalMDNSExecutor", "startDiscovery,exe");
        if (multicastLock != null) {
            // Acquired before JmDNS starts, so the device receives multicast packets while
            // discovery runs.
            multicastLock.acquire();
        }
        // Cleared first so the finally block can tell whether this run created an instance. A
        // failure after creation still marks the discovery as started, so a later stop can close
        // it.
        jmdns = null;
        try {
            // the setting "alink.lan.bind" keeps discovery on that address (tests: this machine)
            if (System.getProperty("alink.lan.bind") != null) {
                bindAddress = InetAddress.getByName(System.getProperty("alink.lan.bind"));
            }
            if (bindAddress != null) {
                jmdns = JmDNS.create(bindAddress);
            } else {
                jmdns = JmDNS.create();
            }
            jmdns.addServiceListener("_alinkdevice-info._tcp.local.", serviceWatcher);
            jmdns.addServiceListener("_alinkdevice-auth._udp.local.", serviceWatcher);
            jmdns.addServiceListener("_alinkdevice-apsetup._udp.local.", serviceWatcher);
            jmdns.addServiceTypeListener(typeWatcher);
        } catch (Exception e) {
            ALog.e("AlinkDCLocalMDNSExecutor", "startDiscovery() fail,", e);
            e.printStackTrace();
        } finally {
            if (jmdns != null) {
                started = true;
                ALog.d("AlinkDCLocalMDNSExecutor", "startDiscovery(),is discovring");
            } else if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
            }
        }
    }

    public void stopDiscovery() {
        ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),call");
        // If start failed before creating JmDNS, start has already released the multicast lock
        // it acquired.
        if (started && jmdns != null) {
            ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),exe");
            try {
                jmdns.removeServiceListener("_alinkdevice-info._tcp.local.", serviceWatcher);
                jmdns.removeServiceListener("_alinkdevice-auth._udp.local.", serviceWatcher);
                jmdns.removeServiceListener("_alinkdevice-apsetup._udp.local.", serviceWatcher);
                ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),remove services");
                started = false;
                // The listeners are removed and the lock is released before close. If close
                // throws, started is already false, so the next start creates a new instance.
                if (multicastLock != null && multicastLock.isHeld()) {
                    multicastLock.release();
                }
                ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),multicastLock release");
                jmdns.close();
                ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),jmdns closed");
            } catch (Exception e) {
                e.printStackTrace();
                ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),jmdns close fail");
            }
        }
    }

    private String getWifiIpAddress(WifiManager wifiManager) {
        // On a little-endian device the int is byte-reversed so that toByteArray yields the octets
        // in network order. A value of 0 gives a one-byte array, which getByAddress rejects, so
        // null is returned and the constructor leaves bindAddress unset.
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        // WifiInfo reports the address in little-endian order
        byte[] ipBytes = BigInteger.valueOf(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)
                ? Integer.reverseBytes(ipAddress) : ipAddress).toByteArray();
        String hostAddress;
        try {
            hostAddress = InetAddress.getByAddress(ipBytes).getHostAddress();
        } catch (UnknownHostException e) {
            ALog.e("WIFIIP", "Unable to get host address.");
            hostAddress = null;
        }
        return hostAddress;
    }
}
