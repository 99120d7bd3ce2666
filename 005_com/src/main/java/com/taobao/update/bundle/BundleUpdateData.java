/*
 * Serializable description of one bundle update: versions, download locations, checksum, size,
 * strategy, rollback flag and the bundles it changes, each with its source and target version and
 * dependencies.
 */
package com.taobao.update.bundle;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import unnamed.AppEnv;
import unnamed.ClassRefAnchor;

public class BundleUpdateData implements Serializable{
	
	public String version;
	
	public String baseVersion;
	
	public String url; //http url
	
	public String httpsUrl; //https url
	
	public String md5;
	
	public int updateStrategy;
	
	public boolean diffBundleDex = false;
	
	public String etag;
	
	public long size;
	
	public List<Item> updateBundles;
	
	public boolean rollback;

	public BundleUpdateData(){
		// never runs; only references ClassRefAnchor
		if(Boolean.FALSE){
			String.valueOf(ClassRefAnchor.class);
		}
	}

	/**
	 * Falls back to baseVersion when version is null or empty; e.g. version "" with baseVersion
	 * "2.0" gives "2.0".
	 */
	public String getUpdateVersion(){
		return TextUtils.isEmpty(version)? baseVersion:version;
	}
	
	/**
	 * Picks httpsUrl only when it is set and AppEnv asks for HTTPS; otherwise url, even if url is
	 * empty.
	 */
	public String getDownloadUrl(){
		return !TextUtils.isEmpty(httpsUrl) && AppEnv.isUseHttps()?httpsUrl:url;
	}
	public static class Item implements Serializable{
		public String name;
		
		public String srcVersion;
		
		public String version;
		
		public boolean isMainDex;
		
		public List<String> dependency;

		public Item(){
			// never runs; only references ClassRefAnchor
			if(Boolean.FALSE){
				String.valueOf(ClassRefAnchor.class);
			}
		}
	}
}
