/*
 * Gathers hardware, memory, storage, camera, telephony and network details into one JSON object
 * and caches its string form in a process-wide singleton. readDeviceInfo must run before
 * getDeviceJsonMsg returns anything. Until then the getter gives null, and a run that throws
 * partway leaves the last complete result in place. Caller-supplied key/value pairs are nested
 * under "user_data".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.Point;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * 采集系统信息;<br>
 * 具体的信息获取类型见{@ link DeviceInfo5}/{@ link DeviceInfo6};<br>
 * 采集的信息封装为json格式的字符串;<br>
 */
@SuppressLint("NewApi")
public class DeviceInfoCollector {
	/**
	 * 设备信息Json结构体
	 */
	private String deviceJsonMsg;

	private static DeviceInfoCollector instance = null;

	/**
	 * Creates the instance on first use inside a lock on the class, so concurrent first callers
	 * get the same object.
	 */
	public static DeviceInfoCollector getInstance() {
		synchronized (DeviceInfoCollector.class) {
			if (instance == null) {
				instance = new DeviceInfoCollector();
			}
			return instance;
		}
	}
	
	private DeviceInfoCollector() {}
	
	/**
	 * 读取统计信息，并封装为json字符串；
	 */
	public void readDeviceInfo(Context mcontext, Map<String, String> userDefinedMap) {
		// A null context only logs; the previously cached string, if any, stays as it was.
		if (mcontext == null) {
			SmartLog.logError("Context is null");
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("manufacturer", DeviceInfo5.getManufacturer());
			json.put("model", DeviceInfo5.getModel());
			json.put("android", DeviceInfo5.getAndroidVersion());
			Point point = DeviceInfo5.getScreenSize(mcontext);
			json.put("screen_width", point.x);
			json.put("screen_height", point.y);
			json.put("screen_size", DeviceInfo5.getScreenSizeInches(mcontext));
			json.put("device_id", DeviceInfo5.getDeviceId(mcontext));
			json.put("cpu", CpuInfo.getCpuHardware());
			json.put("cpu_cores", CpuInfo.getCpuCoreCount());
			json.put("cpu_min", CpuInfo.getMinCpuFreq());
			json.put("cpu_max", CpuInfo.getMaxCpuFreq());
			json.put("ram_total", MemoryUtils.getTotalMemory(mcontext));
			json.put("ram_available", MemoryUtils.getAvailableMemory(mcontext));
			json.put("system_total", StorageUtils2.getInternalTotalSize(mcontext));
			json.put("system_available", StorageUtils2.getAvailableDataSize(mcontext));
			// Read as pairs of total and available size: indexes 0 and 1 for internal SD, 2 and 3
			// for a second card. Two entries give length 1 and only the internal_sd fields; four
			// entries give length 2 and add sd_total and sd_available.
			long[] sizes = StorageUtils2.getExternalStorageSizes(mcontext);
			if (sizes != null && sizes.length > 0) {
				int length = sizes.length / 2;
				long internalSdCardTotalSize = sizes[0];
				long internalSdCardAvailableSize = sizes[1];
				json.put("internal_sd_total", internalSdCardTotalSize);
				json.put("internal_sd_available", internalSdCardAvailableSize);
				if (length != 1) {
					long sdCardTotalSize = sizes[2];
					long sdCardAvailableSize = sizes[3];
					json.put("sd_total", sdCardTotalSize);
					json.put("sd_available", sdCardAvailableSize);
				}
			}
			// Passing null asks whether any device admin disables the camera; if so, both cameras
			// are reported as 0 by 0 and CameraUtils is not queried.
			boolean cameraDisabled = ((DevicePolicyManager) mcontext
					.getSystemService(Context.DEVICE_POLICY_SERVICE))
					.getCameraDisabled(null);
			int[] frontMax = cameraDisabled ? new int[] { 0, 0 } : CameraUtils
					.getFrontMaxPictureSize();
			json.put("front_camera_width", frontMax[0]);
			json.put("front_camera_height", frontMax[1]);
			int[] backMax = cameraDisabled ? new int[] { 0, 0 } : CameraUtils
					.getBackMaxPictureSize();
			json.put("back_camera_width", backMax[0]);
			json.put("back_camera_height", backMax[1]);
			SmartLog.logDebug("back-camera " + "" + backMax[0] + "" + backMax[1]);
			json.put("communication_mode", DeviceInfo5.getPhoneType(mcontext));
			json.put("network_type", DeviceInfo5.getNetworkType(mcontext));
			json.put("operator_info", DeviceInfo5.getSimOperatorName(mcontext));
			json.put("phone_number", DeviceInfo5.getLine1Number(mcontext));
			// The line number is read a second time here just for the log message.
			SmartLog.logDebug("read dev info done phoneNumber = " + DeviceInfo5.getLine1Number(mcontext));
			json.put("system_version", DeviceInfo5.getBuildDisplay());
			// A null or empty map adds no "user_data" key at all; null entries are skipped.
			if (userDefinedMap != null && userDefinedMap.size() > 0) {
				JSONObject userData = new JSONObject();
				Iterator<Entry<String, String>> iterator = userDefinedMap.entrySet().iterator();
				while (iterator.hasNext()){
	                Entry<String, String> next = iterator.next();
	                if (next != null) {
	                	userData.put(next.getKey(), next.getValue());
					}
	            }
				json.put("user_data", userData);
			}
			// Assigned only after every field was put, so an exception anywhere above keeps the
			// old value.
			deviceJsonMsg = json.toString();
			SmartLog.logDebug("read dev info done mDeviceJsonMsg = " + deviceJsonMsg);
		} catch (Exception e) {
			e.printStackTrace();
			SmartLog.logError("readDeviceInfo exception = " + e.toString());
		}
	}

	public String getDeviceJsonMsg() {
		return deviceJsonMsg;
	}

	
}
