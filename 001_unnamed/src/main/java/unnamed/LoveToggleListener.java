/*
 * Handles the reply to a love toggle for the running item shown in a PlayBar; loved holds the
 * state from before the request. On success it flips the item, sets the matching icon text and
 * notifies the bar's listener. On failure it shows the server's description as a toast.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglasv2.view.PlayBar;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;

public class LoveToggleListener implements ALinkBusiness.IListener {
    final PlayBar playBar;

    final RunningItem item;

    final boolean loved;

    public LoveToggleListener(PlayBar playBar, RunningItem item, boolean loved) {
        this.playBar = playBar;
        this.item = item;
        this.loved = loved;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Every write here uses !loved. So loved=false makes the item loved, shows the loved icon
        // and reports true.
        item.setLoved(!loved);
        if (!loved) {
            playBar.love.setText(ResourceIds.StringIds.icon_play_loved);
        } else {
            playBar.love.setText(ResourceIds.StringIds.icon_play_love);
        }
        if (playBar.onLovedChangedListener != null) {
            playBar.onLovedChangedListener.onLoveChanged(item, !loved);
        }
    }

    /**
     * Only shows the description from the response's result; the item and the bar stay unchanged,
     * so the old state remains visible.
     */
    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Toast for feedback.
        ToastHelperHolder.instance().toast(playBar.getContext(), aLinkResponse.getResult().description);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
