/*
 * Sends custom user-tracking events through the UT analytics default tracker. The two full
 * overloads build a custom hit for the event name, attach the properties converted to a map, add
 * the page when it is non-empty, and then send. The shorter overloads delegate with a null page or
 * null properties. Exceptions are printed and not rethrown, so a failed event does not interrupt
 * the caller.
 */
package com.ali.user.mobile.utils;

import android.text.TextUtils;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Properties;

import unnamed.PropertyMapUtil;

public class UTUtil {
	public static void sendUT(String page, String event, Properties properties){
		try {
			UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
			if (properties != null) {
				builder.setProperties(PropertyMapUtil.convertPropertiesToMap(properties));
			}
			if(!TextUtils.isEmpty(page)){
				builder.setEventPage(page);	
			}
			UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void sendUT(String page, String event, String arg2, Properties properties){
		try {
			UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
			// A new Properties is created when none is passed so that arg2 can still be attached.
			// A caller's object is changed in place and keeps the _field_arg2 key afterwards.
			if (properties == null) {
				properties = new Properties();
			}
			if (!TextUtils.isEmpty(arg2)) {
				properties.setProperty("_field_arg2", arg2);
			}
			
			if (properties != null) {
				builder.setProperties(PropertyMapUtil.convertPropertiesToMap(properties));
			}
			if(!TextUtils.isEmpty(page)){
				builder.setEventPage(page);	
			}
			UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendUT(String page, String event){
		// Passing null for properties sends the event with no properties attached.
		sendUT(page, event, null);
	}
	
	public static void sendUT(String event, Properties properties){
		sendUT(null, event, properties);
	}
	
	public static void sendUT(String event){
		sendUT(null, event, null);
	}
}
