/*
 * Relays a click on a PopWindowItem's view to the item's mPopEventListener, passing the view on;
 * if that listener is null, the click is dropped.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.PopWindowItem;

public class PopWindowItemClickListener implements View.OnClickListener {
    final PopWindowItem popWindowItem;

    public PopWindowItemClickListener(PopWindowItem popWindowItem) {
        this.popWindowItem = popWindowItem;
    }
    @Override
    public void onClick(View v) {
        if (popWindowItem.mPopEventListener != null) {
            popWindowItem.mPopEventListener.onItemClick(v);
        }
    }
}
