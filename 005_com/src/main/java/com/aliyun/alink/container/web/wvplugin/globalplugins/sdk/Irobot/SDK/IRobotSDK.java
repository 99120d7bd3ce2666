/*
 * Wraps a Bluetooth robot library for a web page, keeping one cached instance per device address
 * and robot id pair, each with its own library object. connectToRobot either reports an existing
 * connection at once or starts discovery. didDiscoverRobot then adopts the robot whose GATT
 * address matches, makes this object its delegate, connects and stops scanning. Command methods
 * forward to that robot once it is set, and most robot callbacks become a JSON event fired as
 * "onRobotMessage" on the webView field. Firmware update and cancel results go to listener fields
 * instead, set by updateFireWare and cancelUpdate.
 */
package com.aliyun.alink.container.web.wvplugin.globalplugins.sdk.Irobot.SDK;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.util.Log;

import com.ixvetix.altadenalib.ALBluetooth;
import com.ixvetix.altadenalib.ALError;
import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.altadenalib.AltadenaLib;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DevicePackets;

public class IRobotSDK implements ALRobot.CancelHandler,
        ALRobot.FWUpdateHandlerCallback, ALRobot.FocusHandlerCallback,
        AltadenaLib.AltadenaLibHandlerIF {

    /**
     * Cache searched by findRobot; findRobot only ever adds to it.
     */
    public static ArrayList<IRobotSDK> instances = new ArrayList<IRobotSDK>();
    public Context context;
    public IWVWebView webView;
    UpdateListener updateListener;
    CancelUpdateListener cancelUpdateListener;

    public AltadenaLib altadenaLib;
    public ALBluetooth.BluetoothState bluetoothState;
    /**
     * Null until didDiscoverRobot finds a matching address, so every command method checks it and
     * calls made before discovery do nothing.
     */
    public ALRobot robot;
    public String deviceAddress;
    public String robotId;

    /**
     * Private so instances come from findRobot; the library is created and initialized here, but
     * discovery does not start until connectToRobot.
     */
    private IRobotSDK(Context context, String deviceAddress, String robotId) {
        this.context = context;

        altadenaLib = new AltadenaLib(context, this);
        altadenaLib.initAltadenaLib();
        this.deviceAddress = deviceAddress;
        this.robotId = robotId;

    }

    /**
     * Linear search that needs both deviceAddress and robotId to match; e.g. the same address with
     * a different robotId misses, and a new instance is built with the given context and cached.
     */
    public static IRobotSDK findRobot(Context context, String deviceAddress, String robotId) {
        for (IRobotSDK instance : instances) {
            if (instance.deviceAddress.equals(deviceAddress) && instance.robotId.equals(robotId)) {
                return instance;
            }
        }

        IRobotSDK instance = new IRobotSDK(context, deviceAddress, robotId);
        instances.add(instance);
        return instance;
    }

    /**
     * With a live connection, didConnectRobot is replayed with a null error so the page gets
     * "didConnectRobot" without a new scan; otherwise the connection continues in
     * didDiscoverRobot.
     */
    public void connectToRobot() {
        if (robot != null && robot.isConnected()) {
            didConnectRobot(robot, null);
        } else {
            altadenaLib.discoverRobots();
        }
    }


    /**
     * Discovery is stopped too, in case a connect was still scanning; the robot field is kept, so
     * a later connectToRobot can check isConnected on it.
     */
    public void disconnectFromRobot() {
        if (robot != null)
            robot.disconnectFromRobot();

        if (altadenaLib != null) {
            altadenaLib.stopDiscoveringRobots();
        }

    }



    public void startClean() {
        if (robot != null)
            robot.startClean();
    }

    public void stopClean() {
        if (robot != null)
            robot.stopClean();
    }

    public void spotClean() {
        if (robot != null)
            robot.spotClean();
    }

    /**
     * Sends 1 as the room confinement byte; closeRoomConfinement sends 0.
     */
    public void openRoomConfinement() {
        byte[] bytes = {(byte) 1};
        if (robot != null)
            robot.setRoomConfinement(bytes[0]);
    }

    public void closeRoomConfinement() {
        byte[] bytes = {(byte) 0};
        if (robot != null)
            robot.setRoomConfinement(bytes[0]);
    }

    /**
     * Like the other query methods, the answer arrives later through the matching did… callback,
     * not as a return value.
     */
    public void getStatus() {
        if (robot != null)
            robot.getStatus();
    }

    public void identifyRobot() {
        if (robot != null)
            robot.identifyRobot();
    }

    public void getPadType() {
        if (robot != null)
            robot.getPadType();
    }

    public void getBatteryLevel() {
        if (robot != null)
            robot.getBatteryLevel();
    }


    public void uploadVersion(String imageName) {

    }

    public void upgrade(String upgradePackagePath) {

    }

    public void cancelUpgrade() {

    }

    @Override
    public void bluetoothErrorStatus(ALError error) {

    }

    @Override
    public void didUpdateBluetoothState(ALBluetooth.BluetoothState bluetoothState) {
        // Only stored; nothing in this class reads it.
        this.bluetoothState = bluetoothState;
    }

    @Override
    public void didDiscoverRobot(ALRobot robot) {
        // Robots with other addresses are ignored and scanning continues; the delegate is set
        // before connecting so didConnectRobot reaches this object.
        if (robot.getGattDeviceAddress().equals(deviceAddress)) {
            this.robot = robot;
            this.robot.setDelegate(this);
            this.robot.connectToRobot();
            if (altadenaLib != null) {
                altadenaLib.stopDiscoveringRobots();
            }
        }
    }

    @Override
    public void finishedDiscoveringRobots() {

    }

    /**
     * Reached after cancelPendingActivity from cancelUpdate: the listener hears success first,
     * then the robot is powered off.
     */
    @Override
    public void cancelled() {
        if (cancelUpdateListener != null) {
            cancelUpdateListener.onCancelSuccess();
        }

        if (robot != null)
            robot.powerOff();
    }

    @Override
    public void didGetWetnessLevels(ALRobot robot, byte lightWetness, byte mediumWetness, byte heavyWetness, byte veryHeavyWetness, ALError error) {

    }

    @Override
    public void didSetWetnessLevel(ALRobot robot, ALError error) {

    }

    @Override
    public void didGetVolume(ALRobot robot, byte volume, ALError error) {

    }

    @Override
    public void didSetVolume(ALRobot robot, ALError error) {

    }

    @Override
    public void didGetName(ALRobot robot, String name, ALError error) {

    }

    @Override
    public void didSetName(ALRobot robot, ALError error) {

    }

    @Override
    public void didGetBBKMissionData(ALRobot robot, DevicePackets.LargeRecordC missionData, ALError error) {

    }

    @Override
    public void didGetBBKLife1Data(ALRobot robot, DevicePackets.LargeRecordB life1Data, ALError error) {

    }

    @Override
    public void didGetBBKLife2Data(ALRobot robot, DevicePackets.LargeRecordA life2Data, ALError error) {

    }

    @Override
    public void didGetRoomConfinement(ALRobot robot, byte roombound, ALError error) {
        // %d on a byte prints a signed decimal, so e.g. (byte) 200 is sent as "-56".
        fireRobotMessage("didGetRoomConfinement", String.format("%d", roombound));
    }

    @Override
    public void didSetRoomConfinement(ALRobot robot, ALError error) {
        fireRobotMessage("didSetRoomConfinement", "");
    }

    @Override
    public void didSpotClean(ALRobot robot, ALError error) {
        fireRobotMessage("didSpotClean", "");
    }

    @Override
    public void didGetAppData(ALRobot robot, DevicePackets.MixedRecordB appData, ALError error) {
        fireRobotMessage("didGetAppData", "");
    }

    @Override
    public void didStartClean(ALRobot robot, ALError error) {
        fireRobotMessage("didStartClean", "");
    }

    @Override
    public void didStopClean(ALRobot robot, ALError error) {
        fireRobotMessage("didStopClean", "");
    }

    @Override
    public void didGetStatus(ALRobot robot, DevicePackets.ThreeByteRecord threeByteRecord, ALError error) {
        if (threeByteRecord != null) {
            // Data is the three values joined by '|', e.g. values 2, 0, 5 give "2|0|5".
            String data = String.format("%d|%d|%d", threeByteRecord.value1, threeByteRecord.value2, threeByteRecord.value3);
            if (!TextUtils.isEmpty(data)) {
                fireRobotMessage("didGetStatus", data);
            }
        }
    }

    @Override
    public void didGetBatteryLevel(ALRobot robot, DevicePackets.MixedRecordA mixedRecordA, ALError error) {
        if (mixedRecordA != null) {
            // Only the record's flag field is reported as the data.
            fireRobotMessage("didGetBatteryLevel", String.format("%d", mixedRecordA.flag));
        }
    }

    @Override
    public void didGetPadType(ALRobot robot, byte padType, ALError error) {
        fireRobotMessage("didGetPadType", String.format("%d", padType));
    }

    @Override
    public void didReset(ALRobot robot, ALError error) {
        fireRobotMessage("didReset", "");
    }

    @Override
    public void didPowerOff(ALRobot robot, ALError error) {
        fireRobotMessage("didPowerOff", "");
    }

    @Override
    public void didGetRobotRegistered(ALRobot robot, byte enabled, ALError error) {

    }

    @Override
    public void didSetRobotRegistered(ALRobot robot, ALError error) {

    }

    @Override
    public void didUpdateRSSI(ALRobot robot, byte rssi) {

    }

    @Override
    public void didSendHeartbeat(ALRobot robot, byte state) {
        fireRobotMessage("didSendHeartbeat", "");
    }

    @Override
    public void didIdentifyRobot(ALRobot robot, ALError error) {
        // Data is major and minor version as integers, e.g. 3 and 12 give "3.12".
        fireRobotMessage("didIdentifyRobot", (int) robot.getMajorVersion() + "." + (int) robot.getMinorVersion());
    }

    @Override
    public void didConnectRobot(ALRobot robot, ALError error) {
        fireRobotMessage("didConnectRobot", "");
    }

    @Override
    public void didDisconnectRobot(ALRobot robot, ALError error) {
        fireRobotMessage("didDisconnectRobot", "");
    }

    @Override
    public void didReportBluetoothError(ALRobot robot, ALError error) {
        // Data is the error's string form; it is the only callback here that reports its error
        // argument.
        fireRobotMessage("didReportBluetoothError", error.toString());
    }

    /**
     * Builds {"event": name, "data": data} and fires it as "onRobotMessage"; any exception is
     * logged and swallowed, so a failed event never breaks a library callback.
     */
    private void fireRobotMessage(String name, String data) {
        try {
            JSONObject roboEventData = new JSONObject();
            roboEventData.put("event", name);
            roboEventData.put("data", data);
            WVCallBackContext.fireEvent(webView, "onRobotMessage", roboEventData.toString());

        } catch (Exception e) {
            Log.e("IRobotSDK", "fireRobotMessage failed: " + name, e);
        }
    }

    /**
     * The listener is stored even with no robot, in which case it is never called; otherwise the
     * outcome arrives in cancelled().
     */
    public void cancelUpdate(final CancelUpdateListener updateListener) {
        this.cancelUpdateListener = updateListener;
        if (robot != null) {
            robot.cancelPendingActivity(this);
        }
    }

    /**
     * The listener is stored before the update starts so didUpdateProgress and didUpdateFirmware
     * can reach it.
     */
    public void updateFireWare(final byte[] bytes, final UpdateListener updateListener) {
        this.updateListener = updateListener;
        if (robot != null) {
            robot.updateFirmware(bytes);
        }
    }


    /**
     * A null error means success; any non-null error is logged and passed to onUpdateFailed.
     */
    @Override
    public void didUpdateFirmware(ALRobot robot, ALError error) {
        Log.i("didUpdateProgress", "BLEOTA onUpdate didUpdateFirmware");
        if (error != null) {
            Log.i("didUpdateProgress", "BLEOTA onUpdate didUpdateFirmware:" + error.getErrorCode() + "__" + error.getMessage());
            if (updateListener != null) {
                updateListener.onUpdateFailed(error);
            }
        } else if (updateListener != null) {
            updateListener.onUpdateSuccess();
        }
    }

    /**
     * numSent and numTotal are forwarded unchanged, e.g. 40 of 200 packets sent.
     */
    @Override
    public void didUpdateProgress(ALRobot robot, int numSent, int numTotal) {
        Log.i("didUpdateProgress", "BLEOTA onUpdate didUpdateProgress progress" + numSent);
        if (updateListener != null) {
            updateListener.onUpdateProgress(robot, numSent, numTotal);
        }
    }


    @Override
    public void animateRx(ALRobot robot) {

    }

    @Override
    public void animateTx(ALRobot robot) {

    }

    /**
     * Receives firmware update progress and the final result from the robot callbacks.
     */
    public interface UpdateListener {
        public void onUpdateProgress(ALRobot robot, int numSent, int numTotal);

        public void onUpdateFailed(ALError error);

        public void onUpdateSuccess();

    }

    /**
     * Only onCancelSuccess is called in this class, from cancelled().
     */
    public interface CancelUpdateListener {
        public void onCancelSuccess();

        public void onCancelFailed(String error);
    }

}
