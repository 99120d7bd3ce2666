package com.bravevan.library.smartlinkver2;

/**
 * Callbacks from the EasyLinkController while it sends.
 */
public interface OnLinkingListener {

	/**
	 * 超时不能搜索推送
	 */
	void onTimeout();

	void onStop();

	void onStart();

	/**
	 * @param counter 当前次数
	 * @param totalCount 总共次数
	 */
	void onSending(int counter, int totalCount);

	void onSendFailure(Exception e);

	/**
	 * 连接成功
	 * @param DeviceName 设备名字
	 * @param IP IP地址
	 */
	void onLinkCompleted(String DeviceName, String IP);

}
