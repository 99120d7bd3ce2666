/*
 * Plain record of a bundle's name, version, url and path, kept in public mutable fields.
 */
package unnamed;

public class BundleInfo {
    public String name;
    public String version;
    public String url;
    public String path;
}
