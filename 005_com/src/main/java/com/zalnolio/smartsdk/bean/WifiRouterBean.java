/*
 * Holds the details of one Wi-Fi network or router and carries them across process or component
 * boundaries as a Parcelable. Setters fill the fields. writeToParcel flattens a fixed subset in a
 * fixed order, and the Parcel constructor, which CREATOR invokes, reads them back in that same
 * order. Fields that have only setters, such as networkType, frequencyBand, securityType and
 * ipAddress, are not written, so a copy made through a parcel holds their defaults.
 */
package com.zalnolio.smartsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnolio.smartsdk.utils.Logger;

import java.util.List;

public class WifiRouterBean implements Parcelable {
    private Logger logger;
    private String ssid;
    private String password;
    private String bssid;
    private String gateway;
    private String mac;
    private boolean encrypted;
    private boolean hidden;
    private boolean connected;
    private boolean wps;
    private int signal;
    private int channel;
    private int port;
    /**
     * Raw lists written with writeList, so each element must be a type that Parcel can write.
     */
    private List deviceList;
    private List clientList;
    private String networkType;
    private boolean ssidIllegalLength;
    private boolean ssidSpecial;
    private String frequencyBand;
    private int signalLevel;
    private int associateState;
    private String securityType;
    private String ipAddress;
    private boolean localIp;

    /**
     * Leaves every field at its default: null strings and lists, false booleans and 0 for the
     * ints.
     */
    public WifiRouterBean() {
        this.logger = Logger.getInstance();
    }

    /**
     * Must read in exactly the order writeToParcel writes: five strings, three ints, four boolean
     * bytes, then the two lists; any mismatch shifts every later value.
     */
    public WifiRouterBean(Parcel in) {
        this.logger = Logger.getInstance();
        this.ssid = in.readString();
        this.password = in.readString();
        this.bssid = in.readString();
        this.gateway = in.readString();
        this.mac = in.readString();
        this.signal = in.readInt();
        this.channel = in.readInt();
        this.port = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.encrypted = in.readByte() != (byte) 0;
        this.hidden = in.readByte() != (byte) 0;
        this.wps = in.readByte() != (byte) 0;
        this.connected = in.readByte() != (byte) 0;
        in.readList(this.deviceList, List.class.getClassLoader());
        in.readList(this.clientList, List.class.getClassLoader());
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBssid() {
        return this.bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isWps() {
        return this.wps;
    }

    public void setWps(boolean wps) {
        this.wps = wps;
    }

    /**
     * setSsidHidden and setRssi are alternate names that write the same hidden and signal fields
     * as setHidden and setSignal.
     */
    public void setSsidHidden(boolean hidden) {
        setHidden(hidden);
    }

    public void setRssi(int rssi) {
        setSignal(rssi);
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSsidIllegalLength(boolean ssidIllegalLength) {
        this.ssidIllegalLength = ssidIllegalLength;
    }

    public void setSsidSpecial(boolean ssidSpecial) {
        this.ssidSpecial = ssidSpecial;
    }

    public void setFrequencyBand(String frequencyBand) {
        this.frequencyBand = frequencyBand;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public void setAssociateState(int associateState) {
        this.associateState = associateState;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLocalIp(boolean localIp) {
        this.localIp = localIp;
    }

    public int getSignal() {
        return this.signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getGateway() {
        return this.gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format the Parcel constructor depends on; adding a field means
     * appending it here and reading it at the same position there.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.password);
        dest.writeString(this.bssid);
        dest.writeString(this.gateway);
        dest.writeString(this.mac);
        dest.writeInt(this.signal);
        dest.writeInt(this.channel);
        dest.writeInt(this.port);
        dest.writeByte((byte) (this.encrypted ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeByte((byte) (this.wps ? 1 : 0));
        dest.writeByte((byte) (this.connected ? 1 : 0));
        dest.writeList(this.deviceList);
        dest.writeList(this.clientList);
    }

    /**
     * createFromParcel and newArray are what the Parcelable machinery calls. Each passes through a
     * helper: the first to the Parcel constructor, the second to a plain array allocation.
     */
    public static final Creator<WifiRouterBean> CREATOR = new Creator<WifiRouterBean>() {
        public WifiRouterBean createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public WifiRouterBean readFromParcel(Parcel in) {
            return new WifiRouterBean(in);
        }

        // Returns an array of the requested length with every slot null.
        public WifiRouterBean[] newArray(int size) {
            return newArrayOf(size);
        }

        public WifiRouterBean[] newArrayOf(int size) {
            return new WifiRouterBean[size];
        }
    };
}
