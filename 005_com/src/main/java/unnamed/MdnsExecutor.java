/*
 * Finds devices on the local Wi-Fi network over multicast DNS using JmDNS, watching three fixed
 * service types and handing each resolved service's name, address, port and TXT entries to a
 * registered listener. The constructor works out the Wi-Fi IP to bind to and creates a
 * reference-counted multicast lock. startDiscovery acquires the lock, creates a JmDNS instance and
 * registers the listeners, and stopDiscovery undoes this, with the discovering flag keeping the
 * two calls paired. The inner listeners share the jmdns and listener fields: an added-service
 * event asks JmDNS to resolve that service, and the resolved event parses and forwards the result.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.devicediscovery.mdns.ILocalMDNSListener;
import com.aliyun.alink.utils.ALog;

import java.io.IOException;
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

/**
 * Description, Mdns执行器，通过Jmdns的方式发现本地设备
 */
public class MdnsExecutor {

    /**
     * True only between a startDiscovery that created a JmDNS instance and the next stopDiscovery;
     * it makes repeated starts or stops do nothing.
     */
    private boolean discovering = false;
    private WifiManager.MulticastLock multicastLock = null;
    private WifiManager wifiManager = null;
    private MdnsServiceListener serviceListener = null;
    private MdnsTypeListener typeListener = null;
    private InetAddress bindAddress = null;
    /**
     * Replaced on each start and read by MdnsServiceListener to request service details, so events
     * resolve against the instance that is currently running.
     */
    private JmDNS jmdns = null;
    /**
     * May stay null, in which case resolved services are only logged.
     */
    private ILocalMDNSListener listener = null;

    public MdnsExecutor(Context context) {
        serviceListener = new MdnsServiceListener();
        typeListener = new MdnsTypeListener();
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ipAddr = getWifiIpAddress(wifiManager);

        try {
            // When Wi-Fi reports no address the helper returns null, bindAddress stays null and
            // startDiscovery later falls back to JmDNS.create() on its default interface.
            if (!TextUtils.isEmpty(ipAddr)) {
                bindAddress = InetAddress.getByName(ipAddr);
            }
        } catch (Exception e) {
            ALog.e("AlinkDCLocalMDNSExecutor", "init,get bindingAddress error", e);
            bindAddress = null;
        }

        multicastLock = wifiManager.createMulticastLock("Alink");
        // With reference counting each acquire needs its own release; the discovering flag keeps
        // startDiscovery from acquiring twice without a stop in between.
        multicastLock.setReferenceCounted(true);
    }

    public void setLocalMDNSListener(ILocalMDNSListener listener) {
        this.listener = listener;
    }

    public void startDiscovery() {
        ALog.d("AlinkDCLocalMDNSExecutor", "startDiscovery(),call");
        if (!discovering) {
            ALog.d("AlinkDCLocalMDNSExecutor", "startDiscovery,exe");
            if (multicastLock != null) {
                // Android filters incoming multicast packets unless a multicast lock is held, so
                // the lock is taken before JmDNS starts listening.
                multicastLock.acquire();
            }

            jmdns = null;
            try {
                // the setting "alink.lan.bind" keeps discovery on that address (tests: this machine)
                if (System.getProperty("alink.lan.bind") != null) {
                    bindAddress = InetAddress.getByName(System.getProperty("alink.lan.bind"));
                }
                // A bind address read from the property replaces the constructor's value for this
                // start and for any later start.
                if (bindAddress != null) {
                    jmdns = JmDNS.create(bindAddress);
                } else {
                    jmdns = JmDNS.create();
                }
                jmdns.addServiceListener("_alinkdevice-info._tcp.local.", serviceListener);
                // _alinkdevice-auth._udp.local.
                jmdns.addServiceListener("_alinkdevice-auth._udp.local.", serviceListener);
                // _alinkdevice-apsetup._udp.local.
                jmdns.addServiceListener("_alinkdevice-apsetup._udp.local.", serviceListener);
                jmdns.addServiceTypeListener(typeListener);
            } catch (IOException e) {
                ALog.e("AlinkDCLocalMDNSExecutor", "startDiscovery() fail,", e);
                e.printStackTrace();
            } catch (Exception e) {
                ALog.e("AlinkDCLocalMDNSExecutor", "startDiscovery() fail,", e);
                e.printStackTrace();
            } finally {
                // Discovery counts as started whenever a JmDNS instance exists, even if a listener
                // registration after create threw; only when create itself failed is the lock
                // released again, so a failed start does not leave it held.
                if (jmdns != null) {
                    discovering = true;
                    ALog.d("AlinkDCLocalMDNSExecutor", "startDiscovery(),is discovring");
                } else if (multicastLock != null && multicastLock.isHeld()) {
                    multicastLock.release();
                }
            }
        }
    }

