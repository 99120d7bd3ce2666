/*
 * Holds one run session: start and end times, data source, distance, step count and the RunLine
 * segments it contains. toString prints the start time as a formatted date, followed by the
 * segments.
 */
package unnamed;

import java.util.ArrayList;

public class RunObject {

    long startTime;
    public String dataSource;
    public long endTime;
    public float kilometers;
    public float step;

    ArrayList<RunLine> lines;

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
        return "RunObject{" +
                "startTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", startTime) +
                ", \nlines=" + lines +
                '}' + "\n";
    }
}
