/*
 * Restarts SDK registration from system broadcasts. On device boot, or on a connectivity change
 * that still leaves a network, it asks the shared SdkController to auto-register with the given
 * context.
 */
package com.zalnolio.smartsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pnf.dex2jar2;

import unnamed.SdkController;

public class CCHelperReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent)
	{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
	    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
	    {
	        // EXTRA_NO_CONNECTIVITY defaults to false here, so a connectivity broadcast without
	        // the extra counts as connected and still triggers registration.
	        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
	        {
				SdkController.getInstance().autoRegister(context);
	        }
	    } else  if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
	    {
	    	SdkController.getInstance().autoRegister (context);
	    }
            
	}

}
