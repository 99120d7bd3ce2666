package unnamed;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * Opens the detail screen of a collection when it is tapped. It posts a push-fragment event that
 * names CollectionDetailFragment and carries the collection id and name as arguments.
 */
class CollectionChannelClickListener implements View.OnClickListener {
    final CollectionDelegate owner;
    final Collection collection;

    CollectionChannelClickListener(CollectionDelegate collectionDelegate, Collection collection) {
        this.owner = collectionDelegate;
        this.collection = collection;
    }

    @Override
    public void onClick(View view) {
        // The event can only be posted through an IChannel, so a tap in a view whose context is
        // not one does nothing.
        if (view.getContext() instanceof IChannel) {
            Bundle bundle = new Bundle(1);
            bundle.putLong("key_collection_id", collection.getId());
            bundle.putString("key_collection_name", collection.getName());
            PushFragmentEvent event = new PushFragmentEvent(CollectionDetailFragment.class.getName(), bundle, "CollectionDetailFragment");
            AlinkApplication.postEvent((IChannel) view.getContext(), event);
        }
    }
}
