/*
 * On click, asks for a new cache file for the held channel detail. It builds a CacheFileRequest
 * with action "new", the provider's cache type and the detail's id, name, play URL, logo, artist
 * and collection name, then sends it through a new AlinkRequestRouter.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetail;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.CacheFileRequest;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelDetailViewProvider;

public class ChannelDetailCacheClickListener implements View.OnClickListener {

    final ChannelDetailViewProvider provider;

    final ChannelDetail detail;

    public ChannelDetailCacheClickListener(ChannelDetailViewProvider provider, ChannelDetail detail) {
        this.provider = provider;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Create cache.
        CacheFileRequest cacheRequest = new CacheFileRequest()
                .setAction("new")
                .setType(provider.cacheType)
                .setId(detail.getId())
                .setName(detail.getName())
                .setPlayUrl(detail.getPlayUrl())
                .setLogo(detail.getLogo())
                .setArtist(detail.getArtist())
                .setCollectionName(detail.getCollectionName());
        // CacheFileListener is an inner class bound to this provider instance, so the router's
        // reply is handled against that provider's state.
        ChannelDetailViewProvider.CacheFileListener listener = provider.new CacheFileListener();
        AlinkRequestRouter requester = new AlinkRequestRouter(listener);
        requester.request(cacheRequest);
    }
}