    public void stopDiscovery() {
        ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),call");
        if (discovering && jmdns != null) {
            ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),exe");
            try {
                jmdns.removeServiceListener("_alinkdevice-info._tcp.local.", serviceListener);
                jmdns.removeServiceListener("_alinkdevice-auth._udp.local.", serviceListener);
                jmdns.removeServiceListener("_alinkdevice-apsetup._udp.local.", serviceListener);
                ALog.d("AlinkDCLocalMDNSExecutor", "stopDiscovery(),remove services");
                // The flag is cleared before close, so if close throws, a later startDiscovery
                // still begins afresh.
                discovering = false;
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

    class MdnsTypeListener implements ServiceTypeListener {
        @Override
        public void serviceTypeAdded(ServiceEvent event) {
            ALog.d("AlinkDCLocalMDNSExecutor", "serviceTypeAdded,type=" + event.getType());
        }

        @Override
        public void subTypeForServiceTypeAdded(ServiceEvent event) {
            ALog.d("AlinkDCLocalMDNSExecutor", "subTypeForServiceTypeAdded,type=" + event.getType());
        }
    }

    class MdnsServiceListener implements ServiceListener {
        @Override
        public void serviceAdded(ServiceEvent event) {
            ALog.e("AlinkDCLocalMDNSExecutor", "serviceAdded,type=" + event.getType() + ",name=" +
                    event.getName());

            try {

                // Runs on the JmDNS callback thread; the pause delays the resolve request by 200
                // ms for each added service.
                Thread.sleep(200);
            } catch (Exception e) {
                ALog.e("AlinkDCLocalMDNSExecutor", "serviceAdded,sleep error");
            }

            // A persistent request: JmDNS keeps querying and reports the details through
            // serviceResolved below.
            jmdns.requestServiceInfo(event.getType(), event.getName(), true);
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            ALog.e("AlinkDCLocalMDNSExecutor", "lost,type=" + event.getType());
        }

        @Override
        public void serviceResolved(ServiceEvent event) {
            String txt = null;
            try {
                // The decoded text is used only for the log line; a decoding failure leaves it
                // null.
                txt = new String(event.getInfo().getTextBytes(), "UTF-8");
            } catch (Exception e) {
                // ignore
            }
            ALog.e("AlinkDCLocalMDNSExecutor", "serviceResolved,type=" + event.getType() + ", " +
                    "name=" + event.getName() + ", txtRecord = " + txt);
            Map map = parseTxtRecord(event.getInfo().getTextBytes());
            InetAddress[] ipv4Addresses = event.getInfo().getInetAddresses();
            String ipv4Addr = null;
            if (ipv4Addresses != null && ipv4Addresses.length > 0) {
                // Takes the first entry from getInetAddresses, whatever its address family; with
                // no addresses the value stays null and is passed on as is.
                ipv4Addr = ipv4Addresses[0].getHostAddress();
            }
            ALog.d("AlinkDCLocalMDNSExecutor", "serviceResolved(),name=" + event.getName() + ", " +
                    "ip=" + ipv4Addr + ",port=" + event.getInfo().getPort());
            if (null != listener) {
                listener.serviceResolved(event.getType(), event.getName(), ipv4Addr, event.getInfo().getPort(), map);
            }
        }

        /**
         * TXT record data is a run of entries, each a length byte followed by that many bytes.
         * Example: 05 'a' '=' '1' '=' '2' gives key a with value 1=2. Returns null for an empty
         * array, otherwise a map that may be empty.
         */
        private Map parseTxtRecord(byte[] txtRecord) {
            if (txtRecord.length > 0) {
                Map map = new HashMap<String, String>();
                for (int i = 0; i < txtRecord.length; ) {

                    // Masking turns the signed byte into a length from 0 to 255.
                    int len = (txtRecord[i++] & 0xff);
                    // A zero length or an entry running past the end stops parsing; entries read
                    // so far are kept.
                    if (len == 0 || (((i + len) > txtRecord.length))) {
                        break;
                    }

                    try {
                        String rEntry = new String(txtRecord, i, len, "UTF-8");
                        // Entries with no '=' are skipped; the value is everything after the
                        // first '=', and may be empty.
                        String[] param = rEntry.split("=", 2);
                        if (param.length == 2) {
                            // A repeated key overwrites the earlier value.
                            map.put(param[0], param[1]);
                        }
                    } catch (Exception e) {
                        ALog.e("AlinkDCLocalMDNSExecutor", "parseTxtRecord,error", e);
                    }
                    // Advancing by len even after a decoding error keeps later entries aligned.
                    i = i + len;
                }

                return map;
            } else {
                return null;
            }
        }
    }

    private String getWifiIpAddress(WifiManager wifiManager) {
        // 获取wifi信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // WifiInfo gives the IPv4 address as an int with the first octet in the lowest byte.
        int ipAddress = wifiInfo.getIpAddress();

        byte[] bytes = BigInteger.valueOf(ByteOrder.nativeOrder().equals
                (ByteOrder.LITTLE_ENDIAN) ? Integer.reverseBytes(ipAddress) : ipAddress)
                .toByteArray();
        String hostAddress = null;
        try {
            // With no connection the int is 0, so toByteArray gives a single byte, getByAddress
            // rejects that length and null is returned.
            hostAddress = InetAddress.getByAddress(bytes).getHostAddress();
        } catch (UnknownHostException e) {
            ALog.e("WIFIIP", "Unable to get host address.");
            hostAddress = null;
        }
        return hostAddress;
    }


}
