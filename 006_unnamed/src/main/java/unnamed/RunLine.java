/*
 * Plain data holder for one run segment: step, total time, kilometers, start and end timestamps
 * and positions, and the list of track points. Every field is read and set only through its getter
 * and setter, and toString prints each one on its own line.
 */
package unnamed;

import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

/**
 * 一段跑步轨迹
 */

public class RunLine {
    float step;
    int totalTime;
    float kilometers;
    /**
     * runStartTime and runEndTime are longs that toString passes to DateUtils4.format with the
     * pattern yyyy/MM/dd - HH:mm:ss.
     */
    long runStartTime;
    long runEndTime;
    LatLng startPosition;
    LatLng endPosition;
    ArrayList<RunPointItem> track;

    public RunLine () {
    }


    public int getTotalTime () {
        return totalTime;
    }

    public void setTotalTime (int totalTime) {
        this.totalTime = totalTime;
    }

    public float getKilometers () {
        return kilometers;
    }

    public void setKilometers (float kilometers) {
        this.kilometers = kilometers;
    }

    public long getRunStartTime () {
        return runStartTime;
    }

    public void setRunStartTime (long runStartTime) {
        this.runStartTime = runStartTime;
    }

    public long getRunEndTime () {
        return runEndTime;
    }

    public void setRunEndTime (long runEndTime) {
        this.runEndTime = runEndTime;
    }

    public LatLng getStartPosition () {
        return startPosition;
    }

    public void setStartPosition (LatLng startPosition) {
        this.startPosition = startPosition;
    }

    public LatLng getEndPosition () {
        return endPosition;
    }

    public void setEndPosition (LatLng endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this RunLine; setTrack
     * likewise keeps the caller's own list.
     */
    public ArrayList<RunPointItem> getTrack () {
        return track;
    }

    public void setTrack (ArrayList<RunPointItem> track) {
        this.track = track;
    }

    public float getStep () {
        return step;
    }

    public void setStep (float step) {
        this.step = step;
    }

    @Override
    public String toString () {
        // track is appended by string concatenation, so each RunPointItem's own toString appears
        // inside the output, and a null list prints as null.
        return "RunLine{" +
                "\nstep=" + step +
                ", \ntotalTime=" + totalTime +
                ", \nkilometers=" + kilometers +
                ", \nrunStartTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", runStartTime) +
                ", \nrunEndTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", runEndTime) +
                ", \nstartPosition=" + startPosition +
                ", \nendPosition=" + endPosition +
                ", \ntrack=" + track +
                '}' + '\n';
    }
}
