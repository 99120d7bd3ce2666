/*
 * Turns the difference between two pedometer readings into StepRecords and judges whether a record
 * is plausible. combing reads the last step count from the shared StepRecordUtil. It gives up when
 * the previous reading predates boot or lies three or more calendar days back. Otherwise it
 * returns a single record or, for gaps of more than two hours across days, spreads the steps over
 * daily 7:00 to 20:00 windows via averateStep. calculateStart, calculateEnd, hasNext and findNext
 * move a Calendar through those windows. Record times are in seconds.
 */
package unnamed;

import android.os.SystemClock;

import com.aliyun.alink.sdk.health.collect.IStepCombing;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StepCombiner implements IStepCombing {

    private StepRecordUtil stepRecordUtil;
    private int upperLimitStep;

    public StepCombiner(StepRecordUtil stepRecordUtil) {
        this.stepRecordUtil = stepRecordUtil;
        // The per-minute limit is read once here, so later changes in StepRecordUtil do not reach
        // this combiner.
        this.upperLimitStep = stepRecordUtil.getUpperLimitStep();
    }

    @Override
    public boolean isFirst() {
        // -1 in either stored value marks that no reading has been kept yet.
        return stepRecordUtil.getLastOccurTime() == -1 || stepRecordUtil.getLastOccurStep() == -1;
    }

    @Override
    public boolean isDiscard(float steps, long endTimeMillis, long startTimeMillis) {
        boolean discard;
        if (endTimeMillis - startTimeMillis < 0) {
            discard = true;
        } else if (steps <= 0) {
            discard = true;
        } else {
            // Record times are in seconds, so dividing by 60 gives minutes, with a floor of 1 to
            // avoid dividing by zero. Example: 600 steps from 0 to 300 s gives duration 5 and
            // speed 120, discarded when the limit is below 120.
            long duration = (endTimeMillis - startTimeMillis) / 60 != 0 ? (endTimeMillis - startTimeMillis) / 60 : 1;
            float speed = steps / (float) duration;
            discard = speed > upperLimitStep;
        }
        return discard;
    }

    @Override
    public List<StepRecord> combing(float newStep, long newOccurTime, long oldOccurTime) {
        float oldStep = stepRecordUtil.getLastOccurStep();
        List<StepRecord> records = null;
        // elapsedRealtime counts milliseconds since boot, so with newOccurTime as the current time
        // the right side is the boot moment; a previous reading older than that yields null.
        if (oldOccurTime < (newOccurTime - SystemClock.elapsedRealtime())) {
            return records;
        }
        // A zero or negative difference leaves records null.
        float step = newStep - oldStep;
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTimeInMillis(oldOccurTime);
        end.setTimeInMillis(newOccurTime);
        // Seconds and milliseconds are cleared so the day, hour and window arithmetic below works
        // on whole minutes.
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        if (step > 0) {
            int startDay = start.get(Calendar.DAY_OF_YEAR);
            int yearGap = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
            int endDay = end.get(Calendar.DAY_OF_YEAR) + yearGap * start.getActualMaximum(Calendar.DAY_OF_YEAR);
            if (startDay != endDay) {
                // The end day counts on from the start's year, so a span across New Year still
                // hits this limit.
                if (endDay - startDay >= 3) {
                    return records;
                }
                // Whole hours between readings; a value above 2 means at least three hours.
                long elapsed = (newOccurTime - oldOccurTime) / (1000 * 60 * 60);
                if (elapsed > 2) {
                    int startHour = start.get(Calendar.HOUR_OF_DAY);
                    if (startHour >= 7 && step <= 3000) {
                        records = new ArrayList<>();
                        // back-date the start assuming about 50 steps per minute
                        long estimatedStart = end.getTimeInMillis() - Math.round(step / 50f) * 60 * 1000;
                        // Example: 1500 steps give 30 minutes, so the record starts 30 minutes
                        // before the end minute, but never before the start minute.
                        long recordStart = estimatedStart < start.getTimeInMillis() ? start.getTimeInMillis() : estimatedStart;
                        records.add(new StepRecord(step, recordStart / 1000, end.getTimeInMillis() / 1000));
                        return records;
                    }
                    return averateStep(start, end, step);
                }
            }
            records = new ArrayList<>();
            // For same-day spans or gaps of at most two whole hours, the full difference goes into
            // one record using the raw, untruncated times.
            StepRecord record = new StepRecord(step, oldOccurTime / 1000, newOccurTime / 1000);
            records.add(record);
        }
        return records;
    }

    public List<StepRecord> averateStep(Calendar start, Calendar end, float step) {
        List<StepRecord> sortRecord = null;
        start = calculateStart(start);
        end = calculateEnd(end);
        // Day-of-year difference after clamping both ends to the active window; spans of three or
        // more days return null.
        int days = end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR);
        if (days < 3) {
            sortRecord = new ArrayList<>();
            if (days == 0) {
                StepRecord record = new StepRecord(step, start.getTimeInMillis() / 1000, end.getTimeInMillis() / 1000);
                sortRecord.add(record);
            } else {
                // split the span into daily active periods (7:00 to 20:00) and share the steps by minutes
                int total = 0;
                boolean isFirst = true;
                while (hasNext(start, end)) {
                    long startMillis = start.getTimeInMillis();
                    if (isFirst) {
                        // Only the first segment's hour is rounded down, so findNext ends it at
                        // exactly 20:00 while its minutes still count from the real start.
                        // Example: 18:30 on day 1 to 9:15 on day 2 gives segments of 90 and 135
                        // minutes.
                        start.set(Calendar.MINUTE, 0);
                        isFirst = false;
                    }
                    long endMillis = findNext(start, end);
                    int minutes = (int) ((endMillis - startMillis) / 1000 / 60);
                    StepRecord record = new StepRecord(0, (startMillis / 1000), (endMillis / 1000));
                    record.minutes = minutes;
                    sortRecord.add(record);
                    total += minutes;
                }

                float speed = step / total;
                int len = sortRecord.size();
                for (int i = 0; i < len; i++) {
                    StepRecord record = sortRecord.get(i);
                    // Example: 4500 steps over 225 minutes is 20 per minute, giving 1800 and 2700
                    // steps; truncating to int can leave the sum just short of step.
                    record.steps = (int) (record.minutes * speed);
                    // The start is pulled up to the end minus the steps at 50 per minute: 1800
                    // steps ending at 20:00 start at 19:24, unless that falls before the segment
                    // start.
                    long start1 = record.endTime - (long) ((record.steps / 50f) * 60);
                    if (start1 > record.startTime) {
                        record.startTime = start1;
                    }
                }
            }
        }
        return sortRecord;
    }

    public boolean hasNext(Calendar startTime, Calendar endTime) {
        return startTime.getTimeInMillis() < endTime.getTimeInMillis();
    }

    public long findNext(Calendar start, Calendar end) {
        long result;
        // Moves the Calendar itself: a segment ends at 20:00, or at the end time if that comes
        // first; otherwise the start jumps to 7:00 the next day for the next loop.
        start.set(Calendar.HOUR_OF_DAY, 20);
        result = start.getTimeInMillis();
        if (result > end.getTimeInMillis()) {
            result = end.getTimeInMillis();
        } else {
            start.add(Calendar.DATE, 1);
            start.set(Calendar.HOUR_OF_DAY, 7);
        }
        return result;
    }

    public Calendar calculateStart(Calendar startTime) {
        int hour = startTime.get(Calendar.HOUR_OF_DAY);
        // From 20:00 on, the start moves to 7:00 the next day.
        if (hour < 7 || hour >= 20) {
            if (hour < 7) {
                startTime.set(Calendar.MINUTE, 0);
                startTime.set(Calendar.HOUR_OF_DAY, 7);
            } else if (hour >= 20) {
                startTime.set(Calendar.MINUTE, 0);
                startTime.add(Calendar.DAY_OF_YEAR, 1);
                startTime.set(Calendar.HOUR_OF_DAY, 7);
            }
        }
        return startTime;
    }

    public Calendar calculateEnd(Calendar endTime) {
        int hour = endTime.get(Calendar.HOUR_OF_DAY);
        // An end before 7:00 moves back to 20:00 on the previous day, while an end within the 20
        // o'clock hour is kept as is.
        if (hour < 7 || hour > 20) {
            if (hour < 7) {
                endTime.set(Calendar.MINUTE, 0);
                endTime.add(Calendar.DATE, -1);
                endTime.set(Calendar.HOUR_OF_DAY, 20);
            } else if (hour > 20) {
                endTime.set(Calendar.MINUTE, 0);
                endTime.set(Calendar.HOUR_OF_DAY, 20);
            }
        }
        return endTime;
    }
}
