/*
 * Builds a horizontal row of up to three wheel columns from a React Native array of maps, where
 * each map gives a column's strings, key, start index and optional unit label. Each column's view
 * carries a WheelHolder tag, and every later call finds its wheel and key through that tag.
 * Because of this, setData must run before notifyIdxsChanged, notifyDataSetChanged or
 * getCurrentData. A new selection goes to the registered listener as the column's key and index,
 * and getCurrentData reads all indexes back as a key-to-index map.
 */
package com.aliyun.alink.auikit.rn.rnpackage.viewmanagers.apicker;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;
import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import unnamed.DisplayUtils;
import unnamed.ResourceIds6;

public class PickerView extends LinearLayout {

    /**
     * Caps the number of columns; setData ignores any entries past this count.
     */
    private static final  int MAX_WHEELVIEW_SUM = 3;

    /**
     * Map keys that formatMap reads from each column entry.
     */
    private final  String FIELD_KEY_SOURCE = "source";
    private final  String FIELD_KEY_KEY = "key";
    private final  String FIELD_KEY_IDX = "idx";
    private final  String FIELD_KEY_UNIT = "unit";

    ThemedReactContext mContext;
    LayoutInflater inflater;
    /**
     * Optional; ItemSelectedListener reads this field when a selection happens, so a listener set
     * after setData still receives changes.
     */
    OnWheelChangeLister wheelChangedLister;
    public PickerView(ThemedReactContext context) {
        super(context);
        mContext = context;
        initWidget();
    }

    public PickerView(ThemedReactContext context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWidget();
    }

    public PickerView(ThemedReactContext context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initWidget();
    }

    public ThemedReactContext getmContext(){
        return mContext;
    }

    private void initWidget() {
        inflater = LayoutInflater.from(mContext);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 24dp to pixels for the current screen density and applies it to the left and
        // right edges only.
        setPadding((int)DisplayUtils.convertDp2Px(getContext(), 24), 0, (int)DisplayUtils.convertDp2Px(getContext(), 24), 0);
    }

    public void setData(ReadableArray data) {
        // Rebuilds from scratch, so old columns and their selection listeners are dropped.
        removeAllViews();
        // Takes the smaller of the entry count and the cap, e.g. 5 entries give 3 columns and 2
        // entries give 2.
        int count = data.size() < MAX_WHEELVIEW_SUM ? data.size() : MAX_WHEELVIEW_SUM;
        for (int i = 0; i < count; i++) {
            ReadableMap item = data.getMap(i);
            initWheel(item);
        }
    }

    public void setOnWheelChangedLister(OnWheelChangeLister l) {
        wheelChangedLister = l;
    }

    /**
     * The map goes from column key to new index. Columns whose key is absent keep their index, and
     * map keys that match no column are ignored.
     */
    public void notifyIdxsChanged(ReadableMap map){
        for(int i=0; i< getChildCount();i++){
            WheelHolder holder = (WheelHolder) getChildAt(i).getTag();

            if(map.hasKey(holder.key)){
                holder.wheel.setCurrentItem(map.getInt(holder.key));
            }
        }
    }

