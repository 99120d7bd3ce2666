package unnamed;

import java.util.logging.Logger;

/**
 * The log of the UPnP thread pools, where LoggingDiscardPolicy notes each task that a full pool drops.
 */
public class ThreadPools {
    public static final Logger logger = Logger.getLogger(ThreadPools.class.getName());
}
