/*
 * Builds and rebinds the track rows of a collection detail list and handles loving and unloving a
 * track. Each row carries a DetailViewHolder as its tag. bindView numbers the title by position,
 * fills the info line and wires the loved button to AddFavClickListener2 or
 * RemoveFavClickListener2 according to isLoved; the row itself goes to QuickPlayClickListener2.
 * Request results come back to AddLovedListener or RemoveLovedListener, which flip the loved flag,
 * post a PlayingItemLovedEvent when SoundBoxState shows the item playing, and rebind the row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

public class CollectionDetailDelegate extends ViewProvider<CollectionDetail>{
    @Override
    public boolean match(CollectionDetail module) {
        return true;
    }

    @Override
    public View generateView(Context context,CollectionDetail module,ViewGroup viewGroup,IChannel channel) {
        View itemView = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.fc, viewGroup,false);

        DetailViewHolder holder = new DetailViewHolder();
        View convertView = holder.wrapper(itemView);
        holder.detail = module;
        // position comes from the inherited provider state and is copied into the holder, because
        // bindView reads it from the holder.
        holder.position = position;
        holder.itemView = convertView;
        holder.lovedButton = (TextView) convertView.findViewById(AppResources3.Ids.tF);
        holder.playingView = (PlayingTextView) convertView.findViewById(AppResources3.Ids.tR);
        holder.infoView = (TextView) convertView.findViewById(AppResources3.Ids.tQ);
        convertView.setTag(holder);
        bindView(holder, module);

        return convertView;
    }

    @Override
    public void updateView(Context context, CollectionDetail module, View itemView, IChannel channel) {
        DetailViewHolder holder = (DetailViewHolder) itemView.getTag();
        holder.detail = module;
        holder.position = position;
        bindView(holder,module);
    }
    void bindView(DetailViewHolder holder,CollectionDetail detail){
        // Numbering is 1-based, so position 0 shows "1.Name".
        holder.playingView.setText((holder.position + 1)+"."+detail.getName());

        // The info line is the provider, then "-artist" and "-duration", each only when non-empty.
        // For example, provider P with duration 3:20 and no artist gives "P-3:20".
        StringBuilder provider = new StringBuilder(detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            provider.append("-").append(detail.getArtist());
        }

        if (!TextUtils.isEmpty(detail.getDuration())) {
            provider.append("-").append(detail.getDuration());
        }
        holder.infoView.setText(provider.toString());


        // The selected state, label and listener change together, so a tap always sends the
        // request opposite to the current loved state.
        if(detail.isLoved()){
            holder.lovedButton.setSelected(true);
            holder.lovedButton.setText(AppResources3.Ids2.oe);
            holder.lovedButton.setOnClickListener(new RemoveFavClickListener2(this,detail,holder));

        }else {
            holder.lovedButton.setSelected(false);
            holder.lovedButton.setText(AppResources3.Ids2.ob);
            holder.lovedButton.setOnClickListener(new AddFavClickListener2(this,detail,holder));
        }

        holder.itemView.setOnClickListener(new QuickPlayClickListener2(this,detail));

        // Unlike the collection rows, this compares the playing item's id with this track's id.
        updateStatus(holder,detail,SoundBoxState.deviceStatus);
    }


    void updateStatus(DetailViewHolder holder,CollectionDetail detail,DeviceStatus deviceStatus){
        if(deviceStatus.getItemId()==detail.getId()){
            holder.playingView.setStatus(deviceStatus.getPlayStatusValue()== DeviceStatus.STATUS_PLAY ? PlayingTextView.Status.Playing :PlayingTextView.Status.Pause);
        }else {
            holder.playingView.setStatus(PlayingTextView.Status.Stop);
        }
    }
    class DetailViewHolder extends ListenableViewHolder {
        CollectionDetail detail;
        int position;
        View itemView;
        TextView lovedButton;

        PlayingTextView playingView;
        TextView infoView;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updateStatus(this,detail,event.getDeviceStatus());
        }
    }


    /**
     * AddFavClickListener2 assigns holder and detail after construction and before the request is
     * sent.
     */
    class AddLovedListener implements ALinkBusiness.IListener{
        DetailViewHolder holder;
        CollectionDetail detail;
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            detail.setLoved(true);
            // The event is posted only when the loved item is the one playing and the row's
            // context is an IChannel, which postEvent takes as its target.
            if(SoundBoxState.deviceStatus.getItemId()==detail.getId()&&holder.itemView.getContext() instanceof IChannel){
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), PlayingItemLovedEvent.build(detail.getId(),true,1));
            }
            // The holder may have been rebound to another item while the request ran. Rebinding
            // only when it still shows this detail keeps a reused row from showing the wrong
            // track.
            if(holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // For network and busy errors, ALinkRequestHandler.onFailed has already rewritten this
            // description before calling here.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Works like AddLovedListener in reverse: it clears the loved flag and posts the event with
     * loved set to false. RemoveFavClickListener2 fills its fields.
     */
    class RemoveLovedListener implements ALinkBusiness.IListener{
        DetailViewHolder holder;
        CollectionDetail detail;
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            detail.setLoved(false);
            if(SoundBoxState.deviceStatus.getItemId()==detail.getId()&&holder.itemView.getContext() instanceof IChannel){
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), PlayingItemLovedEvent.build(detail.getId(),false,1));
            }
            if(holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }


}
