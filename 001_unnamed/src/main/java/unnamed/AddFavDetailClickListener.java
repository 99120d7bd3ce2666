/*
 * Sends a request to add one collection item to favorites when its love button is clicked. The
 * reply goes to a new CollectionDetailItemBinder.AddLovedListener, which on success marks the item
 * loved, may post a playing-item event, and rebinds the row. Item, holder and binder are fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class AddFavDetailClickListener implements View.OnClickListener {

    final CollectionDetail detail;
    final CollectionDetailItemBinder.CollectionDetailViewHolder holder;
    final CollectionDetailItemBinder binder;

    AddFavDetailClickListener(CollectionDetailItemBinder binder, CollectionDetail detail, CollectionDetailItemBinder.CollectionDetailViewHolder holder) {
        this.binder = binder;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AddItemToFavRequest request = new AddItemToFavRequest().setItemId(detail.getId());
        // The inner listener is created per click from the given binder, and holder and detail are
        // set before the request is sent.
        CollectionDetailItemBinder.AddLovedListener listener = binder.new AddLovedListener();
        listener.holder = holder;
        listener.detail = detail;
        new ALinkRequestHandler(listener).request(request);
    }

}
