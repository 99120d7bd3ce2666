/*
 * Adds no members of its own; it only gives IConnectListener another type name.
 */
package com.aliyun.alink.business.volleynet;

import com.aliyun.alink.sdk.net.anet.IConnectListener;

public interface IVolleyNetConnectWrapper extends IConnectListener {
}
