/*
 * Turns the lifetime walking totals into the bottom panel texts of the presenter's view. When the
 * step total is zero or the request fails, it shows the third empty-layout state instead.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.HistoryTotalDataBean;

import java.text.DecimalFormat;

class HistoryTotalCallback2 implements ResultCallBack<HistoryTotalDataBean> {
	final WalkRecordPresenter  presenter ;

	HistoryTotalCallback2(WalkRecordPresenter presenter1) {
		presenter = presenter1;
	}

	@Override
	public void onSuccess(HistoryTotalDataBean data)
	{
		// The result may arrive after the view is detached, so rendering is skipped then.
		if(presenter.view == null)
			return;
		
		if(data.steps==0)
			presenter.view.showEmptyLayout(false, false, true);
		else
		{
			//calorie / 1000
			String outFlowCalories = HealthUtils.formatDouble(data.calorie / 1000.0,"0");
			//times / 60
			String outTimes = HealthUtils.formatDouble(data.useTime / 60.0);
			//distance / 1000 / 15 圈
			double circel = (data.distance / 1000.0 / 15.0);

			String outGirth = HealthUtils.formatDouble(circel) + "圈";

			// Groups thousands, e.g. 12345 steps shows as "12,345" under a comma-grouping locale.
			DecimalFormat df = new DecimalFormat("#,##0");
			String outSteps = df.format(data.steps);
			presenter.view.renderingBottomPanel(outSteps,outFlowCalories,outTimes,outGirth);
		}
	}

	@Override
	public void onFailure(String error,String message)
	{
		if(presenter.view == null)
			return;

		presenter.view.showEmptyLayout(false,false,true);
	}
}
