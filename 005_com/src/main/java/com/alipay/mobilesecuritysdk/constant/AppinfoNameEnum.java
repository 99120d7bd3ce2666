/*
 * Maps each app-info field to the short string key that getValue returns, such as "n" for the
 * package name. setValue changes that key process-wide.
 */
package com.alipay.mobilesecuritysdk.constant;

public enum AppinfoNameEnum {

	PKG_NAME("n"),PUB_KEY_HASH("h"),APP_ITEM("appitem"),START_TAG("apps");


	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	private AppinfoNameEnum(String value) {
		this.setValue(value);
	}

	private String value;

}
