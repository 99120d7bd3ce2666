/*
 * Holds one device's descriptive fields as public fields for fastjson mapping, plus nested
 * online-state and panel or command data types. Equality is decided by serializing with fastjson
 * and comparing the JSON text, both for one device and for whole lists. copy transfers the
 * top-level fields between instances.
 */
package com.aliyun.alink.business.device.data;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.sdk.common.IKeepPublicFields;
import com.aliyun.alink.utils.ALog;

import java.util.List;
import java.util.Map;

public class DeviceData implements IKeepPublicFields, Cloneable {
	
	public static class OnlineState implements IKeepPublicFields {
		public String when;
		public String value;
	}
	
	public static class PanelData implements IKeepPublicFields {
		public String vType;
		public String vTitle;
		public String vLabel;
		public String vUnit;
		public String vContent;
	}
	
	public static class CmdData implements IKeepPublicFields {
		public String vType;
		public String vTitle;
		public String vContent;
		public String vCmd;
		public Object vCmdParams;
	}
	
	public static class Data implements IKeepPublicFields {
		public String layout = null;
		public String layoutVersion = null;
		public String bgColor = null;
		public Map<String, PanelData> panel = null;
		public String nvExtData = null;
		public List<CmdData> cmd = null;
	}
	
	private static final String TAG = "DeviceData";
	public String uuid = null;
	public String name = null;
	
	public String nickname = null;
	
	public String displayName = null;
	public String model = null;
	public String type = null;
	public String category = null;
	public String sn = null;
	public String mac = null;
	public String version = null;
	public String image = null;
	public String logo = null;
	public String parentId = null;
	/**
	 * Transient, so fastjson skips it by default; two devices that differ only here compare equal.
	 */
	public transient OnlineState onlineState = null;
	
	public String netType;
	public transient Data data = null;
	
	/** BLE config.*/
	@JSONField(name = "serverUUID")
	public String serviceUUID;
	public String characteristicUUID;
	
	/**
	 * Null and same-reference cases are settled first; otherwise the two devices are equal only
	 * when their fastjson strings match exactly. Any serialization exception leaves the result
	 * false.
	 */
	public static boolean compare(DeviceData src, DeviceData dest) {
		boolean ret = false;
		
		do {
			if(src == null && dest == null) {
				ret = true;
				break;
			}
			
			if(src == dest) {
				ret = true;
				break;
			}
			
			if(src == null && dest != null) {
				ret = false;
				break;
			}
			
			if(src != null && dest == null) {
				ret = false;
				break;
			}
			
			try {
				String dataSrc = JSONObject.toJSONString(src);
				String dataDest = JSONObject.toJSONString(dest);
				
				// Unlike the list version, two null serializations count as different here.
				if(dataSrc == null && dataDest == null) {
					ret = false;
					break;
				}
				
				if(dataSrc == null && dataDest != null) {
					ret = false;
					break;
				}
				
				if(dataSrc != null && dataDest == null) {
					ret = false;
					break;
				}
				
				if(dataSrc != null) {
					ret = dataSrc.equals(dataDest);
					break;
				}
				
				if(dataDest != null) {
					ret = dataDest.equals(dataSrc);
					break;
				}
			} catch(Exception e) {
				ALog.e(TAG,"compare()",e);
			}
		} while (false);
		
		return ret;
	}
	
	/**
	 * Order matters: lists [A, B] and [B, A] hold the same devices but serialize to different
	 * strings, so they compare unequal.
	 */
	public static boolean compare(List<DeviceData> listDataSrc,
			List<DeviceData> listDataDest) {
		boolean ret = false;
		
		do {
			if(listDataSrc == null && listDataDest == null) {
				ret = true;
				break;
			}
			
			if(listDataSrc == listDataDest) {
				ret = true;
				break;
			}
			
			if(listDataSrc == null && listDataDest != null) {
				ret = false;
				break;
			}
			
			if(listDataSrc != null && listDataDest == null) {
				ret = false;
				break;
			}
			
			// A size mismatch returns false before anything is serialized.
			if(listDataSrc.size() != listDataDest.size()) {
				ret =  false;
				break;
			}
			
			try {
				String dataSrc = JSONObject.toJSONString(listDataSrc);
				String dataDest = JSONObject.toJSONString(listDataDest);
				
				// Both serializing to null counts as equal here, which is the opposite of the
				// single-device compare.
				if(dataSrc == null && dataDest == null) {
					ret = true;
					break;
				}
				
				if(dataSrc == null && dataDest != null) {
					ret = false;
					break;
				}
				
				if(dataSrc != null && dataDest == null) {
					ret = false;
					break;
				}
				
				if(dataSrc != null) {
					ret = dataSrc.equals(dataDest);
					break;
				}
				
				if(dataDest != null) {
					ret = dataDest.equals(dataSrc);
					break;
				}
			} catch(Exception e) {
				ALog.e(TAG,"compare(List<>)",e);
			}
		} while (false);
		
		return ret;
	}
	
	/**
	 * Shallow copy of the top-level fields; data is not copied. A null src throws. The result is
	 * always true.
	 */
	public boolean copy(DeviceData src) {
		uuid = src.uuid;
		name = src.name;
		nickname = src.nickname;
		
		displayName = src.displayName;
		model = src.model;
		type = src.type;
		category = src.category;
		sn = src.sn;
		mac = src.mac;
		version = src.version;
		image = src.image;
		logo = src.logo;
		parentId = src.parentId;
		// Shares the same OnlineState object with src, so changing one changes the other.
		onlineState = src.onlineState;
		
		netType = src.netType;
		
		serviceUUID = src.serviceUUID;
		characteristicUUID = src.characteristicUUID;
		
		return true;
	}
	
	@SuppressWarnings({"unused", "unchecked"})
	private static String getDataId(DeviceData data) {
		String id = null;
		
		if(null != data) {
			id = (data.uuid+data.model+data.version+data.mac+data.sn);
		}
		
		return id;
	}
}
