/*
 * Samples CPU time counters twice, 100 ms apart, from the Linux proc filesystem and turns the
 * deltas into percentages for the whole system and for the current process. sampleCpuUsage drives
 * the two readers. Each reader returns null when its file can't be read or parsed, and a null
 * leaves the matching fields of the result at 0. getCpuCount only reports the processor count from
 * the runtime.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * cpu monitor
 */
public class CpuMonitor {

    /**
     * Result holder. Both fields stay 0 when a sample fails, and systemUsage holds the idle share
     * computed in sampleCpuUsage.
     */
    public static final class CpuUsage {
        public float systemUsage;
        public float processUsage;
    }

    /**
     * get cpu core num.
     *
     * @return cpu core num
     */
    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * get cpu usage,include system,process.
     *
     * @return cpu usage.
     */
    public static CpuUsage sampleCpuUsage() {
        CpuUsage cpuUsage = new CpuUsage();
        long sysTotalTime1 = 0;
        long sysIdleTime1 = 0;
        long sysTotalTime2 = 0;
        long sysIdleTime2 = 0;
        long[] systemCpuTimes = readSystemCpuTimes();
        long[] processCpuTimes = readProcessCpuTimes();

        if (systemCpuTimes != null) {
            // Sums the first seven counters: user, nice, system, idle, iowait, irq and softirq.
            // Index 3 is the idle counter.
            sysTotalTime1 = systemCpuTimes[0] + systemCpuTimes[1] + systemCpuTimes[2] + systemCpuTimes[3] +
                    systemCpuTimes[4] + systemCpuTimes[5] + systemCpuTimes[6];
            sysIdleTime1 = systemCpuTimes[3];

            try {
                // The gap between the two readings is the sampling window. An interrupt ends the
                // sleep early and shortens the window.
                Thread.sleep(100);
            } catch (Exception e) {}

            systemCpuTimes = readSystemCpuTimes();
            long[] processCpuTimes2 = readProcessCpuTimes();

            if (systemCpuTimes != null) {
                sysTotalTime2 = systemCpuTimes[0] + systemCpuTimes[1] + systemCpuTimes[2] + systemCpuTimes[3] +
                        systemCpuTimes[4] + systemCpuTimes[5] + systemCpuTimes[6];
                sysIdleTime2 = systemCpuTimes[3];

                long sysTotalTime = sysTotalTime2 - sysTotalTime1;
                long sysIdleTime = sysIdleTime2 - sysIdleTime1;


                // This ratio uses idle ticks, so it is the idle share; getCPUInfo reports 100
                // minus it as the busy rate. For example 80 idle out of 100 total gives 80. Float
                // division keeps the fraction, and a zero delta yields NaN.
                cpuUsage.systemUsage = (100f * sysIdleTime) / sysTotalTime;

                if (null != processCpuTimes && null != processCpuTimes2) {

                    // Adds utime, stime, cutime and cstime, so time spent by waited-for children
                    // counts toward the process.
                    long processTotalTime1 = processCpuTimes[0] + processCpuTimes[1] + processCpuTimes[2] + processCpuTimes[3];
                    long processTotalTime2 = processCpuTimes2[0] + processCpuTimes2[1] + processCpuTimes2[2] + processCpuTimes2[3];

                    long processTotalTime = processTotalTime2 - processTotalTime1;

                    // Long division truncates before the value is stored as float: 7 process ticks
                    // against 40 system ticks gives 700 / 40 = 17, not 17.5.
                    cpuUsage.processUsage = (100 * processTotalTime) / sysTotalTime;

                }
            }
        }
        return cpuUsage;
    }

    static long[] readSystemCpuTimes() {
        long[] cpuTimes = null;
        try {
            // Only the first, aggregate cpu line is read, and the reader is closed right after it.
            BufferedReader br = new BufferedReader(
                new InputStreamReader(new FileInputStream("/proc/stat")),
                1000);
            String line = br.readLine();
            if (null != br) {
                br.close();
            }
            String[] split = null;
            if (null != line) {
                split = line.split(" ");
            }
            // The aggregate line starts with the label and two spaces, so split yields the label,
            // an empty string and then ten counters, twelve pieces in all. Any other layout leaves
            // the result null. This is why counter i is read from split[i + 2].
            if (null != split && 12 == split.length) {
                cpuTimes = new long[7];
                for (int i = 0; i < cpuTimes.length; i++) {
                    cpuTimes[i] = Long.parseLong(split[i + 2]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuTimes;
    }

    static long[] readProcessCpuTimes() {
        long[] processCpuTimes = null;
        int myPid = android.os.Process.myPid();
        try {
            BufferedReader br = new BufferedReader(
                new InputStreamReader(new FileInputStream("/proc/" + myPid + "/stat")),
                1000);

            String line = br.readLine();
            if (null != br) {
                br.close();
            }
            String[] split = null;
            if (null != line) {
                split = line.split(" ");
            }
            if (null != split) {
                processCpuTimes = new long[4];
                // Zero-based indexes 13 to 16 are fields 14 to 17 of the stat line: utime, stime,
                // cutime and cstime, in clock ticks.
                processCpuTimes[0] = Long.parseLong(split[13]);
                processCpuTimes[1] = Long.parseLong(split[14]);
                processCpuTimes[2] = Long.parseLong(split[15]);
                processCpuTimes[3] = Long.parseLong(split[16]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return processCpuTimes;
    }
}
