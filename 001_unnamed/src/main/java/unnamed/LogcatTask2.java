/*
 * A Runnable that hands the application in SysUtil.sApp to LogUploader2.runLogcat.
 */
package unnamed;

import com.alibaba.wxlib.util.SysUtil;

public final class LogcatTask2 implements Runnable { // 日志记录
    @Override
    public void run() {
        LogUploader2.runLogcat(SysUtil.sApp);
    }
}
