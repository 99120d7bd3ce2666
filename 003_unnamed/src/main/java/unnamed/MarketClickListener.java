/*
 * Click handler that, when its view is tapped, routes from the device manager screen through
 * ARouter to the local market page.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.devicemanager.DeviceManagerActivity;
import com.aliyun.alink.page.pageroutor.ARouter;

public class MarketClickListener implements View.OnClickListener {

	final DeviceManagerActivity activity;
	public MarketClickListener(DeviceManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ARouter.navigate(activity, "alink://local/home3/market.html");
	}
}
