/*
 * Finds robots by Bluetooth LE scanning and reports each newly seen address once, as a new
 * ALRobot, through HandlerCallback. initBluetooth caches the default adapter, which startScan,
 * stopScan and resetBluetooth then use. The scan callback accepts a device by its advertised name
 * or by a manufacturer segment in its advertisement, and keeps its address in discoveredAddresses
 * until stopScan clears the list.
 */
package com.ixvetix.altadenalib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ALBluetooth {
    static public enum BluetoothState {;}

    public static String clientConfigUuid = "00002902-0000-1000-8000-00805f9b34fb";

    private ALBluetooth() {
    }

    /**
     * Only this constructor creates discoveredAddresses, which the scan callback reads and writes.
     */
    public ALBluetooth(HandlerCallback callback) {
        this.handlerCallback = callback;
        discoveredAddresses = new ArrayList<>();
    }

    private BluetoothAdapter bluetoothAdapter;
    HandlerCallback handlerCallback;
    private List<String> discoveredAddresses;

    public interface HandlerCallback {
        public void didUpdateBluetoothState(BluetoothState state);
        public void didDiscoverRobot(ALRobot robot);
        public void bluetoothErrorStatus(ALError error);
        public void finishedDiscovery();
    }

    /**
     * Fetches the default adapter once and keeps it even when it is disabled. Returns true only
     * when an adapter exists and is enabled, so a later call can return true without fetching it
     * again.
     */
    public boolean initBluetooth() {
        boolean answer = false;

        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if ((bluetoothAdapter == null) || (!bluetoothAdapter.isEnabled())) {
            // Bluetooth is disabled, any operations involving BT should fail.
        } else {
            // Bluetooth is enabled
            answer = true;
        }

        return answer;
    }

    void startScan() {
        try {
            boolean answer;
            // Both branches make the same call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UUID[] serviceUUIDs = new UUID[1];
                serviceUUIDs[0] = UUID.fromString("0bd51777-e7cb-469b-8e4d-2742f1ba77cc");
                // The service UUIDs are not passed to the scan; the robot check is done in the callback
                answer = bluetoothAdapter.startLeScan(iBeaconCallback);
            } else {
                answer = bluetoothAdapter.startLeScan(iBeaconCallback);
            }
            Log.i("AltadenaLib", "Started scan for Altadena robots: " + answer);
        } catch (NullPointerException ex) {
            // This should only happen if BTAdapter is null.
            Log.e("ALBluetooth::BU", "Null pointer exception while trying to start discovery.");
            // A null adapter surfaces as a NullPointerException; finishedDiscovery is still
            // reported so the callback learns that discovery has ended.
            if (this.handlerCallback != null) {
                this.handlerCallback.finishedDiscovery();
            }
        }
    }

    void stopScan() {
        Log.i("AltadenaLib", "Stopped scan for Altadena robots");
        try {
            bluetoothAdapter.stopLeScan(iBeaconCallback);
        } catch (NullPointerException ex) {
            // Only happens if BTAdapter is null
            Log.e("ALBluetooth::BU", "Null pointer exception while trying to stop discovery.");
        }
        // Clearing the list makes the next scan report robots that were already found as new
        // ALRobot objects.
        clearDiscovered();
        if (this.handlerCallback != null) {
            this.handlerCallback.finishedDiscovery();
        }
    }

    void clearDiscovered() {
        discoveredAddresses.clear();
    }

    /**
     * Returns only after the adapter reports STATE_OFF and then STATE_ON, spinning the calling
     * thread in the meantime; it needs the adapter cached by initBluetooth.
     */
    void resetBluetooth() {
        Log.i("AltadenaLib", "Resetting bluetooth.");
        bluetoothAdapter.disable();
        while (bluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
        } ;  // Wait

        bluetoothAdapter.enable();
        while (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
        } ;  // Wait
    }

    private BluetoothAdapter.LeScanCallback iBeaconCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String devName = device.getName();
            boolean isRobot = false;

            // A name match alone accepts the device, even if its advertisement would fail the
            // segment check.
            if (devName != null && (devName.equals("Altadena") || devName.equals("iRobot Braava"))) {
                isRobot = true;
            }

            if (isRobot || matchesRobotAdvertisement(scanRecord)) {
                // Report each robot address only once
                if (!discoveredAddresses.contains(device.getAddress())) {
                    // Create a new device
                    discoveredAddresses.add(device.getAddress());
                    Log.i("AltadenaLib", "GATT DEBUG: Making new robot " + device.getAddress());
                    ALRobot robot = new ALRobot(device, rssi);
                    handlerCallback.didDiscoverRobot(robot);
                }
            }
        }

        // Skips the first 3 advertisement segments and checks the following
        // manufacturer-specific segment (little-endian):
        //   <length/type byte> <VID lower> <VID upper> <byte> <Mfg code lower> <Mfg code upper>
        // VID is 424 (0x01A8)
        // Mfg code is 3585 (0x0e01)
        private boolean matchesRobotAdvertisement(byte[] scanRecord) {
            // Each advertisement segment is a length byte followed by that many bytes. Lengths of
            // 2, 3 and 4 move ptr from 0 to 3, 7 and 12, which is where the fourth segment's
            // length byte must lie.
            if (scanRecord == null) return false;
            int ptr = 0;

            // Skip first 3 segments
            for (int i = 0; i < 3; i++) {
                if (ptr >= scanRecord.length) return false;
                int size = scanRecord[ptr] & 0xff;
                ptr += 1 + size;
            }

            // point to manufacturer segment
            if (ptr >= scanRecord.length) return false;
            int size = scanRecord[ptr] & 0xff;
            ptr += 1;
            // Rejects a segment that claims more bytes than the record holds, which
            // ByteBuffer.wrap would otherwise refuse with an exception.
            if (size > scanRecord.length - ptr) return false;
            ByteBuffer buffer = ByteBuffer.wrap(scanRecord, ptr, size);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            if (buffer.remaining() < 6) return false;

            // Skip length and type ID
            buffer.get();

            // ptr has already passed the segment's length byte, so the byte skipped above is its
            // first content byte; the shorts are read little-endian from the bytes that follow.
            short vid = buffer.getShort();
            buffer.get();
            short mfgCode = buffer.getShort();

            // Both constants are below 0x8000, so comparing the sign-extended shorts against them
            // matches exactly those bit patterns.
            if ((vid == 0x01a8) && (mfgCode == 0x0e01))
                return true;
            return false;
        }
    };
}
