/*
 * Describes one device seen on the network: its identity, IP, router names, version and pending
 * slave/mask state. It also holds two nested objects, a DeviceProperty with reported status and a
 * DeviceInfoExt with playback values. withJsonConvert builds an entry marked as a slave from a
 * JSON object, and cloneVal copies an entry field by field.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceItem implements Serializable{
    
	public static interface IPendingSlave
	{
		String Slave="slave";
		String Master="master";
		String Unkown="unkown";
		String ENDRELEASE="end release";
	}
	
	public static interface IPendingMask
	{
		String Mask="mask";
		String Unmask="unmask";
	}
	
    /**
     * Holds one of the IPendingSlave strings. A new entry starts as Unkown until withJsonConvert
     * marks it Slave.
     */
    public String pendSlave=IPendingSlave.Unkown;
    public String pendMask="mask";
    public int needremoved=0;
    
	public int expired=0;
	
	public String uuid;
	public String ssidName;
	public String Router="";
	public String RouterAlias="";
    public String IP;
    public String Version="0.0";
    public String Name;
	public String project;

    public DeviceProperty devStatus=new DeviceProperty();
    
    public DeviceInfoExt devInfoExt=new DeviceInfoExt();

	@Override
	public String toString() {
		return "DeviceItem [uuid=" + uuid + ", ssidName=" + ssidName
				+ ", Name=" + Name + ", Router=" + Router + ", RouterAlias="
				+ RouterAlias + ", IP=" + IP + ", pendMask=" + pendMask
				+ ", pendSlave=" + pendSlave 
				+ ", devStatus=" + devStatus + ", expired=" + expired
				+ ", Version=" + Version + "]";
	}
	
	
	/**
	 * Makes a shallow copy. devStatus and devInfoExt are shared with the original, so changes made
	 * through either item show in both. needremoved and project are not copied and stay 0 and null
	 * in the copy.
	 */
	public DeviceItem cloneVal()
	{
		DeviceItem item=new DeviceItem();
		item.devStatus=this.devStatus;
		item.expired=this.expired;
		item.IP=this.IP;
		item.Name=this.Name;
		item.pendMask=this.pendMask;
		item.Router=this.Router;
		item.RouterAlias=this.RouterAlias;
		item.ssidName=this.ssidName;
		item.uuid=this.uuid;
		item.Version=this.Version;
		item.pendSlave=this.pendSlave;
		item.devInfoExt=this.devInfoExt;
		return item;
	}
	
	/**
	 * Keys are read in order, and a missing key throws JSONException, which is swallowed. Fields
	 * read before that key are set, and later ones keep their defaults. Example: without
	 * "version", IP, pendMask and pendSlave are set, Version stays "0.0", uuid stays null, and
	 * mute and channel never reach devInfoExt.
	 */
	public static DeviceItem withJsonConvert(JSONObject subObj)
	{
        DeviceItem dev=new DeviceItem();
		try {
			
			String ip= subObj.getString("ip");
			dev.IP=ip;
			
            String mask= subObj.getString("mask");
            // Only the string "0" unmasks. Any other value gives Mask.
            if(mask.equals("0"))
            	dev.pendMask=IPendingMask.Unmask;
            else
            	dev.pendMask=IPendingMask.Mask;
            
			dev.pendSlave=IPendingSlave.Slave;
			
			// The volume value is discarded, but a missing volume key still ends parsing here.
			subObj.getInt("volume");
			
			String mute=subObj.getString("mute");
			
			int channel=subObj.getInt("channel");
			
			String version= subObj.getString("version");
			dev.Version=version;
			
	        String uuid= subObj.getString("uuid");
	        dev.uuid=uuid;
	        
	        String name= subObj.getString("name");
	        dev.Name=name;
	        
	        String ssid= subObj.getString("ssid");
	        dev.ssidName=ssid;

	        dev.devInfoExt.setDeviceUUID(uuid);
	        dev.devInfoExt.setDlnaDesireMute(mute);
	        dev.devInfoExt.setDlnaChannel(channel);

		} catch (Exception e) {
		}
		return dev;
	}
}
