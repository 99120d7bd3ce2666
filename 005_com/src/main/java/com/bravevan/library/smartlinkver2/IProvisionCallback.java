/*
 * Gets the device data as JSON on success, or an error message on failure.
 */
package com.bravevan.library.smartlinkver2;

public interface IProvisionCallback {
	
	void success(String param);
	
	void fail(String error);

}
