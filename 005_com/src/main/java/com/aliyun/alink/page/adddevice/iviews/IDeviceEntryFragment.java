package com.aliyun.alink.page.adddevice.iviews;

import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.page.adddevice.models.BluetoothModel;
import com.aliyun.alink.page.adddevice.models.MarketingDeviceModel;

import java.util.List;

import unnamed.DeviceSelection;

/**
 * View contract for the add-device entry page, covering BLE, LAN, WiFi and QR-code paths plus
 * discovery results; each method either navigates or shows data.
 */
public interface IDeviceEntryFragment {

	/**
	 * 跳转蓝牙配网页
	 *
	 * @param bluetoothModel 模型
	 */
	public void enterBleBindPage(BluetoothModel bluetoothModel);

	/**
	 * 跳转局域网连接和绑定页面
	 *
	 * @param deviceId   设备ID
	 * @param deviceName 设备名称
	 */
	public void toLocalDeviceBindPage(String deviceId, String deviceName);

	/**
	 * 订阅列表数据
	 *
	 * @param models 列表数据
	 */
	public void marketingListResult(List<MarketingDeviceModel> models);

	/**
	 * 下单列表数据
	 *
	 * @param models 列表数据
	 */
	public void marketingOrderResult(List<MarketingDeviceModel> models);

	/**
	 * 忽略设备结果
	 *
	 * @param enrolleeDeviceList 列表数据
	 */
	public void enrolleeIngoreDeviceResult(boolean success, List<DeviceEnrolleeData> enrolleeDeviceList);

	/**
	 * 配网设备结果
	 *
	 * @param enrolleeDeviceList 列表数据
	 */
	public void enrolleeDeviceResult(boolean success, List<DeviceEnrolleeData> enrolleeDeviceList);

	/**
	 * 跳转WiFi配网
	 *
	 * @param ssid
	 * @param password
	 * @param uuid
	 * @param model
	 */
	public void toWifiConfigPage(String ssid, String password, String uuid, String model);

	/**
	 * 设备操作
	 *
	 * @param iotId
	 */
	public void toDeviceOperationPage(String iotId);

	/**
	 * 跳转设备备注
	 *
	 * @param iotId 设备ID
	 */
	public void toRemarkPage(String iotId);

	/**
	 * 自动发现设备上报
	 *
	 * @param selections
	 */
	public void discoveryDevicesFound(List<DeviceSelection> selections);

	/**
	 * 显示提示信息
	 *
	 * @param info 提示
	 */
	public void showResult(String info);

	/**
	 * 跳转蓝牙列表
	 */
	public void toBLEScanPage();

	/**
	 * 蓝牙快配失败
	 *
	 * @param bluetoothModel 发现的蓝牙设备
	 */
	public void palBleFail(BluetoothModel bluetoothModel);

	/**
	 * 不支持蓝牙快配
	 */
	public void palBleUnsupport();

	/**
	 * 二维码解析失败转手动添加
	 */
	public void qrcodeErrorAndTryManual();

	/**
	 * 发现蓝牙设备
	 * @param bluetoothModel 蓝牙设备
	 */
	public void discoveryBLEFound(BluetoothModel bluetoothModel);

}
