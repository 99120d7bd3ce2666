/*
 * A Runnable that refreshes the family member data and then opens the running screen with the
 * current person's weight and height. The run is also logged as an analytics event. The screen
 * opens whether the family data loads or not, and the given dialog is closed first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.run.RunActivity;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;

public class RunActivityLauncher implements Runnable {
    private final Context context;
    private Dialog dialog;
    private FamilyGroup familyGroup;

    public RunActivityLauncher(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
        // The family group is looked up with the application context, not the passed context.
        familyGroup = FamilyGroup.getInstance(context.getApplicationContext());
    }

    @Override
    public void run() {
        // The running screen opens from the load callback on both success and failure, so a failed
        // refresh only means older family data is used.
        familyGroup.loadData(new FamilyCallBack() {
            @Override
            public void onSuccess(ArrayList<Person> list) {
                launchRunActivity();
            }

            @Override
            public void onFail(String errMsg) {
                launchRunActivity();
            }
        });
    }

    /**
     * Closes the dialog, starts the running screen with a goal of 0 and the body values, sends the
     * start_run event, and then releases the family group's callback.
     */
    void launchRunActivity() {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(context, RunActivity.class);
        intent.putExtra("goal", 0f);
        Person p = FamilyGroup.getPerson(FamilyGroup.getCurrentID());
        // A currentWeight of -1 means no weight is set for the session, so the current person's
        // weight is used instead, or 60 when there is no person. Any other value of currentWeight
        // is used as it is.
        float weight = FamilyGroup.currentWeight == -1 ? (p != null ? p.getWeight() : 60) : FamilyGroup.currentWeight;
        intent.putExtra("weight", weight);//获取当身高体重
        // Height comes from the current person, or is 170 when there is no person.
        float height = (float) (p != null ? p.getHeight() : 170);
        intent.putExtra("height", height);//获取当身高体重
        context.startActivity(intent);

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
        builder.setProperty("uiaction", "start_run");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        familyGroup.clearCallBack();
    }
}
