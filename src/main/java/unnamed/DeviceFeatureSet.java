package unnamed;

/**
 * What a speaker supports, as bit masks (bit i: feature i): streaming sources, play modes and the
 * shutdown timer.
 */
public class DeviceFeatureSet {
    public int streamMask;
    public int plmMask;
    public int shutdownTimerMask;
}
