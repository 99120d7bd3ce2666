// Stand-in for a Bluetooth LE cleaning robot near the phone: its GATT services and its side of their exchange (connection set-up, firmware update through its bootloader), answering from its state.
package localnet;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A robot that advertises under its name and offers the robot service (data, command, status and
 * heartbeat characteristics) and the device information service. The phone writes a command as
 * four bytes (the value in the low three, little-endian, the command in the top one) and then reads
 * the status characteristic: the value in the low three bytes, the status in the top one (0 done).
 * Commands: 0 connection interval; 10 which program runs (1 the bootloader); 7 run the bootloader (1)
 * or the robot's program (2); in the bootloader, 1 start a transfer (answers the link timing), 2
 * erase for an image of the given length (refused with 8 unless the 24-byte preamble sent before it
 * names this robot's model in its first 16 bytes), 4 end a block with its checksum (0 keeps the
 * block, 3 asks for it again), 5 check the whole image's checksum (1 when it differs), 6 flash it
 * (the version in the preamble's last 8 bytes runs from the next start). Data arrives in 20-byte
 * writes; a block's checksum covers its first 1024 bytes (sums of bytes, low 24 bits).
 */
public class BleRobot {
    public static final String NAME = "iRobot Braava";
    private static final UUID ROBOT = UUID.fromString("0bd51777-e7cb-469b-8e4d-2742f1ba77cc");
    private static final UUID INFO = uuid16(0x180A);

    private final ScheduledExecutorService link = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "BleRobot");
        t.setDaemon(true);
        return t;
    });
    public final String address;
    public final String model;
    private String firmware;
    private String flashed;
    private boolean bootloader;
    private int eraseLength = -1;
    private final ByteArrayOutputStream block = new ByteArrayOutputStream();
    private final ByteArrayOutputStream preamble = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private final BluetoothGattCharacteristic data = characteristic(0xc1, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
    private final BluetoothGattCharacteristic command = characteristic(0xc2, BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final BluetoothGattCharacteristic status = characteristic(0xc3, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic heartbeat = characteristic(0xc4, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic firmwareRevision = new BluetoothGattCharacteristic(uuid16(0x2A26),
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
    private final BluetoothGattService robotService = new BluetoothGattService(ROBOT, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattService infoService = new BluetoothGattService(INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);

    public BleRobot(String address, String model, String firmware) {
        this.address = address;
        this.model = model;
        this.firmware = firmware;
        for (BluetoothGattCharacteristic c : Arrays.asList(data, command, status, heartbeat)) {
            robotService.addCharacteristic(c);
        }
        heartbeat.addDescriptor(new BluetoothGattDescriptor(uuid16(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
        status.setValue(new byte[4]);
        heartbeat.setValue(new byte[1]);
        String[] info = {model, "R" + address.replace(":", ""), null, "1.0", "2.0", "iRobot"};
        for (int i = 0; i < info.length; i++) {
            BluetoothGattCharacteristic c = i == 2 ? firmwareRevision : new BluetoothGattCharacteristic(uuid16(0x2A24 + i),
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            c.setValue(i == 2 ? firmware : info[i]);
            infoService.addCharacteristic(c);
        }
    }

    public synchronized String firmware() {
        return firmware;
    }

    public List<BluetoothGattService> services() {
        return Arrays.asList(robotService, infoService);
    }

    /** Its advertisement: the complete local name. */
    public byte[] advertisement() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[name.length + 2];
        record[0] = (byte) (name.length + 1);
        record[1] = 0x09;
        System.arraycopy(name, 0, record, 2, name.length);
        return record;
    }

    /** The robot takes the phone's connection (a moment later, as the link comes up). */
    public void accept(final BluetoothGatt gatt) {
        new Handler(Looper.getMainLooper()).post(gatt::connect);
    }

    /** The events of a connection as the phone's app gets them, each write taken by the robot first. */
    public BluetoothGattCallback connection(final BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(gatt, c, status);
            }

            @Override
            public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic c, final int status) {
                written(c);
                // the phone hears that a write went through a connection interval later, on another thread
                link.schedule(() -> app.onCharacteristicWrite(gatt, c, status), 30, TimeUnit.MILLISECONDS);
            }
        };
    }

    private synchronized void written(BluetoothGattCharacteristic c) {
        byte[] v = c.getValue();
        if (c == data) {
            block.write(v, 0, v.length);
        } else if (c == command) {
            int arg = (v[0] & 0xff) | (v[1] & 0xff) << 8 | (v[2] & 0xff) << 16;
            answer(v[3], arg);
        }
    }

    private void answer(int cmd, int arg) {
        int value = 0;
        int result = 0;
        if (cmd == 10) {
            value = bootloader ? 1 : 0;
        } else if (cmd == 7) {
            bootloader = arg == 1;
            if (!bootloader && flashed != null) {
                firmware = flashed;
                firmwareRevision.setValue(firmware);
                flashed = null;
            }
        } else if (cmd != 0 && !bootloader) {
            result = 7;
        } else if (cmd == 1) {
            preamble.reset();
            image.reset();
            block.reset();
            eraseLength = -1;
            value = 0x180004;
        } else if (cmd == 2) {
            if (model.equals(field(0, 16))) {
                eraseLength = arg;
            } else {
                result = 8;
            }
        } else if (cmd == 4) {
            byte[] b = Arrays.copyOf(block.toByteArray(), Math.min(block.size(), 1024));
            block.reset();
            if (sum(b, b.length) == arg) {
                (eraseLength < 0 ? preamble : image).write(b, 0, b.length);
            } else {
                result = 3;
            }
        } else if (cmd == 5) {
            result = image.size() >= eraseLength && sum(image.toByteArray(), eraseLength) == arg ? 0 : 1;
        } else if (cmd == 6) {
            flashed = field(16, 8);
        } else if (cmd != 0) {
            result = 7;
        }
        status.setValue(new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) result});
    }

    /** A text field of the preamble, blanks and zeros trimmed. */
    private String field(int from, int length) {
        byte[] p = preamble.toByteArray();
        if (p.length < from + length) {
            return "";
        }
        return new String(p, from, length, StandardCharsets.US_ASCII).replace('\0', ' ').trim();
    }

    private static int sum(byte[] bytes, int length) {
        long sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xff;
        }
        return (int) (sum & 0xFFFFFF);
    }

    private static BluetoothGattCharacteristic characteristic(int last, int property) {
        UUID id = UUID.fromString(String.format("e7add780-b042-4876-aae1-112855353c%02x", last));
        return new BluetoothGattCharacteristic(id, property | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    private static UUID uuid16(int id) {
        return UUID.fromString(String.format("%08X-0000-1000-8000-00805F9B34FB", id));
    }
}
