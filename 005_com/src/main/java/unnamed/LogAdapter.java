/*
 * Bridges ALog's ILog interface to TaoLog2, with each call forwarded directly. setLogLevel does
 * nothing, so the print threshold always comes from TaoLog2's current level string.
 */
package unnamed;

import android.util.Log;

import anet.channel.util.ALog;

/**
 * Sends ALog output to TaoLog2. The throwable overload of e logs the message followed by the
 * exception's stack trace.
 */
public class LogAdapter implements ALog.ILog{

    @Override
    public void d(String tag, String msg) {
        TaoLog2.logd(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        TaoLog2.logi(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        TaoLog2.logw(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable e) {
        TaoLog2.logw(tag, msg, e);
    }

    @Override
    public void e(String tag, String msg) {
        TaoLog2.loge(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        TaoLog2.loge(tag, msg + "\n" + Log.getStackTraceString(e));
    }

    @Override
    public boolean isPrintLog(int level) {
        // Uses only the first character of TaoLog2's level string, mapped through toLogLevel. For
        // example, a level starting with 'W' gives 3, so ALog levels 3 and 4 print and levels 0 to
        // 2 do not.
        return level>=toLogLevel(TaoLog2.getLogLevel().charAt(0));
    }

    @Override
    public void setLogLevel(int logLevel) {

    }

    /**
     * 将Tlog日志等级字符转换为ALog日志等级
     */
    private int toLogLevel(char type) {
        switch (type) {
            case 'V':
                return 0;
            case 'D':
                return 1;
            case 'I':
                return 2;
            case 'W':
                return 3;
            case 'E':
                return 4;
            default:
                // An unrecognised character gives 5, above every mapped level, so isPrintLog is
                // then true only for levels of 5 or more.
                return 5;
        }
    }

    @Override
    public boolean isValid() {
        return TaoLog2.isValid();
    }
}
