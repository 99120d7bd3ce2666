/*
 * Hooks into page routing. When a navigation carries a uuid, either as an intent extra or as a
 * uuid query parameter of the URL, it routes to the guide for that uuid and may then request
 * lottery data. A navigation with no intent or no uuid is ignored, and an exception while reading
 * the uuid is only logged.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.plugin.IPanelPlugin;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

public class RouterPanelPlugin implements IPanelPlugin {

    @Override
    public void isDevicePanel(String url, Intent originIntent) {
        ALog.i("ArouterPanelPlugin", "navigateForCallBack checkForGuidePage url=" + url);
        if(originIntent != null) {
            String uuid = null;
            try {
                uuid = originIntent.getStringExtra("uuid");
                // The intent extra wins; the URL is parsed only when the extra is null or empty.
                if(TextUtils.isEmpty(uuid)) {
                    URL parseURL = URL.get(url);
                    uuid = parseURL.getParameter("uuid", null);
                }
            } catch (Exception e) {
                ALog.e("ArouterPanelPlugin", "checkForGuidePage()", e);
            } finally {
                // without a uuid nothing more is done; returning here also drops any pending error
                if(TextUtils.isEmpty(uuid)) {
                    return;
                }
            }
            ALog.i("ArouterPanelPlugin", "get uuid :" + originIntent.getStringExtra("uuid"));
            // 引导页面处理
            GuideRouter.rooterForGuide(uuid);
            LotteryBusiness lotteryBusiness = new LotteryBusiness();
            // Lottery data is requested only when LotteryBusiness accepts this URL; the guide
            // routing above runs either way.
            if (lotteryBusiness.canRequestLottery(url)) {
                lotteryBusiness.requestLotteryData(uuid);
            }
        }
    }
}
