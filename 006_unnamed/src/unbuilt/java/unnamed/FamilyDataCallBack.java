/*
 * Handles the result of loading family member data for the health home page. Both outcomes clear
 * isLoadingMemberInfo and then call judgeIsBusy. Only success goes on to getConfigure, so the
 * configure step runs after a member load succeeds and never after one fails.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

public class FamilyDataCallBack implements FamilyCallBack {
    final HealthHomePageActivity activity;

    public FamilyDataCallBack(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<Person> memberList) {
        ALog.d("HealthHomePageActivity", "==getFamilyDatas->onSuccess==");
        activity.isLoadingMemberInfo = false;
        activity.judgeIsBusy();
        // memberList is not read here; success only starts the next request.
        activity.getConfigure();
    }

    @Override
    public void onFail(String err) {
        ALog.d("HealthHomePageActivity", "==getFamilyDatas->onFail==" + err);
        activity.isLoadingMemberInfo = false;
        activity.showError();

        activity.judgeIsBusy();
    }
}
