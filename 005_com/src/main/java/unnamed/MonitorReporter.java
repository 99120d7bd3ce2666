/*
 * Static wrappers that forward monitoring events to MonitorFacade. Success and failure calls go to
 * alarmMonitor, while commandReceiver and commandExecute add a count of 1.0 to counterMonitor.
 */
package unnamed;

public class MonitorReporter {
    public static void writeSuccessMonitor(String module,String counterPoint,String monitorPoint)
    {
        MonitorFacade.alarmMonitor.commitSuccess(module, counterPoint, monitorPoint);
    }

    public static void writeFailedMonitor(String module,String counterPoint,String errorCode,String monitorPoint)
    {
        MonitorFacade.alarmMonitor.commitFail(module, counterPoint, errorCode, monitorPoint);
    }

    public static void fileCreatSuccessMonitor(String module,String counterPoint,String monitorPoint)
    {
        MonitorFacade.alarmMonitor.commitSuccess(module, counterPoint, monitorPoint);
    }

    public static void fileCreateFailedMonitor(String module,String counterPoint,String errorCode,String monitorPoint)
    {
        // Inserts a fixed "1" between the error code and the monitor point when forwarding.
        MonitorFacade.alarmMonitor.commitFail(module, counterPoint, errorCode, "1", monitorPoint);
    }

    public static void uploadSuccess(String module,String counterPoint,String monitorPoint)
    {
        MonitorFacade.alarmMonitor.commitSuccess(module, counterPoint, monitorPoint);
    }

    public static void uploadFailed(String module,String counterPoint,String errorCode,String errorMessage,String monitorPoint)
    {
        // Forwards monitorPoint before errorCode and errorMessage, whereas writeFailedMonitor
        // passes it last.
        MonitorFacade.alarmMonitor.commitFail(module, counterPoint, monitorPoint, errorCode, errorMessage);

    }
    public static void commandReceiver(String module,String counterPoint,String monitorPoint)
    {
        // Each call counts one event under the given module, counter point and monitor point; the
        // dispatcher passes values such as "commandID : 1" as the monitor point.
        MonitorFacade.counterMonitor.commit(module, counterPoint, monitorPoint, 1.0);
    }

    public static void commandExecute(String module,String counterPoint,String monitorPoint)
    {
        MonitorFacade.counterMonitor.commit(module, counterPoint, monitorPoint, 1.0);
    }
}
