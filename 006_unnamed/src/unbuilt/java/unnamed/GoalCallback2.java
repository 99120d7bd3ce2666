/*
 * Marks the goal request done on both success and failure, then asks the presenter to render, so a
 * failed goal load cannot hold back the page. A failure also toasts its message.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.HealthGoalBean;

class GoalCallback2 implements ResultCallBack<HealthGoalBean> {
	final WalkRecordPresenter  presenter ;

	GoalCallback2(WalkRecordPresenter presenter1) {
		presenter = presenter1;
	}

	@Override
	public void onSuccess(HealthGoalBean data) {
		presenter.goalLoaded = true;
		presenter.renderWhenReady();
	}

	@Override
	public void onFailure(String error,String message)
	{
		presenter.goalLoaded = true;
		 presenter.toast(message);
        presenter.renderWhenReady();
	}
}
