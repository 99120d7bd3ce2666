/*
 * Binds a category Tag to a list row. generateView inflates the row, caches its radio button and
 * label in a CategoryHolder set as the view's tag, and hands off to updateView, which recycled
 * rows also use. The label shows the tag's name, and the radio button follows the inherited
 * isSelected() result rather than any field of the Tag.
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

/**
 * 分类
 */

public class CategoryViewBinder extends BaseViewProvider<Tag> {
    /**
     * Accepts every Tag, so this binder answers for any tag it is offered.
     */
    @Override
    public boolean match(Tag data) {
        return true;
    }

    @Override
    public View generateView(Context context, Tag data, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_category, parent, false);

        CategoryHolder holder = new CategoryHolder();
        holder.itemView = view;
        holder.radioButton = (RadioButton) view.findViewById(ResourceIds.ViewIds.radiobutton_soundbox_category);
        holder.label = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_category);

        view.setTag(holder);
        updateView(context, data, view, channel);
        return view;
    }

    @Override
    public void updateView(Context context, Tag data, View view, IChannel channel) {
        CategoryHolder holder = (CategoryHolder) view.getTag();
        holder.label.setText(data.getName());
        holder.radioButton.setChecked(isSelected());
    }

    class CategoryHolder {
        private View itemView;
        private RadioButton radioButton;
        private TextView label;

        private CategoryHolder() {}
    }
}
