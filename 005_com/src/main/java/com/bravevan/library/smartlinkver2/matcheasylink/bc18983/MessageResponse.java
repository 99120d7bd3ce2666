/*
 * Parses a CRLF-separated text message into a map and serialises such maps as flat JSON. The
 * message is accepted only when it has a line "EASYLINK:" with value 1. It then yields the host
 * taken from the LOCATION URL, the MES text and a UUID cut from the USN line. Whether a message
 * with an IP is returned depends on EasylinkConnector.PRODUCT_TYPE.
 */
package com.bravevan.library.smartlinkver2.matcheasylink.bc18983;

import com.bravevan.library.smartlinkver2.EasylinkConnector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MessageResponse {

	public static String convert2Json(Map<String, Object> mapobj) {
		if (mapobj == null)
			return "{}";
		String jsonstr = "{";
		String key = null;
		Set<String> keys = mapobj.keySet();
		for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			key = iterator.next();
			jsonstr += ("\"" + key + "\":\"" + escapeJson(String.valueOf(mapobj.get(key))) + "\" ,");
		}
		if (jsonstr.endsWith(",")) {
			jsonstr = jsonstr.substring(0, jsonstr.length() - 1);
		}
		jsonstr += "}";
		return jsonstr;
	}

	private static String escapeJson(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public static synchronized Map<String, Object> matchsEasylink(String string) {
		String[] enter = new String[] { "\r\n" };
		String[] lines = string.split(enter[0]);
		Map<String, Object> map = new HashMap<String, Object>();
		boolean match = false;
		try {
			for (String line : lines) {
				if (line.startsWith("EASYLINK:")) {
					// Skips the prefix plus one more character. "EASYLINK: 1" gives "1", but
					// "EASYLINK:1" gives "" and does not match. A bare "EASYLINK:" throws
					// StringIndexOutOfBoundsException.
					String string1 = line.substring(("EASYLINK:".length() + 1)).trim();
					if (string1.equals("1")) {
						map.put("EASYLINK", "1");
						match = true;
						break;
					}
				}
			}
			if (!match) {
				return null;
			}

			for (String line : lines) {
				if (line.startsWith("LOCATION")) {
					String string2 = line.substring(("LOCATION:".length() + 1));
					URL url = new URL(string2);
					String ip = url.getHost();
					map.put("IP", ip);
				} else if (line.startsWith("MES")) {
					String string3 = line.substring(("MES:".length() + 1));
					map.put("MES", string3);
				} else if (line.startsWith("USN")) {
					String string4 = line.substring(("USN:".length() + 1));
					String[] sp = string4.split("::");
					string4 = sp[0].trim();
					// "USN: uuid:abcd::urn:x" splits to "uuid:abcd" and keeps "abcd". With no
					// colon, indexOf gives -1, so the whole text is kept.
					string4 = string4.substring((string4.indexOf(":") + 1));
					map.put("UUID", string4);
				}
			}
			// An IP is required. MAINMUZO and LOCAL_TESTER accept on that alone, ALIBABA also
			// needs MES, and any other type yields null.
			if (map.containsKey("IP")) {
				if (EasylinkConnector.PRODUCT_TYPE == ProductType.MAINMUZO) {
					return map;
				} else if (EasylinkConnector.PRODUCT_TYPE == ProductType.ALIBABA) {
					if (map.containsKey("MES")) {
						return map;
					}
				} else if (EasylinkConnector.PRODUCT_TYPE == ProductType.LOCAL_TESTER) {
					return map;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
