/*
 * Collects hardware, telephony, display, storage and identifier values for the device, mostly as
 * strings. A TelephonyManager and a DisplayMetrics object are held in static fields. init sets
 * them, and checkNull calls init whenever either is missing, so callers can skip init. Most
 * getters catch exceptions, log them and return a fallback such as "", -1 or false. The IMEI and
 * IMSI come from the data provider, and the carrier-name, MCC and MNC getters are built on that
 * IMSI.
 */
package com.ali.user.mobile.info;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Proxy;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.util.DeviceProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 硬件信息收集
 * 
 */
public class DeviceInfoUtil {

	private static final String TAG = "DeviceInfoUtil";

	/**
	 * Shared by the telephony and display getters. Both are null until init runs; checkNull fills
	 * them on first use.
	 */
	private static TelephonyManager mTelephonyManager;
	private static DisplayMetrics mDisplayMetrics;

	// 设备指纹
	public static final String KEY = "key";
	public static final String VERSION = "version";
	public static final String USER_AGENT = "user_agent";

	/**
	 * MAC_ADDRESS is also used by NetWorkInfoUtil as the SharedPreferences file name and as the
	 * key under which the last valid Wi-Fi MAC is kept.
	 */
	public static final String ADNROID_ID = "android_id";
	public static final String MAC_ADDRESS = "mac_address";
	public static final String IMEI = "imei";
	public static final String IMSI = "imsi";
	public static final String DEVICE_ID = "device_id";

	public static final String DIMENSION = "dimension";
	public static final String MOBILE_NUM = "mobile_num";
	public static final String OS = "os";

	/**
	 * Needs DataProviderFactory to already hold an application context. The metrics object fetched
	 * here is reused by getResolution, getWidthPix and getHeightPix.
	 */
	public static void init() {
		mTelephonyManager = (TelephonyManager) DataProviderFactory
				.getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		mDisplayMetrics = DataProviderFactory.getApplicationContext()
				.getResources().getDisplayMetrics();
	}

	/**
	 * 是否root
	 * 
	 * @return 是否root
	 */
	public static boolean isRooted() {

		// The result rests only on the ro.secure property. "1" gives false and "0" gives true.
		// Null, any other value or an exception also gives false.
		boolean isRooted = false;
		try {
			String secure = DeviceProperties.getProperties("ro.secure");
			if (null != secure && "1".equals(secure)) {
				return isRooted;
			}
			if (null != secure && "0".equals(secure)) {
				return true;
			}
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.isRooted()", e);
		}
		return isRooted;
	}

