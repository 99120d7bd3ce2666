/*
 * Makes RunActivityLauncher open the run screen once family data has finished loading, whether the
 * load succeeded or failed. The loaded list and the error text are both ignored.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;

class FamilyLoadCallback implements FamilyCallBack {
    final RunActivityLauncher launcher;

    FamilyLoadCallback(RunActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onSuccess(ArrayList<Person> personArrayList) {
        launcher.startRunActivity();
    }

    @Override
    public void onFail(String err) {
        launcher.startRunActivity();
    }
}
