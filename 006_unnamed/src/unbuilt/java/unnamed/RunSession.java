/*
 * Holds one exercise session: its start time, the list of RunLine segments, and public calorie,
 * group name, average speed and end time fields. toString, labelled RunObject, prints only the
 * start time, formatted with yyyy/MM/dd - HH:mm:ss, and the lines.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 一次运动数据
 */

public class RunSession {
    long startTime;
    ArrayList<RunLine> lines;

    public long getStartTime () {
        return startTime;
    }

    public void setStartTime (long startTime) {
        this.startTime = startTime;
    }

    public ArrayList<RunLine> getLines () {
        return lines;
    }

    public void setLines (ArrayList<RunLine> lines) {
        this.lines = lines;
    }

    @Override
    public String toString () {
        return "RunObject{" +
                "startTime=" + DateFormatUtils.format("yyyy/MM/dd - HH:mm:ss", startTime) +
                ", \nlines=" + lines +
                '}' + '\n';
    }

    public float calorie;

    public String groupName;

    public float avgSpeed;

    public long endTime;

}
