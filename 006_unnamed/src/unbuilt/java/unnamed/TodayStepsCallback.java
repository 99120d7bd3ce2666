/*
 * Marks today's steps as loaded on both success and failure, then asks the presenter to render, so
 * this request never blocks the other panels. Unlike the goal callback, a failure shows no
 * message.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.TodayStepsBean;

class TodayStepsCallback implements ResultCallBack<TodayStepsBean> {
	final WalkRecordPresenter  presenter ;

	TodayStepsCallback(WalkRecordPresenter presenter1) {
		presenter = presenter1;
	}

	@Override
	public void onSuccess(TodayStepsBean data)
	{
		presenter.todayStepsLoaded = true;
        presenter.renderWhenReady();
	}

	@Override
	public void onFailure(String error,String message)
	{
		presenter.todayStepsLoaded = true;
        presenter.renderWhenReady();
	}
}
