// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.dispatch;

import java.util.ArrayList;
import java.util.List;

/** Counts the calls sent through the dispatch domain and the failed ones; past the threshold share it degrades. */
public class DispatchStatistics {
    private final long failedTimes;
    private int total;
    private final List<Integer> errorCodes = new ArrayList<Integer>();

    public DispatchStatistics(long failedTimes) {
        this.failedTimes = failedTimes;
    }

    public synchronized void incr() { total++; }
    public synchronized void failed(int code) { errorCodes.add(code); }
    public synchronized boolean isOverThreshold() { return errorCodes.size() >= failedTimes; }
    public synchronized List<Integer> getErrorCodeList() { return new ArrayList<Integer>(errorCodes); }
    public synchronized void reset() { total = 0; errorCodes.clear(); }
}
