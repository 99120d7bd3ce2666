/*
 * Resolves and caches one private app directory per store name and environment mode. It also reads
 * or writes single config items in the ConfigCenterStore through ConfigStoreManager.
 */
package com.taobao.wswitch.util;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.common.util.ConfigStoreManager;

/**
 * 封装存储在安卓手机上的各种文件
 * @Thread Safe
 */
public class CCFileUtil {
	 private static final String TAG = "wswitch.CCFileUtil";
	 /**
	  * Keyed by storeName + "_" + env mode, so switching environment resolves a separate
	  * directory.
	  */
	 private static Map<String, String> pathMap = new ConcurrentHashMap<String,String>();
	
	public static String getFilePath(Context context,String storeName){
		String mapKey = getPathMapKey(storeName);
		// The check is unsynchronized, so two threads may both call foldInit, which only rewrites
		// the same path.
		if(StringUtils.isEmpty(pathMap.get(mapKey))){
			foldInit(context,storeName);
		}
		String ret = pathMap.get(mapKey);
		// Still empty when context was null or storeName empty, since foldInit then stores
		// nothing.
		if(StringUtils.isEmpty(ret)){
			return null;
		}
		return ret;
	}
	   
	private static synchronized void foldInit(Context context,String storeName){
		if(context!=null && !StringUtils.isEmpty(storeName)){
				// For store "cfg" the directory name is wswitch3_cfg_ followed by the env mode
				// string.
				StringBuilder foldName = new StringBuilder("wswitch3");
				foldName.append("_").append(storeName);
				foldName.append("_").append(EntityHelper.getEnvModeStr());
				File dir = context.getDir(foldName.toString(),Context.MODE_PRIVATE);
				if(!dir.exists()){
					dir.mkdirs();
				}
				pathMap.put(getPathMapKey(storeName), dir.getAbsolutePath());
		}

	}
	
	 /**
     * 取
     * @param group
     * @param key
     * @return
     */
    public static String query(Context context,String group,String key){
    	// Both query and save pass a null version, so the item key depends only on group and key.
    	String item = EntityHelper.getConfigKey(group, key, null);
		return ConfigStoreManager.getInstance().getConfigItem(context, "ConfigCenterStore", null,item);
    }
    
    /**
     * 存
     * @param group
     * @param key
     * @param value
     * @return
     */
    public static boolean save(Context context,String group,String key,String value){
        String item =EntityHelper.getConfigKey(group, key, null);
        return ConfigStoreManager.getInstance().saveConfigItem(context, "ConfigCenterStore", null, item, value);

    }

	private static String getPathMapKey(String storeName){
		StringBuilder builder = new StringBuilder(storeName);
		builder.append("_").append(EntityHelper.getEnvModeStr());
		return builder.toString();
	}

}
