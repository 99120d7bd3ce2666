/*
 * Opens the cache detail menu on a long press. It passes the view's context, the held cache detail
 * and the channel ID, which is read from the IChannel at the moment of the press.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.cache.modules.CacheDetail;
import com.aliyun.alink.page.soundbox.thomas.cache.viewproviders.CacheDetailViewProvider;
import com.aliyun.alink.sdk.abus.IChannel;

public class CacheDetailLongClickListener implements View.OnLongClickListener {

    final CacheDetailViewProvider provider;

    final CacheDetail detail;

    final IChannel channel;

    public CacheDetailLongClickListener(CacheDetailViewProvider provider, CacheDetail detail, IChannel channel) {
        this.provider = provider;
        this.detail = detail;
        this.channel = channel;
    }

    @Override
    public boolean onLongClick(View v) {
        provider.showMenu(v.getContext(), detail, channel.getChannelID());
        // Returning true consumes the long press, so Android does not fire a click after it.
        return true;
    }
}
