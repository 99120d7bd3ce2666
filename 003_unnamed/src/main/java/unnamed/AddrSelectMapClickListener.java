/*
 * Click handler that opens the full-screen map picker with request code 1, but only after the
 * address list adapter reports a location.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.adapter.AddrListSelectAdapter;
import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;

public class AddrSelectMapClickListener implements View.OnClickListener{

    final AddrListSelectAdapter adapter;

    public AddrSelectMapClickListener(
            AddrListSelectAdapter adapter
    ){
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.haveLocationed) {
            // The adapter's mContext is cast to Activity, so the adapter must have been built with
            // an Activity context.
            Intent intent = new Intent(adapter.mContext, GuideFullScreenMapActivity.class);
            ((Activity) adapter.mContext).startActivityForResult(intent, 1);
        }
    }
}
