/*
 * Sets the week-steps flag on both success and failure, then asks the presenter to render, so a
 * failed week request does not block the other panels. The received list is not read here.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.WeekStepBean;

import java.util.List;

class WeekStepsCallback implements ResultCallBack<List<WeekStepBean>> {

	final WalkRecordPresenter  presenter ;

	WeekStepsCallback(WalkRecordPresenter presenter1) {
		presenter = presenter1;
	}

	@Override
	public void onSuccess(List<WeekStepBean> data)
	{
		presenter.weekStepsLoaded = true;
        presenter.renderWhenReady();
	}

	@Override
	public void onFailure(String error,String message)
	{
		presenter.weekStepsLoaded = true;
        presenter.renderWhenReady();
	}
}
