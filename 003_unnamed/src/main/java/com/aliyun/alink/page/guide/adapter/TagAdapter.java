/*
 * TagAdapter fills a GridView with tag cells, each showing an icon and a text from parallel arrays
 * copied at construction. Each cell's height is half the grid's height less 2dp, so the cells form
 * two rows that fill the grid. Calling setSelectIndex flips one tag's selected flag, and getView
 * draws selected tags with the selected indicator and background. getSelectTagList collects the
 * texts of the selected tags in index order. If the constructor rejects its input, the arrays stay
 * null and getCount reports zero cells.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ResourceIds3;

public class TagAdapter extends BaseAdapter {
    private Context mContext;
    private int[] mTagResourceID;
    private String[] mTagText;
    private boolean[] mSelectFlag;
    private final String TAG = "TagAdapter";
    private AbsListView.LayoutParams param;
    private GridView mGv;


    /**
     * tagText must be no longer than tagResourceID, or the second arraycopy throws; a shorter
     * tagText leaves null texts at the end.
     */
    public TagAdapter(Context context, int[] tagResourceID, String[] tagText, GridView gv) {
        super();
        log("adapter");
        mContext = context;
        // On rejected input only an error is logged and mGv is never set, so the arrays stay null
        // and getCount returns 0.
        if (tagResourceID == null || tagResourceID.length == 0 || tagText == null || tagText.length == 0) {
            ALog.e(TAG, "resource id not be null");
        } else {
            mTagResourceID = new int[tagResourceID.length];
            mTagText = new String[tagResourceID.length];
            mSelectFlag = new boolean[tagResourceID.length];
            System.arraycopy(tagResourceID, 0, this.mTagResourceID, 0, tagResourceID.length);
            System.arraycopy(tagText, 0, this.mTagText, 0, tagText.length);
            // New boolean arrays already start false, so no tag begins selected.
            Arrays.fill(mSelectFlag, false);
            mGv = gv;
        }
    }

    @Override
    public int getCount() {
        if (mTagResourceID == null) {
            return 0;
        } else {
            log("" + mTagResourceID.length);
            return mTagResourceID.length;
        }
    }

    /**
     * Repeated calls flip the flag back and forth; an index outside the tag range, or an adapter
     * built from rejected input, makes this throw.
     */
    public void setSelectIndex(int index) {
        mSelectFlag[index] = !mSelectFlag[index];
    }

    /**
     * Returns a new list, so changing it does not change the selection.
     */
    public List<String> getSelectTagList() {
        List<String> selectTag = new ArrayList<String>();
        for (int i = 0; i < mSelectFlag.length; i++) {
            if (mSelectFlag[i]) {
                selectTag.add(mTagText[i]);
            }
        }

        return selectTag;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The 2dp gap is converted to pixels for the screen density before halving; at density 3
        // with a 606px grid, (606 - 6) / 2 = 300px per cell.
        param = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (mGv.getHeight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics())) / 2);
        // A new cell is inflated on every call and the passed-in view is not used, so each cell
        // reflects the current flags.
        View view1 = LayoutInflater.from(mContext).inflate(ResourceIds3.layout.tag_item, null);
        view1.setLayoutParams(param);
        ViewHolder holder = new ViewHolder();
        holder.background = view1.findViewById(ResourceIds3.id.tag_background);
        holder.title = (TextView) view1.findViewById(ResourceIds3.id.tag_title);
        holder.indicator = view1.findViewById(ResourceIds3.id.tag_indicator);
        holder.icon = (ImageView) view1.findViewById(ResourceIds3.id.tag_icon);
        // The icon comes from the resource ID at this position, so positions map one to one onto
        // the constructor arrays.
        holder.icon.setImageResource(mTagResourceID[i]);

        if (mSelectFlag[i]) {
            holder.indicator.setBackgroundResource(ResourceIds3.drawable.tag_indicator_selected);
            holder.background.setBackgroundResource(ResourceIds3.drawable.tag_background_selected);
        } else {
            holder.indicator.setBackgroundResource(ResourceIds3.drawable.tag_indicator_normal);
            // Unselected cells get a transparent background color rather than a drawable.
            holder.background.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        }

        holder.title.setText(mTagText[i]);


        return view1;
    }

    /**
     * Holds the cell's child views only for the length of one getView call; it is never attached
     * to the view.
     */
    class ViewHolder {
        View background;
        TextView title;
        ImageView icon;
        View indicator;

        private ViewHolder() {
        }
    }

    private void log(String msg) {
        ALog.i(TAG, msg);
    }
}
