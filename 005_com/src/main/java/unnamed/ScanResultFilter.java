/*
 * Keeps a set of matching rules and selects Wi-Fi scan results against them. addRules builds a map
 * from rule key to values: the BSSID and SSID keys collect distinct values, while the two other
 * accepted keys carry an empty list and match through the Utils device-name test on the SSID.
 * filterResults returns every result that any rule matches, each at most once, in the order of the
 * input list.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ScanResultFilter {
	private HashMap<String, List<String>> rules = new HashMap<String, List<String>>();


	/**
	 * 添加过滤条件
	 * @param rule 规则名 BSSID：匹配此BSSID
	 * 			   SSID：匹配此SSID
	 * 			   MIDEA：美的设备热点
	 * 			   ROUTER：非美的设备热点
	 * @param value 	SSID或BSSID的值
	 */
	public void addRules(String rule, String value) {
		// Only these four names are accepted; any other name throws InvalidParameterException
		// before the map changes.
		if (!rule.equals("BSSID") && !rule.equals("SSID") && !rule.equals("MIDEA") && !rule.equals("ROUTER")) {
			LogUtil3.e("ScanResultFilter","action is invalid");
			throw new InvalidParameterException("addRules failed : rules or value is invalid");
		} else {
			LogUtil3.d("ScanResultFilter","put rules : rules = " + rule + "  value = " + value);
			// For the two device-type keys the value is ignored and only the key's presence
			// matters, so adding one of them twice has no effect.
			if (rule.equals("MIDEA") || rule.equals("ROUTER")) {
				if (!rules.containsKey(rule)) {
					rules.put(rule , new ArrayList<String>());
				}
			} else {
				if (rules.containsKey(rule)) {
					if (!rules.get(rule).contains(value)) {
						rules.get(rule).add(value);
					}
				} else {
					List<String> list = new ArrayList<String>();
					list.add(value);
					rules.put(rule, list);
				}
			}
		}
	}

	/**
	 * Returns the live map, not a copy, so any change the caller makes alters later filtering.
	 */
	public HashMap<String, List<String>> getRules() {
		return rules;
	}

	/**
	 * 过滤，返回匹配的，空列表代表没有符合条件的
	 * @param results 扫描结果
	 * @return 符合条件的扫描结果
	 */
	public List<ScanResult> filterResults(List<ScanResult> results) {
		// A null input gives null. A non-null input with no rules or no matches gives an empty
		// list.
		if (results == null) {
			return null;
		}

		LogUtil3.d("ScanResultFilter","start filter");
		List<ScanResult> resultsList = new ArrayList<ScanResult>();
		for (ScanResult result : results) {
			Iterator<String> iterator = rules.keySet().iterator();
			while (iterator.hasNext()) {
				String item = iterator.next();
				if (item.equals("BSSID")) {
					Iterator<String> values = rules.get(item).iterator();
					while (values.hasNext()) {
						String value = values.next();
						if (value.equals(result.BSSID) && !resultsList.contains(result)) {
							LogUtil3.d("ScanResultFilter","find result equals to BSSID="+result.BSSID);
							resultsList.add(result);
						}
					}

				} else if (item.equals("SSID")) {
					Iterator<String> values = rules.get(item).iterator();
					while (values.hasNext()) {
						String value = values.next();
						if (value.equals(result.SSID) && !resultsList.contains(result)) {
							LogUtil3.d("ScanResultFilter","find result equals to SSID="+result.SSID);
							resultsList.add(result);
						}
					}
				} else if(item.equals("MIDEA")) {
					// MIDEA and ROUTER skip a result that is already in the list, as the SSID
					// and BSSID rules do.
					if(Utils.isMideaDevice(result.SSID) && !resultsList.contains(result)) {
						LogUtil3.d("ScanResultFilter","find midea result ");
						resultsList.add(result);
					}
				} else {
					// Any key other than the three above falls here. Since addRules admits only
					// four names, this is the ROUTER rule, which matches results that the device
					// test rejects.
					if(!Utils.isMideaDevice(result.SSID) && !resultsList.contains(result)) {
						LogUtil3.d("ScanResultFilter","find router result ");
						resultsList.add(result);
					}
				}
			}
		}
		return resultsList;
	}
}
