/*
 * Holds one run, with start and end time, its RunLine segments, distance, average speed and data
 * source. toString prints the formatted start time and the segments.
 */
package unnamed;

import java.util.ArrayList;

public class RunSession {
    //一次运动
    //开始时间
    long startTime;
    //结束时间
    public long endTime;
    //跑步数据，可能会有多个
    ArrayList<RunLine> lines;
    //距离
    public float distance;
    //平均速度
    public float avgSpeed;

    //数据来源
    public String dataSource;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ArrayList<RunLine> getLines() {
        return lines;
    }

    public void setLines(ArrayList<RunLine> lines) {
        this.lines = lines;
    }

    @Override
    public String toString() {
        // The segments print through the list's own toString, one RunLine after another.
        return "RunObject{" +
                "startTime=" + DateFormatter.format("yyyy/MM/dd - HH:mm:ss", startTime) +
                ", \nlines=" + lines +
                '}' + '\n';
    }
}
