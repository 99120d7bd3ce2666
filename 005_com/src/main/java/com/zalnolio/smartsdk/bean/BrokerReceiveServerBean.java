/*
 * Holds a server address and its ports, decoded from a Base64-wrapped JSON reply, and carries them
 * between Android components as a Parcelable. parse builds an instance from the reply.
 * writeToParcel and the Parcel constructor copy the same five fields in the same order, and
 * CREATOR lets the platform rebuild instances from a Parcel.
 */
package com.zalnolio.smartsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerReceiveServerBean implements Parcelable {

	private String serverIp;
	

	/**
	 * All four start at 0, and parse leaves ipType and both ports at 0 when result is not
	 * positive.
	 */
	private int result, ipType, tcpPort, udpPort;

	
	public int getResult() {
		return result;
	}


	public void setResult(int result) {
		this.result = result;
	}


	public int getIpType() {
		return ipType;
	}
	public void setIpType(int ipType) {
		this.ipType = ipType;
	}


	public String getServerIp() {
		return serverIp;
	}


	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}


	public int getTcpPort() {
		return tcpPort;
	}


	public void setTcpPort(int tcpPort) {
		this.tcpPort = tcpPort;
	}


	public int getUdpPort() {
		return udpPort;
	}


	public void setUdpPort(int udpPort) {
		this.udpPort = udpPort;
	}

	public static BrokerReceiveServerBean parse(String obj) throws JSONException {
        if(TextUtils.isEmpty(obj)){
            return null;
        }

        // Input that is not valid Base64 throws IllegalArgumentException, which this method does
        // not catch. Decoded text that is not a JSON object makes the JSONObject constructor throw
        // JSONException.
        String json = new String(Base64.decode(obj, Base64.DEFAULT));

		BrokerReceiveServerBean item = new BrokerReceiveServerBean();
		JSONObject jobj = new JSONObject(json);
		item.setResult(jobj.optInt("result"));
		// Address fields are read only for a positive result. For example, result 0 or a missing
		// result key (optInt gives 0) returns an item with serverIp null and both ports 0.
		if (item.getResult() > 0) {
			item.setIpType(jobj.optInt("ip_type"));
			item.setTcpPort(jobj.optInt("tcp_port"));
			item.setUdpPort(jobj.optInt("udp_port"));
			item.setServerIp(jobj.optString("server_ip"));
		}
		return item;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must match the read order in the Parcel constructor, or values land in
		// the wrong fields.
		dest.writeString(serverIp);
		dest.writeInt(result);
		dest.writeInt(ipType);
		dest.writeInt(tcpPort);
		dest.writeInt(udpPort);
	}
	
	public BrokerReceiveServerBean(Parcel in){
		serverIp = in.readString();
		result = in.readInt();
		ipType = in.readInt();
		tcpPort = in.readInt();
		udpPort = in.readInt();
	}

	public BrokerReceiveServerBean() {}

	public static final Creator<BrokerReceiveServerBean> CREATOR = new Creator<BrokerReceiveServerBean>() {

		@Override
		public BrokerReceiveServerBean[] newArray(int size) {
			return new BrokerReceiveServerBean[size];
		}

		@Override
		public BrokerReceiveServerBean createFromParcel(Parcel source) {
			return new BrokerReceiveServerBean(source);
		}
	};
	
}
