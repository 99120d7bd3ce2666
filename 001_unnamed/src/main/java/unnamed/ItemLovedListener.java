/*
 * Handles the reply to a favourite add or remove request for one item. On success it posts a
 * PlayingItemLovedEvent for that item to the owner's current app id; on failure it shows the
 * server's result description as a toast.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;

class ItemLovedListener implements ALinkBusiness.IListener {
    final TomasController owner;
    final long itemId;
    ItemLovedListener(TomasController l,long itemId){
        this.owner = l;
        this.itemId = itemId;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        boolean removeFromLove = false;
        // The flag is false only when the request context is a RemoveItemFromFavRequest, which
        // toggleLoveAudio sets on its remove requests; add requests give true.
        if(!(request.getContext() instanceof RemoveItemFromFavRequest)){
            removeFromLove = true;
        }

        PlayingItemLovedEvent event = PlayingItemLovedEvent.build(itemId,removeFromLove, 2);
        AlinkApplication.postEvent(owner.appId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
    }
}
