/*
 * Plain holder for launch scene data with public mutable fields; toString lists every field, in
 * declaration order, inside SceneInfo{...}.
 */
package unnamed;

public class SceneInfo {
    public int startType; // 启动类型
    public boolean isUrlLaunch;
    /**
     * This class fixes no unit or clock for appLaunchTime and lastLaunchTime.
     */
    public long appLaunchTime;
    public long lastLaunchTime;
    public int deviceLevel; // 设备档次
    public String speedBucket;
    public String abTestBucket; // ab test桶信息

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SceneInfo{");
        sb.append("startType=").append(startType);
        sb.append(", isUrlLaunch=").append(isUrlLaunch);
        sb.append(", appLaunchTime=").append(appLaunchTime);
        sb.append(", lastLaunchTime=").append(lastLaunchTime);
        sb.append(", deviceLevel=").append(deviceLevel);
        sb.append(", speedBucket=").append(speedBucket);
        sb.append(", abTestBucket=").append(abTestBucket);
        sb.append('}');
        return sb.toString();
    }
}
