/*
 * Sends a request to remove one collection item from favorites when its view in a CollectionBinder
 * row is clicked. The favorites channel is picked from the item's type. The reply goes to a new
 * CollectionBinder.RemoveFavListener carrying the same item and holder.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class RemoveFavClickListener implements View.OnClickListener {

    final CollectionDetail detail;
    final CollectionBinder.CollectionItemViewHolder holder;
    final CollectionBinder binder;

    RemoveFavClickListener(CollectionBinder binder, CollectionDetail detail, CollectionBinder.CollectionItemViewHolder holder) {
        this.binder = binder;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RemoveItemFromFavRequest request = new RemoveItemFromFavRequest().setItemId(detail.getId());
        // Type 5 uses the music favorites channel and type 4 the program favorites channel; any
        // other type sends no channel id.
        if (detail.getType() == 5) {
            request.setChannelId(DouglasConfigModule.musicFavoriteChannelId);
        } else if (detail.getType() == 4) {
            request.setChannelId(DouglasConfigModule.programFavoriteChannelId);
        }
        CollectionBinder.RemoveFavListener listener = binder.new RemoveFavListener();
        listener.detail = detail;
        listener.holder = holder;
        new ALinkRequestHandler(listener).request(request);
    }

}
