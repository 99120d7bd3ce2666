package unnamed;

import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.main.request.HealthJudge;
import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;

/** The family loaded for the health entry: the user is the member shown and the first visit's check runs; failed, a retry. */
public class HealthJudgeFamilyCallBack implements FamilyCallBack {
    private final HealthJudge judge;

    public HealthJudgeFamilyCallBack(HealthJudge judge) {
        this.judge = judge;
    }

    @Override
    public void onSuccess(ArrayList<Person> persons) {
        HealthJudge.setLoadingFamily(judge, false);
        HealthJudge.familyLoaded(judge);
    }

    @Override
    public void onFail(String message) {
        HealthJudge.setLoadingFamily(judge, false);
        judge.showError();
        judge.showToast(message);
    }
}
