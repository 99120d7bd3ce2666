package unnamed;

/** The configuration listener type that LoginConfig names. */
public class ConfigListener {
}
