/*
 * Runnable that starts the running screen. It loads the family group first and launches
 * RunActivity whether the load succeeds or fails. Before launching, it dismisses the dialog and
 * packs a zero goal, a weight and a height into the intent, falling back to defaults when no
 * current person is known. After that it sends an analytics hit and clears the family group's
 * callback.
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

public class StartRunTask implements Runnable {
    private Dialog dialog;
    private Context context;
    private FamilyGroup familyGroup;
    public StartRunTask(final Dialog dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
        // The application context is used to get the shared FamilyGroup; the original context is
        // kept for starting the activity.
        familyGroup = FamilyGroup.getInstance(context.getApplicationContext());
    }

    @Override
    public void run() {
        // Both outcomes end in the same launch, so a failed family load still opens the run screen
        // with default body values.
        familyGroup.loadData(new FamilyCallBack() {
            @Override
            public void onSuccess(ArrayList<Person> persons) {
                StartRunTask.this.launchRunActivity();
            }

            @Override
            public void onFail(String msg) {
                StartRunTask.this.launchRunActivity();
            }
        });
    }


    /**
     * The intent sets no FLAG_ACTIVITY_NEW_TASK, so context needs to be an Activity for
     * startActivity to work.
     */
    void launchRunActivity() {
        // The dialog is optional; a null one is skipped.
        if (dialog != null) {
            dialog.dismiss();
        }

        Intent runIntent = new Intent(context, RunActivity.class);

        runIntent.putExtra("goal", 0f);
        Person leader = FamilyGroup.getPerson(FamilyGroup.getCurrentID());
        // currentWeight of -1 means unset: then the current person's weight is used, or 60 if
        // there is no such person. For example, -1 with no person gives 60f, and 72f is used as
        // is.
        runIntent.putExtra("weight",
                FamilyGroup.currentWeight == -1f ? (leader != null ? leader.getWeight() : 60f) : FamilyGroup.currentWeight);
        // Height has no override and falls back to 170 when there is no current person.
        runIntent.putExtra("height", leader != null ? leader.getHeight() : 170f);
        context.startActivity(runIntent);
        /** 关键业务流程埋点 **/
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
        builder.setProperty("uiaction", "start_run");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

        // Runs after the launch so the loadData callback registered in run() is released.
        familyGroup.clearCallBack();
    }
}
