package com.aliyun.alink.page.adddevice.iviews;

import unnamed.DeviceInfo3;

/**
 * View contract for the BLE scan page, implemented by the fragment and driven by its presenter.
 */
public interface IDeviceBleScanFragment {

	/**
	 * 加载成功
	 */
	public void loadSucc();

	/**
	 * 加载失败
	 */
	public void loadFail();

	/**
	 * 显示结果
	 *
	 * @param result 结果
	 */
	public void showResult(String result);

	/**
	 * 坏网络
	 */
	public void badNet();

	/**
	 * 跳转设备备注
	 *
	 * @param iotId 设备ID
	 */
	public void toRemarkPage(String iotId);

	/**
	 * 扫描到设备
	 *
	 * @param device 设备
	 */
	public void scanFoundDevice(DeviceInfo3 device);

	/**
	 * 设备管理授权
	 */
	public void deviceManagerAuth(String productKey,String name);
}
