/*
 * Sends a click on the device info row to the adapter's listener as a shopping click, using the
 * URL taken from the adapter's detail data.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailDeviceInfoViewHolder;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailAdapter;

public class DeviceInfoClickListener implements View.OnClickListener {
    final CookbookDetailAdapter  adapter;
    public DeviceInfoClickListener(CookbookDetailAdapter adapter){
        this.adapter =adapter;
    }
    @Override
    public void onClick(View v) {
        // Skipped when no listener is set or when the detail data is not flagged as able to open
        // an H5 page.
        if (adapter.listner != null && CBDetailDeviceInfoViewHolder.isSupportToH5(adapter.detailData)) {
            adapter.listner.shoppingClick(CBDetailDeviceInfoViewHolder.getURL(adapter.detailData));
        }
    }
}
