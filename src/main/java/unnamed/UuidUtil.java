package unnamed;

import java.util.UUID;

/**
 * Builds the id that marks this phone's own play queues (IPlayQueueType.ExtLocalPreffix): one random
 * id for the life of the process.
 */
public class UuidUtil {
    private static final String PHONE_ID = UUID.randomUUID().toString().replace("-", "");

    public static String uuidBuild() {
        return PHONE_ID;
    }
}
