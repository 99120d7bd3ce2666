/*
 * A concurrent map of cached Wi-Fi scan entries, queried by SSID through each entry's ScanResult
 * and by BSSID through its keys.
 */
package com.branoro.ai.binddevice.sdk.utility;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CacheScanResult;

public class CacheScanResultMap extends ConcurrentHashMap<String, CacheScanResult> {

	public boolean isContainsSSID(String SSID) {
		for (CacheScanResult ssid : values()) {
			if (ssid.scanResult.SSID.equals(SSID)) {

				return true;
			}
		}
		return false;
	}

	/**
	 * Linear key scan; unlike containsKey, a null BSSID returns false rather than throwing.
	 */
	public boolean isContainsBSSID(String BSSID) {
		for (String key : super.keySet()) {
			if (key.equals(BSSID))
				return true;
		}
		return false;
	}

	/**
	 * Returns the first match in the map's unspecified iteration order, or null, so duplicate
	 * SSIDs give no fixed winner.
	 */
	public CacheScanResult getResultBySSID(String SSID) {
		for (CacheScanResult ssid : super.values()) {
			if (ssid.scanResult.SSID.equals(SSID)) {
				return ssid;
			}
		}
		return null;
	}

	/**
	 * True when at least one entry reports isValid; an empty map gives false.
	 */
	public boolean isCacheValid() {

		if (size() != 0){
			for(CacheScanResult cache: values()){
				if(cache.isValid())
					return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new list on each call, so callers can change it without touching the map.
	 */
	public List<ScanResult> getList() {

		List<ScanResult> results=new ArrayList<>();

		for(CacheScanResult cacheScanResult : values()){
			results.add(cacheScanResult.scanResult);
		}
		return results;
	}
}
