package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Takes the final result extras of an ordered broadcast and passes their extra_data_timeout string
 * to TimeOutNegotiator.handleResultOn for the negotiator field.
 */
public class TimeOutResultReceiver extends BroadcastReceiver {
    TimeOutNegotiator negotiator;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b=getResultExtras(true);
        TimeOutNegotiator.handleResultOn(negotiator, b.getString("extra_data_timeout"));
    }
}
