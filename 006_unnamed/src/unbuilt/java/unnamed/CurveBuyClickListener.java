/*
 * Click handler for the buy action on a curve chart card. It first sends a custom analytics hit
 * with uiaction "my_health_buy", then routes the holder's context to a fixed shop page.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.adapter.HealthDataCurveChartHolder;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class CurveBuyClickListener implements View.OnClickListener {

    final HealthDataCurveChartHolder holder;

    public CurveBuyClickListener(HealthDataCurveChartHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        //加入埋点
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("my_health");
        customHitBuilder.setProperty("uiaction", "my_health_buy");
        UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());

        // Unlike the panel buy handler, this target is fixed and cannot be overridden per card.
        ARouter.navigate(holder.mContext, "https://alimarket.m.taobao.com/markets/alink/smartProduct?wh_category=healthy&wh_type=BODYSCALES");

    }
}
