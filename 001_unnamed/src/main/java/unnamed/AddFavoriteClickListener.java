/*
 * Marks a collection item as a favorite when its love button is tapped. It sends an
 * add-to-favorites request with the item id. The reply goes to an AddFavoriteListener that holds
 * the same detail and view holder, so the renderer can update and redraw that row.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class AddFavoriteClickListener implements View.OnClickListener {
    final CollectionDetailRenderer outer;
    final CollectionDetail detail;
    final CollectionDetailRenderer.CollectionDetailViewHolder holder;

    AddFavoriteClickListener(CollectionDetailRenderer collectionDetailRenderer, CollectionDetail collectionDetail, CollectionDetailRenderer.CollectionDetailViewHolder collectionDetailViewHolder) {
        this.outer = collectionDetailRenderer;
        this.detail = collectionDetail;
        this.holder = collectionDetailViewHolder;
    }

    @Override
    public void onClick(View view) {
        AddItemToFavRequest request = new AddItemToFavRequest().setItemId(detail.getId());
        // A fresh listener is created for each tap from the outer renderer, so its callbacks can
        // reach bindDetail.
        CollectionDetailRenderer.AddFavoriteListener listener = outer.new AddFavoriteListener();
        listener.holder = holder;
        listener.detail = detail;
        new ALinkRequestHandler(listener).request(request);
    }
}
