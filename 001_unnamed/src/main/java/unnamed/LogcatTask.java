/*
 * Runnable that hands the stored service to PushLog.runLogcat on whichever thread executes it.
 */
package unnamed;

import com.alibaba.tcms.service.TCMSService;
import com.alibaba.tcms.utils.PushLog;

public class LogcatTask implements Runnable {
    final TCMSService  service;

    public LogcatTask(TCMSService service){
        this.service = service;
    }

    @Override
    public void run() {
        PushLog.runLogcat(service);
    }
}
