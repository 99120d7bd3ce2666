/*
 * Opens the run screen after family data is loaded: run asks FamilyGroup to load, and
 * FamilyLoadCallback calls startRunActivity on either outcome. startRunActivity dismisses the
 * dialog and starts RunActivity with goal, weight and height extras. It then sends a start_run
 * analytics event and clears the family group's callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.run.RunActivity;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class RunActivityLauncher implements Runnable {
    private Dialog dialog;
    private Context context;
    private FamilyGroup familyGroup;

    public RunActivityLauncher(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
        this.familyGroup = FamilyGroup.getInstance(context.getApplicationContext());
    }

    @Override
    public void run() {
        familyGroup.loadData(new FamilyLoadCallback(this));
    }

    void startRunActivity() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        Intent runActivityIntent = new Intent(context, RunActivity.class);
        runActivityIntent.putExtra("goal", 0.0f);

        Person person = FamilyGroup.getPerson(FamilyGroup.getCurrentID());
        // FamilyGroup.currentWeight is used unless it is -1. Otherwise the current person's weight
        // is used, or 60 when no person is found. Example: currentWeight -1 and no person gives
        // 60.
        float weight = FamilyGroup.currentWeight == -1 ? (person != null ? person.getWeight() : 60) : FamilyGroup.currentWeight;

        runActivityIntent.putExtra("weight", weight);
        // Height ignores currentWeight: it is the person's height, or 170 when there is no person.
        runActivityIntent.putExtra("height", person != null ? person.getHeight() : 170.0f);
        context.startActivity(runActivityIntent);

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
        builder.setProperty("uiaction", "start_run");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

        familyGroup.clearCallBack();
    }
}
