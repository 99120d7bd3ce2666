/*
 * Describes one segment of a run: total time, distance, step count, start and end timestamps,
 * start and end positions, and the RunPointItem track. Fields are package-private with plain
 * accessors, and RunObject collects several lines into one session. toString puts each field on
 * its own line with timestamps formatted as dates and includes the whole track, so its output
 * grows with the number of points.
 */
package unnamed;

import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

public class RunLine {

    int totalTime ;
    float kilometers;
    long runStartTime;
    long runEndTime;
    /**
     * Positions may be null here; toString concatenates them directly, which prints "null" rather
     * than failing.
     */
    LatLng startPosition;
    LatLng endPosition;
    ArrayList<RunPointItem> track;
    float step;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public float getKilometers() {
        return kilometers;
    }

    public void setKilometers(float kilometers) {
        this.kilometers = kilometers;
    }

    public long getRunStartTime() {
        return runStartTime;
    }

    public void setRunStartTime(long runStartTime) {
        this.runStartTime = runStartTime;
    }

    public long getRunEndTime() {
        return runEndTime;
    }

    public void setRunEndTime(long runEndTime) {
        this.runEndTime = runEndTime;
    }

    public LatLng getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(LatLng startPosition) {
        this.startPosition = startPosition;
    }

    public LatLng getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(LatLng endPosition) {
        this.endPosition = endPosition;
    }

    public ArrayList<RunPointItem> getTrack() {
        return track;
    }

    public void setTrack(ArrayList<RunPointItem> track) {
        this.track = track;
    }

    public float getStep() {
        return step;
    }

    public void setStep(float step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "RunLine{" +
                "\nstep=" + step +
                ", \ntotalTime=" + totalTime +
                ", \nkilometers=" + kilometers +
                ", \nrunStartTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", runStartTime) +
                ", \nrunEndTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", runEndTime) +
                ", \nstartPosition=" + startPosition +
                ", \nendPosition=" + endPosition +
                ", \ntrack=" + track +
                '}' + "\n";
    }
}
