package unnamed;

/**
 * Which API environment the requests go to. useOpenAlink selects the open (external) gateway
 * instead of the internal one.
 */
public class ApiEnvironment {
    public static boolean useOpenAlink = false;
}
