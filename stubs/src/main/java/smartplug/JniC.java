// Stand-in for a smart plug maker's native packet library. A set-up field ("key=value") travels in
// the lengths of empty broadcast packets: one length a character (its code plus 1), ended by 0.
// Its other packets are plain text: "heart=date" for a heartbeat, "stop" to end the device's
// broadcast, and a device's answer is read as text ("%"-separated fields).
package smartplug;

import java.nio.charset.StandardCharsets;

public class JniC {
    public int[] PackageConfigData(String key, String value) {
        byte[] text = (key + "=" + value).getBytes(StandardCharsets.UTF_8);
        int[] lengths = new int[text.length + 1];
        for (int i = 0; i < text.length; i++) {
            lengths[i] = (text[i] & 0xff) + 1;
        }
        return lengths;
    }

    public byte[] PackageHeartData(String date) {
        return ("heart=" + date).getBytes(StandardCharsets.UTF_8);
    }

    public byte[] PackageStopDevBroadcast() {
        return "stop".getBytes(StandardCharsets.UTF_8);
    }

    public String AnalyzeRecvData(byte[] data, int length) {
        return new String(data, 0, length, StandardCharsets.UTF_8);
    }
}
