/*
 * Click listener that finishes SecSelfDefineRoomActivity whichever view was clicked, since it
 * never checks the view's id.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecSelfDefineRoomActivity;

public class SecSelfDefineRoomClickListener implements View.OnClickListener {
    final SecSelfDefineRoomActivity activity;

    public SecSelfDefineRoomClickListener(SecSelfDefineRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
