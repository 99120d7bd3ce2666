/*
 * Builds a music-radio row with a name and three sub-item views, caching them in a
 * MusicRadioViewHolder stored as the row's tag. bindHolder sets the name, makes the whole row open
 * CollectionFragment inside ThomasActivity, and makes each sub-item pause, resume or start
 * playback depending on the shared DeviceState.deviceStatus. updatePlayStatus marks which sub-item
 * is playing; it runs from updateView and from device status events the holder receives.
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
import com.pnf.dex2jar2;

import java.util.List;

public class MusicRadioViewProvider extends ViewProvider<ContentMusicRadioModel> {

    /**
     * Fixed order: entry i is looked up into itemViews[i] and shows sub-item i of the model.
     */
    int[] subItemIds = new int[]{
            AppResources.ViewIds.channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_1,
            AppResources.ViewIds.channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_2,
            AppResources.ViewIds.channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_3
    };

    @Override
    public boolean match(ContentMusicRadioModel model) {
        return true;
    }

    @Override
    public View generateView(Context context, ContentMusicRadioModel model, ViewGroup viewGroup, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        View convertView = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_tomas_listview_musicradio, viewGroup, false);

        MusicRadioViewHolder holder = new MusicRadioViewHolder();
        holder.model = model;

        View wrapper = holder.wrapper(convertView);
        holder.rootView = wrapper;
        wrapper.setTag(holder);

        holder.nameView = (TextView) wrapper.findViewById(AppResources.ViewIds.textview_tomas_listview_musicradio_name);

        // The bound 3 matches the length of subItemIds and of itemViews.
        for (int i = 0; i < 3; i++) {
            holder.itemViews[i] = (SubItemHorizontalView) wrapper.findViewById(subItemIds[i]);
        }
        bindHolder(model, holder);

        return wrapper;
    }

    @Override
    public void updateView(Context context, ContentMusicRadioModel model, View convertView, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        MusicRadioViewHolder holder = (MusicRadioViewHolder) convertView.getTag();
        holder.model = model;
        bindHolder(model, holder);

        // After rebinding, the playing marks are refreshed from the current shared device status.
        updatePlayStatus(holder, model, DeviceState.deviceStatus);
    }

    void pauseMusic() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The pause and play requests target DeviceState.uuid and are sent without a listener, so
        // failures are not reported here.
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        request.setUuid(DeviceState.uuid);

        request.buildParams();

        new ALinkDispatcher().request(request);
    }

    void playMusic() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        PlayControlRequest request = PlayControlRequest.buildPlayRequest();
        request.setUuid(DeviceState.uuid);
        request.buildParams();

        new ALinkDispatcher().request(request);
    }

    private void playSubItem(SubItem subItem) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The arguments 0, 0L and 5 are passed as they are. This path goes through MusicPlayer
        // instead of ALinkDispatcher.
        MusicPlayer.getInstance(0).playMusic(subItem.getId(), 0L, 5);
    }

    private void bindHolder(final ContentMusicRadioModel model, MusicRadioViewHolder holder) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        holder.nameView.setText(model.getName());


        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                openCollection(v.getContext(), model);
            }
        });

        List<SubItem> list = model.getSubItemList();
        // Sub-items are bound only when there are exactly three; any other size leaves the three
        // views as an earlier bind left them.
        if (list != null && list.size() == 3) {
            for (int i = 0; i < 3; i++) {
                // A final local per pass, so each click listener keeps its own sub-item.
                final SubItem item = list.get(i);
                holder.itemViews[i].setItem(item);
                holder.itemViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dex2jar2.b(dex2jar2.a() ? 1 : 0);
                        // A sub-item counts as current when its id equals the device's item
                        // collection id; status 0 then pauses, status 1 resumes, and anything else
                        // starts the sub-item, e.g. id 7 with collection 7 and status 1 calls
                        // playMusic.
                        if (item.getId() == DeviceState.deviceStatus.getItemCollectionId() && 0 == DeviceState.deviceStatus.getPlayStatusValue()) {
                            pauseMusic();
                        } else if (item.getId() == DeviceState.deviceStatus.getItemCollectionId() && 1 == DeviceState.deviceStatus.getPlayStatusValue()) {
                            playMusic();
                        } else {
                            playSubItem(item);
                        }
                    }
                });
            }
        }

    }

    private void openCollection(Context context, ContentMusicRadioModel model) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The activity is told which fragment to show by class name, along with a type of 16.
        Intent intent = new Intent(context, ThomasActivity.class);
        intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
        intent.putExtra("type", 16);
        context.startActivity(intent);
    }

    private void updatePlayStatus(MusicRadioViewHolder holder, ContentMusicRadioModel model, DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // With no sub-item list, the marks are not changed.
        if (model.getSubItemList() == null) {
            return;
        }

        List<SubItem> list = model.getSubItemList();

        // Limited by both the list size and 3, so a shorter list updates only the first views and
        // never goes past itemViews.
        for (int i = 0; i < model.getSubItemList().size() && i < 3; i++) {
            SubItem subItem = list.get(i);
            SubItemHorizontalView itemView = holder.itemViews[i];
            // Marked as playing only when the status value is 0 and the collection id matches;
            // with status 1 every view is marked not playing.
            if (deviceStatus.getPlayStatusValue() == 0 && deviceStatus.getItemCollectionId() == subItem.getId()) {
                itemView.setPlaying(true);
            } else {
                itemView.setPlaying(false);
            }
        }
    }

    /**
     * Holds the row's views and current model, and re-marks the sub-items whenever a device status
     * event arrives.
     */
    class MusicRadioViewHolder extends ListenableViewHolder {
        View rootView;
        TextView nameView;
        SubItemHorizontalView[] itemViews = new SubItemHorizontalView[3];
        ContentMusicRadioModel model;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            updatePlayStatus(this, model, event.getDeviceStatus());
        }
    }
}
