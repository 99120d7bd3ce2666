// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.plugin.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the "target_intent" it is given for a result and broadcasts that result as "action_callback"
 * ("callback_code", "callback_data"), which unnamed.ActionPipeline listens for; then it closes.
 */
public class ActionTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = getIntent().getParcelableExtra("target_intent");
        if (target == null) {
            finish();
            return;
        }
        startActivityForResult(target, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent callback = new Intent("action_callback");
        callback.putExtra("callback_code", resultCode);
        callback.putExtra("callback_data", data);
        sendBroadcast(callback);
        finish();
    }
}
