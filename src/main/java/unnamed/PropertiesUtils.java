package unnamed;

/** Another name callers use for PropertyMapUtil. */
public class PropertiesUtils extends PropertyMapUtil {
}
