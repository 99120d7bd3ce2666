/*
 * Click handler for the weight curve card. It sends a custom analytics hit with uiaction
 * "my_health_weight" and sets the home page's refresh flag. It then routes the holder's context to
 * a router link built from the spec's device fields and the current H5 environment.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.adapter.HealthDataCurveChartHolder;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class WeightCurveClickListener implements View.OnClickListener {


    final HealthDataCurveChartHolder holder;
    final HealthSpec2 spec;

    public WeightCurveClickListener(HealthDataCurveChartHolder holder, HealthSpec2 spec) {
        this.holder = holder;
        this.spec = spec;
    }

    @Override
    public void onClick(View v) {
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("my_health");
        customHitBuilder.setProperty("uiaction", "my_health_weight");
        UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());

        HealthHomePageActivity.needRefresh(true);
        // The parameters match those of the panel route handler, so both cards lead to the same
        // kind of router target; only the analytics hit differs.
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
