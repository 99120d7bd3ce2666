/*
 * Puts a name delivered by a presenter request into a list item's title.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;
import com.aliyun.alink.page.security.view.DeviceListItem;

public class ItemTitleCallback implements SecDeviceListPresenter.CallBack {
    final SecDeviceListPresenter presenter;
    final DeviceListItem item;

    public ItemTitleCallback(
            SecDeviceListPresenter presenter, DeviceListItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    public void callback(String value) {
        // Null or empty names are ignored, so the item keeps its existing title instead of going
        // blank.
        if (!TextUtils.isEmpty(value))
            this.item.setTitle(value);
    }
}