	public static boolean isPortrait() {
		return DataProviderFactory.getApplicationContext().getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean hasProxy() {
		String proxyAddress = Proxy.getDefaultHost();
		// A null host, or one that is blank after trimming, counts as no proxy.
		return !(null == proxyAddress || "".equals(proxyAddress.trim()));
	}

	/**
	 * IMEI
	 * 
	 * @return IMEI
	 */
	public static String getImei() {
		// Delegated to the data provider, so the value and its null handling depend on that
		// provider. getProvidersName, getMcc and getMnc use this value, not getSubscriberId.
		return DataProviderFactory.getDataProvider().getImei();
	}

	/**
	 * IMSI
	 * 
	 * @return IMSI
	 */
	public static String getImsi() {
		return DataProviderFactory.getDataProvider().getImsi();
	}

	/**
	 * 获取SIM卡的序列号
	 * 
	 * @return SIM卡的序列号
	 */
	public static String getSimSerialNumber() {

		// Starts from "" so that an exception still yields a string, but a null returned by
		// TelephonyManager is passed through as is. The next five telephony getters follow the
		// same pattern.
		String simSerialNumber = "";
		try {
			checkNull();
			simSerialNumber = mTelephonyManager.getSimSerialNumber();
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getSimSerialNumber()", e);
		}
		return simSerialNumber;
	}

	/**
	 * 获取IMSI号
	 * 
	 * @return IMSI号
	 */
	public static String getSubscriberId() {

		String subscriberId = "";
		try {
			checkNull();
			subscriberId = mTelephonyManager.getSubscriberId();
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getSubscriberId()", e);
		}
		return subscriberId;
	}

	/**
	 * 获取网络运营商
	 * 
	 * @return 网络运营商
	 */
	public static String getNetworkOperator() {

		String networkOperator = "";
		try {
			checkNull();
			networkOperator = mTelephonyManager.getNetworkOperator();
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getNetworkOperator()", e);
		}
		return networkOperator;
	}

	/**
	 * 获取SIM卡运营商
	 * 
	 * @return SIM卡运营商
	 */
	public static String getSimOperator() {

		String simOperator = "";
		try {
			checkNull();
			simOperator = mTelephonyManager.getSimOperator();
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getSimOperator()", e);
		}
		return simOperator;
	}

	/**
	 * 获取SIM卡运营商手机号
	 * 
	 * @return SIM卡运营商手机号
	 */
	public static String getLine1Number() {

		String line1Number = "";
		try {
			checkNull();
			line1Number = mTelephonyManager.getLine1Number();
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getLine1Number()", e);
		}
		return line1Number;
	}

	/**
	 * 获取SIM卡运营商名称
	 * 
	 * @return SIM卡运营商名称
	 */
	public static String getSimOperatorName() {

		String simOperatorName = "";
		try {
			checkNull();
			simOperatorName = mTelephonyManager.getSimOperatorName();
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getSimOperatorName()", e);
		}
		return simOperatorName;
	}

	/**
	 * 获取运营商
	 * 
	 * @return CHINA_MOBILE = "中国移动" CHINA_UNICOM = "中国联通" CHINA_TELECOM = "中国电信"
	 */
	public static String getProvidersName() {
		String providersName = "";
		try {

			// Matched on IMSI prefixes. 46000 and 46002 give the first name, 46001 the second and
			// 46003 the third. A null IMSI or any other prefix leaves "".
			String IMSI = getImsi();
			if (IMSI == null) {
				return providersName;
			}
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				providersName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				providersName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				providersName = "中国电信";
			}

		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getProvidersName()", e);
		}
		return providersName;
	}

	/**
	 * 获取分辨率
	 * 
	 * @return 分辨率
	 */
	public static String getResolution() {

		String resolution = "";
		try {
			checkNull();
			final int width = mDisplayMetrics.widthPixels;
			final int height = mDisplayMetrics.heightPixels;
			// The shorter side comes first, so the text does not depend on orientation. For
			// example, width 1920 and height 1080 give "1080*1920".
			resolution = String.valueOf(Math.min(width, height)) + "*"
					+ String.valueOf(Math.max(width, height));
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getDisplayMetrics()", e);
		}

		return resolution;
	}

	/**
	 * 基站id
	 * 
	 * @return 基站id
	 */
	public static int getCellId() {

		checkNull();

		try {
			// GSM locations give the cell id and CDMA ones the base station id. A null location,
			// any other type or an exception gives -1.
			CellLocation cellLocation = mTelephonyManager.getCellLocation();
			if (null != cellLocation) {
				if (cellLocation instanceof GsmCellLocation) {
					GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
					return gsmCellLocation.getCid();
				} else if (cellLocation instanceof CdmaCellLocation) {
					CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
					return cdmaCellLocation.getBaseStationId();
				}
			}

		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getCellId()", e);
		}

		return -1;
	}

	/**
	 * 获取cellid cellid+tellac
	 * 
	 * @return cellid+tellac
	 */
	public static String getCellIdString() {

		// Each getter queries the cell location separately. The two ids are joined as decimal text
		// with no separator, so cell 12345 and area 678 give "12345678". If either is -1, the
		// result is "".
		int cellid = getCellId();
		int telLac = getTelLac();
		String cellIdString = "";

		if (-1 != cellid && -1 != telLac) {
			cellIdString = new StringBuffer().append(cellid).append(telLac)
					.toString();
		}
		return cellIdString;
	}

