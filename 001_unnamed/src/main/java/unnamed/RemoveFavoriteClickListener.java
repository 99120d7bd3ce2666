/*
 * Removes a collection item from favorites when its love button is tapped in the loved state. It
 * sends a remove request with the item id. The reply goes to a RemoveFavoriteListener holding the
 * same detail and holder, so the renderer can clear the loved flag and redraw the row.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class RemoveFavoriteClickListener implements View.OnClickListener {
    final CollectionDetailRenderer outer;
    final CollectionDetail detail;
    final CollectionDetailRenderer.CollectionDetailViewHolder holder;

    RemoveFavoriteClickListener(CollectionDetailRenderer collectionDetailRenderer, CollectionDetail collectionDetail, CollectionDetailRenderer.CollectionDetailViewHolder collectionDetailViewHolder) {
        this.outer = collectionDetailRenderer;
        this.detail = collectionDetail;
        this.holder = collectionDetailViewHolder;
    }

    @Override
    public void onClick(View view) {
        RemoveItemFromFavRequest request = new RemoveItemFromFavRequest().setItemId(detail.getId());
        // A new listener is built from the outer renderer for each tap, so its callbacks can reach
        // bindDetail.
        CollectionDetailRenderer.RemoveFavoriteListener listener = outer.new RemoveFavoriteListener();
        listener.detail = detail;
        listener.holder = holder;
        new ALinkRequestHandler(listener).request(request);
    }
}
