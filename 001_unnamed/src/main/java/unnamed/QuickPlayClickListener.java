/*
 * Starts playback of a collection item on the device when its view in a CollectionBinder row is
 * clicked. It returns early with a toast when the shared device status says offline, and otherwise
 * sends a quick play request with collection and item ids. No listener is passed, so the reply is
 * not handled here.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class QuickPlayClickListener implements View.OnClickListener {

    final CollectionDetail detail;
    final CollectionBinder binder;

    QuickPlayClickListener(CollectionBinder binder, CollectionDetail detail) {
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
