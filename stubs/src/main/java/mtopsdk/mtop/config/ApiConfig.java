// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.config;

import mtopsdk.mtop.domain.EnvModeEnum;

/** The settings the server gives one API (name and version), in one environment. */
public class ApiConfig {
    public String apiName;
    public String apiVersion;
    public String configVersion;
    public EnvModeEnum envMode;

    @Override
    public String toString() {
        return "ApiConfig[" + apiName + " " + apiVersion + " v" + configVersion + " " + envMode + "]";
    }
}
