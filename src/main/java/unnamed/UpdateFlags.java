package unnamed;

/** The flags the update SDK was configured with (UpdateConfig.flag). */
public class UpdateFlags {
    public static int flag;
}
