/*
 * Crash callback that prepareInternal installs only when IMChannel.a_3 is set; its onCrash does
 * nothing.
 */
package unnamed;

import com.alibaba.mobileim.utility.CrashHandler;

final class CrashLogCallback implements CrashHandler.WXCrashCallBack {
    CrashLogCallback() {
    }

    @Override
    public void onCrash(Thread paramThread, Throwable paramThrowable) {
    }
}
