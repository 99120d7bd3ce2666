package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.aliyun.iot.aep.component.router.IUrlHandler;

/**
 * Opens any URL through an implicit intent with the URL as data.
 */
public class DefaultUrlHandler implements IUrlHandler {
    @Override
    public void onUrlHandle(Context context, String url, Bundle bundle, boolean forResult, int requestCode) {
        final Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        if( bundle != null ){
            intent.putExtras(bundle);
        }
        // Without an Activity context a result cannot be delivered, so startActivity is used and
        // requestCode is dropped.
        if( forResult && context instanceof Activity ){
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if( !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
