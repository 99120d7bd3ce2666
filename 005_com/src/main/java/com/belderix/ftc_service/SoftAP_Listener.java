/*
 * Callback interface whose implementer is told whether access-point connection, soft-AP
 * configuration, device registration and binding succeeded or failed.
 */
package com.belderix.ftc_service;

public interface SoftAP_Listener {
	public abstract void onAPConnectOK();
	
	public abstract void onAPConnectFail();
	
	public abstract void onSoftAPconfigOK(int T);

	public abstract void onSoftAPconfigFail(int T);
	
	public abstract void onDeviceRegisterOK();
	
	public abstract void onDeviceRegisterFail();
	
	/**
	 * Only the bind success callback carries a string.
	 */
	public abstract void onBindOK(String name);
	
	public abstract void onBindFail();
}
