/*
 * Click handler that opens a device page for a panel. It sets the home page's refresh flag, then
 * builds a router link from the spec's model, uuid, mac, version and sn plus the current H5
 * environment. Finally it routes the holder's context to that link.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.adapter.HealthDataPanelHolder;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

public class PanelRouteClickListener implements View.OnClickListener {

    final HealthDataPanelHolder holder;
    final HealthSpec spec;

    public PanelRouteClickListener(HealthDataPanelHolder holder, HealthSpec spec) {
        this.holder = holder;
        this.spec = spec;
    }

    @Override
    public void onClick(View v) {

        // Set before navigating, so the flag is in place whatever the routed page does.
        HealthHomePageActivity.needRefresh(true);
        URL url = new URL("https://api.alink.aliyun.com/common/router");
        url.addParameter("model", spec.model);
        url.addParameter("uuid", spec.uuid);
        url.addParameter("mac", spec.mac);
        url.addParameter("version", spec.version);
        url.addParameter("sn", spec.sn);
        url.addParameter("env", AConfigure.getH5Env());

        ARouter.navigate(holder.mContext, url.toString());

    }
}