	/**
	 * 获得移动区域码
	 * 
	 * @return 移动区域码
	 */
	public static int getTelLac() {

		checkNull();

		try {
			// Mirrors getCellId: GSM gives the location area code, CDMA gives the network id, and
			// anything else gives -1.
			CellLocation cellLocation = mTelephonyManager.getCellLocation();
			if (null != cellLocation) {
				if (cellLocation instanceof GsmCellLocation) {
					GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
					return gsmCellLocation.getLac();
				} else if (cellLocation instanceof CdmaCellLocation) {
					CdmaCellLocation cdmaCelllocation = (CdmaCellLocation) cellLocation;
					return cdmaCelllocation.getNetworkId();
				}
			}

		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getTelLac()", e);
		}
		return -1;
	}

	/**
	 * 获取 mcc
	 * 
	 * @return mcc
	 */
	public static String getMcc() {

		String mcc = "";
		String imsi = getImsi();
		// Takes the first three characters of the IMSI, so "123456789012345" gives "123". A null
		// or shorter IMSI gives "".
		if (null != imsi && imsi.length() >= 3) {
			mcc = imsi.substring(0, 3);
		}
		return mcc;
	}

	/**
	 * 获取 mnc
	 * 
	 * @return mnc
	 */
	public static String getMnc() {

		String mnc = "";
		String imsi = getImsi();
		// Takes the fourth and fifth characters, so "123456789012345" gives "45". An IMSI with
		// fewer than five characters gives "".
		if (null != imsi && imsi.length() >= 5) {
			mnc = imsi.substring(3, 5);
		}
		return mnc;
	}

	/**
	 * 获取横向像素值
	 * 
	 * @return 横向像素值
	 */
	public static int getWidthPix() {

		checkNull();
		// Reads the cached metrics as they are, with no exception handling and without the
		// shorter-side-first ordering used by getResolution.
		return mDisplayMetrics.widthPixels;
	}

	/**
	 * 获取纵向像素值
	 * 
	 * @return 纵向像素值
	 */
	public static int getHeightPix() {

		checkNull();
		return mDisplayMetrics.heightPixels;
	}

	/**
	 * 判断是否有权限
	 * 
	 * @param permission
	 * @return
	 */
	public static boolean checkPermission(String permission) {
		// The permission is checked against this app's own package name.
		return PackageManager.PERMISSION_GRANTED == DataProviderFactory
				.getApplicationContext()
				.getPackageManager()
				.checkPermission(
						permission,
						DataProviderFactory.getApplicationContext()
								.getPackageName());
	}

