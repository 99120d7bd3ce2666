/*
 * A bit set of status flags: setStatus ORs bits in, cleanStatus masks them out, and both return
 * the new value.
 */
package unnamed;

public class StatusFlags {

    private int flags = 0;

    public int setStatus(int flag) {
        flags |= flag;
        return flags;
    }

    public String getStatus() {
        return "0x" + Integer.toHexString(flags);
    }

    public int cleanStatus(int flag) {
        flags &= ~flag;
        return flags;
    }

    public boolean isStatus(int flag) {
        // A zero flag asks whether no bit is set at all. Otherwise the result is true if any bit
        // of flag is set; for example, flags 0x5 with 0x4 gives true.
        if (0 == flag) {
            return 0 == flags;
        } else if (0 == flags) {
            return 0 == flag;
        }

        int tmp = flags & flag;
        return 0 != tmp;
    }
}
