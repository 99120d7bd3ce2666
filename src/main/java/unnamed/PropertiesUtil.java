package unnamed;

/** Another name callers use for PropertyMapUtil. */
public class PropertiesUtil extends PropertyMapUtil {
}
