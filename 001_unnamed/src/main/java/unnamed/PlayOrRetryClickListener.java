/*
 * Retries or plays a cached item when its row is clicked, choosing by the detail's status. Either
 * way, the request goes through a new AlinkRequestRouter with no listener.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.cache.modules.CacheDetail;
import com.aliyun.alink.page.soundbox.thomas.cache.viewproviders.CacheDetailViewProvider;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.CacheFileRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;

public class PlayOrRetryClickListener implements View.OnClickListener {

    final CacheDetailViewProvider provider;

    final CacheDetail detail;

    public PlayOrRetryClickListener(CacheDetailViewProvider provider, CacheDetail detail) {
        this.provider = provider;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Status 2 retries the cache download, otherwise the item is played.
        if (2 == detail.status) {
            // A retry carries only the action and the detail id, unlike creation, which also sends
            // the name, URL and other fields.
            CacheFileRequest cacheFileRequest = new CacheFileRequest()
                    .setAction("retry")
                    .setId(detail.getId());
            AlinkRequestRouter requester = new AlinkRequestRouter();
            requester.request(cacheFileRequest);
        } else {
            // Any status other than 2 plays the single item by its id, using the singles audition
            // type.
            QuickPlayRequest playRequest = new QuickPlayRequest()
                    .setAuditionType(QuickPlayRequest.AUDITION_TYPE_SINGLES)
                    .setItemId(detail.getId());
            AlinkRequestRouter requester = new AlinkRequestRouter();
            requester.request(playRequest);
        }
    }
}
