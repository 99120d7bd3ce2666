// Stand-in for the local network and its UPnP media renderers (the speakers): devices that answer from their own state.
package org.teleal.cling;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.teleal.cling.registry.Registry;

import unnamed.RemoteUpnpDevice;
import unnamed.ServiceType;
import unnamed.ServiceUrn;
import unnamed.UpnpDeviceDetails;
import unnamed.UpnpDeviceIdentity;
import unnamed.UpnpService;

/**
 * The network a search reaches: its renderers, each at an address of this machine's loopback network
 * where it answers its HTTP API on port 80, as a speaker does. It starts with one speaker, running
 * firmware 1.0.3 while its update server offers 1.1.0; a search answers every renderer on it, and the
 * registries that listen hear each renderer announce itself as it leaves (byebye) and comes back (alive).
 */
public final class LocalNetwork {
    private static final LocalNetwork INSTANCE = new LocalNetwork();

    private final List<Renderer> renderers = new ArrayList<Renderer>();
    private final List<Registry> registries = new CopyOnWriteArrayList<Registry>();

    private LocalNetwork() {
        add(new Renderer("uuid:speaker-0001", "客厅音箱", "aa:bb:cc:00:00:01", "1.0.3", "1.1.0"));
    }

    public static LocalNetwork get() {
        return INSTANCE;
    }

    public synchronized void add(Renderer renderer) {
        renderers.add(renderer);
    }

    public synchronized Renderer find(String udn) {
        for (Renderer r : renderers) {
            if (r.udn.equals(udn)) {
                return r;
            }
        }
        return null;
    }

    /** A registry that hears the renderers' announcements from now on. */
    public void listen(Registry registry) {
        registries.add(registry);
    }

    /** The devices that answer a search: those on the network (not one restarting). */
    public synchronized List<RemoteUpnpDevice> search() {
        List<RemoteUpnpDevice> found = new ArrayList<RemoteUpnpDevice>();
        for (Renderer r : renderers) {
            if (r.online) {
                found.add(r.device);
            }
        }
        return found;
    }

    /** The renderer joins the network (alive) or leaves it (byebye), and says so to the registries. */
    private void announce(Renderer r, boolean alive) {
        synchronized (this) {
            r.online = alive;
        }
        for (Registry registry : registries) {
            if (alive) {
                registry.addDevice(r.device);
            } else {
                registry.removeDevice(r.device);
            }
        }
    }

    /** A media renderer: transport state, play list, position, volume and firmware. */
    public static final class Renderer {
        private final String udn;
        private final String name;
        private final String mac;
        private final RemoteUpnpDevice device;
        private String firmware;
        private final String offered;
        /** How much of the offered firmware it has fetched (percent); -1 while no update runs. */
        private int fetched = -1;
        /** Off the network while it restarts. */
        private boolean online = true;

        private String transportState = "NO_MEDIA_PRESENT";
        private final List<String> tracks = new ArrayList<String>();
        private int track = 0;
        private int position = 0;
        private int volume = 30;
        private int loopMode = 0;
        private int channel = 0;
        private boolean mute = false;
        private int slaveMask = 0;

