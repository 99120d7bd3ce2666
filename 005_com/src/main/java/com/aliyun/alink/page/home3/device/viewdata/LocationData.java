/*
 * Plain location record whose coordinates are strings, not numbers; isDefault is false when unset.
 */
package com.aliyun.alink.page.home3.device.viewdata;

public class LocationData {

	public String address; // 地址
	public String lon;
	public String name;
	public String area;
	public String city;
	public String id;
	public boolean isDefault;
	public String lat;
	public String tags;
	public String ownerId;
	public String province;
	public String district;
}
