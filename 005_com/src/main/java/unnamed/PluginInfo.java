/*
 * A plain data holder for a plugin's name, version, URL and MD5 value.
 */
package unnamed;

public class PluginInfo {

    public String name;

    public String version;

    public String url;

    public String md5;
}
