/*
 * Builds and rebinds list rows for ringtone categories, each showing a name and a radio button.
 * generateView inflates a row, caches its views in a RingtoneViewHolder stored as the row tag,
 * then hands off to updateView, which recycled rows also go through. A tap checks the radio button
 * and posts a RingtoneTypeSelectedEvent on the channel id given through setChannel. When the
 * screen is a RingtoneActivity, the tap also closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RingtoneType;
import com.aliyun.alink.page.soundbox.timing.ringtone.RingtoneActivity;
import com.aliyun.alink.page.soundbox.timing.ringtone.RingtoneTypeSelectedEvent;
import com.aliyun.alink.sdk.abus.IChannel;

public class RingtoneAdapter extends ViewType<RingtoneType> {

    /**
     * Channel id the selection event is posted on; it stays 0 until setChannel is called, so set
     * it before rows can be tapped.
     */
    private int channel;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public RingtoneAdapter setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public View generateView(Context context, RingtoneType itemData, ViewGroup parent, IChannel ch) {
        View itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.Layout.soundbox_listview_item_category, parent, false);
        RingtoneViewHolder holder = new RingtoneViewHolder();
        holder.itemView = itemView;
        holder.radioButton = (RadioButton) itemView.findViewById(ResourceIds.ViewIds.radiobutton_soundbox_category);
        holder.titleView = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_category);
        // updateView reads the holder back from this tag, so the tag must be set before that call.
        itemView.setTag(holder);

        updateView(context, itemData, itemView, ch);
        return itemView;
    }

    @Override
    public void updateView(Context context, RingtoneType itemData, View convertView, IChannel ch) {
        RingtoneViewHolder holder = (RingtoneViewHolder) convertView.getTag();
        holder.titleView.setText(itemData.getName());
        // isSelected() takes no item, so the checked state it gives does not depend on itemData.
        holder.radioButton.setChecked(isSelected());

        // A new listener is attached on every bind, so a recycled row acts on the item it
        // currently shows.
        convertView.setOnClickListener(new RingtoneClickListener(holder.radioButton, itemData, ch));
    }

    class RingtoneViewHolder {
        private RadioButton radioButton;
        private TextView titleView;
        private View itemView;

        private RingtoneViewHolder() {}
    }

    class RingtoneClickListener implements View.OnClickListener {

        private IChannel channel;
        private RadioButton button;
        private RingtoneType type;

        public RingtoneClickListener(RadioButton button, RingtoneType type, IChannel channel) {
            this.button = button;
            this.type = type;
            this.channel = channel;
        }

        @Override
        public void onClick(View view) {
            button.setChecked(true);
            // Posts on the adapter's int channel from setChannel, with the type captured when the
            // row was last bound.
            AlinkApplication.postEvent(RingtoneAdapter.this.channel, new RingtoneTypeSelectedEvent(type));

            // Going back happens only when the row lives inside RingtoneActivity; elsewhere the
            // posted event alone reports the choice.
            if (view.getContext() instanceof RingtoneActivity) {
                Activity activity = ((Activity) view.getContext());
                activity.onBackPressed();
            }
        }
    }
}
