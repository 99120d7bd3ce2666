/*
 * Sends a request to remove one collection item from favorites when its love button is clicked.
 * The reply goes to a new CollectionDetailItemBinder.RemoveLovedListener, which on success clears
 * the loved flag and rebinds the row.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class RemoveFavDetailClickListener implements View.OnClickListener {

    final CollectionDetail detail;
    final CollectionDetailItemBinder.CollectionDetailViewHolder holder;
    final CollectionDetailItemBinder binder;

    RemoveFavDetailClickListener(CollectionDetailItemBinder binder, CollectionDetail detail, CollectionDetailItemBinder.CollectionDetailViewHolder holder) {
        this.binder = binder;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The music favorites channel is used for every item here, whatever its type.
        RemoveItemFromFavRequest request = new RemoveItemFromFavRequest().setItemId(detail.getId())
                .setChannelId(DouglasConfigModule.musicFavoriteChannelId);
        CollectionDetailItemBinder.RemoveLovedListener listener = binder.new RemoveLovedListener();
        listener.detail = detail;
        listener.holder = holder;
        new ALinkRequestHandler(listener).request(request);
    }

}
