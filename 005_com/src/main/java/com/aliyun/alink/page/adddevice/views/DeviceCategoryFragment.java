/*
 * Shows the top-level device categories as a tappable list. setupViews binds the adapter to a
 * shared list and asks the presenter for categories. The result arrives through refreshCateList,
 * or through loadDataFail or badNet, which replace the spinner with a reload button. Tapping a row
 * opens DeviceCategoryDetailFragment with that row's value and key.
 */
package com.aliyun.alink.page.adddevice.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceCategoryFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryPresenter;
import unnamed.KeyValuePair;
import unnamed.ResourceIds;

@InjectTBS(pageKey = "DeviceCategory", pageName = "DeviceCategory")
public class DeviceCategoryFragment extends BaseFragment implements ATopBar.OnTopBarClickedListener, IDeviceCategoryFragment {
    private final String TAG = "DeviceCategoryFragment";

    @InjectView("topbar_devicecategory_topbar")
    private ATopBar topBar;

    @InjectView("listview_devicecategory_list")
    private ListView listView;

    @InjectView("aloadview_devicecategory_loading")
    private ALoadView loadingView;

    private DevCateAdatper adapter;

    /**
     * The adapter holds this same instance, so refreshCateList refills it in place and then
     * notifies.
     */
    private List<KeyValuePair> devicsListData;
    private CategoryPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onViewCreated, because setupViews immediately calls
        // loadDeviceCategoryData on it.
        presenter = new CategoryPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_devicecategory, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化基本控件
     */
    private void setupViews() {
        topBar.setTitle(getResources().getString(ResourceIds.StringIds.adddevice_tobar_title_devicecategory));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        devicsListData = new ArrayList<>();
        // The context must be an Activity, because the adapter casts it to obtain its inflater.
        adapter = new DevCateAdatper(getActivity(), devicsListData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No "type" argument is passed, so the detail page falls back to "normal" and
                // loads by catKey.
                Bundle mBundle = new Bundle();
                mBundle.putString("catName", devicsListData.get(position).value);
                mBundle.putString("catKey", devicsListData.get(position).key);
                ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceCategoryDetailFragment.class, mBundle, true);
            }
        });

        // The retry listener is set before the first request, so an error from that request
        // already has a working reload button.
        loadingView.showLoading(0, 0);
        loadingView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(0, 0);
                presenter.loadDeviceCategoryData();
            }
        });
        presenter.loadDeviceCategoryData();
    }


    @Override
    public void loadDataFail() {
        // A failed load shows the error view without a message text (0) and with a reload button.
        // The list keeps whatever rows it had.
        loadingView.showError(ResourceIds.Drawable2.ic_adddevice_loading_1, 0,
                true, ResourceIds.StringIds.adddevice_reload, ResourceIds.Drawable2.adddevice_normalbutton_background, ResourceIds.Drawable2.adddevice_normalbutton_textcolor);
    }

    @Override
    public void badNet() {
        // Same error view as loadDataFail, but with the bad-network message and a color value for
        // the button text.
        loadingView.showError(ResourceIds.Drawable2.ic_adddevice_loading_1, ResourceIds.StringIds.adddevice_badnet,
                true, ResourceIds.StringIds.adddevice_reload, ResourceIds.Drawable2.adddevice_normalbutton_background, getResources().getColor(ResourceIds.Color2.color_00c7b2));
    }

    @Override
    public void refreshCateList(List<KeyValuePair> data) {
        // Results that arrive after the fragment is detached are dropped.
        if (isAdded()) {
            loadingView.hide();

            // Null or empty data only hides the spinner. On the first load this leaves an empty
            // list and no error view.
            if (data != null && data.size() != 0) {
                devicsListData.clear();
                for (int i = 0; i < data.size(); i++) {
                    devicsListData.add(data.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设备分类列表adapter
     */
    class DevCateAdatper extends BaseAdapter {

        LayoutInflater inflater;
        private List<KeyValuePair> list;

        /**
         * @param context 必须为activity类型的，否则无法加载view
         * @param list    数据列表
         */
        public DevCateAdatper(Context context, List<KeyValuePair> list) {
            inflater = ((Activity) context).getLayoutInflater();
            this.list = list;
        }

        @Override
        public int getCount() {
            // No footer row here, unlike the detail page. The list is never null because
            // setupViews always passes a fresh one.
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView;
            if (convertView == null) {
                rootView = inflater.inflate(ResourceIds.Layout.listitem_adddevice_devcatelist, parent, false);
            } else {
                rootView = convertView;
            }

            TextView itemName = (TextView) rootView.findViewById(ResourceIds.ViewIds.textview_adddevice_devcescategory_catelist_name);

            // Only the value (the category name) is shown. The key is used only when the row is
            // tapped.
            itemName.setText(list.get(position).value);

            return rootView;
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String label) {
        switch (type) {
            case Back:
                ((AddDevicesActivity) getActivity()).getPageManager().back();
                break;
        }
        return true;
    }

}
