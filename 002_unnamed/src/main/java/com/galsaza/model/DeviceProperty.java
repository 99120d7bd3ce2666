/*
 * Stores the status a device reports about itself: hotspot and connected network names, hardware
 * and firmware versions, network and internet state, security mode and key, update availability,
 * hex-encoded feature masks, ports and naming. withJsonConvert parses a JSON string into a new
 * instance, taking each field from its key or falling back to a default. The feature masks go
 * through FeatureFlags.hexToLong and are cut to int, and essid goes through
 * HexUtils.convertHex2GBK. The internet state is private and is read through getInternet and
 * isInternetAccessed. cancelClick is a separate flag with its own accessors.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureFlags;
import unnamed.HexUtils;

public class DeviceProperty  implements Serializable {
	/**
     * 设备热点名
     */
    public String ssid = "";
    /**
     * 设备硬件版本
     */
    public String hardware = "";
    /**
     * 设备软件版本
     */
    public String firmware = "";
    /**
     * 设备UUID
     */
    public String uuid = "";
    public String eth2 = "";
    public String apcli0 = "";
    /**
     * 设备所连接热点名
     */
    public String essid = "";
    
    public int expired = 0;
    /**
     * 设备的网络连接状态
     */
    public int netstat = 0;
    /**
     * 设备语言
     */
    public String language = "";
    /**
     * Mac地址
     */
    public String mac = "";
    public String build = "";
    public String release = "";

	/**
	 * USB Information
	 */
    public String usb = "";
    
    /**
     * wifi信道
     */
    public String WifiChannel = "0";
    
    /**
     * psk 密码
     */
    public String psk = "";
    
    /**
     * 加密，无hex string ，0：未加密，！0：加密
     */
    public String securemode = "0";
    
    public String VersionUpdate = "0";
    
    public String NewVer = "0.0.0";

    public String DeviceName = "";

	public String project="";
	
	// parsed from a hex string
	public int streams=-100;
	
	// parsed from a hex string
	public int streamAll=-100;
	
	// parsed from a hex string
	public int plm_support=-100;
	
	// parsed from a hex string
	public int capability=-100;
	
	// device rssi
	public String rssi = "";
	
	public int external=0;
	
	public int preset_key=0;

	public Integer uart_pass_port = null;
	/** Port判断（蓝芽Source数据支持） */
	public Integer communication_port = null;
	/**蓝芽列表标记*/
	public boolean iscommunication = false;
	
	/**
	 * Starts at -1 and stays -1 only until withJsonConvert or setInternetAccessed assigns it.
	 */
	private int internet = -1;
	
    /**
	 * @return the internet
	 */
	public int getInternet() {
		return internet;
	}

    public DeviceProperty() {
        
    }
    

	@Override
	public String toString() {
		return "DeviceProperty [ssid=" + ssid + ", hardware=" + hardware
				+ ", firmware=" + firmware + ", uuid=" + uuid + ", eth2=" + eth2
				+ ", apcli0=" + apcli0 + ", essid=" + essid + ", netstat="
				+ netstat + ", language=" + language + ", build=" + build +",release=" + release+ "]";
	}

	/**
	 * Invalid JSON, or a key whose value cannot be read as requested, raises JSONException. The
	 * exception is printed and swallowed, so the caller gets an instance filled up to that point,
	 * with the remaining fields at their declared defaults.
	 */
	public static DeviceProperty withJsonConvert(String devPro)
    {
        DeviceProperty dev=new DeviceProperty();
        try {
            JSONObject subObj=new JSONObject(devPro);
            
            if(subObj.has("ssid")){
                String ssid=subObj.getString("ssid");
                dev.ssid=ssid;
            }  else {
                dev.ssid="";
            }
            
            if(subObj.has("hardware")){
                String hardware=subObj.getString("hardware");
                dev.hardware=hardware;
            } else {
                dev.hardware="";
            }
            
            if(subObj.has("firmware")){
                String firmware=subObj.getString("firmware");
                dev.firmware=firmware;
            }  else {
                dev.firmware="";
            }
            
            if(subObj.has("uuid")){
                String uuid= subObj.getString("uuid");
                dev.uuid=uuid;
            }  else {
                dev.uuid="";
            }
            
            if(subObj.has("MAC")){
                String mac= subObj.getString("MAC");
                dev.mac=mac;
            } else {
                dev.mac="";
            }
            
            if(subObj.has("eth2")){
                String eth2= subObj.getString("eth2");
                dev.eth2=eth2;
            } else {
                dev.eth2="";
            }
            
            if(subObj.has("apcli0")){
                String apcli0= subObj.getString("apcli0");
                dev.apcli0=apcli0;
            } else {
                dev.apcli0="";
            }
            
            if(subObj.has("essid")){
                String essid= subObj.getString("essid");
                // The reported essid is passed through HexUtils.convertHex2GBK instead of being
                // stored as received.
                dev.essid=HexUtils.convertHex2GBK(essid);
            } else {
                dev.essid="";
            }
            
            if(subObj.has("expired")){
                int expired= subObj.getInt("expired");
                dev.expired=expired;
            } else {
                dev.expired=0;
            }
            
            // A missing key sets 0, not the field's initial -1.
            if(subObj.has("internet")){
                int internet= subObj.getInt("internet");
                dev.internet=internet;
            } else {
                dev.internet=0;
            }
            
            if(subObj.has("netstat")){
                int netstat= subObj.getInt("netstat");
                dev.netstat=netstat;
            } else {
                dev.netstat=0;
            }
                        
            if(subObj.has("language")){
                String language= subObj.getString("language");
                dev.language=language;
            } else {
                dev.language="";
            }
           
            if (subObj.has("Release")) {
            	String release = subObj.getString("Release");
            	dev.release = release;
            } else{
            	dev.release = "";
            }

            // Unlike most keys, build, WifiChannel and RSSI have no else branch. When absent, they
            // keep their initial values "", "0" and "".
            if (subObj.has("build")) {
           	 String build= subObj.getString("build");
           	 dev.build=build;
            }

            if(subObj.has("WifiChannel")){
                String channel= subObj.getString("WifiChannel");
                dev.WifiChannel=channel;
            }
            
            if(subObj.has("RSSI")){
            	String rssi = subObj.getString("RSSI");
            	dev.rssi = rssi;
            }
            
            // A missing securemode becomes "", which is not "0". The psk check below then treats
            // the device as secured and reads psk if present.
            if (subObj.has("securemode")) {
				String securemode = subObj.getString("securemode");
				dev.securemode = securemode;
			} else {
				dev.securemode = "";
			}
			
			if (dev.securemode.equals("0")) {
				dev.psk = "";
			} else {
				if (subObj.has("psk")) {
					String psk = subObj.getString("psk");
					dev.psk = psk;
				} else {
					dev.psk = "";
				}
			}
			if (subObj.has("VersionUpdate")) {
				String VersionUpdate = subObj.getString("VersionUpdate");
				dev.VersionUpdate = VersionUpdate;
			} else {
				dev.VersionUpdate = "";
			}
			// "new_version" is applied first, and "NewVer" overrides it when both exist. The
			// else-if below only repeats the empty value already set when neither key is present.
			if (subObj.has("new_version")) {
				String NewVer = subObj.getString("new_version");
				dev.NewVer = NewVer;
			} else {
				dev.NewVer = "";
			}
			
			if(subObj.has("NewVer")){
				dev.NewVer = subObj.getString("NewVer");
			}else if (!subObj.has("new_version")) {
				dev.NewVer = "";
			}
            
            // Feature masks start at -100 in their declarations. Here an absent key gives 0,
            // except streams_all, which gives -1. The long from hexToLong is cast to int, keeping
            // its low 32 bits.
            if (subObj.has("streams")) {
            	String streams = subObj.getString("streams");
					dev.streams= (int) FeatureFlags.hexToLong(streams);
				
            } else {
            	dev.streams = 0;
            }

			if(subObj.has("streams_all")){
				String streamAll = subObj.getString("streams_all");
				dev.streamAll = (int)FeatureFlags.hexToLong(streamAll);
			}else{
				dev.streamAll = -1;
			}

			if(subObj.has("external")){
				String external= subObj.getString("external");
				dev.external= (int) FeatureFlags.hexToLong(external);
			} else {
				dev.external=0;
			}
			// A missing or zero preset_key becomes 6, and every value is then raised by one.
			// Absent or 0 gives 7, and 3 gives 4.
			if(subObj.has("preset_key")){
				dev.preset_key = subObj.getInt("preset_key");
				if(dev.preset_key == 0){
					dev.preset_key = 6;
				}
			}else{
				dev.preset_key = 6;
			}
			dev.preset_key += 1;
			if(subObj.has("plm_support")){
				String plm_support = subObj.getString("plm_support");
				
					dev.plm_support = (int) FeatureFlags.hexToLong(plm_support);
				
			}else {
				dev.plm_support = 0;
			}

			if(subObj.has("uart_pass_port")){
				// Integer.parseInt is applied to the string value. A non-numeric value throws
				// NumberFormatException, which the JSONException handler does not catch, so it
				// reaches the caller.
				dev.uart_pass_port = Integer.parseInt(subObj.getString("uart_pass_port"));
			}else {
				dev.uart_pass_port = 0;
			}

			if(subObj.has("usb")){
				dev.usb = subObj.getString("usb");
			}else {
				dev.usb = "";
			}
			/** Port判断（蓝芽Source数据支持） */
			if(subObj.has("communication_port")){
				// Any present value, including "0", sets iscommunication to true. Only an absent
				// key clears it.
				dev.communication_port = Integer.parseInt(subObj.getString("communication_port"));
				dev.iscommunication = true;
			}else {
				dev.communication_port = 0;
				dev.iscommunication = false;
			}

            if (subObj.has("capability")) {
                String capability = subObj.getString("capability");
                dev.capability = (int) FeatureFlags.hexToLong(capability);
            } else {
                dev.capability = 0;
            }

			if(subObj.has("DeviceName")){
				String name = subObj.getString("DeviceName");
				dev.DeviceName = name;
			}else {
				dev.DeviceName = "";
			}

			if (subObj.has("project")) {
				String project = subObj.getString("project");
				dev.project = project;
			} else {
				dev.project = "";
			}
	        dev.cancelClick=false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return dev;
    }
	
	private boolean cancelClick=false;
	
	public boolean isCancelClick() {
		return cancelClick;
	}

	public void setCancelClick(boolean cancelClick) {
		this.cancelClick = cancelClick;
	}

	/**
	 * True only for the exact string "1". The parser stores "" when the key is absent, which
	 * yields false.
	 */
	public boolean hasNewVersion() {
		return VersionUpdate.equals("1");

	}

	/**
	 * Uses a case-insensitive substring test, so a build of "Backup-1" returns true. Null and ""
	 * return false.
	 */
	public boolean isBuildBackup(){
		return build!=null && build.toLowerCase().contains("backup");
	}

	public void setInternetAccessed(int internet) {
		this.internet = internet;
	}

	/**
	 * Only 1 returns true. -1, 0 and every other value give false.
	 */
	public boolean isInternetAccessed(){
		return internet != -1 && internet != 0 && internet == 1;
	}
}
