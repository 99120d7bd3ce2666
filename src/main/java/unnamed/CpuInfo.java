package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The CPU facts the remote-help SDK reports, read from /proc and /sys ("" or 0 where unreadable).
 */
public class CpuInfo {

    public static String getCpuHardware() {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            SmartLog.logError("getCpuHardware " + e);
        }
        return "";
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getMinCpuFreq() {
        return readFreq("cpuinfo_min_freq");
    }

    public static long getMaxCpuFreq() {
        return readFreq("cpuinfo_max_freq");
    }

    private static long readFreq(String name) {
        try (BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/" + name))) {
            return Long.parseLong(r.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
