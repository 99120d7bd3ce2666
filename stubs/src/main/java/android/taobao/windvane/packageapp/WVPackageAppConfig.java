// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.packageapp;

/** Configuration of offline package apps. */
public class WVPackageAppConfig {
}
