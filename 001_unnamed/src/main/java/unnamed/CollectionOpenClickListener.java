/*
 * Opens the detail page of one collection when its row is clicked, by posting a PushFragmentEvent
 * for CollectionDetailFragment with the collection's id and name in a bundle. The event is posted
 * on the view's context, so a click does nothing when that context is not an IChannel.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglasv2.search.fragments.CollectionDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.sdk.abus.IChannel;

class CollectionOpenClickListener implements View.OnClickListener {

    final Collection collection;
    final CollectionItemBinder binder;

    CollectionOpenClickListener(CollectionItemBinder binder, Collection collection) {
        this.binder = binder;
        this.collection = collection;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof IChannel) {
            Bundle bundle = new Bundle(1);
            // These two keys are what the pushed fragment receives in its bundle, so renaming them
            // breaks the handoff.
            bundle.putLong("key_collection_id", collection.getId());
            bundle.putString("key_collection_name", collection.getName());
            PushFragmentEvent event = new PushFragmentEvent(CollectionDetailFragment.class.getName(), bundle, "CollectionDetailFragment");
            AlinkApplication.postEvent((IChannel) v.getContext(), event);
        }
    }

}
