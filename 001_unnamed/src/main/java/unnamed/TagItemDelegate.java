/*
 * Builds and rebinds list rows for Tag modules and accepts every tag. generateView inflates the
 * row, keeps its radio button and name view in a TagViewHolder stored as the view's tag, then
 * defers to updateView. updateView sets the name and checks the radio button according to
 * isSelected on this provider.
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

public class TagItemDelegate extends ViewProvider<Tag> {
    @Override
    public boolean match(Tag module) {
        return true;
    }

    @Override
    public View generateView(Context context, Tag module, ViewGroup viewGroup, IChannel channel) {
        View itemView = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.eD, viewGroup,false);
        TagViewHolder holder = new TagViewHolder();
        holder.itemView = itemView;
        holder.radioButton = (RadioButton) itemView.findViewById(AppResources3.Ids.nv);
        holder.nameView = (TextView)itemView.findViewById(AppResources3.Ids.td);
        itemView.setTag(holder);

        updateView(context,module,itemView,channel);
        return itemView;
    }

    @Override
    public void updateView(Context context, Tag module, View itemView, IChannel channel) {

        // The holder tag set by generateView must be present, so only views that generateView
        // built can be updated.
        TagViewHolder holder = (TagViewHolder) itemView.getTag();

        holder.nameView.setText(module.getName());
        // The checked state is read from isSelected on this provider, not from the Tag module.
        holder.radioButton.setChecked(this.isSelected());
    }


    class TagViewHolder{
        private RadioButton radioButton;
        private TextView nameView;
        private View itemView;

        private TagViewHolder() {}
    }
}
