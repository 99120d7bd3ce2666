/*
 * Handles a tap on the loved button of an item that is already loved. It sends a
 * RemoveItemFromFavRequest for the item's id through a new ALinkRequestHandler. A
 * RemoveLovedListener made on the delegate gets this row's detail and holder, so it can clear the
 * loved flag and rebind the row on success.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class RemoveFavClickListener2 implements View.OnClickListener {
    final CollectionDetailDelegate outer;
    final CollectionDetail detail;
    final CollectionDetailDelegate.DetailViewHolder holder;

    RemoveFavClickListener2(CollectionDetailDelegate outer, CollectionDetail detail, CollectionDetailDelegate.DetailViewHolder holder) {
        this.outer = outer;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RemoveItemFromFavRequest request = new RemoveItemFromFavRequest().setItemId(detail.getId());
        CollectionDetailDelegate.RemoveLovedListener listener = outer.new RemoveLovedListener();
        listener.detail = detail;
        listener.holder = holder;
        new ALinkRequestHandler(listener).request(request);
    }
}
