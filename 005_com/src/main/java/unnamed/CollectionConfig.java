/*
 * Collection settings. At start upperLimitStep goes to the record util, and maxDbSize (200 * 1024
 * = 204800) is the size above which the controller trims the database.
 */
package unnamed;

public class CollectionConfig {
    public long intervalMillis;
    public int recordLimit;
    /**
     * 步数上限
     */
    public int upperLimitStep = 250;

    /**
     * 数据库文件大小上限,超过就删除一部分
     */
    public long maxDbSize = 200 * 1024;


    public static int defaultDelay = 3;

    public static int defaultMode = 0;

    public CollectionConfig(long intervalMillis, int recordLimit) {
        this.intervalMillis = intervalMillis;
        this.recordLimit = recordLimit;
    }
}
