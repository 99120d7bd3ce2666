/*
 * Builds a horizontal row of up to three wheel selectors from React Native data and reports
 * selections back by key. setData clears the row and inflates one child per entry through
 * initWheel, which parses each map with formatMap and stores a WheelTag on the child view.
 * notifyIdxsChanged, notifyDataSetChanged and getCurrentData find each wheel by reading that tag,
 * so they only touch wheels that setData has built. Each wheel gets a SourceAdapter over its
 * string array and a SelectionListener that forwards the wheel's key and new index to the single
 * listener set through setOnWheelChangedLister.
 */
package com.aliyun.alink.sdk.rn.external.viewmanagers.apicker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import unnamed.DensityUtils;
import unnamed.ResourceIds;

/**
 * PickView, 采用 native 自定义 view 实现
 */
public class PickerView extends LinearLayout {

    /**
     * Upper bound on the wheels built by setData; entries past the third in the input array are
     * ignored.
     */
    private static final int MAX_WHEELVIEW_SUM = 3;
    /**
     * Keys read from each wheel description map: source is the string array, key names the wheel,
     * idx is the starting position and unit is optional label text.
     */
    private final String FIELD_KEY_SOURCE = "source";
    private final String FIELD_KEY_KEY = "key";
    private final String FIELD_KEY_IDX = "idx";
    private final String FIELD_KEY_UNIT = "unit";


    /**
     * Kept for inflating the wheel layout and returned by getmContext.
     */
    ThemedReactContext mContext;
    LayoutInflater inflater;
    /**
     * Single receiver for selection changes from every wheel; while it is null, SelectionListener
     * drops the event.
     */
    OnWheelChangeLister wheelChangedLister;

    /**
     * Set as the tag of each inflated wheel child, so a child view can be matched back to its key,
     * wheel and unit label.
     */
    class WheelTag {
        TextView unitView;
        WheelView wheelView;
        String key;
    }

    /**
     * Exposes a ReadableArray of strings to WheelView; a null array reports zero items.
     */
    class SourceAdapter implements WheelAdapter<String> {

        private ReadableArray source;

        public SourceAdapter(ReadableArray source) {
            this.source = source;
        }

        @Override
        public int getItemsCount() {
            return this.source == null ? 0 : this.source.size();
        }

        @Override
        public String getItem(int i) {
            return source.getString(i);
        }

        @Override
        public int indexOf(String s) {
            // Linear search by string equality that returns the first match, or -1 when s is
            // absent; for source ["a","b","b"], "b" gives 1.
            int idx = -1;
            for (int i = 0; i < this.source.size(); i++) {
                if (this.source.getString(i).equals(s)) {
                    idx = i;
                    break;
                }
            }
            return idx;
        }
    }

    /**
     * Tags each index change with the wheel's key, so one listener can serve every wheel in the
     * row.
     */
    class SelectionListener implements OnItemSelectedListener {

        String key;
        ReadableArray source;

        public SelectionListener(String key, ReadableArray source) {
            this.key = key;
            this.source = source;
        }

        @Override
        public void onItemSelected(int i) {
            // The listener is read when the event fires, so one set after setData still receives
            // changes.
            if (PickerView.this.wheelChangedLister != null) {
                PickerView.this.wheelChangedLister.change(this.key, i);
            }
        }
    }


    public interface OnWheelChangeLister {
        void change(String key, int index);
    }


    public ThemedReactContext getmContext() {
        return mContext;
    }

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

    /**
     * Lays children out left to right and centred, with 24dp of horizontal padding converted to
     * pixels by DensityUtils.
     */
    private void initWidget() {
        this.inflater = LayoutInflater.from(mContext);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        setPadding(
                ((int) DensityUtils.convertDp2Px(getContext(), 24)),
                0,
                ((int) DensityUtils.convertDp2Px(getContext(), 24)),
                0
        );
    }

    public void setData(ReadableArray pickerData) {
        // 移除所有 子 view
        removeAllViews();
        // Wheel count is min(size, 3): five entries build three wheels, and two entries build two.
        int currentWheelViewSum = MAX_WHEELVIEW_SUM;
        if (pickerData.size() < MAX_WHEELVIEW_SUM) {
            currentWheelViewSum = pickerData.size();
        }

        for (int i = 0; i < currentWheelViewSum; i++) {
            initWheel(pickerData.getMap(i));
        }
    }

    public void setOnWheelChangedLister(OnWheelChangeLister lister) {
        wheelChangedLister = lister;
    }


    /**
     * Moves each wheel whose key appears in idxs to the given index; wheels whose keys are absent
     * keep their position. This runs on the calling thread, unlike notifyDataSetChanged.
     */
    public void notifyIdxsChanged(ReadableMap idxs) {
        for (int i = 0; i < this.getChildCount(); i++) {
            WheelTag wheelTag = (WheelTag) this.getChildAt(i).getTag();

            if (idxs.hasKey(wheelTag.key)) {
                wheelTag.wheelView.setCurrentItem(idxs.getInt(wheelTag.key));
            }

        }
    }

