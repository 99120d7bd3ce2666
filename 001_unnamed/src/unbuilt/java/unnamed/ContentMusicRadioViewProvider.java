/*
 * Renders the radio block: a title and three sub-items, each wired to playback controls.
 * generateView wraps the inflated layout in a ListenableViewHolder, so device status events reach
 * the holder and refresh which sub-item shows as playing, using the holder's current model.
 * bindModel sets the title and the click handlers. updateView rebinds and also applies the current
 * SoundBoxState status. Item clicks call back into this provider to pause, resume or play.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.thomas.ThomasActivity;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentMusicRadioModel;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;
import com.aliyun.alink.page.soundbox.uikit.textview.SubItemHorizontalView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

public class ContentMusicRadioViewProvider extends ViewProvider<ContentMusicRadioModel> {

    /**
     * Holds the bound model, so status events, which carry only the new DeviceStatus, know which
     * sub-items to compare.
     */
    class MusicRadioViewHolder extends ListenableViewHolder {
        View root;
        ContentMusicRadioModel model;
        TextView titleView;
        SubItemHorizontalView[] itemViews = new SubItemHorizontalView[3];

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            ContentMusicRadioViewProvider.this.updatePlayingState(this, model, event.getDeviceStatus());
        }
    }

    @Override
    public boolean match(ContentMusicRadioModel contentModel) {
        return true;
    }

    @Override
    public View generateView(Context context, ContentMusicRadioModel moduleData, ViewGroup parent, IChannel channel) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(AppResources3.LayoutIds.musicRadioView, parent, false);

        MusicRadioViewHolder holder = new MusicRadioViewHolder();
        holder.model = moduleData;
        // The wrapper, not the inflated view, gets the tag and is returned, so updateView must
        // receive this wrapper for its getTag cast to work.
        View wrapper = holder.wrapper(view);
        holder.root = wrapper;
        wrapper.setTag(holder);

        holder.titleView = (TextView) wrapper.findViewById(AppResources3.Ids.musicRadioTitle);
        for (int i = 0; i < 3; i++) {
            holder.itemViews[i] = (SubItemHorizontalView) wrapper.findViewById(subItemViewIds[i]);
        }
        // This only binds content; the playing marks come later from updateView or from the next
        // status event.
        bindModel(moduleData, holder);
        return wrapper;
    }

    /**
     * The order matches the indices of itemViews and of the model's sub-item list.
     */
    int[] subItemViewIds = {AppResources3.Ids.musicRadioItem1, AppResources3.Ids.musicRadioItem2, AppResources3.Ids.musicRadioItem3};

    @Override
    public void updateView(Context context, ContentMusicRadioModel moduleData, View view, IChannel channel) {
        MusicRadioViewHolder holder = (MusicRadioViewHolder) view.getTag();
        // As in updateView in ContentViewProvider, holder.model is reassigned here, so status
        // events use the current model.
        holder.model = moduleData;
        bindModel(moduleData, holder);
        updatePlayingState(holder, moduleData, SoundBoxState.deviceStatus);
    }

    void pausePlayback() {
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        // The target device comes from SoundBoxState.deviceUuid and is set before buildParams
        // runs.
        request.setUuid(SoundBoxState.deviceUuid);
        request.buildParams();
        // A new handler is made for each call; nothing here waits for or reads the reply.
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

    void playItem(SubItem item) {
        TomasController.getInstance(0).playMusic(item.getId(), 0L, 5);
    }

    private void bindModel(ContentMusicRadioModel model, MusicRadioViewHolder holder) {
        // 电台
        holder.titleView.setText(model.getName());
        holder.root.setOnClickListener(new MusicRadioClickListener(this, model));

        final List<SubItem> subItems = model.getSubItemList();

        // A null list leaves the sub-item views untouched, and a list of any length other than
        // three is skipped too. The title and block click are still set in both cases.
        if (subItems == null) return;
        if (subItems.size() == 3) {
            for (int i = 0; i < 3; i++) {
                SubItem item = subItems.get(i);
                holder.itemViews[i].setItem(item);
                // Each view gets a listener holding its own SubItem, so a rebind replaces it with
                // one for the new item.
                holder.itemViews[i].setOnClickListener(new MusicRadioItemClickListener(this, item));
            }
        }


    }

    void openCollection(Context context, ContentMusicRadioModel contentMusicRadioModel) {
        Intent intent = new Intent(context, ThomasActivity.class);
        intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
        // The type extra is a fixed value, and no tagCode is added, unlike in ContentOpenListener.
        intent.putExtra("type", 16);
        context.startActivity(intent);
    }

    /**
     * 我们确定Audio实例以itemCollectionId为准.
     */
    private void updatePlayingState(MusicRadioViewHolder holder, ContentMusicRadioModel contentMusicRadioModel, DeviceStatus deviceStatus) {
        if (contentMusicRadioModel.getSubItemList() == null) return;
        final List<SubItem> items = contentMusicRadioModel.getSubItemList();
        for (int i = 0; i < contentMusicRadioModel.getSubItemList().size(); i++) {
            // Caps the loop at the three item views: with five sub-items only the first three are
            // marked, and with two only those two.
            if (i >= 3) break;
            SubItem subItem = items.get(i);
            SubItemHorizontalView itemView = holder.itemViews[i];
            // A view is marked playing only when the status value is 0 and the device's collection
            // id equals this sub-item's id; every other checked view is cleared.
            if (deviceStatus.getPlayStatusValue() == 0 && deviceStatus.getItemCollectionId() == subItem.getId()) {
                itemView.setPlaying(true);
            } else {
                itemView.setPlaying(false);
            }
        }
    }
}
