package unnamed;

/**
 * The smart plugs' packet coding: a packet ends in a CRC-16 of what comes before it; a packet to a
 * plug is XORed with the plug's password (sent as is when none), and the copy for the cloud relay
 * is XORed with the cloud key.
 */
public class PacketCodec {
    private static final byte[] KEY_CLOUD = "alink-plug-cloud".getBytes();

    public static byte[] getKEY_CLOUD() {
        return KEY_CLOUD;
    }

    /** Writes the CRC-16 (CCITT) of all but the last two bytes into the last two. */
    public static void setCRC(byte[] packet) {
        if (packet == null || packet.length < 2) {
            return;
        }
        int crc = 0xffff;
        for (int i = 0; i < packet.length - 2; i++) {
            crc ^= (packet[i] & 0xff) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        packet[packet.length - 2] = (byte) (crc >> 8);
        packet[packet.length - 1] = (byte) crc;
    }

    public static byte[] EnCode(byte[] packet, byte[] password) {
        return xor(packet, password);
    }

    public static byte[] EnCodeCloud(byte[] packet, byte[] key) {
        return xor(packet, key);
    }

    private static byte[] xor(byte[] data, byte[] key) {
        byte[] out = data.clone();
        if (key == null || key.length == 0) {
            return out;
        }
        for (int i = 0; i < out.length; i++) {
            out[i] ^= key[i % key.length];
        }
        return out;
    }
}
