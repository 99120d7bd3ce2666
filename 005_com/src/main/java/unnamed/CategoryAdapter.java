/*
 * Each list row shows one category with a radio button whose checked state comes from the base
 * class's isSelected(). Tapping a row checks its radio, posts a back event on the row's IChannel
 * and then posts a CategorySelectedEvent on the separate channel number given through setChannel.
 * generateView builds the holder, stores it as the tag and then hands over to updateView.
 * updateView does all the binding, so new and recycled rows go through the same steps.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.favorite.events.CategorySelectedEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.sdk.abus.IChannel;

public class CategoryAdapter extends ViewType<Category> {

    /**
     * This plain int is a different channel from the IChannel passed to each row: category
     * selections are posted here. It stays 0 until setChannel is called.
     */
    private int channel;

    public CategoryAdapter setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public View generateView(Context context, Category category, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_category, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder();
        holder.root = view;
        holder.radio = (RadioButton) view.findViewById(ResourceIds.ViewIds.radiobutton_soundbox_category);
        holder.label = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_category);
        // The tag has to be set before updateView is called, because updateView reads the holder
        // back from it.
        view.setTag(holder);

        updateView(context, category, view, channel);
        return view;
    }

    @Override
    public void updateView(Context context, Category category, View view, IChannel channel) {

        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        holder.label.setText(category.getName());
        // The checked state comes from the base class's isSelected(), not from the category
        // itself.
        holder.radio.setChecked(isSelected());
        // The click listener is replaced on every update, so it always refers to the category
        // bound last.
        view.setOnClickListener(new CategoryClickListener(holder.radio, category, channel));
    }

    class CategoryClickListener implements View.OnClickListener {

        private RadioButton radio;
        private Category category;
        private IChannel channel;

        public CategoryClickListener(RadioButton radio, Category category, IChannel channel) {
            this.radio = radio;
            this.category = category;
            this.channel = channel;
        }

        @Override
        public void onClick(View view) {
            // The radio is checked at once, before any event is posted. The back event then goes
            // to the row's IChannel, and the selection event goes to the adapter's int channel.
            radio.setChecked(true);
            AlinkApplication.postEvent(channel, new BackMenuPressedEvent());
            AlinkApplication.postEvent(CategoryAdapter.this.channel, new CategorySelectedEvent(category));
        }
    }

    class CategoryViewHolder {
        private RadioButton radio;
        private View root;
        private TextView label;
    }
}
