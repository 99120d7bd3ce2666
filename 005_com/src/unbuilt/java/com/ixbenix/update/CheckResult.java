/*
 * Callback that receives an integer result code and a message string.
 */
package com.ixbenix.update;

public interface CheckResult {
	public void result(int result , String message);
}
