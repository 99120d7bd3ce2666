/*
 * Renders a content block with a title and three sub-item views, keeping their playing marks in
 * step with the device. generateView wraps the layout in a ListenableViewHolder, so device status
 * events call updatePlayingState with the holder's current model. bindView sets the title, an open
 * listener on the block, and the sub-items with their tags and click listeners, then applies
 * SoundBoxState.deviceStatus. SubItemClickListener reads a sub-item back from its tag and calls
 * this provider to pause, resume or quick-play it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentModel;
import com.aliyun.alink.page.soundbox.uikit.home.ContentItemView;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

public class ContentViewProvider extends ViewProvider<ContentModel> {

    private String tag = "ContentViewProvider";

    class ContentViewHolder extends ListenableViewHolder {
        View rootView;
        /**
         * Replaced on every updateView, so later status events compare against the model now
         * shown.
         */
        ContentModel model;

        TextView titleView;

        ContentItemView[] itemViews = new ContentItemView[3];

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            ContentViewProvider.this.updatePlayingState(this, model, event.getDeviceStatus());
        }
    }

    @Override
    public boolean match(ContentModel contentModel) {
        return true;
    }

    @Override
    public View generateView(Context context, ContentModel contentModel, ViewGroup parent, IChannel iChannel) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        final View contentView = mInflater.inflate(AppResources3.LayoutIds.contentView, parent, false);
        ContentViewHolder holder = new ContentViewHolder();
        // listen to status changed event
        View wrapperView = holder.wrapper(contentView);
        holder.rootView = wrapperView;
        holder.model = contentModel;

        holder.titleView = (TextView) wrapperView.findViewById(AppResources3.Ids.contentTitle);
        // The loop runs over subItemViewIds, whose three entries match the three itemViews slots;
        // adding an id needs a larger array as well.
        for (int i = 0; i < subItemViewIds.length; i++) {
            holder.itemViews[i] = (ContentItemView) wrapperView.findViewById(subItemViewIds[i]);
        }
        bindView(contentModel, holder);

        return wrapperView;
    }

    /**
     * Ids of the three sub-item views in slot order; slot i shows list entry i.
     */
    int[] subItemViewIds = {AppResources3.Ids.contentItem1, AppResources3.Ids.contentItem2, AppResources3.Ids.contentItem3};

    @Override
    public void updateView(Context context, ContentModel contentModel, View view, IChannel iChannel) {
        ContentViewHolder holder = (ContentViewHolder) view.getTag();
        holder.model = contentModel;
        bindView(contentModel, holder);
    }

    void bindView(ContentModel contentModel, ContentViewHolder holder) {
        holder.titleView.setText(contentModel.getName());
        // A fresh ContentOpenListener is made per bind, so a tap opens the collection for the
        // model bound last.
        holder.rootView.setOnClickListener(new ContentOpenListener(this, contentModel));
        // list
        List<SubItem> items = contentModel.getList();
        if (items != null) {
            // Sub-items are bound only when the list has exactly three entries; otherwise the
            // views are left as they are.
            if (items.size() == 3) {
                for (int i = 0; i < 3; i++) {
                    SubItem item = items.get(i);
                    ContentItemView itemView = holder.itemViews[i];
                    itemView.setSubItem(item);
                    // The tag carries the SubItem to SubItemClickListener, which lets one listener
                    // class serve all three slots.
                    itemView.setTag(item);
                    itemView.setOnClickListener(new SubItemClickListener(this));
                }
            }
        }
        // This runs on every bind, including the first one from generateView, so a new view shows
        // the current playing item straight away.
        updatePlayingState(holder, contentModel, SoundBoxState.deviceStatus);
    }

    void updatePlayingState(ContentViewHolder holder, ContentModel contentModel, DeviceStatus status) {
        final List<SubItem> items = contentModel.getList();
        if (items == null) return;
        // an item plays when its id is the current collection and the status is 0
        for (int i = 0; i < 3 && i < items.size(); i++) {
            ContentItemView itemView = holder.itemViews[i];
            final SubItem subItem = items.get(i);
            if (subItem.getId() == status.getItemCollectionId() && status.getPlayStatusValue() == 0) {
                itemView.setPlaying(true);
            } else {
                itemView.setPlaying(false);
            }
        }
    }

    void pausePlayback() {
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        request.setUuid(SoundBoxState.deviceUuid);
        request.buildParams();
        // A new handler is made for each request; the reply is not read here.
        ALinkRequestHandler requestHandler = new ALinkRequestHandler();
        requestHandler.request(request);
    }

    void startPlayback() {
        PlayControlRequest request = PlayControlRequest.buildPlayRequest();
        request.setUuid(SoundBoxState.deviceUuid);
        request.buildParams();
        ALinkRequestHandler requestHandler = new ALinkRequestHandler();
        requestHandler.request(request);
    }

    void quickPlay(SubItem item) {
        QuickPlayRequest request = new QuickPlayRequest()
                .setAuditionType(1)
                .setCollectionId(item.getId());
        ALinkRequestHandler requestHandler = new ALinkRequestHandler();
        requestHandler.request(request);

    }
}
