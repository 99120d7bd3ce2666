// Stand-in for the WindVane hybrid web SDK: only the members this project calls.
package android.taobao.windvane.packageapp;

/** Configuration of offline package apps. */
public class WVPackageAppConfig {
}
