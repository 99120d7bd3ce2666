/*
 * Finds an Android process by package name by scanning the numeric directories under /proc, then
 * decides whether it counts as foreground. findPid reads each process name through getProcessName,
 * which prefers /proc/pid/cmdline and falls back to the name in /proc/pid/stat. When
 * /dev/cpuctl/tasks exists, isForeground reads /proc/pid/cgroup; otherwise it checks the process
 * name and field 40 of /proc/pid/stat through isIdle. isRunning chains the two steps and turns any
 * exception into false, and getInstance hands out one shared instance.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class ProcessChecker {
	private static ProcessChecker instance;

	/**
	 * Checked once when the class loads, so it fixes which branch isForeground takes for the life
	 * of the process.
	 */
	private final static boolean hasCpuCtl =
			new File("/dev/cpuctl/tasks").exists();

	/**
	 * Set as a side effect of findPid to the name of the last process read, which is the match
	 * when one is found.
	 */
	private String currentCmdline;

	/**
	 * One line of /proc/pid/cgroup in the form id:subsystems:path; for example
	 * "3:cpu,cpuacct:/apps/bg_non_interactive" gives id 3, subsystems "cpu,cpuacct" and that path.
	 * A line with too few colon parts or a non-numeric id throws, and readCgroups drops it.
	 */
	class CgroupEntry {
		public final int hierarchyId;
		public final String subsystems;
		public final String cgroupPath;

		protected CgroupEntry(String cgroup) {
			String[] parts = cgroup.split(":");
			hierarchyId = Integer.parseInt(parts[0]);
			subsystems = parts[1];
			cgroupPath = parts[2];
		}
	}

	private ProcessChecker() {
	}

	/**
	 * The class lock guards creation, so concurrent first calls get the same instance.
	 */
	public static ProcessChecker getInstance() {
		synchronized (ProcessChecker.class) {

			if (instance == null) {
				instance = new ProcessChecker();
			}
		}
		return instance;
	}

	public boolean isRunning(String packageName) {
		boolean isFront = false;

		try {
			int pid = findPid(packageName);
			isFront = isForeground(pid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isFront;
	}

	/**
	 * Skips non-numeric entries such as "self" and unreadable processes, and returns the first pid
	 * whose name before any ':' equals baseName. Returns 0 when nothing matches; entries are
	 * checked in listFiles order, which is not sorted.
	 */
	public int findPid(String baseName) {
		for (File f : new File("/proc").listFiles()) {
			if (f.isDirectory()) {

				int pid;

				try {
				    pid = Integer.parseInt(f.getName());
				} catch (NumberFormatException exc) {
				    continue;
				}

				try {
					String cmdline = currentCmdline = getProcessName(pid);

					if (getBaseName(cmdline).equals(baseName)) {
						return pid;
					}
				} catch (IOException e) {
					continue;
				}
			}
		}

		return 0;
	}

	public String getProcessName(int pid) throws IOException {
		String cmdline = null;

		try {
		    // trim also strips the NUL bytes that separate cmdline arguments, because they are
		    // below a space, so an empty cmdline becomes "" and takes the stat fallback.
		    cmdline = readFile(String.format("/proc/%d/cmdline", pid)).trim();
		} catch (IOException ignored) {
		}

		if (TextUtils.isEmpty(cmdline)) {
			// Fall back to the process name in /proc/pid/stat,
			// which is the second field wrapped in parentheses.
			String stat = readFile(String.format("/proc/%d/stat", pid));
			// For "123 (init) S ..." field 1 is "(init)", which becomes "init".
			cmdline = stat.split("\\s+")[1].replace("(", "").replace(")", "");
		}

		return cmdline;
	}

	/**
	 * Joins lines with '\n' and adds no trailing newline. The reader is closed even when reading
	 * fails, and the IOException goes to the caller.
	 */
	private String readFile(String path) throws IOException {
		BufferedReader input = null;

		try {
			StringBuilder sb = new StringBuilder();
			input = new BufferedReader(new FileReader(path));

			String s = input.readLine();
			String nl = "";

			while (s != null) {
				sb.append(nl).append(s);
				s = input.readLine();
				nl = "\n";
			}

			return sb.toString();
		} finally {
			if (input != null) input.close();
		}
	}

	/**
	 * Decides from the process cgroups, or from /proc stat when cpuctl is
	 * missing, whether the process counts as foreground.
	 */
	public boolean isForeground(int pid) {

		// Starts true, so only the checks below can turn it false.
		boolean foreground = true;

		if (hasCpuCtl) {
			ArrayList<CgroupEntry> cgroups = readCgroups(pid);

			CgroupEntry cpuacct = findCgroup(cgroups, "cpuacct");
			CgroupEntry cpu = findCgroup(cgroups, "cpu");

			// From Lollipop on, a missing cpu or cpuacct group gives false, a cpuacct path without
			// a "pid_" group gives false, and a cpu path in bg_non_interactive gives false.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (cpuacct == null || cpu == null) {
					foreground = false;
				} else if (!cpuacct.cgroupPath.contains("pid_")) {
					// App is not running
					foreground = false;
				} else if (cpu.cgroupPath.contains("bg_non_interactive")) {
					// In the background
					foreground = false;
				}
			} else {
				// On older versions, we determine the cgroup by name.
				if (cpu == null || cpuacct == null) {
					foreground = false;
				} else if (!cpu.cgroupPath.contains("apps")) {
					// App is not running
					foreground = false;
				} else if (cpu.cgroupPath.contains("bg_non_interactive")) {
					// In the background
					foreground = false;
				}
			}
		} else {
			// Without cpuctl, a name that starts with '/' or has no /data/data folder for its base
			// name gives false, and any other name gets its answer from isIdle.
			String cmdline;
			try {
				cmdline = getProcessName(pid);
			} catch (IOException e) {
				return false;
			}
			if (cmdline.startsWith("/") || !new File("/data/data", getBaseName(cmdline)).exists()) {
				return false;
			}
			foreground = isIdle(pid);
		}

		return foreground;
	}

	/**
	 * Keeps only the text before the first ':', so "com.example.app:remote" gives
	 * "com.example.app".
	 */
	private String getBaseName(String cmdline) {
		return cmdline.split(":")[0];
	}

	/**
	 * Returns null when the file can't be read; otherwise returns a list without the lines that
	 * failed to parse.
	 */
	private ArrayList<CgroupEntry> readCgroups(int pid) {
		try {
			String cgroup = readFile(String.format("/proc/%d/cgroup", pid));

			ArrayList<CgroupEntry> list = new ArrayList<ProcessChecker.CgroupEntry>();

			for (String line : cgroup.split("\n")) {
				try {
					list.add(new CgroupEntry(line));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return list;
		} catch (Exception e) {
			// There was a problem reading /proc/pid/cgroup
			e.printStackTrace();

			return null;
		}
	}

	/**
	 * Compares whole names from the comma list, so "cpu" does not match an entry that lists only
	 * "cpuacct". The first match wins, and null input gives null.
	 */
	private CgroupEntry findCgroup(ArrayList<CgroupEntry> cgroups, String subsystem) {
		if (cgroups == null) return null;
		for (CgroupEntry cgroup : cgroups) {
			for (String s : cgroup.subsystems.split(",")) {
				if (s.equals(subsystem)) return cgroup;
			}
		}

		return null;
	}

	/**
	 * Returns true when field 40 of /proc/pid/stat is 0.
	 */
	public boolean isIdle(int pid) {
		try {
			String stat = readFile(String.format("/proc/%d/stat", pid));

			// Index 40 counts from 0 after splitting on whitespace. A line that is too short, or a
			// non-number at that index, throws an unchecked exception out of this method.
			int state = Integer.parseInt(stat.split("\\s+")[40]);

			return state == 0;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}
}
