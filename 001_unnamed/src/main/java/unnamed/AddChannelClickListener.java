/*
 * Adds a collection as a user channel when the add-channel button is tapped. It sends an
 * add-channel request with the collection's name and id. The reply goes to an AddChannelListener
 * bound to the same collection and view holder, so the row can be redrawn when the reply arrives.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.AddChannelRequest;

class AddChannelClickListener implements View.OnClickListener {
    final CollectionChannelRenderer outer;
    final Collection collection;
    final CollectionChannelRenderer.CollectionViewHolder holder;

    AddChannelClickListener(CollectionChannelRenderer collectionChannelRenderer, Collection collection, CollectionChannelRenderer.CollectionViewHolder collectionViewHolder) {
        this.outer = collectionChannelRenderer;
        this.collection = collection;
        this.holder = collectionViewHolder;
    }

    @Override
    public void onClick(View view) {
        AddChannelRequest request = new AddChannelRequest().setChannelName(collection.getName()).setItemId(collection.getId());
        // A new listener is made for each click, built on the outer renderer so that its callbacks
        // can call bindCollection on it.
        CollectionChannelRenderer.AddChannelListener listener = outer.new AddChannelListener();
        listener.collection = collection;
        listener.holder = holder;
        new ALinkRequestHandler(listener).request(request);
    }
}
