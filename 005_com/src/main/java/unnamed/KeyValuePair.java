package unnamed;

/**
 * Plain public key and value pair; either may be null.
 */
public class KeyValuePair {
    public String key;
    public String value;
}