        /** {@code offered}: the firmware its update server offers. */
        public Renderer(String udn, String name, String mac, String firmware, String offered) {
            this.udn = udn;
            this.name = name;
            this.mac = mac;
            this.firmware = firmware;
            this.offered = offered;
            String host = serveHttpApi();
            try {
                device = new RemoteUpnpDevice(new UpnpDeviceIdentity(udn, new URL("http://" + host + "/description.xml")),
                        "urn:schemas-upnp-org:device:MediaRenderer:1",
                        new UpnpDeviceDetails(udn.replace("uuid:", ""), name, "Alink", new URI("http://" + host + "/")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (String type : Arrays.asList("AVTransport", "RenderingControl")) {
                device.addService(new UpnpService(device, new ServiceType(type),
                        ServiceUrn.valueOf("urn:upnp-org:serviceId:" + type), this::invoke));
            }
        }

        /**
         * Answers "GET /httpapi.asp?command=..." on port 80 of the first loopback address (127.0.0.N)
         * free there: speakers on other networks (other test runs on this machine) hold the others.
         * Its address; 127.0.0.1, unanswered, where no port 80 can be had.
         */
        private String serveHttpApi() {
            for (int n = 1; n < 255; n++) {
                try {
                    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0." + n), 80), 10);
                    server.createContext("/httpapi.asp", exchange -> {
                        String query = exchange.getRequestURI().getQuery();
                        byte[] body = command(query == null ? "" : query.replaceFirst("^command=", "")).getBytes("UTF-8");
                        exchange.sendResponseHeaders(200, body.length);
                        exchange.getResponseBody().write(body);
                        exchange.close();
                    });
                    server.start();
                    return "127.0.0." + n;
                } catch (java.net.BindException taken) {
                    // another network's speaker, or no right to port 80
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return "127.0.0.1";
        }

        /** The answer to one of its HTTP API's commands. */
        synchronized String command(String command) {
            switch (command) {
                case "get_apcli0_mac":
                case "get_ra0_mac":
                    return mac;
                case "getMvRemoteUpdateStart":
                    fetched = offered.equals(firmware) ? -1 : 0;
                    return "OK";
                case "getMvRomDownloadStatus":
                    if (fetched < 0) {
                        return "{\"status\":0,\"count\":0}";
                    }
                    fetched += 50;
                    if (fetched < 100) {
                        return "{\"status\":1,\"count\":1,\"dcount\":0,\"progress\":" + fetched + "}";
                    }
                    fetched = -1;
                    restart();
                    return "{\"status\":6,\"count\":1,\"dcount\":1,\"progress\":100,\"ver\":\"" + offered + "\"}";
                default:
                    return "unknown command";
            }
        }

        /**
         * Installed, it restarts on the new firmware: it leaves the network, and a second later (the app's
         * wait for it looks each second) comes back announcing itself.
         */
        private void restart() {
            Thread boot = new Thread(() -> {
                get().announce(this, false);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                synchronized (this) {
                    firmware = offered;
                }
                get().announce(this, true);
            }, "speaker restart");
            boot.setDaemon(true);
            boot.start();
        }

        private String updateFlag() {
            return offered.equals(firmware) ? "0" : "1";
        }

        public synchronized String getTransportState() {
            return transportState;
        }

        public synchronized int getVolume() {
            return volume;
        }

        public synchronized String getCurrentTrack() {
            return tracks.isEmpty() ? "" : tracks.get(track);
        }

        public synchronized int getPosition() {
            return position;
        }

        synchronized Map<String, Object> invoke(String action, Map<String, Object> in) throws Exception {
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            switch (action) {
                case "SetAVTransportURI":
                    tracks.clear();
                    tracks.addAll(Arrays.asList(String.valueOf(in.get("CurrentURI")).split("\\s*[,\\n]\\s*")));
                    track = 0;
                    position = 0;
                    transportState = "STOPPED";
                    break;
                case "Play":
                    needMedia();
                    transportState = "PLAYING";
                    break;
                case "Pause":
                    needMedia();
                    transportState = "PAUSED_PLAYBACK";
                    break;
                case "Stop":
                    needMedia();
                    transportState = "STOPPED";
                    position = 0;
                    break;
                case "Seek":
                    needMedia();
                    position = seconds(String.valueOf(in.get("Target")));
                    break;
                case "Next":
                case "Previous":
                    needMedia();
                    int step = "Next".equals(action) ? 1 : -1;
                    track = (track + step + tracks.size()) % tracks.size();
                    position = 0;
                    break;
                case "SetVolume":
                    int v = Integer.parseInt(String.valueOf(in.get("DesiredVolume")));
                    if (v < 0 || v > 100) {
                        throw new IllegalArgumentException("Argument Value Out of Range");
                    }
                    volume = v;
                    break;
                case "SetMute":
                    mute = "1".equals(String.valueOf(in.get("DesiredMute")));
                    break;
                case "GetMute":
                    out.put("CurrentMute", mute ? "1" : "0");
                    break;
                case "SetChannel":
                    channel = Integer.parseInt(String.valueOf(in.get("Channel")));
                    break;
                case "GetChannel":
                    out.put("Channel", String.valueOf(channel));
                    break;
                case "MultiPlaySlaveMask":
                    slaveMask = Integer.parseInt(String.valueOf(in.get("SlaveMask")));
                    break;
                case "GetVolume":
                    out.put("CurrentVolume", String.valueOf(volume));
                    break;
                case "GetTransportInfo":
                    out.put("CurrentTransportState", transportState);
                    out.put("CurrentTransportStatus", "OK");
                    out.put("CurrentSpeed", "1");
                    break;
                case "GetPositionInfo":
                case "GetMediaInfo":
                case "GetInfoEx":
                    out.put("CurrentTransportState", transportState);
                    out.put("NrTracks", String.valueOf(tracks.size()));
                    out.put("Track", String.valueOf(tracks.isEmpty() ? 0 : track + 1));
                    out.put("TrackURI", getCurrentTrack());
                    out.put("CurrentURI", getCurrentTrack());
                    out.put("TrackMetaData", "");
                    out.put("TrackDuration", tracks.isEmpty() ? "00:00:00" : "00:04:00");
                    out.put("RelTime", time(position));
                    out.put("AbsTime", time(position));
                    out.put("LoopMode", String.valueOf(loopMode));
                    out.put("CurrentVolume", String.valueOf(volume));
                    out.put("CurrentChannel", String.valueOf(channel));
                    out.put("SlaveList", "{\"slaves\":0,\"slave_list\":[]}");
                    out.put("TrackSource", tracks.isEmpty() ? "" : "Local");
                    out.put("PlayMedium", "SONGLIST-NETWORK");
                    out.put("InternetAccess", "1");
                    out.put("BatteryFlag", "0");
                    out.put("BatteryPercent", "0");
                    out.put("VerUpdateFlag", updateFlag());
                    break;
                case "GetTransportSettings":
                    out.put("PlayMode", loopMode == 0 ? "REPEAT_ALL" : "NORMAL");
                    out.put("RecQualityMode", "NOT_IMPLEMENTED");
                    break;
                case "GetControlDeviceInfo":
                    out.put("MultiType", "1");
                    out.put("SlaveMask", String.valueOf(slaveMask));
                    out.put("CurrentVolume", String.valueOf(volume));
                    out.put("SlaveList", "{\"slaves\":0,\"slave_list\":[]}");
                    out.put("Status", "{\"uuid\":\"" + udn + "\",\"DeviceName\":\"" + name + "\",\"ssid\":\"" + name
                            + "\",\"MAC\":\"" + mac + "\",\"firmware\":\"" + firmware + "\",\"VersionUpdate\":\"" + updateFlag()
                            + "\",\"NewVer\":\"" + offered + "\",\"hardware\":\"A1\",\"project\":\"SPEAKER_A1\"}");
                    break;
                default:
                    throw new UnsupportedOperationException("Invalid Action " + action);
            }
            return out;
        }

        private void needMedia() {
            if (tracks.isEmpty()) {
                throw new IllegalStateException("Transition not available: no media");
            }
        }

        private static int seconds(String time) {
            String[] p = time.split(":");
            int s = 0;
            for (String part : p) {
                s = s * 60 + Integer.parseInt(part.trim());
            }
            return s;
        }

        private static String time(int s) {
            return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
    }
}
