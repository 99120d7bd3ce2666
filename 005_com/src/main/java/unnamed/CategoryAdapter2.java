/*
 * Shows each Tag as a list row made of a radio button and a label. generateView inflates the row,
 * caches its two child views in a CategoryHolder stored as the view's tag, then calls updateView.
 * updateView reads that holder back to refill the label from the tag name and the checked state
 * from isSelected().
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.thomas.home.modules.Tag;
import com.aliyun.alink.sdk.abus.IChannel;

public class CategoryAdapter2 extends ViewProvider<Tag> {

    class CategoryHolder {
        private View         view;
        private RadioButton  radioButton;
        private TextView textView;

        private CategoryHolder() {}
    }

    @Override
    public boolean match(Tag data) {
        // Returns true for any Tag.
        return true;
    }

    @Override
    public View generateView(Context context, Tag data, ViewGroup container, final IChannel channel) {
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_listview_item_category, container, false);

        CategoryHolder holder = new CategoryHolder();
        holder.view = view;
        holder.radioButton = (RadioButton) view.findViewById(AppResources.ViewIds.radiobutton_soundbox_category);
        holder.textView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_category);
        // updateView casts the view's tag back to CategoryHolder, so it only works on rows built
        // here.
        view.setTag(holder);

        updateView(context, data, view, channel);

        return view;
    }

    @Override
    public void updateView(Context context, Tag data, View view, final IChannel channel) {
        CategoryHolder holder = (CategoryHolder) view.getTag();
        holder.textView.setText(data.getName());
        holder.radioButton.setChecked(isSelected());
    }
}
