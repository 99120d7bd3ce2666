/*
 * Click handler that opens the run record screen from a chart card. It sends a custom analytics
 * hit with uiaction "my_health_run", sets the home page's refresh flag, then starts the run
 * activity with an explicit intent and no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.adapter.HealthDataChartHolder;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class RunRecordClickListener implements View.OnClickListener {

    final HealthDataChartHolder holder;

    public RunRecordClickListener(HealthDataChartHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The event is sent before navigation, so it is recorded even if starting the screen
        // fails.
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("my_health");
        customHitBuilder.setProperty("uiaction", "my_health_run");
        UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());

        HealthHomePageActivity.needRefresh(true);
        Intent runIntent = new Intent(holder.mContext, RunLoseWeightActivity.class);
        holder.mContext.startActivity(runIntent);

    }
}
