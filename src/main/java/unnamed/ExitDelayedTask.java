package unnamed;

import android.taobao.atlas.runtime.ActivityTaskMgr;
import android.taobao.atlas.runtime.RuntimeVariables;

import com.taobao.update.UpdateManager;

/** Ends the app so that it starts again with the installed update. */
public class ExitDelayedTask implements Runnable {
    @Override
    public void run() {
        ActivityTaskMgr.getInstance().clearActivityStack();
        RuntimeCleaner.clear(RuntimeVariables.androidApplication);
        UpdateUtils.killChildProcesses(UpdateManager.getContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
