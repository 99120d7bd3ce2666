package unnamed;

/** Another name callers use for PropertyMapUtil. */
public class gz extends PropertyMapUtil {
}
