/*
 * Times one operation in milliseconds between begin() and end(), logging the cost under a label
 * that has the channel appended, e.g. "sync" becomes "sync use tcp".
 */
package unnamed;

public class CloudPerfTimer {

    private long startTime;
    private String label;

    public CloudPerfTimer(String label, boolean isTcp) {
        this.label = label;

        if (isTcp)
            this.label += " use tcp";
        else
            this.label += " use http";
    }

    public void begin() {
        startTime = System.currentTimeMillis();
    }

    public long end() {
        long cost = System.currentTimeMillis() - startTime;
        LogUploader2.info("CloudPref", label + " time cost(ms):" + cost);

        return cost;
    }
}
