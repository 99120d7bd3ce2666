/*
 * Starts radio-style playback of a collection on the device when its row is tapped. The request
 * carries the collection id as the item id and the current device uuid from DeviceState. No
 * listener is passed, so the outcome is not reported back.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;

class QuickPlayClickListener3 implements View.OnClickListener {
    final CollectionChannelRenderer outer;
    final Collection collection;

    QuickPlayClickListener3(CollectionChannelRenderer collectionChannelRenderer, Collection collection) {
        this.outer = collectionChannelRenderer;
        this.collection = collection;
    }

    @Override
    public void onClick(View view) {
        QuickPlayRequest request = new QuickPlayRequest().setItemId(collection.getId()).setUUID(DeviceState.uuid).setAuditionType(QuickPlayRequest.AUDITION_TYPE_MUSIC_RADIO);
        new ALinkRequestHandler().request(request);
    }
}
