package unnamed;

/** Reports an update step to the tracking counters. */
public class StatReporter {
    public static void stat(String point, UpdateStat stat) {
        if (stat.success) {
            CommitReporter.reporter.commitSuccess("update", point, stat.stage);
        } else {
            CommitReporter.reporter.commitFail("update", point, stat.errorCode, stat.errorMsg);
        }
    }
}
