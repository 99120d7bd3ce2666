/*
 * Sends a request to add one collection item to favorites when its view is clicked. The result
 * goes to a new CollectionBinder.AddFavListener that carries the same item and view holder. The
 * item, holder and binder are fixed at construction, so each instance serves the single binding it
 * was created for.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class AddFavClickListener implements View.OnClickListener {

    final CollectionDetail detail;
    final CollectionBinder.CollectionItemViewHolder holder;
    final CollectionBinder binder;

    AddFavClickListener(CollectionBinder binder, CollectionDetail detail, CollectionBinder.CollectionItemViewHolder holder) {
        this.binder = binder;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AddItemToFavRequest request = new AddItemToFavRequest().setItemId(detail.getId());
        // A fresh inner listener is made for every click, and its holder and detail are filled in
        // before the request starts.
        CollectionBinder.AddFavListener listener = binder.new AddFavListener();
        listener.holder = holder;
        listener.detail = detail;
        new ALinkRequestHandler(listener).request(request);
    }

}
