/*
 * Plays a single collection item on the device when its row is tapped. The request uses the
 * music-collection audition type by default.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

class DetailQuickPlayClickListener2 implements View.OnClickListener {
    final CollectionDetailRenderer outer;
    final CollectionDetail detail;

    DetailQuickPlayClickListener2(CollectionDetailRenderer collectionDetailRenderer, CollectionDetail collectionDetail) {
        this.outer = collectionDetailRenderer;
        this.detail = collectionDetail;
    }

    @Override
    public void onClick(View view) {
        QuickPlayRequest request = new QuickPlayRequest().setAuditionType(QuickPlayRequest.AUDITION_TYPE_MUSIC_COLLECTION).setCollectionId(detail.getCollectionId()).setItemId(detail.getId());
        // Example: a collectionId of 0 turns the request into a singles play, while collection id
        // 0 and the item id are still sent; any other id keeps the collection type.
        if (0L == detail.getCollectionId()) {
            request.setAuditionType(QuickPlayRequest.AUDITION_TYPE_SINGLES);
        }
        // No listener is passed, so the result of the play request is not reported back here.
        new ALinkRequestHandler().request(request);
    }
}
