/*
 * Opens a URL as an Android activity: the URL becomes the Intent data and any bundle is added as
 * extras. Subclasses fill the shared urls list with the URLs they handle, and getUrls returns that
 * same live list, not a copy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.aliyun.iot.aep.component.router.IUrlHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUrlHandler implements IUrlHandler {
    protected List<String> urls = new ArrayList<>();

    public List<String> getUrls() {
        return urls;
    }

    @Override
    public void onUrlHandle(Context context, String url, Bundle data, boolean forResult, int requestCode) {
        final Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        if( data != null) intent.putExtras(data);

        // A result can only be requested from an Activity, so a forResult call with any other
        // context falls through to a plain start.
        if( forResult && context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context has no task to launch into, so the new activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if( !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
