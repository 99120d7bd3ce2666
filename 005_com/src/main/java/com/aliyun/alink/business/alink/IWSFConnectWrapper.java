/*
 * Adds no members; it only gives IConnectListener a separate type name.
 */
package com.aliyun.alink.business.alink;

import com.aliyun.alink.sdk.net.anet.IConnectListener;

public interface IWSFConnectWrapper extends IConnectListener {
}
