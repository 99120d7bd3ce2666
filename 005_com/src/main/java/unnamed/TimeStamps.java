package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TimeStamps {

    // counter appended so that stamps taken in the same millisecond stay distinct
    private static final AtomicLong sequence = new AtomicLong();

    /**
     * Format is "millis.sequence", e.g. "1700000000000.42"; the sequence never resets while the
     * process runs.
     */
    public static String getTimeStamp() {
        return System.currentTimeMillis() + "." + sequence.incrementAndGet();
    }
}
