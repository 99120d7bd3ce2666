/*
 * Reads and writes app settings in the private SharedPreferences file "smartApp_Info", with one
 * static getter and setter per key. Each method opens the file through the given Context and
 * returns a default or does nothing when the context is null. Setters write with commit(), which
 * writes to disk before returning. Every method except the app UUID pair is synchronized on the
 * class, so those calls never interleave. Strings default to "" and numbers to 0, while remote
 * input method and graphic scale support default to 1 and auto register has its own split default.
 */
package com.zalnolio.smartsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPreferencesUtils {

	/**
	 * Every method uses this file name. Values saved under one name can't be read back if it
	 * changes.
	 */
	private static String SHARED_PRE_NAME = "smartApp_Info";

	private static String SERVER_IP = "server_ip";
	private static String BROKER_IP = "broker_ip";
	private static String PROVIDERS = "providers";
	private static String PROVIDER = "provider";
	private static String SCREENSHOT_SCHEME = "screenshot_scheme";
	private static String COMPANY_ID = "company_id";
	private static String PROVIDER_OS_TYPE = "provider_os_type";
	private static String REMOTE_IM_SUPPORT = "remote_im_support";
	private static String GRAPHIC_SCALE_SUPPORT = "graphic_scale_support";
	private static String AUTO_REGISTER = "auto_register";
	private static String USER_ID = "user_id";
	private static String APP_UUID = "app_uuid";
	/**
	 * Unlike the other keys this one is public, so other code can use the key name directly.
	 */
	public static String rsa_md5 = "rsa_md5";

	/**
	 * Returns "" both for a null context and for a value never stored, so callers can't tell the
	 * two apart.
	 */
	public synchronized static String getRSAMd5(Context context) {
        String value = "";
        if (null == context) {
			return value;
		}
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PRE_NAME, Context.MODE_PRIVATE);
        if (null != sharedPreferences) {
            value = sharedPreferences.getString(rsa_md5, "");
        }
        return value;
    }

    public synchronized static void setRsaMd5(Context context, String md5) {
        if (null == context) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PRE_NAME, Context.MODE_PRIVATE);
        if (null != sharedPreferences) {
            Editor editor = sharedPreferences.edit();
            // commit() blocks until the write reaches disk. Its boolean result is not checked.
            editor.putString(rsa_md5, md5).commit();
        }
    }

	/**
	 * Returns "" when unset.
	 */
	public synchronized static String getBrokerIp(Context context) {
		String value = "";
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getString(BROKER_IP, "");
		}
		return value;
	}

	/**
	 * Returns "" when unset.
	 */
	public synchronized static String getServerIp(Context context) {
		String value = "";
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getString(SERVER_IP, "");
		}
		return value;
	}
	
	/**
	 * Returns "" when unset.
	 */
	public synchronized static String getUserId(Context context) {
		String value = "";
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getString(USER_ID, "");
		}
		return value;
	}
	
	/**
	 * Returns "" when unset; the stored string is returned exactly as the setter saved it.
	 */
	public synchronized static String getProviders(Context context) {
		String value = "";
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getString(PROVIDERS, "");
		}
		return value;
	}
	
	/**
	 * Returns "" when unset.
	 */
	public synchronized static String getProvider(Context context) {
		String value = "";
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getString(PROVIDER, "");
		}
		return value;
	}
	
	/**
	 * The value is stored as an int and cast back to short, which keeps the low 16 bits. Values
	 * written by setCompanyId come back unchanged, for example -5 stays -5. An int such as 70000
	 * stored under this key by other means would read back as 4464.
	 */
	public synchronized static short getCompanyId(Context context) {
		short id = 0;
		if (null == context) {
			return id;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			id = (short) sharedPreferences.getInt(COMPANY_ID, 0);
		}
		return id;
	}

	/**
	 * Returns 0 both when unset and for a null context.
	 */
	public synchronized static int getScreenShotScheme(Context context) {
		int data = 0;
		if (null == context) {
			return data;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			data = sharedPreferences.getInt(SCREENSHOT_SCHEME, 0);
		}
		return data;
	}
	
	/**
	 * Replaces the whole stored string. Passing null removes the key, so getProviders then returns
	 * "".
	 */
	public synchronized static void setProviders(Context context, String providers) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putString(PROVIDERS, providers).commit();
		}
	}

	/**
	 * Passing null removes the key, so getBrokerIp then returns "".
	 */
	public synchronized static void setBrokerIp(Context context, String ip) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putString(BROKER_IP, ip).commit();
		}
	}
	
	/**
	 * Passing null removes the key, so getUserId then returns "".
	 */
	public synchronized static void setUserId(Context context, String userId) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putString(USER_ID, userId).commit();
		}
	}

	/**
	 * Passing null removes the key, so getServerIp then returns "".
	 */
	public synchronized static void setServerIp(Context context, String ip) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putString(SERVER_IP, ip).commit();
		}
	}
	
	/**
	 * Passing null removes the key, so getProvider then returns "".
	 */
	public synchronized static void setProvider(Context context, String provider) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putString(PROVIDER, provider).commit();
		}
	}
	
	public synchronized static void setCompanyId(Context context, short companyId) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			// The short is widened to int for storage. getCompanyId narrows it back.
			editor.putInt(COMPANY_ID, companyId).commit();
		}
	}

	/**
	 * The int is stored as given. getScreenShotScheme returns 0 until this is called.
	 */
	public synchronized static void setScreenShotScheme(Context context, int scheme) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putInt(SCREENSHOT_SCHEME, scheme).commit();
		}
	}

	/**
	 * Returns 0 both for a null context and when unset.
	 */
	public synchronized static int getProviderOSType(Context context) {
		int value = 0;
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getInt(PROVIDER_OS_TYPE, 0);
		}
		return value;
	}

	/**
	 * Stores the int as given, with no range check.
	 */
	public synchronized static void setProviderOSType(Context context, int type) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putInt(PROVIDER_OS_TYPE, type).commit();
		}
	}

	/**
	 * Defaults to 1, not 0, both for a null context and when unset.
	 */
	public synchronized static int getRemoteInputMethodSupport(Context context) {
		int value = 1;
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getInt(REMOTE_IM_SUPPORT, 1);
		}
		return value;
	}

	/**
	 * The int passed in is stored as given under REMOTE_IM_SUPPORT.
	 */
	public synchronized static void setRemoteInputMethodSupport(Context context, int clientOsType) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putInt(REMOTE_IM_SUPPORT, clientOsType).commit();
		}
	}

	/**
	 * Defaults to 1, both for a null context and when unset.
	 */
	public synchronized static int getGraphicScaleSupport(Context context) {
		int value = 1;
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getInt(GRAPHIC_SCALE_SUPPORT, 1);
		}
		return value;
	}

	/**
	 * Stores the int as given under GRAPHIC_SCALE_SUPPORT.
	 */
	public synchronized static void setGraphicScaleSupport(Context context, int info) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putInt(GRAPHIC_SCALE_SUPPORT, info).commit();
		}
	}

	/**
	 * Returns true for a null context but false when the key was never stored.
	 */
	public synchronized static boolean getAutoRegister(Context context) {
		boolean value = true;
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getBoolean(AUTO_REGISTER, false);
		}
		return value;
	}

	/**
	 * Once called, getAutoRegister returns this value instead of its false default.
	 */
	public synchronized static void setAutoRegister(Context context, boolean autoRegister) {
		if(null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if(null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putBoolean(AUTO_REGISTER, autoRegister).commit();
		}
	}
	
	/**
	 * Not synchronized, so calls here are not serialized with the other methods. Returns "" when
	 * unset.
	 */
	public static String getAppUUID(Context context) {
		String value = "";
		if (null == context) {
			return value;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			value = sharedPreferences.getString(APP_UUID, "");
		}
		return value;
	}
	
	/**
	 * Writes synchronously with commit(). A null uuid removes the key.
	 */
	public static void setAppUUID(Context context, String uuid) {
		if (null == context) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PRE_NAME, Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			Editor editor = sharedPreferences.edit();
			editor.putString(APP_UUID, uuid).commit();
		}
	}
	
}
