/*
 * Reports whether the device has particular sensor types. Every has method calls checkNull, so the
 * SensorManager is created once on first use. It then asks for the sensor list of one type and
 * returns true when that list is non-empty. A null list counts as empty, and an exception is
 * logged and gives false. The temperature check tries two types in turn.
 */
package com.ali.user.mobile.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.AliUserLog;

import java.util.List;

public class SensorInfoUtil {

	private static final String TAG = "SensorInfoUtil";
	/**
	 * Created on first use and reused by every check afterwards.
	 */
	private static SensorManager mSensorManager;

	/**
	 * Requires DataProviderFactory to already hold an application context.
	 */
	public static void init() {
		mSensorManager = (SensorManager) DataProviderFactory
				.getApplicationContext().getSystemService(
						Context.SENSOR_SERVICE);
	}

	/**
	 * 该传感器返回一个描述在平面坐标系统中的重力方向的三维向量
	 * 
	 * @return 是否存在该传感器
	 */
	@SuppressLint("InlinedApi")
	public static boolean hasGravitySensor() {

		checkNull();
		boolean sensorExsit = false;
		try {
			List<Sensor> mGravities = mSensorManager
					.getSensorList(Sensor.TYPE_GRAVITY);
			// Existence means at least one sensor of the type is listed; a null list gives false,
			// the same as an empty one.
			sensorExsit = (null != mGravities && mGravities.size() > 0);

		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasGravitySensor()", e);
		}
		return sensorExsit;
	}

	/**
	 * 陀螺仪传感器
	 * 
	 * @return 是否存在该传感器
	 */
	public static boolean hasGyroscopeSensor() {

		checkNull();
		boolean sensorExsit = false;
		try {

			List<Sensor> mGyroscopes = mSensorManager
					.getSensorList(Sensor.TYPE_GYROSCOPE);
			// Same test as the gravity check, for the gyroscope type.
			sensorExsit = (null != mGyroscopes && mGyroscopes.size() > 0);

		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasGyroscopeSensor()", e);
		}
		return sensorExsit;
	}

	/**
	 * 测量环境光线的强度
	 * 
	 * @return 是否存在该传感器
	 */
	public static boolean hasLightSensor() {
		checkNull();

		boolean sensorExsit = false;
		try {
			List<Sensor> mLights = mSensorManager
					.getSensorList(Sensor.TYPE_LIGHT);
			// Same test, for the light type.
			sensorExsit = (null != mLights && mLights.size() > 0);

		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasLightSensor()", e);
		}
		return sensorExsit;
	}

	/**
	 * 该传感器返回设备正在经历的加速力，不包括重力
	 * 
	 * @return 是否存在该传感器
	 */
	@SuppressLint("InlinedApi")
	public static boolean hasLinearAccelerationSensor() {

		checkNull();
		boolean sensorExsit = false;
		try {
			List<Sensor> mLinears = mSensorManager
					.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION);
			// Same test, for the linear-acceleration type.
			sensorExsit = (null != mLinears && mLinears.size() > 0);
		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasLinearAccelerationSensor()",
					e);
		}
		return sensorExsit;
	}

	/**
	 * 测量环境中的磁场
	 * 
	 * @return 是否存在该传感器
	 */
	public static boolean hasMagneticFieldSensor() {
		checkNull();

		boolean sensorExsit = false;
		try {
			List<Sensor> mMagneticFields = mSensorManager
					.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
			// Same test, for the magnetic-field type.
			sensorExsit = (null != mMagneticFields && mMagneticFields.size() > 0);

		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasMagneticFieldSensor()", e);
		}
		return sensorExsit;
	}

	/**
	 * 接近传感器
	 * 
	 * @return 是否存在该传感器
	 */
	public static boolean hasProximitySensor() {
		checkNull();

		boolean sensorExsit = false;
		try {
			List<Sensor> mProximities = mSensorManager
					.getSensorList(Sensor.TYPE_PROXIMITY);
			// Same test, for the proximity type.
			sensorExsit = (null != mProximities && mProximities.size() > 0);

		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasProximitySensor()", e);
		}
		return sensorExsit;
	}

	/**
	 * 温度传感器
	 * 
	 * @return 是否存在该传感器
	 */
	public static boolean hasTemperatureSensor() {
		checkNull();

		boolean sensorExsit = false;
		try {
			List<Sensor> mTemperatures = mSensorManager
					.getSensorList(Sensor.TYPE_TEMPERATURE);
			if (null == mTemperatures || mTemperatures.isEmpty()) {
				mTemperatures = mSensorManager
						.getSensorList(Sensor.TYPE_AMBIENT_TEMPERATURE);
			}
			// The list is queried by TYPE_TEMPERATURE, then by TYPE_AMBIENT_TEMPERATURE. Devices
			// without either sensor give an empty list and false.
			sensorExsit = (null != mTemperatures && mTemperatures.size() > 0);
		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasTemperatureSensor()", e);
		}

		return sensorExsit;
	}

	/**
	 * 气压传感器
	 * 
	 * @return 是否存在该传感器
	 */
	public static boolean hasPressureSensor() {
		checkNull();

		boolean sensorExsit = false;
		try {
			List<Sensor> mPressures = mSensorManager
					.getSensorList(Sensor.TYPE_PRESSURE);
			// Same test, for the pressure type.
			sensorExsit = (null != mPressures && mPressures.size() > 0);
		} catch (Exception e) {
			AliUserLog.e(TAG, "SensorInfoUtil.hasPressureSensor()", e);
		}
		return sensorExsit;
	}

	private static void checkNull() {
		// Only a missing manager triggers init; once set, the manager is not replaced.
		if (null == mSensorManager) {
			init();
		}
	}
}
