/*
 * Click handler for a data panel's buy action. It sends a custom analytics hit with uiaction
 * "my_health_buy", then routes the holder's context to the holder's buy link.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.health.main.adapter.HealthDataPanelHolder;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class PanelBuyClickListener implements View.OnClickListener {

    final HealthDataPanelHolder holder;

    public PanelBuyClickListener(HealthDataPanelHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        //加入埋点
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("my_health");
        customHitBuilder.setProperty("uiaction", "my_health_buy");
        UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());

        if (TextUtils.isEmpty(holder.buyUrl)) {
            // The fallback is written into the holder, so later clicks on the same card skip this
            // check and reuse it.
            holder.buyUrl = "https://alimarket.m.taobao.com/markets/alink/store#healthy";
        }

        ARouter.navigate(holder.mContext, holder.buyUrl);

    }
}
