package unnamed;

/** A device's feature bits by area, as FeatureChecker tests them (bit n set: feature n supported). */
public class DeviceCapabilities {
    public int streamFlags;
    public int plmFlags;
    public int shutdownTimerFlags;
}
