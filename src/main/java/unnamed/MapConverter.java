package unnamed;

/** The name some callers use for PropertyMapUtil. */
public class MapConverter extends PropertyMapUtil {
}
