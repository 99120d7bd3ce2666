/*
 * Removes a user channel when the "added" button of a channel row is tapped. It sends a
 * delete-channel request, and the reply goes to a DeleteChannelListener that holds the same
 * collection and holder, so the row can switch back to the add state.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.DeleteChannelRequest;

class DeleteChannelClickListener implements View.OnClickListener {
    final CollectionChannelRenderer outer;
    final Collection collection;
    final CollectionChannelRenderer.CollectionViewHolder holder;

    DeleteChannelClickListener(CollectionChannelRenderer collectionChannelRenderer, Collection collection, CollectionChannelRenderer.CollectionViewHolder collectionViewHolder) {
        this.outer = collectionChannelRenderer;
        this.collection = collection;
        this.holder = collectionViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Identifies the channel by channelId, which the add reply also sets, not by the
        // collection id.
        DeleteChannelRequest request = new DeleteChannelRequest().setChannelId(collection.channelId);
        CollectionChannelRenderer.DeleteChannelListener listener = outer.new DeleteChannelListener();
        listener.collection = collection;
        listener.holder = holder;
        new ALinkRequestHandler(listener).request(request);
    }
}
