// Stand-in for the IM SDK's sign-in wait screen: only the members this project calls.
package com.alibaba.mobileim.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

/** Shows a spinner while the IM sign-in runs. */
public class WaitProgresssActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
    }
}
