/*
 * List of bound account entries, null until it is assigned.
 */
package com.ali.user.mobile.rpc.bind;

import java.util.List;

public class MeizuBindHistory {
	public List<MeizuBindAccount> meizuBindHistory = null;
}
