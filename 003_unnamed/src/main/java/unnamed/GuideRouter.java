/*
 * Static entry points that send guide requests through the GuideBusiness instance for the
 * application's broadcast channel ID.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;

public class GuideRouter {
    public static void rooterForGuide(String key) {
        GuideBusiness.getInstance(AlinkApplication.getInstance().getBroadcastChannelID()).getGuideInfoFromServer(key);
    }

    public static void rooterForSelectHome(String key) {
        GuideBusiness.getInstance(AlinkApplication.getInstance().getBroadcastChannelID()).getUserHomeInfoList(key, true);
    }
}
