/*
 * Click handler that, when its view is tapped, routes from the device manager screen through
 * ARouter to the web page for adding a device.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.devicemanager.DeviceManagerActivity;
import com.aliyun.alink.page.pageroutor.ARouter;

public class AddDeviceClickListener implements View.OnClickListener {

	final DeviceManagerActivity activity;
	public AddDeviceClickListener(DeviceManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ARouter.navigate(activity, "https://h5.m.shop.example/app/alinkcenter/alinkadddevice/app.html");
	}

}