    /**
     * For each wheel whose key is in dataMap, replaces its adapter with that entry's source array
     * and sets its idx; a null map does nothing.
     */
    public void notifyDataSetChanged(final ReadableMap dataMap) {
        if (dataMap == null) {
            return;
        }

        for (int i = 0; i < this.getChildCount(); i++) {

            final WheelTag wheelTag = (WheelTag) this.getChildAt(i).getTag();

            if (dataMap.hasKey(wheelTag.key)) {

                // 在主线程更新数据源
                android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
                // Posting to the main looper keeps the adapter swap on the UI thread; the work
                // runs later, after this method has returned.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ReadableMap readableMap = dataMap.getMap(wheelTag.key);
                ReadableArray dataSource = readableMap.getArray(FIELD_KEY_SOURCE);

                wheelTag.wheelView.setAdapter(
                        new SourceAdapter(dataSource)
                );
                wheelTag.wheelView.setCurrentItem(readableMap.getInt(FIELD_KEY_IDX));
            }
                });


            }
        }
    }

    /**
     * Parsed form of one wheel description; a field stays null, or 0 for idx, when its key is
     * missing.
     */
    class PickerData {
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
     * @param dataObj ReadableMap --> {key:xx,source:xx,idx:xx,unit:xx}
     * @return 解析后的数据, dataObj 为 null 时返回 null
     */
    private PickerData formatMap(ReadableMap dataObj) {
        PickerData pickerData = new PickerData();
        // Missing keys fall back to a null source, null key, index 0 and null unit;
        // {key:"h",source:[...]} gives idx 0 and no unit label.
        if (dataObj != null) {
            ReadableArray source = null;
            String key = null;
            int idx = 0;
            String unit = null;

            if (dataObj.hasKey(FIELD_KEY_SOURCE)) {
                source = dataObj.getArray(FIELD_KEY_SOURCE);
            }
            if (dataObj.hasKey(FIELD_KEY_KEY)) {
                key = dataObj.getString(FIELD_KEY_KEY);
            }
            if (dataObj.hasKey(FIELD_KEY_IDX)) {
                idx = dataObj.getInt(FIELD_KEY_IDX);
            }
            if (dataObj.hasKey(FIELD_KEY_UNIT)) {
                unit = dataObj.getString(FIELD_KEY_UNIT);
            }
            pickerData.setIdx(idx);
            pickerData.setSource(source);
            pickerData.setKey(key);
            pickerData.setUnit(unit);
        } else {
            return null;
        }
        return pickerData;
    }

    /**
     * Snapshot of each wheel's current index keyed by wheel key, e.g. {"h":3,"m":15}. When two
     * wheels share a key, the later put overwrites and only the last wheel's index remains.
     */
    public WritableMap getCurrentData() {
        WritableMap wMap = Arguments.createMap();
        for (int i = 0; i < getChildCount(); i++) {
            WheelTag wTag = (WheelTag) getChildAt(i).getTag();
            wMap.putInt(wTag.key, wTag.wheelView.getCurrentItem());
        }
        return wMap;
    }


    /**
     * @param item ReadableMap --> {key:xx,source:xx,idx:xx}
     */
    private void initWheel(ReadableMap item) {
        // Weight 1 on every wheel shares the row's spare width equally among them, and the height
        // fills the row.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);

        // Inflated without a root, so the layout params set below are the ones the row uses.
        View item_wheel = inflater.inflate(ResourceIds.Layout.item_react_wheelview, null);
        final WheelTag wTag = new WheelTag();

        final PickerData pickerData = formatMap(item);


        wTag.key = pickerData.getKey();

        wTag.unitView = (TextView) item_wheel.findViewById(ResourceIds.ViewIds.item_react_wheelview_unit_tv);
        wTag.wheelView = (WheelView) item_wheel.findViewById(ResourceIds.ViewIds.item_react_wheelview_wheelview);

        SourceAdapter sourceAdapter = new SourceAdapter(pickerData.getSource());
        wTag.wheelView.setAdapter(sourceAdapter);
        wTag.wheelView.setCurrentItem(pickerData.getIdx());
        wTag.wheelView.setOnItemSelectedListener(new SelectionListener(pickerData.getKey(), pickerData.getSource()));
        // An empty or missing unit hides the label with GONE so it takes no space; otherwise the
        // text is shown.
        if (TextUtils.isEmpty(pickerData.getUnit())) {
            wTag.unitView.setVisibility(View.GONE);
        } else {
            wTag.unitView.setText(pickerData.getUnit());
            wTag.unitView.setVisibility(View.VISIBLE);
        }
        // The other methods cast each child's tag to WheelTag, so the tag must be set before the
        // child is added.
        item_wheel.setTag(wTag);
        item_wheel.setLayoutParams(params1);
        this.addView(item_wheel);
    }


}
