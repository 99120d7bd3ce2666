// Stand-in for the push SDK's (agoo) intent helper: only the member this project calls.
package org.android.agoo.intent;

import android.content.Context;
import android.content.Intent;

/** Hands a message that came by another channel to the app's push message service, where the push channel's own messages go. */
public class IntentUtil {
    public static void sendOtherMessage(Context context, Intent message, String channel) {
        Intent intent = new Intent(message);
        intent.setClassName(context, context.getPackageName() + ".TaobaoIntentService");
        intent.putExtra("channel", channel);
        context.startService(intent);
    }
}
