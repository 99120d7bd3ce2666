/*
 * A geofence address search box: typing in the EditText sends the trimmed keyword to the AMap
 * input-tips service and lists the returned place names in a ListView below it, while an empty box
 * lists only the saved common address when one is set. The text watcher, click, focus and
 * item-click callbacks all live in SearchView. They share needShowList, a one-shot flag that code
 * setting the text programmatically clears so the resulting text change starts no query. The inner
 * adapter owns the row list and resizes the ListView to at most five rows on each data change.
 * Chosen rows and the search button are reported through the two listener interfaces.
 */
package com.aliyun.alink.page.map.geofence.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.map.geofence.bean.BaseAddressBean;
import com.aliyun.alink.page.map.geofence.bean.CacheAddressBean;
import com.aliyun.alink.page.map.geofence.bean.GeofenceBean;
import com.aliyun.alink.page.map.geofence.bean.NormalAddressBean;
import com.aliyun.alink.utils.ALog;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapErrorHelper;
import unnamed.ResourceIds;

public class SearchView extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener,
    AdapterView.OnItemClickListener, Inputtips.InputtipsListener {
    private static final String TAG = "SearchView";
    /**
     * Upper bound on the rows the list height is sized for; with more results, the extra rows are
     * reached by scrolling inside that height.
     */
    private static final int DEFAULT_MAX_ITEM = 5;
    /**
     * Vertical shift in dp applied once to the list after its first layout; the negative value
     * moves it up.
     */
    private static final int LISTVIEW_DY_OFFSET = -6;

    private EditText mEditText;
    private Button mSearchBtn;
    private RelativeLayout mRelativeLayoutDelete;
    private ListView mListView;
    private OnSearchButtonClickListener mOnSearchButtonClickListener;        // 搜索按钮点击监听器
    private OnCacheAddressClickListener mOnCacheAddressClickListener;    // 常用地址列表点击监听器
    private SearchViewAdapter mAdapter;
    /**
     * One-shot suppression: set to false right before a programmatic setText so that onTextChanged
     * skips the query and sets it back to true.
     */
    private boolean needShowList = true;    // 列表显示标识符
    private GeofenceBean mCacheAddress;    // 用于显示列表里的"常用地址"选项
    /**
     * Passed as the city of each tips query; city limiting is switched off, so it is not a hard
     * filter.
     */
    private String mCurrentCity = ""; // 当前城市

    public SearchView(@NonNull Context context) {
        super(context);
        init();
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this FrameLayout and binds the child views; initEvent dereferences
     * them, so the layout must contain all four ids.
     */
    private void init() {
        inflate(getContext(), ResourceIds.Layout.searchview_geofence, this);
        mEditText = (EditText) findViewById(ResourceIds.ViewIds.edittext_geofence_search_text);
        mRelativeLayoutDelete = (RelativeLayout) findViewById(
            ResourceIds.ViewIds.relativelayout_geofence_delete_wrapper);
        mSearchBtn = (Button) findViewById(ResourceIds.ViewIds.button_geofence_search);
        mListView = (ListView) findViewById(ResourceIds.ViewIds.listview_geofence_choices);
        initListView();
        initEvent();
    }

    private void initListView() {
        if (mListView != null) {
            mListView.setDivider(getResources().getDrawable(ResourceIds.Drawable2.listview_geofence_divider));
            mListView.setDividerHeight(1);
            // The listener detaches itself on its first call, so the translation is applied once
            // after the first layout pass rather than on every layout.
            mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mListView != null) {
                        mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mListView.setTranslationY(MapErrorHelper.dp2Px(LISTVIEW_DY_OFFSET));
                    }
                }
            });
            mAdapter = new SearchViewAdapter();
            mListView.setAdapter(mAdapter);
        }
    }

    private void initEvent() {
        mEditText.addTextChangedListener(this);
        // Puts the cursor after any text the layout preset.
        mEditText.setSelection(mEditText.getText().length());
        mRelativeLayoutDelete.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mEditText.setOnFocusChangeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEditText != null) {
            mEditText.removeTextChangedListener(this);
            mEditText.addTextChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mEditText != null) {
            mEditText.removeTextChangedListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ALog.d(TAG, "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ALog.d(TAG, "onTextChanged");

        // A programmatic setText cleared the flag: consume it and skip this change, so showing a
        // chosen address does not start a new search.
        if (!needShowList) {
            needShowList = true;
        } else {
            String keyword = s.toString().trim();
            // An empty box offers only the common-address row, or else an empty list, which
            // setData hides.
            if (TextUtils.isEmpty(keyword)) {
                List<BaseAddressBean> addresslist = new ArrayList<>();
                if (mCacheAddress != null) {
                    addresslist.add(new CacheAddressBean(mCacheAddress.fenceAddress, mCacheAddress.fenceName));
                }
                mAdapter.setData(addresslist);
            } else {
                mRelativeLayoutDelete.setVisibility(VISIBLE);
                mSearchBtn.setVisibility(VISIBLE);
                // Example: typing " park " queries "park" with mCurrentCity; with city limit off,
                // matches from other cities can also come back.
                InputtipsQuery inputquery = new InputtipsQuery(keyword, mCurrentCity);
                inputquery.setCityLimit(false);
                Inputtips inputTips = new Inputtips(getContext(), inputquery);
                // Captured for the check in the callback, because the text may change again before
                // the asynchronous reply arrives.
                final String requestKeyword = keyword;
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        // Only the reply for the keyword still in the box is applied.
                        if (mEditText == null || requestKeyword.equals(mEditText.getText().toString().trim())) {
                            SearchView.this.onGetInputtips(list, i);
                        }
                    }
                });
                // Returns at once; the reply comes back through the anonymous listener above.
                inputTips.requestInputtipsAsyn();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ALog.d(TAG, "afterTextChanged");
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {

        // Drops replies that arrive after the box was cleared, so the common-address row shown for
        // empty text is not overwritten.
        if (mEditText == null || !TextUtils.isEmpty(mEditText.getText())) {
            // 1000 is the success code checked here; any other code is logged and reported through
            // MapErrorHelper.showerror.
            if (i == 1000) {// 正确返回
                List<BaseAddressBean> addressList = new ArrayList<>();
                for (int index = 0; index < list.size(); index++) {
                    // Each tip keeps only its name with an empty description, so getView hides the
                    // second text line for these rows.
                    addressList.add(new NormalAddressBean(list.get(index).getName(), ""));
                }

                if (mEditText != null && mListView != null && mAdapter != null) {
                    mAdapter.setData(addressList);// 更新列表列表
                }
            } else {
                ALog.e(TAG, "errorCode:" + i);
                MapErrorHelper.showerror(TAG, i);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListView != null && mEditText != null) {
            // Reads the row from the adapter's current list at the clicked position; the adapter
            // is the mAdapter set in initListView.
            BaseAddressBean addressName = ((SearchViewAdapter) mListView.getAdapter()).getData().get(position);
            String addressClick = addressName.getAddress();
            // Cleared before setText so the text change it causes runs no new query.
            needShowList = false;
            mEditText.setText(addressClick);
            mEditText.setSelection(addressClick.length());
            mListView.setVisibility(View.GONE);
            if (addressName instanceof NormalAddressBean) {
                // Runs onClick's search branch, which reports the text just set and hides the list
                // and keyboard.
                mSearchBtn.callOnClick();
            } else if (addressName instanceof CacheAddressBean) {
                if (mOnCacheAddressClickListener != null) {
                    mOnCacheAddressClickListener.onCacheAddressClick();
                }
            }

            InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Also reached on the common-address path, which does not go through the search
            // button.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.ViewIds.relativelayout_geofence_delete_wrapper) {
            if (mEditText != null) {
                // Focus comes first so onFocusChange shows the list; clearing the text then
                // refills it with the common-address row.
                mEditText.requestFocus();
                mEditText.setText("");
            }
            if (mRelativeLayoutDelete != null && mSearchBtn != null) {
                mRelativeLayoutDelete.setVisibility(GONE);
                mSearchBtn.setVisibility(GONE);
            }
        } else if (v.getId() == ResourceIds.ViewIds.button_geofence_search) {
            if (mOnSearchButtonClickListener != null) {
                // Reports the raw box text, untrimmed, and fires even when that text is empty.
                mOnSearchButtonClickListener.onSearchButtonClick(mEditText.getText().toString());
            }
            mListView.setVisibility(View.GONE);
            InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchBtn.getWindowToken(), 0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mListView != null) {
            if (!hasFocus) {
                // Losing focus hides the suggestions; gaining focus shows the list with whatever
                // rows the adapter holds.
                mListView.setVisibility(View.GONE);
            } else {
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnSearchButtonClickListener(OnSearchButtonClickListener onSearchButtonClickListener) {
        this.mOnSearchButtonClickListener = onSearchButtonClickListener;
    }

    public void setOnCacheAddressClickListener(OnCacheAddressClickListener cacheAddressClickListener) {
        this.mOnCacheAddressClickListener = cacheAddressClickListener;
    }


    /**
     * Used only by queries started after this call.
     */
    public void setCurrentCity(String cityName) {
        this.mCurrentCity = cityName;
    }

    /**
     * 设置常用地址
     */
    public void setCacheAddress(GeofenceBean geofenceBean) {
        // The address goes into the box without a query; the stored bean feeds the common-address
        // row the next time the box becomes empty.
        this.mCacheAddress = geofenceBean;
        if (mEditText != null) {
            needShowList = false;
            mEditText.setText(mCacheAddress.fenceAddress);
        }
    }

    /**
     * 文本显示地址
     */
    public void textShowAddress(String address) {
        // Null or empty addresses are ignored. Otherwise the text is shown without a query, with
        // the delete control visible and the search button hidden.
        if (!TextUtils.isEmpty(address)) {
            needShowList = false;
            mEditText.setText(address);
            mEditText.setSelection(address.length());
            mRelativeLayoutDelete.setVisibility(VISIBLE);
            mSearchBtn.setVisibility(GONE);
        }
    }

    /**
     * Holds the rows for mListView and, through notifyDataSetChanged, keeps its height in step
     * with the row count.
     */
    class SearchViewAdapter extends BaseAdapter {
        private List<BaseAddressBean> mList;

        public SearchViewAdapter() {
            mList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row together with its holder; the description line is hidden when
         * empty, so such rows show a single line.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (mList == null) {
                return null;
            }

            View view = convertView;
            AddressViewHolder viewholder;
            if (view == null) {
                view = inflate(getContext(), ResourceIds.Layout.itemview_geofence_searchview, null);
                TextView addressText = (TextView) view.findViewById(
                    ResourceIds.ViewIds.textview_geofence_search_address);
                TextView descText = (TextView) view.findViewById(
                    ResourceIds.ViewIds.textview_geofence_search_desc);

                viewholder = new AddressViewHolder(addressText, descText);
                view.setTag(viewholder);
            } else {
                viewholder = (AddressViewHolder) view.getTag();
            }

            viewholder.addressText.setText(mList.get(position).getAddress());

            String desc = mList.get(position).getDesc();
            if (!TextUtils.isEmpty(desc)) {
                viewholder.descText.setVisibility(VISIBLE);
                viewholder.descText.setText(desc);
            } else {
                viewholder.descText.setVisibility(GONE);
            }

            return view;
        }

        /**
         * 更新控件高度
         */
        public void setListViewHeight(int size) {
            if (mListView != null) {
                ViewGroup.LayoutParams params = mListView.getLayoutParams();
                // A fresh row is inflated and measured without constraints to get the height of
                // one item.
                View itemView = inflate(getContext(), ResourceIds.Layout.itemview_geofence_searchview, null);
                itemView.measure(View.MeasureSpec.UNSPECIFIED, 0);
                // Each row adds one pixel of divider except the last: rows of 40px with size 3
                // give 41*3-1 = 122px.
                params.height = (itemView.getMeasuredHeight() + 1) * size - 1;// 1px为分割线height、那边显示不全
                mListView.setLayoutParams(params);
            }
        }


        /**
         * 设置列表
         * @param list 列表list
         */
        public void setData(List<BaseAddressBean> list) {
            if (list != null) {
                // A null list is ignored and the previous rows stay. The given list is kept by
                // reference, not copied.
                mList = list;

                // Visibility follows the row count, so an empty result hides the list.
                if (mList == null || mList.size() == 0) {
                    mListView.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                }

                notifyDataSetChanged();
            }
        }

        /**
         * 获取当前数据
         */
        public List<BaseAddressBean> getData() {
            return mList;
        }

        /**
         * 更新控件高度
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            // Height is set for 1 to 4 rows as is and capped at 5 rows above that, so 8 tips give
            // a five-row list; with no rows, the last height is left unchanged.
            if (mList.size() > 0 && mList.size() < DEFAULT_MAX_ITEM) {
                setListViewHeight(mList.size());
            } else if (mList.size() >= DEFAULT_MAX_ITEM) {
                setListViewHeight(DEFAULT_MAX_ITEM);
            }
        }

        class AddressViewHolder {
            private TextView addressText;
            private TextView descText;

            private AddressViewHolder(TextView addresstext, TextView desc) {
                addressText = addresstext;
                descText = desc;
            }
        }
    }

    /**
     * Receives the box text when the search button is clicked or a tip row is picked.
     */
    public interface OnSearchButtonClickListener {
        void onSearchButtonClick(String address);
    }

    /**
     * Called when the common-address row is picked, after its address is put in the box.
     */
    public interface OnCacheAddressClickListener {
        void onCacheAddressClick();
    }
}
