/*
 * Reports a click on a grouped row to the adapter's group-item listener, if one is set. The
 * groupable is passed on cast to BaseItem, so it must be a BaseItem or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.adapter.SimpleGroupAdapter;
import com.aliyun.alink.page.health.models.BaseItem;

public class GroupItemClickListener implements View.OnClickListener {
    final SimpleGroupAdapter adapter;
    final IGroupable groupable;

    public GroupItemClickListener(SimpleGroupAdapter adapter, IGroupable groupable) {
        this.adapter = adapter;
        this.groupable = groupable;
    }

    @Override
    public void onClick(View paramView) {
        if (this.adapter.mOnGroupItemClickedListener != null) {
            adapter.mOnGroupItemClickedListener.onGroupItemClicked(paramView, (BaseItem) groupable);
        }
    }
}
