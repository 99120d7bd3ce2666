/*
 * Holds one device's status record as parsed from a JSON string. withJsonConvert builds a new
 * instance and fills each field from its key or from a fallback. Hex-encoded feature values and
 * the essid are decoded on the way in, and preset_key is shifted by one. The query methods read
 * the update flag, the build string and the tri-state internet value.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureChecker;
import unnamed.HexGbkConverter;

public class DeviceProperty implements Serializable {
    public String ssid = "";

    public String hardware = "";

    public String firmware = "";

    public String uuid = "";

    public String eth2 = "";

    public String apcli0 = "";

    public String essid = "";

    public int expired = 0;

    /**
     * -1 means unknown, 0 means no access and 1 means access. Only setInternetAccessed and
     * withJsonConvert change it.
     */
    private int internet = -1;

    public int netstat = 0;

    public String language = "";

    public String mac = "";

    public String build = "";

    public String release = "";

    public String usb = "";

    public String WifiChannel = "0";

    public String psk = "";

    public String securemode = "0";

    public String VersionUpdate = "0";

    public String NewVer = "0.0.0";

    public String DeviceName = "";

    public String project = "";

    /**
     * These -100 values differ from every fallback that withJsonConvert uses (0 or -1). They
     * survive only when parsing stops at a JSONException before these keys are reached.
     */
    public int streams = -100;

    public int streamAll = -100;

    public int plm_support = -100;

    public int capability = -100;

    /*
     * wifi signal intensity;
     */
    public String rssi = "";

    public int external = 0;

    public int preset_key = 0;

    /**
     * Null until parsed; withJsonConvert sets 0 when the key is absent.
     */
    public Integer uart_pass_port = null;

    public Integer communication_port = null;

    /**
     * True only when a communication_port key was present in the parsed JSON.
     */
    public boolean iscommunication = false;

    private boolean cancelClick = false;

    public boolean isCancelClick() {

        return cancelClick;
    }

    public void setCancelClick(boolean isClick) {

        cancelClick = isClick;
    }

    @Override
    public String toString() {
        // Several fields, including psk, are left out of the text.
        return "DeviceProperty [ssid=" + ssid + ", hardware=" + hardware + ", firmware=" + firmware + ", uuid="
                + uuid + ", eth2=" + eth2 + ", apcli0=" + apcli0 + ", essid=" + essid + ", netstat=" + netstat
                + ", language=" + language + ", build=" + build + ",release=" + release + "]";
    }

    public int getInternet() {
        return internet;
    }


    /**
     * Never returns null. If the text is not valid JSON, or a value has the wrong type, the
     * JSONException is printed and the object comes back with the fields set so far plus their
     * initial values. A NumberFormatException from the port parsing is not caught here and escapes
     * to the caller.
     */
    public static DeviceProperty withJsonConvert(String data) {
        DeviceProperty od = new DeviceProperty();
        try {
            JSONObject jsonObject = new JSONObject(data);

            if (jsonObject.has("ssid")) {
                od.ssid = jsonObject.getString("ssid");
            } else {
                od.ssid = "";
            }

            if (jsonObject.has("hardware")) {
                od.hardware = jsonObject.getString("hardware");
            } else {
                od.hardware = "";
            }

            if (jsonObject.has("firmware")) {
                od.firmware = jsonObject.getString("firmware");
            } else {
                od.firmware = "";
            }

            if (jsonObject.has("uuid")) {
                od.uuid = jsonObject.getString("uuid");
            } else {
                od.uuid = "";
            }

            // The JSON key is upper-case "MAC".
            if (jsonObject.has("MAC")) {
                od.mac = jsonObject.getString("MAC");
            } else {
                od.mac = "";
            }

            if (jsonObject.has("eth2")) {
                od.eth2 = jsonObject.getString("eth2");
            } else {
                od.eth2 = "";
            }

            if (jsonObject.has("apcli0")) {
                od.apcli0 = jsonObject.getString("apcli0");
            } else {
                od.apcli0 = "";
            }
            if (jsonObject.has("essid")) {
                // The essid is converted by HexGbkConverter before it is stored.
                od.essid = HexGbkConverter.convertHex2GBK(jsonObject.getString("essid"));
            } else {
                od.essid = "";
            }

            if (jsonObject.has("expired")) {
                od.expired = jsonObject.getInt("expired");
            } else {
                od.expired = 0;
            }
            if (jsonObject.has("internet")) {
                od.internet = jsonObject.getInt("internet");
            } else {
                // An absent key gives 0, not the initial -1, so a parsed object reports no access
                // rather than unknown.
                od.internet = 0;
            }
            if (jsonObject.has("netstat")) {
                od.netstat = jsonObject.getInt("netstat");
            } else {
                od.netstat = 0;
            }
            if (jsonObject.has("language")) {
                od.language = jsonObject.getString("language");
            } else {
                od.language = "";
            }
            if (jsonObject.has("Release")) {
                od.release = jsonObject.getString("Release");
            } else {
                od.release = "";
            }
            if (jsonObject.has("build")) {
                // build, WifiChannel and rssi keep their initial values when absent, unlike most
                // fields here.
                od.build = jsonObject.getString("build");
            }
            if (jsonObject.has("WifiChannel")) {
                od.WifiChannel = jsonObject.getString("WifiChannel");
            }
            if (jsonObject.has("RSSI")) {
                od.rssi = jsonObject.getString("RSSI");
            }
            if (jsonObject.has("securemode")) {
                od.securemode = jsonObject.getString("securemode");
            } else {
                // An absent securemode becomes "", which is not "0", so psk is then still read.
                od.securemode = "";
            }

            // An open network ("0") carries no psk.
            if (od.securemode.equals("0")) {
                od.psk = "";
            } else {
                if (jsonObject.has("psk")) {
                    od.psk = jsonObject.getString("psk");
                } else {
                    od.psk = "";
                }
            }
            if (jsonObject.has("VersionUpdate")) {
                od.VersionUpdate = jsonObject.getString("VersionUpdate");
            } else {
                od.VersionUpdate = "";
            }

            if (jsonObject.has("new_version")) {
                od.NewVer = jsonObject.getString("new_version");
            } else {
                od.NewVer = "";
            }
            // "NewVer" takes precedence over "new_version". Example: only new_version "1.2" gives
            // "1.2", and both keys give the NewVer value. With neither key the result is "".
            if (jsonObject.has("NewVer")) {
                od.NewVer = jsonObject.getString("NewVer");
            } else if (!jsonObject.has("new_version")) {
                od.NewVer = "";
            }
            if (jsonObject.has("streams")) {
                // The hex text is parsed to a long, and the int cast keeps only its low 32 bits.
                od.streams = (int)FeatureChecker.hexToLong(jsonObject.getString("streams"));
            } else {
                od.streams = 0;
            }

            if (jsonObject.has("streams_all")) {
                od.streamAll = (int)FeatureChecker.hexToLong(jsonObject.getString("streams_all"));
            } else {
                od.streamAll = -1;
            }

            if (jsonObject.has("external")) {
                od.external = (int)FeatureChecker.hexToLong(jsonObject.getString("external"));
            } else {
                od.external = 0;
            }
            if (jsonObject.has("preset_key")) {
                od.preset_key = jsonObject.getInt("preset_key");

                // A missing or zero preset_key becomes 6, and the increment below makes it 7. A
                // value of 10 becomes 11.
                if (od.preset_key == 0) {
                    od.preset_key = 6;
                }
            } else {
                od.preset_key = 6;
            }
            od.preset_key += 1;
            if (jsonObject.has("plm_support")) {
                od.plm_support = (int)FeatureChecker.hexToLong(jsonObject.getString("plm_support"));
            } else {
                od.plm_support = 0;
            }

            if (jsonObject.has("uart_pass_port")) {
                // A non-numeric string throws NumberFormatException, which escapes this method.
                od.uart_pass_port = Integer.parseInt(jsonObject.getString("uart_pass_port"));
            } else {
                od.uart_pass_port = 0;
            }
            if (jsonObject.has("usb")) {
                od.usb = jsonObject.getString("usb");
            } else {
                od.usb = "";
            }
            if (jsonObject.has("communication_port")) {
                od.communication_port = Integer.parseInt(jsonObject.getString("communication_port"));
                od.iscommunication = true;
            } else {
                od.communication_port = 0;
                od.iscommunication = false;
            }
            if (jsonObject.has("capability")) {
                od.capability = (int)FeatureChecker.hexToLong(jsonObject.getString("capability"));
            } else {
                od.capability = 0;
            }
            if (jsonObject.has("DeviceName")) {
                od.DeviceName = jsonObject.getString("DeviceName");
            } else {
                od.DeviceName = "";
            }
            if (jsonObject.has("project")) {
                od.project = jsonObject.getString("project");
            } else {
                od.project = "";
            }
            od.setCancelClick(false);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return od;
    }

    public boolean hasNewVersion() {

        // Only the exact string "1" counts. An empty VersionUpdate, which parsing gives for a
        // missing key, counts as no update.
        boolean abHasNewSion = VersionUpdate.equals("1");

        return abHasNewSion;
    }

    public boolean isBuildBackup() {
        // The match is case-insensitive and may appear anywhere in the build string.
        return build != null && build.toLowerCase().contains("backup");
    }

    // 缓存内部结果
    public void setInternetAccessed(int isInternetAccessed) {
        internet = isInternetAccessed;
    }

    /**
     * True only for 1. The values -1 (unknown), 0 and any other number all give false.
     */
    public boolean isInternetAccessed() {

        boolean accessed = false;

        if (internet == -1)
            return accessed;

        if (internet == 0)
            return accessed;

        if (internet == 1) {
            accessed = true;
            return accessed;
        }
        return accessed;
    }
}
