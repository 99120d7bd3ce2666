/*
 * Builds trace ID strings for a single process-wide generator. setBaseData must run first, because
 * it sets the prefix, the clock origin and the padded pid. Each ID is the prefix, the base
 * timestamp shifted by the milliseconds since setBaseData, a 4-digit wrapping sequence, the
 * channel code and the pid.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class TraceIdGenerator {
    private String prefix;
    private long startTime;
    private long baseTimestamp;
    private String processId;
    private char channelCode = 'C';
    private AtomicInteger sequence = new AtomicInteger(1);

    public static TraceIdGenerator getInstance() {
        return TraceIdGenerator.InstanceHolder.INSTANCE;
    }

    // prefix + current time + 4-digit sequence + channel code + 4-digit pid
    public synchronized String getTraceID() {
        // The timestamp is the supplied base plus the time elapsed since setBaseData. For example,
        // a base of 1000 read 250 ms later gives 1250.
        StringBuilder builder = (new StringBuilder()).append(this.prefix).append(Long.toString(this.baseTimestamp + this.getElapsedTime()));
        int sequenceNumber = this.sequence.getAndIncrement();
        // The sequence stays within 1 to 9999. When getAndIncrement returns 10000, the counter is
        // reset, this ID uses 1, and the counter is left at 2.
        if (sequenceNumber > 9999) {
            this.sequence.set(1);
            sequenceNumber = this.sequence.getAndIncrement();
        }

        String sequenceText = Integer.toString(sequenceNumber);
        // Left-pads to four digits, so 7 becomes "0007".
        if (sequenceText.length() < 4) {
            int length = sequenceText.length();

            while(4 > length) {
                sequenceText = "0" + sequenceText;
                length++;
            }
        }

        builder.append(sequenceText);
        builder.append(this.channelCode);
        builder.append(this.processId);
        return builder.toString();
    }

    public TraceIdGenerator setBaseData(String prefix, long baseTimestamp) {
        this.baseTimestamp = baseTimestamp;
        this.startTime = System.currentTimeMillis();
        this.prefix = prefix;
        this.processId = Integer.toString(android.os.Process.myPid());
        // Keeps exactly four characters. A pid of 123456 becomes "3456", and 42 becomes "0042".
        if (this.processId.length() > 4) {
            this.processId = this.processId.substring(this.processId.length() - 4);
        } else if (this.processId.length() < 4) {
            while(4 > this.processId.length()) {
                this.processId = "0" + this.processId;
            }
        }

        return this;
    }

    private long getElapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }

    /**
     * INSTANCE is created when this holder class is first initialised, on the first getInstance
     * call.
     */
    static class InstanceHolder {
        private static final TraceIdGenerator INSTANCE = new TraceIdGenerator();

        InstanceHolder() {
        }
    }
}
