/*
 * Wraps android.util.Log with one process-wide level threshold and copies most messages to
 * LogHelper whatever that level is. It also captures logcat output into timestamped files and zips
 * them for upload. A native crash is reported from the crash time, signal and dump path kept in
 * SimpleKVStore, once at least a day has passed since the last report; the dump is zipped with
 * fresh logcat. The logcat directory sits on external storage when mounted, else in app files, and
 * is trimmed to the newest ten entries by modification time. Uploads run on WXThreadPoolMgr
 * threads and post through HttpChannel.syncPostRequest.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.channel.BuildInfo;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.log.BaseLog;
import com.alibaba.wxlib.log.LogHelper;
import com.alibaba.wxlib.log.LogUpload;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SimpleKVStore;
import com.alibaba.wxlib.util.SysUtil;
import com.alibaba.wxlib.util.WXFileTools;
import com.alibaba.wxlib.util.ZipCompressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class LogUploader2 {

	private static final String TAG = LogUploader2.class.getSimpleName();
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms. A pending crash is sent only when its time is at least
	 * this far past the last report.
	 */
	private static final long UploadInterval = 24 * 60 * 60 * 1000;
	/**
	 * SimpleKVStore key for the native dump path that uploadCrashInfoImpl zips together with
	 * logcat.
	 */
	public static final String DUMPNAME = "crash_dump_name";
	// native异常退出的时间
	public static final String NativeCrashTime = "NativeCrashTime";
	// 上次上传的时间
	private static final String LastUpdateCrashTime = "LastUpdateCrashTime";
	// 此变量标识, dump文件中的异常信号
	public static final String SIGNAL = "signalvalue";
	/**
	 * writeLogcat keeps at most this many entries in the logcat directory before writing a new
	 * one.
	 */
	private static final int MAX_LOGAT_FILES = 10;
	/**
	 * Set by initBuildInfo. getExtraLogInfo adds the package time only when this is non-null.
	 */
	private static BuildInfo buildInfo;

	/**
	 * Stores the threshold that every level method below compares against, and always forwards it
	 * to BaseLog.
	 */
	public static void initLogLevel(int level) {
		sLevel = level;
		// 网络模式配置的第1位置位时，同步PushLog的日志等级
		if ((InetIO.getInstance().getInetModeConfig() & 1) != 0)
			PushLog.initLogLevel(sLevel);
		BaseLog.initLogLevel(sLevel);
	}

	public static void initBuildInfo(BuildInfo buildInfo) {
		LogUploader2.buildInfo = buildInfo;
	}

	/**
	 * 调试级别
	 * 
	 * @see android.util.Log#DEBUG
	 */
	public static final int DEBUG = Log.DEBUG;
	public static final int SPECIAL_LEVEL = 0XFF;

	/**
	 * A method prints only when sLevel is at or below its own level. With the default DEBUG (3), v
	 * checks 3 <= VERBOSE (2), gets false and returns 0.
	 */
	private static int sLevel = DEBUG;

	/**
	 * The message reaches LogHelper on every call. Logcat output, and the nonzero return, happen
	 * only when the level allows it and msg is non-empty.
	 */
	public static int d(String tag, String msg) {
		LogHelper.d(tag, msg, false);
		return sLevel <= Log.DEBUG && !TextUtils.isEmpty(msg) ? Log.d(tag, msg) : 0;
	}

	/**
	 * LogHelper receives msg joined with tr.getMessage(), while logcat receives the whole
	 * throwable.
	 */
	public static int d(String tag, String msg, Throwable tr) {
		LogHelper.d(tag, msg + " " + tr.getMessage(), false);
		return sLevel <= Log.DEBUG && !TextUtils.isEmpty(msg) ? Log.d(tag, msg, tr) : 0;
	}

	public static int e(String tag, String msg) {
		LogHelper.e(tag, msg, false);
		return sLevel <= Log.ERROR && !TextUtils.isEmpty(msg) ? Log.e(tag, msg) : 0;
	}

	public static int e(String tag, String msg, Throwable tr) {
		LogHelper.d(tag, msg + " " + tr.getMessage(), false);
		return sLevel <= Log.ERROR && !TextUtils.isEmpty(msg) ? Log.e(tag, msg, tr) : 0;
	}

	/**
	 * The wtf variants skip LogHelper and print only when sLevel is at or below ASSERT, Android's
	 * highest level.
	 */
	public static int wtf(String tag, String msg) {
		return sLevel <= Log.ASSERT && !TextUtils.isEmpty(msg) ? Log.wtf(tag, msg) : 0;
	}

	public static int wtf(String tag, Throwable tr) {
		return sLevel <= Log.ASSERT ? Log.wtf(tag, tr) : 0;
	}

	public static int wtf(String tag, String msg, Throwable tr) {
		return sLevel <= Log.ASSERT && !TextUtils.isEmpty(msg) ? Log.wtf(tag, msg, tr) : 0;
	}

	public static int i(String tag, String msg) {
		LogHelper.d(tag, msg, false);
		return sLevel <= Log.INFO && !TextUtils.isEmpty(msg) ? Log.i(tag, msg) : 0;
	}

	/**
	 * Like wtf, v never reaches LogHelper.
	 */
	public static int v(String tag, String msg) {
		return sLevel <= Log.VERBOSE && !TextUtils.isEmpty(msg) ? Log.v(tag, msg) : 0;
	}

	public static int w(String tag, String message, Throwable tr) {
		LogHelper.d(tag, message + " " + tr.getMessage(), false);
		return sLevel <= Log.WARN && !TextUtils.isEmpty(message) ? Log.w(tag, message, tr) : 0;
	}

	public static int w(String tag, String msg) {
		LogHelper.d(tag, msg, false);
		return sLevel <= Log.WARN && !TextUtils.isEmpty(msg) ? Log.w(tag, msg) : 0;
	}

	/**
	 * There is no message here, so only the level is checked. LogHelper receives tr.getMessage().
	 */
	public static int w(String tag, Throwable tr) {
		LogHelper.d(tag, tr.getMessage(), false);
		return sLevel <= Log.WARN ? Log.w(tag, tr) : 0;
	}

	// Long names of the same levels, as many callers write them.
	public static int verbose(String tag, String msg) {
		return v(tag, msg);
	}

	public static int debug(String tag, String msg) {
		return d(tag, msg);
	}

	public static int info(String tag, String msg) {
		return i(tag, msg);
	}

	public static int warn(String tag, String msg) {
		return w(tag, msg);
	}

	public static int warn(String tag, Throwable tr) {
		return w(tag, tr);
	}

	public static int error(String tag, String msg) {
		return e(tag, msg);
	}

	public static int error(String tag, String msg, Throwable tr) {
		return e(tag, msg, tr);
	}

	/**
	 * Starts logcat writing to a new file named by the current yyyyMMdd_HHmmss time. It returns
	 * {directory, file name}, or null when the process fails to start or the wait is interrupted.
	 * When clearEnvironmentBefore is true, logcat runs unbounded and is not waited for; when
	 * false, it writes the latest 10000 lines and the call blocks until it ends.
	 */
	private static String[] writeLogcat(Context context, boolean clearEnvironmentBefore) {
		String result[] = null;
		File logdir;

		// Writes to external storage when it is mounted, otherwise to a logcat folder in the app's
		// private files directory.
		String state = Environment.getExternalStorageState();
		if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
			logdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wangxin/logcat");
			if (!logdir.exists())
				logdir.mkdirs();
		} else {
			logdir = new File(context.getFilesDir(), "logcat");
			if (!logdir.exists())
				logdir.mkdirs();
		}

		// With -t, logcat prints the latest 10000 lines and exits, so waitFor below returns. Left
		// empty, logcat keeps following the log.
		String lineNum = "";
		if (!clearEnvironmentBefore)
			lineNum = " -t 10000 ";
		List<String> cmd = new ArrayList<String>();
		cmd.add("sh");
		cmd.add("-c");
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date date = new Date(System.currentTimeMillis());
		String time = format.format(date);
		if (logdir != null) {
			// Clear outdate logat.log files.
			File[] allDirs = logdir.listFiles();
			// Deletion is oldest first after sorting. With 13 entries, 13 - 10 = 3, so indices 0
			// to 2 go and ten remain before the new file is added.
			if (allDirs != null && allDirs.length > MAX_LOGAT_FILES) {
				sort(allDirs);
				for (int i = 0; i < allDirs.length - MAX_LOGAT_FILES; i++) {
					if (allDirs[i] != null)
						allDirs[i].delete();
				}
			}
			// sh -c runs the whole string as one shell command, so the shell splits the arguments.
			String command = "logcat " + lineNum + "-f " + logdir.getPath() + System.getProperty("file.separator") + time + " -v threadtime  -s *:*";
			cmd.add(command);
			if (IMChannel.a_4)
				Log.i("DEBUG", "dumpLogcat:" + command);
		}
		ProcessBuilder processBuilder;
		try {
			processBuilder = new ProcessBuilder(cmd);
			Process process = processBuilder.start();
			// Only the bounded dump is waited for; the unbounded run keeps going in the
			// background.
			if (!clearEnvironmentBefore) {
				process.waitFor();
			}
		} catch (IOException ex) {
			e("WxException", ex.getMessage(), ex);
			return result;
		} catch (InterruptedException ex) {
			e("WxException", ex.getMessage(), ex);
			return result;
		}
		// Both branches above assign logdir. A started process therefore yields the pair that
		// uploadLogImpl joins into the logcat file path.
		result = logdir != null ? new String[] { logdir.getPath(), time } : null;
		return result;
	}

	/**
	 * Starts an ongoing logcat capture into a new file and returns at once.
	 */
	public static void runLogcat(final Context context) {
		writeLogcat(context, true);
	}

	/**
	 * Blocks until the latest 10000 logcat lines are in a new file, then returns its directory and
	 * name, or null.
	 */
	public static String[] dumpLogcat(final Context context) {
		return writeLogcat(context, false);
	}

	/**
	 * The check and the upload run on a pool thread, so this returns before anything is read or
	 * sent.
	 */
	public static void uploadCrashInfo(final Context context, final int appPid) {
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
			@Override
			public void run() {
				uploadCrashInfoImpl(context, appPid);
			}
		});
	}

	private static void uploadCrashInfoImpl(Context context, int appPid) {
		// 0 means no crash is pending. onSuccess sets it back to 0, so a crash is reported once.
		long nativeCrashTime = SimpleKVStore.getLongPrefs(NativeCrashTime, 0);
		if (nativeCrashTime != 0) {
			long lastUpdateCrashTime = SimpleKVStore.getLongPrefs(LastUpdateCrashTime, 0);
			// Example: a last report at T and a crash at T + 90,000,000 gives a difference of at
			// least 86,400,000, so it uploads. A crash at T + 3,600,000 is skipped and stays
			// pending.
			if (nativeCrashTime - lastUpdateCrashTime >= UploadInterval) {// 更新crash时间戳已经超出1天
				i(TAG, "lastUpdateCrashTime:" + lastUpdateCrashTime);
				i(TAG, "nativeCrashTime:" + nativeCrashTime);
				i(TAG, getExtraLogInfo());
				i(TAG, "report Exception from native signal:" + SimpleKVStore.getLongPrefs(SIGNAL));

				// The stored signal becomes a name suffix; a value of 6 gives "signal6".
				uploadLogImpl(context, appPid, nativeCrashTime, "signal" + SimpleKVStore.getLongPrefs(SIGNAL), SimpleKVStore.getStringPrefs(DUMPNAME),
						new IWxCallback() {
							@Override
							public void onSuccess(Object... result) {
								// Recording the report time and clearing the crash time stops a
								// resend. On error both stay, so a later call can try again.
								SimpleKVStore.setLongPrefs(LastUpdateCrashTime, System.currentTimeMillis());
								SimpleKVStore.setLongPrefs(NativeCrashTime, 0);
							}

							@Override
							public void onProgress(int progress) {
							}

							@Override
							public void onError(int errCode, String description) {

							}
						});
			}
		}
	}

	/**
	 * Uses SysUtil.sApp as the context, and the outcome goes only to the debug log.
	 */
	public static void uploadLogcatFiles() {
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

			@Override
			public void run() {
				uploadAllLogImpl(SysUtil.sApp, new IWxCallback() {

					@Override
					public void onSuccess(Object... result) {
						d("debug", "upload logcat's log successfully.");
					}

					@Override
					public void onError(int errCode, String description) {
						d("debug", "upload logcat's log failed.");
					}

					@Override
					public void onProgress(int progress) {
					}
				});

			}
		});
	}

	/**
	 * Zips every file in the logcat directory, posts the zip, and deletes the originals once the
	 * post succeeds. Returns with no callback when the directory is missing or empty, or zipping
	 * throws.
	 */
	private static void uploadAllLogImpl(final Context context, final IWxCallback callback) {
		d(TAG, "dumpAllLogcat");

		// The account goes into the zip name. Without one, a prefixed random UUID is used instead.
		String currentAccount = SimpleKVStore.getStringPrefs("degrade_currentAccount", "");
		if (TextUtils.isEmpty(currentAccount)) {
			currentAccount = "dumpAllLogcat" + UUID.randomUUID().toString();
		}
		d(TAG, "currentAccount" + currentAccount);

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
		String time = format.format(System.currentTimeMillis());
		File logdir;

		String state = Environment.getExternalStorageState();
		if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
			// This is the parent of the logcat directory that writeLogcat uses, so the zip lands
			// outside the folder being compressed.
			logdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wangxin");
			if (!logdir.exists())
				logdir.mkdirs();
		} else
			logdir = context.getFilesDir();
		// logcat目录下的所有日志文件
		StringBuilder builder = new StringBuilder();
		builder.append(logdir.getPath());
		builder.append(File.separator);
		builder.append(time);
		builder.append("_");
		builder.append(IMChannel.getIMVersionCode());
		builder.append("_");
		builder.append(currentAccount);
		builder.append(".zip");
		// For example, version code 120 and account acct give <dir>/<time>_120_acct.zip.
		final String zipPath = builder.toString();

		final List<File> zippedFiles = new ArrayList<File>();
		try {
			File logcatDir = new File(logdir.getPath() + File.separator + "logcat");
			if (logcatDir.exists() && logcatDir.isDirectory()) {
				String[] fileNames = logcatDir.list();
				if (fileNames != null && fileNames.length > 0) {
					// The whole directory path is compressed in one call.
					new ZipCompressor(zipPath).compress(logcatDir.getPath());
					File[] allDirs = logcatDir.listFiles();
					// Zipped logcat files are removed only after a successful upload, so a failed
					// one keeps them for a later retry.
					for (File logFile : allDirs) {
						zippedFiles.add(logFile);
					}

				} else {
					return;
				}
			} else {
				return;
			}
		} catch (Exception ex) {
			e("WxException", ex.getMessage(), ex);
			return;
		}

		Map<String, String> headers = new HashMap<String, String>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("upfile", zipPath);

		if (IMChannel.a_4) {
			File file = new File(zipPath);
			d(TAG, "file length:" + file.length());
		}
		String uploadLogCatApi = "https://" + "USERNAME:PASSWORD" + "@upload.example/up_pass/anderrorup.php";
		// This runs on the caller's pool thread. The zip is removed on either outcome, while the
		// logcat files are removed only on success.
		HttpChannel.getInstance().syncPostRequest(uploadLogCatApi, headers, map, new IWxCallback() {

			@Override
			public void onSuccess(Object... result) {
				d(TAG, "uploadLog success");
				deleteFile(zipPath);
				for (File logFile : zippedFiles) {
					logFile.delete();
				}
				if (callback != null) {
					callback.onSuccess(result);
				}
			}

			@Override
			public void onProgress(int progress) {
			}

			// The caller's callback is told about success and failure.
			@Override
			public void onError(int errCode, String description) {
				d(TAG, "uploadLog failed");
				deleteFile(zipPath);
				if (callback != null) {
					callback.onError(errCode, description);
				}
			}
		});
	}

	/**
	 * Dumps recent logcat and zips it with the crash dump into a file named after the crash time,
	 * pid and signal, then posts it. If the dump or the zip fails, it returns with no callback.
	 */
	private static void uploadLogImpl(Context context, int appPid, long nativeCrashTime, String addThreadName, final String dumpPath,
			final IWxCallback callback) {
		// When no file exists at dumpPath, it is left out of the zip and only the logcat is sent.
		File crashFile = new File(dumpPath);
		String[] logdir = dumpLogcat(context);
		d(TAG, "dumpLogcat finish");
		// 未写入到sdcard或者指定路径
		if (logdir == null || logdir.length != 2)
			return;
		String currentAccount = SimpleKVStore.getStringPrefs("degrade_currentAccount", "");
		if (TextUtils.isEmpty(currentAccount)) {
			// Unlike uploadAllLogImpl, this fallback UUID has no prefix.
			currentAccount = UUID.randomUUID().toString();
		}
		d(TAG, "currentAccount" + currentAccount);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
		String nativeTime = format.format(nativeCrashTime);
		StringBuilder builder = new StringBuilder();
		builder.append(logdir[0]);
		builder.append(File.separator);
		builder.append(nativeTime);
		builder.append("_");
		builder.append(IMChannel.getIMVersionCode());
		builder.append("_");
		builder.append(currentAccount);
		builder.append("_apppid" + appPid);
		// For example, pid 1234 with "signal6" ends the name in _apppid1234_signal6_.zip.
		if (!TextUtils.isEmpty(addThreadName)) {
			builder.append("_" + addThreadName + "_");
		}
		builder.append(".zip");
		final String zipPath = builder.toString();
		try {
			ZipCompressor compressor = new ZipCompressor(zipPath);
			// files[1] stays null when the dump file is absent, and the array is passed to
			// compress unchanged.
			String[] files = new String[2];
			files[0] = logdir[0] + File.separator + logdir[1];
			if (crashFile.exists()) {
				files[1] = crashFile.getAbsolutePath();
			}
			compressor.compress(files);
			// The logcat file is removed as soon as it is zipped, before the upload result is
			// known.
			deleteFile(files[0]);
		} catch (Exception ex) {
			e("WxException", ex.getMessage(), ex);
			return;
		}

		Map<String, String> headers = new HashMap<String, String>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("upfile", zipPath);

		if (IMChannel.a_4) {
			File file = new File(zipPath);
			d(TAG, "file length:" + file.length());
		}
		String uploadLogCatApi = "https://" + "USERNAME:PASSWORD" + "@upload.example/up_pass/anderrorup.php";
		HttpChannel.getInstance().syncPostRequest(uploadLogCatApi, headers, map, new IWxCallback() {

			@Override
			public void onSuccess(Object... result) {
				d(TAG, "uploadLog success");
				deleteFile(dumpPath);
				deleteFile(zipPath);
				// 删除crash文件
				if (callback != null) {
					callback.onSuccess(result);
				}
			}

			@Override
			public void onProgress(int progress) {
			}

			@Override
			public void onError(int errCode, String description) {
				// Only the zip is removed. The dump stays, and with NativeCrashTime still set it
				// can be sent on a later call.
				d(TAG, "uploadLog failed");
				deleteFile(zipPath);
			}
		});
	}

	/**
	 * Empty paths and absent files are skipped, and the result of delete is ignored.
	 */
	private static void deleteFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Returns a one-line device summary: brand, OS release and, after initBuildInfo, the package
	 * time.
	 */
	public static String getExtraLogInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append("---------------------wxinfo----------------").append("brand=").append(Build.BRAND).append(" osver=").append(Build.VERSION.RELEASE);
		if (buildInfo != null) {
			builder.append(" ").append(buildInfo.getPackageTime());
		}
		return builder.toString();
	}

	/**
	 * Bubble sort by lastModified, oldest first; entries that are null take part in no swap. Times
	 * [30, 10, 20] become [10, 30, 20] and then [10, 20, 30].
	 */
	private static void sort(File[] a) {
		for (int i = 0; i < a.length; i++) {
			for (int j = a.length - 1; j > i; j--) {
				if (a[j] != null && a[j - 1] != null && (a[j].lastModified() < a[j - 1].lastModified())) {
					// 交换a[j]和a[j-1]
					File temp = a[j];
					a[j] = a[j - 1];
					a[j - 1] = temp;
				}
			}
		}
	}

	/**
	 * On a pool thread, copies the allaccounts database into the log path, schedules the logcat
	 * upload, writes log_<time>.txt with LogUpload's dump and VConnManager's dump, and uploads
	 * through LogUpload.
	 */
	public static void uploadIMLog(final String from, final IWxCallback callback) {
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
			@Override
			public void run() {
				// 拷贝allaccounts库到日志目录
				WXFileTools.copyDataBaseToDirImpl(SysUtil.sApp, "allaccounts", SysUtil.getLogPath());

				// 上传logcat文件
				uploadLogcatFiles();

				// dump 出 log 文件
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
				String time = format.format(new Date());
				String fileName = SysUtil.getLogPath() + "log_" + time + ".txt";
				LogUpload.writeFileOfDumpAndLog(fileName);
				VConnManager.getInstance().dump(fileName);
				// uploadLogcatFiles only schedules its own task, so callback reflects this upload
				// alone: onSuccess(true), or onError(0, "").
				boolean result = LogUpload.uploadLogFile(from);
				if (callback != null) {
					if (result) {
						callback.onSuccess(true);
					} else {
						callback.onError(0, "");
					}
				}
			}
		});

	}
}
