/*
 * Starts playback of one collection item on the device when its row is clicked. The click first
 * checks the shared device status and stops with a toast when the device is offline. Otherwise it
 * sends a quick play request carrying collection and item ids, and no listener is given, so the
 * reply is not handled here.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class DetailQuickPlayClickListener implements View.OnClickListener {

    final CollectionDetail detail;
    final CollectionDetailItemBinder binder;

    DetailQuickPlayClickListener(CollectionDetailItemBinder binder, CollectionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (new OfflineChecker().maybeDeviceOffline(v.getContext())) {
            return;
        }
        QuickPlayRequest request = new QuickPlayRequest()
                .setAuditionType(QuickPlayRequest.AUDITION_TYPE_MUSIC_COLLECTION)
                .setCollectionId(detail.getCollectionId()).setItemId(detail.getId());
        // items without a collection use a different audition type
        if (0 == detail.getCollectionId()) {
            request.setAuditionType(QuickPlayRequest.AUDITION_TYPE_SINGLES);
        }
        new ALinkRequestHandler().request(request);
    }

}
