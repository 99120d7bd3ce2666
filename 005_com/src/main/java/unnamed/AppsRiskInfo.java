/*
 * Holds one app's risk-scan result as public mutable fields with no validation, and renders them
 * as a single line for logging through toString.
 */
package unnamed;

public class AppsRiskInfo {



    public String appName;//app name
    public String pkgName;//pkg name
    public String virusName; // virus name
    public int virusType;
    public int virusLevel;
    public boolean isRisk;
    public String genuinePkgName; // 正版包名
    public String virusDesc; // virus 描述


    /**
     * String fields print inside single quotes, so a null field shows as null without quotes;
     * virusType and virusLevel print as bare numbers.
     */
    @Override
    public String toString() {
        return "AppsRiskInfo{" +
                "appName='" + appName + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", virusName='" + virusName + '\'' +
                ", virusType=" + virusType +
                ", virusLevel=" + virusLevel +
                ", genuinePkgName='" + genuinePkgName + '\'' +
                ", virusDesc='" + virusDesc + '\'' +
                '}';
    }
}
