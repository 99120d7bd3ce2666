package unnamed;

import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.main.request.HealthJudge;

/**
 * The phone registered and bound as the user's step counter on the first visit: later visits skip
 * it, the step counting starts and the user goes on; failed, a retry and the reason.
 */
public class HealthJudgeBindCallBack implements ICallBack {
    private final HealthJudge judge;

    public HealthJudgeBindCallBack(HealthJudge judge) {
        this.judge = judge;
    }

    @Override
    public void onResult(final boolean ok, final String message) {
        // the answer may come off the UI thread
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HealthJudge.setWaitingWelcome(judge, false);
                if (ok) {
                    AppUtils.setOpenHealthTravel(HealthJudge.getActivity(judge));
                    if (HealthDeviceInfo.isSupportStep()) {
                        new HealthJudge.StepServiceStarter().run();
                    }
                    judge.proceed();
                } else {
                    judge.showError();
                    judge.showToast(message);
                }
            }
        });
    }
}
