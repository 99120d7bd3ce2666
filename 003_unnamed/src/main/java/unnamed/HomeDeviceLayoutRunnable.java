/*
 * Opens the device's own page once a home-device event arrives. It builds the page URL from the
 * event's layout ID and version, appends the device details held by the general page, and
 * navigates there through ARouter. A failed event only hides the loading indicator.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;
import com.aliyun.alink.page.guide.event.GuideHomeDeviceEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.url.URL;

public class HomeDeviceLayoutRunnable implements Runnable {
    final GuideDeviceGeneralPageActivity activity;
    final GuideHomeDeviceEvent event;

    public HomeDeviceLayoutRunnable(GuideDeviceGeneralPageActivity activity, GuideHomeDeviceEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // Loading is hidden before the flag check, so it is cleared on both outcomes.
        GuideDeviceGeneralPageActivity.hideLoadingFor(this.activity);
        if (this.event.isHomeDeviceFlag()) {
            String layoutId = this.event.getLayoutId();
            String layoutVersion = this.event.getLayoutVersion();
            GuideDeviceGeneralPageActivity.logFor(this.activity, "layout id:" + layoutId);
            String pageUrl = ARouterUtil.getDevicePageUrlByLayout(layoutId, layoutVersion);
            GuideDeviceGeneralPageActivity.logFor(this.activity, "device page url is :" + pageUrl);
            URL url = new URL(pageUrl);
            url.addParameter("model", GuideDeviceGeneralPageActivity.getModel(this.activity));
            url.addParameter("uuid", GuideDeviceGeneralPageActivity.getUuid2(this.activity));
            url.addParameter("version", GuideDeviceGeneralPageActivity.getVersion(this.activity));
            url.addParameter("env", GuideDeviceGeneralPageActivity.getEnv(this.activity));
            url.addParameter("mac", GuideDeviceGeneralPageActivity.getMac(this.activity));
            // extData is added only when it is non-null, and it is percent-encoded with Uri.encode
            // so it goes in as a single parameter value.
            if (this.event.nvExtData != null)
                url.addParameter("extData", Uri.encode(this.event.nvExtData));
            // displayName is read from the name text view at this moment, so it reflects whatever
            // the page currently shows.
            url.addParameter("displayName", GuideDeviceGeneralPageActivity.getNameText(this.activity).getText().toString());
            // homeJsLayoutID is skipped for an empty or null layout ID, although the page URL was
            // still derived from that ID.
            if (!TextUtils.isEmpty(layoutId))
                url.addParameter("homeJsLayoutID", layoutId);
            ARouter.navigate(this.activity, url.toString());
        }
    }
}
