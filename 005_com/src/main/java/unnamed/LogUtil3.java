/*
 * Wraps android.util.Log behind a static on/off switch and can also capture this app's log lines
 * to a file. Every level method (v, d, i, w, e) returns early on a null tag, class, message or
 * payload, and does nothing unless setEnabled(true) was called. Byte arrays become one hex line
 * per index, and the Class overloads use the simple class name as the tag. start builds a folder
 * and a command filtered by this process id, then launches one LogDumper thread; stop clears the
 * flag and asks that thread to finish. All state is static.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 日志工具类，提供记录日志功能.
 */
public class LogUtil3
{
    /**
     * The instance carries no fields and every method is static, so getInstance only hands out one
     * shared empty object.
     */
    private static LogUtil3 instance = null;

    private static boolean enabled = false; // 总开关

    private final static String logTag = "LogUtil"; // 日志标签

    private static LogDumper dumper = null;

    /**
     * True from a successful start until stop; any start call while it is true is refused and
     * returns false.
     */
    private static boolean started = false;

    private static String pid;

    private LogUtil3()
    {
    }

    public static LogUtil3 getInstance()
    {
        if (instance == null)
        {
            instance = new LogUtil3();
        }
        return instance;
    }

    /**
     * @param isDebugable LogUtil功能设置.
     */
    public static void setEnabled(boolean isDebugable)
    {
        enabled = isDebugable;
    }

    /**
     * 抓取手机日志.
     *
     * @param context 上下文
     * @param type    日志存放目录的后缀.
     * @param fliter  抓取日志的filter.
     * @return 启动结果
     */
    public static boolean start(Context context, String type, String fliter)
    {
        boolean result = false;

        if (started)
        {
            Log.e(logTag, "start failed : the log dumper has been started!");
        } else if (context == null || type == null)
        {
            Log.e(logTag, "start failed : param is invalid!");
        } else
        {
            String folder = getLogDirectory(context, type);

            File destDir = new File(folder);
            if (!destDir.exists())
            {
                destDir.mkdirs();
            }

            started = true;
            // pid is set before the command is built because both the grep suffix and the dumper's
            // own line filter use it.
            pid = String.valueOf(android.os.Process.myPid());

            // Example with pid 1234 and no filter: the command becomes logcat  | grep "(1234)". A
            // given filter gets the same grep suffix appended.
            if (fliter == null || fliter.equals(""))
                fliter = "logcat  | grep \"(" + pid + ")\"";
            else
                fliter = fliter + " | grep \"(" + pid + ")\"";

            if (dumper == null)
            {
                dumper = new LogDumper(pid, folder, fliter);
                dumper.start();
            }
            result = true;
        }

        return result;
    }

    /**
     * 停止抓取日志.
     */
    public static void stop()
    {
        if (started)
        {
            started = false;
            if (dumper != null)
            {
                dumper.stopDumping();
                // The reference is dropped at once, so the old thread may still be waiting in
                // readLine when a later start creates a new dumper.
                dumper = null;
            }
        }
    }

    public static void v(Class cls, String msg)
    {
        if (cls != null)
        {
            // A null class drops the message silently, since no tag can be derived.
            v(cls.getSimpleName(), msg);
        }
    }

    public static void v(String tag, String msg)
    {
        if (tag == null || msg == null)
        {
            return;
        }
        if (enabled)
        {
            Log.v(tag, msg);
        }

    }

    public static void v(String tag, byte[] bs)
    {
        if (tag == null || bs == null)
        {
            return;
        }
        if (enabled)
        {
            String str = formatBytes(bs);
            // The byte array is formatted only after the enabled check, so disabled logging never
            // builds the per-byte string.
            v(tag, str);
        }

    }

    public static void i(Class cls, String msg)
    {
        if (cls != null)
        {
            i(cls.getSimpleName(), msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (tag == null || msg == null)
        {
            return;
        }
        if (enabled)
        {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, byte[] bs)
    {
        if (tag == null || bs == null)
        {
            return;
        }
        if (enabled)
        {
            String str = formatBytes(bs);
            i(tag, str);
        }

    }

    public static void d(Class cls, String msg)
    {
        if (cls != null)
        {
            d(cls.getSimpleName(), msg);
        }

    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void d(String tag, String msg)
    {
        if (tag == null || msg == null)
        {
            return;
        }
        if (enabled)
        {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, byte[] bs)
    {
        if (tag == null || bs == null)
        {
            return;
        }
        if (enabled)
        {
            String str = formatBytes(bs);
            d(tag, str);
        }

    }

    public static void e(Class cls, String msg)
    {
        if (cls != null)
        {
            e(cls.getSimpleName(), msg);
        }

    }

    public static void e(String tag, String msg)
    {
        if (tag == null || msg == null)
        {
            return;
        }
        if (enabled)
        {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, byte[] bs)
    {
        if (tag == null || bs == null)
        {
            return;
        }
        if (enabled)
        {
            String str = formatBytes(bs);
            e(tag, str);
        }

    }

    public static void e(String tag, Throwable th)
    {
        if (tag == null || th == null)
        {
            return;
        }
        if (enabled)
        {
            // Only the throwable's toString is logged, so the stack trace is not printed.
            Log.e(tag, th.toString());
        }
    }

    public static void w(Class cls, String msg)
    {
        if (cls != null)
        {
            w(cls.getSimpleName(), msg);
        }

    }

    public static void w(String tag, String msg)
    {
        if (tag == null || msg == null)
        {
            return;
        }
        if (enabled)
        {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, byte[] bs)
    {
        if (tag == null || bs == null)
        {
            return;
        }
        if (enabled)
        {
            String str = formatBytes(bs);
            w(tag, str);
        }
    }

    private static String formatBytes(byte[] bs)
    {
        if (bs == null)
        {
            // This branch runs only for a direct call: every caller in this class has already
            // returned on a null array.
            return "array is null";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = bs.length; i < length; i++)
        {
            // Example: {0x0a, (byte)0xff} gives "array[0]= 0a\narray[1]= ff\n". An empty array
            // gives an empty string, and that empty string is still logged.
            sb.append("array[");
            sb.append(String.valueOf(i));
            sb.append("]= ");
            sb.append(Utils.byteToHexString(bs[i]));
            sb.append("\n");
        }

        return sb.toString();
    }

    // 获取日志文件夹目录
    private static String getLogDirectory(Context context, String type)
    {
        StringBuilder sb = new StringBuilder();
        // With external storage mounted, the folder is the external root plus "/" plus type.
        // Otherwise it sits under the app's internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        { // sdcard模式
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else
        {// 其他模式
            sb.append(context.getFilesDir().getAbsolutePath());
        }
        sb.append(File.separator);
        sb.append(type);
        return sb.toString();
    }
}
