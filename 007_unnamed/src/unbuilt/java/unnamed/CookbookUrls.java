/*
 * Builds cookbook page and config addresses and inserts the environment name from
 * AConfigure.getH5Env.
 */
package unnamed;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.utils.ALog;

public class CookbookUrls {
   /**
    * Computed once when the class loads, while the methods below read the environment on every
    * call.
    */
   public static final String customUrl = "https://h5.example/aic/h5/alpha/cookbook/custom/app.html?env=" + AConfigure.getH5Env();

   public static String getConfigUrl(String model) {
      String url = "https://h5.example/aic/h5/" + AConfigure.getH5Env() + "/" + model + "/cb-native-config.js";
      ALog.d("CookbookInfos", "getConfigUrl()," + "url = " + url);
      return url;
   }

   public static String getDetailUrl() {
      return "https://router.example/router/device?env=" + AConfigure.getH5Env();
   }

   public static String getListPageConfigUrl() {
      String url;
      // Only the exact value "release" gets the address without env=pre; every other environment
      // gets the pre variant.
      if(AConfigure.getH5Env().equals("release")) {
         url = "https://data.example/api/data.htm?ids=224410";
      } else {
         url = "https://data.example/api/data.htm?ids=224410&env=pre";
      }

      return url;
   }
}
