/*
 * Turns two cumulative step-counter readings into timed StepRecords and judges whether a record is
 * plausible. combing takes the step gain since the stored last reading and, depending on how far
 * apart the readings are, returns one record spanning them, one record placed just before the
 * current minute, or daytime segments from averateStep. averateStep relies on calculateStart,
 * calculateEnd, hasNext and findNext, and all of them change the Calendars they are given. combing
 * takes milliseconds, but record times are in seconds.
 */
package unnamed;

import android.os.SystemClock;

import com.aliyun.alink.sdk.health.collect.IStepCombing;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StepCombiner implements IStepCombing {
    private StepRecordUtil recordUtil;

    /**
     * Highest steps per minute a record may show before isDiscard drops it; read once at
     * construction.
     */
    private int upperLimit;

    public StepCombiner(StepRecordUtil stepRecordUtil) {
        this.recordUtil = stepRecordUtil;
        this.upperLimit = stepRecordUtil.getUpperLimitStep();
    }

    @Override
    public boolean isFirst() {
        // A -1 in either stored value means there is no earlier reading yet.
        if (recordUtil.getLastOccurTime() == -1 || recordUtil.getLastOccurStep() == -1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isDiscard(float steps, long endTime, long startTime) {
        boolean ret = true;
        if ((endTime - startTime) < 0) {
            return true;
        }
        if (steps <= 0) {
            return true;
        }
        // Record times are in seconds, so this is whole minutes, and a span under a minute counts
        // as one. Example: 600 steps over 300 s is 5 min, or 120 steps per minute, so the record
        // is discarded only if the limit is below 120.
        long diff = (endTime - startTime) / 60L;
        float speed = 0.0f;
        if (diff == 0) {
            speed = steps / 1;
        } else {
            speed = steps / diff;
        }
        if (speed > upperLimit) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public List<StepRecord> combing(float currentStep, long currentTime, long lastTime) {
        List<StepRecord> stepRecords = null;
        float lastStep = recordUtil.getLastOccurStep();
        // the last record predates the current boot, so the counter was reset
        if (lastTime < (currentTime - SystemClock.elapsedRealtime())) {
            return null;
        }
        // The counter is cumulative, so the gain is the difference from the stored last reading;
        // zero or negative means there is nothing to record.
        float addStep = currentStep - lastStep;
        Calendar lastOccurCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        lastOccurCalendar.setTimeInMillis(lastTime);
        currentCalendar.setTimeInMillis(currentTime);
        lastOccurCalendar.set(Calendar.SECOND, 0);
        lastOccurCalendar.set(Calendar.MILLISECOND, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);
        if (addStep <= 0) {
            return null;
        }
        if (lastOccurCalendar.get(Calendar.DAY_OF_YEAR) != currentCalendar.get(Calendar.DAY_OF_YEAR)) {
            int yearGap = currentCalendar.get(Calendar.YEAR) - lastOccurCalendar.get(Calendar.YEAR);
            // The day gap across a year change adds the length of the earlier year: Dec 31 (day
            // 365 of a 365-day year) to Jan 2 gives 2 + 365 - 365 = 2.
            int diffDay = currentCalendar.get(Calendar.DAY_OF_YEAR) + yearGap * lastOccurCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) - lastOccurCalendar.get(Calendar.DAY_OF_YEAR);
            // Gaps of three or more calendar days are dropped, also across New Year.
            if (diffDay >= 3) {
                return null;
            }

            // Whole hours between the readings; integer division means 2 h 59 min gives 2 and
            // still takes the single-record path below.
            long diff = (currentTime - lastTime) / (60 * 60 * 1000);
            if (diff > 2) {
                // A gain of at most 3000 after a last reading at or after 07:00 becomes one record
                // that ends at the current minute and lasts one minute per 50 steps, never
                // starting before the last reading's minute; 1000 steps gives 20 minutes.
                if (lastOccurCalendar.get(Calendar.HOUR_OF_DAY) >= 7 && addStep <= 3000) {
                    stepRecords = new ArrayList<>();
                    long candidateTime = currentCalendar.getTimeInMillis() - Math.round(addStep / 50.0f) * 60 * 1000;
                    if (candidateTime < lastOccurCalendar.getTimeInMillis()) {
                        candidateTime = lastOccurCalendar.getTimeInMillis();
                    }
                    stepRecords.add(new StepRecord(addStep, candidateTime / 1000, currentCalendar.getTimeInMillis() / 1000));
                    return stepRecords;
                } else {
                    return averateStep(lastOccurCalendar, currentCalendar, addStep);
                }
            }
        }
        stepRecords = new ArrayList<>();
        stepRecords.add(new StepRecord(addStep, lastTime / 1000, currentTime / 1000));


        return stepRecords;
    }

    /**
     * Spreads steps over the daytime windows (07:00 to 20:00) between two readings. Both calendars
     * are first clamped into a window, and a result on the same day gives a single record.
     * Otherwise each segment gets a share by its minutes, and its start moves later to allow one
     * minute per 50 steps. Example: 4000 steps from 18:00 to 10:00 the next day gives 18:00-20:00
     * (120 min, 1600 steps, start moved to 19:28) and 07:00-10:00 (180 min, 2400 steps, start
     * moved to 09:12).
     */
    public List<StepRecord> averateStep(Calendar startCalendar, Calendar endCalendar, float steps) {
        List<StepRecord> stepRecords;
        startCalendar = calculateStart(startCalendar);
        endCalendar = calculateEnd(endCalendar);
        int diff = endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);

        if (diff >= 3) {
            return null;
        }
        stepRecords = new ArrayList<>();
        if (diff == 0) {
            stepRecords.add(new StepRecord(steps, startCalendar.getTimeInMillis() / 1000, endCalendar.getTimeInMillis() / 1000));
            return stepRecords;
        }
        // split the period into daytime segments (07:00-20:00) and distribute the steps by duration
        int minutes = 0;
        boolean firstTime = true;
        while (hasNext(startCalendar, endCalendar)) {
            long stepStartTime = startCalendar.getTimeInMillis();
            // The start is read before this reset, so the first segment keeps its real start; the
            // reset only makes later boundaries fall on whole hours.
            if (firstTime) {
                startCalendar.set(Calendar.MINUTE, 0);
                firstTime = false;
            }
            long stepEndTime = findNext(startCalendar, endCalendar);
            int durationMinutes = (int) (((stepEndTime - stepStartTime) / 1000) / 60);
            StepRecord stepRecord = new StepRecord(0, stepStartTime / 1000, stepEndTime / 1000);
            stepRecord.durationMinutes = durationMinutes;
            stepRecords.add(stepRecord);
            minutes = minutes + durationMinutes;
        }
        // Steps per counted minute; each share is truncated to a whole number, so the shares can
        // add up to slightly less than steps.
        float averageStep = steps / minutes;
        int tempLength = stepRecords.size();
        for (int i = 0; i < tempLength; i++) {
            StepRecord stepRecord = stepRecords.get(i);
            stepRecord.steps = (int) (stepRecord.durationMinutes * averageStep);
            // The end minus one minute per 50 steps, in seconds; it is kept only if it is later
            // than the segment start.
            long candidateStartTime = stepRecord.endTime - (long) (stepRecord.steps / 50.0f * 60.0f);
            if (candidateStartTime > stepRecord.startTime) {
                stepRecord.startTime = candidateStartTime;
            }

        }
        return stepRecords;
    }

    public boolean hasNext(Calendar startCalendar, Calendar endCalendar) {
        if (startCalendar.getTimeInMillis() < endCalendar.getTimeInMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Ends the segment at 20:00 on startCalendar's day, or at endCalendar if that comes first.
     * When 20:00 is reached, the calendar moves to 07:00 the next day as the next start; otherwise
     * it stays at 20:00, past the end, which stops the loop.
     */
    public long findNext(Calendar startCalendar, Calendar endCalendar) {
        startCalendar.set(Calendar.HOUR_OF_DAY, 20);
        long result = startCalendar.getTimeInMillis();
        if (result > endCalendar.getTimeInMillis()) {
            result = endCalendar.getTimeInMillis();
        } else {
            startCalendar.add(Calendar.DAY_OF_YEAR, 1);
            startCalendar.set(Calendar.HOUR_OF_DAY, 7);
        }
        return result;
    }

    public Calendar calculateStart(Calendar calendar) {
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        // A start before 07:00 moves to 07:00 the same day; a start at or after 20:00 moves to
        // 07:00 the next day.
        if (startHour < 7 || startHour >= 20) {
            if (startHour < 7) {
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 7);
            } else if (startHour >= 20) {
                calendar.set(Calendar.MINUTE, 0);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 7);
            }
        }
        return calendar;
    }

    /**
     * Before 07:00 becomes 20:00 the previous day, and after hour 20 becomes 20:00 the same day;
     * hour 20 itself keeps its minutes.
     */
    public Calendar calculateEnd(Calendar calendar) {
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (endHour < 7 || endHour > 20) {
            if (endHour < 7) {
                calendar.set(Calendar.MINUTE, 0);
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
            } else if (endHour > 20) {
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
            }
        }
        return calendar;
    }
}