    /**
     * A null array does nothing. Each entry replaces the adapter and index of every column with
     * the same key, while its unit and the column's listener stay as they were. Entries with a
     * null key or no matching column change nothing, and no columns are added.
     */
    public void notifyDataSetChanged(ReadableArray array) {
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                ReadableMap map = array.getMap(i);
                PickerItem item = formatMap(map);
                for (int j = 0; j < getChildCount(); j++) {
                    WheelHolder holder = (WheelHolder) getChildAt(j).getTag();
                    if (item.getKey() != null && item.getKey().equals(holder.key)) {
                        holder.wheel.setAdapter(new WheelSourceAdapter(item.getSource()));
                        holder.wheel.setCurrentItem(item.getIdx());
                    }
                }
            }
        }
    }

    // Returns null when no map is given.
    private PickerItem formatMap(ReadableMap map) {
        PickerItem result = null;
        PickerItem item = new PickerItem();
        if (map != null) {
            ReadableArray source = map.hasKey(FIELD_KEY_SOURCE) ? map.getArray(FIELD_KEY_SOURCE) : null;
            String key = map.hasKey(FIELD_KEY_KEY) ? map.getString(FIELD_KEY_KEY) : null;
            // A missing idx defaults to 0, and the other missing fields stay null.
            int idx = map.hasKey(FIELD_KEY_IDX) ? map.getInt(FIELD_KEY_IDX) : 0;
            String unit = map.hasKey(FIELD_KEY_UNIT) ? map.getString(FIELD_KEY_UNIT) : null;
            item.setIdx(idx);
            item.setSource(source);
            item.setKey(key);
            item.setUnit(unit);
            result = item;
        }
        return result;
    }

    /**
     * Keys the result by each column's key, so when two columns share a key the later column's
     * index replaces the earlier one.
     */
    public WritableMap getCurrentData(){
        WritableMap map = Arguments.createMap();
        for(int i = 0; i < getChildCount(); i++){
            WheelHolder holder = (WheelHolder) getChildAt(i).getTag();
            map.putInt(holder.key, holder.wheel.getCurrentItem());
        }
        return map;
    }

    private void initWheel(ReadableMap map) {
        // Weight 1 with wrap-content width makes the columns share the row's spare width equally.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // The view is inflated without a parent, so the layout params are set explicitly before
        // addView.
        View curView = inflater.inflate(ResourceIds6.layout.picker_wheel, null);

        WheelHolder holder = new WheelHolder();
        PickerItem item = formatMap(map);

        holder.key = item.getKey();
        holder.unitView = (TextView) curView.findViewById(ResourceIds6.id.unit_text);
        holder.wheel = (WheelView) curView.findViewById(ResourceIds6.id.wheel_view);

        WheelSourceAdapter adapter = new WheelSourceAdapter(item.getSource());
        holder.wheel.setAdapter(adapter);
        holder.wheel.setCurrentItem(item.getIdx());
        // The listener keeps the key from creation time, and notifyDataSetChanged swaps only the
        // adapter, so this listener is never replaced.
        holder.wheel.setOnItemSelectedListener(new ItemSelectedListener(item.getKey(), item.getSource()));

        // A null or empty unit hides the label with GONE, so it takes no space in the column.
        if (!TextUtils.isEmpty(item.getUnit())) {
            holder.unitView.setText(item.getUnit());
            holder.unitView.setVisibility(VISIBLE);
        } else {
            holder.unitView.setVisibility(GONE);
        }

        // The other methods look up the wheel and key through this tag.
        curView.setTag(holder);
        curView.setLayoutParams(linearParams);
        addView(curView);
    }

    /**
     * Holds the fields that formatMap parses from one column map.
     */
    class PickerItem {
        private ReadableArray source;
        private String key;
        private int idx;
        private String unit;

        public ReadableArray getSource() {
            return source;
        }

        public void setSource(ReadableArray source) {
            this.source = source;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }


    /**
     * Attached as the tag of each column view so the column can be found by key later.
     */
    class WheelHolder {
        WheelView wheel;
        TextView unitView;
        String key;
    }

    class ItemSelectedListener implements OnItemSelectedListener {
        String key;
        ReadableArray source;

        public ItemSelectedListener(String key, ReadableArray source) {
            this.key = key;
            this.source = source;
        }

        @Override
        public void onItemSelected(int index) {
            if (wheelChangedLister != null) {
                wheelChangedLister.change(key, index);
            }
        }
    }

    class WheelSourceAdapter implements WheelAdapter<String> {
        private ReadableArray source;

        public WheelSourceAdapter(ReadableArray source) {
            this.source = source;
        }

        @Override
        public int getItemsCount() {
            // A null source counts as an empty wheel.
            return source == null ? 0 : source.size();
        }

        @Override
        public String getItem(int index) {
            return source.getString(index);
        }

        @Override
        public int indexOf(String o) {
            // Linear scan that returns the first equal string, or -1 when none matches.
            for (int i = 0; i < source.size(); i++) {
                if (source.getString(i).equals(o)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Callback that receives a column's key and its newly selected index.
     */
    public interface OnWheelChangeLister {
        void change(String key, int idx);
    }
}
