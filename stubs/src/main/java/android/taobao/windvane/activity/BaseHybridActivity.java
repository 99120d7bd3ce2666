// Stand-in for the hybrid (H5 container) SDK's base page activity: a plain Activity, which the
// app's own AWebActivity extends; the app's web pages run in its own web container.
package android.taobao.windvane.activity;

import android.app.Activity;

public class BaseHybridActivity extends Activity {
}
