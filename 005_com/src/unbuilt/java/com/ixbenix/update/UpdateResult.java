/*
 * Callback that receives a progress value and a result code, both as integers.
 */
package com.ixbenix.update;

public interface UpdateResult {
	public void result(int progress , int result);
}
