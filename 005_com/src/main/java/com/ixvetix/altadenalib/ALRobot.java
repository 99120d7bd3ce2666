/*
 * Represents one robot reached over Bluetooth LE and runs every exchange with it through Android's
 * GATT client. Connecting is a fixed chain of callbacks: connection, service discovery, enabling
 * heartbeat notifications, six device-information reads one after another, then a
 * connection-interval state machine whose result goes to didConnectRobot. Every later operation
 * (identify, firmware update, each robot command) is run by one ALStateMachine held in activeFsm.
 * Only one such machine may run at a time, and each completion handler clears the field. A machine
 * is cycled synchronously until it stops asking to be called again, and is cycled again whenever a
 * status or data read arrives from the robot. Results go back to a single delegate, whose runtime
 * type decides which callback interfaces the casts and instanceof checks reach.
 */
package com.ixvetix.altadenalib;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import junit.framework.Assert;

import unnamed.DevicePackets;

/**
 * Holds everything known about one robot: identity strings from the robot and its
 * device-information service, the GATT handle and characteristic handles, and the one operation
 * currently running. Its methods run on the main looper, on GATT callback threads and on Timer
 * threads.
 */
public class ALRobot
 {
    /**
     * Ten-character slice of the serial number used by getPcbaSequenceNumber: start index 8
     * inclusive, end index 18 exclusive, as String.substring takes them.
     */
    private static int PCBA_SEQUENCE_START = 8;
    private static int PCBA_SEQUENCE_END = 18;

    /**
     * Slice used by getRegistrationSerialNumber: indices 0 to 20, the first 21 characters.
     */
    private static int REGISTRATION_SERIAL_START = 0;
    private static int REGISTRATION_SERIAL_END = 21;

    /**
     * The scanned device this robot wraps. Its address is the identity used by equals and
     * hashCode, and its name and address form bleName.
     */
    BluetoothDevice device;
    /**
     * Assigned on the main looper as soon as connectGatt returns, and cleared on the main looper
     * after a disconnect is reported. It is therefore non-null while a connection is being made as
     * well as while it is up. Every read and write goes through it.
     */
    BluetoothGatt btGatt;
    /**
     * The one operation in progress. No starter (identifyRobot, setConnectionInterval,
     * updateFirmware, sendRobotCommand) creates a second machine while this is set, and each
     * completion handler clears it. Status and data reads are fed into whatever machine it holds.
     */
    ALStateMachine activeFsm;
    String robotName;
    String bleName;
    /**
     * Created on first use by scheduleStatusUpdate and kept for all later status polls. Its tasks
     * run on the Timer's own background thread.
     */
    Timer updateTimer;
    /**
     * Number of further 0xff (no result yet) status replies handleStatusPacket allows before
     * giving up. It is set back to 100 after each real status and after giving up.
     */
    int statusPollCount;
    /**
     * Signal strength handed to the constructor from the scan, replaced by each successful
     * onReadRemoteRssi.
     */
    int rssi;
    boolean identified;   // set by identifyRobot completion handler
    boolean commandPending;   // true while waiting to try a command again because the robot was busy
    int retryCount;


    // iDRobots string
    String serialNumber;
    String blid;
    String btDiscoveryVersion;
    String skuNumber;
    String appName;
    /**
     * Signed bytes, so getVersionString prints values above 127 as negative numbers.
     */
    byte majorVersion;
    byte minorVersion;
    /**
     * sendRobotCommand accepts commands only when this equals 2. Any other value, including the
     * default 0, fails with ALWrongApplicationError.
     */
    byte applicationId;

    // Device Information
    String devModelNum;
    String devSerialNum;
    String devFirmwareRev;
    String devHardwareRev;
    String devSoftwareRev;
    String devManufacturerName;

    /**
     * Single receiver of every notification. Callbacks call it without a null check, so it must be
     * set through setDelegate before connecting. Many methods also cast it to a narrower callback
     * interface.
     */
    HandlerCallback delegate;

    // Handles to the remote model's Bluetooth characteristics
    BluetoothGattCharacteristic dataCharacteristic;
    /**
     * These four are looked up in onServicesDiscovered and are null before that. sendCommand
     * reports a null commandCharacteristic as an error.
     */
    BluetoothGattCharacteristic commandCharacteristic;
    BluetoothGattCharacteristic statusCharacteristic;
    BluetoothGattCharacteristic heartbeatCharacteristic;

    /**
     * The robot's own GATT service. The four characteristics below belong to it, and their UUIDs
     * differ only in the final digit.
     */
    private static final String GATT_ROBOT_SERVICE_UUID = "0bd51777-e7cb-469b-8e4d-2742f1ba77cc";
    private static final String GATT_DATA_UUID = "e7add780-b042-4876-aae1-112855353cc1";
    private static final String GATT_COMMAND_UUID = "e7add780-b042-4876-aae1-112855353cc2";
    private static final String GATT_STATUS_UUID = "e7add780-b042-4876-aae1-112855353cc3";
    private static final String GATT_HEARTBEAT_UUID = "e7add780-b042-4876-aae1-112855353cc4";
    /**
     * Characteristics of the device-information service. onCharacteristicRead reads them one at a
     * time, in the order device type, serial number, firmware, hardware, software, manufacturer.
     */
    private static final String GATT_DEVICE_TYPE_ID = "00002A24-0000-1000-8000-00805F9B34FB";
    private static final String GATT_SERIAL_NUMBER_ID = "00002A25-0000-1000-8000-00805F9B34FB";
    private static final String GATT_DEVICE_INFO_SERVICE_UUID = "0000180A-0000-1000-8000-00805F9B34FB";
    private static final String GATT_FIRMWARE_REV_ID = "00002A26-0000-1000-8000-00805F9B34FB";
    private static final String GATT_HARDWARE_REV_ID = "00002A27-0000-1000-8000-00805F9B34FB";
    private static final String GATT_SOFTWARE_REV_ID = "00002A28-0000-1000-8000-00805F9B34FB";
    private static final String GATT_MANUFACTURER_NAME_ID = "00002A29-0000-1000-8000-00805F9B34FB";


    public String getAppName() { return appName; }

    public byte getApplicationId() {
        return applicationId;
    }

    public byte getMajorVersion() {
        return majorVersion;
    }

    public byte getMinorVersion() {
        return minorVersion;
    }

    public int getRSSI() {
        return rssi;
    }

    /**
     * Formats the two version bytes as decimals; e.g. major 1 and minor 12 give "v1.12".
     */
    public String getVersionString() {
        return "v" + (int)(majorVersion) + "." + (int)(minorVersion);
    }

    public boolean isIdentified() {
        return identified;
    }

    /**
     * True while any state machine is running, whether identify, connection interval, firmware
     * update or a single command.
     */
    public boolean isBusy() {
        return (activeFsm != null);
    }

    // iDRobots string accessors

    public String getBLID() {
        return blid;
    }

    public String getBtDiscoveryVersion() {
        return btDiscoveryVersion;
    }

    public String getSkuNumber() {
        return skuNumber;
    }

    // DeviceInformation accessors

    public String getDevModelNum() {
        return devModelNum;
    }

    public String getDevSerialNum() {
        return devSerialNum;
    }

    public String getDevFirmwareRev() {
        return devFirmwareRev;
    }

    public String getDevHardwareRev() {
        return devHardwareRev;
    }

    public String getDevSoftwareRev() {
        return devSoftwareRev;
    }

    public String getDevManufacturerName() {
        return devManufacturerName;
    }

    /**
     * Returns an empty string rather than null when no device is held.
     */
    public String getGattDeviceAddress() {
        return device != null ? device.getAddress() : "";
    }

    /**
     * Android calls these methods on its own Bluetooth callback thread, not the main thread.
     * Connection steps are posted back to the main looper, while reads started from these
     * callbacks are issued directly.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // Service discovery is the first step of the connect chain. It is posted to the main
            // looper rather than started on this callback thread.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i("GATT DEBUG", "GATT CONNECTED for " + getRobotBleName() + " w/status " + status);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        gatt.discoverServices();
                    }
                });

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i("GATT DEBUG", "GATT DISCONNECTED for " + getRobotBleName() + " w/status " + status);
                // A disconnect with GATT_SUCCESS is reported as a plain disconnect through
                // didDisconnectRobot. Any other status goes only to didReportBluetoothError, so
                // didDisconnectRobot is not called in that case.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    delegate.didDisconnectRobot(ALRobot.this, null);
                } else {
                    ALError.ALErrorCode errorCode;
                    switch (status) {
                        case 133: // Gatt error
                            errorCode = ALError.ALErrorCode.ALBluetoothGattError;
                            break;
                        case 8: // Gatt not authorized
                            errorCode = ALError.ALErrorCode.ALBluetoothGattAuthorizationError;
                            break;
                        default:
                            errorCode = ALError.ALErrorCode.ALOperationFailedError;
                            break;
                    }
                    // The raw status is kept in the message; e.g. status 133 yields code
                    // ALBluetoothGattError with the text "BLE Status 133".
                    final ALError alError = new ALError(errorCode, String.format(Locale.US, "BLE Status %d", status));
                    delegate.didReportBluetoothError(ALRobot.this, alError);
                }
                // For both disconnect outcomes, closing the handle and clearing btGatt happen on
                // the main looper. The junit assertion throws if the callback's gatt is not the
                // one this robot holds, and the close is then skipped.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Assert.assertTrue("Local BluetoothGatt reference does not match that provided by BluetoothGattCallback.onConnectionStateChange()", gatt == btGatt);
                        gatt.close();
                        btGatt = null;
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i("ALRobot", "In onServicesDiscovered for " + getRobotBleName());
            // On failure the connect chain stops here: nothing is looked up and no delegate method
            // is called.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e("ALRobot", "Failed to discover services for " + getRobotBleName());
                return;
            }

            // Assumes the robot's service and all four characteristics exist, since getService and
            // getCharacteristic return null for a UUID that is not present.
            BluetoothGattService activeService = gatt.getService(UUID.fromString(GATT_ROBOT_SERVICE_UUID));

            dataCharacteristic      = activeService.getCharacteristic(UUID.fromString(ALRobot.GATT_DATA_UUID));
            statusCharacteristic    = activeService.getCharacteristic(UUID.fromString(ALRobot.GATT_STATUS_UUID));
            commandCharacteristic   = activeService.getCharacteristic(UUID.fromString(ALRobot.GATT_COMMAND_UUID));
            heartbeatCharacteristic = activeService.getCharacteristic(UUID.fromString(ALRobot.GATT_HEARTBEAT_UUID));

            // Acknowledged command writes produce onCharacteristicWrite, and that callback starts
            // the status read after each command. Data packets are written without a response.
            commandCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);   // Use Acknowledged mode
            dataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);  // Use Un-Acknowledged mode

            // Notifications need both the local flag set here and the client configuration
            // descriptor written on the robot. The completion of that descriptor write, in
            // onDescriptorWrite, starts the device-information reads.
            gatt.setCharacteristicNotification(heartbeatCharacteristic, true);

            BluetoothGattDescriptor descriptor =
                    heartbeatCharacteristic.getDescriptor(UUID.fromString(ALBluetooth.clientConfigUuid));

            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] data = characteristic.getValue();
                // Status is matched by UUID, the data characteristic by object identity and the
                // heartbeat by equals. The status and data branches feed the running state
                // machine.
                if (characteristic.getUuid().equals(statusCharacteristic.getUuid())) {
                    handleStatusPacket(data);
                } else if (characteristic == dataCharacteristic) {
                    handleFirmwareData(data);
                } else if (characteristic.equals(heartbeatCharacteristic)) {
                    // the heartbeat value can be null; report 0 in that case
                    final byte heartbeat = (data == null) ? (byte)0 : data[0];

                    if (delegate instanceof ConnectionUIHandlerCallback)
                    {
                        ALRobot thiz = ALRobot.this;
                        ((ConnectionUIHandlerCallback)delegate).didSendHeartbeat(thiz, heartbeat);
                    }
                } else if (characteristic.getUuid().equals(UUID.fromString(GATT_DEVICE_TYPE_ID))) {
                    // Start of the device-information chain begun by onDescriptorWrite. Android's
                    // GATT client handles one request at a time, so each branch stores its value
                    // and only then issues the next read. A new read has to be linked into this
                    // chain rather than issued beside it.
                    devModelNum = characteristic.getStringValue(0);
                    BluetoothGattService deviceInfoSvc = gatt.getService(UUID.fromString(ALRobot.GATT_DEVICE_INFO_SERVICE_UUID));
                    gatt.readCharacteristic(deviceInfoSvc.getCharacteristic(UUID.fromString(ALRobot.GATT_SERIAL_NUMBER_ID)));
                } else if (characteristic.getUuid().equals(UUID.fromString(GATT_SERIAL_NUMBER_ID))) {
                    // The serial number goes into serialNumber, not devSerialNum.
                    // getPcbaSequenceNumber and getRegistrationSerialNumber cut their slices from
                    // it.
                    serialNumber = characteristic.getStringValue(0);
                    BluetoothGattService deviceInfoSvc = gatt.getService(UUID.fromString(ALRobot.GATT_DEVICE_INFO_SERVICE_UUID));
                    gatt.readCharacteristic(deviceInfoSvc.getCharacteristic(UUID.fromString(ALRobot.GATT_FIRMWARE_REV_ID)));
                } else if (characteristic.getUuid().equals(UUID.fromString(GATT_FIRMWARE_REV_ID))) {
                    devFirmwareRev = characteristic.getStringValue(0);
                    BluetoothGattService deviceInfoSvc = gatt.getService(UUID.fromString(ALRobot.GATT_DEVICE_INFO_SERVICE_UUID));
                    gatt.readCharacteristic(deviceInfoSvc.getCharacteristic(UUID.fromString(ALRobot.GATT_HARDWARE_REV_ID)));
                } else if (characteristic.getUuid().equals(UUID.fromString(GATT_HARDWARE_REV_ID))) {
                    devHardwareRev = characteristic.getStringValue(0);
                    BluetoothGattService deviceInfoSvc = gatt.getService(UUID.fromString(ALRobot.GATT_DEVICE_INFO_SERVICE_UUID));
                    gatt.readCharacteristic(deviceInfoSvc.getCharacteristic(UUID.fromString(ALRobot.GATT_SOFTWARE_REV_ID)));
                } else if (characteristic.getUuid().equals(UUID.fromString(GATT_SOFTWARE_REV_ID))) {
                    devSoftwareRev = characteristic.getStringValue(0);
                    BluetoothGattService deviceInfoSvc = gatt.getService(UUID.fromString(ALRobot.GATT_DEVICE_INFO_SERVICE_UUID));
                    gatt.readCharacteristic(deviceInfoSvc.getCharacteristic(UUID.fromString(ALRobot.GATT_MANUFACTURER_NAME_ID)));
                } else if (characteristic.getUuid().equals(UUID.fromString(GATT_MANUFACTURER_NAME_ID))) {
                    devManufacturerName = characteristic.getStringValue(0);
                    setConnectionInterval();   // this is the last characteristic we read, kick off the rest of the connection process
                }
            } else {
                // A failed read is reported as an error and ends whatever chain it was part of.
                // During connection this means didConnectRobot is not reached.
                ALError error = new ALError(ALError.ALErrorCode.ALOperationFailedError, String.format(Locale.US, "BLE Status %d", status));
                delegate.didReportBluetoothError(ALRobot.this, error);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Successful writes to other characteristics, such as data packets, start nothing
            // further here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Trigger a read after we get notified that the write was successful
                if (characteristic.equals(commandCharacteristic)) {
                    gatt.readCharacteristic(statusCharacteristic);
                }
            } else {
                ALError error = new ALError(ALError.ALErrorCode.ALOperationFailedError, String.format(Locale.US, "BLE Status %d", status));
                delegate.didReportBluetoothError(ALRobot.this, error);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Callback for NOTIFY and INDICATE events
            if (characteristic.getUuid().equals(heartbeatCharacteristic.getUuid())) {
                // A notification reports heartbeat 0 whatever value the robot sent. The value
                // itself is passed on only when the characteristic is read.
                if (delegate instanceof ConnectionUIHandlerCallback) {
                    ((ConnectionUIHandlerCallback) delegate).didSendHeartbeat(ALRobot.this, (byte) 0);
                }
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            log("WRITE onReliableWriteCompleted status = " + status);

            // Same follow-up as an acknowledged command write: a successful reliable write
            // triggers a status read.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt.readCharacteristic(statusCharacteristic);
            } else {
                ALError error = new ALError(ALError.ALErrorCode.ALOperationFailedError, String.format(Locale.US, "BLE Status %d", status));
                delegate.didReportBluetoothError(ALRobot.this, error);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Runs after the heartbeat descriptor write from onServicesDiscovered and starts the
            // device-information reads with the device type. The write's status is not checked.
            BluetoothGattService deviceInfoSvc = gatt.getService(UUID.fromString(ALRobot.GATT_DEVICE_INFO_SERVICE_UUID));
            gatt.readCharacteristic(deviceInfoSvc.getCharacteristic(UUID.fromString(ALRobot.GATT_DEVICE_TYPE_ID)));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // Only successful RSSI reads update the stored value and reach a
            // ConnectionUIHandlerCallback delegate.
            if(status == BluetoothGatt.GATT_SUCCESS)
            {
                ALRobot.this.rssi = rssi;
                if (delegate instanceof ConnectionUIHandlerCallback)
                {
                    // the callback takes the RSSI as a byte, so the int value is narrowed
                    ALRobot thiz = ALRobot.this;
                    ((ConnectionUIHandlerCallback)delegate).didUpdateRSSI(thiz, (byte)rssi);
                }
            }
        }
    };



     /**
      * Takes the scanned device and its signal strength. No connection is made until
      * connectToRobot is called.
      */
     ALRobot(BluetoothDevice deviceToAdd, int rssi)
     {

         device = deviceToAdd;
         identified = false;

         // The BLE name is the device name, a dash, and the last five characters of the address,
         // which in Android's colon-separated form are the final two octets with the colon between
         // them. A null name appears as "null" through string concatenation.
         bleName = device.getName() + "-" + device.getAddress().substring(12);
         Log.i("ALRobot", "Constructing robot " + bleName);
         this.rssi = rssi;
     }

     /**
      * Replaces the receiver of all later callbacks. Which optional notifications it gets depends
      * on the interfaces it implements.
      */
     public void setDelegate(HandlerCallback ui) {
        delegate = ui;
    }

     /**
      * Base callbacks every delegate implements. The extending interfaces below add notifications
      * that are delivered either after an instanceof check or through a direct cast.
      */
     public interface HandlerCallback {
         void didConnectRobot(ALRobot robot, ALError error);
         void didDisconnectRobot(ALRobot robot, ALError error);
         void didReportBluetoothError(ALRobot robot, ALError error);
     }

    // NOTE: Any HandlerCallback methods that take an ALError as an argument should flag an error if ALError != null)

    public interface ConnectionUIHandlerCallback extends HandlerCallback {
        // heartbeat sent to signal the user interface that the robot is connected
        void didSendHeartbeat(ALRobot robot, byte status);

        // rssi value updated
        void didUpdateRSSI(ALRobot robot, byte rssi);
    }

    /**
     * Needed by identifyRobot, which casts the delegate to this type for both its busy error and
     * its result.
     */
    public interface IdentifyHandlerCallback extends HandlerCallback {
        void didIdentifyRobot(ALRobot robot, ALError error);
    }

    /**************************************************************************/
    //
    // Firmware Update
    //
    /**************************************************************************/
    public interface FWUpdateHandlerCallback extends ConnectionUIHandlerCallback, IdentifyHandlerCallback {
        /**
         * Reports the end of updateFirmware. During the update, progress arrives through
         * didUpdateProgress and the transfer animations through animateRx and animateTx.
         */
        void didUpdateFirmware(ALRobot robot, ALError error);
        void didUpdateProgress(ALRobot robot, int progress, int total);

        // animations
        void animateRx(ALRobot robot);
        void animateTx(ALRobot robot);
    }

    /**************************************************************************/
    //
    // Focus Commands
    //
    /**************************************************************************/

    public interface FocusHandlerCallback extends ConnectionUIHandlerCallback, IdentifyHandlerCallback {
        /**
         * In each getter callback, a failed command gives zero or null values together with a
         * non-null error. The four wetness bytes arrive in the order the robot returns them.
         */
        void didGetWetnessLevels(ALRobot robot, byte eco1, byte eco2, byte auto, byte spray, ALError error);
        void didSetWetnessLevel(ALRobot robot, ALError error);

        void didGetVolume(ALRobot robot, byte volumeLevel, ALError error);
        void didSetVolume(ALRobot robot, ALError error);

        void didGetName(ALRobot robot, String name, ALError error);
        void didSetName(ALRobot robot, ALError error);

        void didGetBBKMissionData(ALRobot robot, DevicePackets.LargeRecordC missionData, ALError error);
        void didGetBBKLife2Data(ALRobot robot, DevicePackets.LargeRecordA life2Data, ALError error);
        void didGetBBKLife1Data(ALRobot robot, DevicePackets.LargeRecordB life1Data, ALError error);

        void didGetRoomConfinement(ALRobot robot, byte value, ALError error);
        void didSetRoomConfinement(ALRobot robot, ALError error);

        void didSpotClean(ALRobot robot, ALError error);

        void didGetAppData(ALRobot robot, DevicePackets.MixedRecordB data16, ALError error);

        void didStartClean(ALRobot robot, ALError error);
        void didStopClean(ALRobot robot, ALError error);

        void didGetStatus(ALRobot robot, DevicePackets.ThreeByteRecord status, ALError error);
        void didGetBatteryLevel(ALRobot robot, DevicePackets.MixedRecordA batteryInfo, ALError error);
        void didGetPadType(ALRobot robot, byte type, ALError error);

        void didPowerOff(ALRobot robot, ALError error);
        void didReset(ALRobot robot, ALError error);

        void didGetRobotRegistered(ALRobot robot, byte reg, ALError error);
        void didSetRobotRegistered(ALRobot robot, ALError error);
    }

    /**************************************************************************/
    //
    // Drive Commands
    //
    /**************************************************************************/
    public interface DriveHandlerCallback extends ConnectionUIHandlerCallback {
        /**
         * didEnableRemoteControl and didIssueJoystickCommand are sent only to delegates of this
         * type. didSpray, didEnableVibration and didBeep cast the delegate to it directly.
         */
        void didEnableRemoteControl(ALRobot robot, ALError error);
        void didIssueJoystickCommand(ALRobot robot, ALError error);

        void didSpray(ALRobot robot, ALError error);

        void didEnableVibration(ALRobot robot, ALError error);

        void didBeep(ALRobot robot, ALError error);
    }

    /**
     * Called once the cancel has finished. cancelPendingActivity calls it at once when nothing is
     * running. For a command, it is called after the command's result has been delivered.
     */
    public interface CancelHandler {
        void cancelled();
    }

    /**************************************************************************/
    //
    // Public Methods
    //
    /**************************************************************************/

    public String getRobotName() {
        return robotName;
    }

     /**
      * Stores the name cut at the first NUL or, if there is none, cut to 19 characters with a NUL
      * appended. E.g. "Bot" followed by a NUL and "xyz" is stored as "Bot" with no NUL kept, while
      * plain "Bot" is stored as "Bot" plus a NUL. The argument must be non-null.
      */
     public void updateRobotName(String newNameRaw) {
         String newName = newNameRaw;
         // Now we have to do some magic to terminate the name properly.
         // Try to find the "null character"
         if(newName.contains(Character.toString((char)0x0))) {
             // Terminate at the first occurrence of the "null character"
             newName = newName.substring(0, newName.indexOf(0x0));
         } else {
             // Null character was not found, add a null char to the string
             newName = newName.substring(0, Math.min(newName.length(), 19));
             // The result is at most 20 characters: 19 of text plus the terminator.
             newName += (char)0;
         }
         robotName = newName;
         Log.i("ALRobot", "Robot name is " + newNameRaw + " " + robotName);
     }

    public int getRetryCount() { return retryCount; }

    public void setRetryCount(int newRetryCount) { retryCount = newRetryCount; }

    public String getRobotBleName() {
        return bleName;
    }

    /**
     * Requires serialNumber to be set. A 20-character serial ABCDEFGH0123456789XY gives
     * 0123456789. Any serial shorter than 18 characters gives an empty string.
     */
    public String getPcbaSequenceNumber() {
        if (serialNumber.length() >= PCBA_SEQUENCE_END)
             return serialNumber.substring(PCBA_SEQUENCE_START, PCBA_SEQUENCE_END);
        else
            return "";
    }

    public String getSerialNumber() {
        return serialNumber;
    }
    // Robot Registration Serial number is a 21 character string starting at location 0
    public String getRegistrationSerialNumber() {
        // A serial of 21 characters or more returns its first 21; anything shorter returns an
        // empty string. serialNumber must be set.
        if (serialNumber.length() >= REGISTRATION_SERIAL_END)
            return serialNumber.substring(REGISTRATION_SERIAL_START, REGISTRATION_SERIAL_END);
        else
            return "";
    }



    /**
     * Overwrites the value read from the device-information service, which also changes both
     * serial slices.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        Log.i("ALRobot", "Serial number " + serialNumber + " " + this.serialNumber);
    }

    /**************************************************************************/
    //
    // Support function
    //
    /**************************************************************************/

    /**
     * <p> Try to initiate a connection with the robot.
     * The connection results are returned via the HandlerCallback delegate.</p>
     *
     * @return      Nothing
     */

    public void connectToRobot() {

        Log.i("ALRobot", "Connect to ALRobot " + device.getName() + "-" + device.getAddress().substring(12));

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // connectGatt is called on the main looper. With autoConnect false, Android makes
                // one direct connection attempt, and the outcome arrives in
                // gattCallback.onConnectionStateChange.
                btGatt = ALRobot.this.device.connectGatt(AltadenaLib.context, false, gattCallback);
            }
        });
    }

    /**
     * <p> Perform a disconnect from the currently connected robot.
     * The results are returned via the HandlerCallback delegate.</p>
     *
     * @return      Nothing
     */
     public void disconnectFromRobot() {
        // Does nothing when no handle is held. Closing the handle and clearing btGatt happen
        // later, in onConnectionStateChange, once the disconnect is reported.
        if(btGatt != null) {
            Log.i("ALRobot", "Disconnecting from ALRobot " + getRobotBleName());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    btGatt.disconnect();
                }
            });
        }
     }

    /**
     * <p>Cancels the active operation, if any. The handler is notified once cancelled.</p>
     *
     * @param handler - notified when the cancel is done, may be null
     */
    public void cancelPendingActivity(CancelHandler handler)
    {
        // With a running machine, the cancel is handed to it and the handler is called when the
        // machine finishes. Otherwise the handler, if any, is called at once.
        if (activeFsm != null) {
            activeFsm.cancel(handler);
        } else if (handler != null) {
            handler.cancelled();
        }
    }

    /**
     * <p>Queries robot for one group of its BBK data</p>
     * <p>Group 0 is the mission data, group 1 the life 1 data and group 2 the life 2 data.</p>
     *
     * @param group - the BBK group to query
     */
    public void getBBKGroup(final byte group)
    {
        // Sends the group number as a one-byte command. The reply is decoded by group: 0 into
        // LargeRecordC for mission data, 1 into LargeRecordB for life 1, and 2 into LargeRecordA
        // for life 2.
        DevicePackets.ByteRecord cmd = (new DevicePackets()).new ByteRecord();
        cmd.value = group;

        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                // Any group other than 0, 1 or 2 is still sent, but neither the error branch nor
                // the success branch calls the delegate for it.
                if(error != null)
                {
                    switch(group) {
                        case 0:
                            ((FocusHandlerCallback) delegate).didGetBBKMissionData(ALRobot.this, null, error);
                            break;
                        case 1:
                            ((FocusHandlerCallback) delegate).didGetBBKLife1Data(ALRobot.this, null, error);
                            break;
                        case 2:
                            ((FocusHandlerCallback) delegate).didGetBBKLife2Data(ALRobot.this, null, error);
                            break;
                    }
                    return;
                }
                // A success with no returned data produces no callback at all. The other getters
                // below follow the same pattern.
                if(data == null)
                    return;

                byte[] mdata = data;
                switch(group) {
                    case 0:
                    {
                        // Each record is filled with load and then decoded with unpack before its
                        // fields are read.
                        DevicePackets.LargeRecordC record = (new DevicePackets()).new LargeRecordC();
                        record.load(mdata);
                        record.unpack();

                        ((FocusHandlerCallback) delegate).didGetBBKMissionData(ALRobot.this, record, error);
                        break;
                    }
                    case 1:
                    {
                        DevicePackets.LargeRecordB record = (new DevicePackets()).new LargeRecordB();
                        record.load(mdata);
                        record.unpack();

                        ((FocusHandlerCallback) delegate).didGetBBKLife1Data(ALRobot.this, record, error);
                        break;
                    }
                    case 2:
                    {
                        DevicePackets.LargeRecordA record = (new DevicePackets()).new LargeRecordA();
                        record.load(mdata);
                        record.unpack();

                        ((FocusHandlerCallback) delegate).didGetBBKLife2Data(ALRobot.this, record, error);
                        break;
                    }
                }
            }
        });
    }

    /**
     * <p>Queries robot for the current wetness levels</p>
     */
    public void getWetnessLevels()
    {
        // The request packet carries no parameters. The four reply bytes are passed to
        // didGetWetnessLevels in order as eco1, eco2, auto and spray.
        DevicePackets.GetWetnessPacket cmd = (new DevicePackets()).new GetWetnessPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetWetnessLevels(ALRobot.this, (byte)0, (byte)0, (byte)0, (byte)0, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.FourByteRecord levels = (new DevicePackets()).new FourByteRecord();
                levels.load(mdata);
                levels.unpack();

                ((FocusHandlerCallback) delegate).didGetWetnessLevels(ALRobot.this, levels.value1, levels.value2, levels.value3, levels.value4, error);
            }
        });
    }
    /**
     * <p>Sets the robot's wetness levels.</p>
     *
     * @param eco1 - first wetness value
     * @param eco2 - second wetness value
     */
    public void setWetness(byte eco1, byte eco2)
    {
        // Only two of the four levels that getWetnessLevels reports are set here. The delegate
        // gets only the error; any reply data is ignored.
        DevicePackets.TwoByteRecord cmd = (new DevicePackets()).new TwoByteRecord();
        cmd.value1 = eco1;
        cmd.value2 = eco2;
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didSetWetnessLevel(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Queries robot for the current stored Volume setting</p>
     */
    public void getVolume()
    {
        // The reply is decoded as a single-byte status whose value is the volume level; on error
        // the delegate gets 0.
        DevicePackets.GetVolumePacket cmd = (new DevicePackets()).new GetVolumePacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetVolume(ALRobot.this, (byte)0, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.ByteStatusI status = (new DevicePackets()).new ByteStatusI();
                status.load(mdata);
                status.unpack();

                ((FocusHandlerCallback) delegate).didGetVolume(ALRobot.this, status.value, error);
            }
        });
    }
    /**
     * <p>Sets the current Volume</p>
     *
     * @param volume - volume level
     */
    public void setVolume(byte volume)
    {
        // Setters like this one ignore reply data and pass only the error to the delegate.
        DevicePackets.ByteStatusH cmd = (new DevicePackets()).new ByteStatusH();
        cmd.value = volume;
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didSetVolume(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Queries robot for the current stored Bluetooth Name</p>
     */
    public void getName()
    {
        // The name callback is made before updateRobotName, so getRobotName called inside
        // didGetName still returns the previous name.
        DevicePackets.GetNamePacket cmd = (new DevicePackets()).new GetNamePacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetName(ALRobot.this, null, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.StringRecordB stringRecord = (new DevicePackets()).new StringRecordB();
                stringRecord.load(mdata);
                stringRecord.unpack();

                ((FocusHandlerCallback) delegate).didGetName(ALRobot.this, stringRecord.text, error);
                String newName = stringRecord.text;
                ALRobot.this.updateRobotName(newName);
            }
        });
    }
    /**
     * <p>Sets the current Bluetooth name</p>
     *
     * @param name - the new name
     */
    public void setName(String name)
    {
        // robotName is not changed here. It is refreshed only by a later getName or an explicit
        // updateRobotName.
        DevicePackets.StringRecordA cmd = (new DevicePackets()).new StringRecordA();
        cmd.text = name;
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didSetName(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Queries robot for the current Room Confinement Setting</p>
     */
    public void getRoomConfinement()
    {
        // The reply is decoded as ByteStatusG; on error the delegate gets 0 with the error.
        DevicePackets.GetRoomConfinementPacket cmd = (new DevicePackets()).new GetRoomConfinementPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetRoomConfinement(ALRobot.this, (byte)0, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.ByteStatusG status = (new DevicePackets()).new ByteStatusG();
                status.load(mdata);
                status.unpack();

                ((FocusHandlerCallback) delegate).didGetRoomConfinement(ALRobot.this, status.value, error);
            }
        });
    }
    /**
     * <p>sets Room Confinement to value</p>
     *
     * @param value  - confinement setting
     */
    public void setRoomConfinement(byte value)
    {
        // Sends the raw byte as given; no range is checked here.
        DevicePackets.ByteStatusF cmd = (new DevicePackets()).new ByteStatusF();
        cmd.value = value;
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didSetRoomConfinement(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Enables or disables the remote control mode of the robot.</p>
     *
     * @param enable  - specify true to enable and false to disable
     */
    public void enableRemoteControl(boolean enable) {
        // true is sent as 1 and false as 0. The result goes only to a DriveHandlerCallback
        // delegate; other delegates get nothing.
        DevicePackets.ByteStatusE cmd = (new DevicePackets()).new ByteStatusE();
        cmd.value = (byte)((enable) ? (1) : (0));
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if (delegate instanceof DriveHandlerCallback)
                    ((DriveHandlerCallback) delegate).didEnableRemoteControl(ALRobot.this, error);
            }
        });

    }

    /**
     * <p>Drive joystick command.</p>
     * <p>If something is busy when this is called, the command is tried again once after a delay.</p>
     *
     * @param x  - left/right value of joystick vector
     * @param y  - forward/reverse value  of joystick vector
     */
    public void joystickControl(short x, short y) {
        // x and y are sent as two shorts in one record. As with remote control, the result reaches
        // only a DriveHandlerCallback delegate. A joystick command sent while another operation
        // runs takes the single delayed retry in sendRobotCommand.
        DevicePackets.TwoShortRecord cmd = (new DevicePackets()).new TwoShortRecord();
        cmd.value1 = x;
        cmd.value2 = y;
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if (delegate instanceof DriveHandlerCallback)
                    ((DriveHandlerCallback) delegate).didIssueJoystickCommand(ALRobot.this, error);
            }
        });

    }

    /**
     * <p>This command issues a spray command.</p>
     *
     * @param duration  - duration of spray
     */
    public void spray(short duration) {
        // The delegate must implement DriveHandlerCallback, because the cast here and in
        // enableVibration and beep has no instanceof check.
        DevicePackets.ShortStatus cmd = (new DevicePackets()).new ShortStatus();
        cmd.value = duration;
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((DriveHandlerCallback) delegate).didSpray(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>This command sets the robot's vibration mode.</p>
     *
     * @param enable  - true enables vibration
     */
    public void enableVibration(boolean enable) {
        // Encodes the flag as 1 or 0, like enableRemoteControl.
        DevicePackets.ByteStatusD cmd = (new DevicePackets()).new ByteStatusD();
        cmd.value = (byte)((enable) ? (1) : (0));
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((DriveHandlerCallback) delegate).didEnableVibration(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>This command tells the robot to beep.</p>
     */
    public void beep() {
        DevicePackets.BeepPacket cmd = (new DevicePackets()).new BeepPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((DriveHandlerCallback) delegate).didBeep(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Tells the robot to start spot cleaning.</p>
     */
    public void spotClean()
    {
        // Parameterless command. Its completion casts the delegate to FocusHandlerCallback, as do
        // the other cleaning and query commands.
        DevicePackets.SpotCleanPacket cmd = (new DevicePackets()).new SpotCleanPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didSpotClean(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>queries getAppData data</p>
     */
    public void getAppData()
    {
        // The reply is decoded as MixedRecordB; on error the delegate gets null.
        DevicePackets.GetAppDataPacket cmd = (new DevicePackets()).new GetAppDataPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetAppData(ALRobot.this, null, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.MixedRecordB record = (new DevicePackets()).new MixedRecordB();
                record.load(mdata);
                record.unpack();

                ((FocusHandlerCallback) delegate).didGetAppData(ALRobot.this, record, error);
            }
        });
    }


    /**
     * <p>Tells the robot to start cleaning</p>
     */
    public void startClean()
    {
        DevicePackets.StartCleanPacket cmd = (new DevicePackets()).new StartCleanPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didStartClean(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Tells the robot to stop cleaning.</p>
     */
    public void stopClean()
    {
        DevicePackets.StopCleanPacket cmd = (new DevicePackets()).new StopCleanPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                // Logs the delegate's class under tag aa before the cast.
                Log.d("aa", delegate.getClass().toString());
                ((FocusHandlerCallback) delegate).didStopClean(ALRobot.this, error);
            }
        });
    }


    /**
     * <p>Queries the robot for it's status.</p>
     */
    public void getStatus()
    {
        // The reply is decoded as a three-byte record; on error didGetStatus gets null.
        DevicePackets.GetStatusPacket cmd = (new DevicePackets()).new GetStatusPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetStatus(ALRobot.this, null, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.ThreeByteRecord record = (new DevicePackets()).new ThreeByteRecord();
                record.load(mdata);
                record.unpack();

                ((FocusHandlerCallback) delegate).didGetStatus(ALRobot.this, record, error);
            }
        });
    }

    /**
     * <p>Queries the robot for it's battery level.</p>
     */
    public void getBatteryLevel()
    {
        // The reply is decoded as MixedRecordA; on error didGetBatteryLevel gets null.
        DevicePackets.GetBatteryLevelPacket cmd = (new DevicePackets()).new GetBatteryLevelPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetBatteryLevel(ALRobot.this, null, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.MixedRecordA batteryInfo = (new DevicePackets()).new MixedRecordA();
                batteryInfo.load(mdata);
                batteryInfo.unpack();

                ((FocusHandlerCallback) delegate).didGetBatteryLevel(ALRobot.this, batteryInfo, error);
            }
        });
    }

    /**
     * <p>Queries the robot for the pad being used.</p>
     */
    public void getPadType()
    {
        // The reply is decoded as ByteStatusC, whose value is the pad type.
        DevicePackets.GetPadTypePacket cmd = (new DevicePackets()).new GetPadTypePacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetPadType(ALRobot.this, (byte)0, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.ByteStatusC record = (new DevicePackets()).new ByteStatusC();
                record.load(mdata);
                record.unpack();

                ((FocusHandlerCallback) delegate).didGetPadType(ALRobot.this, record.value, error);
            }
        });
    }

    /**
     * <p>Tells the robot to reset itself. </p>
     */
    public void reset()
    {
        // Only the error reaches didReset; any reply data is dropped.
        DevicePackets.ResetPacket cmd = (new DevicePackets()).new ResetPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didReset(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Tells the robot to power off. </p>
     */
    public void powerOff()
    {
        // Only the error reaches didPowerOff; any reply data is dropped.
        DevicePackets.PowerOffPacket cmd = (new DevicePackets()).new PowerOffPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didPowerOff(ALRobot.this, error);
            }
        });
    }

    /**
     * <p>Queries the robot if it is registered. </p>
     */
    public void getRobotRegistered()
    {
        // The reply is decoded as ByteStatusB; on error the delegate gets 0.
        DevicePackets.GetRobotRegisteredPacket cmd = (new DevicePackets()).new GetRobotRegisteredPacket();
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                if(error != null)
                {
                    ((FocusHandlerCallback) delegate).didGetRobotRegistered(ALRobot.this, (byte)0, error);
                    return;
                }
                if(data == null)
                    return;

                byte[] mdata = data;
                DevicePackets.ByteStatusB record = (new DevicePackets()).new ByteStatusB();
                record.load(mdata);
                record.unpack();

                ((FocusHandlerCallback) delegate).didGetRobotRegistered(ALRobot.this, record.value, error);
            }
        });
    }
    /**
     * <p>Sets the robot's registered flag. </p>
     *
     * @param value - registered value
     */
    public void setRobotRegistered(byte value)
    {
        // Writes the raw registration byte given by the caller.
        DevicePackets.ByteStatusA cmd = (new DevicePackets()).new ByteStatusA();
        cmd.value = value;
        this.sendRobotCommand(cmd, new SendCommandCompletionHandler() {
            @Override
            public void handleCompletion(byte[] data, ALError error) {
                ((FocusHandlerCallback) delegate).didSetRobotRegistered(ALRobot.this, error);
            }
        });
    }


    /**************************************************************************/
    //
    // Robot identification & firmware update
    //
    /**************************************************************************/

    /**
     * <p>Identify the robot.
     * The results are returned via the IdentifyHandlerCallback delegate.</p>
     *
     * <p>Calling this function while that robot is busy will fire the error callback.</p>
     *
     * @return      Nothing
     */
    public void identifyRobot()
    {
        // The busy rejection goes through didIdentifyRobot with ALOperationInProgressError, so the
        // delegate must implement IdentifyHandlerCallback even on this path.
        if (this.activeFsm != null) {
            log("identifyRobot with activeFsm ignored");
            ALError error = new ALError(ALError.ALErrorCode.ALOperationInProgressError, "Must wait for previous operation to complete before starting a new one");
            ((IdentifyHandlerCallback)delegate).didIdentifyRobot(ALRobot.this, error);
            return;
        }

        // identified stays false until this identification completes with XFER_OK. A failure
        // leaves it false.
        identified = false;

        this.activeFsm = new ALIdRobotStateMachine();
        this.activeFsm.initWithRobot(this, new ALStateMachine.CompletionHandler() {
            @Override
            public void handleCompletion(ALStateMachine.FSM_COMPLETION_STATUS status) {

                // activeFsm is cleared before the delegate is called, so didIdentifyRobot may
                // start the next operation at once.
                activeFsm = null;
                ALError error = null;
                if (status != ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK) {
                    String errorMessage = String.format(Locale.US, "Identify Robot Failed: %s", status.toString());
                    Log.i("ALRobot", errorMessage);
                    error = new ALError(ALError.ALErrorCode.ALOperationFailedError, errorMessage);


                } else {
                    identified = true;
                }

                ((IdentifyHandlerCallback) delegate).didIdentifyRobot(ALRobot.this, error);
            }
        });

        ALStateMachine.FSM_STATUS status;
        // Runs the machine's synchronous steps until it reports something other than
        // FSM_CALL_AGAIN. Later steps are driven by status and data reads through
        // handleStatusPacket and handleFirmwareData.
        do {
            status = this.activeFsm.cycleMachineWithParameter(0, (byte) 0);
        } while(status == ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN);
    }

    // send the connection interval to the bluetooth hardware
     void setConnectionInterval()
     {
         // Runs as the last step of connecting, after the manufacturer-name read. Both its busy
         // error and its result go through didConnectRobot, so a connection is reported done only
         // after this machine completes.
         log("setConnectionInterval");

         if (this.activeFsm!= null)
         {
             log("setConnectionInterval with activeFsm ignored");
             ALError error = new ALError(ALError.ALErrorCode.ALOperationInProgressError, "Must wait for previous operation to complete before starting a new one");
             delegate.didConnectRobot(ALRobot.this, error);
             return;
         }

         // After every connection, identified is therefore false until identifyRobot succeeds.
         identified = false;

         this.activeFsm = new ALConIntervalStateMachine();
         this.activeFsm.initWithRobot(this, new ALStateMachine.CompletionHandler() {
             @Override
             public void handleCompletion(ALStateMachine.FSM_COMPLETION_STATUS status) {

                 // Cleared before didConnectRobot is called, so the delegate may start
                 // identification from inside that callback.
                 activeFsm = null;
                 if(status != ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK)
                 {
                     String errorMessage = String.format(Locale.US, "Identify Robot Failed: %s", status.toString());
                     ALError error = new ALError(ALError.ALErrorCode.ALOperationFailedError, errorMessage);
                     delegate.didConnectRobot(ALRobot.this, error);
                 }
                 else {

                      delegate.didConnectRobot(ALRobot.this, null);
                 }
             }
         });

         ALStateMachine.FSM_STATUS status;
         do {
             status = this.activeFsm.cycleMachineWithParameter(0, (byte) 0);
         } while(status == ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN);
    }


    /**
     * <p>Update the firmware of the robot.  This is a long running operation.
     * The results are returned via the FWUpdateHandlerCallback delegate.</p>
     *
     * <p>Calling this function while that robot is busy will fire an error callback.</p>
     *
     * @param firmwarePackets - the firmware image
     * @return      Nothing
     */
    public void updateFirmware(final byte[] firmwarePackets) {

        // The busy rejection is sent through didUpdateFirmware, which needs a
        // FWUpdateHandlerCallback delegate.
        if (activeFsm != null) {
            log("updateFirmware with activeFsm ignored " + activeFsm);
            ALError error = new ALError(ALError.ALErrorCode.ALOperationInProgressError, "Must wait for previous operation to complete before starting a new one");
            ((FWUpdateHandlerCallback)delegate).didUpdateFirmware(ALRobot.this, error);
            return;
        }

        // Starting an update clears identified; only a later successful identifyRobot sets it
        // again.
        identified = false;

        // The image is handed to the update machine after initWithRobot and before its first
        // cycle, so the first step already has it.
        this.activeFsm = new ALFswUpdateStateMachine();
        this.activeFsm.initWithRobot(this, new ALStateMachine.CompletionHandler() {
            @Override
            public void handleCompletion(ALStateMachine.FSM_COMPLETION_STATUS status) {

                // Cleared before the delegate hears the result, as in identifyRobot.
                activeFsm = null;
                ALError error = null;
                if (status != ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK) {
                    String errorMessage = String.format(Locale.US, "Firmware Update Failed: %s", status.toString());
                    error = new ALError(ALError.ALErrorCode.ALOperationFailedError, errorMessage);
                }

                ((FWUpdateHandlerCallback) delegate).didUpdateFirmware(ALRobot.this, error);
            }
        });

        ((ALFswUpdateStateMachine)this.activeFsm).initFirmwareImage(firmwarePackets);

        ALStateMachine.FSM_STATUS status;
        do {
            status = this.activeFsm.cycleMachineWithParameter(0, (byte) 0);
        } while(status == ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN);
    }

     /**
      * @return TRUE if connected.
      */
     public boolean isConnected()
     {
         // btGatt is set as soon as connectGatt returns and cleared after a disconnect is
         // reported. This is therefore true during a connection attempt as well as once connected.
         return (btGatt != null);
    }



     /**************************************************************************/
    //
    // Bluetooth Characteristic control
    //
    /**************************************************************************/

    // WARNING: callback required
    void sendRobotCommand(final DevicePackets.PacketBase packet, final SendCommandCompletionHandler handler)
    {
        // While another machine runs, the first command is parked for a single retry. A command
        // arriving while one is already parked skips this branch and is rejected just below.
        if(isBusy() && !commandPending)
        {
            log("sendRobotCommand " + packet + " but robot is busy");

            commandPending = true;

            // try the command once more after a delay
            final Timer timer = new Timer();
            TimerTask task = new TimerTask(){
                @Override
                public void run() {

                    // The retry is handed to the main looper. commandPending is cleared only after the
                    // retried send has started, so the retry itself is not queued again.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sendRobotCommand(packet, handler);
                            commandPending = false;
                        }
                    });
                    timer.cancel();
                }
            };

            // 1500 ms later the task posts the retry to the main looper and cancels its own Timer.
            // Each parked command therefore uses a fresh Timer that stops after one run.
            timer.schedule(task, 1500);
            return;
        }

        // Reached when the robot is busy with a retry already pending, or by the retry itself if
        // the robot is still busy. Either way the handler gets ALOperationInProgressError at once.
        if(activeFsm != null)
        {
            log("sendRobotCommand with activeFsm ignored: " + packet);

            handler.handleCompletion(null, new ALError(ALError.ALErrorCode.ALOperationInProgressError, "Must wait for previous operation to complete before starting a new one"));
            return;
        }

        log("sendRobotCommand " + packet);


        // Checked before anything is sent: only applicationId 2 is accepted.
        if (applicationId != 2)
        {
            ALError error = new ALError(ALError.ALErrorCode.ALWrongApplicationError, "Robot Application is not running");
            handler.handleCompletion(null, error);
            return;
        }

        // Packets whose header length field exceeds 128 are refused with ALBadLengthError; a
        // length of exactly 128 is allowed.
        if (packet.header.length > 128)
        {
            ALError error = new ALError(ALError.ALErrorCode.ALBadLengthError, "Command too large");
            handler.handleCompletion(null, error);
            return;
        }

        // From here the command runs as a state machine. setCommandToSend gives it the packet
        // after initWithRobot and before the first cycle.
        this.activeFsm = new ALSendCommandStateMachine();
        this.activeFsm.initWithRobot(this, new ALStateMachine.CompletionHandler() {
            @Override
            public void handleCompletion(ALStateMachine.FSM_COMPLETION_STATUS status) {

                log("sendRobotCommand completed");

                // Reply data is taken from the machine while activeFsm still holds it, since this
                // handler reads the machine through that field.
                byte[] data = ((ALSendCommandStateMachine)activeFsm).returnedData();

                if(status != ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK) {

                    log("sendRobotCommand completed with error " + status);

                    ALError.ALErrorCode code = ALError.ALErrorCode.ALOperationFailedError;
                    // Only CANCELLED gets its own error code. Every other failure becomes
                    // ALOperationFailedError with an empty message, and the reply data is dropped.
                    switch(status) {
                        case CANCELLED:
                            code = ALError.ALErrorCode.ALOperationCancelledError;
                            break;
                        default:
                            code = ALError.ALErrorCode.ALOperationFailedError;
                            break;
                    }

                    ALError error = new ALError(code, "");
                    handler.handleCompletion(null, error);
                }
                else {
                    handler.handleCompletion(data, null);
                }

                // Any cancel handler held by the machine is called after the command's own
                // handler.
                CancelHandler cancel = ((ALSendCommandStateMachine)activeFsm).getCancelHandler();
                if(cancel != null)
                    cancel.cancelled();


                // Cleared only after both handlers have run. A command sent from inside a
                // completion handler therefore finds the robot busy and takes the delayed retry
                // path.
                activeFsm = null;
            }
        });

        ((ALSendCommandStateMachine)this.activeFsm).setCommandToSend(packet);

        /*  START THE FSM */
        ALStateMachine.FSM_STATUS status;
        do {
            status = this.activeFsm.cycleMachineWithParameter(0, (byte)0);
        } while(status == ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN);



    }


    /**
     * Debug printout
     * @param _msg message to print
     */
    public void log(String _msg)
    {
        // Every message goes to logcat at info level under tag AltadenaLib.
        Log.i("AltadenaLib", _msg);
    }

    /**
     * Forwards progress to the delegate, which must be a FWUpdateHandlerCallback for this cast.
     */
    void notifyFirmwareProgress(int progress, int total) {
        ((FWUpdateHandlerCallback)delegate).didUpdateProgress(ALRobot.this, progress, total);
    }

    /**
     * Animation hints go only to FWUpdateHandlerCallback delegates and are dropped for any other
     * delegate.
     */
    void animateRx2()
    {
        if(delegate instanceof FWUpdateHandlerCallback)
        {
            ((FWUpdateHandlerCallback)delegate).animateRx(ALRobot.this);
        }
    }

    void animateTx2()
    {
        if(delegate instanceof FWUpdateHandlerCallback)
        {
            ((FWUpdateHandlerCallback)delegate).animateTx(ALRobot.this);
        }
    }

    // command goes in the top byte, the value in the lower 24 bits; the write is tried up to 5 times
    @TargetApi(18)
    ALError sendCommand(byte command, int value) {
        // Returns null on success, or an ALError otherwise. Success here means only that Android
        // accepted the write; the robot's answer arrives later through the status read.
        ALError retval = null;
        // Only the low 8 bits of command survive the shift, and value keeps its low 24 bits. E.g.
        // command 12 (0x0C) with value 0x000102 gives 0x0C000102.
        value = (command << 8 * 3) | (value & 0x00FFFFFF);
        if (commandCharacteristic != null) {
            // Android stores FORMAT_UINT32 values little-endian, so the command byte is the fourth
            // byte of the written value.
            commandCharacteristic.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
            int retries = 5;
            boolean st = true;
            // writeCharacteristic returns false while another GATT operation is still outstanding.
            // The write is therefore tried up to 5 times with a 1 ms pause between tries. If all 5
            // tries fail, an error is returned.
            while (retries-- > 0) {
                if (btGatt == null) {
                    Log.e("AltadenaLib", "mBluetoothGatt is null in sendCommand");
                    retval = new ALError(ALError.ALErrorCode.ALOperationFailedError, "mBluetoothGatt disconnected");
                    break;
                }
                st = btGatt.writeCharacteristic(commandCharacteristic);
                if (st) {
                    break;
                } else {
                    Log.e("AltadenaLib", "SEND_COMMAND st = " + st);
                }
                try {
                    Thread.sleep(1);
                } catch (Exception e) { }
            }
            // An error is created here only when the last try was refused and no disconnected
            // error was already set.
            if (!st && retval == null) {
                retval = new ALError(ALError.ALErrorCode.ALOperationFailedError, "SEND_COMMAND failed");
            }
        } else {
            // Reached when service discovery has not yet filled in the characteristic.
            retval = new ALError(ALError.ALErrorCode.ALOperationFailedError, "commandChar not found");
            Log.e("AltadenaLib", "commandChar is null in sendCommand");
        }
        return retval;
    }

    /**************************************************************************/
    //
    // Processing functions
    //
    /**************************************************************************/
    ALError sendUnacknowledgedData(byte[] data) {
        // Writes one data packet without acknowledgement and returns null once Android accepts it.
        // Unlike sendCommand, there is a single try.
        ALError retval = null;

        // The write type is set again on every call, before the value, matching what
        // onServicesDiscovered set.
        dataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        dataCharacteristic.setValue(data);

        if (btGatt == null) {
            Log.e("AltadenaLib", "mBluetoothGatt is null in sendUnacknowledgedData");
            // A missing handle is also reported to the delegate as a disconnect before the error
            // is returned.
            delegate.didDisconnectRobot(ALRobot.this, null);
            retval = new ALError(ALError.ALErrorCode.ALOperationFailedError, "mBluetoothGatt disconnected");
        } else {
            boolean st = btGatt.writeCharacteristic(dataCharacteristic);
            if (!st) {
                Log.e("AltadenaLib", "SEND_DATA_UNACK st = " + st);
                retval = new ALError(ALError.ALErrorCode.ALOperationFailedError, "SEND_DATA_UNACK failed");
            }
        }

        return retval;
    }

    /**
     * delay is in seconds; e.g. 0.01 becomes a 10 ms schedule. The read it issues runs on the
     * Timer thread, and its result returns through onCharacteristicRead.
     */
    void scheduleStatusUpdate(float delay)
    {
        if(updateTimer == null) updateTimer = new Timer();

        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // btGatt can be null by the time the timer fires
                if(btGatt != null) {
                    btGatt.readCharacteristic(statusCharacteristic);
                }
                else
                {
                    Log.e("AltadenaLib", "updateStatus called on disconnected robot");
                    // With no handle left, the poll is turned into a didDisconnectRobot
                    // notification.
                    delegate.didDisconnectRobot(ALRobot.this, null);
                }
            }
        }, (int)(1000 * delay));
    }

    /**
     * E.g. first 0x0102 and second 0x03 give value 0x010203, sent with command 12 as 0x0C010203. A
     * negative first sets the upper bits, which sendCommand masks off.
     */
    void sendTwoByteCommand(short first, byte second) {
        // first is shifted into bits 8 to 23 and second fills bits 0 to 7. second is
        // taken as unsigned, so it never touches the upper bits.
        sendCommand((byte) 12, (first << 8) | (second & 0xFF));
    }

    /**
     * Does nothing when disconnected. The value comes back through onCharacteristicRead to
     * handleFirmwareData.
     */
    void readDataCharacteristic() {
        if (btGatt != null) {
            btGatt.readCharacteristic(dataCharacteristic);
        }

    }

    /**
     * Returns the last value Android holds for the data characteristic: whatever the most recent
     * read or setValue put there.
     */
    byte[] getDataValue() {
        return dataCharacteristic.getValue();
    }

    /**
     * Each status reply has a 24-bit argument in bytes 0 to 2 and a status code in byte 3, so the
     * array must hold at least four bytes.
     */
    private void handleStatusPacket(byte[] data) {
    /* Handle Status Update Packet */
    if(activeFsm == null)
    {
        // A status that arrives with no machine running is logged and dropped.
        log("status with no fsm");
        return;
    }

    byte status = data[3];
    // Packs the low three bytes little-endian into a 24-bit argument, e.g. data
    // {0x01,0x02,0x03,status} gives 0x030201. Each byte is taken as unsigned before shifting.
    int arg = (data[2] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | (data[0] & 0xFF) << 0;


    // a 0xff status means no result yet: poll again until the counter runs out
    if(status == (byte) 0xff) {
        // After a real status the counter is 100, so each of the next 99 0xff replies schedules
        // another read 10 ms later. The 100th gives the machine status 0x02 once instead of
        // polling again.
        statusPollCount--;
        if (statusPollCount != 0) {
            scheduleStatusUpdate(0.01f);
            return;
        }
        // This single cycle is not repeated on FSM_CALL_AGAIN, unlike the loop used for real
        // statuses.
        activeFsm.cycleMachineWithParameter(0x0, (byte) 0x02);
        statusPollCount = 100;
        return;
    }

    // Any real status restores the full poll allowance before the machine sees it.
    statusPollCount = 100;

    ALStateMachine.FSM_STATUS retVal;
    do {
        // The machine gets the argument and the status together and is cycled until it stops
        // asking for another call.
        retVal = activeFsm.cycleMachineWithParameter(arg, status);
    } while(retVal == ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN);
}


    /**
     * The bytes are not passed in: the machine is cycled with zeros and can read them back through
     * getDataValue. activeFsm must be set when a data read completes.
     */
    void handleFirmwareData(byte[] data) {
        ALStateMachine.FSM_STATUS retVal;
        do {
            retVal = activeFsm.cycleMachineWithParameter(0, (byte) 0);
        } while(retVal == ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN);
    }

    // Object overrides below

    /**
     * Robots are equal when their Bluetooth device addresses match.
     * @param o1 robot to compare equality
     * @return true if the given robot is the same as this one.
     */
    @Override
    public boolean equals(Object o1) {
        // Robots compare by Bluetooth address only, so two instances built from devices with the
        // same address are equal.
        if (this == o1) return true;
        if (o1 == null || getClass() != o1.getClass()) return false;

        ALRobot robot = (ALRobot) o1;

        if (device != null) {
            return device.getAddress().equals((robot.device != null) ? robot.device.getAddress() : null);
        } else {
            // With no device on this side, the other robot matches only when its device's address
            // is null.
            return !(robot.device.getAddress() != null);
        }
    }



    @Override
    public int hashCode() {
        // Consistent with equals: the address's hash, or 0 when there is no device or no address.
        if(device == null || device.getAddress() == null)
            return 0;

        return device.getAddress().hashCode();
    }

    /**
     * Result of each command. On success error is null and data may still be null; on failure data
     * is null and error is set.
     */
    interface SendCommandCompletionHandler
    {
        void handleCompletion(byte[] data, ALError error);
    }
}
