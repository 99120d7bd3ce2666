/*
 * Holds one span of steps with its start and end times, serialized to JSON as step, start and end.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class StepRecord {

    @JSONField(name = "step")
    public float steps;//步数

    @JSONField(name = "start")
    public long startTime;//开始时间戳 :秒

    @JSONField(name = "end")
    public long endTime;//结束时间戳 :秒

    /**
     * Transient, so serializers that honour the keyword, fastjson by default, leave it out;
     * PedometerManager fills it with the user id.
     */
    public transient String auid;

    public transient long durationMinutes;
    public transient long id;

    public StepRecord() {}

    public StepRecord(float step, long start, long end) {
        this.steps = step;
        this.startTime = start;
        this.endTime = end;
    }
}
