/*
 * Callback pair that receives a response string on success or an error string on failure.
 */
package net.ixtabex.toywifi.app;

public interface MyCallback {
	public void onSuccess(String responseString);
	public void onFail(String errorString);
}
