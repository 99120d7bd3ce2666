package unnamed;

import android.widget.BaseAdapter;

/**
 * A list adapter whose rows are only counted and drawn: items have no objects of their own, and a
 * row's id is its position.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
