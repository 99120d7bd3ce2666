/*
 * Starts playback of a collection track on tap. It sends a QuickPlayRequest through a new
 * ALinkRequestHandler with no listener, so a failure shows only as a toast.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

/**
 * 播放当前选择的
 */
class QuickPlayClickListener2 implements View.OnClickListener{
    final CollectionDetailDelegate outer;
    final CollectionDetail detail;

    QuickPlayClickListener2(CollectionDetailDelegate outer, CollectionDetail detail) {
        this.outer = outer;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        QuickPlayRequest request
                = new QuickPlayRequest().setAuditionType(QuickPlayRequest.AUDITION_TYPE_MUSIC_COLLECTION).setCollectionId(detail.getCollectionId()).setItemId(detail.getId());
        // A collection id of 0 switches the audition type to singles; the collection id and item
        // id stay set on the request.
        if(0L==detail.getCollectionId()) {
            request.setAuditionType(QuickPlayRequest.AUDITION_TYPE_SINGLES);
        }
        new ALinkRequestHandler().request(request);
    }
}