	/**
	 * 获取手机的硬件序列号
	 * 
	 * @return 手机的硬件序列号
	 */
	public static String getMobileSerialNum() {

		String serialno = null;
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.os.SystemProperties");
			 @SuppressWarnings("unchecked")
			 Method get = c.getMethod("get", String.class, String.class);
			serialno = (String) get.invoke(c, "ro.serialno", null);
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getMobileSerialNum()", e);
		}
		return null != serialno ? serialno.trim() : "";
	}

	/**
	 * 获取Android设备的id
	 * 
	 * @return Android设备的id
	 */
	public static String getAndroidId() {

		String androidId = null;
		try {
			androidId = Settings.Secure.getString(DataProviderFactory
					.getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getAndroidId()", e);
		}

		// Trimmed, with "" in place of null or a failure, as in the serial-number and Bluetooth
		// getters.
		return null != androidId ? androidId.trim() : "";
	}

	/**
	 * 获取操作系统版本 进行组装，格式：android4.0.1,14
	 * 
	 * @return 操作系统
	 */
	public static String getOS() {

		String os = "";
		try {
			os = "android" + Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT;
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getOS()", e);
		}
		return os;
	}

	/**
	 * 获取手机品牌
	 * 
	 * @return 手机品牌
	 */
	public static String getMobileBrand() {

		return Build.BRAND;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return 手机型号
	 */
	public static String getMobileModel() {
		return Build.MODEL;
	}

	/**
	 * 获取系统版本
	 * 
	 * @return 系统版本
	 */
	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取系统语言
	 * 
	 * @return 系统语言
	 */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 获取国家代码
	 * 
	 * @return 国家代码
	 */
	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}

	/**
	 * 获取系统版本号
	 * 
	 * @return 系统版本号
	 */
	public static int getVersionNum() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * 获取手机存储大小
	 * 
	 * @return 手机存储大小
	 */
	public static String getStorageSize() {

		// "100000" is returned only when reading the data partition fails. Otherwise the result is
		// the total size in bytes, block count times block size: 1000000 blocks of 4096 bytes give
		// "4096000000".
		String storageSize = "100000";
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			storageSize = "" + (totalBlocks * blockSize);
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getStorageSize()", e);
		}
		return storageSize;
	}

	/**
	 * 获取内存大小 /proc/meminfo
	 * 
	 * @return 内存大小
	 */
	public static String getMemorySize() {
		String path = "/proc/meminfo";
		String line = "";
		long memSize = 0;

		BufferedReader localBufferedReader = null;
		try {
			// Only the first line of /proc/meminfo is read, through an 8-character buffer. The
			// number is the text between the first ':' and the first 'k', so "MemTotal:  3882000
			// kB" gives 3882000. An I/O failure leaves 0, so the method returns "0".
			localBufferedReader = new BufferedReader(new FileReader(path), 8);
			line = localBufferedReader.readLine();
			if (null != line) {
				memSize = Integer.parseInt(line.substring(
						line.indexOf(':') + 1, line.indexOf('k')).trim());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed whenever it was opened. A failure to close is only printed.
			if (localBufferedReader != null) {
				try {
					localBufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return memSize + "";
	}

	/**
	 * 获取SDCard大小
	 * 
	 * @return SDCard大小
	 */
	public static String getTotalExternalMemorySize() {

		String totalExternalMemorySize = "";
		// External storage is sized only when a test file can be written under /sdcard, and the
		// size is total blocks times block size in bytes. Otherwise the result is "".
		if (detectSDCardAvailability()) {

			try {
				File path = Environment.getExternalStorageDirectory();
				StatFs statFs = new StatFs(path.getPath());
				long blockSize = statFs.getBlockSize();
				long totalBlocks = statFs.getBlockCount();
				totalExternalMemorySize = "" + (blockSize * totalBlocks);
			} catch (Exception e) {
				AliUserLog.e(TAG, "DeviceInfoUtil.getTotalExternalMemorySize()",
						e);
			}

		}

		return totalExternalMemorySize;
	}

	/**
	 * 侦测SD卡的准备情况
	 * 
	 * @return 是否准备就绪
	 */
	@SuppressLint("SdCardPath")
	public static boolean detectSDCardAvailability() {

		boolean sDCardAvailability = false;
		try {
			// Availability means a new file can really be created. The name carries the current
			// time in milliseconds, and the file is deleted right after. createNewFile returns
			// false if the name already exists, and that also counts as unavailable.
			String filePath = "/sdcard/" + System.currentTimeMillis() + ".test";
			File file = new File(filePath);
			sDCardAvailability = file.createNewFile();
			file.delete();
		} catch (Exception e) {
			AliUserLog
					.e(TAG, "DeviceInfoUtil.detectSDCardAvailability()", e);
		}
		return sDCardAvailability;
	}

	/**
	 * 获取蓝牙MAC
	 * 
	 * @return 蓝牙MAC
	 */
	public static String getBluetoothMac() {

		String bluetoothMac = null;

		try {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter
					.getDefaultAdapter();
			if (bluetoothAdapter != null) {
				// No adapter, a null address or an exception all give "".
				bluetoothMac = bluetoothAdapter.getAddress();
			}
		} catch (Exception e) {
			AliUserLog.e(TAG, "DeviceInfoUtil.getBluetoothMac()", e);
		}
		return null != bluetoothMac ? bluetoothMac.trim() : "";
	}

	/**
	 * 获取UserAgent
	 * 
	 * @return UserAgent
	 */
	public static String getUA() {

		// Fixed value with no lookup; getCameraSize below likewise always returns "".
		return "android";
	}

	/**
	 * 获取照相机的像素值
	 * 
	 * @return 照相机的像素值
	 */
	public static String getCameraSize() {

		return "";
	}

	private static void checkNull() {
		// Runs init when either cached object is missing, and init replaces both of them.
		if (null == mTelephonyManager || null == mDisplayMetrics) {
			init();
		}
	}
}
