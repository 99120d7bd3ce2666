/*
 * Resolves base URLs for the cloud services the requests call. Every host getter first checks the
 * alink.appliance.cloud system property, then the shared static production flag; the URL getters
 * join a host and a URI with a slash. The property is read again on each call, so changing it or
 * calling setPublic affects the next lookup without a restart.
 */
package unnamed;

public class CloudEndpoints {

    // true selects the public hosts, false the lab hosts
    public static boolean production = true;

    public static void setPublic(boolean value) {
        production = value;
    }

    // the setting alink.appliance.cloud ("http://HOST:PORT") points the maker's cloud at this machine
    private static String local() {
        return System.getProperty("alink.appliance.cloud");
    }

    public static String getMCloudThirdRequestHost() {
        return local() != null ? local() + "/v1" : production ? "http://iot7.cloud.example:38080/v1" :
                "http://iotlab.cloud.example:38080/v1";
    }

    public static String getOpenCloudHost() {
        return local() != null ? local() + "/v1" : production ? "http://openapi.opencloud.example/v1" :
                "http://opentestapi.opencloud.example/v1";
    }

    public static String getMCloudMideaHost() {
        return local() != null ? local() + "/v1" : production ? "http://iot4.cloud.example:10050/v1" :
                "http://iotlab.cloud.example:10050/v1";
    }

    public static String getCheckServerHost() {
        return local() != null ? java.net.URI.create(local()).getHost() : production ? "iot1.cloud.example" :
                "iotlab.cloud.example";
    }

    public static String getMideaBindRequestHost() {
        return getMCloudMideaHost();
    }
    public static String getMideaBindRequestURI() {
        return "appliance/active";
    }
    public static String getMideaBindRequestURL() {
        return getMideaBindRequestHost()+"/"+getMideaBindRequestURI();
    }

    public static String getThirdBindRequestHost() {
        return getMCloudThirdRequestHost();
    }

    public static String getThirdBindRequestURI() {
        return "third/open/device/bind";
    }

    public static String getThirdBindRequestURL() {
        return getThirdBindRequestHost()+"/"+getThirdBindRequestURI();
    }

    /**
     * Token requests go to the open cloud host, unlike bind and model requests.
     */
    public static String getThirdRequestTokenHost() {
        return getOpenCloudHost();
    }
    public static String getThirdRequestTokenURI() {
        return "user/token/get";
    }
    public static String getThirdRequestTokenURL() {
        return getThirdRequestTokenHost()+"/"+getThirdRequestTokenURI();
    }

    public static String getThirdModelGetHost() {
        return getMCloudThirdRequestHost();
    }
    public static String getThirdModelGetURI() {
        return "third/open/device/model/get";
    }
    public static String getThirdModelGetURL() {
        return getThirdModelGetHost()+"/"+getThirdModelGetURI();
    }
}
